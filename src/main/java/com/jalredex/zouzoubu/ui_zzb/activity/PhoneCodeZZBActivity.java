/*
 * Second step of both phone sign-in and phone binding: reads the number and an opType from the
 * launching Intent, requests a verification code at once, and lets the user enter it.
 * startCountdown locks the send button for 60 seconds with the shared CountDownTimer and calls
 * requestPhoneCode on each use. The confirm button calls bindMobile when opType is 1 and
 * loginByPhone otherwise. Each of the three requests is serialized to JSON with Gson, signed into
 * the sppid header and posted through HttpClient. A successful login stores the token and replaces
 * the task with the main screen, while a successful bind saves the number and closes the page.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.utils.TokenStore;
import app.common.core.ui.dialog.NetLessDialog;
import app.common.core.utils.SpUtils;
import app.common.core.utils.DeviceUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.PhoneCodeZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.PhoneLoginZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.PhoneBindZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.TokenLoginZZBResponse;
import com.xiangzi.jklib.utils.DevicesUtil;
import com.xiangzi.jklib.utils.LogUtil;

import org.xutils.http.RequestParams;

/**
 * 输入验证码登录类型页
 */
public class PhoneCodeZZBActivity extends BaseActivity {
    /**
     * Overwritten in onCreate from the "phoneNum" extra, which gives null rather than "" if the
     * extra is missing.
     */
    public String phoneNum = "";
    /**
     * Defaults to 1 when the Intent carries no opType extra, so a launch without it takes the bind
     * path.
     */
    public int opType;

    public LinearLayout backLayout;
    public TextView sendCodeText, loginButton;
    public EditText codeEdit;
    /**
     * One 60-second timer that ticks each second. onTick shows whole seconds left, for example
     * 59999 ms becomes "59S". It is built as a field but touches sendCodeText only after start(),
     * which startCountdown calls after initViews.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Reverses what startCountdown set: enabled background, white text, clickable again,
            // and the original label.
            sendCodeText.setBackgroundResource(R.drawable.bg_get_phone_code_y_zzb);
            sendCodeText.setTextColor(getResources().getColor(R.color.white));
            sendCodeText.setClickable(true);
            sendCodeText.setText("获取验证码");
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code_zzb);

        phoneNum = getIntent().getStringExtra("phoneNum");
        opType = getIntent().getIntExtra("opType", 1);//opType 1 是my_info绑定手机页面，0是登录页面

        initViews();

        // A code is requested as soon as the page opens, so the user does not have to tap send
        // first.
        startCountdown();
    }

    @Override
    public void onDestroy() {
        // Cancelled before destruction so that a pending tick or finish does not write to views of
        // a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        sendCodeText = (TextView) findViewById(R.id.tv_sendCode);
        sendCodeText.setOnClickListener(this);

        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);

        loginButton = (TextView) findViewById(R.id.tv_login);
        // For binding only the label changes; onClick branches on opType again to choose the
        // request.
        if (opType == 1) {
            loginButton.setText("绑定");
        }
        loginButton.setOnClickListener(this);

        codeEdit = (EditText) findViewById(R.id.et_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.tv_sendCode:
                startCountdown();
                break;
            case R.id.tv_login:
                // Only emptiness of the code is checked here; any other validation is left to the
                // server.
                if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
                    if (opType == 1) {
                        bindMobile(phoneNum, codeEdit.getText().toString());
                    } else {
                        loginByPhone(phoneNum, codeEdit.getText().toString());
                    }
                } else {
                    ToastUtils.show("请输入验证码");
                }
                break;
        }
    }

    /**
     * The button is locked and the timer started before the request is sent, so further taps are
     * ignored until onFinish makes it clickable again.
     */
    private void startCountdown() {
        sendCodeText.setBackgroundResource(R.drawable.bg_get_phone_code_n_zzb);
        sendCodeText.setTextColor(Color.parseColor("#333333"));
        sendCodeText.setClickable(false);
        countDownTimer.start();
        requestPhoneCode(phoneNum);
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainZZBActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK; together they finish the login screens, this
        // one included, so main is left alone on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 绑定手机号
     */
    private void bindMobile(final String phoneNum, String code) {
        // Binding uses the login request type but fills only the mobile and code fields.
        PhoneLoginZZBRequest request = new PhoneLoginZZBRequest();
        request.setMobile(phoneNum);
        request.setSmscode(code);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_BIND_MOBILE);
        // The signature is computed from the request object rather than the JSON string and sent
        // in the sppid header; the body is the Gson form of the same object.
        String sign = SignUtils.sign(request, null);
        params.addHeader("sppid", sign);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("testPost", "绑定手机号 onSuccess: ==========================" + result);
                // Gson returns null for an empty body, and that case is ignored. A ret_code of 1
                // saves the number under SP_USER_BIND_PHONE and closes the page; any other code
                // toasts the server's message.
                PhoneBindZZBResponse phoneBindResponse = new Gson().fromJson(result, PhoneBindZZBResponse.class);
                if (phoneBindResponse != null) {
                    if (phoneBindResponse.getRet_code() == 1) {
                        ToastUtils.show("绑定成功");
                        SpUtils.put(MyApplication.getAppContext(), "SP_USER_BIND_PHONE", phoneNum);
                        finish();
                    } else {
                        ToastUtils.show(phoneBindResponse.getMsg_desc());
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged, and the user gets no message.
                Log.e("testPost", "绑定手机号 onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 手机号登录
     */
    private void loginByPhone(final String phoneNum, String code) {
        // Unlike binding, login also sends device details (Android ID, network type, IMEI, smid,
        // operator, SIM) with the number and code.
        PhoneLoginZZBRequest request = new PhoneLoginZZBRequest();
        request.setAndroidid(DevicesUtil.getAndroidId(this));
        request.setNetworktype(DevicesUtil.mobileNetType(this));
        request.setImei(DevicesUtil.getImei(this));
        request.setSmid(DeviceUtils.getSmid());
        request.setMobile(phoneNum);
        request.setOperator(DevicesUtil.mobileSimOperator(this));
        request.setSim(DevicesUtil.getSim(this));
        request.setSmscode(code);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_LOGIN_PHONE);
        String sign = SignUtils.sign(request, null);
        params.addHeader("sppid", sign);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e(PhoneCodeZZBActivity.class.getName(), "手机号登录 onSuccess: ==========================" + result);
                TokenLoginZZBResponse loginTokenResponse = new Gson().fromJson(result, TokenLoginZZBResponse.class);
                int retCode = loginTokenResponse.getRet_code();
                if (retCode == 1) {
                    // On ret_code 1, SP_REPORT_IS_ACTIVE is reset to 0 and the token response is
                    // stored before the main screen opens.
                    SpUtils.put(MyApplication.getSingleton(), "SP_REPORT_IS_ACTIVE", 0);
                    TokenStore.saveToken(loginTokenResponse);
                    navigateToMain();
                } else if (retCode == 0) {
                    if (!TextUtils.isEmpty(loginTokenResponse.getMsg_desc())) {
                        PhoneCodeZZBActivity.this.showNetLessDialogShowMsg(loginTokenResponse.getMsg_desc());
                    }
                } else {
                    if (!TextUtils.isEmpty(loginTokenResponse.getMsg_desc())) {
                        ToastUtils.show(loginTokenResponse.getMsg_desc());
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                LogUtil.e(PhoneCodeZZBActivity.class.getName(), "手机号登录 onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 显示dialog，提示信息
     *
     * @param msg 提示信息
     */
    private void showNetLessDialogShowMsg(String msg) {
        // Skipped while the activity is finishing, because showing a dialog on a finishing window
        // can throw.
        if (!this.isFinishing()) {
            NetLessDialog dialog = new NetLessDialog(this, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.close_app_but:
                            PhoneCodeZZBActivity.this.finish();
                            // After finish, System.exit(0) ends the whole process, not just this
                            // page.
                            System.exit(0);
                            break;
                    }
                }
            });
            dialog.show();
        }
    }

    private void requestPhoneCode(String phoneNum) {
        //发送验证码请求
        PhoneCodeZZBRequest request = new PhoneCodeZZBRequest();
        // The same code type is sent whichever opType opened the page.
        request.setCodetype(4);
        request.setAndroidid(DevicesUtil.getAndroidId(this));
        request.setNetworktype(DevicesUtil.mobileNetType(this));
        request.setGps_info("");
        request.setImei(DevicesUtil.getImei(this));
        request.setSmid(DeviceUtils.getSmid());
        request.setMobile(phoneNum);
        request.setOperator(DevicesUtil.mobileSimOperator(this));
        request.setSim(DevicesUtil.getSim(this));


        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_PHONE_CODE);
        String sign = SignUtils.sign(request, null);
        params.addHeader("sppid", sign);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d(PhoneCodeZZBActivity.class.getName(), "手机验证码 onSuccess: ==========================" + result);
                // The response is parsed as the login type only to read ret_code and msg_desc. A
                // code of 0 toasts the message, and every other code is silent.
                TokenLoginZZBResponse loginTokenResponse = new Gson().fromJson(result, TokenLoginZZBResponse.class);
                if (loginTokenResponse.getRet_code() == 0) {
                    if (!TextUtils.isEmpty(loginTokenResponse.getMsg_desc())) {
                        ToastUtils.show(loginTokenResponse.getMsg_desc());
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                LogUtil.e(PhoneCodeZZBActivity.class.getName(), "手机验证码 onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
