package lib.common.sdk.callback;

import android.app.Activity;

/**
 * The host's side of the red-packet library: opens a page the library names (the withdraw page).
 */
public interface RouteCallback {
    void onRoute(Activity activity, String url);
}
