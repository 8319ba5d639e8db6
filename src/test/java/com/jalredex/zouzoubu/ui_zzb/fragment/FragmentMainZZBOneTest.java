/*
 * Drives the walk tab fragment in a plain AppCompatActivity against the fake home routes. The
 * tests cover the step count and walk figures, the thirty-second refresh while shown, the floating
 * red packet slots and their claim through a reward video, turning steps into coins, the new-user
 * dialogs, and the way every reward leads a guest to login. The test subscribes itself to EventBus
 * to record SetStepZZBEvent posts. show() hands over the device count through both MyApplication
 * and a StepUpdateZZBEvent. Open slots are counted from the four SP_WALK_ keys the fragment
 * stores, dialogs are found through ShadowDialog, and requests through the backend's received
 * list.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalredex.backend.Backend;
import com.jalredex.backend.HomeRoutes;
import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.SetStepZZBEvent;
import com.jalredex.zouzoubu.entitys.StepUpdateZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.widgets.RedBagTipsZZBLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.core.ui.dialog.GuideDialog;
import app.common.core.ui.dialog.NewHandReceivedDialog;
import app.common.core.ui.dialog.NewUserRedDialog;
import app.common.core.ui.dialog.RewardAdDialog;
import app.common.core.ui.dialog.RewardVideoDialog;
import app.common.core.utils.SpUtils;

public class FragmentMainZZBOneTest extends AppTestBase {

    /**
     * The stored flags of the four slots. Each is 1 while its slot shows a packet, so their sum is
     * the number of open slots.
     */
    private static final String[] SLOT_KEYS = {"SP_WALK_LEFTTOP", "SP_WALK_LEFTBOTTOM", "SP_WALK_RIGHTTOP", "SP_WALK_RIGHTBOTTOM"};

    /**
     * Home area of the fake backend. Tests change its steps, packets and video skipping in place
     * before the fragment asks.
     */
    private HomeRoutes.Data home;
    private AppCompatActivity activity;
    private FragmentMainZZBOne fragment;
    /**
     * Step counts the fragment posted to raise the device count, as onSetStep records them.
     */
    private final List<Integer> setSteps = new ArrayList<>();

    @Subscribe
    public void onSetStep(SetStepZZBEvent event) {
        setSteps.add(event.getStep());
    }

    @Before
    public void setUp() {
        // animations off, as a device can have them: the tips' endless float would otherwise
        // move Robolectric's clock and with it the 30-second refresh
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // Fetched once per test; later changes to it are seen by the backend on its next answer.
        home = backend.state.area(HomeRoutes.Data.class);
        // Registering lets onSetStep hear the fragment's posts; tearDown unregisters so no earlier
        // test instance stays on the bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** A user who has had the new-user packet and the guide, so no onboarding dialog comes. */
    private State.User regularUser() throws Exception {
        State.User user = loggedInUser("walker");
        // The packet marked as received on the server and the guide marked as seen on the device
        // keep both onboarding dialogs away.
        home.walk(user).newUserReceived = true;
        SpUtils.putBoolean(MyApplication.getAppContext(), "isShowedGuideVideo", true);
        return user;
    }

    /** The walk tab in a plain activity, with the device's count handed over as MainZZBActivity does. */
    private void show(long deviceSteps) {
        // The sum is set before the fragment exists, so its first read already sees it; the event
        // then delivers the same count as an update.
        MyApplication.setmStepSum(deviceSteps);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new FragmentMainZZBOne();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        EventBus.getDefault().post(new StepUpdateZZBEvent(deviceSteps));
        // The field is set once the first walk info answer has arrived.
        waitUntil(() -> fragment.walkStepsResponse != null);
        if (SpUtils.getBoolean(activity, "isShowedGuideVideo", false)) {
            // the random slot shows once the guide is known to be done
            waitUntil(() -> fragment.guideVideoShowed);
            // A second load after the guide flag is seen gives that slot its chance to appear
            // before any test looks.
            pullToRefresh();
        }
    }

    private void pullToRefresh() {
        Object before = fragment.walkStepsResponse;
        // The listener is read from SwipeRefreshLayout's private field so a pull can be triggered
        // without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(fragment.refreshLayout, "mListener");
        listener.onRefresh();
        // The wait compares by identity, so any new answer ends it, even one with the same
        // content.
        waitUntil(() -> fragment.walkStepsResponse != before);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private int count(String path) {
        int n = 0;
        // A snapshot is iterated, so requests that arrive during the loop do not disturb it.
        for (Backend.Request request : new ArrayList<>(backend.received)) {
            n += path.equals(request.path) ? 1 : 0;
        }
        return n;
    }

    private Backend.Request last(String path) {
        Backend.Request found = null;
        for (Backend.Request request : new ArrayList<>(backend.received)) {
            // Keeps overwriting, so the result is the last matching request, or null if none
            // matched.
            found = path.equals(request.path) ? request : found;
        }
        return found;
    }

    private int openedSlots() {
        int n = 0;
        for (String key : SLOT_KEYS) {
            n += SpUtils.getInt(MyApplication.getAppContext(), key, 0);
        }
        return n;
    }

    private RedBagTipsZZBLayout visibleSlot() {
        // When several slots show, the one found first in this order is returned, and leftTop is
        // checked last.
        for (RedBagTipsZZBLayout tip : new RedBagTipsZZBLayout[]{fragment.leftBottomTip, fragment.rightTopTip, fragment.rightBottomTip, fragment.leftTopTip}) {
            if (tip.getVisibility() == View.VISIBLE) {
                return tip;
            }
        }
        return null;
    }

    /**
     * Maps a slot's view id to the type text its claim carries; any other id counts as
     * rightbottom.
     */
    private static String slotType(View tip) {
        switch (tip.getId()) {
            case R.id.tv_floatLeftTop:
                return "lefttop";
            case R.id.tv_floatLeftBottom:
                return "leftbottom";
            case R.id.tv_floatRightTop:
                return "righttop";
            default:
                return "rightbottom";
        }
    }

    private <T extends Dialog> T waitForDialog(Class<T> type) {
        // Both the type and isShowing are required, because the latest dialog may still be an
        // earlier one that was already closed.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling lets the work the click posted, such as the next dialog or request, start before
        // the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private String startedScreen() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTodaysStepsAndWalkInfoAndTakesTheLargerServerCount() throws Exception {
        State.User user = regularUser();
        show(1200);
        assertEquals("1200", text(R.id.tv_step_num));
        // The walk info request carries the device count in its work field.
        assertEquals(1200, last(AppZZBUrl.APP_WALK_INFO).num("work", -1));
        // At 1200 steps the figures match 0.0007 km, 0.01 minute and 0.04 calorie per step: 0.84,
        // 12 and 48.0. At 5000 steps the same rate gives 3.50.
        assertEquals("0.84", text(R.id.tv_walkDistance));
        assertEquals("12", text(R.id.tv_walkTime));
        assertEquals("48.0", text(R.id.tv_walkCalorie));
        // The server count is not above the device count, so nothing is posted to raise it.
        assertTrue(setSteps.isEmpty());

        // the step service counts on; the tab follows its updates
        MyApplication.setmStepSum(1300);
        EventBus.getDefault().post(new StepUpdateZZBEvent(1300));
        // The update event alone changes the shown count, with no request in between.
        assertEquals("1300", text(R.id.tv_step_num));

        // another device walked more today: a pull reloads, and the device count is raised
        home.walk(user).steps = 5000;
        pullToRefresh();
        assertEquals("3.50", text(R.id.tv_walkDistance));
        // The larger server count, 5000, is posted once so the device count can be raised, and the
        // distance now follows 5000.
        assertEquals(List.of(5000), setSteps);
    }

    @Test
    public void refreshesEveryThirtySecondsOnlyWhileShown() throws Exception {
        regularUser();
        show(100);
        int before = count(AppZZBUrl.APP_WALK_INFO);
        Object seen = fragment.walkStepsResponse;
        // Thirty seconds of looper time fire the periodic refresh, and the wait covers its reply.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitUntil(() -> fragment.walkStepsResponse != seen);
        assertTrue(count(AppZZBUrl.APP_WALK_INFO) > before);

        // hidden, no refresh stays scheduled; shown again, one runs at once
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        // Ninety hidden seconds would have fired three refreshes, yet no refresh is left queued on
        // the handler.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertFalse(fragment.handler.hasCallbacks(fragment.refreshRunnable));
        Object hidden = fragment.walkStepsResponse;
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        waitUntil(() -> fragment.walkStepsResponse != hidden);
    }

    @Test
    public void aFloatingRedPacketIsClaimedThroughTheRewardVideo() throws Exception {
        State.User user = regularUser();
        show(1500);
        // At 1500 steps, two slots are open on this backend.
        assertEquals(2, openedSlots());
        RedBagTipsZZBLayout tip = visibleSlot();
        assertNotNull(tip);
        // The slot type is read now, because the claim below clears the slot.
        String type = slotType(tip);

        tip.performClick();
        // In the test backend, watching the offered video leads straight to the reward dialog, and
        // 20 coins are credited.
        click(waitForDialog(RewardVideoDialog.class), R.id.tv_watchVideo);
        RewardAdDialog reward = waitForDialog(RewardAdDialog.class);
        assertEquals("+20金币", ((TextView) reward.findViewById(R.id.tv_rewardProfit)).getText().toString());
        assertEquals(20, user.coins);
        waitUntil(() -> tip.getVisibility() == View.GONE);
        // The claim consumes its slot, so the open count drops from two to one.
        assertEquals(1, openedSlots());

        // the claim carried the slot, the count and the key inside the sealed data field only
        Backend.Request claim = last(AppZZBUrl.APP_WALK_REWARD);
        // The data field is opened with the user's member key and split on #. The test checks the
        // kind, the slot type and the step count, leaves index 3 unchecked, and expects digits at
        // index 4.
        String[] data = Backend.openData(claim.str("data"), user.memberKey).split("#");
        assertEquals("red", data[0]);
        assertEquals(type, data[1]);
        assertEquals("1500", data[2]);
        assertTrue(data[4].matches("\\d+"));
        // The plain fields are sent empty, and work goes as 0.
        assertEquals("", claim.str("type"));
        assertEquals("", claim.str("redkey"));
        assertEquals(0, claim.num("work", -1));
    }

    @Test
    public void stepsTurnIntoCoinsWhenTheServerAllowsIt() throws Exception {
        State.User user = regularUser();
        // With the skip flag on, a claim plays the video without showing the offer dialog first.
        home.skipRewardVideo = true;
        show(800);
        // At 800 steps, the button reads 继续努力, and a tap opens no dialog.
        assertEquals("继续努力", text(R.id.tv_stepChangeCoin));
        fragment.stepChangeCoinView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        MyApplication.setmStepSum(2300);
        EventBus.getDefault().post(new StepUpdateZZBEvent(2300));
        // The button follows the walk info answer, so a pull is needed after the step update
        // before it can change.
        pullToRefresh();
        assertEquals("领取金币", text(R.id.tv_stepChangeCoin));
        fragment.stepChangeCoinView.performClick();
        // the server skips the offer: the video plays at once
        RewardAdDialog reward = waitForDialog(RewardAdDialog.class);
        assertEquals("今日步数奖励", ((TextView) reward.findViewById(R.id.tv_rewardTitle)).getText().toString());
        assertEquals(20, user.coins);
        // After the reward, the button goes back to 继续努力.
        waitUntil(() -> "继续努力".equals(text(R.id.tv_stepChangeCoin)));
    }

    @Test
    public void aNewUserGetsTheRedPacketThenTheGuideAndItsReward() throws Exception {
        // A new login with no packet received and no guide flag gets the whole onboarding chain.
        State.User user = loggedInUser("newcomer");
        show(0);
        NewUserRedDialog offer = waitForDialog(NewUserRedDialog.class);
        assertEquals("新人专享红包：100金币", ((TextView) offer.findViewById(R.id.tv_dialogDesc)).getText().toString());
        click(offer, R.id.tv_dialogAction);

        NewHandReceivedDialog received = waitForDialog(NewHandReceivedDialog.class);
        assertEquals("+100金币，已存入账户", ((TextView) received.findViewById(R.id.tv_dialogDesc)).getText().toString());
        // 100 coins come from the new-user packet.
        assertEquals(100, user.coins);
        click(received, R.id.tv_dialogAction);

        // Confirming the guide leads to the video offer, and watching it grants the new-user
        // reward.
        click(waitForDialog(GuideDialog.class), R.id.tv_dialogAction);
        click(waitForDialog(RewardVideoDialog.class), R.id.tv_watchVideo);
        RewardAdDialog reward = waitForDialog(RewardAdDialog.class);
        assertEquals("新手奖励", ((TextView) reward.findViewById(R.id.tv_rewardTitle)).getText().toString());
        // The guide video adds 50, for 150 in all.
        assertEquals(150, user.coins);
        // By the end, the guide flag is stored on the device.
        assertTrue(SpUtils.getBoolean(activity, "isShowedGuideVideo", false));
    }

    @Test
    public void thePunchCardIconOpensThePunchCard() throws Exception {
        regularUser();
        show(0);
        fragment.punchCardView.performClick();
        assertEquals("com.jalredex.zouzoubu.ui_zzb.activity.PunchCardZZBActivity", startedScreen());
    }

    @Test
    public void newSlotsOpenOnlyForPacketsBeyondThoseShown() throws Exception {
        State.User user = regularUser();
        // One slot is marked as already shown before the tab opens.
        SpUtils.putInt(MyApplication.getAppContext(), "SP_WALK_RIGHTTOP", 1);
        show(2000);
        // three open on the server, one already shown: two of the three free slots open
        assertEquals(3, openedSlots());
        // The slot marked before opening keeps its flag of 1 and now shows the packet label.
        assertEquals(1, SpUtils.getInt(activity, "SP_WALK_RIGHTTOP", 0));
        assertEquals(View.VISIBLE, fragment.rightTopTip.getVisibility());
        assertEquals("运动红包", fragment.rightTopTip.tipView.getText().toString());

        // fewer on the server than shown: nothing opens and nothing closes
        home.walk(user).packetsClaimed = 2;
        pullToRefresh();
        // Slot flags are not cleared when the server count falls below the number shown.
        assertEquals(3, openedSlots());
    }

    @Test
    public void loggedOutEveryRewardAndThePunchCardLeadToLogin() throws Exception {
        // A guest gets no new-user packet offer, but the guide still appears.
        show(0);
        // the guide is offered to a logged-out user too; confirming leads to login
        click(waitForDialog(GuideDialog.class), R.id.tv_dialogAction);
        String login = "com.jalredex.zouzoubu.ui_zzb.activity.LoginZZBActivity";
        assertEquals(login, startedScreen());

        // The pull brings up a floating slot; for a guest, tapping it opens login instead of the
        // video offer.
        pullToRefresh();
        visibleSlot().performClick();
        assertEquals(login, startedScreen());
        fragment.punchCardView.performClick();
        assertEquals(login, startedScreen());
        // None of these taps sent a claim request.
        assertEquals(0, count(AppZZBUrl.APP_WALK_REWARD));
    }

    @Test
    public void aRefusedClaimConsumesTheSlotAndSaysWhy() throws Exception {
        State.User user = regularUser();
        home.skipRewardVideo = true;
        show(0);
        RedBagTipsZZBLayout tip = visibleSlot();
        // the packet was taken meanwhile on another device
        home.walk(user).packetsClaimed = 1;
        tip.performClick();
        // With the skip flag, the tap claims at once. The refusal still clears the slot flag and
        // hides the tip.
        waitUntil(() -> openedSlots() == 0);
        waitUntil(() -> tip.getVisibility() == View.GONE);
        assertEquals(0, user.coins);
        // canShowVideo is true again after the refusal, and no dialog is left open.
        assertTrue(fragment.canShowVideo);
        assertNull(ShadowDialog.getLatestDialog());
        // utilcode's toast carries its text in its own view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("获取失败=暂无可领取的红包", toast.getText().toString());
    }

    @Test
    public void moreOpenPacketsThanSlotsFillEverySlot() throws Exception {
        State.User user = regularUser();
        // Six packets are open on the server, but there are only four slots, so all four open and
        // no more.
        home.walk(user).maxOpenPackets = 6;
        show(5000);
        assertEquals(4, openedSlots());
        assertEquals(View.VISIBLE, fragment.leftTopTip.getVisibility());
    }

    @Test
    public void aTabTakenAwayWhileShownStopsPollingAndItsOfferClosesQuietly() throws Exception {
        // The newcomer gets the new-user offer, which stays open while the fragment is removed.
        loggedInUser("newcomer");
        show(0);
        NewUserRedDialog offer = waitForDialog(NewUserRedDialog.class);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // the offer outlives the tab; closing it offers no guide
        click(offer, R.id.iv_close);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        // Ninety seconds would cover three refreshes, and none remains queued after the removal.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertFalse(fragment.handler.hasCallbacks(fragment.refreshRunnable));
    }
}
