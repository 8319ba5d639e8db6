/*
 * Drives a walk screen that shows the local step count, server walk statistics, four floating
 * red-packet tips and a step-to-coin button. A Handler loop runs refreshRunnable every
 * refreshInterval and sends message 200, which calls requestWalkSteps while redPacketCount is
 * under 4. Each reply sets skipRewardVideo and feeds refreshWalkView, which tops up the tip states
 * persisted under the SP_WALK_ keys. Tapping an active tip while logged in plays a reward video;
 * when the reward arrives, requestWalkReward posts an encrypted claim, clears the slot, polls
 * again and shows the result dialog. A new view also asks for new-hand reward info, which leads to
 * the new-user red dialog (through handler message 211) or to the guide dialog.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.ui.dialog.GuideDialog;
import app.common.core.ui.dialog.NewHandReceivedDialog;
import app.common.core.ui.dialog.NewUserRedDialog;
import app.common.core.ui.dialog.RewardVideoDialog;
import app.common.core.ui.dialog.RewardAdDialog;
import app.common.core.utils.EncryptUtils;
import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.RewardVideoHelper;
import app.common.core.utils.SignUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseFragment;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.RewardVideoPlayedZZBEvent;
import com.jalredex.zouzoubu.entitys.SetStepZZBEvent;
import com.jalredex.zouzoubu.entitys.StepUpdateZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.MineInfoZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.NewHandRewardZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.WalkRewardZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.WalkStepsZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.NewHandReceiveZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.NewHandRewardInfoZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.WalkRewardZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.WalkStepsZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.AdActZZBAdapter;
import com.jalredex.zouzoubu.widgets.RedBagTipsZZBLayout;
import com.xiangzi.jklib.utils.AES;
import com.xiangzi.jklib.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * Click handling for every tappable view on the screen comes through the onClick below, registered
 * in initViews.
 */
public class FragmentMainZZBOne extends BaseFragment implements View.OnClickListener {

    //悬浮的红包按钮
    public RedBagTipsZZBLayout leftTopTip;
    /**
     * Like leftTopTip, each of these is a floating tip whose visibility, label and animation
     * refreshWalkView sets from the matching reward field.
     */
    public RedBagTipsZZBLayout leftBottomTip;
    public RedBagTipsZZBLayout rightTopTip;
    public RedBagTipsZZBLayout rightBottomTip;

    //红包状态（0隐藏，1显示）
    public int leftTopReward;
    /**
     * Like leftTopReward, each holds 0 or 1 and mirrors its SP_WALK_ preference; saveTipState
     * writes field and preference together, and refreshWalkView reloads all four from preferences
     * before using them.
     */
    public int leftBottomReward;
    public int rightTopReward;
    public int rightBottomReward;

    //位置
    public int leftTopTop, leftBottomTop, rightTopTop, rightBottomTop;


    //玩家当前步数信息
    public WalkStepsZZBResponse walkStepsResponse;
    //红包key
    public String redKey;

    /**
     * Copied from MyApplication in updateStepSum; it is sent as the work value of the step request
     * and is part of the encrypted reward payload.
     */
    public long stepSum = 0;
    /**
     * Server count of packets the user may hold; refreshWalkView compares it with the shown slots,
     * and the polling handler stops requesting steps once it reaches 4.
     */
    public int redPacketCount = 0;

    /**
     * Spun down in both the failure and success callbacks of requestWalkSteps, so a
     * pull-to-refresh ends whichever way the request goes.
     */
    public SwipeRefreshLayout refreshLayout;//刷新控件

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    public boolean loadingFlag = false;//是否正在加载
    /**
     * Cleared when a reward video starts; set again once the reward dialog is shown or the server
     * refuses a claim, and read by checkGuideDialog.
     */
    public boolean canShowVideo = true;
    public boolean pending = false;

    public LinearLayout hotActLayout;
    public ScrollView scrollView;
    public RecyclerView adRecyclerView;
    public AdActZZBAdapter adAdapter;

    /**
     * Filled with the server's duration, calorie and mileage strings in refreshWalkView, without
     * local formatting.
     */
    public TextView distanceView, timeView, calorieView;
    /**
     * Its label switches between claim and keep-trying text according to the server's isWalkStep
     * flag.
     */
    public TextView stepChangeCoinView;//换金币

    /**
     * 30 000 ms, used both as the polling period and as the minimum time hidden before
     * checkGuideDialog runs again on reshow.
     */
    public final int refreshInterval = 30 * 1000;


    /**
     * Stamped when the fragment is hidden; onHiddenChanged compares it with the time of the next
     * show.
     */
    public long lastHiddenTime;
    public ImageView punchCardView;

    public TextView stepNumView;
    public FrameLayout adContainer;

    /**
     * Each new view gets wired in initViews, which also starts polling and the new-hand request,
     * so these run again whenever the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_one_zzb, container, false);
        initViews(view);
        return view;
    }

    /**
     * Fragment的切换会回调的方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown after more than refreshInterval hidden, the dialog check runs; hidden at 0
        // and shown at 45 000 ms gives 45 000 > 30 000, so it runs. Polling restarts with no
        // delay, so a step request goes out at once.
        if (!hidden) {
            if (System.currentTimeMillis() - lastHiddenTime > refreshInterval) {
                checkGuideDialog();
            }
            handler.postDelayed(refreshRunnable, 0);
        } else {
            // Hiding records the time and drops the pending poll, so no step requests are made
            // while the tab is out of view.
            lastHiddenTime = System.currentTimeMillis();
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view polled for is gone; a new view starts its own polling in initViews.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定；false不绑定
     */
    @Override
    public boolean isRegEventBus() {
        // Both @Subscribe methods below depend on this returning true.
        return true;
    }

    //为1时文案显示积分，0否，1是
    public final boolean analyzeMode = 1 == SpUtils.getInt(MyApplication.getSingleton(), "SP_IS_ANALYZE", 0);

    @Override
    public void onClick(View v) {
        // The slot strings passed to handleFloatClick must match those tested in saveTipState,
        // showRewardVideo and requestWalkReward, since each compares by string equality.
        switch (v.getId()) {
            case R.id.iv_punchCard:
                // Punch card needs a login; without one the user is routed to the login page
                // instead.
                if (isLogin()) {
                    PageRouter.getInstance().openPunchCard(getActivity());
                } else {
                    PageRouter.getInstance().toLogin(getActivity());
                }
                break;
            case R.id.tv_floatLeftTop:
                //左边第一个
                handleFloatClick("lefttop");
                break;
            case R.id.tv_floatLeftBottom:
                handleFloatClick("leftbottom");
                //左边第二个
                break;
            case R.id.tv_floatRightTop:
                handleFloatClick("righttop");
                //右边第一个
                break;
            case R.id.tv_floatRightBottom:
                handleFloatClick("rightbottom");
                //右边第二个
                break;
            case R.id.tv_stepChangeCoin:
                //右侧步行换金币
                handleFloatClick("step");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRewardVideoPlayedEvent(RewardVideoPlayedZZBEvent event) {
        // Sticky, so an event posted before registration still arrives; a type 6 event is taken
        // out of the sticky store so it is not delivered again, while other types are left in it.
        if (event.getType() == 6) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
    }

    /**
     * 步数更新通知步数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepUpdateEvent(StepUpdateZZBEvent event) {
        // Delivered on the main thread, so updateStepSum can touch the TextView directly.
        updateStepSum();
    }

    /**
     * 播放激励视频，完成后领取对应位置的奖励
     *
     * @param type 奖励位置类型
     */
    private void showRewardVideo(final String type) {
        // Blocks checkGuideDialog's branch until a claim result arrives; the ad code chosen below
        // reaches only the dialog branch.
        canShowVideo = false;
        String adCodeId = "homepage_redpackets_rewardvideo";
        // Only "step" selects the walk slot; every other listed type, and any unlisted one, keeps
        // the red-packet code.
        if ("step".equals(type)) {
            adCodeId = "homepage_walk_rewardvideo";
        } else if ("leftbottom".equals(type)) {
            adCodeId = "homepage_redpackets_rewardvideo";
        } else if ("righttop".equals(type)) {
            adCodeId = "homepage_redpackets_rewardvideo";
        } else if ("rightbottom".equals(type)) {
            adCodeId = "homepage_redpackets_rewardvideo";
        } else if ("guide".equals(type)) {
            adCodeId = "homepage_redpackets_rewardvideo";
        } else if ("lefttop".equals(type)) {
            adCodeId = "homepage_redpackets_rewardvideo";
        }

        //服务端允许跳过弹窗时直接播放视频
        if (skipRewardVideo) {
            RewardVideoHelper.play(getActivity(), new RewardVideoDialog.OnRewardListener() {
                @Override
                public void onRewarded() {
                    // All three callbacks re-enable the tips that handleFloatClick disabled, so
                    // they can be tapped again whatever the outcome.
                    setTipsClickable(true);
                    if (!getActivity().isFinishing()) {
                        // This is the preference showGuideDialog reads; once written, the guide
                        // dialog no longer appears.
                        SpUtils.putBoolean(getActivity(), "isShowedGuideVideo", true);
                    }
                    // The claim is made only from onRewarded, so closing early or failing to load
                    // gives no reward request.
                    requestWalkReward(type);
                    loadAdSlot("homepage_redpackets_rewardvideo");
                }

                @Override
                public void onClosed() {
                    setTipsClickable(true);
                }

                @Override
                public void onLoadFailed() {
                    setTipsClickable(true);
                    loadAdSlot("homepage_redpackets_rewardvideo");
                }
            }, null, null);
        } else {
            //播放视频前展示dialog
            RewardVideoDialog rewardedVideoDialog = new RewardVideoDialog(getActivity(), adCodeId, "redpackets_native_mix", null, new RewardVideoDialog.OnRewardListener() {
                @Override
                public void onRewarded() {
                    //领取奖励
                    try {
                        setTipsClickable(true);
                        if (!getActivity().isFinishing()) {
                            SpUtils.putBoolean(getActivity(), "isShowedGuideVideo", true);
                        }
                        requestWalkReward(type);
                        loadAdSlot("homepage_redpackets_rewardvideo");
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onClosed() {
                    setTipsClickable(true);
                }

                @Override
                public void onLoadFailed() {
                    // Only this branch reports a load failure to the user with a toast.
                    ToastUtils.show("加载失败，请重试！");
                    setTipsClickable(true);
                    loadAdSlot("homepage_redpackets_rewardvideo");
                }
            });
            rewardedVideoDialog.show();
        }
    }

    /**
     * 更新步数
     */
    private void updateStepSum() {
        // MyApplication holds the step total; stepNumView shows it and stepSum carries it into
        // later requests.
        stepSum = MyApplication.getmStepSum();
        stepNumView.setText(String.valueOf(stepSum));
    }

    /**
     * 请求玩家当前步数
     */
    private void requestWalkSteps() {
        // The server receives the local count as work and may answer with a higher figure.
        WalkStepsZZBRequest request = new WalkStepsZZBRequest();
        request.setWork(stepSum);

        String jsonData = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_WALK_INFO);
        // The sppid header is a signature over the request object, computed before the body is
        // sent.
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonData);

        HttpClient.getInstance().post(getActivity(), params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // walkStepsResponse is replaced even when ret_code is not 1, so handleFloatClick's
                // step check then reads that reply.
                walkStepsResponse = new Gson().fromJson(result, WalkStepsZZBResponse.class);
                if (walkStepsResponse.getRet_code() == 1) {
                    // Server wins only when higher: local 1200 and server 1500 posts a
                    // SetStepZZBEvent with 1500; server 1000 posts nothing and the local count
                    // stands. The long is cast to int for the event.
                    if (walkStepsResponse.getWalk() > stepSum) {
                        EventBus.getDefault().post(new SetStepZZBEvent((int) walkStepsResponse.getWalk()));
                    }
                    // Any value other than 1 turns the direct-play path off again.
                    skipRewardVideo = walkStepsResponse.getSkip_reward_video() == 1;
                    refreshWalkView();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showGuideDialog() {//显示新手引导
        // The field is loaded from preferences here; until this runs it stays false, which keeps a
        // hidden left-top tip hidden in refreshWalkView.
        guideVideoShowed = SpUtils.getBoolean(MyApplication.getSingleton(), "isShowedGuideVideo", false);
        if (!guideVideoShowed) {
            // The left-top tip stays hidden while the guide is pending and returns through
            // refreshWalkView once guideVideoShowed is true.
            leftTopTip.setVisibility(View.GONE);

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            GuideDialog guideDialog = new GuideDialog(getActivity(), new GuideDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Only the field is set here; the preference is written after a reward is
                    // earned, so an unrewarded guide shows again on the next launch.
                    guideVideoShowed = true;
                    if (isLogin()) {
                        showRewardVideo("guide");
                    } else {
                        if (!getActivity().isFinishing()) {
                            PageRouter.getInstance().toLogin(getActivity());
                        }
                    }
                    // Polls right away so refreshWalkView runs with guideVideoShowed now true and
                    // can reveal the left-top tip.
                    requestWalkSteps();
                }
            });
            guideDialog.show();
        }

    }

    public boolean guideVideoShowed;

    public boolean skipRewardVideo = false;

    /**
     * A null response is dropped without a dialog.
     */
    private void showWalkReward(WalkRewardZZBResponse response, String type) {
        if (response != null) {
            showRewardDialog(response, type);
        }
    }

    /**
     * Does nothing until a walk-steps reply has been stored.
     */
    private void refreshWalkView() {
        if (walkStepsResponse != null) {
            timeView.setText(walkStepsResponse.getWorkduration());
            calorieView.setText(walkStepsResponse.getCalorie());
            distanceView.setText(walkStepsResponse.getWorkmile());

            redPacketCount = walkStepsResponse.getRed_packet_count();
            redKey = walkStepsResponse.getRedkey();
            //首先，服务端返回用户当前可用红包个数N
            //其次，用户当前展示的可领取红包个数R
            leftTopReward = SpUtils.getInt(MyApplication.getSingleton(), "SP_WALK_LEFTTOP", 0);
            leftBottomReward = SpUtils.getInt(MyApplication.getSingleton(), "SP_WALK_LEFTBOTTOM", 0);
            rightTopReward = SpUtils.getInt(MyApplication.getSingleton(), "SP_WALK_RIGHTTOP", 0);
            rightBottomReward = SpUtils.getInt(MyApplication.getSingleton(), "SP_WALK_RIGHTBOTTOM", 0);
            int rSum = leftTopReward + leftBottomReward + rightTopReward + rightBottomReward;
            //最后，比较N和R获得需要额外抽取的红包
            int m = 0;
            List<String> optionalTips = new ArrayList<>();
            // Example: N = 3 with only left-top set gives R = 1 and m = 2, so two of the three
            // free slots are switched on. When N is not above R no slot is turned off; a slot goes
            // back to 0 only through saveTipState after a claim.
            if (redPacketCount > rSum) {
                m = redPacketCount - rSum;

                if (leftTopReward == 0) {
                    //可用
                    optionalTips.add("lefttop");
                }
                if (leftBottomReward == 0) {
                    //可用
                    optionalTips.add("leftbottom");
                }
                if (rightTopReward == 0) {
                    //可用
                    optionalTips.add("righttop");
                }
                if (rightBottomReward == 0) {
                    //可用
                    optionalTips.add("rightbottom");
                }
            }
            // More on the server than free slots fills every free slot and no more.
            for (int i = 0; i < m && !optionalTips.isEmpty(); i++) {
                //随机
                int j = new Random().nextInt(optionalTips.size());
                String type = optionalTips.get(j);
                optionalTips.remove(j);
                // saveTipState updates the fields as well as preferences, so the display code
                // below sees the new states.
                saveTipState(type, 1);
            }

            if (leftTopReward == 1) {
                String text = "随机" + (analyzeMode ? "积分" : "红包");
                leftTopTip.setTipContent(text);

                // Unlike the other three, a visible left-top tip is animated again on every
                // refresh, and a hidden one appears only after the guide.
                if (leftTopTip.getVisibility() == View.GONE) {
                    if (guideVideoShowed) {
                        leftTopTip.setVisibility(View.VISIBLE);
                        animateTip(leftTopTip, leftTopTop);
                    } else {
                        leftTopTip.setVisibility(View.GONE);
                    }
                } else {
                    leftTopTip.setVisibility(View.VISIBLE);
                    animateTip(leftTopTip, leftTopTop);
                }
            } else {
                leftTopTip.setVisibility(View.GONE);
            }

            if (leftBottomReward == 1) {
                String text = "时段" + (analyzeMode ? "积分" : "红包");
                leftBottomTip.setTipContent(text);

                // Animation starts only on the change from hidden to shown, so repeated polls do
                // not restart it.
                if (leftBottomTip.getVisibility() == View.GONE) {
                    leftBottomTip.setVisibility(View.VISIBLE);
                    animateTip(leftBottomTip, leftBottomTop);
                }
            } else {
                leftBottomTip.setVisibility(View.GONE);
            }

            if (rightTopReward == 1) {
                String text = "运动" + (analyzeMode ? "积分" : "红包");
                rightTopTip.setTipContent(text);

                if (rightTopTip.getVisibility() == View.GONE) {
                    rightTopTip.setVisibility(View.VISIBLE);
                    animateTip(rightTopTip, rightTopTop);
                }
            } else {
                rightTopTip.setVisibility(View.GONE);
            }

            //右侧第二个
            if (rightBottomReward == 1) {
                String text = "成就" + (analyzeMode ? "积分" : "红包");
                rightBottomTip.setTipContent(text);

                if (rightBottomTip.getVisibility() == View.GONE) {
                    rightBottomTip.setVisibility(View.VISIBLE);
                    animateTip(rightBottomTip, rightBottomTop);
                }
            } else {
                rightBottomTip.setVisibility(View.GONE);
            }

            //右侧步行换金币
            if (walkStepsResponse.getIsWalkStep() == 1) {
                stepChangeCoinView.setText("领取" + (analyzeMode ? "积分" : "金币"));
                stepChangeCoinView.setBackgroundResource(R.drawable.bg_step_change_coin_zzb);
            } else {
                stepChangeCoinView.setText("继续努力");
                stepChangeCoinView.setBackgroundResource(R.drawable.bg_step_change_coin_zzb);
            }

            // The hot-activity block is hidden on every refresh with data.
            hotActLayout.setVisibility(View.GONE);
        }
    }

    private void checkGuideDialog() {
        //仅检查奖励弹窗的显示状态，当前无后续处理
        if (canShowVideo) {
            Dialog dialog = rewardDialog;
            if (dialog != null && dialog.isShowing()) {
            }
        }
    }

    /**
     * A 2 s pulse of scale 1 to 1.1 and back runs first, then a 5 s vertical bob from top to top
     * plus 20 dp and back that repeats without end. Each call builds and starts a new AnimatorSet.
     */
    private void animateTip(View tipView, int top) {
        // 创建AnimatorSet对象
        AnimatorSet animatorSet = new AnimatorSet();

        // 创建X轴和Y轴缩放属性的动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tipView, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tipView, "scaleY", 1.0f, 1.1f, 1.0f);
        scaleX.setDuration(2000);
        scaleY.setDuration(2000);

        // 创建Y轴平移属性的动画
        ObjectAnimator translateY = ObjectAnimator.ofFloat(tipView, "translationY", top, top + Tools.dip2px(getActivity(), 20.0f), top);

        // 设置动画执行时间
        translateY.setDuration(5 * 1000);

        // 设置动画重复播放
        scaleX.setRepeatCount(0);
        scaleY.setRepeatCount(0);
        translateY.setRepeatCount(ObjectAnimator.INFINITE);

        // 将缩放动画设置为在平移动画之前执行
        animatorSet.play(scaleX).with(scaleY).before(translateY);

        // 开始动画
        animatorSet.start();
    }

    /**
     * All tips are disabled first so a second tap cannot start another video; each branch that
     * starts no video turns them back on, and the video callbacks do so otherwise.
     */
    private void handleFloatClick(String type) {
        setTipsClickable(false);
        if (isLogin()) {
            if ("lefttop".equals(type)) {
                // A slot plays a video only when its state is 1; tapping an empty slot just
                // re-enables the tips.
                if (leftTopReward == 1) {
                    showRewardVideo("lefttop");
                } else {
                    setTipsClickable(true);
                }
            } else if ("leftbottom".equals(type)) {
                if (leftBottomReward == 1) {
                    showRewardVideo("leftbottom");
                } else {
                    setTipsClickable(true);
                }
            } else if ("righttop".equals(type)) {
                if (rightTopReward == 1) {
                    showRewardVideo("righttop");
                } else {
                    setTipsClickable(true);
                }
            } else if ("rightbottom".equals(type)) {
                if (rightBottomReward == 1) {
                    showRewardVideo("rightbottom");
                } else {
                    setTipsClickable(true);
                }
            } else if ("step".equals(type)) {
                // The step button needs a stored reply whose isWalkStep is 1; without a reply, or
                // with any other flag, nothing plays.
                if (walkStepsResponse != null) {
                    if (walkStepsResponse == null) {
                        setTipsClickable(true);
                    } else if (walkStepsResponse.getIsWalkStep() == 1) {

                        loadAdSlot("homepage_walk_rewardvideo");
                        showRewardVideo("step");
                    } else {
                        setTipsClickable(true);
                    }
                } else {
                    setTipsClickable(true);
                }
            } else {
                setTipsClickable(true);
            }
        } else {
            setTipsClickable(true);
            // Logged-out taps re-enable the tips and open the login page without checking the
            // slot.
            PageRouter.getInstance().toLogin(getActivity());
        }
    }

    /**
     * 领取激励视频奖励
     *
     * @param type 奖励位置类型
     */
    private void requestWalkReward(final String type) {
        // The plain fields are blanked below; the claim travels in data as
        // label#type#stepSum#redKey#unix seconds.
        WalkRewardZZBRequest request = new WalkRewardZZBRequest();
        try {
            String data = "red";
            // "step" and "guide" send their own name as the label; the four slots send "red". For
            // lefttop with 3456 steps and key k the string is red#lefttop#3456#k#<seconds>.
            if ("step".equals(type)) {
                data = type;
            } else if ("lefttop".equals(type)) {
                data = "red";
            } else if ("leftbottom".equals(type)) {
                data = "red";
            } else if ("righttop".equals(type)) {
                data = "red";
            } else if ("rightbottom".equals(type)) {
                data = "red";
            } else if (("guide".equals(type))) {
                data = type;
            }

            // The cipher key comes from AES.decodeData over the SP_URL_USERPIC preference; if
            // anything here throws, the trace is printed and the request still goes out without
            // data.
            request.setData(EncryptUtils.encrypt(AES.decodeData(
                    SpUtils.getString(MyApplication.getAppContext(), "SP_URL_USERPIC", ""),
                    "YOUR_AES_KEY"),
                    data + "#" + type + "#" + stepSum + "#" + redKey + "#" +
                            System.currentTimeMillis() / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type, position, work and redkey are sent empty; type, step count and redKey reach the
        // server only inside the encrypted data.
        request.setType("");
        request.setPosition("");
        request.setWork(0);
        request.setRedkey("");

        // Device orientation values from MyApplication go with each claim, plus a combined field
        // built with + from the three.
        request.setxOrientation(MyApplication.getSingleton().getxOrientation());
        request.setyOrientation(MyApplication.getSingleton().getyOrientation());
        request.setzOrientation(MyApplication.getSingleton().getzOrientation());
        request.setXyzOrientation(
                MyApplication.getSingleton().getxOrientation()
                        + MyApplication.getSingleton().getyOrientation()
                        + MyApplication.getSingleton().getzOrientation()
        );
        // fastjson serializes this body while the signature is computed over the same request
        // object.
        String jsonData = JSON.toJSONString(request);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_WALK_REWARD);
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonData);

        HttpClient.getInstance().post(getActivity(), params, new HttpClient.HttpCallback() {
            // Nothing happens on a network failure; the tips were re-enabled by the video
            // callback, and canShowVideo stays false.
            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
            }

            @Override
            public void onSuccess(String result) {
                // The slot is cleared before ret_code is checked, so even a refused claim hides
                // that tip; "step" and "guide" match no slot and clear nothing. The poll that
                // follows may refill slots.
                saveTipState(type, 0);
                requestWalkSteps();
                WalkRewardZZBResponse response = new Gson().fromJson(result, WalkRewardZZBResponse.class);
                if (response.getRet_code() == 1) {
                    showWalkReward(response, type);
                } else {
                    canShowVideo = true;
                    ToastUtils.show("获取失败=" + response.getMsg_desc());
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Field and preference change together so refreshWalkView's reload agrees with memory; unknown
     * types change nothing.
     */
    private void saveTipState(String type, int state) {
        if ("lefttop".equals(type)) {
            leftTopReward = state;
            SpUtils.putInt(MyApplication.getSingleton(), "SP_WALK_LEFTTOP", state);
        } else if ("leftbottom".equals(type)) {
            leftBottomReward = state;
            SpUtils.putInt(MyApplication.getSingleton(), "SP_WALK_LEFTBOTTOM", state);
        } else if ("righttop".equals(type)) {
            rightTopReward = state;
            SpUtils.putInt(MyApplication.getSingleton(), "SP_WALK_RIGHTTOP", state);
        } else if ("rightbottom".equals(type)) {
            rightBottomReward = state;
            SpUtils.putInt(MyApplication.getSingleton(), "SP_WALK_RIGHTBOTTOM", state);
        }
    }

    /**
     * Holds the last reward dialog shown; checkGuideDialog reads its showing state.
     */
    public RewardAdDialog rewardDialog;

    /**
     * 显示领取奖励弹窗
     *
     * @param response 领取奖励的结果
     * @param type 奖励位置类型
     */
    private void showRewardDialog(WalkRewardZZBResponse response, String type) {
        // The dialog is skipped when the activity is gone or finishing, and then canShowVideo is
        // not reset here.
        if (getActivity() != null && !getActivity().isFinishing()) {

            rewardDialog = new RewardAdDialog(getActivity(), "pop_native_mix", response);
            rewardDialog.show();
            canShowVideo = true;
        }
    }

    /**
     * Cancel and close go straight on to the guide dialog; receive goes to the claim, which
     * reaches the guide through its own callbacks.
     */
    private void showNewUserRedDialog(String desc) {
        if (getActivity() == null) {
            return;
        }

        NewUserRedDialog dialog = new NewUserRedDialog(getActivity(), desc, new NewUserRedDialog.OnDialogListener() {
            @Override
            public void onReceive() {
                requestNewHandReward();
            }

            @Override
            public void onCancel() {
                showGuideDialog();
            }

            @Override
            public void onClose() {
                showGuideDialog();
            }
        });
        dialog.show();
    }

    /**
     * 领取新手红包奖励
     */
    private void requestNewHandReward() {
        // Skipped when the fragment is detached; the payload is "newuser_red#" plus unix seconds,
        // encrypted like the walk claim.
        if (getActivity() == null) {
            return;
        }
        NewHandRewardZZBRequest request = new NewHandRewardZZBRequest();
        request.setData(EncryptUtils.encrypt(AES.decodeData(
                SpUtils.getString(MyApplication.getAppContext(), "SP_URL_USERPIC", ""),
                "YOUR_AES_KEY"),
                new StringBuffer()
                        .append("newuser_red")
                        .append("#")
                        .append(System.currentTimeMillis() / 1000)
                        .toString()));
        String jsonData = JSON.toJSONString(request);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.NEW_HAND_REWARD);
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonData);

        HttpClient.getInstance().post(getActivity(), params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                // A network failure still moves on to the guide dialog.
                showGuideDialog();
            }

            @Override
            public void onSuccess(String result) {
                NewHandReceiveZZBResponse response = new Gson().fromJson(result, NewHandReceiveZZBResponse.class);
                // Success shows the received dialog, and only its confirm leads to the guide;
                // cancel or close there, or a refusal below, shows no guide dialog.
                if (response != null && response.getRet_code() == 1 && getActivity() != null) {
                    String desc = response.getRemark();
                    NewHandReceivedDialog dialog = new NewHandReceivedDialog(getActivity(), desc, new NewHandReceivedDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            showGuideDialog();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onClose() {

                        }
                    });
                    dialog.show();
                } else if (response != null) {
                    String errorDesc = response.getMsg_desc();
                    if (!TextUtils.isEmpty(errorDesc)) {
                        ToastUtils.show(errorDesc);
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initViews(View view) {
        hotActLayout = view.findViewById(R.id.ll_hotAct);
        scrollView = view.findViewById(R.id.scrollView);
        distanceView = view.findViewById(R.id.tv_walkDistance);
        timeView = view.findViewById(R.id.tv_walkTime);
        calorieView = view.findViewById(R.id.tv_walkCalorie);

        adRecyclerView = view.findViewById(R.id.rv_adAct);

        punchCardView = view.findViewById(R.id.iv_punchCard);
        punchCardView.setOnClickListener(this);

        // 设置线性布局管理器
        adRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no items.
        adAdapter = new AdActZZBAdapter(R.layout.item_ad_act_zzb, null, getActivity());
        adRecyclerView.setAdapter(adAdapter);

        leftTopTip = view.findViewById(R.id.tv_floatLeftTop);
        leftBottomTip = view.findViewById(R.id.tv_floatLeftBottom);
        rightTopTip = view.findViewById(R.id.tv_floatRightTop);
        rightBottomTip = view.findViewById(R.id.tv_floatRightBottom);

        // Read during onCreateView, before any layout pass, when a freshly inflated view reports a
        // top of 0; animateTip offsets translationY from these values.
        leftTopTop = leftTopTip.getTop();
        leftBottomTop = leftBottomTip.getTop();
        rightTopTop = rightTopTip.getTop();
        rightBottomTop = rightBottomTip.getTop();

        stepChangeCoinView = view.findViewById(R.id.tv_stepChangeCoin);

        leftTopTip.setOnClickListener(this);
        leftBottomTip.setOnClickListener(this);
        rightTopTip.setOnClickListener(this);
        rightBottomTip.setOnClickListener(this);
        stepChangeCoinView.setOnClickListener(this);

        stepNumView = view.findViewById(R.id.tv_step_num);
        adContainer = view.findViewById(R.id.fl_ad_container);

        loadAdSlot("homepage_redpackets_rewardvideo");

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据的逻辑
                checkGuideDialog();
                requestWalkSteps();
            }
        });
        checkGuideDialog();

        // Zero delay makes refreshRunnable send message 200 on the next loop, giving the first
        // step request.
        handler.postDelayed(refreshRunnable, 0);
        requestNewHandRewardInfo();
    }

    /**
     * Decides which opening dialog to show: network failure or isNewUserRed other than 1 leads to
     * the guide, a ret_code other than 1 shows neither.
     */
    private void requestNewHandRewardInfo() {
        if (getActivity() == null) {
            return;
        }
        MineInfoZZBRequest request = new MineInfoZZBRequest();

        String jsonData = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.NEW_HAND_REWARD_INFO);
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonData);

        HttpClient.getInstance().post(getActivity(), params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                showGuideDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.e("info", "NEW_HAND_REWARD_INFO=" + result);
                NewHandRewardInfoZZBResponse response = new Gson().fromJson(result, NewHandRewardInfoZZBResponse.class);
                if (response != null && response.getRet_code() == 1) {
                    if (getActivity() == null) {
                        return;
                    }
                    int isNewUserRed = response.getIsNewUserRed();
                    if (isNewUserRed == 1) {
                        // The new-user dialog is shown from handleMessage via message 211, with
                        // the server's remark as its text.
                        Message message = new Message();
                        message.what = 211;

                        String desc = response.getRemark();
                        message.obj = desc;
                        handler.sendMessage(message);
                    } else {
                        showGuideDialog();
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts message 200 and reschedules itself. Polling continues until onHiddenChanged or
     * onDestroyView removes it.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 在这里处理定时刷新任务的逻辑
            handler.sendEmptyMessage(200);
            // Message 200 goes out at once and the next run comes refreshInterval later, so a
            // visible tab polls every 30 s.
            handler.postDelayed(this, refreshInterval);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 200:
                    // Requests stop while the server reports four or more packets, matching the
                    // four slots, but the runnable keeps rescheduling; for example at count 4 each
                    // tick is ignored until a pull-to-refresh lowers it.
                    if (redPacketCount < 4) {
                        requestWalkSteps();
                    }
                    break;
                // Carries the remark string set in requestNewHandRewardInfo.
                case 211:
                    String desc = (String) msg.obj;
                    showNewUserRedDialog(desc);
                    break;
            }


        }
    };

    /**
     * Asked by MainZZBActivity.handleFragmentBack whether the walk tab used the back key. It keeps
     * nothing of its own to close (its dialogs take the key themselves), so it never does.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Returns the pending field, which starts false.
     */
    public boolean isPending() {
        return pending;
    }

    private void loadAdSlot(String adSlot) {
    }

    /**
     * All five tappable reward views switch together, so one claim in progress blocks every other
     * tip.
     */
    private void setTipsClickable(boolean clickable) {
        leftTopTip.setClickable(clickable);
        leftBottomTip.setClickable(clickable);
        rightTopTip.setClickable(clickable);
        rightBottomTip.setClickable(clickable);
        stepChangeCoinView.setClickable(clickable);
    }
}
