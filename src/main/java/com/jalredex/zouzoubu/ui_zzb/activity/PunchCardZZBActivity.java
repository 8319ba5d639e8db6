/*
 * Shows a daily morning check-in card (05:00–09:00) and night check-in card (20:00–23:00) and
 * collects coins for them. On creation it reads the clock, fetches the card state from the server,
 * and lets updateView choose a status for the visible half from the time of day and the server
 * flags. That render also sets the button and may start a countdown that fetches again when it
 * ends. Button taps open the punch page or play a reward video, and the sticky events that come
 * back start a reward request whose success fetches the page again. The time fields, response,
 * isMorning and both status ints are shared by every step.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.common.core.ui.dialog.RewardAdDialog;
import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.RewardVideoHelper;
import app.common.core.utils.SignUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;
import app.common.core.utils.EncryptUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.PunchCardShareZZBEvent;
import com.jalredex.zouzoubu.entitys.PunchCardZZBInfo;
import com.jalredex.zouzoubu.entitys.RewardVideoPlayedZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.CommonRequestData;
import com.jalredex.zouzoubu.net_zzb.requests.MineInfoZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.PunchCardRewardZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.RewardVideoDoubleZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.PunchCardZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.RewardZZBResponse;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

//打卡
public class PunchCardZZBActivity extends BaseActivity {

    public CardView cvContent;
    public ImageView ivBack;
    public ImageView ivRightIcon;
    public TextView tvTitle;
    public TextView tvUserNameHello;
    public TextView tvDate;
    public ImageView ivBgPic;
    public TextView tvChangeBg;
    public ImageView ivPunchCardDes;
    public ImageView ivHeaderBg;
    public TextView tvTime;
    public TextView tvDayAll;
    public TextView tvDoubleAward;
    public TextView tvTodayMotto;
    public TextView tvNotice;
    public TextView tvTimeDes;
    /**
     * Replaced with a new buffer on every formatTime call, so it only ever holds the most recently
     * formatted countdown.
     */
    public StringBuffer sb;

    /**
     * Snapshot of the clock taken by initTime; month is stored 1-based (1–12), unlike
     * Calendar.MONTH.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * Selects which half of the response updateView renders and which reward type (11 morning, 12
     * night) the buttons use; flipped only by the iv_rightIcon tap.
     */
    public boolean isMorning = true;
    public String week;
    //记录当前的状态   0--未开始；1--打卡开始中；2--补卡；3--双倍领取
    public int morningStatus = 0;
    /**
     * Same encoding as morningStatus but for the night card; updateView sets only the status of
     * the visible half, so the hidden half keeps whatever value it last had.
     */
    public int nightStatus = 0;
    /**
     * Overwritten by every successful HTTP reply, before its ret_code is checked; null until the
     * first reply, which is why the click and navigation paths test it.
     */
    public PunchCardZZBResponse response;
    /**
     * Time shown in tvTime, either a window boundary, the current hour:minute or the server's
     * clock time; it is copied into PunchCardZZBInfo when the punch page opens.
     */
    public String timeText = "";
    /**
     * Day of year modulo 17, so 0–16; for example day 40 gives 6. It indexes the background arrays
     * and is passed on as picPoi.
     */
    public int picPosition;

    /**
     * Today at 05:00:00 in epoch milliseconds; only the hour, minute and second are set, so the
     * millisecond part of the current time is kept.
     */
    public long todayMorningTime;
    public long nextMorningTime;//第二天5点的时间戳
    public long todayNightTime;//今天20点的时间戳

    //传递空间打卡页面的类型
    public static final int PUNCH_TYPE_NONE = 0;
    /**
     * Action types passed to the punch page in PunchCardZZBInfo and handed back in
     * PunchCardShareZZBEvent, where morning and morning make-up both claim type 11 and the night
     * pair claims type 12.
     */
    public static final int PUNCH_TYPE_MORNING = 1;
    public static final int PUNCH_TYPE_MORNING_MAKE_UP = 2;
    public static final int PUNCH_TYPE_NIGHT = 3;
    public static final int PUNCH_TYPE_NIGHT_MAKE_UP = 4;

    /**
     * Both timers are cancelled on a card toggle and in onDestroy; onFinish of either one calls
     * requestPunchCard.
     */
    public CountDownTimer morningTimer;//早起倒计时定时器
    public CountDownTimer nightTimer;//早睡倒计时定时器
    //SP_IS_ANALYZE 为 0 时隐藏双倍领取按钮
    public final boolean hideDoubleAward = SpUtils.getInt(MyApplication.getSingleton(), "SP_IS_ANALYZE", 0) == 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_card_zzb);
        // initTime must run before requestPunchCard, because updateView reads hour, minute and the
        // three timestamps. Each reload reads the clock again before updateView.
        initTime();
        initViews();
        requestPunchCard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown would otherwise keep ticking and reload the page after the screen is gone.
        if (morningTimer!=null){
            morningTimer.cancel();
        }
        if (nightTimer!=null){
            nightTimer.cancel();
        }
    }

    @Override
    public boolean isRegEventBus() {
        return true;
    }

    /**
     * Sticky, so an event posted while this screen was not receiving is still delivered once it
     * is. It is removed after handling so it is not delivered again. Gold and sign are taken from
     * the current response's morning or night block, and the relation id is the type itself (11L
     * or 12L).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPunchCardShareEvent(PunchCardShareZZBEvent event) {
        switch (event.getActionType()) {
            case PUNCH_TYPE_MORNING: //早起打卡
            case PUNCH_TYPE_MORNING_MAKE_UP: //早起补卡
                requestPunchReward(11,response.getData().getMorning().getGold(),
                        response.getData().getMorning().getSign(),11L);
                break;
            case PUNCH_TYPE_NIGHT: //早睡打卡
            case PUNCH_TYPE_NIGHT_MAKE_UP://早睡补卡
               requestPunchReward(12,response.getData().getNight().getGold(),
                        response.getData().getNight().getSign(),12L);
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 打卡看视频回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRewardVideoPlayedEvent(RewardVideoPlayedZZBEvent event) {
        // Type matches the value given to playRewardVideo in onClick (11 morning, 12 night). If
        // the server still reports isclock "0", the video served as the make-up path and claims
        // the check-in reward; otherwise it claims the double reward. Profit, sign and relation id
        // come from the event.
        switch (event.getType()){
            case 11:
                if ("0".equals(response.getData().getMorning().getIsclock())){//未打卡时
                    requestPunchReward(11,event.getProfit(),event.getSign(),event.getRelationid());
                }else {//双倍领取奖励
                    requestDoubleReward(11,event.getProfit(),event.getSign(),event.getRelationid());
                }
                break;
            case 12:
                if ("0".equals(response.getData().getNight().getIsclock())){//未打卡时
                    requestPunchReward(12,event.getProfit(),event.getSign(),event.getRelationid());
                }else {//双倍领取奖励
                    requestDoubleReward(12,event.getProfit(),event.getSign(),event.getRelationid());
                }
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Refreshes every clock-derived field: date parts, weekday text, background index and the
     * three target timestamps used by the countdowns.
     */
    private void initTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        this.year = year;
        int month = c.get(Calendar.MONTH);//阳历从0-11 故而要+1
        this.month = month + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);//本日期是几号
        this.day = day;
        int hour = c.get(Calendar.HOUR_OF_DAY);//24小时制
        this.hour = hour;
        int minute = c.get(Calendar.MINUTE);
        this.minute = minute;
        int second = c.get(Calendar.SECOND);
        this.second = second;

        // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday; each number is replaced
        // by the matching Chinese weekday character.
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        week = "星期" + mWay;

        Log.e("setUiData", "Calendar获取当前日期" + this.year + "年" + this.month + "月" + this.day + "日" + hour + ":" + minute + ":" + second);

        picPosition = c.get(Calendar.DAY_OF_YEAR) % 17;

        // Adding one day before setting 05:00:00 lets Calendar roll over month and year, so on Dec
        // 31 this gives Jan 1 at 05:00.
        Calendar nextMorning = Calendar.getInstance();
        nextMorning.add(Calendar.DAY_OF_YEAR, 1);
        nextMorning.set(Calendar.HOUR_OF_DAY, 5);
        nextMorning.set(Calendar.MINUTE, 0);
        nextMorning.set(Calendar.SECOND, 0);
        nextMorningTime = nextMorning.getTimeInMillis();

        // This may already be in the past; updateView only counts down to it when the current
        // minute-of-day is below 300.
        Calendar todayMorning = Calendar.getInstance();
        todayMorning.set(Calendar.HOUR_OF_DAY, 5);
        todayMorning.set(Calendar.MINUTE, 0);
        todayMorning.set(Calendar.SECOND, 0);
        todayMorningTime = todayMorning.getTimeInMillis();

        Calendar todayNight = Calendar.getInstance();
        todayNight.set(Calendar.HOUR_OF_DAY, 20);
        todayNight.set(Calendar.MINUTE, 0);
        todayNight.set(Calendar.SECOND, 0);
        todayNightTime = todayNight.getTimeInMillis();
    }
    private void initViews() {
        cvContent = findViewById(R.id.cv_content);
        // A long press always opens the tip-style punch page with PUNCH_TYPE_NONE, whatever the
        // current status, matching the share hint set once the card is clocked.
        cvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                openPunchPageWithTip(PUNCH_TYPE_NONE);
                return true;
            }
        });
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRightIcon = findViewById(R.id.iv_rightIcon);
        ivRightIcon.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvUserNameHello = findViewById(R.id.tv_userNameHello);
        tvDate = findViewById(R.id.tv_date);
        ivBgPic = findViewById(R.id.iv_bgPic);
        tvChangeBg = findViewById(R.id.tv_changeBg);
        tvChangeBg.setOnClickListener(this);
        ivPunchCardDes = findViewById(R.id.iv_punchCardDes);
        ivHeaderBg = findViewById(R.id.iv_headerBg);
        tvTime = findViewById(R.id.tv_time);
        tvDayAll = findViewById(R.id.tv_dayAll);
        tvDoubleAward = findViewById(R.id.tv_doubleAward);
        tvDoubleAward.setOnClickListener(this);
        tvTodayMotto = findViewById(R.id.tv_todayMotto);
        tvNotice = findViewById(R.id.tv_notice);
        tvTimeDes = findViewById(R.id.tv_timeDes);
    }

    /**
     * Packs the current time snapshot, card side, shown time, weekday, background index and action
     * type into PunchCardZZBInfo and opens the plain punch page; data is null if no reply has
     * arrived yet.
     */
    private void navigateToPunchPage(int actionType) {
        PunchCardZZBInfo cardInfo = new PunchCardZZBInfo();
        cardInfo.setYear(year);
        cardInfo.setMonth(month);
        cardInfo.setDay(day);
        cardInfo.setHour(hour);
        cardInfo.setMinute(minute);
        cardInfo.setSecond(second);
        cardInfo.setMorning(isMorning);
        cardInfo.setTime(timeText);
        cardInfo.setWeek(week);
        cardInfo.setData(response != null ? response.getData() : null);
        cardInfo.setActionType(actionType);
        cardInfo.setPicPoi(picPosition);
        PageRouter.getInstance().toPunchCard(PunchCardZZBActivity.this, cardInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_changeBg:
                // Status 1 opens the check-in action and 2 the make-up action; 0 and 3 both fall
                // to the default and open the page with no action.
                if (isMorning) {
                    switch (morningStatus) {
                        //0--未开始；1--打卡开始中；2--补卡
                        case 1:
                            navigateToPunchPage(PUNCH_TYPE_MORNING);
                            break;
                        case 2:
                            navigateToPunchPage(PUNCH_TYPE_MORNING_MAKE_UP);
                            break;
                        case 0://未开始
                        default:
                            navigateToPunchPage(PUNCH_TYPE_NONE);
                            break;
                    }

                } else {
                    switch (nightStatus) {
                        case 1:
                            navigateToPunchPage(PUNCH_TYPE_NIGHT);
                            break;
                        case 2:
                            navigateToPunchPage(PUNCH_TYPE_NIGHT_MAKE_UP);
                            break;
                        case 0://未开始
                        default:
                            navigateToPunchPage(PUNCH_TYPE_NONE);
                            break;
                    }
                }
                break;
            case R.id.tv_doubleAward:
                // Status 1 opens the tip page for checking in. Status 2 either plays the video
                // directly or opens the tip page for make-up, and 3 plays the video for the double
                // award. Status 0 means a countdown is showing, so the tap does nothing.
                if (isMorning) {
                    switch (morningStatus) {
                        case 1:
                            openPunchPageWithTip(PUNCH_TYPE_MORNING);
                            break;
                        case 2:
                            // When bukacondition is "1" the tip page is skipped and the video
                            // plays at once; its result comes back through
                            // onRewardVideoPlayedEvent, where isclock "0" routes it to
                            // requestPunchReward.
                            if (null!=response&&"1".equals(response.getData().getMorning().getBukacondition())){
                                //打卡补卡页面，直接去看广告
                                RewardVideoHelper.getInstance().playRewardVideo(PunchCardZZBActivity.this, 11, null);
                            }else {
                                openPunchPageWithTip(PUNCH_TYPE_MORNING_MAKE_UP);
                            }
                            break;
                        case 3:
                            //双倍领取
                            Log.e(TAG, "onClick: 9999==============");
                            // In status 3 isclock is not "0", so the returning video event is
                            // routed to requestDoubleReward.
                            RewardVideoHelper.getInstance().playRewardVideo(PunchCardZZBActivity.this, 11, null);
                            break;
                        case 0://未开始
                        default:
                            break;
                    }

                } else {
                    switch (nightStatus) {
                        case 1:
                            openPunchPageWithTip(PUNCH_TYPE_NIGHT);
                            break;
                        case 2:
                            // Same rule as the morning make-up case, with type 12 for the night
                            // card.
                            if (null!=response&&"1".equals(response.getData().getNight().getBukacondition())){
                                //打卡补卡页面，直接去看广告
                                RewardVideoHelper.getInstance().playRewardVideo(PunchCardZZBActivity.this, 12, null);
                            }else {
                                openPunchPageWithTip(PUNCH_TYPE_NIGHT_MAKE_UP);
                            }
                            break;
                        case 3:
                            //双倍领取
                            RewardVideoHelper.getInstance().playRewardVideo(PunchCardZZBActivity.this, 12, null);
                            break;
                        case 0://未开始
                        default:
                            break;
                    }

                }
                break;
            case R.id.iv_rightIcon:
                // Timers are cancelled first because updateView may start new ones for the other
                // card and overwrite these references.
                if (morningTimer!=null){
                    morningTimer.cancel();
                }
                if (nightTimer!=null){
                    nightTimer.cancel();
                }
                //切换页面，不要重复去走任务，直接切换即可
                if (isMorning) {
                    isMorning = false;
                } else {
                    isMorning = true;
                }
                // The toggle re-renders from the cached reply without a network call; with no
                // reply yet only the flag flips.
                if (response != null) {
                    updateView();
                }
                break;
            default:
        }
    }

    /**
     * Posts an empty MineInfoZZBRequest wrapped in CommonRequestData, signing its incb part into
     * the sppid header. Called from onCreate, from every countdown's onFinish and after each
     * successful reward claim. A failure is only logged, so the page keeps its previous state.
     */
    private void requestPunchCard() {
        MineInfoZZBRequest data = new MineInfoZZBRequest();
        CommonRequestData<MineInfoZZBRequest> baseRequest = new CommonRequestData();
        baseRequest.setData(data);
        String toJson = new Gson().toJson(baseRequest);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.PUNCH_CARD_PAGE);
        params.addHeader("sppid", SignUtils.sign(baseRequest.getIncb()));
        params.setBodyContentType("application/json");
        params.setBodyContent(toJson);
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("早晚打卡", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Log.e("早晚打卡", "onSuccess: ==========================" + result);
                response = new Gson().fromJson(result, PunchCardZZBResponse.class);
                if (response != null && "ok".equals(response.getRet_code())) {
                    // The clock is re-read here because reloads triggered by timers or rewards
                    // happen later than onCreate, and updateView compares against hour, minute and
                    // the timestamps.
                    initTime();
                    updateView();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Each half follows the same tree. If not clocked, the time before the window shows a
     * countdown (status 0), inside the window it offers check-in (1), and after it offers make-up
     * (2). If clocked, a double award not yet taken gives status 3; once taken, a countdown to the
     * next window runs (status 0).
     */
    private void updateView() {
        tvDate.setText(year + "." + month + "." + day);
        // Each background array must hold at least 17 entries, because picPosition ranges over
        // 0–16.
        ivBgPic.setImageResource((isMorning ? PunchCardSelectBgZZBActivity.MORNING_BGS : PunchCardSelectBgZZBActivity.NIGHT_BGS)[picPosition]);
        // Reset on every render because a previous status-3 render may have set the button GONE.
        tvDoubleAward.setVisibility(View.VISIBLE);
        if (isMorning) {
            ivRightIcon.setImageResource(R.drawable.punch_card_moning_icon_zzb);
            ivHeaderBg.setImageResource(R.drawable.punch_card_moning_header_bg_zzb);
            tvTitle.setText("早起打卡");
            tvTimeDes.setText("今日早起");
            tvUserNameHello.setText(UserUtils.getUserName() + "，早上好");
            ivPunchCardDes.setImageResource(R.drawable.punch_card_moning_des_zzb);
            tvDayAll.setText(response.getData().getMorning().getDay() + "");
            tvTodayMotto.setText(response.getData().getMorning().getDesc());
            if ("0".equals(response.getData().getMorning().getIsclock())) {
                //0没有打卡
                tvNotice.setText("早起打卡 05:00-09:00");

                //当前时间(分钟)
                int curTime = hour * 60 + minute;
                if (curTime < 300) {
                    timeText = "05:00";
                    tvTime.setText(timeText);
                    //当前时间到早晨5点的时间差
                    long curTimeToTarget = todayMorningTime - System.currentTimeMillis();
                    // With one second or less left, the reload is requested straight away instead
                    // of starting a timer.
                    if (curTimeToTarget > 1000) {
                        morningTimer = new CountDownTimer(curTimeToTarget, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDoubleAward.setText("距离早起打卡 " + formatTime(millisUntilFinished));
                                tvDoubleAward.setTextColor(Color.parseColor("#FFFFFF"));
                                tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_cannot_punch_cricle_zzb);
                            }

                            @Override
                            public void onFinish() {
                                requestPunchCard();
                            }
                        };
                        morningTimer.start();
                    }else {
                        requestPunchCard();
                    }
                    // Status 0 makes a tap on the double-award button do nothing while the
                    // countdown shows.
                    morningStatus = 0;//未开始
                } else if (300 <= curTime && curTime <= 9 * 60) {
                    timeText = hour + ":" + minute;
                    tvTime.setText(timeText);
                    tvDoubleAward.setText("早起打卡+" + response.getData().getMorning().getGold());
                    tvDoubleAward.setTextColor(Color.parseColor("#833C00"));
                    tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_color_cricle_zzb);
                    //5点到9点时间的状态
                    morningStatus = 1;//开始打卡
                } else {
                    timeText = "09:00";
                    tvTime.setText(timeText);
                    tvDoubleAward.setText("补卡+" + response.getData().getMorning().getGold());
                    tvDoubleAward.setTextColor(Color.parseColor("#833C00"));
                    tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_color_cricle_zzb);
                    //补卡状态
                    morningStatus = 2;//补卡
                }
            } else {
                // Once clocked, the time shown is the server's recorded clock time, not the device
                // clock.
                timeText = response.getData().getMorning().getClocktime();
                tvTime.setText(timeText);
                tvNotice.setText("长按图片分享给好友");

                if ("0".equals(response.getData().getMorning().getIsdouble())) {
                    //0未领取双倍奖励
                    tvDoubleAward.setText("领取双倍奖励");
                    tvDoubleAward.setTextColor(Color.parseColor("#833C00"));
                    tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_color_cricle_zzb);
                    //双倍领取状态
                    morningStatus = 3;//双倍领取
                    if (hideDoubleAward){
                        tvDoubleAward.setVisibility(View.GONE);
                    }
                } else {
                    //1已经领取双倍奖励
                    //计算到今天20点的时间差
                    long temp = todayNightTime - System.currentTimeMillis();
                    if (temp>1000){
                        nightTimer = new CountDownTimer(temp, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDoubleAward.setText("距离早睡打卡 " + formatTime(millisUntilFinished));
                                tvDoubleAward.setTextColor(Color.parseColor("#FFFFFF"));
                                tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_cannot_punch_cricle_zzb);
                            }

                            @Override
                            public void onFinish() {
                                requestPunchCard();
                            }
                        };
                        nightTimer.start();
                    }else if (hour < 20) {
                        // from 20:00 on nothing is left to wait for on the morning card
                        requestPunchCard();
                    }
                    morningStatus = 0;//未开始
                }
            }
        } else {
            ivRightIcon.setImageResource(R.drawable.punch_card_eveing_icon_zzb);
            ivHeaderBg.setImageResource(R.drawable.punch_card_eveing_header_bg_zzb);
            tvTitle.setText("早睡打卡");
            tvTimeDes.setText("今日早睡");
            tvUserNameHello.setText(UserUtils.getUserName() + "，晚上好");
            ivPunchCardDes.setImageResource(R.drawable.punch_card_eveing_des_zzb);
            tvDayAll.setText(response.getData().getNight().getDay() + "");
            tvTodayMotto = findViewById(R.id.tv_todayMotto);
            tvTodayMotto.setText(response.getData().getNight().getDesc());
            if ("0".equals(response.getData().getNight().getIsclock())) {
                //0没有打卡
                tvNotice.setText("早睡打卡 20:00-23:00");

                //当前时间(分钟)
                int curTime = hour * 60 + minute;
                if (curTime < 20 * 60) {
                    timeText = "20:00";
                    tvTime.setText(timeText);
                    //当前时间到20点的时间差
                    long curTimeToTarget = todayNightTime - System.currentTimeMillis();
                    // As in the morning case, one second or less left means reload now rather than
                    // starting a timer.
                    if (curTimeToTarget > 1000) {
                        nightTimer = new CountDownTimer(curTimeToTarget, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDoubleAward.setText("距离早睡打卡 " + formatTime(millisUntilFinished));
                                tvDoubleAward.setTextColor(Color.parseColor("#FFFFFF"));
                                tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_cannot_punch_cricle_zzb);
                            }

                            @Override
                            public void onFinish() {
                                requestPunchCard();
                            }
                        };
                        nightTimer.start();
                    }else {
                        requestPunchCard();
                    }
                    nightStatus = 0;//未开始
                } else if ((20 * 60) <= curTime && curTime <= (23 * 60)) {
                    timeText = hour + ":" + minute;
                    tvTime.setText(timeText);
                    tvDoubleAward.setText("早睡打卡+" + response.getData().getNight().getGold());
                    tvDoubleAward.setTextColor(Color.parseColor("#833C00"));
                    tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_color_cricle_zzb);
                    //20点到23点时间的状态
                    nightStatus = 1;//开始打卡
                } else {
                    timeText = "23:00";
                    tvTime.setText(timeText);
                    tvDoubleAward.setText("补卡+" + response.getData().getNight().getGold());
                    tvDoubleAward.setTextColor(Color.parseColor("#833C00"));
                    tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_color_cricle_zzb);
                    //补卡状态
                    nightStatus = 2;//补卡
                }
            } else {
                timeText = response.getData().getNight().getClocktime();
                tvTime.setText(timeText);
                tvNotice.setText("长按图片分享给好友");

                if ("0".equals(response.getData().getNight().getIsdouble())) {
                    //0未领取双倍奖励
                    tvDoubleAward.setText("领取双倍奖励");
                    tvDoubleAward.setTextColor(Color.parseColor("#833C00"));
                    tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_color_cricle_zzb);
                    //双倍领取状态
                    nightStatus = 3;//双倍领取
                    if (hideDoubleAward){
                        tvDoubleAward.setVisibility(View.GONE);
                    }
                } else {
                    //1已经领取双倍奖励
                    //计算到第二天5点的时间差
                    long temp = nextMorningTime - System.currentTimeMillis();
                    if (temp>1000) {
                        morningTimer = new CountDownTimer(temp, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvDoubleAward.setText("距离早起打卡 " + formatTime(millisUntilFinished));
                                tvDoubleAward.setTextColor(Color.parseColor("#FFFFFF"));
                                tvDoubleAward.setBackgroundResource(R.drawable.bg_btn_cannot_punch_cricle_zzb);
                            }

                            @Override
                            public void onFinish() {
                                requestPunchCard();
                            }
                        };
                        morningTimer.start();
                    }else {
                        requestPunchCard();
                    }
                    nightStatus = 0;//未开始
                }
            }

        }
    }

    /**
     * 格式化时间差
     *
     * @param timeLong 时间差
     */
    private String formatTime(long timeLong) {
        // Turns milliseconds into HH:MM:SS with whole seconds truncated; hours are not wrapped at
        // 24. For example 3,723,500 ms gives 3723 s, which is 62 minutes 3 seconds, shown as
        // "01:02:03".
        long temp = timeLong / 1000;
        long second = temp % 60;
        long temp1 = temp / 60;

        long minute = temp1 % 60;
        long hour = temp1 / 60;
        sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0" + hour + ":");
        } else {
            sb.append(hour + ":");
        }

        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else {
            sb.append(minute + ":");
        }

        if (second < 10) {
            sb.append("0" + second);
        } else {
            sb.append(second);
        }

        return sb.toString();
    }

    /**
     * Builds the same PunchCardZZBInfo as navigateToPunchPage but opens the punch page through the
     * tip route.
     */
    private void openPunchPageWithTip(int actionType){
        PunchCardZZBInfo cardInfo = new PunchCardZZBInfo();
        cardInfo.setYear(year);
        cardInfo.setMonth(month);
        cardInfo.setDay(day);
        cardInfo.setHour(hour);
        cardInfo.setMinute(minute);
        cardInfo.setSecond(second);
        cardInfo.setMorning(isMorning);
        cardInfo.setTime(timeText);
        cardInfo.setWeek(week);
        cardInfo.setData(response != null ? response.getData() : null);
        cardInfo.setActionType(actionType);
        cardInfo.setPicPoi(picPosition);
        PageRouter.getInstance().toPunchCardWithTip(PunchCardZZBActivity.this, cardInfo);
    }

    /**
     * 打卡补卡 -- 请求接口 领取奖励
     */
    private void requestPunchReward(final int type,final int profit,final String sign,final long relationid) {
        // The type (11 or 12) is sent as a string position, together with the gold, sign and
        // relation id passed in and the orientation values held by the application object.
        PunchCardRewardZZBRequest data = new PunchCardRewardZZBRequest();
        data.setGold(profit);
        data.setSign(sign);
        data.setRelationid(relationid);
        data.setPosition(type + "");
        data.setxOrientation(MyApplication.getSingleton().getxOrientation());
        data.setyOrientation(MyApplication.getSingleton().getyOrientation());
        data.setzOrientation(MyApplication.getSingleton().getzOrientation());
        CommonRequestData<PunchCardRewardZZBRequest> baseRequest = new CommonRequestData();

        // spbid is the encrypted concatenation of user id, IPv4 address, the optime of the same
        // incb object that is signed into the header, a fixed string and the profit; changing any
        // part or its order changes the value.
        StringBuffer buffer = new StringBuffer();
        buffer.append(UserUtils.getUserId());
        buffer.append(NetworkUtils.getIPAddress(true));
        buffer.append(baseRequest.getIncb().getOptime());
        buffer.append("SIGN_KEY_PLACEHOLDER");
        buffer.append(profit);
        data.setSpbid(EncryptUtils.encrypt(buffer.toString()));

        baseRequest.setData(data);
        String toJson = new Gson().toJson(baseRequest);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.PUNCH_CARD_AWARD);
        params.addHeader("sppid", SignUtils.sign(baseRequest.getIncb()));
        params.setBodyContentType("application/json");
        params.setBodyContent(toJson);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("打卡奖励", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Log.e("打卡奖励", "onSuccess: ==========================" + result);
                RewardZZBResponse rewardResponse = new Gson().fromJson(result, RewardZZBResponse.class);
                // Success here is the integer ret_code 1, while the page request checks the string
                // "ok".
                if (rewardResponse != null && rewardResponse.getRet_code() == 1) {
                    // The dialog is skipped if the activity is closing, but the page is fetched
                    // again in either case so the status moves on.
                    if (!isFinishing()) {
                        RewardAdDialog rewardDialog = new RewardAdDialog(PunchCardZZBActivity.this, "", rewardResponse);
                        rewardDialog.show();
                    }
                    requestPunchCard();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 双倍奖励 看视频回调后 -- 请求接口 领取奖励
     */
    private void requestDoubleReward(final int position,final int gold,final String sign,final long relationid) {
        // Same request build as requestPunchReward, except position is sent as an int, gold
        // replaces profit in spbid, and the request goes to the double-reward endpoint.
        RewardVideoDoubleZZBRequest data = new RewardVideoDoubleZZBRequest();
        data.setGold(gold);
        data.setSign(sign);
        data.setRelationid(relationid);
        data.setPosition(position);
        data.setxOrientation(MyApplication.getSingleton().getxOrientation());
        data.setyOrientation(MyApplication.getSingleton().getyOrientation());
        data.setzOrientation(MyApplication.getSingleton().getzOrientation());
        CommonRequestData<RewardVideoDoubleZZBRequest> baseRequest = new CommonRequestData();

        StringBuffer buffer = new StringBuffer();
        buffer.append(UserUtils.getUserId());
        buffer.append(NetworkUtils.getIPAddress(true));
        buffer.append(baseRequest.getIncb().getOptime());
        buffer.append("SIGN_KEY_PLACEHOLDER");
        buffer.append(gold);
        data.setSpbid(EncryptUtils.encrypt(buffer.toString()));

        baseRequest.setData(data);
        String toJson = new Gson().toJson(baseRequest);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_GET_DOUBLE_REWARD);
        params.addHeader("sppid", SignUtils.sign(baseRequest.getIncb()));
        params.setBodyContentType("application/json");
        params.setBodyContent(toJson);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("打卡翻倍奖励", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Log.e("打卡翻倍奖励", "onSuccess: ==========================" + result);
                RewardZZBResponse rewardResponse = new Gson().fromJson(result, RewardZZBResponse.class);
                // On success the dialog shows the reward and the page is fetched again, which
                // moves the card from status 3 to the countdown state.
                if (rewardResponse != null && rewardResponse.getRet_code() == 1) {
                    if (!isFinishing()) {
                        RewardAdDialog rewardDialog = new RewardAdDialog(PunchCardZZBActivity.this, "", rewardResponse);
                        rewardDialog.show();
                    }
                    requestPunchCard();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
