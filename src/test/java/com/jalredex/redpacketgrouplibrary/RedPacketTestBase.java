/*
 * Gives the red-packet tests a signed-in user, the group home already open, and helpers that
 * follow started screens, run the main looper until a condition holds, post a group message over
 * HTTP, count backend requests, read view texts, fire a refresh and close screens. openHome has to
 * run first, because it sets user and records its controller. follow records its controllers in
 * opened too, and after each test closeScreens destroys them all, newest first. runUntil is the
 * waiting step that openHome and the tests share.
 */
package com.jalredex.redpacketgrouplibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.xiangzi.jklib.utils.Tools;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import app.common.core.utils.AppUtils;
import app.common.core.utils.DeviceUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;
import lib.common.sdk.SdkManager;
import redpacket.group.library.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The red-packet library as the app's red-packet tab joins it: a signed-in user, SdkManager.init as
 * MainZZBActivity calls it, then RedPacketActivity hosting the group home.
 */
public abstract class RedPacketTestBase extends AppTestBase {

    /**
     * Set by openHome and null before it; its token is the one the screens and the SDK use.
     */
    protected State.User user;
    /**
     * Every controller set up by openHome or follow, in the order it was opened; closeScreens
     * walks this list backwards.
     */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    /** Signs in a user and opens the group home; waits until the group info and the first poll were shown. */
    protected RedPacketActivity openHome(String name) throws Exception {
        user = loggedInUser(name);
        // Stored before SdkManager.init so that the SP_USER_PIC read in the init call below passes
        // this name's picture URL on.
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_PIC", "http://127.0.0.1:1/" + name + ".png");
        ActivityController<RedPacketActivity> controller = Robolectric.buildActivity(RedPacketActivity.class);
        // controller.get() returns the activity before setup() runs its lifecycle, so the SDK is
        // configured before RedPacketActivity's onCreate.
        SdkManager.init(controller.get(), "zouzoubu", UserUtils.getUserId(), AppUtils.getVersionName(),
                AppUtils.getVersionCode(), Build.VERSION.RELEASE, Tools.getAppMetaData(MyApplication.getSingleton()),
                "SC_VIVO_A", DeviceUtils.getDeviceId(), SpUtils.getString(controller.get(), "SP_USER_NAME", ""),
                SpUtils.getString(controller.get(), "SP_URL_USERPIC", ""), SpUtils.getString(controller.get(), "SP_USER_PIC", ""),
                AppZZBUrl.getHOST());
        // Recorded so that closeScreens destroys this screen after the test.
        opened.add(controller.setup());
        RedPacketActivity home = controller.get();
        // text() looks for red_tv_unread_num inside red_packet_chat_city, so the count read is the
        // city entry's. Both values must hold in the same check.
        runUntil(() -> text(home, R.id.red_packet_chat_city, R.id.red_tv_unread_num).equals("2")
                && text(home, R.id.red_tv_balance).equals("0.00"));
        return home;
    }

    /** Starts the screen the given activity asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one, or
        // null if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first so that getComponent is never called on a missing intent; a
        // wrong class also fails, with the intent in the message.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // Built from the started intent, so the new screen receives the extras its caller put in.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller.setup());
        return controller.get();
    }

    /** Lets the clock run on (the group home polls every 3 s) until the condition holds; fails after 10 s. */
    protected static void runUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, separate from the looper clock that idleMainLooper
        // advances.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each pass moves the looper clock forward 100 ms and runs what falls due. A 3 s poll
            // therefore comes after about 30 passes, which is roughly 0.3 s of real sleeping.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // The short real sleep lets work on other threads post its results to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Another member of the groups says something in the city group. */
    protected static void sendAs(State.User member, String text) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppZZBUrl.getHOST() + "/groupmsg/send").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The token and text are placed into the JSON unescaped, so the text passed in must
        // contain no quote or backslash.
        connection.getOutputStream().write(("{\"token\":\"" + member.token + "\",\"message\":\"" + text + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Reading the answer sends the request and waits for it; HttpURLConnection throws an
        // IOException here on an error status.
        connection.getInputStream().close();
    }

    /**
     * Counts the requests recorded for exactly this path, holding the list's lock while it streams
     * over the list.
     */
    protected int received(String path) {
        synchronized (backend.received) {
            return (int) backend.received.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    /**
     * ids is a path: the first id is looked up in the activity and each later id inside the view
     * found before it. The last view must be a TextView. A missing id fails with a
     * NullPointerException.
     */
    protected static String text(Activity activity, int... ids) {
        View view = activity.findViewById(ids[0]);
        for (int i = 1; i < ids.length; i++) {
            view = view.findViewById(ids[i]);
        }
        return ((TextView) view).getText().toString();
    }

    /** Runs the pull-to-refresh listener, as a pull would. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the listener that setOnRefreshListener stored in the private field mListener and
        // calls it directly. The call itself leaves the layout's refreshing indicator alone, and
        // it fails if no listener was set.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** All texts shown under the view, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked, so texts under a hidden parent are still
        // collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        // A parent's text comes before its children's, and children are taken in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Runs after every test; closing newest first winds the screens down as the back stack would.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }
}
