/*
 * Tests the game-wall web screen. It loads a wall URL signed with a keycode derived from the app
 * id, device id, OAID, SDK level, app signature and secret. The page's JavaScript bridge answers
 * install checks, opens installed apps, and sends browser and download links to the web screen.
 * The WebView client keeps the wall's own host inside the view and sends other hosts out to the
 * web screen.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.EncryptUtils;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.core.utils.DeviceUtils;
import app.common.core.utils.SpUtils;

public class GameXianWanZZBActivityTest extends AchieveTestBase {

    @Test
    public void loadsTheWallWithItsKeycodeAndPlaceholders() {
        // The OAID is stored before the screen is created, so it appears in the URL as msaoaid and
        // is part of the keycode.
        SpUtils.putString(MyApplication.getSingleton(), "SP_MSA_OAID", "oaid-1");
        GameXianWanZZBActivity activity = Robolectric.setupActivity(GameXianWanZZBActivity.class);
        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        assertEquals(activity.mUrl, loaded);
        assertTrue(loaded.startsWith("https://h5.wangzhuantianxia.com/try/try_list_plus.aspx?ptype=2&"));
        Uri url = Uri.parse(loaded);
        assertEquals("YOUR_APP_ID", url.getQueryParameter("appid"));
        assertEquals("oaid-1", url.getQueryParameter("msaoaid"));
        String deviceId = url.getQueryParameter("deviceid");
        // The keycode is recomputed here as the lowercase MD5 hex of the app id, device id, OAID,
        // SDK string, "2", app signature and secret joined in that order. It must equal the
        // keycode parameter.
        String keycode = EncryptUtils.encryptMD5ToString(("YOUR_APP_ID" + deviceId + "oaid-1" + Build.VERSION.SDK + "2"
                + DeviceUtils.getAppSign() + "YOUR_APP_SECRET").getBytes()).toLowerCase();
        assertEquals(keycode, url.getQueryParameter("keycode"));
        assertEquals("游戏试玩", activity.tvToolBarTitle.getText().toString());
    }

    @Test
    public void answersTheWallsBridge() {
        GameXianWanZZBActivity activity = Robolectric.setupActivity(GameXianWanZZBActivity.class);
        // The page reaches the bridge under the JavaScript name "android".
        GameXianWanZZBActivity.WebJsBridge bridge =
                (GameXianWanZZBActivity.WebJsBridge) shadowOf(activity.webView).getJavascriptInterface("android");
        bridge.CheckInstall("com.game.demo");
        // The bridge's answer reaches the WebView through the main looper, so the looper is idled
        // before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 0 means the package is not installed. After it is installed, the same check returns 1.
        assertEquals("javascript:CheckInstall_Return(0)", shadowOf(activity.webView).getLastLoadedUrl());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game.demo";
        shadowOf(activity.getPackageManager()).installPackage(game);
        bridge.CheckInstall("com.game.demo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:CheckInstall_Return(1)", shadowOf(activity.webView).getLastLoadedUrl());

        ComponentName launcher = new ComponentName("com.game.demo", "com.game.demo.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, main);
        bridge.OpenAPP("com.game.demo");
        // OpenAPP starts the game's launcher activity through the application context, so the
        // start is recorded on the application's shadow.
        assertEquals(launcher, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());

        bridge.Browser("https://example.org/game");
        assertEquals("WebViewZZBActivity", screen(shadowOf(activity).getNextStartedActivity()));
        // without storage access the download page opens in the web screen
        bridge.InstallAPP("https://example.org/game.apk");
        assertEquals("https://example.org/game.apk",
                shadowOf(activity).getNextStartedActivity().getBundleExtra("webViewBundle").getString("loadUrl"));
        // The back button finishes the screen.
        activity.findViewById(R.id.ll_backLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheWallsOwnPagesStayInTheViewWithItsBridge() {
        GameXianWanZZBActivity activity = Robolectric.setupActivity(GameXianWanZZBActivity.class);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Returning false lets the WebView load wall pages itself, so no screen is started.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://h5.wangzhuantianxia.com/try/detail.aspx?id=7"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a page elsewhere opens in the web screen, away from the wall's bridge
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://example.org/game"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("WebViewZZBActivity", screen(started));
        assertEquals("https://example.org/game", started.getBundleExtra("webViewBundle").getString("loadUrl"));
    }
}
