/*
 * Collects the phone number for sign-in and passes it to PhoneCodeZZBActivity with opType 0, then
 * closes. It also hides an environment switcher: five taps within one second on the environment
 * area reveal a code field. The matching code reveals three environment buttons with the stored
 * choice highlighted. Choosing one saves its index under sp_app_static_final_domain and restarts
 * the app. clickTimes is the only state kept between taps.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.core.utils.SpUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.PageRouter;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;

/**
 * 登录选择类型页
 */
public class PhoneLoginZZBActivity extends BaseActivity {
    /**
     * Uptime stamps of the last five taps on the environment area. It is null until the first tap
     * and is set back to null once the code field opens, so the next sequence starts fresh.
     */
    public long[] clickTimes = null;

    public LinearLayout backLayout;
    public LinearLayout environmentClickLayout, anhaoLayout;
    public LinearLayout environmentLayout;

    public TextView nextStepText;
    public TextView releaseEnvText, testEnvText, onlyEnvText;
    public TextView anhaoConfirmText;

    public EditText phoneNumEdit;
    public EditText anhaoEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login_zzb);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);
        backLayout.setVisibility(View.GONE);

        nextStepText = (TextView) findViewById(R.id.tv_nextStep);
        nextStepText.setOnClickListener(this);

        phoneNumEdit = (EditText) findViewById(R.id.et_phoneNum);

        environmentClickLayout = (LinearLayout) findViewById(R.id.ll_clickEnvironment);
        environmentLayout = (LinearLayout) findViewById(R.id.ll_environment);
        anhaoLayout = (LinearLayout) findViewById(R.id.ll_anhao);

        anhaoConfirmText = (TextView) findViewById(R.id.tv_anhaoConfirm);
        anhaoEdit = (EditText) findViewById(R.id.et_enterAnhao);
        releaseEnvText = (TextView) findViewById(R.id.tv_environmentRelease);
        testEnvText = (TextView) findViewById(R.id.tv_environmentTest);
        onlyEnvText = (TextView) findViewById(R.id.tv_environmentOnly);

        environmentClickLayout.setOnClickListener(this);

        releaseEnvText.setOnClickListener(this);
        testEnvText.setOnClickListener(this);
        onlyEnvText.setOnClickListener(this);
        anhaoConfirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                this.finish();
                break;
            case R.id.tv_nextStep:
                String phoneNum = phoneNumEdit.getText().toString();
                // Only emptiness and an exact length of 11 characters are checked. A 10-character
                // entry is rejected, but non-digit characters are not.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show("请输入手机号");
                    return;
                } else {
                    if (phoneNum.length() != 11) {
                        ToastUtils.show("输入的手机号不正确");
                        return;
                    }
                }
                Intent intent = new Intent(this, PhoneCodeZZBActivity.class);
                intent.putExtra("phoneNum", phoneNum);
                // opType 0 makes the code page log in rather than bind.
                intent.putExtra("opType", 0);
                startActivity(intent);
                // This page finishes, so backing out of the code page does not return to it.
                this.finish();

                break;
            case R.id.ll_clickEnvironment:
                handleEnvClick();
                break;
            case R.id.tv_anhaoConfirm:
                checkCode(anhaoEdit.getText().toString());
                break;
            case R.id.tv_environmentRelease:
                switchEnvironment(0);
                break;
            case R.id.tv_environmentTest:
                switchEnvironment(1);
                break;
            case R.id.tv_environmentOnly:
                switchEnvironment(2);
                break;
        }
    }

    /**
     * 暗号确认.
     */
    private void checkCode(String code) {
        // The keyboard is hidden first, whatever the outcome.
        hideSoftKeyboard(this);
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "不知道暗号，不能获取宝藏！", Toast.LENGTH_SHORT).show();
        } else if ("1602".equals(code)) {
            anhaoLayout.setVisibility(View.GONE);
            environmentLayout.setVisibility(View.VISIBLE);
            int domainEnv = SpUtils.get(MyApplication.getAppContext(), "sp_app_static_final_domain", 0);
            releaseEnvText.setBackgroundResource(R.drawable.environment_selected_no_zzb);
            testEnvText.setBackgroundResource(R.drawable.environment_selected_no_zzb);
            onlyEnvText.setBackgroundResource(R.drawable.environment_selected_no_zzb);
            switch (domainEnv) {
                case 0:
                    releaseEnvText.setBackgroundResource(R.drawable.environment_selected_yes_zzb);
                    break;
                case 1:
                    testEnvText.setBackgroundResource(R.drawable.environment_selected_yes_zzb);
                    break;
                case 2:
                    onlyEnvText.setBackgroundResource(R.drawable.environment_selected_yes_zzb);
                    break;
            }
        } else {
            Toast.makeText(this, "不知道暗号别瞎输入！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Persists the chosen index, then restarts the app through PageRouter, since the toast says
     * the change applies only after a restart.
     */
    private void switchEnvironment(int environment) {
        environmentLayout.setVisibility(View.GONE);
        SpUtils.put(MyApplication.getAppContext(), "sp_app_static_final_domain", environment);
        Toast.makeText(this, "环境修改成功，重启app生效！", Toast.LENGTH_SHORT).show();
        PageRouter.getInstance().restartApp(this);
        this.finish();
    }

    private void handleEnvClick() {
        if (clickTimes == null) {
            clickTimes = new long[5];
        }
        // Shifts the five stamps left and appends the current uptime, so clickTimes[0] holds the
        // tap from four taps earlier. Taps at 100, 300, 500, 700 and 900 ms give 900 - 100 = 800,
        // which is ≤ 1000, so the field opens. Before five taps, clickTimes[0] is still 0, so the
        // check can pass only if uptime itself is at most 1000 ms.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
            clickTimes = null;
            anhaoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getCurrentFocus() is null when no view has focus. That exception, like any other here, is
     * caught and only logged. Both branches make the same hide call; isActive changes only the log
     * line.
     */
    public void hideSoftKeyboard(Activity context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            boolean isActive = inputMethodManager.isActive();
            //有输入法
            if (isActive) {
                Log.i("DialogFragment", "HideSoftKeyBoard: true -----");
                inputMethodManager
                        .hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                Log.i("Fragment", "HideSoftKeyBoard: false ----- ");
                inputMethodManager
                        .hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.i("DialogFragment", "HideSoftKeyBoard: ex = " + e.getMessage());
        }
    }
}
