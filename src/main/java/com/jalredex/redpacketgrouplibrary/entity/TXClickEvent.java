/*
 * Immutable event that carries the Activity given to it; getInstance builds a new object on every
 * call.
 */
package com.jalredex.redpacketgrouplibrary.entity;

import android.app.Activity;

public class TXClickEvent {
    public final Activity activity;

    public TXClickEvent(Activity activity) {
        this.activity = activity;
    }

    public static TXClickEvent getInstance(Activity activity) {
        return new TXClickEvent(activity);
    }
}
