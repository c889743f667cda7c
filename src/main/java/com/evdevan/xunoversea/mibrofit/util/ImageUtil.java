package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Puts a picture into an ImageView: a url through Glide, or a plain colour.
 */
public class ImageUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, int color, ImageView imageView) {
        Glide.with(context).clear(imageView);
        imageView.setImageDrawable(new ColorDrawable(color));
    }
}
