/*
 * Part of the small replacement for the image picker library (not served by any registry): how the
 * picker draws an image; the app hands in its own (GlideZZBLoader).
 */
package com.lcw.library.imagepicker.utils;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(Context context, ImageView imageView, String imagePath);

    void loadPreImage(Context context, ImageView imageView, String imagePath);

    void clearMemoryCache();
}
