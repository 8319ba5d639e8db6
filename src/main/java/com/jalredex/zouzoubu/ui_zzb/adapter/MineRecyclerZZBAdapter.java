/*
 * Binds a menu list where each item is a raw Map: the "linkpic" entry gives the icon loaded by
 * Glide, and "linkname" gives the label.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;

import java.util.List;
import java.util.Map;

public class MineRecyclerZZBAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {
    public MineRecyclerZZBAdapter(int layoutResId,List<Map> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, Map item) {

        Glide.with(getContext())
                .load(item.get("linkpic"))
                .into((ImageView) helper.getView(R.id.iv_mineItemLeft));
        // String.valueOf turns a missing name into the text "null" instead of throwing.
        helper.setText(R.id.tv_mineItem,String.valueOf(item.get("linkname")));

    }


}
