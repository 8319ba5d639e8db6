/*
 * Shows a watch-video offer that cannot be cancelled. The watch button closes it and starts the
 * reward video through RewardVideoHelper with the caller's listener. The close icon closes it and
 * reports onClosed. The dialog itself calls only onClosed; the other listener methods are left to
 * whatever receives the listener.
 */
package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

import app.common.core.utils.RewardVideoHelper;

/**
 * Offers a reward for watching a video; the native ad slot below the offer is not part of this
 * build.
 */
public class RewardVideoDialog extends Dialog {

    /**
     * This listener is passed on to RewardVideoHelper.play, so its outcomes are reported from
     * there rather than from this dialog.
     */
    public interface OnRewardListener {
        void onRewarded();

        void onClosed();

        void onLoadFailed();
    }

    private final Activity activity;
    private final String adCode;
    private final OnRewardListener listener;

    public RewardVideoDialog(Activity activity, String adCode, String nativeAdCode, String tips, OnRewardListener listener) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.adCode = adCode;
        this.listener = listener;
        // The back key cannot skip the choice; the user must tap either watch or close.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_video_zzb);
        TextView watch = findViewById(R.id.tv_watchVideo);
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer is taken down before the video starts, so it is already gone while the
                // video loads.
                dismiss();
                RewardVideoHelper.play(activity, listener, adCode, null);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This is the only path on which the dialog itself tells the listener anything.
                listener.onClosed();
            }
        });
    }
}
