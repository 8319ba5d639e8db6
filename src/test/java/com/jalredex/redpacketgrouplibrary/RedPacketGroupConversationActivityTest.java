/*
 * Robolectric tests of the group conversation screen, each opening the city room from the home
 * screen. They check the first messages and layout, and that a typed message is sent and shown as
 * the user's own row. They check that messages from other members arrive through polling exactly
 * once, even while the home is paused. They also check that a message the server refuses keeps its
 * text and shows the server's reply as a toast.
 */
package com.jalredex.redpacketgrouplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jalredex.backend.State;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupConversationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import redpacket.group.library.R;
import redpacket.group.library.data.entity.GroupMessage;

public class RedPacketGroupConversationActivityTest extends RedPacketTestBase {

    /**
     * Opens home as 小明, taps the city entry, follows into the room and waits for its opening
     * message. Each test therefore starts with the room's two opening messages.
     */
    private RedPacketGroupConversationActivity openCityRoom() throws Exception {
        RedPacketActivity home = openHome("小明");
        home.findViewById(R.id.red_packet_chat_city).performClick();
        RedPacketGroupConversationActivity room = follow(home, RedPacketGroupConversationActivity.class);
        waitUntil(() -> texts(room.messageList).contains("大家好，同城群开张啦"));
        return room;
    }

    @Test
    public void cityRoomShowsItsMessagesAndSendsATypedOne() throws Exception {
        RedPacketGroupConversationActivity room = openCityRoom();
        assertEquals("同城红包群", room.titleText.getText().toString());
        assertTrue(texts(room.messageList).containsAll(List.of("同城小助手", "同城福利红包")));
        // A width above 0 shows the red-packet row was laid out, not only added.
        assertTrue(room.messageList.findViewById(R.id.red_tv_redpk_title).getWidth() > 0);

        room.messageInput.setText("晚上好");
        room.sendButton.performClick();
        waitUntil(() -> texts(room.messageList).contains("晚上好"));
        // The last request the backend received carries the typed text in its message field.
        assertEquals("晚上好", backend.received.get(backend.received.size() - 1).str("message"));
        ViewGroup row = (ViewGroup) room.messageList.getChildAt(room.messageList.getChildCount() - 1);
        // The new row reads sender then text and uses the right-side avatar, as the user's own
        // rows do.
        assertEquals(List.of("小明", "晚上好"), texts(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_img_right).getVisibility());
        // The sent message takes the avatar URL stored for 小明.
        assertEquals("http://127.0.0.1:1/小明.png", room.messages.get(room.messages.size() - 1).getUser_image());
        // The input is cleared after an accepted send; the refused case below keeps it.
        assertEquals("", room.messageInput.getText().toString());
    }

    @Test
    public void theRoomAddsWhatEachPollBringsOnce() throws Exception {
        RedPacketGroupConversationActivity room = openCityRoom();
        State.User other = backend.state.newUser("小红");
        sendAs(other, "有人吗");
        sendAs(other, "在吗");
        // Waits until one new message is shown before sending the third, so later polls must add
        // to a list that already holds earlier results.
        runUntil(() -> room.messages.size() == 3);
        sendAs(other, "来抢红包");
        runUntil(() -> shown(room).containsAll(List.of("在吗", "来抢红包")));
        // After all three are shown, more than six further polls must add nothing. 2 opening plus
        // 3 sent makes 5, so any repeated message would push the size past 5.
        int polls = received("/groupmsg/list");
        runUntil(() -> received("/groupmsg/list") > polls + 6);
        assertEquals(5, room.messages.size());
        ViewGroup row = (ViewGroup) room.messageList.getChildAt(room.messageList.getChildCount() - 1);
        assertEquals("小红", texts(row).get(0));
    }

    @Test
    public void theOpenRoomGetsOtherMembersMessagesWhileTheHomeIsPausedBehindIt() throws Exception {
        RedPacketGroupConversationActivity room = openCityRoom();
        // The first controller opened is the home's. Pausing and stopping it shows the room keeps
        // receiving on its own.
        opened.get(0).pause().stop();
        sendAs(backend.state.newUser("小红"), "有人吗");
        runUntil(() -> shown(room).contains("有人吗"));
    }

    private static List<String> shown(RedPacketGroupConversationActivity room) {
        return room.messages.stream().map(GroupMessage::getText).collect(Collectors.toList());
    }

    @Test
    public void aMessageTheServerRefusesStaysTypedAndItsWordIsShown() throws Exception {
        RedPacketGroupConversationActivity room = openCityRoom();
        // Only spaces: the server refuses it, so the room must still hold two messages and the
        // input must keep the spaces.
        room.messageInput.setText("   ");
        room.sendButton.performClick();
        waitUntil(() -> "消息不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, room.messages.size());
        assertEquals("   ", room.messageInput.getText().toString());
    }
}
