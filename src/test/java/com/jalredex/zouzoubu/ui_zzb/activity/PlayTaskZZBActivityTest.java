package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayTaskZZBActivityTest extends AchieveTestBase {

    @Test
    public void threeTitledTabsDriveThePagerAndFollowIt() {
        PlayTaskZZBActivity activity = Robolectric.setupActivity(PlayTaskZZBActivity.class);
        LinearLayout tabs = ((CommonNavigator) activity.indicator.getNavigator()).getTitleContainer();
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, activity.pagerAdapter.getCount());
        TextView extra = (TextView) tabs.getChildAt(1);
        assertEquals("额外任务", extra.getText().toString());
        assertEquals(Color.parseColor("#FA464F"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

        extra.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(Color.parseColor("#FA464F"), extra.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        // the page shown is that tab's page
        assertEquals("额外任务", ((TextView) activity.pagerAdapter.getItem(1).getView()).getText().toString());

        activity.viewPager.setCurrentItem(2);
        assertEquals(Color.parseColor("#FA464F"), ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
    }
}
