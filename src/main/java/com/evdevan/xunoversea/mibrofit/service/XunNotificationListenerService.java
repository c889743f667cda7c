/*
 * Listens to posted system notifications and forwards the usable ones to the band.
 * onNotificationPosted reads the title and text from the notification extras, then filters in this
 * order: ongoing notifications, an active OTA or dial push, a title that is still empty after
 * falling back to tickerText, empty text, a duplicate within 3 s, and finally isOpen. isOpen needs
 * a connected device and the app's switch in the current device's saved settings. A notification
 * that passes gets an icon id from AppInfo's map and is handed to SendMessageBiz. Any exception on
 * the way is logged and the notification is dropped.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.nordicsemi.OTAPushBiz;
import com.evdevan.xunoversea.mibrofit.Biz.send2.OtaPushBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.send3.OtaPushBiz3;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.system.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Is;

public class XunNotificationListenerService extends NotificationListenerService {

    public static String TAG = "XunNotificationListenerService";
    /**
     * True from onCreate until onDestroy, so other code can tell whether a service instance is
     * alive.
     */
    public static boolean isCreate = false;

    @Override
    public void onCreate() {
        super.onCreate();
        XunLogUtil.e(TAG, "onCreate");
        isCreate = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Implement this method if you want to be notified when the Notification Access Settings
     * Permission has been enabled. At that point you may retrieve a list of current Notifications
     * or register to receive future Notification post and removed events.
     */
    @Override
    public void onListenerConnected() {
        XunLogUtil.e(TAG, "onListenerConnected");
        // Media state tracking starts only once the system has bound the listener.
        MediaStateManager.start(this);
    }

    /**
     * 收到新通知
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn)
    {
        try {
            Notification notification = sbn.getNotification();
            String pkg = sbn.getPackageName();
            Bundle extras = notification.extras;
            String title = extras.getCharSequence(Notification.EXTRA_TITLE) == null ? "" : extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            String content = extras.getCharSequence(android.app.Notification.EXTRA_TEXT) == null ? "" : extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString();


            XunLogUtil.e(TAG, "包名:" + pkg + "    tickerText = " + notification.tickerText + " title = " + title + "    text = " + content + " isOngoing  = " + sbn.isOngoing());
            //常驻通知栏消息不推送
            if(sbn.isOngoing()) {
                XunLogUtil.e(TAG,"常驻通知栏消息，不推送");
                return;
            }
            //判断是否允许发送信息
            if(!canSendNotifyInfo()) {
                XunLogUtil.e(TAG, "正在升级或推送表盘中，不推送消息");
                return;
            }
            //外部通知栏内容可能为空，尝试用TickerText
            if(Is.isEmpty(title))
            {
                title = notification.tickerText == null?"":notification.tickerText.toString();
                //不能为空
                if(Is.isEmpty(title)) {
                    return;
                }
            }
            //不能为空
            if(Is.isEmpty(content))
            {
                return;
            }
            //过滤重复
            if(checkRepeat(title + ":" + content))
            {
                return;
            }
            //将短信修正包名
            String systemSmsPkg = CommonUtil.getSystemSmsPkg(this);
            // SMS from the system's default messaging package is keyed as "Messages", so both
            // isOpen and the icon lookup use that name instead of the package name.
            if (pkg.equals(systemSmsPkg))
            {
                pkg = "Messages";
            }

            // Settings are looked up by the current device's MAC; a null result is handled inside
            // isOpen.
            DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac());
            //是否打开该通知
            if(!isOpen(pkg, model)) {
                return;
            }

            //获取应用对应的图标id
            //<String, Integer>      <app包名，应用图标id>
            Map<String, Integer> infoMap = AppInfo.getAppNoticeMap();
            // 100 is the id used for any package absent from the map.
            int noticeIco = 100;
            if(infoMap.containsKey(pkg)) {
                noticeIco = infoMap.get(pkg);
            }

            SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(noticeIco, 2, title, content, System.currentTimeMillis()));
        }catch (Exception e) {
            XunLogUtil.e(TAG, "读取通知消息错误：" + e.getMessage());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Maps the MD5 of "title:content" to the last time it was seen; the map is static and shared
     * by every post.
     */
    private static Map<String, Long> mMap;
    /**
     * Reports a repeat when the same key was seen within 3000 ms, and always stores the current
     * time, so each repeat extends the window. Example: posts at 0, 2500 and 6000 ms give false,
     * true (2500 ≤ 3000), then false (3500 > 3000).
     */
    private static boolean checkRepeat(String content)
    {
        boolean repeat = false;
        String md5 = CommonUtil.md5(content);
        long curTime = System.currentTimeMillis();
        if(mMap == null)
            mMap = new HashMap<>();
        if(mMap.containsKey(md5))
        {
           Long value = mMap.get(md5);
            if(value != null && curTime - value <= 3 * 1000)
            {
                repeat = true;
            }
        }
        mMap.put(md5, curTime);
        return repeat;
    }

    /**
     * 判断是否是打开状态
     * @param packageName
     * @return
     */
    public boolean isOpen(String packageName, DeviceSettingModel model) {
        try {
            boolean isConnected = DeviceService.isConnected(true);
            if(!isConnected) {
                XunLogUtil.e(TAG, "没连接设备");
                return false;
            }
            if (model == null) {
                XunLogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            if (!model.isNoticeControl()) {
                XunLogUtil.e(TAG, "没有打开总开关");
                return false;
            }
            String noticeJson = model.getNoticeJson();
            Gson gson = new Gson();
            List<AppMessageModel> list = gson.fromJson(noticeJson, new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            boolean isOpen = false;
            for (AppMessageModel item : list) {
                if (item.getPackageName().equals(packageName)) {
                    isOpen = item.isOpen();
                    break;
                }
            }
            if(!isOpen)
                XunLogUtil.e(TAG, "没打开通知:" + packageName);
            return isOpen;
        }catch (Exception e)
        {
            XunLogUtil.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XunLogUtil.e(TAG, "onDestroy");
        isCreate = false;
    }



    /**
     * 是否可以发送系统通知信息
     * @return 可以为：true
     */
    private static boolean canSendNotifyInfo(){
        //不在升级或表盘界面，或者没有正在升级、推送表盘
        if((!SystemUtils.getTopActivity(MyApp.getContext()).contains("DeviceUpdateActivity")&&!SystemUtils.getTopActivity(MyApp.getContext()).contains("DialDetailActivity")) ||
                (!OTAPushBiz.getInstance().isInstalling() && !OtaPushBiz2.getInstance().isStart && !OtaPushBiz3.getInstance(MyApp.getContext()).isStart &&
                !DialPushManager.getInstance().installing && !CustomDialPushManager.getInstance().installing) ){
            // Sending is blocked only when both conditions hold: the top activity is the device
            // update or dial detail screen, and one of the OTA or dial push jobs is running. On
            // any other screen, or on those screens with nothing running, this returns true.
            return true;
        }
        return false;
    }
}
