/*
 * Shows a red-packet H5 page in a WebView under a fixed title bar whose text follows the page
 * title. onCreate reads the loadUrl extra. A relative path is prefixed with AppConfig.baseUrl and
 * given the device and session query parameters of a new RedWebViewRequest, plus a signed sppid
 * that is sent both as a request header and as a cookie. initViews and initWebView run before
 * loadUrl so the cookie is stored before the first request goes out. The back button steps through
 * the page history before closing, and onDestroy detaches and destroys the WebView.
 */
package com.jalredex.redpacketgrouplibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.util.ParamSignUtil;

import com.jalredex.redpacketgrouplibrary.net.request.RBaseRequest;
import com.jalredex.redpacketgrouplibrary.net.request.RedWebViewRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包相关的h5界面
 */
public class RedPacketWebViewActivity extends Activity implements View.OnClickListener {
    public TextView titleView;
    public String url;
    public WebView webView;
    public String logTag = RedPacketWebViewActivity.class.getSimpleName();

    /**
     * Signature that ParamSignUtil makes from the built request; set only when hasSppid is true,
     * otherwise it stays null.
     */
    public String sppid;
    /**
     * When true, the next onResume calls the page's luckBack() function once and then clears this
     * flag.
     */
    public boolean pendingLuckBack = false;
    public boolean paused = false;
    /**
     * True only when loadUrl was a relative path; it gates both the sppid header and the sppid
     * cookie.
     */
    public boolean hasSppid = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity_red_packet_webview_layout);
        Intent intent = getIntent();
        // May be null or empty; then nothing is loaded, although the views are still set up.
        url = intent.getStringExtra("loadUrl");
        //处理相关路径
        if (!TextUtils.isEmpty(url)) {
            // Any value starting with http, https included, is loaded as given, with no added
            // parameters, header or cookie. Example: "pkg/rule" becomes baseUrl +
            // "pkg/rule?sysname=...&token=...&equipmentid=...".
            if (!url.startsWith("http")) {
                hasSppid = true;
                RBaseRequest request = new RedWebViewRequest();
                // The request is signed here and then read for the query values, so the header and
                // the URL both come from the same instance.
                sppid = ParamSignUtil.sign(request, null);
                url = new StringBuffer()
                        .append(AppConfig.baseUrl)
                        .append(url).append("?")
                        .append("sysname=").append(request.getSysname())
                        .append("&token=").append(request.getToken())
                        .append("&vc=").append(request.getVc())
                        .append("&vn=").append(request.getVn())
                        .append("&os=").append(request.getOs())
                        .append("&osversion=").append(request.getOsversion())
                        .append("&channel=").append(request.getChannel())
                        .append("&mobilebrand=").append(request.getMobilebrand())
                        .append("&mobilemodel=").append(request.getMobilemodel())
                        .append("&optime=").append(request.getOptime())
                        .append("&equipmentid=").append(request.getEquipmentid())
                        .toString();
            }

        }
        // Must run before loadUrl because it sets the webView field and stores the sppid cookie
        // that the first request should carry.
        initViews();
        if (url != null && !"".equals(url)) {
            Map<String, String> map = new HashMap<>();
            if (hasSppid) {
                map.put("sppid", sppid);
            }
            // The header map is empty for absolute URLs, so only the built relative case sends
            // sppid as a header.
            webView.loadUrl(url, map);
        }
    }

    private void initViews() {
        ImageView backView = findViewById(R.id.red_img_back);
        titleView = findViewById(R.id.red_tv_title);
        RelativeLayout txLayout = findViewById(R.id.red_rl_tx);

        // Placeholder title until onReceivedTitle replaces it with the page's own title. The
        // red_rl_tx layout is hidden on this screen.
        titleView.setText("提现");
        txLayout.setVisibility(View.GONE);
        backView.setOnClickListener(this);
        webView = findViewById(R.id.red_web);
        initWebView();
    }


    private void initWebView() {
        WebSettings setting = webView.getSettings();
        //支持js
        setting.setJavaScriptEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置默认编码
        setting.setDefaultTextEncodingName("utf-8");
        setting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Pages are always fetched from the network rather than from the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage lets the page use localStorage and sessionStorage.
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//自动javascript可以弹出窗口
        setting.setAppCacheEnabled(false);


        setting.setAllowFileAccessFromFileURLs(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String pageUrl = view.getUrl();
                // 去掉参数部分，避免把token写进日志
                Log.e(logTag, "onReceivedTitle: ==========" + (pageUrl != null ? pageUrl.split("\\?")[0] : null));
                titleView.setText(title);
            }
        });

        //同步cookie到webview中
        CookieManager cookieManager = CookieManager.getInstance();

        String cookie = "sppid="+sppid;
        Log.e(logTag, "initWeb:  cooike = sppid=***");
        // Only a path of the library's own has a session id to hand on; no "sppid=null" cookie.
        if (hasSppid) {
            // Without a url the cookie is scoped to the base URL. Otherwise it is scoped to the
            // built page URL, which begins with that same base.
            if( url==null||"".equals(url)){
                cookieManager.setCookie(AppConfig.baseUrl, cookie);
            }else {
                cookieManager.setCookie(url, cookie);
            }
        }

        // Lollipop and later write cookies out with flush(); older releases need CookieSyncManager
        // to sync them to the WebView.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
        // Calling super keeps the default result, so links open inside this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        webView.setLongClickable(true);
        // Consuming every long press stops the WebView's default long-press handling, such as text
        // selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Copies each page title into the title bar; any exception thrown by setText is caught and
        // ignored.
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


    /**
     * Only the back image is handled. It steps back through the WebView history, and it finishes
     * the activity once there is no history left or the WebView is gone.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.red_img_back) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else finish();
        }
    }

    /**
     * The WebView is removed from its parent before destroy(). The field is then set to null so
     * the null checks in onClick and onResume skip it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ViewGroup view = (ViewGroup) webView.getParent();
            if (view != null) {
                view.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {

        super.onResume();
        paused = false;
        // The flag is cleared before the script call, so a later resume does not run luckBack()
        // again.
        if (pendingLuckBack) {
            pendingLuckBack = false;
            if (webView != null) {
                String js = "javascript:luckBack()";
                webView.loadUrl(js);
            }
        }

    }
}
