/*
 * Tests for the SMS-code screen in its two uses: phone login, and binding a phone from the
 * profile. Each test reaches the screen the way a user would, from a screen with a phone field,
 * and types the code the backend issued for the number. codeScreen holds that shared path.
 * waitUntil covers the network calls that finish off the test thread.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.data;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;

public class PhoneCodeZZBActivityTest extends AppTestBase {

    /**
     * An 11-digit number that passes the phone screen's check, unlike the 7-digit one in the
     * wrong-code test.
     */
    private static final String PHONE = "13812345678";

    /** Types the number on a phone screen and opens the code screen it leads to, which asks for the SMS code. */
    private PhoneCodeZZBActivity codeScreen(Activity phoneScreen) {
        type(phoneScreen, R.id.et_phoneNum, PHONE);
        click(phoneScreen, R.id.tv_nextStep);
        Intent next = shadowOf(phoneScreen).getNextStartedActivity();
        // The started intent is replayed into a real activity, so any extras the phone screen set
        // reach the code screen.
        PhoneCodeZZBActivity code = Robolectric.buildActivity(PhoneCodeZZBActivity.class, next).setup().get();
        // The method returns only after the backend has recorded a code for PHONE, so callers can
        // read it from data(backend).codes.
        waitUntil(() -> data(backend).codes.containsKey(PHONE));
        return code;
    }

    @Test
    public void phoneLoginStoresTheAnswerAndOpensTheMainScreen() {
        LoginZZBActivity start = Robolectric.setupActivity(LoginZZBActivity.class);
        // iv_check is clicked before tv_phone, and the phone login screen is built from the intent
        // that tv_phone started.
        click(start, R.id.iv_check);
        click(start, R.id.tv_phone);
        PhoneLoginZZBActivity login = Robolectric.buildActivity(PhoneLoginZZBActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        PhoneCodeZZBActivity code = codeScreen(login);
        type(code, R.id.et_code, data(backend).codes.get(PHONE));
        click(code, R.id.tv_login);
        // Login ends off the test thread; SP_USER_IS_LOGIN reaching 1 is the signal to check the
        // stored user.
        waitUntil(() -> SpUtils.getInt(code, "SP_USER_IS_LOGIN", 0) == 1);
        State.User user = backend.state.userByPhone(PHONE);
        assertEquals(user.token, UserUtils.getToken());
        assertEquals(user.name, UserUtils.getUserName());
        assertEquals("/h5/privacy", SpUtils.getString(code, "SP_URL_PRIVACY", ""));
        Intent main = shadowOf(code).getNextStartedActivity();
        assertEquals("com.jalredex.zouzoubu.ui_zzb.activity.MainZZBActivity", main.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK means the main screen replaces the whole task, so back does not
        // return to the login screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndLogsNobodyIn() {
        PhoneLoginZZBActivity login = Robolectric.setupActivity(PhoneLoginZZBActivity.class);
        type(login, R.id.et_phoneNum, "1381234");
        click(login, R.id.tv_nextStep);
        // The 7-digit number is rejected with a toast before any screen is started.
        assertEquals("输入的手机号不正确", Screens.toast());
        PhoneCodeZZBActivity code = codeScreen(login);
        // Picks a code that always differs from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(code, R.id.et_code, "000000".equals(data(backend).codes.get(PHONE)) ? "111111" : "000000");
        click(code, R.id.tv_login);
        waitUntil(() -> "验证码错误，请重新输入".equals(Screens.toast()));
        // A rejected code stores no login and leaves the screen open.
        assertEquals(0, SpUtils.getInt(code, "SP_USER_IS_LOGIN", 0));
        assertFalse(code.isFinishing());
    }

    @Test
    public void bindPhoneFromTheProfile() throws Exception {
        State.User user = loggedInUser("小明");
        MineInfoZZBActivity profile = Robolectric.setupActivity(MineInfoZZBActivity.class);
        assertEquals("去绑定", Screens.textOf(profile, R.id.tv_phoneNum));
        click(profile, R.id.rl_phoneNum);
        Intent bind = shadowOf(profile).getNextStartedActivity();
        // The bind screen is built from the profile's intent and then goes through the same
        // codeScreen path.
        PhoneCodeZZBActivity code = codeScreen(Robolectric.buildActivity(BindPhoneZZBActivity.class, bind).setup().get());
        // In bind mode the button shows a different label.
        assertEquals("绑定", Screens.textOf(code, R.id.tv_login));
        type(code, R.id.et_code, data(backend).codes.get(PHONE));
        click(code, R.id.tv_login);
        // A successful bind finishes the code screen instead of starting another.
        waitUntil(code::isFinishing);
        // Both the backend's user record and the locally stored phone hold the bound number.
        assertEquals(PHONE, user.phone);
        assertEquals(PHONE, UserUtils.getPhone());
        // A newly built profile reads the bound phone from storage.
        assertEquals("已绑定", Screens.textOf(Robolectric.setupActivity(MineInfoZZBActivity.class), R.id.tv_phoneNum));
    }
}
