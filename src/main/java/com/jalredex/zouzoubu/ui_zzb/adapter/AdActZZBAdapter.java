/*
 * Binds a banner list whose rows are either activities or ads, chosen by the item's type string.
 * Activity rows ("0") load their picture and route taps by the activity's own type through
 * PageRouter. For messages, complaints, medals and in-app web pages, a logged-out user is sent to
 * the login page first. Ad rows ("1") have their picture and tap cleared and are passed to
 * bindAdvView when they carry an ad. Login state is read from shared preferences at tap time, not
 * at bind time.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.core.utils.PageRouter;
import app.common.core.utils.SpUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.ActadvZZBBean;

import java.util.List;

public class AdActZZBAdapter extends BaseQuickAdapter<ActadvZZBBean, BaseViewHolder> {
    public final Activity activity;

    public AdActZZBAdapter(int layoutResId, List<ActadvZZBBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    public boolean isUserLoggedIn() {
        // Only a stored value of exactly 1 counts as logged in; a missing key reads as 0.
        return 1 == SpUtils.getInt(MyApplication.getSingleton(), "SP_USER_IS_LOGIN", 0);
    }

    @Override
    public void convert(BaseViewHolder helper, final ActadvZZBBean item) {
        ImageView iv_act = helper.getView(R.id.iv_act);
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        if (item != null) {
            // Comparing from the literal side means a null type matches neither branch instead of
            // throwing.
            if ("1".equals(item.getType())) {
                // A recycled row drops the picture and link of the activity it showed before
                Glide.with(this.activity).clear(iv_act);
                rl_content.setOnClickListener(null);
                if (item.getAdv() != null) {
                    bindAdvView(item, rl_content);
                }
            } else if ("0".equals(item.getType()) && item.getAct() != null) {
                Glide.with(this.activity).load(item.getAct().getPic()).into(iv_act);
                rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //按活动类型跳转，需要登录的页面未登录时先去登录
                        switch (item.getAct().getType()) {
                            case "inweb":
                                if (isUserLoggedIn()) {
                                    PageRouter.getInstance().openWebPage(activity, item.getAct().getUrl());
                                } else {
                                    PageRouter.getInstance().toLogin(activity);
                                }
                                break;
                            case "appmessage":
                                if (isUserLoggedIn()) {
                                    PageRouter.getInstance().toMessage(activity);
                                } else {
                                    PageRouter.getInstance().toLogin(activity);
                                }
                                break;
                            // Settings is the only target opened without a login check.
                            case "appsetting":
                                PageRouter.getInstance().toSetting(activity);
                                break;
                            case "appcomplaint":
                                if (isUserLoggedIn()) {
                                    PageRouter.getInstance().toComplaint(activity);
                                } else {
                                    PageRouter.getInstance().toLogin(activity);
                                }
                                break;
                            case "appmedal":
                                if (isUserLoggedIn()) {
                                    PageRouter.getInstance().openMedal(activity);
                                } else {
                                    PageRouter.getInstance().toLogin(activity);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    private void bindAdvView(ActadvZZBBean item, RelativeLayout rl_content) {
        if (!TextUtils.isEmpty(item.getAdv().getSdktype())) {
        }
    }
}
