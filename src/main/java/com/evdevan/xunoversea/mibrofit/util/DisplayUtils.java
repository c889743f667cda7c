package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;

/**
 * Converts dp to pixels, and dp to the sp value that shows at the same size.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2sp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
