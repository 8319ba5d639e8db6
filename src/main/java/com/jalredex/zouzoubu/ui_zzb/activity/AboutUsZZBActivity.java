/*
 * Shows the about screen: a toolbar with a fixed title, the app version, and two text links that
 * open web pages when tapped. The page addresses are read from shared preferences at tap time.
 * initViews routes every clickable view to this activity. onClick then dispatches by view id: the
 * back area closes the screen and each link opens its stored page.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.utils.AppUtils;
import app.common.core.utils.PageRouter;
import app.common.core.utils.SpUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;

/**
 * @description
 * 关于我们界面
 */
public class AboutUsZZBActivity extends BaseActivity {
    public TextView privacyLink;
    public TextView agreementLink;
    public TextView versionName;
    public LinearLayout backLayout;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        setContentView(R.layout.activity_about_us_zzb);

        initViews();
    }

    private void initViews(){
        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_tool_bar_title);
        titleText.setText("关于我们");

        privacyLink = (TextView) findViewById(R.id.tv_tiaokuan);
        agreementLink = (TextView) findViewById(R.id.tv_xieyi);
        privacyLink.setOnClickListener(this);
        agreementLink.setOnClickListener(this);

        versionName = (TextView) findViewById(R.id.tv_versionName);
        // Prefixes the version name with a lowercase v, so a version name of 1.2.0 shows as
        // v1.2.0.
        versionName.setText("v"+ AppUtils.getVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.tv_tiaokuan:
                // The address is read on each tap rather than cached, so a value saved later is
                // picked up. With the empty default nothing opens and the tap is silently ignored
                // until an address is stored.
                String privacyUrl = SpUtils.getString(MyApplication.getSingleton(),"SP_URL_PRIVACY","");
                if(!TextUtils.isEmpty(privacyUrl)){
                    PageRouter.getInstance().openWebPage(this,privacyUrl);
                }

                break;
            case R.id.tv_xieyi:
                String agreementUrl = SpUtils.getString(MyApplication.getSingleton(),"SP_URL_AGREEMENT","");
                if(!TextUtils.isEmpty(agreementUrl)){
                    PageRouter.getInstance().openWebPage(this, agreementUrl);
                }
                break;
        }
    }
}
