/*
 * Plain stand-in for Umeng analytics (an outside SDK, not rebuilt): the page and session calls the
 * app makes, recording nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
