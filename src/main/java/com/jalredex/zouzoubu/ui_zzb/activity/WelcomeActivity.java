/*
 * Runs at launch and always ends by opening MainZZBActivity. Without a stored token it opens it at
 * once. With one it posts a signed token-login request first. A successful answer replaces the
 * stored token, and the main screen is opened from onFinished.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.TokenLoginZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.TokenLoginZZBResponse;
import com.xiangzi.jklib.utils.DevicesUtil;

import org.xutils.http.RequestParams;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.TokenStore;
import app.common.core.utils.UserUtils;

/**
 * 启动页。With a stored token the user is logged in again and what the answer carries is
 * stored; then the main screen opens.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing token means there is no session to renew, so the network round trip
        // is skipped.
        if (TextUtils.isEmpty(UserUtils.getToken())) {
            openMain();
            return;
        }
        TokenLoginZZBRequest request = new TokenLoginZZBRequest();
        request.setGps_info("");
        request.setOperator(DevicesUtil.mobileSimOperator(this));
        request.setSim(DevicesUtil.getSim(this));
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_TOKEN_LOGIN);
        // sign is called only after every field is set, so it sees the same values that Gson then
        // writes into the body.
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(new Gson().toJson(request));
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                TokenLoginZZBResponse response = new Gson().fromJson(result, TokenLoginZZBResponse.class);
                // Only ret_code 1 stores the answer. Any other code, or a null result from empty
                // input, leaves the old token in place.
                if (response != null && response.getRet_code() == 1) {
                    TokenStore.saveToken(response);
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                // onSuccess and onFailed open nothing, so leaving the welcome screen depends on
                // this callback alone.
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainZZBActivity.class));
        // finish removes the welcome screen, so Back from the main screen does not return to it.
        finish();
    }
}
