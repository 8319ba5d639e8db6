/*
 * Runs the review-mode medal centre with the backend's analyze flag at 1 and a user holding 150
 * points. A 100-point medal is exchanged in its detail dialog, leaving 50 points and reloading the
 * list. A 300-point medal is refused with a toast and its dialog stays open. Setup opens the
 * screen once, so listLoads() counts 1 before any exchange.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalredex.backend.State;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.common.core.ui.dialog.SHAchievementDetailDialog;

/** The review-mode medal centre: medals are exchanged for points in their detail dialog. */
@Config(qualifiers = "w360dp-h1200dp")
public class AchievementSHZZBActivityTest extends AchieveTestBase {

    private State.User user;
    private AchievementSHZZBActivity activity;

    @Before
    public void openReviewMedals() throws Exception {
        // The analyze flag is set before the activity is created, so the first list load already
        // sees it.
        backend.state.analyze = 1;
        user = loggedInUser("小王");
        user.coins = 150;
        activity = Robolectric.setupActivity(AchievementSHZZBActivity.class);
        waitUntil(() -> findText(activity.recyclerView, "小有积蓄") != null);
    }

    /**
     * A medal cell is the parent of the TextView showing its name. If no view shows that name,
     * findText returns null and this throws.
     */
    private View medal(String name) {
        return (View) findText(activity.recyclerView, name).getParent();
    }

    /**
     * Only list loads are counted. Setup makes one, and a successful exchange makes a second.
     */
    private long listLoads() {
        return backend.received.stream().filter(r -> r.path.equals(AppZZBUrl.ACHIEVEMENT_SH_DATA)).count();
    }

    @Test
    public void pointsAreExchangedForAMedalAndTheListReloads() {
        assertEquals("积分兑换", ((TextView) activity.headerView.findViewById(R.id.tv_achievementDes1)).getText().toString());
        assertEquals("100积分", ((TextView) medal("小有积蓄").findViewById(R.id.tv_exchangeCoin)).getText().toString());
        medal("小有积蓄").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof SHAchievementDetailDialog);
        detail.findViewById(R.id.tv_confirm).performClick();
        // A second list load shows that the exchange succeeded and the screen reloaded.
        waitUntil(() -> listLoads() == 2);
        waitUntil(() -> findText(activity.recyclerView, "已获得") != null);
        assertFalse(detail.isShowing());
        // 150 points minus the medal's 100 leaves 50.
        assertEquals(50, user.coins);
        assertEquals("1", activity.gotCountText.getText().toString());
    }

    @Test
    public void tooFewPointsKeepTheMedalLocked() {
        medal("坚持不懈").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("需要 300 积分", ((TextView) detail.findViewById(R.id.tv_medalState)).getText().toString());
        // The request count is taken first, so the wait below can tell that the exchange request
        // went out and its refusal came back.
        int before = backend.received.size();
        detail.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> backend.received.size() > before && "积分不足".equals(Screens.toast()));
        assertTrue(detail.isShowing());
        // There was no reload after the refusal, so setup's load is still the only one.
        assertEquals(1, listLoads());
        assertEquals(150, user.coins);
    }

    @Test
    public void myMedalsOpensThatScreen() {
        activity.findViewById(R.id.tv_my_ach).performClick();
        assertEquals("AchievementMyGotZZBActivity", screen(shadowOf(activity).getNextStartedActivity()));
    }
}
