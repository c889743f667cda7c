/*
 * Adapts the banner library's image loading hook to Glide, so each banner image path is loaded
 * into its ImageView.
 */
package com.evdevan.xunoversea.mibrofit.app;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
