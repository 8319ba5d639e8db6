/*
 * Shows the sign-in reward screen as an activity. onCreate reads an optional RewardUIZZBInfo from
 * the intent, then initViews puts the reward title and description on screen and starts a
 * one-second countdown on timerHandler. The close button stays hidden behind the countdown text
 * until the count reaches zero; after that it becomes visible and finishes the activity when
 * tapped. onResume also finishes the activity when shouldFinish is set.
 */
package com.jalredex.zouzoubu.ui_zzb.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.entitys.RewardUIZZBInfo;
import com.jalredex.zouzoubu.net_zzb.responses.SignZZBInfo;
import com.jalredex.zouzoubu.widgets.MoveAroundZZBFrameLayout;
import com.jalredex.zouzoubu.widgets.RoundRectZZBLayout;

import java.io.Serializable;

public class SignAwardZZBDialog extends AppCompatActivity {


    public LinearLayout doubleAwardLayout;
    public ImageView closeButton;
    public TextView timerText;
    /**
     * Seconds left before the close button appears; decremented once per handler message.
     */
    public int countdown = 3;
    public ImageView adImage;
    public ImageView logoImage;
    public RelativeLayout adBottomLayout;
    public TextView titleView;
    /**
     * Title and description defaults, kept when the intent carries no reward info.
     */
    public String rewardTitle = "恭喜获得签到奖励";
    public MoveAroundZZBFrameLayout moveAroundLayout;
    public RoundRectZZBLayout expressContainer;
    public TextView awardDesView;
    public String rewardDes = "0";
    public String position;
    public SignZZBInfo signInfo;
    public FrameLayout adContainer;
    /**
     * Checked and reset in onResume, so a true value closes the screen once, on the next resume.
     */
    public boolean shouldFinish = false;
    public Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // Only message 200 drives the countdown. Starting from 3, the text shows 2s, then 1s,
            // then 0s, at which point it is hidden and the close button is shown. The close button
            // therefore appears about three seconds after initViews; until then each message
            // re-posts itself one second later.
            if (200 == msg.what) {
                countdown = countdown - 1;
                timerText.setText(countdown + "s");
                if (countdown <= 0) {
                    timerText.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);

                } else {
                    timerHandler.sendEmptyMessageDelayed(200, 1000);
                }
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_award_zzb);
        Intent rewardIntent = getIntent();
        // Both the bundle and its RewardUIInfo entry are optional, and only when both exist are
        // the title, description and position replaced. This must happen before initViews, which
        // reads them.
        Bundle rewardBundle = rewardIntent.getBundleExtra("reward_dialog_bundle");
        if (rewardBundle != null) {
            Serializable signDialogInfo = rewardBundle.getSerializable("RewardUIInfo");
            if (signDialogInfo != null) {
                RewardUIZZBInfo rewardUIInfo = (RewardUIZZBInfo) signDialogInfo;
                rewardDes = rewardUIInfo.getRewardDes();
                rewardTitle = rewardUIInfo.getRewardTitle();
                position = rewardUIInfo.getPosition();
            }

        }
        initViews();


    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldFinish) {
            shouldFinish = false;
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen.
        timerHandler.removeMessages(200);
    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        awardDesView = findViewById(R.id.tv_awardDes);
        awardDesView.setText(rewardDes);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(rewardTitle);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adImage = findViewById(R.id.iv_adImg);
        logoImage = findViewById(R.id.iv_logo);
        expressContainer = findViewById(R.id.rl_expressContent);
        moveAroundLayout = findViewById(R.id.mfl_layout);
        adBottomLayout = findViewById(R.id.rl_adBottomLayout);
        timerText = findViewById(R.id.tv_timerText);
        doubleAwardLayout = findViewById(R.id.ll_doubleAward);
        adContainer = findViewById(R.id.fl_ad_container);
        //开启次定时器
        timerHandler.sendEmptyMessageDelayed(200, 1000);
        // handlePosition runs only for a non-empty position, so a screen opened without reward
        // info skips it.
        if (!TextUtils.isEmpty(position)) {
            handlePosition(position);
        }


    }

    private void handlePosition(String position) {


    }


}
