/*
 * Checks two ways BaseActivity ends a session. A server answer asking for login shows a dialog
 * whose button starts the login screen. A ban notice shows a dialog whose close button finishes
 * every open screen and kills the process.
 */
package com.jalredex.zouzoubu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.widget.TextView;

import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.ui_zzb.activity.AboutUsZZBActivity;
import com.jalredex.zouzoubu.ui_zzb.activity.CustomCenterZZBActivity;
import com.jalredex.zouzoubu.ui_zzb.activity.LoginZZBActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import app.common.core.utils.SpUtils;

public class BaseActivityTest extends AppTestBase {

    @Test
    public void aServerThatAsksForLoginSendsTheUserToTheLoginPage() {
        // Stored before the screen starts, so its first request carries this token.
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_TOKEN", "expired");
        CustomCenterZZBActivity screen = Robolectric.buildActivity(CustomCenterZZBActivity.class).setup().get();
        // The dialog shows only after the network answer reaches the main looper, so the test
        // waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.close_app_but).performClick();
        assertEquals(LoginZZBActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheBanNoticeClosesEveryOpenScreen() {
        // Clears kill records left from earlier tests, so wasKilled below sees only this test's
        // kill.
        ShadowProcess.clearKilledProcesses();
        AboutUsZZBActivity below = Robolectric.setupActivity(AboutUsZZBActivity.class);
        AboutUsZZBActivity top = Robolectric.setupActivity(AboutUsZZBActivity.class);
        // Called on top alone, yet below must finish too, so closing reaches screens other than
        // the caller.
        top.handlerLoginAction(top, "fenghao", "账号已被封禁");
        ShadowDialog.getLatestDialog().findViewById(R.id.close_app_but).performClick();
        // Runs the finishing and kill work that the click posted.
        ShadowLooper.idleMainLooper();
        assertTrue(top.isFinishing());
        assertTrue(below.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
