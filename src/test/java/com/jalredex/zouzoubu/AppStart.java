/*
 * Starts the app as a launcher would and follows each screen it starts until one starts nothing
 * within 3 s, then prints that last screen's visible texts and saves a drawing of it. The device
 * gets only a token, for a user created in the backend, before the launcher activity opens. Each
 * pass builds the next activity from the exact intent the previous screen started.
 */
package com.jalredex.zouzoubu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalredex.backend.Backend;
import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.common.core.utils.SpUtils;

/**
 * The README's start: the backend stand-in on 127.0.0.1, a returning user's token on the device,
 * then the manifest's launcher under Robolectric, following each screen it opens. Prints what the
 * last screen shows and saves a screenshot to target/start-screen.png. Not part of the test suite
 * (run with -Dtest=AppStart).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Only the token is stored here, whereas loggedInUser saves the whole login answer through
        // TokenStore.
        State.User user = backend.state.newUser("走走步用户");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "SP_USER_TOKEN", user.token);
        System.out.println("backend stand-in on http://127.0.0.1:" + Backend.PORT + ", user " + user.name);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher activity the manifest declares; this throws if there is none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity screen = null;
        while (next != null) {
            // Each started intent must name its component, and the class it names must be an
            // Activity, or the cast fails.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("opens " + type.getSimpleName());
            screen = Robolectric.buildActivity(type, next).setup().get();
            final Activity current = screen;
            long end = System.currentTimeMillis() + 3000;
            // The 3 s limit always comes before waitUntil's 10 s one, so a screen that starts
            // nothing ends the loop rather than failing it.
            waitUntil(() -> System.currentTimeMillis() > end
                    || Shadows.shadowOf(current).peekNextStartedActivity() != null);
            // Null when nothing was started, which ends the loop with screen left as the last one.
            next = Shadows.shadowOf(screen).getNextStartedActivity();
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("screen " + screen.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // The qualifiers give a 360 by 640 dp screen at mdpi, where one dp is one pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The drawing has real pixels only because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * isShown also checks the ancestors, so a hidden subtree is skipped whole; empty texts are not
     * printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
