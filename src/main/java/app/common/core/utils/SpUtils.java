/*
 * Reads and writes one private SharedPreferences file. Every call fetches the file through
 * sp(context), and every write commits with apply(). Besides typed getters and setters, put and
 * get pick the preference type from the Java type of the value or of the default.
 */
package app.common.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one file. The red-packet library's SpUtil reads the same file.
 */
public class SpUtils {

    /**
     * Values already on disk stay under this name; changing it starts the app with empty
     * preferences.
     */
    public static final String FILE_NAME = "zouzoubu_sp";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background; it
        // reports no failure.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** Stores the value under the type it has: Integer, Long, Boolean, Float, else its string. */
    public static void put(Context context, String key, Object value) {
        // One editor and one apply() per call. Value 5 is stored as an int and 5L as a long. A
        // Double such as 5.0 has no branch, so it is stored as the string "5.0". A null value is
        // passed to putString, which SharedPreferences treats as removing the key.
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Reads the value with the type of the default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        // The type is chosen from defValue, not from what is stored. For example, get(ctx, "k",
        // 0L) returns a Long, while a String default on a key holding an int makes
        // SharedPreferences throw ClassCastException. A null default reads the value as a string.
        SharedPreferences sp = sp(context);
        Object value;
        if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            value = sp.getString(key, defValue == null ? null : defValue.toString());
        }
        // The cast is unchecked, so a mismatch with the caller's T only shows up where the result
        // is used.
        return (T) value;
    }
}
