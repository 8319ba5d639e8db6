/*
 * Opens the web page screen on /h5/taskcenter for a signed-in user, takes the object registered as
 * "mobile", and calls its methods directly. Checks cover the screens each route starts, the
 * EventBus tab switch, WeChat requests collected in sentToWeChat, reward popups, the video
 * callback and a signed reward request to the backend. opened() runs the main looper, then takes
 * the next started intent and names its screen through the static screen(Intent). That method is
 * separate from the field screen, which holds the page's shadow.
 */
package com.jalredex.zouzoubu.net_zzb;

import static com.jalredex.zouzoubu.ui_zzb.activity.AchieveTestBase.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.jalredex.backend.State;
import com.jalredex.zouzoubu.entitys.MainFragmentsToZZBEvent;
import com.jalredex.zouzoubu.entitys.RewardUIZZBInfo;
import com.jalredex.zouzoubu.ui_zzb.activity.AchieveTestBase;
import com.jalredex.zouzoubu.ui_zzb.activity.Screens;
import com.jalredex.zouzoubu.ui_zzb.activity.WebViewZZBActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.common.core.utils.SpUtils;

/** The page-to-app bridge "mobile", called as a page calls it, on the web page screen. */
public class AndroidZZBJsUtilsTest extends AchieveTestBase {

    private WebViewZZBActivity page;
    private AndroidZZBJsUtils bridge;
    private ShadowActivity screen;
    private State.User user;

    /**
     * The user is signed in before the page is built, so the page starts with a token.
     */
    @Before
    public void openPage() throws Exception {
        user = loggedInUser("小刚");
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "/h5/taskcenter");
        page = Robolectric.buildActivity(WebViewZZBActivity.class, new Intent().putExtra("webViewBundle", bundle)).setup().get();
        // Returns the object the page added under "mobile" with addJavascriptInterface.
        bridge = (AndroidZZBJsUtils) shadowOf(page.webView).getJavascriptInterface("mobile");
        screen = shadowOf(page);
    }

    private String opened() {
        // Some bridge calls post their work to the main thread, so the looper runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = screen.getNextStartedActivity();
        return intent == null ? null : screen(intent);
    }

    @Test
    public void routesOpenTheirScreens() {
        bridge.toMedal();
        assertEquals("AchievementZZBActivity", opened());
        // With this flag set to 1, toMedal opens a different achievement screen.
        SpUtils.putInt(page, "SP_IS_ANALYZE", 1);
        bridge.toMedal();
        assertEquals("AchievementSHZZBActivity", opened());
        bridge.toGameXianWanActivity();
        assertEquals("GameXianWanZZBActivity", opened());
        bridge.toOpenBrowserActivity("https://example.org/");
        assertEquals("WebViewZZBActivity", opened());
        bridge.toWebViewActivity("/h5/luck");
        // Read without running the looper, because this route starts its screen immediately.
        Intent web = screen.getNextStartedActivity();
        assertEquals("/h5/luck", web.getBundleExtra("webViewBundle").getString("loadUrl"));
        bridge.toLogin();
        assertEquals("LoginZZBActivity", opened());
        bridge.toPlayTaskActivity();
        assertEquals("PlayTaskZZBActivity", opened());
        bridge.bindPhone();
        assertEquals("BindPhoneZZBActivity", opened());
        bridge.toYXDGameActivity("game_pos", 2);
        assertEquals("SdkPageActivity", opened());
        bridge.toYYTKKZActivity();
        assertEquals("SdkPageActivity", opened());
        // the YYT task walls ask for the phone state first
        bridge.toYYTPlayTaskActivity();
        // Without READ_PHONE_STATE the bridge asks for it with request code 2005 and starts no
        // task wall.
        assertEquals(2005, screen.getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", screen.getNextStartedActivity().getAction());
        // Once the permission is granted, the next wall opens directly.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        bridge.toYYTWeiChatTaskActivity();
        assertEquals("YYT微信任务", screen.getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * Collects the tab positions posted on EventBus; EventBus requires a subscriber method to be
     * public.
     */
    public static class MainScreen {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void on(MainFragmentsToZZBEvent event) {
            tabs.add(event.getPosition());
        }
    }

    @Test
    public void toMainFragmentSwitchesTheMainTab() {
        MainScreen mainScreen = new MainScreen();
        EventBus.getDefault().register(mainScreen);
        bridge.toMainFragment(3);
        // Checked right after the call, so the event reached the subscriber on the calling thread.
        assertEquals(List.of(3), mainScreen.tabs);
    }

    @Test
    public void weChatBindsAskWeChatForAuthorisation() throws Exception {
        bridge.toBindTXWX("union-1");
        // With no WeChat package installed, no request is sent and a toast is shown instead.
        assertTrue(sentToWeChat.isEmpty());
        assertEquals("请先安装微信客户端", Screens.toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm is enough to pass the installed check.
        shadowOf(page.getPackageManager()).installPackage(weChat);
        bridge.toBindTXWX("union-1");
        bridge.toBindWXNoNeedLogin("union-2");
        assertEquals("h5_bind_tx_wx", ((SendAuth.Req) sentToWeChat.get(0)).state);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sentToWeChat.get(0)).scope);
        // Only the bind that needs login stores its union id under SP_RELEVANCE_WX_GZH.
        assertEquals("union-1", SpUtils.getString(page, "SP_RELEVANCE_WX_GZH", ""));
        assertEquals("h5_wechat_access_no_need_login", ((SendAuth.Req) sentToWeChat.get(1)).state);
    }

    @Test
    public void rewardPopupsOpenOnTheMainThread() {
        bridge.showRewardDialog("task_1", "+10金币", "签到成功");
        Intent reward = screen.getNextStartedActivity();
        // Nothing is started until the main looper runs, so the popup is posted to the main
        // thread.
        assertNull(reward);
        shadowOf(Looper.getMainLooper()).idle();
        reward = screen.getNextStartedActivity();
        assertEquals("RewardUIZZBActivity", screen(reward));
        RewardUIZZBInfo info = (RewardUIZZBInfo) reward.getBundleExtra("reward_dialog_bundle").getSerializable("RewardUIInfo");
        assertEquals("+10金币", info.getRewardDes());
        bridge.showSignRewardDialog("sign", "+5金币", "签到");
        assertEquals("SignAwardZZBDialog", opened());
    }

    @Test
    public void aVideoThePageAskedForEndsInLuckBack() {
        bridge.showVideoAndReward("taskcenter_video", "p=1");
        shadowOf(Looper.getMainLooper()).idle();
        // After the video ends the page gets luckBack() through loadUrl.
        assertEquals("javascript:luckBack()", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void aTaskRewardIsClaimedAndShownOnlyWhenSealedWithTheMembersKey() {
        String key = SpUtils.getString(page, "SP_URL_USERPIC", "");
        // Blanking this value makes the first request go out without the member's key.
        SpUtils.putString(page, "SP_URL_USERPIC", "");
        bridge.accountRewardDialog("task_video", "t=9");
        // This waits until the backend received the request, so its refusal has come back before
        // the key is restored.
        waitUntil(() -> backend.received.stream().anyMatch(r -> r.path.equals(AppZZBUrl.REWARD_TASK_ACTION)));
        SpUtils.putString(page, "SP_URL_USERPIC", key);
        bridge.accountRewardDialog("task_video", "t=9");
        waitUntil(() -> screen.peekNextStartedActivity() != null);
        Intent reward = screen.getNextStartedActivity();
        assertEquals("RewardUIZZBActivity", screen(reward));
        RewardUIZZBInfo info = (RewardUIZZBInfo) reward.getBundleExtra("reward_dialog_bundle").getSerializable("RewardUIInfo");
        assertEquals("+50金币", info.getRewardDes());
        // the first request, sealed without the key, was refused and showed nothing
        assertNull(screen.getNextStartedActivity());
        // The balance is 50, so only the second claim credited coins.
        assertEquals(50, user.coins);
    }

    @Test
    public void theInvitePictureIsSharedToTheChosenPlace() {
        SpUtils.putString(page, "SP_USER_CODE", "ZZB10001");
        // Index 0 shares to Moments and index 1 to a chat, as the scenes checked below show.
        bridge.shareInvitePic(0);
        bridge.shareInvitePic(1);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) sentToWeChat.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(moments.message.mediaObject instanceof WXImageObject);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sentToWeChat.get(1)).scene);
    }
}
