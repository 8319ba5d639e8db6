/*
 * Runs the first step of account deletion. It shows the consequences text, loads the bound phone
 * and the agreement URL from SpUtils, and requires the agreement checkbox before it acts. With a
 * stored phone it requests an SMS code and launches the verify screen for a result. Without one it
 * shows WrittenOffDialog, passing it this activity's handler, and that handler answers message 300
 * by submitting with an empty SMS code. Both routes end by sending message 200 to the handler. The
 * handler then shows a toast, waits 3000 ms, clears the stored login data and exits the app.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.core.ui.dialog.WrittenOffDialog;
import app.common.core.utils.SpUtils;
import app.common.core.utils.ActivityManager;
import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.PageRouter;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.PhoneCodeZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.WrittenOffDataZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.BaseResponse;
import com.jalredex.zouzoubu.net_zzb.responses.WrittenOffZZBResponse;

import org.xutils.http.RequestParams;

public class WrittenOffZZBActivity extends BaseActivity {

    /**
     * onActivityResult does not check this request code; it branches on resultCode alone.
     */
    private final int requestVerify = 1001;

    private final int resultCancel = 100;
    private final int resultOk = 200;
    /**
     * The handler uses this value and resultOk together as message what codes, so the two must
     * stay distinct.
     */
    private final int msgLogout = 300;//直接提交注销


    private LinearLayout backLayout;
    private TextView toolbarTitle;
    private TextView titleText;
    private TextView contextText;
    private CheckBox agreeCheckBox;
    private TextView agreementText;
    private RelativeLayout writeOffButton;

    /**
     * Mirrors the checkbox state and starts false, so tapping submit before checking the box only
     * shows the agreement toast.
     */
    private boolean agreed = false;

    //绑定的手机号
    private String phone = "";
    //注销协议的url
    private String offProtocolUrl = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_written_off_zzb);
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);
        toolbarTitle = findViewById(R.id.tv_tool_bar_title);
        toolbarTitle.setText("账户注销");
        titleText = findViewById(R.id.written_off_title);
        contextText = findViewById(R.id.written_off_context);
        agreementText = findViewById(R.id.written_off_xy_text);
        writeOffButton = findViewById(R.id.written_off_button);
        agreeCheckBox = findViewById(R.id.written_off_checkbox);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                Log.e("注销", "xyStatus: " + agreed);
            }
        });
        writeOffButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        // This call must run in onCreate because it fills phone and offProtocolUrl, which onClick
        // reads.
        loadAgreementText();

        // The handler is bound to the main looper, so handleMessage runs on the UI thread
        // whichever thread sends the message.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case msgLogout:
                        submitWriteOff();
                        break;
                    case resultOk:
                        ToastUtils.show("账户注销成功，3s后将关闭App");
                        // The 3000 ms delay matches the countdown promised in the toast;
                        // clearLoginData runs afterwards and ends the app.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearLoginData();
                            }
                        }, 3000);

                        break;
                    default:
                        break;

                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("注销", "data: " + resultCode);
        // A result of 100 leaves the user on this screen. Any other code, such as the system's
        // default when the verify screen is closed another way, is ignored as well. Only 200
        // continues to the success message.
        if (resultCode == resultCancel) {

        } else if (resultCode == resultOk) {
            handler.sendEmptyMessage(resultOk);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_backLayout) {
            finish();
        } else if (id == R.id.written_off_button) {
            //提交注销
            if (agreed) {
                //提交注销
                if (TextUtils.isEmpty(phone)) {
                    //未绑定手机号
                    new WrittenOffDialog(this, handler).show();
                } else {
                    //短信验证码
                    requestSmsCode();
                }
            } else {
                ToastUtils.show("请您先阅读并同意《注销协议》");
            }

        } else if (id == R.id.written_off_xy_text) {
            // The agreement link does nothing when no protocol URL was stored.
            if (!TextUtils.isEmpty(offProtocolUrl)) {
                PageRouter.getInstance().openWebPage(this, offProtocolUrl);
            }
        }
    }

    public void loadAgreementText() {
        titleText.setText(Html.fromHtml("<p>您的账号将被永久注销</p><p>同时还有以下影响</p>"));
        contextText.setText(Html.fromHtml("<p><font color = '#ff808080'>1.注销手机号和微信无法再次注册和绑定</font></p>" +
                "<p><font color = '#ff808080'>2.账号所获得的所有金币将会永久清除</font></p>" +
                "<p><font color = '#ff808080'>3.账号对应的所有权益将永久清除</font></p>" +
                "<p><font color = '#ff808080'>4.账号对应的所有关系链将永久清除</font></p>" +
                "<p><font color = '#ff808080'>5.将无法为您推荐个性化的资讯内容</font></p>"));

        // Both reads default to an empty string, so a missing preference takes the no-phone and
        // no-link branches in onClick.
        phone = SpUtils.get(MyApplication.getSingleton(), "SP_USER_BIND_PHONE", "");
        offProtocolUrl = SpUtils.get(MyApplication.getSingleton(), "SP_URL_OFFPROTOCOL", "");
    }

    /**
     * The field starts as null and is assigned in onCreate. It is not assigned before onCreate
     * runs, so messages can only be sent after that point.
     */
    private Handler handler = null;

    public void requestSmsCode() {
        //获取验证码
        PhoneCodeZZBRequest request = new PhoneCodeZZBRequest();

        request.setMobile(phone);
        request.setCodetype(3);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        Log.d("mineInfo", "onSuccess: ==================jsonStr=" + jsonStr);

        RequestParams requestParams = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_PHONE_CODE);
        // As with the unsubscribe call, the sppid signature is computed from the fully populated
        // request object that forms the body.
        requestParams.addHeader("sppid", SignUtils.sign(request, null));
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(jsonStr);
        HttpClient.getInstance().post(this, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.d("注销验证码", "data: " + data);
                BaseResponse baseResponse = new Gson().fromJson(data, WrittenOffZZBResponse.class);
                if (baseResponse != null) {
                    // Only a ret_code of 1 opens the verify screen, with the phone passed as an
                    // extra; other codes show the server message. A null response or a network
                    // failure gives no visible feedback.
                    if (baseResponse != null && baseResponse.getRet_code() == 1) {
                        Intent intent = new Intent(WrittenOffZZBActivity.this, WrittenOffVerifyZZBActivity.class);
                        intent.putExtra("phone", phone);
                        startActivityForResult(intent, requestVerify);
                    } else {
                        ToastUtils.show(baseResponse.getMsg_desc());
                    }
                }


            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("注销验证码", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });

    }

    public void submitWriteOff() {

        WrittenOffDataZZBRequest writeOffDataZZBRequest = new WrittenOffDataZZBRequest();
        writeOffDataZZBRequest.setMobile(phone);
        // This route sends an empty SMS code because no verification step took place.
        writeOffDataZZBRequest.setSmscode("");

        Gson gson = new Gson();
        String jsonStr = gson.toJson(writeOffDataZZBRequest);
        Log.e("mineInfo", "onSuccess: ==================jsonStr=" + jsonStr);

        RequestParams requestParams = new RequestParams(AppZZBUrl.getHOST() + "/userinfo/unsubscribe");
        requestParams.addHeader("sppid", SignUtils.sign(writeOffDataZZBRequest, null));
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(jsonStr);

        HttpClient.getInstance().post(this, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                Log.e("注销提交", "data: " + data);
                BaseResponse baseResponse = new Gson().fromJson(data, WrittenOffZZBResponse.class);
                if (baseResponse != null) {
                    if (baseResponse.getRet_code() == 1) {
                        // Success goes through the handler's 200 case, the same path the verify
                        // screen's result triggers. A failed ret_code only shows a toast, and the
                        // screen stays open.
                        handler.sendEmptyMessage(resultOk);
                    } else {
                        ToastUtils.show(baseResponse.getMsg_desc());
                    }
                }


            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("注销提交", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Resets the token, name, picture, code and id to empty strings and the login flag to 0 before
     * calling exitApp, so the preferences are written before the app exits.
     */
    private void clearLoginData() {
        SpUtils.put(MyApplication.getSingleton(), "SP_USER_TOKEN", "");
        SpUtils.put(MyApplication.getSingleton(), "SP_USER_NAME", "");
        SpUtils.put(MyApplication.getSingleton(), "SP_USER_PIC", "");
        SpUtils.put(MyApplication.getSingleton(), "SP_USER_CODE", "");
        SpUtils.put(MyApplication.getSingleton(), "SP_USER_ID", "");
        SpUtils.put(MyApplication.getSingleton(), "SP_USER_IS_LOGIN", 0);
        ActivityManager.getInstance().exitApp(getApplicationContext());
    }
}
