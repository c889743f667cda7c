/*
 * Sends analytics events through the Umeng SDK. init configures and starts the SDK, and the other
 * methods report through it. The statEvent overloads forward an event name, with or without an
 * attribute map. statBleConnectEvent adds phone and watch details to each event and drops repeated
 * connection attempts, using one static flag shared by every caller.
 */
package com.evdevan.xunoversea.mibrofit.stat;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class StatManager {

    /**
     * Set when a fail is reported and cleared when a success is reported. While it is set, start
     * and fail events are dropped, so a retry loop produces one fail report per outage.
     */
    private static boolean alreadyConnectFail = false;


    public static void init (Context context){
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "XUN");
        // IMSI, ICCID, IMEI and Wi-Fi MAC collection is turned off between preInit and init, so
        // the settings are in place before the SDK starts.
        UMConfigure.enableImsiCollection(false);
        UMConfigure.enableIccidCollection(false);
        UMConfigure.enableImeiCollection(false);
        UMConfigure.enableWiFiMacCollection(false);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "XUN", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    
    public static void statEvent(Context context,String eventName){
        // A null attribute map sends the event with its name only.
        MobclickAgent.onEventObject(context,eventName,null);
    }

    public static void statEvent(Context context,String eventName, HashMap<String,Object>eventValues){
        //统计
        MobclickAgent.onEventObject(context,eventName,eventValues);
    }

    /**
     * Reports a BLE connection event; after a failure, further start/fail events
     * are skipped until a success is reported.
     */
    public static void statBleConnectEvent(Context context,String eventName,String watchType,String deviceName){
        // Disconnect events always pass. Example: the sequence start, fail, start, fail, success,
        // start is reported as start, fail, success, start.
        if (alreadyConnectFail && (StatConstant.EVENT_BLE_CONNECT_START.equals(eventName) || StatConstant.EVENT_BLE_CONNECT_FAIL.equals(eventName))){
            return;
        }
        if (StatConstant.EVENT_BLE_CONNECT_FAIL.equals(eventName)){
            alreadyConnectFail = true;
        }else if (StatConstant.EVENT_BLE_CONNECT_SUCCESS.equals(eventName)){
            alreadyConnectFail = false;
        }
        //统计
        HashMap<String,Object> eventValues = new HashMap<>();
        eventValues.put("type", watchType);
        eventValues.put("phoneBrand", Build.BRAND);
        eventValues.put("phoneType",Build.MODEL);
        eventValues.put("androidVersion",Build.VERSION.RELEASE);
        // The version name is a fixed string and is not read from the installed package.
        eventValues.put("appVersionName","1.5.3.22350");
        eventValues.put("bluetoothName",deviceName);
        MobclickAgent.onEventObject(context,eventName,eventValues);
    }
}
