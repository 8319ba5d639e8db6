/*
 * Turns each reward record into one list row showing the user's avatar, name, reward time and
 * profit. Each view holder finds its four views once, when it is created, and binding then fills
 * them for the record at that position. onCreateViewHolder saves the parent's context into the
 * inherited context field, and onBindViewHolder passes that field to Glide, so binding depends on
 * a holder having been created first. Rows are read from the inherited items list.
 */
package com.jalredex.redpacketgrouplibrary.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import redpacket.group.library.R;

import com.bumptech.glide.Glide;
import com.jalredex.redpacketgrouplibrary.net.response.RewardListInfo;
import com.jalredex.redpacketgrouplibrary.views.RoundCornerImageView;

public class RewardHistoryListAdapter extends BaseRVAdapter<RewardListInfo, RewardHistoryListAdapter.RewardItemViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull RewardItemViewHolder holder, int position) {
        // The position indexes the inherited items list directly, so it must lie within that
        // list's size.
        RewardListInfo rewardListInfo = items.get(position);
        String userHeadUrl = rewardListInfo.getHeadUrl();
        String userName = rewardListInfo.getUserName();
        String profit = rewardListInfo.getProfit();
        String rewardTime = rewardListInfo.getGetTime();
        // Glide replaces any earlier request on the same view, so a slow avatar load left over
        // from a recycled row does not overwrite this one.
        Glide.with(context).load(userHeadUrl).into(holder.userIcon);
        // Each text field is set when non-empty and cleared otherwise, so a reused view shows
        // nothing of the row it showed before.
        if (!TextUtils.isEmpty(userName)) {
            holder.getUserNameView(holder).setText(userName);
        } else holder.getUserNameView(holder).setText("");
        if (!TextUtils.isEmpty(profit)) {
            holder.getProfitView(holder).setText(profit);
        } else holder.getProfitView(holder).setText("");
        if (!TextUtils.isEmpty(rewardTime)) {
            holder.getRewardTimeView(holder).setText(rewardTime);
        } else holder.getRewardTimeView(holder).setText("");

    }

    @NonNull
    @Override
    public RewardItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Kept in the adapter so that onBindViewHolder has a context to hand to Glide.
        context = viewGroup.getContext();
        return new RewardItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.red_item_rdpk_reward_list_layout, null));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class RewardItemViewHolder extends BaseRVAdapter.ViewHolder {
        public RoundCornerImageView userIcon;
        public TextView userName;
        public TextView rewardTime;
        public TextView profit;

        /**
         * The views are looked up once here rather than on every bind.
         */
        public RewardItemViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.red_img_user_icon);
            userName = itemView.findViewById(R.id.red_tv_user_name);
            rewardTime = itemView.findViewById(R.id.red_tv_reward_time);
            profit = itemView.findViewById(R.id.red_tv_reward_profit);
        }

        /**
         * Returns the field of the holder passed in, not of this holder; onBindViewHolder passes
         * the holder itself, so both give the same view.
         */
        public TextView getUserNameView(RewardItemViewHolder rewardItemViewHolder) {
            return rewardItemViewHolder.userName;
        }

        public TextView getProfitView(RewardItemViewHolder rewardItemViewHolder) {
            return rewardItemViewHolder.profit;
        }

        public TextView getRewardTimeView(RewardItemViewHolder rewardItemViewHolder) {
            return rewardItemViewHolder.rewardTime;
        }
    }

}
