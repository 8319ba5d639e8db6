/*
 * Shows a grid of background drawables given by resource id and marks the one at selectedPosition
 * with an overlay.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.zouzoubu.R;

import java.util.List;

public class PunchCardSelectBgZZBAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public final Activity activity;
    public SHAchievementItemZZBAdapter shAchievementItemAdapter;
    /**
     * Starts at 0, so the first row is marked until setSelectedPosition is called.
     */
    public int selectedPosition;

    /**
     * Only stores the index; the caller must refresh the adapter, for example with
     * notifyDataSetChanged, before the overlay moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public PunchCardSelectBgZZBAdapter(int layoutResId, List<Integer> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }



    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        ImageView bgPic = helper.getView(R.id.iv_bgPic);
        RelativeLayout select = helper.getView(R.id.rl_select);
        bgPic.setImageResource(item);
        // Uses getLayoutPosition, which counts any header rows the adapter holds, so
        // selectedPosition must be given in the same terms.
        if(helper.getLayoutPosition()==selectedPosition){
            select.setVisibility(View.VISIBLE);
        }else {
            select.setVisibility(View.GONE);
        }
    }

}
