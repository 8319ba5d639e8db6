/*
 * Fills each row of a customer-service reply thread with the reply's content and time, using the
 * layout id passed to the constructor.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.CustomReplyZZBResponse;

import java.util.List;

public class CusCenterDetailZZBAdapter extends BaseQuickAdapter<CustomReplyZZBResponse.ComplaintarrYMBean, BaseViewHolder> {
    public CusCenterDetailZZBAdapter(int layoutResId,List<CustomReplyZZBResponse.ComplaintarrYMBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CustomReplyZZBResponse.ComplaintarrYMBean item) {
        helper.setText(R.id.tv_answer,item.getContent());
        helper.setText(R.id.tv_time,item.getTime());
    }


}
