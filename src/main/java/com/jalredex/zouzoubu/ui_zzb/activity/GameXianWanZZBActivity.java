package com.jalredex.zouzoubu.ui_zzb.activity;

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
    public TextView tv_tool_bar_title;
    public WebView webView;
    public String mUrl;

    private void initView() {
        this.llBackLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        this.tv_tool_bar_title = (TextView) findViewById(R.id.tv_tool_bar_title);
        this.llBackLayout.setOnClickListener(this);
        this.tv_tool_bar_title.setText("游戏试玩");
        this.webView = (WebView) findViewById(R.id.web_do_detail);
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == 0 && i == 4 && GameXianWanZZBActivity.this.webView.canGoBack()) {
                    GameXianWanZZBActivity.this.webView.goBack();
                    return true;
                }
                return false;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setOverScrollMode(2);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(2);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccessFromFileURLs(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Non-web schemes are handed to any installed app that can open them
                if (!str.startsWith("http") && !str.startsWith("https") && !str.startsWith("ftp")) {
                    try {
                        Uri parse = Uri.parse(str);
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        if (GameXianWanZZBActivity.this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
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
                if (str.startsWith("http") && !str.startsWith(wall.getScheme() + "://" + wall.getAuthority() + "/")) {
                    PageRouter.getInstance().openWebPage(GameXianWanZZBActivity.this, str);
                    return true;
                }
                if (Build.VERSION.SDK_INT < 26) {
                    webView.loadUrl(str);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, str);
            }
        });
        this.webView.setLongClickable(true);
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        this.webView.addJavascriptInterface(new WebJsBridge(this.webView, this), "android");
        String str = Build.VERSION.SDK;
        String oaid = SpUtils.getString(MyApplication.getSingleton(), "SP_MSA_OAID", "");
        String appSign = DeviceUtils.getAppSign();
        String deviceId = getImei();
        // keycode is the MD5 of app id, device id, OAID, OS version, ptype, app sign and app secret
        String str2 = "YOUR_APP_ID" + deviceId + oaid + str + "2" + appSign + "YOUR_APP_SECRET";
        this.mUrl = "https://h5.wangzhuantianxia.com/try/try_list_plus.aspx?ptype=2&androidosv=" + str + "&msaoaid=" + oaid + "&appsign=" + appSign + "&deviceid=" + deviceId + "&appid=YOUR_APP_ID&keycode=" + EncryptUtils.encryptMD5ToString(str2.getBytes()).toLowerCase();
        this.webView.loadUrl(this.mUrl);
    }

    // Returns the IMEI, or an empty string when it cannot be read
    @SuppressLint({"MissingPermission"})
    private String getImei() {
        String str = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
            if (telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals("")) {
                str = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= 23) {
                str = telephonyManager.getDeviceId(0);
            }
        } catch (Exception unused) {
        }
        return str;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_xian_wan_zzb);
        initView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.ll_backLayout) {
            return;
        }
        finish();
    }

    public class WebJsBridge {
        public final WebView mWebView;
        public final Context context;

        public WebJsBridge(WebView webView, Context context) {
            this.mWebView = webView;
            this.context = context;
        }

        @JavascriptInterface
        public void Browser(String str) {
            PageRouter.getInstance().openWebPage(GameXianWanZZBActivity.this, str);
        }

        @JavascriptInterface
        public void OpenAPP(String str) {
            AppUtils.launchApp(str);
        }

        @JavascriptInterface
        public void CheckInstall(String str) {
            final boolean u = AppUtils.isAppInstalled(str);
            this.mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameXianWanZZBActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebJsBridge.this.mWebView.loadUrl("javascript:CheckInstall_Return(" + (u ? "1)" : "0)"));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void InstallAPP(String str) {
            if (!hasStoragePermission()) {
                PageRouter.getInstance().openWebPage(GameXianWanZZBActivity.this, str);
            } else {
                new ApkInstaller(this.context).install(str);
            }
        }

        private boolean hasStoragePermission() {
            return ContextCompat.checkSelfPermission(GameXianWanZZBActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        }
    }
}
