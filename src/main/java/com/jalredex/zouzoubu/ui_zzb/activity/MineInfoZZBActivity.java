/*
 * Shows the signed-in user's profile (name, avatar, and whether WeChat and a phone number are
 * bound) and starts the binding flow for whichever one is missing. initViews looks up and wires
 * the rows once in onCreate. refreshUserInfo rereads everything from UserUtils on every onResume,
 * so coming back from the bind-phone page updates the rows. A sticky EventBus subscription updates
 * the name and WeChat row when a bind event arrives. The cached bindState and phone fields decide
 * in onClick whether tapping a row does anything.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.utils.AppUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.PageRouter;
import app.common.core.utils.UserUtils;

import com.bumptech.glide.Glide;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.BindMyWXZZBEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.WechatSp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页
 */
public class MineInfoZZBActivity extends BaseActivity {
    /**
     * Cached WeChat binding flag from UserUtils. The label shows 1 as bound and any other value as
     * unbound, but onClick starts authorization only when the value is exactly 0.
     */
    public int bindState;
    /**
     * Cached bound phone number; null or empty means no phone is bound, and onClick then opens the
     * bind-phone page.
     */
    public String phone;

    public LinearLayout backLayout;

    public TextView titleText;

    public RelativeLayout headerLayout, userNameLayout, wxLayout, phoneNumLayout;
    public ImageView headerImage;
    public TextView userNameText, wxText, phoneNumText;

    @Override
    public boolean isRegEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_zzb);
        try {
            // EventBus throws if the same subscriber registers twice, so registration is guarded.
            // Any exception is only printed, and the page still builds its views.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * sticky = true also delivers the latest BindMyWXZZBEvent posted before this page registered.
     * MAIN runs the handler on the UI thread, so it may touch views. The event's own flag is only
     * logged; the displayed state is reread from UserUtils.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBindMyWXEvent(BindMyWXZZBEvent event) {
        Log.e("testPost", "onBindTXWXEvent " + event.isBindState());
        bindState = UserUtils.getBindState();
        userNameText.setText(UserUtils.getUserName());
        if (bindState == 1) {
            wxText.setText("已绑定");
        } else {
            wxText.setText("去绑定");
        }
    }


    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_tool_bar_title);
        titleText.setText("个人信息");

        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        userNameLayout = (RelativeLayout) findViewById(R.id.rl_userName);
        wxLayout = (RelativeLayout) findViewById(R.id.rl_wx);
        phoneNumLayout = (RelativeLayout) findViewById(R.id.rl_phoneNum);

        headerLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        phoneNumLayout.setOnClickListener(this);

        headerImage = (ImageView) findViewById(R.id.iv_headerView);

        userNameText = (TextView) findViewById(R.id.tv_userName);
        wxText = (TextView) findViewById(R.id.tv_wx);
        phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
    }

    //刷新用户信息
    private void refreshUserInfo() {
        phone = UserUtils.getPhone();
        bindState = UserUtils.getBindState();

        String userName = UserUtils.getUserName();
        userNameText.setText(userName);

        if (bindState == 1) {
            wxText.setText("已绑定");
        } else {
            wxText.setText("去绑定");
        }

        if (!TextUtils.isEmpty(phone)) {
            phoneNumText.setText("已绑定");
        } else {
            phoneNumText.setText("去绑定");
        }

        String headUrl = UserUtils.getHeadUrl();
        // Glide loads the avatar asynchronously and crops it to a circle. The same holder drawable
        // is shown while loading and when the load fails.
        Glide.with(this)
                .load(headUrl)
                .placeholder(R.drawable.mine_header_icon_holder_zzb) //等待时的图片
                .error(R.drawable.mine_header_icon_holder_zzb) // 出错时的图片
                .circleCrop()
                .into(headerImage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
            // The avatar and user-name rows are clickable but have no action.
            case R.id.rl_header:
                break;
            case R.id.rl_userName:
                break;
            case R.id.rl_wx:
                // Authorization starts only when the cached state is 0; tapping when it is 1 does
                // nothing.
                if (bindState == 0) {
                    // The app ID and package are written into WechatSp before the app-installed
                    // check, so they are stored even when WeChat is missing.
                    WechatSp.with(MineInfoZZBActivity.this).putString("fz_wechat_share_appid_key", "YOUR_WECHAT_APP_ID");
                    WechatSp.with(MineInfoZZBActivity.this).putString("fz_wechat_share_pkg_key", "com.jalredex.zouzoubu");
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        // WeChat returns the state string unchanged in its auth response, so
                        // whatever handles the result can tell that this request is a bind.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "bind_no_need_login";
                        MyApplication.mWXApi.sendReq(req);
                        ToastUtils.show("正在启动微信...");
                    } else {
                        ToastUtils.show("请先安装微信客户端");
                    }
                }
                break;
            case R.id.rl_phoneNum:
                // Only an unbound phone opens the bind page; the new state appears when onResume
                // refreshes after returning.
                if (TextUtils.isEmpty(phone)) {
                    PageRouter.getInstance().openBindPhone(this);
                }
                break;
        }
    }
}
