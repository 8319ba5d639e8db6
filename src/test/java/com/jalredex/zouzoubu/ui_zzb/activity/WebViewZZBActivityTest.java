/*
 * Checks the web screen that shows app pages. A path becomes a signed page on the app host, a full
 * address loads unchanged, back walks page history before closing, sticky events turn into
 * JavaScript calls, and only the app's own pages get the bridge. Every test opens the screen
 * through open(), which wraps the address in the bundle the screen reads, and then inspects the
 * WebView through its Robolectric shadow.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.entitys.BindTXWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindWXZZBEvent;
import com.jalredex.zouzoubu.entitys.LuckBackZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AndroidZZBJsUtils;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.WebViewZZBRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.common.core.utils.SignUtils;

public class WebViewZZBActivityTest extends AchieveTestBase {

    /**
     * The address goes under loadUrl inside a bundle named webViewBundle; the intent started in
     * the last test uses the same layout.
     */
    static ActivityController<WebViewZZBActivity> open(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", url);
        Intent intent = new Intent().putExtra("webViewBundle", bundle);
        return Robolectric.buildActivity(WebViewZZBActivity.class, intent).setup();
    }

    private static ShadowWebView web(WebViewZZBActivity activity) {
        return shadowOf(activity.webView);
    }

    @Test
    public void aPathBecomesTheSignedH5PageAndTheTitleFollowsThePage() throws Exception {
        String token = loggedInUser("小红").token;
        WebViewZZBActivity activity = open("/h5/luck").get();
        // The loaded address is the host plus the path, with token and optime in the query.
        Uri url = Uri.parse(web(activity).getLastLoadedUrl());
        assertEquals(AppZZBUrl.getHOST() + "/h5/luck", web(activity).getLastLoadedUrl().split("\\?")[0]);
        assertEquals(token, url.getQueryParameter("token"));
        // The sign is rebuilt from a request that holds the same optime; matching the sppid header
        // shows that the header covers that time.
        WebViewZZBRequest request = new WebViewZZBRequest();
        request.optime = Long.parseLong(url.getQueryParameter("optime"));
        assertEquals(SignUtils.sign(request, null), web(activity).getLastAdditionalHttpHeaders().get("sppid"));
        // App pages get the bridge under the JavaScript name mobile.
        assertTrue(web(activity).getJavascriptInterface("mobile") instanceof AndroidZZBJsUtils);

        // The title callback is invoked by hand, because the shadow loads no real content that
        // could report a title.
        web(activity).getWebChromeClient().onReceivedTitle(activity.webView, "幸运转盘");
        assertEquals("幸运转盘", ((TextView) activity.findViewById(R.id.tv_tool_bar_title)).getText().toString());
    }

    @Test
    public void anHttpAddressLoadsAsItIsWithoutSignature() {
        WebViewZZBActivity activity = open("https://example.org/help?a=1").get();
        assertEquals("https://example.org/help?a=1", web(activity).getLastLoadedUrl());
        // There are no extra headers at all, so neither the sign nor anything else is sent to an
        // outside host.
        assertTrue(web(activity).getLastAdditionalHttpHeaders().isEmpty());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebViewZZBActivity activity = open("/h5/help").get();
        AndroidZZBJsUtils bridge = (AndroidZZBJsUtils) web(activity).getJavascriptInterface("mobile");
        // A bridge call shows the ad container, and the back press below must hide it again.
        bridge.showBXMAD(7);
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        // canGoBack is set on the shadow by hand. With history, back goes back one page and hides
        // the ad without closing the screen.
        web(activity).setCanGoBack(true);
        activity.findViewById(R.id.ll_backLayout).performClick();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.findViewById(R.id.ll_backLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWheelHearsTheVideoEndOnceItIsShownAgain() {
        ActivityController<WebViewZZBActivity> controller = open("/h5/luck");
        WebViewZZBActivity activity = controller.get();
        // While the screen is paused, the sticky event does not reach the page. On resume it is
        // delivered and its sticky copy is removed, so the call runs once.
        controller.pause();
        EventBus.getDefault().postSticky(new LuckBackZZBEvent());
        assertFalse("javascript:luckBack()".equals(web(activity).getLastLoadedUrl()));
        controller.resume();
        assertEquals("javascript:luckBack()", web(activity).getLastLoadedUrl());
        assertNull(EventBus.getDefault().getStickyEvent(LuckBackZZBEvent.class));
    }

    @Test
    public void bindResultsReachThePage() {
        WebViewZZBActivity activity = open("/h5/withdraw").get();
        // A resumed screen receives sticky posts at once; each bind result becomes a page call and
        // is then removed from the bus.
        EventBus.getDefault().postSticky(new BindTXWXZZBEvent(true, null));
        assertEquals("javascript:wxAuthBindSuc()", web(activity).getLastLoadedUrl());
        EventBus.getDefault().postSticky(new BindTXWXZZBEvent(false, "授权失败"));
        assertEquals("javascript:wxAuthBindFai(\"授权失败\")", web(activity).getLastLoadedUrl());
        assertNull(EventBus.getDefault().getStickyEvent(BindTXWXZZBEvent.class));
        EventBus.getDefault().postSticky(new BindWXZZBEvent(false, null));
        // A null message is passed on as the word null inside quotes.
        assertEquals("javascript:wxAuthBindFai(\"null\")", web(activity).getLastLoadedUrl());
        assertNull(EventBus.getDefault().getStickyEvent(BindWXZZBEvent.class));
    }

    @Test
    public void theBridgeServesTheAppsOwnPagesOnly() {
        // An outside page opened directly gets no bridge.
        assertNull(web(open("https://example.org/help").get()).getJavascriptInterface("mobile"));

        WebViewZZBActivity activity = open("/h5/help").get();
        WebViewClient client = web(activity).getWebViewClient();
        // Links on the app host stay in this WebView and start no screen.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, AppZZBUrl.getHOST() + "/h5/luck"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a page elsewhere opens in a web screen of its own, which has no bridge
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://example.org/news"));
        // The new screen's intent has the same bundle layout that open() builds.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://example.org/news", started.getBundleExtra("webViewBundle").getString("loadUrl"));
        assertNull(web(Robolectric.buildActivity(WebViewZZBActivity.class, started).setup().get()).getJavascriptInterface("mobile"));
    }
}
