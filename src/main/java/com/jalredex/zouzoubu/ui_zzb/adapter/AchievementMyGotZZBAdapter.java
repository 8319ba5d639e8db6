/*
 * Binds the list of medals the user has earned. Items with flagstatus 1 are hidden, but their grid
 * slot is kept. Status 2 shows the activate image and the date. Any other value shows the
 * deactivate image with either a progress bar or a reward label. The reward label uses "积分" or
 * "金币" according to the isAnalyzeOff preference read when the adapter is built. Cells carry a
 * click listener that does nothing.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.utils.SpUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementMyGotZZBResponse;

import java.util.List;

public class AchievementMyGotZZBAdapter extends BaseQuickAdapter<AchievementMyGotZZBResponse.GotDataBean, BaseViewHolder> {
    public final Activity activity;
    /**
     * Read once when the adapter is created, so a later preference change only shows up in a new
     * adapter.
     */
    public final boolean  isAnalyzeOff = SpUtils.getInt(MyApplication.getSingleton(),"SP_IS_ANALYZE",0)==0;

    public AchievementMyGotZZBAdapter(int layoutResId, List<AchievementMyGotZZBResponse.GotDataBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementMyGotZZBResponse.GotDataBean item) {
        // INVISIBLE rather than GONE keeps the cell's slot in the grid, so the other medals do not
        // shift into its place.
        if(item.getFlagstatus()==1){
            //可领取状态，什么都不展示
            helper.itemView.setVisibility(View.INVISIBLE);
            // Returns before any child view is touched, so the hidden cell keeps whatever it
            // showed before.
            return;
        }
        // Needed because a recycled cell may have been made invisible by a status-1 item earlier.
        helper.itemView.setVisibility(View.VISIBLE);
        TextView tv_alreadyGet = helper.getView(R.id.tv_alreadyGet);
        TextView tv_exchangeCoin = helper.getView(R.id.tv_exchangeCoin);
        LinearLayout ll_getAchievement = helper.getView(R.id.ll_getAchievement);
        RelativeLayout rl_progress = helper.getView(R.id.rl_progress);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        TextView tv_progress = helper.getView(R.id.tv_progress);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        String achievementImg = "";
        // Attaching even an empty listener makes the cell clickable, so it takes taps without
        // acting on them.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //判断当前成就是否点亮（展示状态）
        if(item.getFlagstatus()==2){
            //点亮/领取状态，展示activate_img_url
            achievementImg = item.getActivate_img_url();
            tv_alreadyGet.setVisibility(View.VISIBLE);
            ll_getAchievement.setVisibility(View.GONE);
            rl_progress.setVisibility(View.GONE);
            // For status 2, the date text takes the place of the button and the progress bar.
            tv_alreadyGet.setText(item.getDate());
        }else if(item.getFlagstatus()==1){
            achievementImg = item.getActivate_img_url();
            tv_alreadyGet.setVisibility(View.GONE);
            ll_getAchievement.setVisibility(View.VISIBLE);
            rl_progress.setVisibility(View.GONE);
            tv_exchangeCoin.setText("领"+item.getReward_coin()+(isAnalyzeOff?"积分":"金币"));
        }else {
            // A nonzero schedule such as 60 draws the bar at 60 of 100 and reads "60%"; zero shows
            // the reward label instead.
            if(item.getSchedule()!=0){
                //显示进度条
                //显示未点亮图标
                achievementImg = item.getDeactivate_img_url();
                tv_alreadyGet.setVisibility(View.GONE);
                ll_getAchievement.setVisibility(View.GONE);
                rl_progress.setVisibility(View.VISIBLE);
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
                // Example: a reward_coin of 20 gives "+20积分" when isAnalyzeOff is true and "+20金币"
                // otherwise.
                tv_alreadyGet.setText("+"+item.getReward_coin()+(isAnalyzeOff?"积分":"金币"));
            }
        }
        Glide.with(getContext())
                .load(achievementImg)
                .into((ImageView) helper.getView(R.id.iv_achievementIcon));
        //勋章名称
        helper.setText(R.id.tv_achievementName,item.getMedalname());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the same row layout as AchievementItemZZBAdapter, ignoring the layout id passed to
        // the constructor.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_achievement_zzb, null, false);
        return new BaseViewHolder(itemView);
    }
}
