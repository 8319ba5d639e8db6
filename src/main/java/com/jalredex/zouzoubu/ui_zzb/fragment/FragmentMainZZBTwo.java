/*
 * Shows the H5 task-center page inside a WebView and links it with native events. onCreateView
 * first signs a request into sppId and builds the full task URL from that request's common
 * parameters. bindWebView then sets up the WebView, the "mobile" JS bridge and an sppid cookie, so
 * sppId and mLoadUrl must already be set when it runs. The first load also sends sppid as a
 * header. EventBus handlers pass WeChat bind results and reward-video completion to page
 * functions, and resume or re-show reloads the page.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import app.common.core.utils.PageRouter;
import app.common.core.utils.RewardVideoHelper;
import app.common.core.utils.SignUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.UrlUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseFragment;
import com.jalredex.zouzoubu.entitys.BindTXWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindWXZZBEvent;
import com.jalredex.zouzoubu.entitys.ReloadBackZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AndroidZZBJsUtils;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.BaseRequest;
import com.jalredex.zouzoubu.net_zzb.requests.WebViewZZBRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FragmentMainZZBTwo extends BaseFragment {

    public String TAG = FragmentMainZZBTwo.class.getName();

    /**
     * Null until bindWebView runs inside onCreateView, which is why the event handlers and
     * onResume check it before calling into the page.
     */
    public WebView web;
    /**
     * Native object the page reaches as window.mobile once initWebView registers it.
     */
    public AndroidZZBJsUtils mJsUtils;
    /**
     * Holds the bare task-center path at first, then the full URL with the query string appended
     * in onCreateView.
     */
    public String mLoadUrl;
    /**
     * Signature of the WebViewZZBRequest built in onCreateView; sent as the sppid header on the
     * first load and as the sppid cookie for later loads.
     */
    public String sppId;

    @Override
    public boolean isRegEventBus() {
        return true;
    }
    /** 微信绑定结果回调 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(BindWXZZBEvent event) {
        // Removing the sticky copy means the bind result reaches the page once, instead of being
        // replayed on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        Log.e("testPost",
            "onBindWXEvent " + event.isBindState());
        if (web != null) {
            if (event.isBindState()) {
                Log.e("testPost","微信绑定成功 ");
                web.loadUrl("javascript:wxAuthBindSuc()");
            } else {
                // JSONObject.quote turns the message into an escaped JS string literal, e.g. a
                // message containing a double quote arrives with it escaped as \", and a null
                // message becomes "".
                web.loadUrl("javascript:wxAuthBindFai(" + JSONObject.quote(event.getMsg()) + ")");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: " );
        View view = inflater.inflate(R.layout.fragment_main_two_zzb, container,false);

        // Created before bindWebView because initWebView registers this object as the page's
        // bridge.
        mJsUtils = new AndroidZZBJsUtils(getContext(), getActivity(), true);

        mLoadUrl = AppZZBUrl.H5_TASK_CENTER;

        //拼接任务中心地址及公共参数
        if (!StringUtils.isEmpty(mLoadUrl)){
            BaseRequest baseRequest = new WebViewZZBRequest();
            // The same request object later supplies the query values, so the signature and the
            // URL parameters come from one snapshot.
            sppId = SignUtils.sign(baseRequest, null);
            StringBuffer mUrlBuffer = new StringBuffer();
            // Result shape: base URL + task path + "?sysname=…&token=…&…&equipmentid=…", with each
            // value appended as the request getter returns it.
            mUrlBuffer.append(UrlUtils.getBaseUrl()).append(mLoadUrl)
                    .append("?")
                    .append("sysname=").append(baseRequest.getSysname()).append("&")
                    .append("token=").append(baseRequest.getToken()).append("&")
                    .append("vc=").append(baseRequest.getVc()).append("&")
                    .append("vn=").append(baseRequest.getVn()).append("&")
                    .append("os=").append(baseRequest.getOs()).append("&")
                    .append("osversion=").append(baseRequest.getOsversion()).append("&")
                    .append("channel=").append(baseRequest.getChannel()).append("&")
                    .append("mobilebrand=").append(baseRequest.getMobilebrand()).append("&")
                    .append("mobilemodel=").append(baseRequest.getMobilemodel()).append("&")
                    .append("optime=").append(baseRequest.getOptime()).append("&")
                    .append("equipmentid=").append(baseRequest.getEquipmentid());
            mLoadUrl = mUrlBuffer.toString();
        }
        // 只记录地址部分，不输出带token的参数
        Log.d(TAG, "mLoadUrl="+(mLoadUrl == null ? null : mLoadUrl.split("\\?")[0]));

        bindWebView(view);

        // Only this first load carries the sppid header; later loads rely on the cookie set in
        // initWebView.
        if (mLoadUrl != null && !"".equals(mLoadUrl)) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("sppid", sppId);
            web.loadUrl(mLoadUrl, extraHeaders);
        }

        //加载激励视频
        if (!RewardVideoHelper.getInstance().isLoaded){
            // Preloads the task-center reward video under its placement key only when the helper
            // reports nothing loaded, so repeated view creation does not request again.
            RewardVideoHelper.getInstance().loadRewardVideo(getActivity(),"","taskcenter_videotask_rewardvideo","");
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each re-show the full task URL is reloaded, without the header; an empty URL produces
        // a toast instead.
        if (!hidden) {
            if (mLoadUrl != null && !"".equals(mLoadUrl)) {
                web.loadUrl(mLoadUrl);
            } else {
                ToastUtils.show("获取任务url失败");
            }
        }
    }

    @Override
    public void onResume() {
        Log.e(TAG,"onResume: two===============");
        super.onResume();
        if (web != null) {
            // Asks the page to refresh itself through its own reloadPage function, rather than
            // reloading the whole URL.
            web.loadUrl("javascript:reloadPage()");
        }
    }

    /** 激励视频 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRewardVideoPlayedEvent(ReloadBackZZBEvent event) {
        if(web != null){
            web.loadUrl("javascript:reloadPage()");
        }
        // The sticky event is cleared after the refresh so it does not trigger another reload when
        // the fragment registers again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindTXWXEvent(BindTXWXZZBEvent event){
        Log.e("testPost",
                "onBindTXWXEvent " + event.isBindState());
        EventBus.getDefault().removeStickyEvent(event);
        // Only a successful bind is passed to the page; a failed one is logged and otherwise
        // ignored here, unlike onBindWXEvent.
        if (web != null && event.isBindState()){
            web.loadUrl("javascript:wxAuthBindSuc()");
        }
    }
    private void bindWebView(View view) {
        web = view.findViewById(R.id.webView);
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);//支持JS
        web.setOverScrollMode(View.OVER_SCROLL_NEVER);
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);
        // With no cache, each reload fetches the current task state from the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        //启用DOM Storage
        settings.setDomStorageEnabled(true);
        //支持JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccessFromFileURLs(false);
        //混合内容使用兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //App注入
        web.addJavascriptInterface(mJsUtils, "mobile");
        //设置cookie
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = "sppid="+sppId;
        Log.e(TAG, "initWeb:  cooike set");
        // The cookie is scoped to the full task URL when there is one, otherwise to UrlUtils'
        // cookie URL.
        if (mLoadUrl != null && !"".equals(mLoadUrl)) {
            cookieManager.setCookie(mLoadUrl, cookie);
        } else {
            cookieManager.setCookie(UrlUtils.getCookieUrl(), cookie);
        }

        // flush writes the cookie out before the first load; older releases need CookieSyncManager
        // for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(web, true);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();
        }
        //禁止长按
        web.setLongClickable(true);
        // Returning true consumes every long press, so the WebView shows no text selection or
        // context menu even though long clicks stay enabled.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "_shouldOverrideUrlLoading_url：" + url);
                // URLs under the task-center path stay in this WebView; any other URL is handed to
                // PageRouter and returning true cancels navigation here.
                if (!url.startsWith(UrlUtils.getBaseUrl() + AppZZBUrl.H5_TASK_CENTER)) {//与任务中心相同地址不拦截
                    PageRouter.getInstance().openWebPage(getActivity(), url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        web.setWebChromeClient(new WebChromeClient());
    }

}
