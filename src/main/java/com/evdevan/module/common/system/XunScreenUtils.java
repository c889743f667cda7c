package com.evdevan.module.common.system;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen sizes and dp/sp conversions.
 */
public class XunScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** for callers passing a whole number of dp (Kotlin's Int does not widen to Float) */
    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** height of the navigation bar, 0 when the system has none */
    public static int getNavBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
