/*
 * Shows a short reward popup with a title and description, optionally plays a sound, and closes
 * itself two seconds after its window gains focus. The defaults set in the constructor are
 * replaced by a RewardUIZZBInfo found in the intent's bundle, when one is present. The MediaPlayer
 * is created only when sound is wanted; it is paused in onPause, stopped in onStop and released in
 * onDestroy, which also drops pending close callbacks. finish is overridden, so every call to it,
 * timed or not, uses the popup exit animation.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.entitys.RewardUIZZBInfo;

public class RewardUIZZBActivity extends AppCompatActivity {

    public TextView titleText;
    public TextView desText;
    public RelativeLayout rootLayout;

    public String title;
    public String des;
    public String position;

    public MediaPlayer mediaPlayer = null;
    public boolean hasSound;// 是否播放声音
    public Handler handler = new Handler();
    /**
     * Delay before the popup closes itself, counted from each time the window gains focus.
     */
    public long delayMillis = 2000;

    /**
     * These defaults stay in place when the intent carries no bundle or info: a fixed title, "0"
     * as the description and no sound.
     */
    public RewardUIZZBActivity() {
        super();
        title = "恭喜获得";
        des = "0";
        mediaPlayer = null;
        hasSound = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_ui_zzb);
        // 接受传值并展示数据
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("reward_dialog_bundle");
        if (bundle != null) {
            RewardUIZZBInfo info = (RewardUIZZBInfo) bundle.getSerializable("RewardUIInfo");
            if (info != null) {
                des = info.getRewardDes();
                title = info.getRewardTitle();
                hasSound = info.isRewardSound();
                position = info.getPosition();
            }
        }
        initViews();
        playSound();
    }

    /**
     * Does nothing when the activity is already finishing. When sound is wanted, it reuses an
     * existing player or creates one from the raw resource; MediaPlayer.create returns null on
     * failure, hence the second null check. With no sound, any existing player is released. Errors
     * are logged, and the popup then shows without sound.
     */
    private void playSound() {
        if (!isFinishing()) {
            try {
                if (hasSound) {
                    if (mediaPlayer == null) {
                        Log.i("ReadRewardUI", "onCreateDialog: 重新创建音效");
                        mediaPlayer = MediaPlayer.create(this, R.raw.diaoluo_da_zzb);
                    } else {
                        Log.i("ReadRewardUI", "onCreateDialog: 不需要重新创建音效");
                    }

                    if (mediaPlayer != null) {
                        Log.i("ReadRewardUI", "mediaPlayer.start()");
                        mediaPlayer.start();
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            } catch (Exception e) {
                Log.e("ReadRewardUI", "获取音效失败 == " + e.getMessage());
            }
        }

    }

    private void initViews() {
        rootLayout = findViewById(R.id.readreward_root);
        titleText = findViewById(R.id.tv_rewardTitle);
        desText = findViewById(R.id.tv_rewardDes);
        desText.setText(des);
        titleText.setText(title);

        // The entry animation runs on the root layout; finish uses the same animation as its enter
        // transition.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zzb_popup_enter);
        rootLayout.startAnimation(animation);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A close still pending from onWindowFocusChanged is dropped with the screen.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {

            Log.i("ReadRewardUI","mediaPlayer 不为空");
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        } else {
            Log.i("ReadRewardUI","mediaPlayer 为空");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish, so this pair of animations replaces the default close
        // transition.
        overridePendingTransition(R.anim.zzb_popup_enter,R.anim.zzb_other_popup_exit);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain posts another delayed finish; onDestroy removes any that are still
        // pending.
        if (hasFocus) {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, delayMillis);
            }
        }

    }
}
