/*
 * Tests the my-medals screen. With no medals, the placeholder shows and the bottom bar is hidden.
 * A medal claimed first in the medal centre appears here, and sharing it waits for storage
 * permission before a share dialog posts an image to the WeChat timeline through the fake API set
 * up in AchieveTestBase. The last test checks that a pull-to-refresh which puts an unclaimed medal
 * into a reused row leaves that row invisible.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalredex.backend.State;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.common.core.ui.dialog.ShareDialog;

public class AchievementMyGotZZBActivityTest extends AchieveTestBase {

    @Test
    public void noMedalsShowTheEmptyState() throws Exception {
        loggedInUser("小周");
        AchievementMyGotZZBActivity activity = Robolectric.setupActivity(AchievementMyGotZZBActivity.class);
        // The list loads from the backend asynchronously, so the test polls for the placeholder
        // instead of checking it right after setup.
        waitUntil(() -> activity.placeHolder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void theMedalsAreSharedAsAPosterOnceStorageIsAllowed() throws Exception {
        // 120 coins covers the 100 that 小有积蓄 needs, so that medal can be claimed in the centre.
        loggedInUser("小周").coins = 120;
        // the medal is claimed from the medal centre first
        AchievementZZBActivity centre = Robolectric.setupActivity(AchievementZZBActivity.class);
        waitUntil(() -> findText(centre.recyclerView, "小有积蓄") != null);
        ((View) findText(centre.recyclerView, "小有积蓄").getParent()).performClick();
        // The got-count text reaching "1" is the sign that the claim's answer has arrived and the
        // list has reloaded.
        waitUntil(() -> "1".contentEquals(centre.gotCountText.getText()));

        AchievementMyGotZZBActivity activity = Robolectric.setupActivity(AchievementMyGotZZBActivity.class);
        waitUntil(() -> activity.bottomLayout.getVisibility() == View.VISIBLE);
        assertNotNull(findText(activity.recyclerView, "小有积蓄"));
        // Tapping share only asks for storage permission. The assertion below shows that no
        // share-list request has gone out yet.
        activity.findViewById(R.id.tv_share).performClick();
        // storage is asked for first; the grant resumes the share
        assertEquals(0, backend.received.stream().filter(r -> r.path.equals(AppZZBUrl.ACHIEVEMENT_SHARE_LIST)).count());
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Robolectric does not deliver a permission result on its own. The test first grants the
        // permission in the shadow application and then calls the activity's handler directly,
        // using the request code that handler answers to.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(2003, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_shareMoments).performClick();
        // The fake API records each sendReq, so the first entry is the request made by the moments
        // button.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sentToWeChat.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // A non-empty image byte array shows that the poster was actually rendered before it was
        // sent.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void aMedalNotYetClaimedShowsNothingInARowThatShowedAnother() throws Exception {
        // The user is kept in a variable because its coins change later in the test.
        State.User user = loggedInUser("小周");
        user.coins = 120;
        AchievementZZBActivity centre = Robolectric.setupActivity(AchievementZZBActivity.class);
        waitUntil(() -> findText(centre.recyclerView, "小有积蓄") != null);
        ((View) findText(centre.recyclerView, "小有积蓄").getParent()).performClick();
        waitUntil(() -> "1".contentEquals(centre.gotCountText.getText()));

        AchievementMyGotZZBActivity activity = Robolectric.setupActivity(AchievementMyGotZZBActivity.class);
        // Waiting for exactly one item shows that the claimed medal is the only one listed before
        // the refresh.
        waitUntil(() -> activity.adapter.getData().size() == 1);
        // 金币大亨 is reached, not claimed: the refreshed list puts it first, into the row 小有积蓄 had
        user.coins = 10000;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.refreshLayout, "mListener")).onRefresh();
        // The refresh reloads from the backend. Two items means the newly reached 10000-coin medal
        // is now included.
        waitUntil(() -> activity.adapter.getData().size() == 2);
        // Row 0 now holds the unclaimed medal and must be INVISIBLE rather than keep the VISIBLE
        // state it had when it showed 小有积蓄. Row 1 still shows the claimed one.
        assertEquals(View.INVISIBLE, activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.getVisibility());
    }
}
