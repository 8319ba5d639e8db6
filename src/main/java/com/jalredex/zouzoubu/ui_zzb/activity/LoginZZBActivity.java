/*
 * Login screen that gates both WeChat and phone login behind an agreement checkbox, whose state
 * lives in `mIsCheck` and starts unchecked on every creation. Clicks from every view wired in
 * `initView` funnel into one `onClick` switch keyed by view id. The WeChat path writes its app id
 * and package into `WechatSp`, then sends an OAuth request through the application's shared API
 * object. Show, click and exit events are logged through `HttpClient`.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.utils.ToastUtils;
import app.common.core.utils.AppUtils;
import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.SpUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.requests.EventLogZZBRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginZZBActivity extends BaseActivity {

    public LinearLayout llBackLayout;

    public LinearLayout llLoginWx;
    /**
     * Agreement state. It is not saved, so it resets to false whenever the activity is created
     * again.
     */
    public boolean mIsCheck = false;

    public TextView tvPhone;

    public TextView tvTiaoKuan;

    public TextView tvXieYi;
    public ImageView vLoginCheck;

    private void initView() {
        this.llBackLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        this.llLoginWx = (LinearLayout) findViewById(R.id.ll_loginWX);
        this.tvPhone = (TextView) findViewById(R.id.tv_phone);
        this.tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.vLoginCheck = (ImageView) findViewById(R.id.iv_check);
        this.tvXieYi = (TextView) findViewById(R.id.tv_xieYi);
        this.tvTiaoKuan = (TextView) findViewById(R.id.tv_tiaoKuan);
        // Grows the small checkbox's touch area by 30 on each side.
        PageRouter.expandClickArea(this.vLoginCheck, 30, 30, 30, 30);
        // The back layout is hidden, so its click case cannot be reached by touch, and leaving the
        // screen goes through `onBackPressed`.
        this.llBackLayout.setVisibility(View.GONE);
        this.llBackLayout.setOnClickListener(this);
        this.llLoginWx.setOnClickListener(this);
        this.tvPhone.setOnClickListener(this);
        this.vLoginCheck.setOnClickListener(this);
        this.tvXieYi.setOnClickListener(this);
        this.tvTiaoKuan.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // `finish` replaces the default back behaviour, so the exit event is logged once per back
        // press.
        HttpClient.getInstance().logEvent("exit");
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_zzb);
        initView();
        HttpClient.getInstance().logEvent("wxlogin", "show");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Toggles the flag and swaps the checkbox image to match, keeping the image in
                // step with `mIsCheck`.
                if (this.mIsCheck) {
                    this.mIsCheck = false;
                    this.vLoginCheck.setImageResource(R.drawable.login_accept_argement_no_zzb);
                    return;
                }
                this.mIsCheck = true;
                this.vLoginCheck.setImageResource(R.drawable.login_accept_argement_yes_zzb);
                return;
            case R.id.ll_backLayout:
                finish();
                return;
            case R.id.ll_loginWX:
                // Blocked until the agreement box is ticked; only after that is the click event
                // logged.
                if (!this.mIsCheck) {
                    ToastUtils.show("请先同意《用户协议》和《隐私条款》");
                    return;
                }
                HttpClient.getInstance().logEvent("wxlogin", "click");
                WechatSp.with(this).putString("fz_wechat_share_appid_key", "YOUR_WX_APP_ID");
                WechatSp.with(this).putString("fz_wechat_share_pkg_key", "com.jalredex.zouzoubu");
                // Auth is requested only when the WeChat package is installed. The state string
                // travels with the request and comes back in the response, so the response handler
                // can match it.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "carjob_wx_login";
                    MyApplication.mWXApi.sendReq(req);
                    ToastUtils.show("正在启动微信...");
                    return;
                }
                ToastUtils.show("请先安装微信客户端");
                return;
            case R.id.tv_phone:
                // Phone login has the same agreement gate as the WeChat path.
                if (!this.mIsCheck) {
                    ToastUtils.show("请先同意《用户协议》和《隐私条款》");
                    return;
                } else {
                    PageRouter.getInstance().toPhoneLogin(this);
                    return;
                }
            case R.id.tv_tiaoKuan:
                String privacyUrl = SpUtils.getString(MyApplication.getSingleton(), "SP_URL_PRIVACY", "");
                // Policy links come from preferences. When none has been stored yet, the tap
                // silently does nothing.
                if (TextUtils.isEmpty(privacyUrl)) {
                    return;
                }
                PageRouter.getInstance().openWebPage(this, privacyUrl);
                return;
            case R.id.tv_xieYi:
                String agreementUrl = SpUtils.getString(MyApplication.getSingleton(), "SP_URL_AGREEMENT", "");
                // Same rule for the agreement link: an empty stored URL makes the tap a no-op.
                if (TextUtils.isEmpty(agreementUrl)) {
                    return;
                }
                PageRouter.getInstance().openWebPage(this, agreementUrl);
                return;
            default:
                return;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventRequest(EventLogZZBRequest eventLogZZBRequest) {
    }
}
