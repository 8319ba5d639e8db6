/*
 * Renders one medal cell per item in a grid and picks the icon, badge and tap behaviour from the
 * item's flagstatus. A status of 2 shows the deactivate image with a claimed button. A status of 1
 * shows the activate image with a reward button and passes taps to the listener. Any other value
 * shows the deactivate image with either a percentage bar or a plain reward label, chosen by
 * schedule. Taps on claimed or locked cells open a detail dialog through showAchievementDialog,
 * which relies on the Activity given at construction.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.ui.dialog.AchievementDetailDialog;
import app.common.core.utils.SpUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.activity.AchievementZZBActivity;

import java.util.List;

public class AchievementItemZZBAdapter extends BaseQuickAdapter<AchievementSHZZBResponse.MedalSHListBean.MListBean, BaseViewHolder> {
    public final Activity activity;
    /**
     * Read once per adapter instance from shared preferences; it is true when "SP_IS_ANALYZE" is
     * missing or stored as 0.
     */
    public final boolean  isAnalyzeOff = SpUtils.getInt(MyApplication.getSingleton(),"SP_IS_ANALYZE",0)==0;
    /**
     * May be null; the tap handler checks it before calling, so a claimable cell simply does
     * nothing without a listener.
     */
    public final AchievementZZBActivity.MedalItemClickListener clickListener;

    public AchievementItemZZBAdapter(int layoutResId, List<AchievementSHZZBResponse.MedalSHListBean.MListBean> data, Activity activity, AchievementZZBActivity.MedalItemClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.clickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementSHZZBResponse.MedalSHListBean.MListBean item) {
        TextView tv_alreadyGet = helper.getView(R.id.tv_alreadyGet);
        TextView tv_exchangeCoin = helper.getView(R.id.tv_exchangeCoin);
        LinearLayout ll_getAchievement = helper.getView(R.id.ll_getAchievement);
        RelativeLayout rl_progress = helper.getView(R.id.rl_progress);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tv_progress = helper.getView(R.id.tv_progress);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // Starts empty and is reassigned in every branch below, so Glide always loads the URL
        // picked for the current status.
        String achievementImg = "";
        // A fresh listener is attached on each bind so a recycled cell acts on the item it now
        // shows, not the one it held before.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 is the only state routed to the listener; 2 and every other value open
                // the same detail dialog.
                if(item.getFlagstatus()==2){
                    //已领取，弹窗显示详情
                    showAchievementDialog(item);
                }else if(item.getFlagstatus()==1){
                    //去领取，回调接口，更改item
                    if (clickListener != null) {
                        // The adapter changes nothing itself; any update to the item after
                        // claiming is left to the listener.
                        clickListener.onMedalClick(item);
                    }
                }else {
                    //未解锁状态，弹窗显示详情
                    showAchievementDialog(item);
                }
            }
        });
        //判断当前成就是否点亮（展示状态）
        if(item.getFlagstatus()==2){
            //已领取状态，展示deactivate_img_url
            achievementImg = item.getDeactivate_img_url();
            // Each branch sets tv_alreadyGet, ll_getAchievement and rl_progress together, so a
            // recycled cell never keeps a view shown for its previous status.
            tv_alreadyGet.setVisibility(View.GONE);
            ll_getAchievement.setVisibility(View.VISIBLE);
            rl_progress.setVisibility(View.GONE);
            tv_alreadyGet.setText(item.getDate());
            ll_getAchievement.setBackgroundResource(R.drawable.bg_achievement_own_coin_zzb);
            tv_exchangeCoin.setText("已领取");
        }else {
            if(item.getFlagstatus()==1){
                //解锁状态，展示activate_img_url
                achievementImg = item.getActivate_img_url();
                tv_alreadyGet.setVisibility(View.GONE);
                ll_getAchievement.setVisibility(View.VISIBLE);
                rl_progress.setVisibility(View.GONE);
                ll_getAchievement.setBackgroundResource(R.drawable.bg_btn_red_zzb);
                // Example: a reward_coin of 50 gives "+50金币" on the red button.
                tv_exchangeCoin.setText("+"+item.getReward_coin()+"金币");

            }else {
                //未解锁状态，判断进度条/点击+可得
                if(item.getSchedule()!=0){
                    //显示进度条
                    //显示未点亮图标
                    achievementImg = item.getDeactivate_img_url();
                    tv_alreadyGet.setVisibility(View.GONE);
                    ll_getAchievement.setVisibility(View.GONE);
                    rl_progress.setVisibility(View.VISIBLE);
                    // The max is set on every bind so schedule is always read as a percentage of
                    // 100.
                    progressBar.setMax(100);
                    progressBar.setProgress(item.getSchedule());
                    tv_progress.setText(item.getSchedule()+"%");
                }else {
                    //显示点击+可得
                    //显示未点亮图标
                    achievementImg = item.getDeactivate_img_url();
                    tv_alreadyGet.setVisibility(View.VISIBLE);
                    ll_getAchievement.setVisibility(View.GONE);
                    rl_progress.setVisibility(View.GONE);
                    tv_alreadyGet.setText("+"+item.getReward_coin()+"金币");
                }
            }
        }
        // getContext() comes from BaseQuickAdapter; loading on every bind replaces the icon a
        // recycled cell showed before.
        Glide.with(getContext())
                .load(achievementImg)
                .into((ImageView) helper.getView(R.id.iv_achievementIcon));
        //勋章名称
        helper.setText(R.id.tv_achievementName,item.getMedalname());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows always use item_achievement_zzb, whatever layout id was passed to the constructor.
        // With a null root, the layout_ attributes on the XML root are not applied, and the layout
        // manager supplies default params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_achievement_zzb, null, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * The dialog takes the activity twice, as context and as a further argument. It is shown only
     * while the activity is not finishing, because showing a window for a closing activity can
     * fail.
     */
    private void showAchievementDialog(AchievementSHZZBResponse.MedalSHListBean.MListBean item) {
        Dialog achievementDetailDialog = new AchievementDetailDialog(activity,item,activity);
        if (!activity.isFinishing()) {
            achievementDetailDialog.show();
        }
    }
}
