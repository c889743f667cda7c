/*
 * Holds static state shared by every caller for previewing a dial, plus two helpers that place
 * overlays on that preview. showStyle makes one of three stacked ImageViews visible according to a
 * location code, sizes it from the screen width and the shape of a style image loaded with Glide,
 * then loads the image into it. showPosition moves a RelativeLayout to the top, centre or bottom
 * of its parent by swapping alignment rules. Both read location as 1 top, 2 centre, 3 bottom.
 * showStyle also reads resolution and shapeType, so callers must set those fields first.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialColorModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;

public class DialParamsUtils {
    /**
     * showStyle divides the second entry by the first. The default of 466 and 466 gives a ratio of
     * 1.0.
     */
    public static int[] resolution = {466, 466};
    public static DialBgModel lastDialBgModel = null;
    public static DialStyleModel dialStyle = null;
    public static long currentDialId;
    //{0:矩形，1：圆弧，2：圆}可组成一个改表盘的形状
    public static int shapeType = 0;
    /**
     * 默认位置
     */
    public static int location = 2;

    public static DialColorModel dialColor = new DialColorModel(255, 255, 255, true);
    public static int dialVersion = Integer.MAX_VALUE;

    public static void showStyle(final Context context, final int mScreenWidth, final int mScreenHeight, final ImageView ivStyleTop, final ImageView ivStyleCenter, final ImageView ivStyleBottom, final String url, final int mLocation) {
        // INVISIBLE, unlike GONE, keeps the hidden views' space in the layout, so the visible one
        // does not move.
        ivStyleTop.setVisibility(mLocation == 1 ? View.VISIBLE : View.INVISIBLE);
        ivStyleCenter.setVisibility(mLocation == 2 ? View.VISIBLE : View.INVISIBLE);
        ivStyleBottom.setVisibility(mLocation == 3 ? View.VISIBLE : View.INVISIBLE);
        // A ratio above 1.5 gets two thirds of the screen width, anything else gets half. With the
        // default resolution (ratio 1.0), a 1080 screen gives a width of 540.
        int width = resolution[1] / (float) resolution[0] > 1.5 ? mScreenWidth * 2 / 3 : mScreenWidth / 2;
        final int w = width;
        // The first load fetches the image as a bitmap only to learn its size. The load at the end
        // of the callback puts the image into the chosen view.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                ImageView ivStyle;
                // Any location other than 1 or 2 falls through to the bottom view.
                if (mLocation == 1) {
                    ivStyle = ivStyleTop;
                } else if (mLocation == 2) {
                    ivStyle = ivStyleCenter;
                } else {
                    ivStyle = ivStyleBottom;
                }
                // This cast requires the ImageView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivStyle.getLayoutParams();
                layoutParams.width = w;
                // Height keeps the image's aspect ratio in integer math. With w = 540 and a
                // 200-by-100 bitmap, 540 * 100 / 200 = 270.
                layoutParams.height = w * bitmap.getHeight() / bitmap.getWidth();
                // Shape 0 gets vertical margins of a sixth of the screen width. Shapes 1 and 2
                // both get a twelfth of the screen height. Any other value leaves the margins as
                // they were.
                if (shapeType == 0) {
                    layoutParams.setMargins(0, mScreenWidth / 6, 0, mScreenWidth / 6);
                } else if (shapeType == 1) {
                    layoutParams.setMargins(0, mScreenHeight / 12, 0, mScreenHeight / 12);
                } else if (shapeType == 2) {
                    layoutParams.setMargins(0, mScreenHeight / 12, 0, mScreenHeight / 12);
                }
                ivStyle.setLayoutParams(layoutParams);
                Glide.with(context).load(url).into(ivStyle);
            }
        });
    }

    /**
     * 上中下显示
     */
    public static void showPosition(final Context context, final int mLocation, final int marginY, final RelativeLayout ivAiChat, final TextView tvDate, final TextView tvName, final TextView tvWarning) {
        // Each branch clears, by passing 0 to addRule, the two alignment rules it does not use
        // before adding its own, so that a rule left from an earlier call cannot remain.
        RelativeLayout.LayoutParams dateTextViewLayoutParams = (RelativeLayout.LayoutParams) ivAiChat.getLayoutParams();
        if (mLocation == 1) {
            // Top placement pushes the view down by marginY, bottom placement (3) lifts it by the
            // same amount, and centre uses no margin.
            dateTextViewLayoutParams.topMargin = marginY;
            dateTextViewLayoutParams.bottomMargin = 0;
            dateTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            dateTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            dateTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        } else if (mLocation == 2) {
            dateTextViewLayoutParams.topMargin = 0;
            dateTextViewLayoutParams.bottomMargin = 0;
            dateTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            dateTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            dateTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        } else if (mLocation == 3) {
            dateTextViewLayoutParams.topMargin = 0;
            dateTextViewLayoutParams.bottomMargin = marginY;
            dateTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            dateTextViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            dateTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // The params are set again so the view lays itself out anew. A location outside 1 to 3
        // reapplies them unchanged.
        ivAiChat.setLayoutParams(dateTextViewLayoutParams);
    }
}
