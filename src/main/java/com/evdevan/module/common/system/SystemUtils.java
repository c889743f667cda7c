package com.evdevan.module.common.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

/**
 * System layout and navigation settings.
 */
public class SystemUtils {

    /** the layout runs right to left (Arabic, Hebrew, ...) */
    public static boolean isR2L(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** the system is set to gesture navigation (navigation bar mode 2 in the system config) */
    public static boolean checkGestureNavigationWithConfig(Context context) {
        int id = context.getResources().getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id > 0 && context.getResources().getInteger(id) == 2;
    }

    /** class name of the activity on top of the app's task, "" when there is none */
    @SuppressWarnings("deprecation")
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return "";
        java.util.List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return "";
        return tasks.get(0).topActivity.getClassName();
    }

    public static String getAppVerionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** the phone as "brand,model,Android version" */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
    }
}
