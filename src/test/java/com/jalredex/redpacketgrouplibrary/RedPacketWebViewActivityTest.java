/*
 * Checks that the group home's withdraw button, a group room's withdraw button and the piggy-bank
 * dialog each start RedPacketWebViewActivity. The first test checks the URL the page loads, the
 * sppid header and the title; the second checks the loadUrl extra each starter passes.
 */
package com.jalredex.redpacketgrouplibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupConversationActivity;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;

public class RedPacketWebViewActivityTest extends RedPacketTestBase {

    @Test
    public void withdrawPageLoadsWithTheUsersParameters() throws Exception {
        RedPacketActivity home = openHome("小明");
        home.findViewById(R.id.red_rl_tx).performClick();
        RedPacketWebViewActivity page = follow(home, RedPacketWebViewActivity.class);
        ShadowWebView web = shadowOf(page.webView);
        String url = web.getLastLoadedUrl();
        // Only the part before "&vc=" is compared, so the URL must contain it; otherwise indexOf
        // gives -1 and substring throws. For token T the compared part ends in "&token=T".
        assertEquals(AppConfig.baseUrl + "/h5/withdraw?sysname=zouzoubu&token=" + user.token, url.substring(0, url.indexOf("&vc=")));
        // The header sent with the load must be the same value the activity keeps in sppid.
        assertEquals(page.sppid, web.getLastAdditionalHttpHeaders().get("sppid"));
        assertEquals("提现", page.titleView.getText().toString());
    }

    @Test
    public void aRoomsWithdrawButtonAndThePiggyBankOpenTheirPagesToo() throws Exception {
        RedPacketActivity home = openHome("小明");
        home.findViewById(R.id.red_packet_chat_city).performClick();
        RedPacketGroupConversationActivity room = follow(home, RedPacketGroupConversationActivity.class);
        room.findViewById(R.id.red_rl_tx).performClick();
        RedPacketWebViewActivity page = follow(room, RedPacketWebViewActivity.class);
        // The extra holds only the path, while the first test shows the loaded URL starts with
        // AppConfig.baseUrl.
        assertEquals("/h5/withdraw", page.getIntent().getStringExtra("loadUrl"));

        // Leaves the room before the home's floating piggy-bank view is clicked.
        room.findViewById(R.id.red_img_back).performClick();
        home.findViewById(R.id.red_float_drag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.red_tv_piggy_detail).performClick();
        // The page is taken from home's started intents, so the dialog button starts it through
        // the home screen.
        assertEquals("/h5/piggybank", follow(home, RedPacketWebViewActivity.class).getIntent().getStringExtra("loadUrl"));
    }
}
