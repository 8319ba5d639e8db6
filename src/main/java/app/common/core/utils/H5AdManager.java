/*
 * Plain stand-in for the BXM H5 ad service (an outside ad SDK, not rebuilt): a page's ad request
 * shows the ad slot with a placeholder naming the ticket.
 */
package app.common.core.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class H5AdManager {

    private static final H5AdManager INSTANCE = new H5AdManager();

    public static H5AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(final Activity activity, final FrameLayout container, final int ticket) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView ad = new TextView(activity);
                ad.setGravity(Gravity.CENTER);
                ad.setText("广告 " + ticket);
                container.removeAllViews();
                container.addView(ad);
                container.setVisibility(View.VISIBLE);
            }
        });
    }
}
