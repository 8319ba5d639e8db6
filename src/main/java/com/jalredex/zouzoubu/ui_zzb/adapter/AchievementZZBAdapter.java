/*
 * Renders one section per medal category: the category name as a header and its medals in a nested
 * three-column grid. The grid is backed by a new AchievementItemZZBAdapter on every bind. The
 * listener given to this adapter is passed to every nested adapter, so claim taps in any section
 * reach the same callback.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.activity.AchievementZZBActivity;

import java.util.List;

public class AchievementZZBAdapter extends BaseQuickAdapter<AchievementSHZZBResponse.MedalSHListBean, BaseViewHolder> {
    public final Activity activity;
    /**
     * Reassigned on every bind, so it only points to the nested adapter of the section bound most
     * recently.
     */
    public AchievementItemZZBAdapter itemAdapter;
    public final AchievementZZBActivity.MedalItemClickListener clickListener;

    public AchievementZZBAdapter(int layoutResId, List<AchievementSHZZBResponse.MedalSHListBean> data, Activity activity, AchievementZZBActivity.MedalItemClickListener listener) {
        super(layoutResId, data);
        this.activity = activity;
        this.clickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementSHZZBResponse.MedalSHListBean item) {
        helper.setText(R.id.tv_typeName,item.getMedaltype());
        RecyclerView rv_shenhe_achievement = helper.getView(R.id.rv_shenhe_achievement);
        //三列网格
        GridLayoutManager layoutManager = new GridLayoutManager(activity,3);
        layoutManager.setAutoMeasureEnabled(true);

        rv_shenhe_achievement.setLayoutManager(layoutManager);
        itemAdapter = new AchievementItemZZBAdapter(R.layout.item_achievement_zzb, item.getList(), activity,clickListener);
        rv_shenhe_achievement.setAdapter(itemAdapter);
        // With nested scrolling off, drags on the inner grid scroll the outer list instead.
        rv_shenhe_achievement.setNestedScrollingEnabled(false);
    }

}
