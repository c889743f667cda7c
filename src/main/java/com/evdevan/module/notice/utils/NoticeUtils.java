/*
 * Supports the notice settings with static helpers. getAppList builds one switched-off entry per
 * launcher activity and leaves out the default SMS and dialer apps. The remaining helpers deal
 * with notification-listener access for XunNotificationListenerService:
 * isNotificationListenersRunning looks for it among the services running in this process,
 * isNotificationListenersEnabled reads the secure setting that lists enabled listeners, and
 * requestNotifyListeners opens the system access screen, with a fallback if that fails.
 */
package com.evdevan.module.notice.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.service.XunNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

public class NoticeUtils {
    private static final String TAG = "NoticeUtils";

    public static List<AppMessageModel> getAppList(Context context, PackageManager pm){
        // 获取系统默认短信应用包名
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        // 获取默认电话应用包名
        String defaultDialerPackageName = getDefaultDialerPackage(context);
        XunLogUtil.e(TAG, "getAppList sms : " + defaultSmsPackage + "  phone : "+defaultDialerPackageName);
        List<AppMessageModel> appInfos = new ArrayList<>(); // 用来存储获取的应用信息数据
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // MATCH_ALL returns every launcher activity, so a package with two launcher activities
        // yields two entries.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
        // 循环遍历ResolveInfo对象获取包名和类名
        for (int i = 0; i < resolveInfos.size() ; i++){
            ResolveInfo resolveInfo = resolveInfos.get(i);
            ActivityInfo info = resolveInfo.activityInfo;
            // String.equals with a null argument returns false, so a missing default SMS or dialer
            // package excludes nothing.
            if (info.packageName.equals(defaultSmsPackage) ||
                    info.packageName.equals(defaultDialerPackageName)) {
                continue;
            }
            AppMessageModel appInfo = new AppMessageModel();
            appInfo.setAppName(info.loadLabel(pm).toString());
            appInfo.setPackageName(info.packageName);
            appInfo.setAppIcon(info.loadIcon(pm));
            // Each entry starts with open set to false.
            appInfo.setOpen(false);
            appInfos.add(appInfo);
        }
        return appInfos;
    }

    /**
     * Telephony.Sms.getDefaultSmsPackage can return null when no default SMS app is set.
     */
    public static String getSystemSmsPkg(Context context){
        // 获取系统默认短信应用包名
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

     /**
      * 获取默认电话应用包名
     */
    private static String getDefaultDialerPackage(Context context) {
        // Returns null when the telecom service is unavailable, and getAppList then excludes only
        // the SMS package.
        TelecomManager systemService = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (systemService != null){
            return systemService.getDefaultDialerPackage();
        }else {
            return null;
        }
    }

     /**
      *判断NotificationLis服务是否开启
     */
    public static boolean isNotificationListenersRunning(Context mContext) {
        ComponentName cn = new ComponentName(mContext, XunNotificationListenerService.class);
        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services; a match needs both this service's
        // component and this process's pid.
        List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
        if(runningServices == null){
            return false;
        }
        boolean running = false;
        for(ActivityManager.RunningServiceInfo serviceInfo : runningServices){
            if(serviceInfo.service.equals(cn) && serviceInfo.pid == android.os.Process.myPid()){
                running = true;
            }
        }
        return running;
    }

     /**
      * 判断NotificationLis服务是否授权
     */
    public static boolean isNotificationListenersEnabled(Context context) {
        String pkgName = context.getPackageName();
        String className = XunNotificationListenerService.class.getName();

        // The setting holds flattened component names joined by colons, for example
        // "com.a/com.a.Svc:com.b/com.b.Other", and is empty or null when no listener is enabled.
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            // 分割，可能有多个
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // unflattenFromString returns null for an entry without a slash, and such entries
                // are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // The package must equal this app's package and the class name must contain
                    // the service's fully qualified name.
                    if (TextUtils.equals(pkgName, cn.getPackageName())
                            && cn.getClassName().contains(className)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

     /**
      * 跳转到授权页面
     */
    public static void requestNotifyListeners(Activity activity){
        try {
            // NEW_TASK starts the settings screen in its own task.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                activity.startActivity(intent);
            } catch (Exception exception) {
                XunLogUtil.e(TAG, "Request notification listener permission failed"+exception);
            }
        }
    }
}
