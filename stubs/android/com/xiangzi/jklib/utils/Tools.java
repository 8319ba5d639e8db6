/*
 * Stand-in for the vendor library com.xiangzi.jklib, which no registry serves: only the members
 * the app calls, written from their callers.
 */
package com.xiangzi.jklib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;

public class Tools {

    /** Name of the manifest meta-data that holds the distribution channel. */
    public static final String CHANNEL_META_DATA = "UMENG_CHANNEL";

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** The channel from the application's meta-data, or "" when there is none. */
    public static String getAppMetaData(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_META_DATA) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_META_DATA));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /** Joins the list with commas; null or empty gives "". */
    public static String converListToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }
}
