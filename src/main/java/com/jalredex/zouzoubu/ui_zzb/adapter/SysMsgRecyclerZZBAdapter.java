/*
 * Fills each system-message row from a MessageYMBean, setting its title, content and time as the
 * text of tv_title, tv_msg and tv_time; the list itself is given once through the
 * constructor.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.SysMsgZZBResponse;

import java.util.List;

public class SysMsgRecyclerZZBAdapter extends BaseQuickAdapter<SysMsgZZBResponse.MessageYMBean, BaseViewHolder> {

    public SysMsgRecyclerZZBAdapter(int layoutResId, List<SysMsgZZBResponse.MessageYMBean> msgList) {
        super(layoutResId, msgList);
    }

    @Override
    public void convert(BaseViewHolder helper, SysMsgZZBResponse.MessageYMBean messageYMBean) {
        helper.setText(R.id.tv_title, messageYMBean.getTitle());
        helper.setText(R.id.tv_msg, messageYMBean.getContent());
        helper.setText(R.id.tv_time, messageYMBean.getTime());
    }
}
