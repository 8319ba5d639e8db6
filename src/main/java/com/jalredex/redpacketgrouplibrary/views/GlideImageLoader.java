package com.jalredex.redpacketgrouplibrary.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalredex.redpacketgrouplibrary.R;

import com.bumptech.glide.Glide;
import com.jalredex.redpacketgrouplibrary.net.response.ChatGroupInfoResponse;
import com.youth.banner.loader.ImageLoader;

//Glide 加载图片简单用法
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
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
