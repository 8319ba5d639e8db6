/*
 * Stand-in for com.xiangzi.jklib.utils.LogUtil, which no registry serves: writes to android.util.Log.
 */
package com.xiangzi.jklib.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
