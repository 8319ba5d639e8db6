/*
 * Lets the user submit an inviter's code and shows the reward amount passed in through the
 * "inviteprofit" extra. submitTeacherCode wraps the code in a CommonRequestData envelope, signs it
 * and posts it. On ret_code 1, showRewardDialog opens a reward dialog, and dismissing that dialog
 * closes the screen. Any other reply shows the server's message, when there is one, and the user
 * stays on the screen.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.ui.dialog.RewardAdDialog;
import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.ToastUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.BindTeacherZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.CommonRequestData;
import com.jalredex.zouzoubu.net_zzb.responses.RewardZZBResponse;

import org.xutils.http.RequestParams;

public class BindTeacherZZBActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView titleText;
    public EditText teacherCodeInput;
    public TextView commitButton;
    public TextView bindRewardText;
    /**
     * Read from the launching intent in onCreate; it is null when the extra is absent.
     */
    public String inviteProfit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_teacher_zzb);
        // Read before initViews, because initViews writes this value into bindRewardText.
        inviteProfit = getIntent().getStringExtra("inviteprofit");
        initViews();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.tv_tool_bar_title);
        titleText.setText("输入邀请码");
        teacherCodeInput = findViewById(R.id.et_TeacherCode);
        commitButton = findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        bindRewardText = findViewById(R.id.tv_bindReward);
        bindRewardText.setText(inviteProfit);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.tv_commit:
                // An empty code is ignored: no request is sent and no message is shown.
                if (!TextUtils.isEmpty(teacherCodeInput.getText().toString())) {
                    submitTeacherCode(teacherCodeInput.getText().toString());
                }
                break;
        }
    }
    /**
     * 提交老师的邀请码
     */
    private void submitTeacherCode(String code) {
        // 请求提交老师的邀请码接口
        BindTeacherZZBRequest bindTeacherZZBRequest = new BindTeacherZZBRequest();
        bindTeacherZZBRequest.setUpusercode(code);
        // The JSON body is the whole envelope, with the request stored in its data field.
        CommonRequestData<BindTeacherZZBRequest> requestData = new CommonRequestData<>();
        requestData.setData(bindTeacherZZBRequest);
        Gson gson = new Gson();
        final String jsonStr = gson.toJson(requestData);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_BIND_TEACHER);
        // The signature is computed from the envelope's getIncb() value, not from the full body.
        String sppid = SignUtils.sign(requestData.getIncb());
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e("绑定师傅",
                        "onSuccess: =========================="+result);
                RewardZZBResponse rewardZZBResponse = new Gson().fromJson(result, RewardZZBResponse.class);
                // On success the screen stays open until the user dismisses the reward dialog.
                if (rewardZZBResponse != null && rewardZZBResponse.getRet_code() == 1) {
                    showRewardDialog(rewardZZBResponse);
                } else if (rewardZZBResponse != null) {
                    // A failed reply with an empty message shows nothing, and a reply that parses
                    // to null is ignored.
                    if (!TextUtils.isEmpty(rewardZZBResponse.getMsg_desc())) {
                        ToastUtils.show(rewardZZBResponse.getMsg_desc());
                    }
                }
            }

            @Override
            public void onFinished(){
            }

            // Network failures are shown, and the user stays on the screen with the code still
            // entered.
            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                ToastUtils.show("网络异常，请稍后再试");
                Log.e("绑定师傅",
                        "onError: =========================="+throwable.getMessage());
            }


        });
    }

    /**
     * Closing the screen is tied to the dialog's dismissal. If the activity is already finishing,
     * no dialog is shown and nothing else happens.
     */
    private void showRewardDialog(RewardZZBResponse rewardZZBResponse) {
        if (!isFinishing()) {
            Dialog rewardDialog = new RewardAdDialog(this, "", rewardZZBResponse);
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            rewardDialog.show();
        }
    }
}
