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
    public void onBindView(BannerImageHolder holder, ChatGroupInfoResponse.BannerInfo path, int position, int size) {
        Context context = holder.itemView.getContext();
        ImageView imageView = holder.imageView;
        // Only BannerInfo items are loaded. Any other path type leaves the ImageView as it was.
        if (path instanceof ChatGroupInfoResponse.BannerInfo) {
            // If the banner image fails to load, the launcher icon is shown instead.
            Glide.with(context)
                    .load(((ChatGroupInfoResponse.BannerInfo) path).getImage())
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);
            ((ChatGroupInfoResponse.BannerInfo) path).getOpenurl();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
