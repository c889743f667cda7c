/*
 * Detects the phone maker from Build.MANUFACTURER and opens system settings screens where the user
 * can let the app start on its own or skip battery optimisation. Each brand check lowercases the
 * maker string and looks for any of its brand substrings. aotoStart runs those checks in a fixed
 * order and launches the first matching maker's settings activity by explicit component. When no
 * maker matches, or the launch throws, both launch methods fall back to this app's details page in
 * system settings.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.check;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Which phone maker this is, and the system pages that let the app start by itself and run in the
 * background (keeping the watch connected).
 */
public class AutoStartBiz {

    private static boolean maker(String... names) {
        // Locale.ENGLISH keeps lowercasing stable under locales such as Turkish, where "I" does
        // not lower to "i". A null MANUFACTURER becomes "", which contains none of the brand
        // names.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        for (String name : names) {
            // A substring test, so a value such as "Xiaomi Inc." still matches "xiaomi".
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return maker("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return maker("huawei", "honor");
    }

    public static boolean isMeizu() {
        return maker("meizu");
    }

    public static boolean isOPPO() {
        // realme and oneplus count as OPPO, so aotoStart sends them to the ColorOS page.
        return maker("oppo", "realme", "oneplus");
    }

    public static boolean isVIVO() {
        return maker("vivo");
    }

    public static boolean isSamsung() {
        return maker("samsung");
    }

    /** Opens the maker's auto-start page; where there is none, the app's details page. */
    public static void aotoStart(Activity activity) {
        ComponentName component = null;
        // Only the first matching branch is used, so the branch order decides the page for a maker
        // string that passes more than one check.
        if (isXiaomi()) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (isHuawei()) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (isOPPO()) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
        } else if (isVIVO()) {
            component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        } else if (isMeizu()) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (isSamsung()) {
            component = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
        }
        try {
            // Turning a missing component into an exception lets it share the fallback with a
            // failed launch: startActivity throws ActivityNotFoundException when the named
            // activity is not installed, and SecurityException when it is not exported.
            if (component == null) {
                throw new IllegalStateException("no auto-start page");
            }
            activity.startActivity(new Intent().setComponent(component));
        } catch (Exception e) {
            // The fallback is not wrapped in its own try, so an exception from it reaches the
            // caller.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }

    /** Opens the battery optimisation list, where the app can be let run in the background. */
    public static void gotoPowerSaving(Activity activity) {
        try {
            // This action opens the list of all apps' battery optimisation settings rather than a
            // prompt for this app; where no activity handles it, the catch opens the app details
            // page instead.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
