/*
 * Exposes Java methods to script running in a WebView. Each method marked @JavascriptInterface can
 * be called from page JavaScript. Most of them pass the call on to PageRouter to open a screen, or
 * to ShareUtils, the WeChat SDK or EventBus. The WebView calls these methods on a background
 * thread, so the methods that show dialogs or video first post their work to the main-thread
 * executor. accountRewardDialog builds a reward request, encrypts a payload with a key kept in
 * shared preferences, signs the request into a header, posts it through HttpClient and shows a
 * reward dialog when ret_code is 1. All navigation uses the Activity given to the constructor.
 */
package com.jalredex.zouzoubu.net_zzb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.AppUtils;
import app.common.core.utils.EncryptUtils;
import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.PermissionUtils;
import app.common.core.utils.RewardVideoHelper;
import app.common.core.utils.ShareUtils;
import app.common.core.utils.SignUtils;
import app.common.core.utils.SpUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.MainFragmentsToZZBEvent;
import com.jalredex.zouzoubu.net_zzb.requests.RewardVideoNewZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.RewardNewVideoZZBResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;
import com.xiangzi.jklib.executor.DefaultExecutorSupplier;
import com.xiangzi.jklib.utils.AES;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * webview中和H5交互类,供H5调用java方法
 */

public class AndroidZZBJsUtils implements Serializable {

    public final String TAG = "AndroidYMJsUtils";
    public Context mContext;
    public WebView mWebView;

    /**
     * Final and set by both constructors; every routing, sharing, permission and reward call in
     * this class uses it.
     */
    public final Activity mActivity;
    public boolean isFragment = false;

    /**
     * Use this constructor when the bridge should keep a reference to the WebView it is attached
     * to.
     */
    public AndroidZZBJsUtils(Context context, WebView webView, Activity activity, boolean isFragment) {
        this.mContext = context;
        this.mActivity = activity;
        this.isFragment = isFragment;
        this.mWebView = webView;
    }

    /**
     * Leaves mWebView null.
     */
    public AndroidZZBJsUtils(Context context, Activity activity, boolean isFragment) {
        this.mContext = context;
        this.mActivity = activity;
        this.isFragment = isFragment;
    }



    @JavascriptInterface
    public void toYXDGameActivity(String ad_position, int which) {//H5调用，跳转游戏页面
        Log.e(TAG, "toYXDGameActivity: =========" + ad_position);
        // ad_position and which are passed through unchanged.
        PageRouter.getInstance().openYXDGame(mActivity, ad_position, which);
    }

    @JavascriptInterface
    public void toMedal() {//H5调用，跳转勋章页面
        PageRouter.getInstance().openMedal(mActivity);
    }

    @JavascriptInterface
    public void toGameXianWanActivity() {//H5调用，跳转XianWan游戏页面
        PageRouter.getInstance().openGameXianWan(mActivity);
    }

    @JavascriptInterface
    public void toOpenBrowserActivity(String url) {//H5调用，打开浏览器页面
        PageRouter.getInstance().openBrowser(mActivity, url);
    }

    @JavascriptInterface
    public void toWebViewActivity(String url) {//H5调用，跳转webviewactivity
        PageRouter.getInstance().openWebPage(mActivity, url);
    }

    @JavascriptInterface
    public void toLogin() {//H5调用，跳转登录页面
        PageRouter.getInstance().toLogin(mActivity);
    }

    @JavascriptInterface
    public void toPlayTaskActivity() {//H5调用，跳转试玩任务
        PageRouter.getInstance().openPlayTask(mActivity);
    }

    @JavascriptInterface
    public void toYYTPlayTaskActivity() {//H5调用，跳转YYT试玩任务，无读取手机状态权限时先申请
        // When the permission is missing, this call only asks for it and does not open the page,
        // and nothing here retries afterwards.
        if (EasyPermissions.hasPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            PageRouter.getInstance().openYYTPlayTask(mActivity);
        } else {
            // Request code 2005 keeps this permission result apart from the one with code 2006 in
            // toYYTWeiChatTaskActivity; the simple class name is also passed to the helper.
            PermissionUtils.requestPermissions(mActivity, 2005, new String[]{Manifest.permission.READ_PHONE_STATE}, getClass().getSimpleName(), null);
        }
    }

    @JavascriptInterface
    public void toYYTWeiChatTaskActivity() {//H5调用，跳转YYT微信任务，无读取手机状态权限时先申请
        if (EasyPermissions.hasPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            PageRouter.getInstance().openYYTWeiChatTask(mActivity);
        } else {
            PermissionUtils.requestPermissions(mActivity, 2006, new String[]{Manifest.permission.READ_PHONE_STATE}, getClass().getSimpleName(), null);
        }
    }

    @JavascriptInterface
    public void toXZTaskActivity() {
        Log.e(TAG, "toXZTaskActivity: =========");
    }

    @JavascriptInterface
    public void toYYTKKZActivity() {
        PageRouter.getInstance().openYYTKKZ(mActivity);
    }

    @JavascriptInterface
    public void toBindTXWX(String yuwenunionid) {//H5调用，发起微信授权绑定
        Log.i(TAG, "toDoBindWXAuth: 去绑定微信 -- " + yuwenunionid);
        WechatSp.with(mContext).putString("fz_wechat_share_appid_key", yuwenunionid);
        WechatSp.with(mContext).putString("fz_wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
        WechatSp.with(mContext).putString("fz_wechat_share_pkg_key", "com.jalredex.zouzoubu");

        // The argument is stored under SP_RELEVANCE_WX_GZH only when WeChat is installed, and it
        // is stored before the auth request is sent.
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            SpUtils.putString(MyApplication.getAppContext(), "SP_RELEVANCE_WX_GZH", yuwenunionid);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns state in the auth response, so this value lets the handler tell this
            // bind flow apart from the no-login flow below.
            req.state = "h5_bind_tx_wx";
            MyApplication.mWXApi.sendReq(req);
            ToastUtils.show("正在启动微信...");
        } else {
            ToastUtils.show("请先安装微信客户端");
        }
    }

    @JavascriptInterface
    public void toBindWXNoNeedLogin(String yuwenunionid) {//H5调用，无需登录发起微信授权
        Log.i(TAG, "toDoBindWXAuth: 去绑定微信 -- " + yuwenunionid);
        WechatSp.with(mContext).putString("fz_wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
        WechatSp.with(mContext).putString("fz_wechat_share_pkg_key", "com.jalredex.zouzoubu");
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // This state differs from the bind flow's state, and no preference value is stored
            // before this request.
            req.state = "h5_wechat_access_no_need_login";
            MyApplication.mWXApi.sendReq(req);
            ToastUtils.show("正在启动微信...");
        } else {
            ToastUtils.show("请先安装微信客户端");
        }
    }

    @JavascriptInterface
    public void shareInvitePic(int which) {//H5调用，分享邀请图片，0与其它值使用不同的分享方式
        // A which of 0 shares with mode 3; any other value, including negative ones, shares with
        // mode 2.
        if (which == 0) {
            ShareUtils.getInstance().shareInvitePic(mActivity, 3);
        } else {
            ShareUtils.getInstance().shareInvitePic(mActivity, 2);
        }
    }

    @JavascriptInterface
    public void showBXMAD(int adType) {
        Log.e(TAG, "showBXMAD: =========position");
    }

    @JavascriptInterface
    public void showRewardDialog(final String position, final String rewardDes, final String rewardTitle) {//H5调用，显示奖励对话框
        // JavascriptInterface calls run off the UI thread, so the dialog is posted to the main
        // thread before it is shown.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                PageRouter.getInstance().showRewardDialog(mActivity, position, rewardDes, rewardTitle);
            }
        });
    }

    @JavascriptInterface
    public void showSignRewardDialog(final String position, final String rewardDes, final String rewardTitle) {//H5调用，显示签到奖励对话框
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                PageRouter.getInstance().showSignRewardDialog(mActivity, position, rewardDes, rewardTitle);
            }
        });
    }

    @JavascriptInterface
    public void bindPhone() {
        PageRouter.getInstance().openBindPhone(mActivity);
    }

    @JavascriptInterface
    public void showVideoAndReward(final String position, final String transmit_param) {
        // The rewarded video is started from the main thread for the same reason as the dialogs.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                RewardVideoHelper.getInstance().showVideoAndReward(mActivity, position, transmit_param);
            }
        });
    }

    @JavascriptInterface
    public void accountRewardDialog(final String position, final String transmit_param) {//H5调用，请求奖励并显示奖励对话框
        // Posting to the main thread means the HTTP call is started, and its callback is set up,
        // from the UI thread.
        DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                requestAccountAndAwardYM(mActivity, position, transmit_param);
            }
        });
    }

    /**
     * Builds the request from position and transmit_param, adds an encrypted data field, signs the
     * request into the sppid header, posts it, and shows a dialog with the server's tips on
     * success.
     */
    private void requestAccountAndAwardYM(final Activity activity, String position, String transmit_param) {
        Log.d("info", "requestNewVideoAward:");
        RewardVideoNewZZBRequest request = new RewardVideoNewZZBRequest();
        request.setCtype(position);
        request.setTransmit_param(transmit_param);
        // This Gson JSON, which has no encrypted data, is the body that gets sent if anything in
        // the try block throws.
        String jsonString = new Gson().toJson(request);
        try {
            // 生成body内的内容
            String key = SpUtils.getString(MyApplication.getAppContext(), "SP_URL_USERPIC", "");
            // The stored key is kept encoded and is decoded here; when the preference is missing,
            // an empty string goes in.
            key = AES.decodeData(key, "YOUR_AES_KEY");
            // Fields are joined with '#'; for example optime 1234, position "sign" and
            // transmit_param "abc" give "1234#sign#abc", which is then encrypted.
            String data = request.getOptime() + "#" + position + "#" + transmit_param;
            request.setData(EncryptUtils.encrypt(key, data));
            // Serialized again after setData so that the body contains the encrypted data.
            jsonString = JSON.toJSONString(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("requestNewVideoAward", "onSuccess: ==================jsonStr=" + jsonString);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.REWARD_TASK_ACTION);
        // The signature is computed from the request object after data has been set, so it covers
        // the same content as the body.
        String sign = SignUtils.sign(request, null);
        params.addHeader("sppid", sign);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonString);
        //使用HttpClient单例对象发送网络请求
        HttpClient.getInstance().post(activity, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failure is only logged; the page is not told about it.
                Log.e("奖励", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                Log.d("奖励", "onSuccess: ==========================" + result);
                RewardNewVideoZZBResponse response = new Gson().fromJson(result, RewardNewVideoZZBResponse.class);
                // The dialog appears only when the response parses and ret_code is exactly 1; any
                // other code is silently ignored.
                if (response != null && response.getRet_code() == 1) {
                    PageRouter.getInstance().showRewardDialog(activity, "", response.getTips(), "恭喜获得");
                }
            }
        });
    }

    @JavascriptInterface
    public void toMainFragment(int which) {//H5调用，发送切换主页面Fragment事件
        // which is passed unchanged inside the event, and subscribers decide which fragment to
        // show.
        EventBus.getDefault().post(new MainFragmentsToZZBEvent(which));
    }

}
