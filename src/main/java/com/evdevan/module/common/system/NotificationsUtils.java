package com.evdevan.module.common.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.NotificationManagerCompat;

import com.evdevan.xunoversea.mibrofit.service.XunNotificationListenerService;

/**
 * The app's notification permission.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** opens the app's notification settings; the launcher's callback runs on return */
    public static void requestNotifyWithCallback(Context context, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        launcher.launch(intent);
    }

    /** the app may read notifications (it is an enabled notification listener) */
    public static boolean isNotificationListenersEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** opens the system page where notification access is granted */
    public static void requestNotifyListeners(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /** the app's notification-listener service is running */
    @SuppressWarnings("deprecation")
    public static boolean isNotificationListenersRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            ComponentName service = info.service;
            if (service.equals(new ComponentName(context, XunNotificationListenerService.class)) && isNotificationListenersEnabled(context)) return true;
        }
        return false;
    }
}
