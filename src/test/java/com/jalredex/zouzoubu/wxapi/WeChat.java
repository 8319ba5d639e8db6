package com.jalredex.zouzoubu.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** WeChat's side in tests: its answer to a SendAuth request, sent the way WeChat sends it. */
public final class WeChat {

    /** The Intent WeChat starts: the SDK's message channel to the app's WXEntryActivity, carrying the SendAuth.Resp. */
    public static Intent answer(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "com.tencent.mm";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }
}
