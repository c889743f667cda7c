/*
 * Listens at runtime for volume changes, minute ticks, clock and time-zone changes and a custom
 * move-to-front action, and turns them into work for the connected watch. onReceive ignores every
 * action while MyBaseApp.isPushFileIng is set; otherwise it dispatches by action string. Minute
 * ticks post home and weather refresh events once an hour, at a per-install minute that
 * initSyncDataMin stores, and resend the phone time every ten minutes. The SMS path checks the
 * notification settings with isOpen, decodes the message, resolves a contact name and drops
 * repeats through the static checkRepeat map before queuing the text with SendMessageBiz.
 */
package com.evdevan.xunoversea.mibrofit.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.FrontServiceUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MainFctReceiver extends BroadcastReceiver {
    private static final String TAG = "MainFctReceiver";

    public MainFctReceiver() {
    }

    /**
     * Pair with unListen on the same instance; unregistering a receiver that was never registered
     * makes Android throw IllegalArgumentException.
     */
    public static void listen(Context context, MainFctReceiver mainFctReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        // Maximum priority only changes ordering for ordered broadcasts; normal broadcasts reach
        // every receiver regardless.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // 音量校验
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // 每分钟时间变化
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // 系统时间改变
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // 时区改变
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // 将应用任务移到前台
        intentFilter.addAction("com.evdevan.xunoversea.mibrofit.action.move.task.To.front");
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // send it these actions; system broadcasts such as the time tick still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mainFctReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mainFctReceiver, intentFilter);
        }
    }

    public static void unListen(Context context, MainFctReceiver mainFctReceiver) {
        context.unregisterReceiver(mainFctReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While the flag is set, nothing runs, including time sync and task-to-front; those events
        // are dropped, not deferred.
        if(MyBaseApp.isPushFileIng){
            XunLogUtil.e(TAG,"推送表盘或者OTA中，不发送以下数据");
        }else{
            switch (intent.getAction()) {
                case "android.media.VOLUME_CHANGED_ACTION":
                    doVolumeChangeAction();
                    break;
                case Intent.ACTION_TIME_TICK:
                    doTimeTickAction(context);
                    break;
                case Intent.ACTION_TIMEZONE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                    // A time-zone change and a manual clock change are handled the same way: the
                    // phone time is pushed to the device whose MAC is current.
                    DataSendManager.setTimeSync(DeviceDao.getCurrentDeviceMac());
                    break;

                case "com.evdevan.xunoversea.mibrofit.action.move.task.To.front":
                    FrontServiceUtils.setAppTaskToFront(context);
                    break;

                // SMS broadcasts are routed here if they reach this receiver.
                case "android.provider.Telephony.SMS_RECEIVED":
                    doSmsReceiveAction(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lazily built and kept on the instance, so ticks delivered to the same receiver reuse one
     * formatter; "mm" yields a two-digit minute from "00" to "59".
     */
    private SimpleDateFormat dateFormat;

    private void doTimeTickAction(Context context) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("mm");
        }
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        // The stored minute defaults to "02" when unset. If "37" is stored, the refresh events
        // fire at 14:37, 15:37 and so on, once per hour.
        if (time.equals(PreferencesUtils.getString(context, "sp_key_sync_data_minute", "02"))) {
            EventBus.getDefault().post(new RefreshHomeEvent());
            EventBus.getDefault().post(new WeatherEvent(0));
        }
        // Minutes 10 through 50 trigger a time sync, five times an hour; minute "00" falls to no
        // case.
        switch (time) {
            case "10":
            case "20":
            case "30":
            case "40":
            case "50":
                DataSendManager.setTimeSync(DeviceDao.getCurrentDeviceMac());
                break;
        }
    }

    /**
     * Leaves an existing value alone; otherwise it picks 0–59 once and zero-pads it with
     * Locale.US, so 7 is stored as "07" and matches the "mm" output compared in doTimeTickAction.
     */
    public static void initSyncDataMin() {
        if (TextUtils.isEmpty(PreferencesUtils.getString("sp_key_sync_data_minute"))) {
            int min = new Random().nextInt(60);
            PreferencesUtils.putString("sp_key_sync_data_minute", String.format(Locale.US, "%02d", min));
        }
    }

    private void doVolumeChangeAction() {
        DeviceAnalyzeUtils.controlCurrentVolume();
    }

    private void doSmsReceiveAction(Intent intent) {
        XunLogUtil.e(TAG, "短信来了");
        // The settings check runs before any parsing, so a disconnected watch or disabled switch
        // costs no decoding work.
        if (!isOpen()) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Missing extras, a non-array "pdus", an empty array or a first element that is not byte[]
        // each end the call silently.
        Object pdus = bundle.get("pdus");
        if (!(pdus instanceof Object[])) {
            return;
        }
        Object[] objs = (Object[]) pdus;
        if (objs.length == 0 || !(objs[0] instanceof byte[])) {
            return;
        }

        // message就是每条短信的信息了，包括了号码和内容，不过如果信息比较长，一个手机可能会分出几个来发送
        SmsMessage message = SmsMessage.createFromPdu((byte[]) objs[0]);
        if (message == null) {
            return;
        }
        String number = message.getDisplayOriginatingAddress();

        // An empty lookup result (no contact or a failed query) falls back to showing the raw
        // number.
        String displayName = getDisplayNameByNumber(number);
        if (TextUtils.isEmpty(displayName)) {
            displayName = number;
        }

        // 检查重复推送数据
        if (checkRepeat(displayName + message.getMessageBody())) {
            return;
        }

        // The message is stamped with the current time when it is queued.
        SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(3, 2,
                displayName, message.getMessageBody(), System.currentTimeMillis()));
    }

    /**
     * Looks the number up through the PhoneLookup filter URI and returns the first row's display
     * name. It returns an empty string when the cursor is null or empty, or when the query throws,
     * for example a SecurityException without contacts permission. The cursor is closed in finally
     * on every path.
     */
    public static String getDisplayNameByNumber(String phoneNumber) {
        String displayName = "";
        Cursor mCursor = null;
        try {
            mCursor = MyBaseApp.getContext().getContentResolver().query(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(phoneNumber).build(),
                    new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    displayName = mCursor.getString(mCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return displayName;
    }

    /**
     * 短信通知是否打开
     */
    public boolean isOpen() {
        // Checks in order: watch connected, settings row present, master notice switch on, then
        // the "Messages" entry in the stored JSON. The first failing check logs its reason and
        // returns false.
        try {
            if (!DeviceService.isConnected(true)) {
                XunLogUtil.e(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac());
            if (model == null) {
                XunLogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            if (!model.isNoticeControl()) {
                XunLogUtil.e(TAG, "没有打开总开关");
                return false;
            }
            boolean isOpen = false;
            // If the stored JSON is null, Gson returns null and the loop throws; the catch below
            // turns that into false.
            List<AppMessageModel> list = new Gson().fromJson(model.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            for (AppMessageModel mode : list) {
                // The first entry named "Messages" decides the result; if no entry has that name,
                // isOpen stays false.
                if (mode.getPackageName().equals("Messages")) {
                    isOpen = mode.isOpen();
                    break;
                }
            }
            if (!isOpen) {
                XunLogUtil.e(TAG, "没打开短信通知");
            }
            return isOpen;
        } catch (Exception exception) {
            XunLogUtil.e(TAG, "消息通知异常：" + exception.getMessage());
            return false;
        }
    }

    // <key, 最后一次展示的时间>
    private static Map<String, Long> mMap;

    /**
     * 单位时间内，不重复提醒
     *
     * @return true 单位时间内已使用过
     * false 单位时间内没使用过
     */
    private static boolean checkRepeat(String str) {
        // 内容转md5做key
        String md5Key = CommonUtils.md5(str);
        // Created on first use and shared by all receiver instances, because the map is static.
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        if (mMap.containsKey(md5Key)) {
            Long laseTime = mMap.get(md5Key);
            if (laseTime != null) {
                long currentTime = System.currentTimeMillis();
                long result = currentTime - laseTime;
                // Example: key seen at t=0; again at t=2500 gives 2500 ≤ 3000, so true, and the
                // time becomes 2500; at t=6000 the gap is 3500, so false. Because a hit refreshes
                // the time, repeats arriving every 2 s stay suppressed.
                if (result <= 3000) {
                    // 更新展示日期时间
                    mMap.put(md5Key, currentTime);
                    // 展示过直接返回
                    return true;
                }
            }
        }
        // A first sighting, or one more than 3 s after the last, records the current time and
        // reports not repeated.
        mMap.put(md5Key, System.currentTimeMillis());
        return false;
    }
}
