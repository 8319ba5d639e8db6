/*
 * Tests the medal centre with a user holding 150 coins. This puts one medal in each state:
 * claimable, in progress and locked. Setup waits until the list shows a medal name. Tapping the
 * claimable medal exchanges it and opens a reward dialog. Tapping the others only opens detail
 * dialogs, with no backend request.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalredex.backend.State;
import com.jalredex.zouzoubu.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.common.core.ui.dialog.AchievementDetailDialog;
import app.common.core.ui.dialog.RewardAdDialog;

/** The medal centre (a screen tall enough for all medal rows): medals by type, each in its state; a claimable one is exchanged for its reward. */
@Config(qualifiers = "w360dp-h1200dp")
public class AchievementZZBActivityTest extends AchieveTestBase {

    /**
     * A fresh user and activity are created for each test by openMedals.
     */
    private State.User user;
    private AchievementZZBActivity activity;

    @Before
    public void openMedals() throws Exception {
        user = loggedInUser("小李");
        // 150 coins: "小有积蓄" (100) claimable, "金币大亨" (10000) in progress, punch medals locked
        user.coins = 150;
        activity = Robolectric.setupActivity(AchievementZZBActivity.class);
        waitUntil(() -> findText(activity.recyclerView, "小有积蓄") != null);
    }

    /** The medal cell (ll_content) of the named medal. */
    private View medal(String name) {
        return (View) findText(activity.recyclerView, name).getParent();
    }

    private String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void aClaimableMedalIsExchangedAndTheListReloads() {
        // Before the claim, none are got and exactly one, 小有积蓄, is claimable.
        assertEquals("0", activity.gotCountText.getText().toString());
        assertEquals("1", activity.canGetCountText.getText().toString());
        medal("小有积蓄").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardAdDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        // The reward dialog shows the medal's 50 coins.
        assertEquals("+50金币", ((TextView) reward.findViewById(R.id.tv_rewardProfit)).getText().toString());
        waitUntil(() -> "1".contentEquals(activity.gotCountText.getText()));
        assertEquals("已领取", text(medal("小有积蓄"), R.id.tv_exchangeCoin));
        // 150 held plus the 50-coin reward gives 200.
        assertEquals(200, user.coins);
    }

    @Test
    public void eachMedalShowsItsState() {
        View claimable = medal("小有积蓄");
        assertEquals(View.VISIBLE, claimable.findViewById(R.id.ll_getAchievement).getVisibility());
        assertEquals("+50金币", text(claimable, R.id.tv_exchangeCoin));
        View inProgress = medal("金币大亨");
        assertEquals(View.VISIBLE, inProgress.findViewById(R.id.rl_progress).getVisibility());
        // 150 of 10000 coins is 1.5%, shown as "1%".
        assertEquals("1%", text(inProgress, R.id.tv_progress));
        View locked = medal("早起新星");
        // A locked medal shows no progress bar. Its reward text appears in tv_alreadyGet instead.
        assertEquals(View.GONE, locked.findViewById(R.id.rl_progress).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.tv_alreadyGet).getVisibility());
        assertEquals("+50金币", text(locked, R.id.tv_alreadyGet));
        // The section headers show that the medals are grouped by type.
        assertNotNull(findText(activity.recyclerView, "打卡勋章"));
        assertNotNull(findText(activity.recyclerView, "财富勋章"));
    }

    @Test
    public void otherMedalsOpenTheirDetails() {
        // The request count is saved so the test can confirm that opening detail dialogs sends
        // nothing to the backend.
        int requests = backend.received.size();
        medal("早起新星").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof AchievementDetailDialog);
        assertEquals("未解锁", ((TextView) detail.findViewById(R.id.tv_medalState)).getText().toString());
        assertEquals("累计打卡1", ((TextView) detail.findViewById(R.id.tv_medalDes)).getText().toString());
        medal("金币大亨").performClick();
        // The in-progress detail dialog shows the same 1% as the list cell.
        assertEquals("已完成 1%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_medalState)).getText().toString());
        assertEquals(requests, backend.received.size());
    }

    @Test
    public void myMedalsOpensThatScreen() {
        activity.findViewById(R.id.tv_achievementMyGot).performClick();
        assertEquals("AchievementMyGotZZBActivity", screen(shadowOf(activity).getNextStartedActivity()));
    }
}
