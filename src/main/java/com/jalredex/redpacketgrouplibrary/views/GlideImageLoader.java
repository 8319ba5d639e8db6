/*
 * Binds banner entries to the holders of a banner view. The base adapter starts with an empty
 * list. Each bind loads the entry's image URL into the holder's ImageView with Glide, and shows
 * the launcher icon when that load fails.
 */
package com.jalredex.redpacketgrouplibrary.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalredex.redpacketgrouplibrary.R;

import com.bumptech.glide.Glide;
import com.jalredex.redpacketgrouplibrary.net.response.ChatGroupInfoResponse;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

//Glide 加载图片简单用法
public class GlideImageLoader extends BannerImageAdapter<ChatGroupInfoResponse.BannerInfo> {
    public GlideImageLoader() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, ChatGroupInfoResponse.BannerInfo banner, int position, int size) {
        // The context comes from the bound item view, so Glide ties the load to whatever context
        // owns that view.
        Context context = holder.itemView.getContext();
        ImageView imageView = holder.imageView;
        // A null banner leaves the ImageView as it was.
        if (banner != null) {
            Glide.with(context)
                    .load(banner.getImage())
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);
            banner.getOpenurl();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
