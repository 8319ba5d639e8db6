/*
 * Receives WeChat's answers to the app's SendAuth requests. An OK answer's code goes to the
 * server: to the login path when the state is carjob_wx_login, otherwise to the bind path. Every
 * outcome, including a cancel or a network failure, ends in done. done shows failures, posts the
 * sticky event matching the state and closes the activity.
 */
package com.jalredex.zouzoubu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.TokenStore;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.BindMyWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindTXWXZZBEvent;
import com.jalredex.zouzoubu.entitys.BindWXZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.WeixinBindZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.BaseResponse;
import com.jalredex.zouzoubu.net_zzb.responses.BindWXZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.TokenLoginZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.activity.MainZZBActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xiangzi.jklib.utils.DevicesUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * WeChat's answers to the app's SendAuth requests (the WeChat SDK delivers them here). By the
 * request's state the code logs in (carjob_wx_login) or binds WeChat to the signed-in account
 * (bind_no_need_login from the profile, h5_bind_tx_wx and h5_wechat_access_no_need_login from
 * web pages); a bind's result goes to the waiting screens as a sticky event.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Only this state means login; every other state, including an unknown one, is sent to the
     * bind path.
     */
    private static final String STATE_LOGIN = "carjob_wx_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent WeChat delivered last.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent returning false means the intent could not be dispatched to onReq or
        // onResp, so the otherwise empty activity closes at once.
        if (!MyApplication.mWXApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth answers are expected here; any other kind closes without posting an event.
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Cancel and deny get their own messages; every other error code shares the general
            // failure message.
            String msg = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权"
                    : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "微信授权被拒绝" : "微信授权失败";
            // Failures also pass through done, so a screen waiting for a bind hears that it
            // failed.
            done(auth.state, false, msg);
            return;
        }
        WeixinBindZZBRequest request = new WeixinBindZZBRequest();
        request.setWxcode(auth.code);
        boolean login = STATE_LOGIN.equals(auth.state);
        // Device details are filled in only for login; a bind request carries just the code.
        if (login) {
            request.setAndroidid(DevicesUtil.getAndroidId(this));
            request.setImei(DevicesUtil.getImei(this));
            request.setNetworktype(DevicesUtil.mobileNetType(this));
            request.setOperator(DevicesUtil.mobileSimOperator(this));
            request.setSim(DevicesUtil.getSim(this));
            request.setGps_info("");
        }
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + (login ? AppZZBUrl.APP_WX_LOGIN : AppZZBUrl.APP_WX_BIND));
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(new Gson().toJson(request));
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The answer type follows the mode: TokenLoginZZBResponse for login,
                // BindWXZZBResponse for a bind. Both are read as BaseResponse for the ret_code
                // check.
                BaseResponse answer = new Gson().fromJson(result, login ? TokenLoginZZBResponse.class : BindWXZZBResponse.class);
                boolean ok = answer != null && answer.getRet_code() == 1;
                // After a login, SP_REPORT_IS_ACTIVE is reset to 0 and the token is stored. Then
                // the main screen starts with NEW_TASK and CLEAR_TASK, so earlier screens are
                // dropped.
                if (ok && login) {
                    SpUtils.put(MyApplication.getSingleton(), "SP_REPORT_IS_ACTIVE", 0);
                    TokenStore.saveToken((TokenLoginZZBResponse) answer);
                    Intent main = new Intent(WXEntryActivity.this, MainZZBActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(main);
                } else if (ok) {
                    // A successful bind is recorded as SP_USER_BIND_WX = 1; a failed one leaves
                    // the preference as it was.
                    SpUtils.putInt(MyApplication.getSingleton(), "SP_USER_BIND_WX", 1);
                }
                // The login state matches no branch in done, so a login posts no event and only a
                // failure shows a toast.
                done(auth.state, ok, answer == null ? "" : answer.getMsg_desc());
            }

            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                // A network failure reports no server text, just the fixed message, and still goes
                // through done.
                done(auth.state, false, "网络异常，请稍后再试");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Shows a failure, tells the screens that wait for a bind, and closes. */
    private void done(String state, boolean ok, String msg) {
        if (!ok) {
            ToastUtils.show(msg);
        }
        // The event is posted sticky, so a screen that registers with EventBus after this activity
        // closes still receives it.
        if ("bind_no_need_login".equals(state)) {
            EventBus.getDefault().postSticky(new BindMyWXZZBEvent(ok, msg));
        } else if ("h5_bind_tx_wx".equals(state)) {
            EventBus.getDefault().postSticky(new BindTXWXZZBEvent(ok, msg));
        } else if ("h5_wechat_access_no_need_login".equals(state)) {
            EventBus.getDefault().postSticky(new BindWXZZBEvent(ok, msg));
        }
        // The activity always finishes, whether or not an event was posted.
        finish();
    }
}
