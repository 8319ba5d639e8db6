/*
 * Shows a web page in a WebView and lets that page talk back to the app. A relative address is
 * turned into a full one on the base URL, with device and session query parameters added, and a
 * signed sppid value is sent with it as a header and as a cookie. Views and WebView settings are
 * prepared in initViews before the first load, because initWeb reads loadUrl to decide whether to
 * attach the "mobile" JavaScript bridge. EventBus events about WeChat binding and the lucky wheel
 * are passed back to the page by calling its JavaScript functions. A luckBack call that arrives
 * while the screen is paused is held until onResume.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.text.TextUtils;
import app.common.core.utils.UrlUtils;
import app.common.core.utils.H5AdManager;
import app.common.core.utils.PageRouter;
import app.common.core.utils.RewardVideoHelper;
import app.common.core.utils.SignUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.entitys.BindTXWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindWXZZBEvent;
import com.jalredex.zouzoubu.entitys.LuckBackZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AndroidZZBJsUtils;
import com.jalredex.zouzoubu.net_zzb.requests.BaseRequest;
import com.jalredex.zouzoubu.net_zzb.requests.WebViewZZBRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 1.地址以http开头，为外部连接
 * 2.地址非http开头，进行拼接
 *
 */
public class WebViewZZBActivity extends BaseActivity {

    public LinearLayout backLayout;
    public WebView webView;
    public String loadUrl;
    public String sppid;
    public TextView titleView;
    public FrameLayout adContainer;//广告位

    public AndroidZZBJsUtils jsUtils = null;
    /**
     * Set in onPause and cleared in onResume, so onRewardVideoPlayedEvent knows whether to call
     * the page now or later.
     */
    public boolean paused = false;
    /**
     * Only one pending call is kept, so several events during one pause lead to a single
     * luckBack() on resume.
     */
    public boolean pendingLuckBack = false;
    /**
     * True only for relative addresses, and only then is the sppid header added.
     */
    public boolean needSppid = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_zzb);
        Bundle bundle = getIntent().getBundleExtra("webViewBundle");
        if (bundle != null) {
            loadUrl = bundle.getString("loadUrl", "");
            // An address such as "/task/luck" becomes the base URL, then "/task/luck", then
            // "?sysname=…&token=…" and the other fields in the order below. An empty address is
            // left as it is.
            if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
                needSppid = true;
                //创建LoadUrl
                BaseRequest info = new WebViewZZBRequest();
                // This signed value is used both as the sppid request header and as the sppid
                // cookie set in initWeb.
                sppid = SignUtils.sign(info, null);
                loadUrl = new StringBuffer()
                        .append(UrlUtils.getBaseUrl())
                        .append(loadUrl)
                        .append("?sysname=").append(info.getSysname())
                        .append("&token=").append(info.getToken())
                        .append("&vc=").append(info.getVc())
                        .append("&vn=").append(info.getVn())
                        .append("&os=").append(info.getOs())
                        .append("&osversion=").append(info.getOsversion())
                        .append("&channel=").append(info.getChannel())
                        .append("&mobilebrand=").append(info.getMobilebrand())
                        .append("&mobilemodel=").append(info.getMobilemodel())
                        .append("&optime=").append(info.getOptime())
                        .append("&equipmentid=").append(info.getEquipmentid())
                        .toString();
            }
            // The token value is masked before logging. With a bundle present loadUrl is never
            // null here, because getString falls back to "".
            Log.d(TAG, "mLoadUrl=" + loadUrl.replaceAll("token=[^&]*", "token=***"));
        }
        // initViews must run after loadUrl is final, since initWeb uses it to decide on the bridge
        // and on which URL gets the cookie.
        initViews();
        // Without a bundle loadUrl stays null, so the views are set up but nothing is loaded.
        if (loadUrl == null || "".equals(loadUrl)) {
            return;
        }
        Map<String, String> extraHeaders = new HashMap<>();
        if (needSppid){
            extraHeaders.put("sppid", sppid);
        }
        webView.loadUrl(loadUrl, extraHeaders);
        //幸运大转盘
        if (!RewardVideoHelper.adsDisabled &&
                loadUrl.indexOf("luck") > -1) {
            RewardVideoHelper.getInstance().loadRewardVideo(this, "", "taskcenter_bigwheel_rewardvideo", "");
        }
    }


    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        // 开启 JavaScript 支持
        webSettings.setJavaScriptEnabled(true);

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);//加载webview过大问题
        webSettings.setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE forces every page to be fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不要缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        // Pages loaded from file URLs get no access to other files or to other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        jsUtils = new AndroidZZBJsUtils(this, this, false) {
            @Override
            @JavascriptInterface
            public void showBXMAD(int ticket) {
                H5AdManager.getInstance().showAd(WebViewZZBActivity.this, adContainer, ticket);
            }
        };
        // The bridge is only for the app's own pages, on the host its H5 addresses are built on
        if (isAppPage(loadUrl)) {
            webView.addJavascriptInterface(jsUtils, "mobile");
        }

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e(TAG, "onReceivedTitle: =========="+view.getUrl() );
                titleView.setText(title);
            }
        });
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "sppid=" + sppid;
        Log.e(TAG, "initWeb:  cookie = " + cookie);
        // The cookie is scoped to the page's own URL. Without one it is set on the cookie URL,
        // even though onCreate then returns without loading anything.
        if (loadUrl != null&&!"".equals(loadUrl)) {
            cookieManager.setCookie(loadUrl, cookie);//设置cookie
        }else{
            cookieManager.setCookie(UrlUtils.getCookieUrl(), cookie);//设置cookie
        }
        // On Lollipop and above the cookie is written out with flush(), and the view may also
        // accept third-party cookies. Older versions sync through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A view with the bridge keeps to the app's own pages; a web address elsewhere
                // opens in a web screen of its own, which has no bridge
                if (isAppPage(loadUrl) && url.startsWith("http") && !isAppPage(url)) {
                    PageRouter.getInstance().openWebPage(WebViewZZBActivity.this, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setLongClickable(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no selection or
                // context menu.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    titleView.setText(title);
                } catch (Exception e) {
                }
            }
        });
    }



    @Override
    public boolean isRegEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindTXWXEvent(BindTXWXZZBEvent event) {
        // The event is sticky, so one posted before this screen subscribed is still delivered.
        // Removing it stops a later screen from receiving it again.
        EventBus.getDefault().removeStickyEvent(event);
        if (webView != null) {
            if (event.isBindState()) {//绑定成功
                Log.e(TAG, "onBindTXWXEvent: 调H5方法刷新页面");
                webView.loadUrl("javascript:wxAuthBindSuc()");
            } else {//绑定失败
                // JSONObject.quote escapes the message into a quoted JavaScript string literal. A
                // null message is passed as the text "null".
                webView.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(String.valueOf(event.getMsg())) + ")");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Delivers the luckBack call that onRewardVideoPlayedEvent deferred while the screen was
        // paused.
        if (pendingLuckBack) {
            pendingLuckBack = false;
            if (webView != null) {
                webView.loadUrl("javascript:luckBack()");
            }
        }
    }

    /**
     * 负责告知幸运大转盘已经结束
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRewardVideoPlayedEvent(LuckBackZZBEvent event) {
        if (paused) {
            pendingLuckBack = true;
        } else {
            if (webView != null) {
                webView.loadUrl("javascript:luckBack()");
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * 负责告知绑定微信结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(BindWXZZBEvent event) {
        // Also removes any sticky copy of this event, so later subscribers do not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        if (webView != null) {
            if (event.isBindState()) {//绑定成功
                webView.loadUrl("javascript:wxAuthBindSuc()");
            } else {//绑定失败
                webView.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(String.valueOf(event.getMsg())) + ")");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backLayout:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    // Going back also hides the ad container that showBXMAD may have filled.
                    if (adContainer.getVisibility() == View.VISIBLE) {
                        adContainer.setVisibility(View.GONE);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Removes the internal WebView reference from its
            // container.
            ViewGroup parent = (ViewGroup) webView.getParent();
            // The view is detached from its parent before destroy(). Setting it to null then makes
            // the event handlers skip their JavaScript calls.
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            // Destroys the WebView.
            webView.destroy();
            webView = null;
        }
    }




    private static boolean isAppPage(String url) {
        // The slash after the base URL stops a longer host that starts with the same text from
        // counting as an app page. A null URL is never an app page.
        return url != null && url.startsWith(UrlUtils.getBaseUrl() + "/");
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.tv_tool_bar_title);
        adContainer = findViewById(R.id.ad_container);
        initWeb();
    }

}
