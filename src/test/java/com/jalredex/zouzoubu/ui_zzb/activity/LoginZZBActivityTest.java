/*
 * Follows a WeChat login. The button first requires the agreement box to be checked, then requires
 * WeChat to be installed, then hands off to WeChat. The reply delivered to WXEntryActivity makes
 * the app log in against the backend, store the token and the login flag, and start the main
 * screen in a cleared task.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.wxapi.WXEntryActivity;
import com.jalredex.zouzoubu.wxapi.WeChat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;

public class LoginZZBActivityTest extends AppTestBase {

    @Test
    public void weChatLoginRunsFromTheButtonThroughWeChatsAnswer() {
        LoginZZBActivity login = Robolectric.setupActivity(LoginZZBActivity.class);
        login.findViewById(R.id.ll_loginWX).performClick();
        // With the agreement box unchecked, the button only shows this toast.
        assertEquals("请先同意《用户协议》和《隐私条款》", Screens.toast());
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.ll_loginWX).performClick();
        assertEquals("请先安装微信客户端", Screens.toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The fake WeChat package is installed with a signature added, so the app treats WeChat as
        // present.
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.ll_loginWX).performClick();
        assertEquals("正在启动微信...", Screens.toast());

        // The intent from WeChat.answer is delivered to WXEntryActivity as WeChat's reply to the
        // login request.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChat.answer(0, "wx-code-1", "carjob_wx_login")).setup().get();
        waitUntil(entry::isFinishing);
        // The login created the only user in the backend, so the first entry is that user.
        State.User user = backend.state.users.values().iterator().next();
        assertEquals(user.token, UserUtils.getToken());
        assertEquals(1, SpUtils.getInt(entry, "SP_USER_IS_LOGIN", 0));
        Intent main = shadowOf(entry).getNextStartedActivity();
        assertEquals("com.jalredex.zouzoubu.ui_zzb.activity.MainZZBActivity", main.getComponent().getClassName());
        // Both flags must be set. CLEAR_TASK with NEW_TASK empties the back stack, so back does
        // not return to the login screens.
        assertTrue((main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
