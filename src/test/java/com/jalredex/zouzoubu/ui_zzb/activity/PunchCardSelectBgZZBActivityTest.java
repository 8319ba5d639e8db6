/*
 * Opens the poster page with a PunchCardZZBInfo extra and isShare false, which shows the
 * background picker. Backgrounds are compared by the resource id the shadow drawable records.
 * Picking a list item swaps the card's background and marks that item selected. Confirming
 * switches the page to share mode and keeps the chosen background.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalredex.zouzoubu.entitys.PunchCardZZBInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The poster page in background mode: the backgrounds of the card's slot, picked onto the card. */
public class PunchCardSelectBgZZBActivityTest extends AchieveTestBase {

    /**
     * morning chooses between the MORNING_BGS and NIGHT_BGS arrays; picture is the index into that
     * array for the initial background.
     */
    private static PunchCardSelectBgZZBActivity open(boolean morning, int picture) {
        PunchCardZZBInfo info = new PunchCardZZBInfo();
        info.setMorning(morning);
        info.setPicPoi(picture);
        info.setTime("06:30");
        Intent intent = new Intent().putExtra("punchCardInfo", info).putExtra("isShare", false);
        return Robolectric.buildActivity(PunchCardSelectBgZZBActivity.class, intent).setup().get();
    }

    /**
     * Returns the resource id the shown drawable was created from, which can be compared with the
     * background arrays.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPickedBackgroundShowsOnTheCardThenTheCardIsShared() {
        PunchCardSelectBgZZBActivity activity = open(true, 3);
        assertEquals("更换背景", activity.titleText.getText().toString());
        assertEquals(View.GONE, activity.shareLayout.getVisibility());
        // 17 backgrounds, so indices 0 to 16 are valid; the evening test uses index 16, the last
        // one.
        assertEquals(17, activity.bgAdapter.getData().size());
        assertEquals(PunchCardSelectBgZZBActivity.MORNING_BGS[3], shown(activity.bgPicView));

        // Scrolling and then idling lays out position 1, so its view holder exists to be clicked.
        activity.recyclerView.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PunchCardSelectBgZZBActivity.MORNING_BGS[1], shown(activity.bgPicView));
        assertEquals(1, activity.bgAdapter.selectedPosition);

        activity.confirmText.performClick();
        assertEquals("分享", activity.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.shareLayout.getVisibility());
        assertEquals(View.GONE, activity.selectBgLayout.getVisibility());
        assertEquals("立即分享", activity.shareText.getText().toString());
        assertEquals(PunchCardSelectBgZZBActivity.MORNING_BGS[1], shown(activity.bgPicView));
    }

    @Test
    public void anEveningCardOffersTheEveningBackgrounds() {
        // An evening card with index 16 takes its initial background from NIGHT_BGS.
        PunchCardSelectBgZZBActivity activity = open(false, 16);
        assertEquals(PunchCardSelectBgZZBActivity.NIGHT_BGS[16], shown(activity.bgPicView));
        // The cast picks assertEquals(Object, Object), since the adapter holds Integer items.
        assertEquals((Integer) PunchCardSelectBgZZBActivity.NIGHT_BGS[0], activity.bgAdapter.getData().get(0));
        assertEquals("今日早睡", activity.timeDesText.getText().toString());
    }

    @Test
    public void withoutExtrasThePickedBackgroundCanStillBeShared() {
        // Without extras the page still opens in background mode and can still move on to share
        // mode.
        PunchCardSelectBgZZBActivity activity = Robolectric.buildActivity(PunchCardSelectBgZZBActivity.class).setup().get();
        assertEquals("更换背景", activity.titleText.getText().toString());
        activity.confirmText.performClick();
        assertEquals("分享", activity.titleText.getText().toString());
        assertEquals("立即分享", activity.shareText.getText().toString());
    }
}
