/*
 * Stand-in for WechatSp, which the served WeChat SDK does not hold: a small preference store for
 * the WeChat share settings, over SharedPreferences.
 */
package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WechatSp {

    private final SharedPreferences preferences;

    private WechatSp(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("wechat_sp", Context.MODE_PRIVATE);
    }

    public static WechatSp with(Context context) {
        return new WechatSp(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
