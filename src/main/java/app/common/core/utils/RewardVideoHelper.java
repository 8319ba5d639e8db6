package app.common.core.utils;

import android.app.Activity;

import com.jalredex.zouzoubu.entitys.LuckBackZZBEvent;
import com.jalredex.zouzoubu.entitys.RewardVideoPlayedZZBEvent;

import org.greenrobot.eventbus.EventBus;

import app.common.core.ui.dialog.RewardVideoDialog;
import standin.ad.RewardVideoAd;

/**
 * Reward videos: loads and plays them through the ad SDK and tells the app when one was watched
 * to the end.
 */
public class RewardVideoHelper {

    private static final RewardVideoHelper INSTANCE = new RewardVideoHelper();

    /** Set when ads are switched off for this install; no video is then preloaded. */
    public static boolean adsDisabled = false;

    /** A video is loaded and ready to play. */
    public boolean isLoaded;

    private RewardVideoAd loadedAd;

    public static RewardVideoHelper getInstance() {
        return INSTANCE;
    }

    public void loadRewardVideo(Activity activity, String userId, String adCode, String extra) {
        loadedAd = new RewardVideoAd(adCode);
        isLoaded = true;
    }

    /** Plays a video; the listener hears whether it was watched to the end. */
    public static void play(Activity activity, final RewardVideoDialog.OnRewardListener listener, String adCode, String extra) {
        RewardVideoAd ad = INSTANCE.takeAd(adCode);
        if (activity == null || activity.isFinishing()) {
            listener.onLoadFailed();
            return;
        }
        ad.show(activity, new RewardVideoAd.Listener() {
            @Override
            public void onRewardVerify() {
                listener.onRewarded();
            }

            @Override
            public void onVideoClose() {
                listener.onClosed();
            }

            @Override
            public void onError(String message) {
                listener.onLoadFailed();
            }
        });
    }

    /** Plays a video for a reward of the given type and posts RewardVideoPlayedZZBEvent once it was watched. */
    public void playRewardVideo(Activity activity, final int type, final RewardVideoDialog.OnRewardListener listener) {
        play(activity, new RewardVideoDialog.OnRewardListener() {
            @Override
            public void onRewarded() {
                EventBus.getDefault().postSticky(new RewardVideoPlayedZZBEvent(type));
                if (listener != null) {
                    listener.onRewarded();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onLoadFailed() {
                ToastUtils.show("视频加载失败，请稍后再试");
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        }, null, null);
    }

    /** A video an H5 page asked for: once watched, the page hears it through luckBack(). */
    public void showVideoAndReward(Activity activity, String position, String transmitParam) {
        play(activity, new RewardVideoDialog.OnRewardListener() {
            @Override
            public void onRewarded() {
                EventBus.getDefault().postSticky(new LuckBackZZBEvent());
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onLoadFailed() {
                ToastUtils.show("视频加载失败，请稍后再试");
            }
        }, position, transmitParam);
    }

    private RewardVideoAd takeAd(String adCode) {
        RewardVideoAd ad = loadedAd != null ? loadedAd : new RewardVideoAd(adCode);
        loadedAd = null;
        isLoaded = false;
        return ad;
    }
}
