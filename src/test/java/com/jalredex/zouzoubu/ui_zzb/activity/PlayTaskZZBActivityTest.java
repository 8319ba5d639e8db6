/*
 * Checks the task screen's indicator and pager against each other in both directions. Clicking a
 * titled tab moves the pager to that page and recolours the titles. Moving the pager recolours the
 * matching title. The indicator, pager and adapter are read as fields of the activity.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayTaskZZBActivityTest extends AchieveTestBase {

    @Test
    public void threeTitledTabsDriveThePagerAndFollowIt() {
        PlayTaskZZBActivity activity = Robolectric.setupActivity(PlayTaskZZBActivity.class);
        TextView normal = findText(activity.indicator, "普通任务");
        TextView extra = findText(activity.indicator, "额外任务");
        TextView high = findText(activity.indicator, "高额任务");
        // All three titles share one parent with exactly three children, matching the adapter's
        // three pages.
        assertEquals(3, ((ViewGroup) extra.getParent()).getChildCount());
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals(Color.parseColor("#FA464F"), normal.getCurrentTextColor());

        extra.performClick();
        // Idling runs the pager change that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(Color.parseColor("#FA464F"), extra.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), normal.getCurrentTextColor());
        // the page shown is that tab's page
        assertEquals("额外任务", ((TextView) activity.pagerAdapter.getItem(1).getView()).getText().toString());

        // No idle is needed here: the title colour follows setCurrentItem directly.
        activity.viewPager.setCurrentItem(2);
        assertEquals(Color.parseColor("#FA464F"), high.getCurrentTextColor());
    }
}
