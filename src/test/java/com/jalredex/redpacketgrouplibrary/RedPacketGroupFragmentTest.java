/*
 * Robolectric tests of the group home fragment inside RedPacketActivity. They cover the entries,
 * balance and banner it shows, pull-to-refresh, and unread counts that clear when a room is read
 * and rise with new messages. They also cover polling through a backlog that the room then pages
 * back through, a recreated activity keeping one fragment, and exactly one poll chain per resume
 * that stops when the fragment is destroyed.
 */
package com.jalredex.redpacketgrouplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jalredex.backend.State;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupConversationActivity;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketWebViewActivity;
import com.jalredex.redpacketgrouplibrary.ui.fragment.RedPacketGroupFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import redpacket.group.library.R;

public class RedPacketGroupFragmentTest extends RedPacketTestBase {

    private static RedPacketGroupFragment fragment(RedPacketActivity home) {
        return (RedPacketGroupFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void groupHomeShowsTheGroupsBalanceBannerAndLastMessages() throws Exception {
        RedPacketActivity home = openHome("小明");

        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("我的家族", "同城红包群", "系统消息", "游戏群", "0.00",
                "有人@你同城小助手[红包]", "家族长:红包抢完啦，下一个马上就来", "抢到的红包可在提现页提现")));
        assertEquals(1, fragment(home).bannerView.getRealCount());
        assertEquals(View.VISIBLE, fragment(home).floatDragLayout.getVisibility());
        // The first request the backend received carries the logged-in user's token.
        assertEquals(user.token, backend.received.get(0).str("token"));

        // After the backend's money changes, a pull must show it with two decimals: 1.5 appears as
        // "1.50".
        user.money = 1.5;
        pull(fragment(home).swipeRefreshLayout);
        waitUntil(() -> text(home, R.id.red_tv_balance).equals("1.50"));
    }

    @Test
    public void openingARoomReadsItAndNewMessagesCountAgain() throws Exception {
        RedPacketActivity home = openHome("小明");
        home.findViewById(R.id.red_packet_chat_city).performClick();
        // Opening the room marks it read; back returns to the home.
        follow(home, RedPacketGroupConversationActivity.class).findViewById(R.id.red_img_back).performClick();
        int polls = received("/groupmsg/list");
        // Waits for more than two further polls, so the home has refreshed since the room was read
        // and the badge should be hidden.
        runUntil(() -> received("/groupmsg/list") > polls + 2);
        assertEquals(View.GONE, home.findViewById(R.id.red_packet_chat_city).findViewById(R.id.red_tv_unread_num).getVisibility());

        sendAs(backend.state.newUser("小红"), "有人吗");
        // One message from another member sets the badge to 1, and the entry's last line reads
        // sender:text.
        runUntil(() -> text(home, R.id.red_packet_chat_city, R.id.red_tv_unread_num).equals("1"));
        assertEquals("小红:有人吗", text(home, R.id.red_packet_chat_city, R.id.red_tv_chat_content));
    }

    @Test
    public void pollsPageThroughNewMessagesAndTheRoomPagesBackThroughThem() throws Exception {
        RedPacketActivity home = openHome("小明");
        State.User other = backend.state.newUser("小红");
        for (int i = 1; i <= 25; i++) {
            sendAs(other, "消息" + i);
        }
        // 27 = the room's 2 opening messages plus the 25 sent, so polling must go through more
        // than one page.
        runUntil(() -> text(home, R.id.red_packet_chat_city, R.id.red_tv_unread_num).equals("27"));

        home.findViewById(R.id.red_packet_chat_city).performClick();
        RedPacketGroupConversationActivity room = follow(home, RedPacketGroupConversationActivity.class);
        // The room loads the newest 20 of 27, so it starts at 消息6 and ends at 消息25.
        waitUntil(() -> room.messages.size() == 20);
        assertEquals("消息6", room.messages.get(0).getText());
        // Pulling down loads the older 7, giving all 27 with the opening message first and 消息25 at
        // index 26.
        pull(room.refreshLayout);
        waitUntil(() -> room.messages.size() == 27);
        assertEquals("大家好，同城群开张啦", room.messages.get(0).getText());
        assertEquals("消息25", room.messages.get(26).getText());
    }

    @Test
    public void aRecreatedHomeKeepsOneGroupFragmentAndItsWithdrawPage() throws Exception {
        openHome("小明");
        @SuppressWarnings("unchecked")
        RedPacketActivity home = ((ActivityController<RedPacketActivity>) opened.get(0)).recreate().get();
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.fl_content)).getChildCount());
        // The withdraw entry still opens the web page after recreation.
        home.findViewById(R.id.red_rl_tx).performClick();
        follow(home, RedPacketWebViewActivity.class);
    }

    @Test
    public void pollingRunsOneChainAfterEachResumeAndStopsWithTheFragment() throws Exception {
        openHome("小明");
        ActivityController<?> controller = opened.get(0);
        // Two pause/resume cycles; afterwards only one poll chain may be running.
        controller.pause().resume().pause().resume();
        // A short looper run and a real wait let pending replies land before the count is taken.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        int polls = received("/groupmsg/list");
        // Three seconds of looper time must give exactly two more polls; a second live chain would
        // give more.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> received("/groupmsg/list") >= polls + 2);
        Thread.sleep(300);
        assertEquals(polls + 2, received("/groupmsg/list"));

        opened.remove(controller);
        controller.pause().stop().destroy();
        Thread.sleep(300);
        int destroyed = received("/groupmsg/list");
        // Ten seconds of looper time after destroy must add no poll.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(destroyed, received("/groupmsg/list"));
    }
}
