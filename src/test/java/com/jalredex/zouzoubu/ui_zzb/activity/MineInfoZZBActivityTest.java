/*
 * One test walks the profile screen. With a logged-in user and a stored bound phone, it checks the
 * name and binding labels. It then binds WeChat by building WXEntryActivity from a WeChat.answer
 * intent and polling until that activity finishes. The WeChat label on the still-open profile must
 * change, and destroying the screen must unregister the profile from EventBus.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.wxapi.WXEntryActivity;
import com.jalredex.zouzoubu.wxapi.WeChat;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.core.utils.SpUtils;

public class MineInfoZZBActivityTest extends AppTestBase {

    @Test
    public void profileShowsTheUserAndBindsWeChatThroughWeChatsAnswer() throws Exception {
        // Sticky events left by earlier tests would reach the profile when it registers, so they
        // are cleared first.
        EventBus.getDefault().removeAllStickyEvents();
        loggedInUser("小明");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "SP_USER_BIND_PHONE", "13812345678");
        ActivityController<MineInfoZZBActivity> screen = Robolectric.buildActivity(MineInfoZZBActivity.class).setup();
        MineInfoZZBActivity profile = screen.get();
        assertEquals("小明", textOf(profile, R.id.tv_userName));
        assertEquals("已绑定", textOf(profile, R.id.tv_phoneNum));
        assertEquals("去绑定", textOf(profile, R.id.tv_wx));
        // With no WeChat client installed under Robolectric, the click only shows a toast.
        click(profile, R.id.rl_wx);
        assertEquals("请先安装微信客户端", Screens.toast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChat.answer(0, "wx-b", "bind_no_need_login")).setup().get();
        // The answer is handled off the test thread; the entry activity finishing marks the end.
        waitUntil(entry::isFinishing);
        assertEquals("已绑定", textOf(profile, R.id.tv_wx));

        screen.pause().stop().destroy();
        // After destroy the profile must no longer receive events.
        assertFalse(EventBus.getDefault().isRegistered(profile));
    }
}
