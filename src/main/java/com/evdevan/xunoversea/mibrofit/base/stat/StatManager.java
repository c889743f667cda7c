/*
 * Wraps Umeng analytics: init sets privacy flags and starts the SDK, and the statEvent overloads
 * forward plain or parameterised events. statBleConnectEvent keeps two static fields across calls,
 * the connect start time and a failure flag. It uses them to work out connection durations and to
 * stop repeated start and fail reports after a failure until a success arrives. Every connect
 * event it sends to Umeng is also sent to FirebaseStatManager with the same duration, and
 * statNotifyEventEvent reports notify-subscription failures to both.
 */
package com.evdevan.xunoversea.mibrofit.base.stat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.HashMap;

/**
 * 统计
 */
public class StatManager {

    private static final String TAG = "UMLog";

    /* 开始连接的时间（毫秒） */
    private static long connectStartTime;
    /**
     * Set by a sent fail event and cleared by a success; while it is set, start and fail events
     * are discarded.
     */
    private static boolean alreadyConnectFail = false;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // 关闭logcat日志打印
        UMConfigure.setLogEnabled(false);
        // preInit comes first, the collection switches are turned off next, and init follows with
        // the same key and channel.
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Google");
        // 不采集IMSI
        UMConfigure.enableImsiCollection(false);
        // 不采集ICCID
        UMConfigure.enableIccidCollection(false);
        // 不采集IMEI
        UMConfigure.enableImeiCollection(false);
        // 不采集WIFI的MAC
        UMConfigure.enableWiFiMacCollection(false);
        UMConfigure.init(context,"YOUR_UMENG_APP_KEY","Google",UMConfigure.DEVICE_TYPE_PHONE,"");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 普通埋点（无参）
     *
     * @param context 上下文
     * @param eventId 友盟自定义的ID
     */
    public static void statEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 普通事件统计
     *
     * @param context 上下文
     * @param eventId 友盟自定义的ID
     */
    public static void statEvent(Context context, String eventId, HashMap<String, Object> params) {
        MobclickAgent.onEventObject(context, eventId, params);
    }

    /*
    * eventId = "ble_connect_start" 开始连蓝牙, "ble_connect_success" 蓝牙连接成功, "ble_connect_fail" 蓝牙连接失败
    *
    * note: type 断开连接类型，为空时记为 "null"
    *  phoneBrand = Build.BRAND 手机品牌
    *  androidVersion = Build.VERSION.RELEASE 安卓版本
    *  bluetoothName = bluetoothName 手表的蓝牙名称
    *  bleConnectTime = connectTime 连接耗时（秒，非0时）
    *  frontType = (MyBaseApp.isRunInBackground() ? "后台" : "前台") 是否在前台
     * */
    public static void statBleConnectEvent(Context context, String eventId, String type, String bluetoothName) {

        // Example sequence: start (sent), fail (sent, flag set), start (dropped), fail (dropped),
        // success (sent, flag cleared). A dropped start does not reset connectStartTime, so that
        // success is timed from the first start.
        if (alreadyConnectFail && ("ble_connect_start".equals(eventId) || "ble_connect_fail".equals(eventId))) {
            return;
        }

        XunLogUtil.e(TAG, "【友盟埋点】eventId=" + eventId + " 【参数】type=" + type + " bluetoothName=" + bluetoothName);

        if ("ble_connect_fail".equals(eventId)) {
            alreadyConnectFail = true;
        } else if ("ble_connect_success".equals(eventId)) {
            alreadyConnectFail = false;
        }

        long connectTime = 0;

        // Example: start at 10,000 ms and success at 14,700 ms give 4700 / 1000 = 4 s by integer
        // division. Under one second gives 0, and the field is omitted. connectStartTime is not
        // cleared afterwards, so a later success or fail without a new start is measured from the
        // old start.
        if ("ble_connect_start".equals(eventId)) {
            connectStartTime = System.currentTimeMillis();
        } else if (connectStartTime != 0
                && ("ble_connect_success".equals(eventId) || "ble_connect_fail".equals(eventId))) {
            connectTime = (System.currentTimeMillis() - connectStartTime) / 1000;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", TextUtils.isEmpty(type) ? "null" : type);
        params.put("phoneBrand", Build.BRAND);
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("bluetoothName", TextUtils.isEmpty(bluetoothName) ? "null" : bluetoothName);
        if (connectTime != 0) {
            params.put("bleConnectTime", Long.toString(connectTime));
        }
        params.put("frontType", MyBaseApp.isRunInBackground() ? "后台" : "前台");

        // The type text is matched by substring in the order 133, 100, 62; the first match adds
        // its watch and phone keys and the rest are skipped.
        if ("ble_connect_fail".equals(eventId) && !TextUtils.isEmpty(type)) {
            if (type.contains("gattStatus=133")) {
                // 连接错误 133
                params.put("Error133Watch", bluetoothName);
                params.put("Error133Phone", Build.BRAND);
            } else if (type.contains("code=100")) {
                // 连接错误 100
                params.put("Error100Watch", bluetoothName);
                params.put("Error100Phone", Build.BRAND);
            } else if (type.contains("gattStatus=62")) {
                // 连接错误 62
                params.put("Error62Watch", bluetoothName);
                params.put("Error62Phone", Build.BRAND);
            }
        }

        // Umeng gets the event first; Firebase then receives the same id, type, name and seconds
        // value.
        MobclickAgent.onEventObject(context,eventId,params);

        /** firebase统计 */
        FirebaseStatManager.statBleConnectEvent(context, eventId, type, bluetoothName, connectTime);
    }

    /*
    * 通知订阅失败统计
    * eventId = "ble_notify_fail"
    * note:
    * phoneBrand Build.BRAND 手机品牌
    * phoneType Build.MODEL 手机型号
    * androidVersion Build.VERSION.RELEASE 安卓版本
    * appVersionName app版本
    * bluetoothName bluetoothName 手表的蓝牙名称
    * type = "this characteristic not support notify!"
    * notSupportNotifyWatch bluetoothName
    * notSupportNotifyPhone Build.BRAND
    * type = "Gatt Exception Occurred!"
    * gattExceptionWatch bluetoothName
    * gattExceptionPhone Build.BRAND
    * */
    public static void statNotifyEventEvent(Context context, String type, String bluetoothName) {

        // Unlike the connect path, type and bluetoothName are stored as given, without replacing
        // empty values with "null".
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("type", type);
        params.put("phoneBrand", Build.BRAND);
        params.put("phoneType", Build.MODEL);
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("appVersionName", "1.6.3.17499");
        params.put("bluetoothName", bluetoothName);

        // Only these two exact type strings add the extra watch and phone keys; any other type
        // sends just the common fields.
        if ("this characteristic not support notify!".equals(type)) {
            // 手表不支持notify
            params.put("notSupportNotifyWatch", bluetoothName);
            params.put("notSupportNotifyPhone", Build.BRAND);
        } else if("Gatt Exception Occurred!".equals(type)) {
            // 手表Gatt Exception Occurred
            params.put("gattExceptionWatch", bluetoothName);
            params.put("gattExceptionPhone", Build.BRAND);
        }

        // The event id is fixed here. Firebase is passed a duration of 0, so no bleConnectTime is
        // sent there.
        MobclickAgent.onEventObject(context, "ble_notify_fail", params);

        /** firebase统计 */
        FirebaseStatManager.statBleConnectEvent(context, "ble_notify_fail", type, bluetoothName, 0L);
    }
}
