/*
 * Robolectric tests for the main screen. Tab clicks and EventBus MainFragmentsToZZBEvent requests
 * decide which fragment is visible in the content frame. Two back presses finish the activity and
 * send an exit log event. Step counts from the step-counter sensor and from the server pass
 * through the bound step service into shared preferences, MyApplication and the step label. Each
 * test builds the activity itself and idles the main looper so that posted work and fragment
 * transactions run before it asserts. loggedInUser, backend, stepService, bindStepService and
 * waitUntil come from AppTestBase.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.MainFragmentsToZZBEvent;
import com.jalredex.zouzoubu.entitys.SetStepZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentMainZZBFour;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentMainZZBTwo;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentZZBBaiduCpu;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.common.core.utils.SpUtils;

public class MainZZBActivityTest extends AppTestBase {

    /**
     * Runs before each test. setDurationScale is a hidden ValueAnimator method, so it is called by
     * reflection; a scale of 0 makes each animator jump straight to its end.
     */
    @Before
    public void stillAnimations() {
        // the walk tab's endless animations would move Robolectric's clock on every idle
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    /**
     * Several tab fragments can be added to fl_content at once with only one of them visible, so
     * this returns the first one in that container that is not hidden. It returns null when none
     * matches, which makes the instanceof checks fail.
     */
    private static Fragment shown(MainZZBActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Reads a tab label's current text colour; tests compare it with tabSelectTrue to see which
     * tab is marked selected.
     */
    private static int color(MainZZBActivity main, int tabText) {
        return ((TextView) main.findViewById(tabText)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchAndTheTaskCentreAsksForLoginWhenLoggedOut() {
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class).setup().get();
        // Lets work posted during setup run before the first checks.
        ShadowLooper.idleMainLooper();
        int on = ContextCompat.getColor(main, R.color.tabSelectTrue);
        assertEquals(on, color(main, R.id.tv_tab0));
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_tab3)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_tab_red_pk).getVisibility());

        // When logged out, tab1 does not switch: it starts the login screen and tab0 keeps the
        // selected colour.
        main.findViewById(R.id.rl_tab1).performClick();
        assertEquals(LoginZZBActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(on, color(main, R.id.tv_tab0));

        // Tab3 opens even when logged out, and the selected colour moves from tab0 to tab3.
        main.findViewById(R.id.rl_tab3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FragmentMainZZBFour);
        assertEquals(on, color(main, R.id.tv_tab3));
        assertFalse(on == color(main, R.id.tv_tab0));

        // the content tab, joined at start through message 142
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tab2).getVisibility());
        main.findViewById(R.id.rl_tab2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FragmentZZBBaiduCpu);
    }

    @Test
    public void thePageCanSwitchTabsAndLoggedInTheTaskCentreOpens() throws Exception {
        loggedInUser("走路的人");
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class).setup().get();

        // Once logged in, a posted event with value 3 shows the same fragment that tab1 opens.
        EventBus.getDefault().post(new MainFragmentsToZZBEvent(3));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FragmentMainZZBTwo);

        // There is no idle between the two clicks, so only the state after both clicks are
        // processed is checked.
        main.findViewById(R.id.rl_tab0).performClick();
        main.findViewById(R.id.rl_tab1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FragmentMainZZBTwo);
    }

    @Test
    public void backTwiceExits() {
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class).setup().get();
        // The first press only shows the toast; the activity keeps running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The exit log is sent off the test thread, so the test polls the recorded requests for
        // APP_EVENT_LOG with event "exit".
        waitUntil(() -> backend.received.stream().anyMatch(r -> r.path.equals(AppZZBUrl.APP_EVENT_LOG)
                && "exit".equals(r.str("event"))));
    }

    @Test
    public void theStepsTheSensorCountsArePolledPersistedAndNeverLowered() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The step counter is added to the shadow sensor manager before the service binds and the
        // activity starts.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        bindStepService();
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the counter reads steps since the device started; today counts from the first reading
        for (int reading : new int[]{10000, 10800}) {
            // Two counter readings: 10800 - 10000 = 800 steps today.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{reading}).build(), counter);
        }
        // Three seconds of looper time let the activity's periodic read of the service run and
        // store the result.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(800L, SpUtils.getLong(main, "SP_SPORT_STEPS_COUNT", 0));
        assertEquals(800L, MyApplication.getmStepSum());
        assertEquals("800", ((TextView) main.findViewById(R.id.tv_step_num)).getText().toString());

        // a new day in the service reads 0: the screen keeps its total
        RuntimeEnvironment.getApplication().getSharedPreferences("today_step_service", Context.MODE_PRIVATE)
                .edit().putString("day", "2000-01-01").commit();
        // With the stored day changed, the service reports 0 for today.
        assertEquals(0, stepService.getCurrentStep());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The next poll leaves the stored 800 unchanged, because a lower reading does not replace
        // the total.
        assertEquals(800L, SpUtils.getLong(main, "SP_SPORT_STEPS_COUNT", 0));
    }

    @Test
    public void aServerStepCountIsHeldUntilTheServiceConnectsThenRaisesTheCount() throws Exception {
        // The event is posted sticky before the activity exists, so the activity receives it when
        // it registers and holds it until the service connects.
        EventBus.getDefault().postSticky(new SetStepZZBEvent(3000));
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // After idling, the service is connected and takes 3000 as its count, and the same value
        // is stored.
        assertEquals(3000, stepService.getCurrentStep());
        assertEquals(3000L, SpUtils.getLong(main, "SP_SPORT_STEPS_COUNT", 0));

        // once connected, a larger count adds only the difference; a smaller one changes nothing
        EventBus.getDefault().postSticky(new SetStepZZBEvent(5000));
        // 5000 is above 3000, so 2000 steps are added and the service reads 5000.
        ShadowLooper.idleMainLooper();
        assertEquals(5000, stepService.getCurrentStep());
        // 4000 is below 5000, so the service count stays at 5000.
        EventBus.getDefault().postSticky(new SetStepZZBEvent(4000));
        ShadowLooper.idleMainLooper();
        assertEquals(5000, stepService.getCurrentStep());
        // A poll stores the unchanged 5000.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(5000L, SpUtils.getLong(main, "SP_SPORT_STEPS_COUNT", 0));
    }

    @Test
    public void tabsTheServerTurnsOffAreNeverSwitchedTo() throws Exception {
        // a login that turns the walk tab and the red-packet group off
        backend.state.showWalk = 0;
        backend.state.showRedChat = 0;
        loggedInUser("走路的人");
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class).setup().get();
        // Idling lets the login settings take effect before the tab checks.
        ShadowLooper.idleMainLooper();
        // without the walk tab the first tab shown opens
        assertTrue(shown(main) instanceof FragmentMainZZBTwo);
        int on = ContextCompat.getColor(main, R.color.tabSelectTrue);
        // Tab1 carries the selected colour because it is the tab that opened.
        assertEquals(on, color(main, R.id.tv_tab1));

        // a page asking for the red-packet group changes nothing
        EventBus.getDefault().post(new MainFragmentsToZZBEvent(2));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof FragmentMainZZBTwo);
        assertEquals(on, color(main, R.id.tv_tab1));
    }

    @Test
    public void theContentTabGivesItsAudioFocusBackWhenTheAppCloses() {
        ActivityController<MainZZBActivity> controller = Robolectric.buildActivity(MainZZBActivity.class).setup();
        MainZZBActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        // Opens the content tab so that its fragment exists before teardown.
        main.findViewById(R.id.rl_tab2).performClick();
        ShadowLooper.idleMainLooper();
        FragmentZZBBaiduCpu content = (FragmentZZBBaiduCpu) shown(main);
        controller.pause().stop().destroy();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener abandoned last must be the one the content fragment holds, so teardown
        // gives its focus back.
        assertEquals(content.focusListener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aRecreatedMainScreenShowsOneWalkTab() {
        ActivityController<MainZZBActivity> controller = Robolectric.buildActivity(MainZZBActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // recreate rebuilds the activity, and its fragment manager restores the fragments that
        // were added before.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // A count of one means recreation does not leave a restored fragment next to a newly added
        // one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
