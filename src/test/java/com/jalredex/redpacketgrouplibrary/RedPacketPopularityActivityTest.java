/*
 * Checks the popularity page reached from the system room. After 小红 and the user each send one
 * message, the page shows the user's name and popularity 1. The rank button then opens
 * PopularityDialog, and its list and own-rank line must match the ranking the backend gives.
 */
package com.jalredex.redpacketgrouplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupSystemActivity;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketPopularityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import redpacket.group.library.R;
import redpacket.group.library.ui.dialog.PopularityDialog;

public class RedPacketPopularityActivityTest extends RedPacketTestBase {

    @Test
    public void popularityShowsTheUsersValueAndTheRanking() throws Exception {
        RedPacketActivity home = openHome("小明");
        sendAs(backend.state.newUser("小红"), "大家好");
        // The logged-in user's record sends this one, so it counts toward 小明's popularity.
        sendAs(backend.state.users.get(user.id), "你好");
        home.findViewById(R.id.red_packet_chat_sys).performClick();
        RedPacketGroupSystemActivity system = follow(home, RedPacketGroupSystemActivity.class);
        system.findViewById(R.id.red_tv_look_rq).performClick();
        RedPacketPopularityActivity popularity = follow(system, RedPacketPopularityActivity.class);
        waitUntil(() -> text(popularity, R.id.red_tv_name).equals("小明"));
        assertEquals("1", text(popularity, R.id.red_tv_popularity_num));
        assertEquals(View.VISIBLE, popularity.findViewById(R.id.red_tv_pop_rank).getVisibility());

        popularity.findViewById(R.id.red_tv_pop_rank).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PopularityDialog);
        waitUntil(() -> ((TextView) dialog.findViewById(R.id.red_tv_my_rank)).length() > 0);
        // Both members have popularity 1. The flattened texts read 小明 and 1 for the first row,
        // then 2, 小红 and 1 for the next.
        assertEquals(List.of("小明", "1", "2", "小红", "1"), texts(dialog.findViewById(R.id.red_rc_pop_rank)));
        // Matches the line PopularityDialog builds from sn 1 and popular_value 1.
        assertEquals("我的排名 1    人气 1", ((TextView) dialog.findViewById(R.id.red_tv_my_rank)).getText().toString());
    }
}
