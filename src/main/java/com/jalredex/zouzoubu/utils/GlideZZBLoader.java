/*
 * Lets the image picker load local image files through Glide. Thumbnails and previews use the same
 * request, and clearing the memory cache does nothing.
 */
package com.jalredex.zouzoubu.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;

public class GlideZZBLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, ImageView imageView, String imagePath) {
        // The path is wrapped as a file Uri, so it must be a filesystem path, not a content URI.
        Glide.with(context).load(Uri.fromFile(new File(imagePath))).into(imageView);

    }

    @Override
    public void loadPreImage(Context context, ImageView imageView, String imagePath) {
        Glide.with(context).load(Uri.fromFile(new File(imagePath))).into(imageView);

    }

    @Override
    public void clearMemoryCache() {

    }
}
