/*
 * Checks the system-message room. The user claims the city room's red packet through
 * RedPacketRewardResultActivity and the home polls again. The system room must then show one card
 * dated today with the amount credited, the account and the note, as wide as the list, under the
 * title 系统消息.
 */
package com.jalredex.redpacketgrouplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupSystemActivity;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketRewardResultActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import redpacket.group.library.R;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.data.entity.GroupMessage;

public class RedPacketGroupSystemActivityTest extends RedPacketTestBase {

    @Test
    public void systemRoomShowsTheMessagesTheServerSent() throws Exception {
        RedPacketActivity home = openHome("小明");
        GroupMessage packet = RedPacketDataManager.getInstance().getLastMessage("city");
        // Starts the claim directly with the packet's id, sender, item and group type, without the
        // room's popup.
        RedPacketRewardResultActivity.start(home, packet.getId(), packet.getUserid(), packet.getItem_id(), "city");
        RedPacketRewardResultActivity result = follow(home, RedPacketRewardResultActivity.class);
        waitUntil(() -> result.isSuccess);
        int polls = received("/groupmsg/list");
        // More than two further polls give the home time to fetch what the claim produced.
        runUntil(() -> received("/groupmsg/list") > polls + 2);

        home.findViewById(R.id.red_packet_chat_sys).performClick();
        RedPacketGroupSystemActivity room = follow(home, RedPacketGroupSystemActivity.class);
        waitUntil(() -> room.msgRecycler.getChildCount() == 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        List<String> shown = texts(room.msgRecycler);
        // The card's first text must start with today's date in yyyy-MM-dd.
        assertTrue(shown.toString(), shown.get(0).startsWith(day));
        // The next four texts are the card's heading, +0.50, the account and a note carrying the
        // packet's title.
        assertEquals(List.of("红包到账", "+0.50", "收款账户  零钱", "转账备注  同城福利红包"), shown.subList(1, 5));
        // The card is as wide as the list, not wrapped to its content.
        assertEquals(room.msgRecycler.getWidth(), room.msgRecycler.findViewById(R.id.red_fl_sys_msg).getWidth());
        assertEquals("系统消息", room.titleView.getText().toString());
    }
}
