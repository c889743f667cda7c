package com.evdevan.xunoversea.mibrofit.base.utils.system;

import android.content.Context;

import com.evdevan.module.common.system.XunScreenUtils;

/**
 * Screen sizes and dp conversion for the base package; the work is done by XunScreenUtils.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return XunScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return XunScreenUtils.getScreenHeight(context);
    }

    public static int dip2px(Context context, float dp) {
        return XunScreenUtils.dp2px(context, dp);
    }
}
