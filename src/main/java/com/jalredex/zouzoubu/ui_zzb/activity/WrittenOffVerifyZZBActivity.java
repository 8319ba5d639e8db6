/*
 * Runs the second step of account deletion. It shows the bound phone in masked form, collects the
 * SMS code from the code input view and posts the mobile and code to the unsubscribe endpoint. The
 * input listener keeps two fields up to date, submitEnabled and smsCode, and onClick reads them. A
 * submit tap therefore only reaches submitWriteOff after onComplete, and any later onInput blocks
 * it again. The outcome goes back to the launching activity as result code 100 or 200, and the
 * screen then closes.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.ToastUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.WrittenOffDataZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.BaseResponse;
import com.jalredex.zouzoubu.net_zzb.responses.WrittenOffZZBResponse;
import com.jalredex.zouzoubu.widgets.verifytextview.VerificationCodeInputZZBView;

import org.xutils.http.RequestParams;

public class WrittenOffVerifyZZBActivity extends BaseActivity {

    /**
     * These result codes must equal the ones the launching activity compares in onActivityResult,
     * where only 200 starts the success path.
     */
    private final int resultCancel = 100;
    private final int resultOk = 200;


    private LinearLayout backLayout;
    private TextView titleText;
    private TextView contentText;
    private RelativeLayout writeOffButton;
    private VerificationCodeInputZZBView codeInputView;

    //短信验证码
    private String smsCode;
    /**
     * Only onComplete sets this flag and only onInput clears it, so onClick submits only while
     * smsCode holds a completed code.
     */
    private boolean submitEnabled = false;
    //绑定的手机号
    private String phone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_written_off_verify_zzb);
        backLayout = findViewById(R.id.ll_backLayout);
        titleText = findViewById(R.id.tv_tool_bar_title);
        titleText.setText("确认注销");
        contentText = findViewById(R.id.written_off_verify_context);
        writeOffButton = findViewById(R.id.written_off_button);
        codeInputView = findViewById(R.id.vciv_code);

        backLayout.setOnClickListener(this);
        try {
            // If the extra is absent, phone stays null and maskPhone shows the unbound label
            // instead of a number.
            phone = getIntent().getStringExtra("phone");
        } catch (Exception e) {
        }
        writeOffButton.setOnClickListener(this);
        contentText.setText("验证码已发送至手机" + maskPhone(phone));


        codeInputView.setOnInputListener(new VerificationCodeInputZZBView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                submitEnabled = true;
                smsCode = code;
                writeOffButton.setBackgroundResource(R.drawable.bg_written_off_button_true_zzb);
            }

            @Override
            public void onInput() {
                submitEnabled = false;
                writeOffButton.setBackgroundResource(R.drawable.bg_written_off_button_false_zzb);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_backLayout) {
            setResult(resultCancel);
            finish();
        } else if (id == R.id.written_off_button) {

            // Taps made before the code is complete are ignored silently, with no toast.
            if (submitEnabled) {
                //提交注销
                submitWriteOff();
            }
        }
    }

    public void submitWriteOff() {

        Log.e("注销提交", "=================================");
        WrittenOffDataZZBRequest writeOffDataZZBRequest = new WrittenOffDataZZBRequest();
        writeOffDataZZBRequest.setMobile(phone);
        writeOffDataZZBRequest.setSmscode(smsCode);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(writeOffDataZZBRequest);
        Log.e("mineInfo", "onSuccess: ==================");

        // The sppid header is a signature computed over the same request object that was
        // serialized as the body, so both setters must run before sign.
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
                    // A ret_code of 1 reports 200 to the caller. Any other code shows the server
                    // message and reports 100, and so does an unparsable (null) response. In every
                    // such case the screen finishes.
                    if (baseResponse.getRet_code() == 1) {
                        setResult(resultOk);
                        finish();
                    } else {
                        ToastUtils.show(baseResponse.getMsg_desc());
                        setResult(resultCancel);
                        finish();
                    }
                } else {
                    setResult(resultCancel);
                    finish();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On a network failure the error is only logged, with no result set and no finish,
                // so the user stays on this screen and can tap again.
                Log.e("注销提交", "onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Only an 11-character value is masked, keeping indices 0–2 and 7–10. For example,
     * "13812345678" becomes "138****5678", while an empty, null or other-length value gives the
     * fallback label.
     */
    public String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return "未绑定";
        }
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }


}
