/*
 * Checks the two reward popups that PageRouter opens. Each test starts from a bare Activity, takes
 * the intent PageRouter started from it, builds the popup from that intent, and reads back the
 * title and amount it was given. The plain reward popup closes by itself once it has window focus
 * and two seconds pass. The sign popup counts down, keeps its close button hidden until the count
 * ends, and closes only when that button is tapped.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.ui_zzb.dialog.SignAwardZZBDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.core.utils.PageRouter;

public class RewardUIZZBActivityTest extends AppTestBase {

    @Test
    public void rewardPopupShowsItsTextAndClosesItself() {
        // A bare Activity is enough as the caller, since only the intent it starts is looked at.
        Activity from = Robolectric.setupActivity(Activity.class);
        PageRouter.getInstance().showRewardDialog(from, "", "+88金币", "恭喜获得");
        RewardUIZZBActivity popup = Robolectric.buildActivity(RewardUIZZBActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("恭喜获得", textOf(popup, R.id.tv_rewardTitle));
        assertEquals("+88金币", textOf(popup, R.id.tv_rewardDes));
        assertTrue(popup.hasSound);
        // Focus is handed over before the clock moves, so the timed close is already under way
        // when the two seconds are idled away.
        popup.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void signRewardCountsDownBeforeItCanBeClosed() {
        Activity from = Robolectric.setupActivity(Activity.class);
        PageRouter.getInstance().showSignRewardDialog(from, "sign", "+20金币", "签到成功");
        SignAwardZZBDialog popup = Robolectric.buildActivity(SignAwardZZBDialog.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("签到成功", textOf(popup, R.id.tv_title));
        assertEquals("+20金币", textOf(popup, R.id.tv_awardDes));
        View close = popup.findViewById(R.id.iv_close);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds in, the timer reads 1s, which fits a count that starts at 3s and drops by
        // one each second.
        assertEquals("1s", textOf(popup, R.id.tv_timerText));
        assertEquals(View.GONE, close.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The third second ends the count and reveals the close button, yet the popup stays open
        // until the button is tapped.
        assertEquals(View.VISIBLE, close.getVisibility());
        assertFalse(popup.isFinishing());
        close.performClick();
        assertTrue(popup.isFinishing());
    }
}
