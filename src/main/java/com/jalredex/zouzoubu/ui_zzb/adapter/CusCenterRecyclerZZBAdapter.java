/*
 * Lists the user's customer-service questions with their content, time and reply state.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.CustomCenterZZBResponse;

import java.util.List;

public class CusCenterRecyclerZZBAdapter extends BaseQuickAdapter<CustomCenterZZBResponse.ComplaintarrYMBean, BaseViewHolder> {
    public CusCenterRecyclerZZBAdapter(int layoutResId,List<CustomCenterZZBResponse.ComplaintarrYMBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CustomCenterZZBResponse.ComplaintarrYMBean item) {
        helper.setText(R.id.tv_question,item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
        // Only status 0 shows "未回复"; every other value, including unknown ones, counts as replied.
        // Text and colour are both set in each branch, so a recycled row never keeps the previous
        // state's colour.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_state, "未回复");
            helper.setTextColor(R.id.tv_state, Color.parseColor("#FA464F"));
        } else {
            helper.setText(R.id.tv_state, "已回复");
            helper.setTextColor(R.id.tv_state, Color.parseColor("#1DC398"));
        }

    }


}
