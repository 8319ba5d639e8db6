/*
 * Hosts a game-trial offer wall in a WebView and lets the wall's page call back into the app.
 * `initView` wires the back controls, configures the WebView, installs a JavaScript bridge named
 * "android", then builds the wall URL from device identifiers and loads it. The URL's keycode is a
 * lowercase MD5 over those same identifiers, so the query parameters and the hashed source must
 * change together. Navigation out of the page goes through a `WebViewClient` that compares each
 * target against `mUrl`. The bridge lets the page open links, launch or check apps, and install
 * APKs.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.core.utils.ApkInstaller;
import app.common.core.utils.DeviceUtils;
import app.common.core.utils.PageRouter;
import app.common.core.utils.SpUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;

public class GameXianWanZZBActivity extends BaseActivity {

    public LinearLayout llBackLayout;
    public long startTime;
    public TextView tvContent;
    public TextView tvHint;
    public ImageView ivIcon;
    public LinearLayout llContent;
    public TextView tvToolBarTitle;
    public WebView webView;
    /**
     * Wall URL built at the end of `initView`. `shouldOverrideUrlLoading` reads its scheme and
     * authority to decide which links stay in this view, so it must be set before the first load.
     */
    public String mUrl;

    private void initView() {
        this.llBackLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        this.tvToolBarTitle = (TextView) findViewById(R.id.tv_tool_bar_title);
        this.llBackLayout.setOnClickListener(this);
        this.tvToolBarTitle.setText("游戏试玩");
        this.webView = (WebView) findViewById(R.id.web_do_detail);
        // The back key first walks the WebView history. Only when there is no page to go back to
        // does it return false, letting the event fall through to the activity.
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && GameXianWanZZBActivity.this.webView.canGoBack()) {
                    GameXianWanZZBActivity.this.webView.goBack();
                    return true;
                }
                return false;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Caching is disabled both here and for the app cache, so each visit fetches the wall from
        // the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccessFromFileURLs(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Non-web schemes are handed to any installed app that can open them
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The intent is only launched if some activity resolves it. Otherwise a
                        // non-web URL falls through: it fails the `http` check below and is either
                        // loaded directly (below O) or left to the default client.
                        if (GameXianWanZZBActivity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            // `NEW_TASK` starts the handling app in its own task instead of on
                            // this screen's back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            GameXianWanZZBActivity.this.startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the wall's own pages stay in this view, where its bridge answers; a web
                // address elsewhere opens in the web screen, which has no such bridge
                Uri wall = Uri.parse(GameXianWanZZBActivity.this.mUrl);
                if (url.startsWith("http") && !url.startsWith(wall.getScheme() + "://" + wall.getAuthority() + "/")) {
                    PageRouter.getInstance().openWebPage(GameXianWanZZBActivity.this, url);
                    return true;
                }
                // Below Android O the view loads the URL itself and claims it. From O onward,
                // super returns false and the WebView loads it normally.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        this.webView.setLongClickable(true);
        // The long click is consumed, so the WebView's own long-press handling, such as text
        // selection, never runs.
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Page script reaches these methods as `window.android`. They are called on a background
        // thread, not the UI thread.
        this.webView.addJavascriptInterface(new WebJsBridge(this.webView, this), "android");
        String osVersion = Build.VERSION.SDK;
        String oaid = SpUtils.getString(MyApplication.getSingleton(), "SP_MSA_OAID", "");
        String appSign = DeviceUtils.getAppSign();
        String deviceId = getImei();
        // keycode is the MD5 of app id, device id, OAID, OS version, ptype, app sign and app secret
        String keySource = "YOUR_APP_ID" + deviceId + oaid + osVersion + "2" + appSign + "YOUR_APP_SECRET";
        this.mUrl = "https://h5.wangzhuantianxia.com/try/try_list_plus.aspx?ptype=2&androidosv=" + osVersion + "&msaoaid=" + oaid + "&appsign=" + appSign + "&deviceid=" + deviceId + "&appid=YOUR_APP_ID&keycode=" + EncryptUtils.encryptMD5ToString(keySource.getBytes()).toLowerCase();
        this.webView.loadUrl(this.mUrl);
    }

    // Returns the IMEI, or an empty string when it cannot be read
    @SuppressLint({"MissingPermission"})
    private String getImei() {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The no-argument `getDeviceId` is tried first. On M and later, slot 0 is tried when
            // that is null or empty. Any exception, such as a `SecurityException` without
            // phone-state permission or a null service, leaves the empty default.
            if (telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals("")) {
                imei = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = telephonyManager.getDeviceId(0);
            }
        } catch (Exception unused) {
        }
        return imei;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before `initView`, which looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_xian_wan_zzb);
        initView();
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back layout is handled; any other click is ignored.
        if (view.getId() != R.id.ll_backLayout) {
            return;
        }
        finish();
    }

    /**
     * Holds the WebView so results can be sent back to the page. Navigation and permission checks
     * go through the enclosing activity.
     */
    public class WebJsBridge {
        public final WebView mWebView;
        public final Context context;

        public WebJsBridge(WebView webView, Context context) {
            this.mWebView = webView;
            this.context = context;
        }

        @JavascriptInterface
        public void Browser(String url) {
            // Opens the URL in the app's separate web screen rather than in this WebView.
            PageRouter.getInstance().openWebPage(GameXianWanZZBActivity.this, url);
        }

        @JavascriptInterface
        public void OpenAPP(String packageName) {
            AppUtils.launchApp(packageName);
        }

        @JavascriptInterface
        public void CheckInstall(String packageName) {
            final boolean installed = AppUtils.isAppInstalled(packageName);
            // The answer is returned asynchronously: the page must define a global
            // `CheckInstall_Return`, which is evaluated with 1 when installed and 0 when not, for
            // example `CheckInstall_Return(1)`. The post already lands on the UI thread, so the
            // inner `runOnUiThread` runs at once.
            this.mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameXianWanZZBActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebJsBridge.this.mWebView.loadUrl("javascript:CheckInstall_Return(" + (installed ? "1)" : "0)"));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void InstallAPP(String url) {
            // Without write-storage permission, the APK URL is opened in the web screen instead.
            // With it, `ApkInstaller` handles the URL.
            if (!hasStoragePermission()) {
                PageRouter.getInstance().openWebPage(GameXianWanZZBActivity.this, url);
            } else {
                new ApkInstaller(this.context).install(url);
            }
        }

        private boolean hasStoragePermission() {
            return ContextCompat.checkSelfPermission(GameXianWanZZBActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
