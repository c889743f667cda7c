/*
 * Holds the watch-face settings that the dial module shares as mutable statics: screen resolution,
 * chosen background, style, style position, color, device shape, current dial id and version. It
 * also has two layout helpers for a RelativeLayout preview. showStyle shows only the image view
 * for the chosen position. It loads the image once as a Bitmap to learn its aspect ratio, sizes
 * and margins that view, then loads the same url into it. showPosition moves the time container by
 * swapping its vertical alignment rules and margins.
 */
package com.evdevan.module.dial.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialColorModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;

/**
 * 这个类是表盘参数传递的类
 */
public class DialParamsUtils {
    /**
     * showStyle reads this as the ratio of index 1 over index 0; the default 466x466 gives 1.0.
     */
    public static int[] resolution = new int[]{466,466};//屏幕分辨率
    public static DialBgModel lastDialBgModel = null;//表盘背景
    public static DialStyleModel dialStyle = null;//表盘样式
    public static int location = 2;//表盘样式位置  1-上  2-中  3-下
    public static DialColorModel dialColor = new DialColorModel(255,255,255,true);
    /**
     * showStyle maps 0, 1 and 2 to margins, and any other value leaves the view's margins
     * unchanged; unset, it is 0.
     */
    public static int shapeType;//设备形状
    public static long currentDialId;//当前表盘id

    public static int dialVersion = Integer.MAX_VALUE;//表盘版本

    /**
     * location 1, 2 and 3 select the top, center and bottom views; any other value hides all three
     * but still loads into the bottom view.
     */
    public static void showStyle(final Context context, final int width, final int height, final ImageView ivStyleTop, final ImageView ivStyleCenter, final ImageView ivStyleBottom, String url, final int location){
        ivStyleTop.setVisibility(location == 1 ? View.VISIBLE : View.INVISIBLE);
        ivStyleCenter.setVisibility(location == 2 ? View.VISIBLE : View.INVISIBLE);
        ivStyleBottom.setVisibility(location == 3 ? View.VISIBLE : View.INVISIBLE);
        // The float cast keeps the ratio fractional. For example, 466x466 gives 1.0, so w = width
        // / 2 (300 gives 150), while 320x500 gives 1.5625, so w = width * 2 / 3 (300 gives 200).
        final int w = (float)resolution[1] / resolution[0] > 1.5 ? width * 2 / 3 : width / 2;
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // This repeats the location test because the callback runs later; anything not 1
                // or 2 falls to the bottom view.
                ImageView iv;
                if(location == 1){
                    iv = ivStyleTop;
                }else if(location == 2){
                    iv = ivStyleCenter;
                }else{
                    iv = ivStyleBottom;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                params.width = w;
                // The height keeps the bitmap's aspect ratio in integer math: w 233 and a 200x100
                // bitmap give 233 * 100 / 200 = 116.
                params.height =  w * bitmap.getHeight() / bitmap.getWidth();
                // Shape 0 takes its margins from the width (300 gives 50 each); shapes 1 and 2
                // take them from the height (480 gives 40 each).
                if(shapeType == 0){
                    params.setMargins(0,width / 6,0, width / 6);
                }else if(shapeType == 1){
                    params.setMargins(0,height / 12,0, height / 12);
                }else if(shapeType == 2){
                    params.setMargins(0,height / 12,0, height / 12);
                }
                iv.setLayoutParams(params);
                // The first load only measured the bitmap; this second load of the same url fills
                // the view after its size is set.
                Glide.with(context).load(url).into(iv);
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {}
        });

    }

    /**
     * px is the top margin for location 1 and the bottom margin for location 3; location 2 centers
     * the container with no margins, and other values re-apply the params unchanged.
     */
    public static void showPosition(final Context context, int location, int px, final RelativeLayout rlStyle, final TextView tvHour, final TextView tvMinute, final TextView tvSecond){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlStyle.getLayoutParams();
        if(location == 1){
            params.topMargin = px;
            params.bottomMargin = 0;
            // Passing 0 removes a rule left by an earlier call, so only one vertical anchor stays
            // on the reused params.
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else if(location == 2){
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if(location == 3){
            params.topMargin = 0;
            params.bottomMargin = px;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        rlStyle.setLayoutParams(params);
    }

}
