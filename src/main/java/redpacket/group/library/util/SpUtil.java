package redpacket.group.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's preferences: the host app's file, so what the app stored at login (token, key,
 * avatar) is read here.
 */
public class SpUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("zouzoubu_sp", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
