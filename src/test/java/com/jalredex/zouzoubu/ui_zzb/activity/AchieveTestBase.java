package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.base.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Base of the task-centre, medal and punch-card tests: WeChat faked, the time zone restored.
 */
public abstract class AchieveTestBase extends AppTestBase {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    /** What the app handed to WeChat since fakeWeChat(). */
    public static final List<BaseReq> sentToWeChat = new ArrayList<>();

    /** Stands in for WeChat's API object: records each request, as if WeChat took it. */
    @Before
    public void fakeWeChat() {
        sentToWeChat.clear();
        MyApplication.mWXApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sentToWeChat.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /** Makes the local time of day (Calendar, the app's and the backend's) read hour:minute:00 now. */
    public static void localTime(int hour, int minute) {
        long day = 86_400_000L;
        long offset = ((hour * 60L + minute) * 60_000L - System.currentTimeMillis() % day) % day;
        offset = offset > 14 * 3_600_000L ? offset - day : offset < -12 * 3_600_000L ? offset + day : offset;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    /** The first view under root showing the text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The simple class name of the screen an intent starts. */
    public static String screen(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
