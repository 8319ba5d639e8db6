package com.jalredex.redpacketgrouplibrary.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import redpacket.group.library.R;

import com.bumptech.glide.Glide;
import com.jalredex.redpacketgrouplibrary.net.response.RankItemBean;
import com.jalredex.redpacketgrouplibrary.views.RoundCornerImageView;

/**
 * Binds popularity ranking rows, filling the avatar, rank, name and popularity value from each
 * RankItemBean. First place, sn "1", shows a crown icon in place of the rank number.
 */
public class PopRankListAdapter extends BaseRVAdapter<RankItemBean, PopRankListAdapter.RankViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        RankItemBean itemBean = items.get(position);
        String sn = itemBean.getSn();
        String user_image = itemBean.getUser_image();
        String user_name = itemBean.getUser_name();
        String value = itemBean.getPopular_value();
        // Rank is compared as text. INVISIBLE keeps the hidden view's space in the layout.
        // Example: sn "1" shows only the crown, and sn "2" hides the crown and shows "2".
        if ("1".equals(sn)) {
            holder.getCrownIcon().setVisibility(View.VISIBLE);
            holder.getRankText().setVisibility(View.INVISIBLE);
        } else {
            holder.getCrownIcon().setVisibility(View.INVISIBLE);
            holder.getRankText().setVisibility(View.VISIBLE);
            holder.getRankText().setText(String.valueOf(sn));
        }

        // Empty values are written as "" so a recycled row never keeps an earlier user's name or
        // value.
        if (!TextUtils.isEmpty(user_name)) {
            holder.getNameText().setText(user_name);
        } else holder.getNameText().setText("");
        if (!TextUtils.isEmpty(value)) {
            holder.getPopularText().setText(value);
        } else holder.getPopularText().setText("");
        Glide.with(context).load(user_image).into(holder.avatar);

    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for the Glide call made during binding.
        context = parent.getContext();
        return new RankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.red_item_pop_rank_layout, null));
    }

    /**
     * Looks up the row's views once per holder, and the getters return those same views.
     */
    public class RankViewHolder extends BaseRVAdapter.ViewHolder {

        public RoundCornerImageView avatar;
        public TextView rankText;
        public TextView nameText;
        public TextView popularText;
        public ImageView crownIcon;


        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.red_img_user_icon);
            rankText = itemView.findViewById(R.id.red_tv_user_rank);
            nameText = itemView.findViewById(R.id.red_tv_user_name);
            popularText = itemView.findViewById(R.id.red_tv_user_pop);
            crownIcon = itemView.findViewById(R.id.red_img_rank_no1);
        }

        public ImageView getCrownIcon() {
            return crownIcon;
        }

        public TextView getRankText() {
            return rankText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getPopularText() {
            return popularText;
        }
    }
}
