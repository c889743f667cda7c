/*
 * Receives each status-bar notification and forwards its title and text to SendMessageBiz as a
 * MessageModel, but only when several conditions all hold. Both strings must be non-empty, a
 * device must be connected, and that device's settings must enable the source package. AppInfo's
 * notice map must also assign the package a type, and the same title:text must not have arrived
 * within the last 3 seconds. The static isCreate flag tracks whether an instance currently exists.
 * The static deduplication map is shared across instances.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

/**
 * @describe : 消息请求监听器
 */
public class MyNotificationListenerService extends NotificationListenerService {

    public static String TAG = "MyNotificationListenerService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");
        isCreate = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onListenerConnected() {
        LogUtil.e(TAG, "onListenerConnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            Notification notification = sbn.getNotification();
            String packageName = sbn.getPackageName();
            Bundle extras = notification.extras;

            // A missing title or text extra becomes "", so the empty check below drops the
            // notification instead of throwing.
            String title = extras.getCharSequence(Notification.EXTRA_TITLE) == null ? "" : extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            String text = extras.getCharSequence(Notification.EXTRA_TEXT) == null ? "" : extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            LogUtil.e(TAG, "包名:" + packageName + "    tickerText = " + notification.tickerText + " title = " + title + "    text = " + text);

            if (Is.isEmpty(title) || Is.isEmpty(text)) return;
            // The settings are looked up by the MAC address of the current device.
            if (!isOpen(packageName, DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac())))
                return;

            Map<String, Integer> noticeMap = AppInfo.getAppNoticeMap();
            // A package that has no entry in the notice map gets no message type, so it is never
            // forwarded.
            if (!noticeMap.containsKey(packageName)) return;
            int type = noticeMap.get(packageName);

            String message = title + ":" + text;

            if (checkRepeat(message)) return;
            SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(type, 2, title, text));
        } catch (Exception e) {
            LogUtil.e(TAG, "读取通知消息错误：" + e.getMessage());
        }
    }

    /**
     * 描述：检查重复推送
     */
    private static Map<String, Long> mMap;

    /**
     * Keys the map by the MD5 digest of "title:text". It returns true, meaning suppress, when the
     * same digest was stored at most 3000 ms earlier, and it refreshes the stored time on each
     * hit. With posts at 0, 2000 and 4500 ms, the second and third are suppressed because each gap
     * is within 3 s. The first post is forwarded.
     */
    private static boolean checkRepeat(String message) {
        //取md5摘要
        message = CommonUtil.md5(message);

        if (mMap == null) mMap = new HashMap<>();

        if (mMap.containsKey(message)) {//如果存在此条消息
            Long lastTime = mMap.get(message);
            if (lastTime != null) {
                Long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime <= 3 * 1000) {
                    mMap.put(message, currentTime);
                    return true;
                }
            }
        }

        mMap.put(message, System.currentTimeMillis());
        return false;
    }

    /**
     * 描述：软件 在手表上 是否开启
     */
    public boolean isOpen(String packageName, DeviceSettingModel model) {
        // Returns false when no device is connected, when the model is null, when the master
        // switch is off, or when the package is missing from the notice list. Any exception, such
        // as a notice JSON that does not parse into a list, also yields false.
        try {
            if (!DeviceService.isConnected()) {
                LogUtil.e(TAG, "没连接设备");
                return false;
            }
            if (model == null) {
                LogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            if (!model.isNoticeControl()) {
                LogUtil.e(TAG, "没有打开总开关");
                return false;
            }

            List<AppMessageModel> list = new Gson().fromJson(model.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            boolean hasPackage = false;
            // The first entry whose package matches decides the result, and any later duplicates
            // are ignored.
            for (AppMessageModel appMessageModel : list) {
                if (appMessageModel.getPackageName().equals(packageName)) {
                    hasPackage = appMessageModel.isOpen();
                    break;
                }
            }

            if (!hasPackage) LogUtil.e(TAG, "没打开通知:" + packageName);
            return hasPackage;
        } catch (Exception e) {
            LogUtil.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }
    }

    /**
     * Set to true in onCreate and to false in onDestroy, so other code can check whether the
     * listener instance exists.
     */
    public static boolean isCreate;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        isCreate = false;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
