/*
 * Tests for the morning and evening punch card. A user logs in before each test. open sets the
 * local time, builds the activity and waits until the award button has text, which shows the page
 * load has been applied. Clicks, sticky PunchCardShareZZBEvent posts and poster intents move the
 * card through its statuses, read from morningStatus and nightStatus. Rewards are checked through
 * the RewardAdDialog and the user's coins in backend state, and requests counts the calls made to
 * one backend path.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalredex.backend.AchieveRoutes;
import com.jalredex.backend.State;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.PunchCardShareZZBEvent;
import com.jalredex.zouzoubu.entitys.PunchCardZZBInfo;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.core.ui.dialog.RewardAdDialog;
import app.common.core.utils.SpUtils;

/**
 * The morning and evening punch card. Each test sets the local time of day it needs (the app and
 * the backend stand-in both read the time through Calendar).
 */
public class PunchCardZZBActivityTest extends AchieveTestBase {

    /**
     * The logged-in user's backend record, whose coins show what was awarded.
     */
    private State.User user;
    /**
     * Kept so that a test can destroy the screen and open it again.
     */
    private ActivityController<PunchCardZZBActivity> controller;
    private PunchCardZZBActivity activity;

    @Before
    public void logIn() throws Exception {
        user = loggedInUser("小张");
    }

    /**
     * The time must be set before the build, because the page reads it on load.
     */
    private void open(int hour, int minute) {
        localTime(hour, minute);
        controller = Robolectric.buildActivity(PunchCardZZBActivity.class).setup();
        activity = controller.get();
        // An empty award label means the page data has not arrived yet.
        waitUntil(() -> activity.tvDoubleAward.getText().length() > 0);
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Counts every request recorded so far for that path, across all screens in the test.
     */
    private long requests(String path) {
        return backend.received.stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * Polls until a RewardAdDialog is the latest dialog, because the award arrives off the test
     * thread.
     */
    private Dialog rewardShown() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        return ShadowDialog.getLatestDialog();
    }

    private String rewardTitle(Dialog dialog) {
        return text(dialog.findViewById(R.id.tv_rewardTitle));
    }

    @Test
    public void aMorningPunchIsSharedAndRewarded() {
        open(6, 30);
        // At 6:30 the morning window is open, and the button offers the 30-coin punch.
        assertEquals("早起打卡+30", text(activity.tvDoubleAward));
        assertEquals("6:30", text(activity.tvTime));
        activity.tvDoubleAward.performClick();
        Intent poster = shadowOf(activity).getNextStartedActivity();
        // A second read returns null, so the click started exactly one poster.
        assertNull("one poster only", shadowOf(activity).getNextStartedActivity());
        assertTrue(poster.getBooleanExtra("isShare", false));
        assertEquals(1, ((PunchCardZZBInfo) poster.getSerializableExtra("punchCardInfo")).getActionType());

        // The storage permission is granted so the share page can go on to the share dialog.
        shadowOf(MyApplication.getSingleton()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PunchCardSelectBgZZBActivity> share = Robolectric.buildActivity(PunchCardSelectBgZZBActivity.class, poster).setup();
        assertEquals("分享即可打卡成功", text(share.get().shareText));
        share.get().shareLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shareWechat).performClick();
        // Exactly one share was sent to WeChat.
        assertEquals(1, sentToWeChat.size());
        share.pause().stop();
        // Stopping and restarting the share page, as when returning from WeChat, makes it finish.
        share.restart().resume();
        assertTrue(share.get().isFinishing());

        Dialog reward = rewardShown();
        assertEquals("打卡成功", rewardTitle(reward));
        // The punch awards 30 coins and moves the morning status to 3.
        assertEquals(30, user.coins);
        waitUntil(() -> activity.morningStatus == 3);
        assertEquals("长按图片分享给好友", text(activity.tvNotice));
        assertEquals(View.GONE, activity.tvDoubleAward.getVisibility());
    }

    @Test
    public void aMissedPunchIsMadeUpBySharingOrByAVideo() {
        open(10, 30);
        // At 10:30 the morning window has passed, so the button offers a make-up punch.
        assertEquals("补卡+30", text(activity.tvDoubleAward));
        assertEquals("09:00", text(activity.tvTime));
        activity.tvDoubleAward.performClick();
        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, ((PunchCardZZBInfo) poster.getSerializableExtra("punchCardInfo")).getActionType());
        // Opening the poster alone sends no award request.
        assertEquals(0, requests(AppZZBUrl.PUNCH_CARD_AWARD));
        controller.pause().stop().destroy();

        // With video make-up turned on in the backend, the second opening at the same time rewards
        // on the click alone.
        backend.state.area(AchieveRoutes.Data.class).makeUpByVideo = true;
        open(10, 30);
        activity.tvDoubleAward.performClick();
        assertEquals("补卡成功", rewardTitle(rewardShown()));
        // No poster is started on this path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitUntil(() -> activity.morningStatus == 3);
        assertEquals(30, user.coins);
    }

    @Test
    public void anEveningPunchIsDoubledByAVideoInReviewMode() {
        SpUtils.putInt(MyApplication.getSingleton(), "SP_IS_ANALYZE", 1);
        open(21, 30);
        // ivRightIcon switches the card to the evening punch.
        activity.ivRightIcon.performClick();
        assertEquals("早睡打卡", text(activity.tvTitle));
        assertEquals("早睡打卡+20", text(activity.tvDoubleAward));
        // Share event value 3 completes the evening punch; the reward dialog appears and is
        // dismissed.
        EventBus.getDefault().postSticky(new PunchCardShareZZBEvent(3));
        rewardShown().dismiss();
        waitUntil(() -> activity.nightStatus == 3);
        assertEquals("领取双倍奖励", text(activity.tvDoubleAward));
        assertEquals(View.VISIBLE, activity.tvDoubleAward.getVisibility());

        activity.tvDoubleAward.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("双倍奖励", rewardTitle(rewardShown()));
        // Doubling the 20-coin evening punch gives 20 + 20 = 40 coins.
        assertEquals(40, user.coins);
        // doubled: the card counts down to the next morning punch
        waitUntil(() -> text(activity.tvDoubleAward).matches("距离早起打卡 07:(29:\\d\\d|30:00)"));
        // After doubling, the evening status returns to 0.
        assertEquals(0, activity.nightStatus);
    }

    @Test
    public void beforeEachWindowTheCardCountsDown() {
        open(4, 0);
        waitUntil(() -> text(activity.tvDoubleAward).startsWith("距离早起打卡 0"));
        // At 4:00 the morning window opens in 1:00:00, or 0:59:5x once the countdown has ticked.
        assertTrue(text(activity.tvDoubleAward).matches("距离早起打卡 0(0:59:5\\d|1:00:00)"));
        assertEquals("05:00", text(activity.tvTime));
        activity.tvDoubleAward.performClick();
        // Clicking before the window opens starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.ivRightIcon.performClick();
        waitUntil(() -> text(activity.tvDoubleAward).startsWith("距离早睡打卡 1"));
        // From 4:00 to the 20:00 evening window is 16:00:00, or 15:59:5x after ticks.
        assertTrue(text(activity.tvDoubleAward).matches("距离早睡打卡 1(5:59:5\\d|6:00:00)"));
        assertEquals("20:00", text(activity.tvTime));
        assertEquals("早睡打卡 20:00-23:00", text(activity.tvNotice));
    }

    @Test
    public void afterTheEveningWindowItIsAMakeUp() {
        open(23, 30);
        activity.ivRightIcon.performClick();
        assertEquals("补卡+20", text(activity.tvDoubleAward));
        assertEquals("23:00", text(activity.tvTime));
        // At 23:30 the evening window (20:00-23:00) has closed, so nightStatus is 2 and the button
        // offers a make-up.
        assertEquals(2, activity.nightStatus);
    }

    @Test
    public void thePunchButtonShowsAgainAfterThePunchedMorningHidIt() {
        open(6, 30);
        // Share event value 1 completes the morning punch, which hides the button.
        EventBus.getDefault().postSticky(new PunchCardShareZZBEvent(1));
        rewardShown();
        waitUntil(() -> activity.tvDoubleAward.getVisibility() == View.GONE);
        activity.ivRightIcon.performClick();
        // The evening card, still unpunched with status 0, shows its own button.
        assertEquals(View.VISIBLE, activity.tvDoubleAward.getVisibility());
        assertEquals(0, activity.nightStatus);
    }

    @Test
    public void aCountdownThatEndsOpensTheWindow() {
        open(4, 59);
        // At 4:59 the morning window is still closed (status 0).
        assertEquals(0, activity.morningStatus);
        // a minute passes: the clock reads 05:00 and the card's countdown ends
        localTime(5, 0);
        // 61 seconds of looper time let the countdown reach zero against the new clock.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        waitUntil(() -> activity.morningStatus == 1);
        assertEquals("早起打卡+30", text(activity.tvDoubleAward));
    }

    @Test
    public void aMorningDoubledInTheEveningDoesNotReloadForever() {
        SpUtils.putInt(MyApplication.getSingleton(), "SP_IS_ANALYZE", 1);
        open(21, 0);
        // At 21:00, share event value 2 completes the morning punch (morningStatus 3).
        EventBus.getDefault().postSticky(new PunchCardShareZZBEvent(2));
        rewardShown().dismiss();
        waitUntil(() -> activity.morningStatus == 3);
        activity.tvDoubleAward.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("双倍奖励", rewardTitle(rewardShown()));
        // Doubling moves the morning status to 0 while the evening window is open.
        waitUntil(() -> activity.morningStatus == 0);
        // No further page loads are recorded during one more second, so the status change does not
        // start a reload loop.
        long loads = requests(AppZZBUrl.PUNCH_CARD_PAGE);
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(loads, requests(AppZZBUrl.PUNCH_CARD_PAGE));
    }

    @Test
    public void theCardOpensThePosterOnceForEachAction() {
        // At 7:00 the morning window is open.
        open(7, 0);
        activity.tvChangeBg.performClick();
        // tvChangeBg starts exactly one background-mode poster, carrying action type 1 and a
        // morning card.
        Intent background = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(background.getBooleanExtra("isShare", true));
        PunchCardZZBInfo info = (PunchCardZZBInfo) background.getSerializableExtra("punchCardInfo");
        assertEquals(1, info.getActionType());
        assertTrue(info.isMorning());
        // A long click on the card starts a share-mode poster with action type 0.
        activity.cvContent.performLongClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getBooleanExtra("isShare", false));
        assertEquals(0, ((PunchCardZZBInfo) share.getSerializableExtra("punchCardInfo")).getActionType());
    }

    @Test
    public void aFailedLoadStillOpensThePosterWithoutData() {
        backend.state.area(AchieveRoutes.Data.class).emptyPunchPage = true;
        // open is not used here, because an empty page may never fill the award label.
        activity = Robolectric.buildActivity(PunchCardZZBActivity.class).setup().get();
        // The test waits for the single page request, then half a second more, so the failed load
        // has been handled.
        waitUntil(() -> requests(AppZZBUrl.PUNCH_CARD_PAGE) == 1);
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        activity.tvChangeBg.performClick();
        Intent background = shadowOf(activity).getNextStartedActivity();
        assertFalse(background.getBooleanExtra("isShare", true));
        // The poster still opens from the failed load, with no page data.
        assertNull(((PunchCardZZBInfo) background.getSerializableExtra("punchCardInfo")).getData());
        activity.cvContent.performLongClick();
        // A long click on the card still starts a share-mode poster.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isShare", false));
    }
}
