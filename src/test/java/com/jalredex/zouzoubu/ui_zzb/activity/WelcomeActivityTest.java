/*
 * Checks the launcher screen's start-up. With no stored token it opens the main screen at once and
 * sends no token login. With a stored token it logs in again, stores the login, and then opens the
 * main screen, whose tabs follow the server flags. A token the server rejects still leads to the
 * main screen.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.core.utils.SpUtils;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void withoutATokenTheLauncherOpensTheMainScreenAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // No waiting is needed, because without a token the next screen is started during setup.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainZZBActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // No token-login request reached the backend.
        assertTrue(backend.received.stream().noneMatch(r -> AppZZBUrl.APP_TOKEN_LOGIN.equals(r.path)));
    }

    @Test
    public void aStoredTokenLogsInAgainAndTheServersTabFlagsDecideTheTabs() {
        State.User user = backend.state.newUser("老用户");
        // With these flags the main screen below is expected to show the red packet tab and hide
        // the first tab.
        backend.state.showRedChat = 1;
        backend.state.showTaskCenter = 0;
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_TOKEN", user.token);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a token, the launch waits on the login call, so the next screen comes later. peek
        // leaves the intent in place for the build below.
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(1, SpUtils.getInt(welcome, "SP_USER_IS_LOGIN", 0));
        assertEquals(user.id, SpUtils.getString(welcome, "SP_USER_ID", ""));

        // The main screen is built from the launcher's own intent, so it receives the same extras.
        MainZZBActivity main = Robolectric.buildActivity(MainZZBActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tab_red_pk).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_tab1).getVisibility());
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_tab3)).getText().toString());
    }

    @Test
    public void anExpiredTokenStillOpensTheMainScreen() {
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_TOKEN", "expired");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // The login flag stays 0 after a rejected token, yet the launch goes on.
        assertEquals(0, SpUtils.getInt(welcome, "SP_USER_IS_LOGIN", 0));
        assertEquals(MainZZBActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
