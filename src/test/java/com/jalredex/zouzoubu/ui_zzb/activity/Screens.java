/*
 * Static helpers the screen tests share: reading and typing into views by id, clicking, reading
 * the latest toast and the next started screen, and reaching the account data held by the fake
 * backend. Each one acts at once on the activity's current views; only toast() first runs pending
 * main-looper work.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalredex.backend.AccountRoutes;
import com.jalredex.backend.Backend;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Small helpers for driving the account area's screens in tests. */
public final class Screens {

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    public static String toast() {
        // Running queued tasks first lets a toast posted from a callback or handler count as the
        // latest one.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    /**
     * Depth-first search for the first TextView that has text. Empty ones are passed over so a
     * blank label does not hide the message, and null means nothing was found.
     */
    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String textOf(Activity activity, int id) {
        // Casts without checking, so the id must name a TextView present in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The class name of the next screen the activity started, or null. */
    public static String started(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call reports the screen started
        // after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static AccountRoutes.Data data(Backend backend) {
        return backend.state.area(AccountRoutes.Data.class);
    }
}
