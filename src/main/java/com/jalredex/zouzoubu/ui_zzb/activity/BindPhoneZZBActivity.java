/*
 * Checks a phone number typed by the user and passes it to PhoneCodeZZBActivity, with the extra
 * opType set to 1, then closes itself.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.utils.ToastUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;

public class BindPhoneZZBActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView nextStepButton;
    public EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_zzb);
        initViews();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);
        nextStepButton = findViewById(R.id.tv_nextStep);
        nextStepButton.setOnClickListener(this);
        phoneInput = findViewById(R.id.et_phoneNum);
    }

    /**
     * Handles only the back layout and the next-step button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.tv_nextStep:
                String phoneNumStr = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phoneNumStr)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }

                // Only the length is checked, so an entry must be exactly 11 characters; for
                // example, a 10-character entry is rejected, and the characters themselves are not
                // checked here.
                if (phoneNumStr.length() != 11) {
                    ToastUtils.show("输入的手机号不正确");
                    return;
                }
                Intent intent = new Intent(this, PhoneCodeZZBActivity.class);
                intent.putExtra("phoneNum", phoneNumStr);
                intent.putExtra("opType", 1);
                startActivity(intent);
                // Finishing here means that pressing back on the code screen does not return to
                // this one.
                finish();
                break;
        }
    }
}
