/*
 * Renders medal cells with only two states. Flagstatus 2 shows the activate image and "已获得". Any
 * other value shows the deactivate image and the medal's exchange price in points. Every cell
 * opens SHAchievementDetailDialog on tap, whatever its state. Rows use
 * item_shenhe_achievement_zzb, inflated in onCreateViewHolder regardless of the constructor's
 * layout id.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.ui.dialog.SHAchievementDetailDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;

import java.util.List;

public class SHAchievementItemZZBAdapter extends BaseQuickAdapter<AchievementSHZZBResponse.MedalSHListBean.MListBean, BaseViewHolder> {
    public final Activity activity;

    public SHAchievementItemZZBAdapter(int layoutResId, List<AchievementSHZZBResponse.MedalSHListBean.MListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shenhe_achievement_zzb, null, false);
        return new BaseViewHolder(itemView);
    }
    @Override
    public void convert(BaseViewHolder helper, AchievementSHZZBResponse.MedalSHListBean.MListBean item) {
        ImageView img_coin = helper.getView(R.id.img_coin);
        TextView tv_alreadyGet = helper.getView(R.id.tv_alreadyGet);
        TextView tv_exchangeCoin = helper.getView(R.id.tv_exchangeCoin);
        LinearLayout ll_getAchievement = helper.getView(R.id.ll_getAchievement);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        String achievementImg = "";
        // Hidden on every bind, so no state in this layout ever shows the coin icon.
        img_coin.setVisibility(View.GONE);

        // Attached on each bind so a recycled cell opens the dialog for the item it now shows.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹框来完全展示
                showAchievementDialog(item);
            }
        });
        //判断当前成就是否点亮（展示状态）
        if(item.getFlagstatus()==2){
            //已点亮状态，展示activate_img_url
            achievementImg = item.getActivate_img_url();
            tv_alreadyGet.setVisibility(View.VISIBLE);
            ll_getAchievement.setVisibility(View.GONE);
            tv_alreadyGet.setText("已获得");
        }else {
            // Every status other than 2, including 1, is treated as not yet obtained here.
            achievementImg = item.getDeactivate_img_url();
            tv_alreadyGet.setVisibility(View.GONE);
            ll_getAchievement.setVisibility(View.VISIBLE);
            // Example: an exchange_coin of 300 gives "300积分".
            tv_exchangeCoin.setText(item.getExchange_coin()+"积分");
        }
        Glide.with(getContext())
                .load(achievementImg)
                .into((ImageView) helper.getView(R.id.iv_achievementIcon));
        //勋章名称
        helper.setText(R.id.tv_achievementName,item.getMedalname());
    }
    /**
     * The dialog is shown only while the activity is not finishing, because showing a window for a
     * closing activity can fail.
     */
    private void showAchievementDialog(AchievementSHZZBResponse.MedalSHListBean.MListBean item) {
        Dialog achievementDetailDialog = new SHAchievementDetailDialog(activity,item,activity);
        if (!activity.isFinishing()) {
            achievementDetailDialog.show();
        }
    }
}
