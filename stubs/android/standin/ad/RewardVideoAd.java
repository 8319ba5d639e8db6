/*
 * Plain stand-in for the reward-video ad SDK (an outside ad service, not rebuilt). A "video"
 * plays out at once on the main thread and reports the reward, so the app's reward path runs.
 */
package standin.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {

    public interface Listener {
        void onRewardVerify();

        void onVideoClose();

        void onError(String message);
    }

    /** adCode: the ad slot; every slot plays the same here. */
    public RewardVideoAd(String adCode) {
    }

    public void show(Activity activity, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify();
                listener.onVideoClose();
            }
        });
    }
}
