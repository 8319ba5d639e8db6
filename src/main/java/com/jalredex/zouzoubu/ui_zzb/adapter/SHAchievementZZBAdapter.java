/*
 * Renders one row per medal category: the category's type name goes to tv_typeName, and
 * the row's own RecyclerView gets a three-column grid filled by a SHAchievementItemZZBAdapter over
 * that category's medal list, so medals appear as a nested grid inside each category row.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;

import java.util.List;

public class SHAchievementZZBAdapter extends BaseQuickAdapter<AchievementSHZZBResponse.MedalSHListBean, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it only refers to the inner adapter of the most
     * recently bound row.
     */
    public SHAchievementItemZZBAdapter achievementAdapter;
    public final Activity activity;

    public SHAchievementZZBAdapter(int layoutResId, List<AchievementSHZZBResponse.MedalSHListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementSHZZBResponse.MedalSHListBean listBean) {
        helper.setText(R.id.tv_typeName, listBean.getMedaltype());

        RecyclerView rv_shenhe_achievement = helper.getView(R.id.rv_shenhe_achievement);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_shenhe_achievement.setLayoutManager(gridLayoutManager);
        // A new inner adapter and layout manager are created each time a row is bound, so a
        // recycled row never keeps another category's medals.
        achievementAdapter = new SHAchievementItemZZBAdapter(R.layout.item_shenhe_achievement_zzb, listBean.getList(), activity);
        rv_shenhe_achievement.setAdapter(achievementAdapter);
        rv_shenhe_achievement.setNestedScrollingEnabled(false);

    }
}
