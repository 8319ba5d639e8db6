package app.common.core.utils;

import android.content.Context;

/**
 * The app's sound switch (settings, "voice_on_off", on by default): reward popups play their
 * sound only while it is on.
 */
public class VoiceManager {

    private static final String KEY = "voice_on_off";

    public static void setVoiceEnabled(Context context, boolean enabled) {
        SpUtils.putBoolean(context, KEY, enabled);
    }

    public static boolean isVoiceEnabled(Context context) {
        return SpUtils.getBoolean(context, KEY, true);
    }
}
