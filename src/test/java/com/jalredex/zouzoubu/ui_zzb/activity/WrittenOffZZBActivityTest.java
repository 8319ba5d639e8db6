/*
 * Checks account cancellation. The agreement box must be ticked first. A user with a bound phone
 * confirms through an SMS code screen whose result is handed back, and a user without a phone
 * confirms in a dialog. Success clears the stored login, removes the user on the server, and kills
 * the process three seconds later. A wrong code closes the verify screen with another result and
 * keeps the account.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.CheckBox;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;


import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;

public class WrittenOffZZBActivityTest extends AppTestBase {

    private static final String PHONE = "13812345678";

    @Before
    public void processAlive() {
        // Kills recorded by ShadowProcess would carry over between tests; clearing them makes
        // wasKilled reflect only this test.
        ShadowProcess.clearKilledProcesses();
    }

    /**
     * Clicking before the box is ticked only shows the toast; after ticking, the same click starts
     * the next step.
     */
    private WrittenOffZZBActivity agreedScreen() {
        WrittenOffZZBActivity off = Robolectric.setupActivity(WrittenOffZZBActivity.class);
        click(off, R.id.written_off_button);
        assertEquals("请您先阅读并同意《注销协议》", Screens.toast());
        ((CheckBox) off.findViewById(R.id.written_off_checkbox)).setChecked(true);
        click(off, R.id.written_off_button);
        return off;
    }

    /** The toast, then three seconds later the login data cleared and the app closed. */
    private void assertCancelled(State.User user) {
        waitUntil(() -> "账户注销成功，3s后将关闭App".equals(Screens.toast()));
        // The close comes three seconds after the toast, so the looper is moved that far before
        // the checks.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, SpUtils.getInt(org.robolectric.RuntimeEnvironment.getApplication(), "SP_USER_IS_LOGIN", 1));
        assertEquals("", UserUtils.getToken());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(backend.state.users.containsKey(user.id));
    }

    @Test
    public void withABoundPhoneTheSmsCodeConfirmsTheCancellation() throws Exception {
        State.User user = loggedInUser("小明");
        user.phone = PHONE;
        SpUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "SP_USER_BIND_PHONE", PHONE);
        WrittenOffZZBActivity off = agreedScreen();
        waitUntil(() -> shadowOf(off).peekNextStartedActivityForResult() != null);
        Intent verifyIntent = shadowOf(off).getNextStartedActivityForResult().intent;
        WrittenOffVerifyZZBActivity verify = Robolectric.buildActivity(WrittenOffVerifyZZBActivity.class, verifyIntent).setup().get();
        // The number is masked, keeping its first three and last four digits.
        assertEquals("验证码已发送至手机138****5678", Screens.textOf(verify, R.id.written_off_verify_context));

        // A five-digit code leaves the screen open, while the six-digit wrong code in the next
        // test closes it.
        Screens.type(verify, R.id.vciv_code, "12345");
        click(verify, R.id.written_off_button);
        assertFalse(verify.isFinishing());
        // The backend keeps the code it sent for each phone, so the right code can be typed.
        Screens.type(verify, R.id.vciv_code, data(backend).codes.get(PHONE));
        click(verify, R.id.written_off_button);
        waitUntil(verify::isFinishing);
        // 200 marks a verified code. Robolectric does not deliver the result to the first screen
        // by itself, so it is handed over by hand.
        assertEquals(200, shadowOf(verify).getResultCode());
        shadowOf(off).receiveResult(verifyIntent, 200, null);
        assertCancelled(user);
    }

    @Test
    public void aWrongSmsCodeKeepsTheAccount() throws Exception {
        State.User user = loggedInUser("小明");
        user.phone = PHONE;
        Intent verifyIntent = new Intent().putExtra("phone", PHONE);
        WrittenOffVerifyZZBActivity verify = Robolectric.buildActivity(WrittenOffVerifyZZBActivity.class, verifyIntent).setup().get();
        Screens.type(verify, R.id.vciv_code, "000000");
        click(verify, R.id.written_off_button);
        waitUntil(verify::isFinishing);
        // 100 is the result for a refused code, and the user still exists on the server.
        assertEquals(100, shadowOf(verify).getResultCode());
        assertEquals("验证码错误", Screens.toast());
        assertNotNull(backend.state.userByToken(user.token));
    }

    @Test
    public void withoutAPhoneTheDialogConfirmsTheCancellation() throws Exception {
        State.User user = loggedInUser("小明");
        agreedScreen();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertCancelled(user);
    }
}
