/*
 * Tests how WXEntryActivity handles WeChat's SendAuth answers. Each answer builds the Intent
 * WeChat would start, launches the activity and waits until it is finishing. The state string
 * picks the flow: a login, the web pages' binds, or the profile bind. Results are read from the
 * toast, the fake backend's state, stored preferences and sticky EventBus events.
 */
package com.jalredex.zouzoubu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.entitys.BindMyWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindTXWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindWXZZBEvent;
import com.jalredex.zouzoubu.ui_zzb.activity.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;

public class WXEntryActivityTest extends AppTestBase {

    @Before
    public void noOldEvents() {
        // The default bus is shared by all tests, so sticky events left by an earlier test would
        // otherwise satisfy getStickyEvent.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private WXEntryActivity answer(int errCode, String code, String state) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(errCode, code, state)).setup().get();
        // Blocks until the activity has called finish, so assertions see whatever it did before
        // closing.
        waitUntil(entry::isFinishing);
        return entry;
    }

    @Test
    public void aRefusedLoginLeavesTheUserLoggedOut() {
        WXEntryActivity entry = answer(-4, null, "carjob_wx_login");
        assertEquals("微信授权被拒绝", Screens.toast());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // The login flag stays at 0, the default given to getInt when nothing is stored.
        assertEquals(0, SpUtils.getInt(entry, "SP_USER_IS_LOGIN", 0));
        // No account may be created on the backend for a refused answer.
        assertTrue(backend.state.users.isEmpty());
    }

    /** The profile's bind (bind_no_need_login) runs in MineInfoZZBActivityTest. */
    @Test
    public void theWebPagesBindStatesTellTheirScreens() throws Exception {
        State.User user = loggedInUser("小明");
        // The h5_bind_tx_wx state binds the code to the logged-in user and posts a
        // BindTXWXZZBEvent.
        answer(0, "wx-a", "h5_bind_tx_wx");
        assertTrue(user.wxBound);
        assertTrue(EventBus.getDefault().getStickyEvent(BindTXWXZZBEvent.class).isBindState());
        // The same code under the h5_wechat_access_no_need_login state posts a BindWXZZBEvent
        // instead.
        answer(0, "wx-a", "h5_wechat_access_no_need_login");
        assertTrue(EventBus.getDefault().getStickyEvent(BindWXZZBEvent.class).isBindState());
    }

    @Test
    public void aFailedBindTellsTheScreenWhy() throws Exception {
        State.User other = backend.state.newUser("别人");
        // Another user already holds this code, so binding it to the logged-in user must fail with
        // a message.
        other.wxCode = "wx-taken";
        loggedInUser("小明");
        answer(0, "wx-taken", "bind_no_need_login");
        BindMyWXZZBEvent event = EventBus.getDefault().getStickyEvent(BindMyWXZZBEvent.class);
        assertFalse(event.isBindState());
        assertEquals("该微信已绑定其他账号", event.getMsg());
        // errCode -2 on a web-page state sends its own message in a BindWXZZBEvent.
        answer(-2, null, "h5_wechat_access_no_need_login");
        assertEquals("已取消微信授权", EventBus.getDefault().getStickyEvent(BindWXZZBEvent.class).getMsg());
        // After both failures the stored bind state is still 0.
        assertEquals(0, UserUtils.getBindState());
    }
}
