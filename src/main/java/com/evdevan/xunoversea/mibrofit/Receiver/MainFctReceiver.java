/*
 * Forwards phone events to the connected band: an incoming SMS becomes a queued message
 * notification, a volume change goes to the volume handler, each clock minute may trigger a home
 * refresh, a weather update or a time sync, and a custom action brings the app task to the front.
 * listen registers the receiver dynamically for the volume, time-tick and move-to-front actions,
 * and unListen must be given the same instance. onReceive drops every event while the top activity
 * name contains DeviceUpdateActivity or either dial push manager reports installing.
 * initSyncDataMin should run before ticks arrive so the stored sync minute exists.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.FrontServiceUtils;
import com.evdevan.module.common.system.SystemUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MainFctReceiver extends BroadcastReceiver {

    private static final String TAG = "MainFctReceiver";
    /**
     * Maps the MD5 of sender plus body to the last time that message was seen. It is static, so
     * every receiver instance shares it and checkRepeat can drop repeats from any of them.
     */
    private static Map<String, Long> mMap;
    /**
     * Created on the first tick and reused after that; it formats only the minute of the hour as
     * two digits, e.g. "07".
     */
    private SimpleDateFormat dateFormat;

    public static void listen(Context context, MainFctReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        // With the highest priority, this receiver is offered ordered broadcasts before receivers
        // with lower priority.
        intentFilter.setPriority(Integer.MAX_VALUE);
        //监听音量变化
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        //监听时间变化
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        //app主动触发切换app到前台
        intentFilter.addAction("com.evdevan.xunoversea.mibrofit.action.move.task.To.front");

        // Because registration is dynamic, events arrive only while the registering context is
        // alive and until unListen is called.
        context.registerReceiver(receiver, intentFilter);
    }

    public static void unListen(Context context, MainFctReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Both the activity check and the install flags are re-read on every broadcast, so events
        // that arrive during a dial push or an update are dropped, not queued.
        if (!SystemUtils.getTopActivity(MyApp.getContext()).contains("DeviceUpdateActivity")
                && !DialPushManager.getInstance().installing && !CustomDialPushManager.getInstance().installing) {
            // 根据不同的广播事件进行处理
            switch (intent.getAction()) {
                // 收到新的短信
                case Telephony.Sms.Intents.SMS_RECEIVED_ACTION:
                    doSmsReceiveAction(intent);
                    break;
                // 音量变化
                case "android.media.VOLUME_CHANGED_ACTION":
                    doVolumeChangeAction();
                    break;
                // 时间变化
                case Intent.ACTION_TIME_TICK:
                    doTimeTickAction(mContext);
                    break;
                case "com.evdevan.xunoversea.mibrofit.action.move.task.To.front":
                    FrontServiceUtils.setAppTaskToFront(mContext);
                    break;
            }
        } else {
            XunLogUtil.e("MainFctReceiver", "推送表盘或者OTA中，不发送以下数据");
        }
    }

    private void doTimeTickAction(Context context) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("mm");
        }

        String minute = dateFormat.format(new Date(System.currentTimeMillis()));
        // The stored value and the "mm" output are both zero-padded, so "05" matches minute 5.
        // When no value is stored, "02" is used. A minute tick fires once per minute, so the
        // refresh and weather events fire once an hour at that minute.
        if (minute.equals(PreferencesUtils.getString(context, "sp_key_sync_data_minute", "02"))) {//该值为随机，避免和其他请求，例如天气，同时发送
            //同步APP数据如天气到手环
            EventBus.getDefault().post(new RefreshHomeEvent());
            EventBus.getDefault().post(new WeatherEvent(0));
        }
        // Time is pushed to the band five times an hour, at minutes 10 to 50, whatever the sync
        // minute is; minute 00 is not included. With a sync minute of "20", minute 20 triggers
        // both the refresh and a time sync.
        switch (minute){
            case "10":
            case "20":
            case "30":
            case "40":
            case "50":
                DataSendManager.setTimeSync();
                break;
            default:
                break;
        }
    }

    /**
     * Stores a random minute from 0 to 59, zero-padded such as "05", only if none is stored yet,
     * so the value stays the same across later calls.
     */
    public static void initSyncDataMin() {
        if (TextUtils.isEmpty(PreferencesUtils.getString("sp_key_sync_data_minute"))) {//该值为随机，避免和其他请求，例如天气，同时发送
            PreferencesUtils.putString("sp_key_sync_data_minute", String.format("%02d", new Random().nextInt(60)));
        }
    }

    // 音量变化
    private void doVolumeChangeAction() {
        DeviceAnalyzeUtils.controlCurrentVolume();
    }

    // 收到短信
    private void doSmsReceiveAction(Intent intent) {
        XunLogUtil.e(TAG, "短信来了");
        // Returns early unless the band is connected and both the global notice switch and the
        // "Messages" entry are on.
        if (!isOpen()) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        // Only the first PDU is decoded; its sender address and body are the values forwarded.
        Object[] objs = (Object[]) bundle.get("pdus");
        SmsMessage sms = SmsMessage.createFromPdu((byte[]) objs[0]);
        String number = sms.getDisplayOriginatingAddress();
        String name = getDisplayNameByNumber(number);
        if (!TextUtils.isEmpty(name)) number = name;//如果有名字优先名字

        // The dedupe key is the display string after the name is put in, plus the body. The same
        // contact sending the same text within 3000 ms is dropped.
        if (checkRepeat(number + sms.getMessageBody())) return;

        // The message is queued, not sent here; SendMessageBiz handles the delivery.
        SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(3, 2, number, sms.getMessageBody()));
    }


    /**
     * Looks up a contact's display name through the PhoneLookup filter URI. It returns an empty
     * string when the cursor is null or has no row, or when the query throws (for example a
     * SecurityException without contacts permission). The cursor is always closed. PhoneStateUtil
     * also calls it to get caller names.
     */
    public static String getDisplayNameByNumber(String phoneNumber) {
        Cursor cursor = null;
        String name = "";
        try {
            cursor = MyApp.getContext().getContentResolver().query(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(phoneNumber).build(), new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor == null) {
                return name;
            }

            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Returns true only when the band is connected, its saved settings exist, the global notice
     * switch is on, and the first entry in the notice JSON list whose package name is "Messages"
     * is open. Any exception, such as unparsable JSON or a null list from an empty string, is
     * logged and yields false.
     */
    public boolean isOpen() {
        try {
            if (!DeviceService.isConnected()) {
                XunLogUtil.e(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
            if (model == null) {
                XunLogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            if (!model.isNoticeControl()) {
                XunLogUtil.e(TAG, "没有打开总开关");
                return false;
            }

            Gson gson = new Gson();
            Type t = new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType();
            List<AppMessageModel> list = gson.fromJson(model.getNoticeJson(), t);
            boolean flag = false;
            for (AppMessageModel temp : list) {
                if (temp.getPackageName().equals("Messages")) {
                    flag = temp.isOpen();
                    break;
                }
            }
            if (!flag) {
                XunLogUtil.e(TAG, "没打开短信通知");
            }
            return flag;
        } catch (Exception e) {
            XunLogUtil.e(TAG, "消息通知异常：" + e.getMessage());
        }
        return false;
    }

    /**
     * Returns true when the key was seen within the last 3000 ms, and also refreshes its time, so
     * a steady run of repeats stays suppressed. Example: seen at t=0, then t=2500 returns true and
     * stores 2500, then t=4000 is also suppressed because only 1500 ms have passed. Any other case
     * records the current time and returns false.
     */
    private static boolean checkRepeat(String key) {
        String md5Key = CommonUtil.md5(key);
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        if (mMap.containsKey(md5Key)) {
            Long lastTime = mMap.get(md5Key);
            if (lastTime != null) {
                Long currentTime = System.currentTimeMillis();
                if (currentTime - lastTime <= 3000) {
                    mMap.put(md5Key, currentTime);
                    return true;
                }
            }
        }
        mMap.put(md5Key, System.currentTimeMillis());
        return false;
    }

}
