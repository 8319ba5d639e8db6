/*
 * Tests claiming a red packet through RedPacketRewardResultActivity. A family packet opened from
 * its popup shows the amount won and the balance, and credits the user. Once the result is handed
 * back, the room marks the packet open and the family script posts its next messages. A claim the
 * server refuses, or one sent to an unreachable host, toasts 获取失败 and changes nothing. A
 * successful claim shows the tip text exactly as the backend gives it.
 */
package com.jalredex.redpacketgrouplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalredex.backend.Backend;
import com.jalredex.backend.RedPacketRoutes;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupConversationActivity;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketRewardResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.common.core.utils.SpUtils;
import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.data.entity.GroupMessage;
import redpacket.group.library.ui.dialog.MessageActionPopup;

public class RedPacketRewardResultActivityTest extends RedPacketTestBase {

    @Test
    public void aRedPacketOpensAfterItsVideoAndTheFamilyScriptGoesOn() throws Exception {
        RedPacketActivity home = openHome("小明");
        home.findViewById(R.id.red_packet_chat_family).performClick();
        RedPacketGroupConversationActivity room = follow(home, RedPacketGroupConversationActivity.class);
        // The family room opens with two rows; the second is the packet from 家族长.
        waitUntil(() -> room.messageList.getChildCount() == 2);
        assertEquals(List.of("家族长", "恭喜发财，大吉大利", "领取红包", "红包"), texts(room.messageList.getChildAt(1)));

        ((ViewGroup) room.messageList.getChildAt(1).findViewById(R.id.red_fl_content)).getChildAt(0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof MessageActionPopup);
        popup.findViewById(R.id.red_tv_open).performClick();
        // Runs the open tap's queued work so the result activity is started.
        ShadowLooper.idleMainLooper();
        RedPacketRewardResultActivity result = follow(room, RedPacketRewardResultActivity.class);
        // 3000 coupons equal 0.30 here: the amount, the balance line and user.money (0.3) must
        // agree.
        waitUntil(() -> text(result, R.id.red_tv_receive_money).equals("0.30"));
        assertEquals("家族长的红包", text(result, R.id.red_tv_user_name));
        assertEquals("当前余额3000红包券≈0.30元", text(result, R.id.red_tv_current_balance));
        assertTrue(texts(result.rewardRecycler).containsAll(List.of("小明", "0.30元")));
        assertFalse(result.loadingDialog.isShowing());
        assertEquals(0.3, user.money, 1e-9);

        // Back sets result code 101 with an intent. The test passes both to the room's
        // onActivityResult itself.
        result.findViewById(R.id.red_img_back).performClick();
        Intent answer = shadowOf(result).getResultIntent();
        assertEquals(101, shadowOf(result).getResultCode());
        room.onActivityResult(101, 101, answer);
        waitUntil(() -> texts(room.messageList).contains("红包抢完啦，下一个马上就来"));
        // Packet index 1 is marked open both in the room's list and in RedPacketDataManager's
        // stored family messages.
        assertEquals(1, room.messages.get(1).getIs_open());
        assertEquals(1, RedPacketDataManager.getInstance().getFamilyMessages("family").get(1).getIs_open());

        room.findViewById(R.id.red_img_back).performClick();
        home.findViewById(R.id.red_packet_chat_family).performClick();
        RedPacketGroupConversationActivity again = follow(home, RedPacketGroupConversationActivity.class);
        // Reopening shows five: the first two, the script's reply at 2, a welcome line at 3 and a
        // new unopened packet at 4.
        waitUntil(() -> again.messages.size() == 5);
        assertEquals("红包抢完啦，下一个马上就来", again.messages.get(2).getText());
        assertEquals("欢迎来到家族群，每天都有红包雨", again.messages.get(3).getText());
        assertEquals(0, again.messages.get(4).getIs_open());
    }

    @Test
    public void aClaimThatIsRefusedOrCannotBeSentReportsFailure() throws Exception {
        RedPacketActivity home = openHome("小明");
        GroupMessage packet = RedPacketDataManager.getInstance().getLastMessage("city");
        // Replaces the stored member key with one sealed from other text, so the claim uses a key
        // that is not this user's.
        SpUtils.putString(home, "SP_URL_USERPIC", Backend.seal("another member key", Backend.APP_KEY));
        for (String host : new String[]{AppConfig.baseUrl, "http://127.0.0.1:1"}) {
            AppConfig.baseUrl = host;
            // Reset so the wait sees this pass's toast, not the one from the previous pass.
            ShadowToast.reset();
            RedPacketRewardResultActivity.start(home, packet.getId(), packet.getUserid(), packet.getItem_id(), "city");
            RedPacketRewardResultActivity result = follow(home, RedPacketRewardResultActivity.class);
            waitUntil(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(result.loadingDialog.isShowing());
            result.findViewById(R.id.red_img_back).performClick();
            // The default true makes a missing extra fail the check, so isSuccess must really be
            // false.
            assertFalse(shadowOf(result).getResultIntent().getBooleanExtra("isSuccess", true));
        }
        // Neither pass credited money or marked the packet open.
        assertEquals(0.0, user.money, 1e-9);
        assertEquals(0, RedPacketDataManager.getInstance().getLastMessage("city").getIs_open());
    }

    @Test
    public void aTipWithoutItsMarkedWordsIsShownPlainAfterAGoodClaim() throws Exception {
        RedPacketActivity home = openHome("小明");
        GroupMessage[] packets = {RedPacketDataManager.getInstance().getLastMessage("city"),
                RedPacketDataManager.getInstance().getFamilyMessages("family").get(1)};
        // One tip per packet: the city packet and the family packet at index 1.
        String[] tips = {"发言和领红包都能增加人气", "你的人气低于50%的群友"};
        for (int i = 0; i < tips.length; i++) {
            // Sets the tip the backend returns for the next claim.
            backend.state.area(RedPacketRoutes.Data.class).tip = tips[i];
            GroupMessage packet = packets[i];
            RedPacketRewardResultActivity.start(home, packet.getId(), packet.getUserid(), packet.getItem_id(), packet.group_type);
            RedPacketRewardResultActivity result = follow(home, RedPacketRewardResultActivity.class);
            waitUntil(() -> !result.loadingDialog.isShowing());
            // The tip is shown as plain text, equal to what the backend sent.
            assertEquals(tips[i], text(result, R.id.red_tv_result_tip));
            result.findViewById(R.id.red_img_back).performClick();
            // The default false makes a missing extra fail, so isSuccess must really be true.
            assertTrue(shadowOf(result).getResultIntent().getBooleanExtra("isSuccess", false));
        }
    }
}
