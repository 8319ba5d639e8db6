/*
 * Robolectric tests for the task-centre fragment's WebView. Setup logs a user in, hosts the
 * fragment in a started but not resumed AppCompatActivity, and drains the main looper. Each test
 * then reads the WebView through its Robolectric shadow. They check the signed URL, header and
 * cookie of the first load, and what is loaded on resume, on hide and show, and on sticky events.
 * They also check the JavaScript calls for WeChat bind results and which links the WebViewClient
 * keeps or hands to the web screen. The @Before method sets the controller, host, fragment and
 * token fields afresh for each test.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import static com.jalredex.zouzoubu.ui_zzb.activity.AchieveTestBase.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalredex.zouzoubu.entitys.BindTXWXZZBEvent;
import com.jalredex.zouzoubu.ui_zzb.activity.AchieveTestBase;
import com.jalredex.zouzoubu.entitys.BindWXZZBEvent;
import com.jalredex.zouzoubu.entitys.ReloadBackZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AndroidZZBJsUtils;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.WebViewZZBRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.common.core.utils.SignUtils;

public class FragmentMainZZBTwoTest extends AchieveTestBase {

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private FragmentMainZZBTwo fragment;
    /**
     * Token of the user logged in by setup; the first load URL must carry it as its token
     * parameter.
     */
    private String token;

    @Before
    public void openTaskCentre() throws Exception {
        token = loggedInUser("小明").token;
        // created, not yet resumed: the page load of onCreateView is the last one
        controller = Robolectric.buildActivity(AppCompatActivity.class).create().start();
        host = controller.get();
        fragment = new FragmentMainZZBTwo();
        // commitNow attaches the fragment synchronously, so its view and first page load exist
        // before setup returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs tasks posted to the main looper, so any load the fragment posts has happened before
        // a test asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private ShadowWebView web() {
        // Taken fresh on each call; getLastLoadedUrl on the shadow always reports the most recent
        // load.
        return shadowOf(fragment.web);
    }

    @Test
    public void loadsTheSignedTaskCentreWithTheBridge() {
        Uri url = Uri.parse(fragment.mLoadUrl);
        // Splitting on "?" keeps only the part before the query, which must be the host plus the
        // task-centre path.
        assertEquals(AppZZBUrl.getHOST() + AppZZBUrl.H5_TASK_CENTER, fragment.mLoadUrl.split("\\?")[0]);
        assertEquals(token, url.getQueryParameter("token"));
        assertEquals("zouzoubu", url.getQueryParameter("sysname"));
        // the signature covers the request the query describes, and goes as header and cookie
        WebViewZZBRequest request = new WebViewZZBRequest();
        // Only optime is copied into a fresh request, so the signature matches only if the
        // fragment signs a request whose other signed fields keep their defaults.
        request.optime = Long.parseLong(url.getQueryParameter("optime"));
        String sppid = SignUtils.sign(request, null);
        // The header is the one passed with the last loadUrl that took extra headers.
        assertEquals(sppid, web().getLastAdditionalHttpHeaders().get("sppid"));
        // The cookie string must be exactly this pair, so no other cookie may be set for that URL.
        assertEquals("sppid=" + sppid, CookieManager.getInstance().getCookie(fragment.mLoadUrl));
        // The bridge must be exposed to page JavaScript under the name "mobile".
        assertTrue(web().getJavascriptInterface("mobile") instanceof AndroidZZBJsUtils);
    }

    @Test
    public void reloadsWhenShownAndWhenAPageAsksBack() {
        controller.resume();
        // Resuming calls the page's reloadPage() instead of loading the URL again.
        assertEquals("javascript:reloadPage()", web().getLastLoadedUrl());
        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // Hiding then showing the fragment loads the full URL again, not the JavaScript reload.
        assertEquals(fragment.mLoadUrl, web().getLastLoadedUrl());
        EventBus.getDefault().postSticky(new ReloadBackZZBEvent());
        assertEquals("javascript:reloadPage()", web().getLastLoadedUrl());
        // The fragment must remove the sticky event once handled, or it would be delivered again
        // to the next subscriber.
        assertNull(EventBus.getDefault().getStickyEvent(ReloadBackZZBEvent.class));
    }

    @Test
    public void tellsThePageOfEachWeChatBindResult() {
        EventBus.getDefault().postSticky(new BindWXZZBEvent(true, null));
        assertEquals("javascript:wxAuthBindSuc()", web().getLastLoadedUrl());
        EventBus.getDefault().postSticky(new BindWXZZBEvent(false, "用户取消"));
        // A failed bind passes its message to wxAuthBindFai as a quoted JavaScript string.
        assertEquals("javascript:wxAuthBindFai(\"用户取消\")", web().getLastLoadedUrl());
        // Resets the last loaded URL, so the next assertion proves the BindTXWXZZBEvent itself
        // triggers wxAuthBindSuc and not the earlier event.
        fragment.web.loadUrl("about:blank");
        EventBus.getDefault().postSticky(new BindTXWXZZBEvent(true, null));
        assertEquals("javascript:wxAuthBindSuc()", web().getLastLoadedUrl());
        assertNull(EventBus.getDefault().getStickyEvent(BindTXWXZZBEvent.class));
    }

    @Test
    public void taskCentreLinksStayOtherPagesOpenTheWebScreen() {
        WebView view = fragment.web;
        // Returning false lets the WebView load the link itself; the appended parameter shows that
        // the task-centre URL with more query still counts as in-page.
        assertFalse(web().getWebViewClient().shouldOverrideUrlLoading(view, fragment.mLoadUrl + "&tab=2"));
        assertNull(shadowOf(host).getNextStartedActivity());
        String other = AppZZBUrl.getHOST() + "/h5/luck";
        // Another path on the same host returns true, so the app handles it instead of the
        // WebView.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(view, other));
        android.content.Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("WebViewZZBActivity", screen(started));
        // The target URL travels in the bundle extra "webViewBundle" under the key "loadUrl".
        assertEquals(other, started.getBundleExtra("webViewBundle").getString("loadUrl"));
    }
}
