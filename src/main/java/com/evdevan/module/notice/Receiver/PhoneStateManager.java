/*
 * Forwards the phone's call state to the connected device. A lazily created singleton registers
 * one PhoneStateListener with the TelephonyManager, and every call-state change is first checked
 * by isOpen before DataSendManager.sendPhoneState receives a code, the caller's display name and
 * the number. isOpen needs four things: a connected device, a stored setting for the current
 * device's MAC, the master notice switch turned on, and an enabled "Call" entry in the setting's
 * notice JSON. listen only registers once the needed permissions are granted, and a stored
 * preference flag stops it from registering twice.
 */
package com.evdevan.module.notice.Receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import leo.work.support.Support.Permissions.PermissionsSupport;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.receiver.MainFctReceiver;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.List;

public class PhoneStateManager{
    private final String TAG = "PhoneStateManager";

    private static PhoneStateManager instance;

    private PhoneStateManager(){

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized PhoneStateManager getInstance() {
        if (instance == null) {
            instance = new PhoneStateManager();
        }
        return instance;
    }

    /**
     * Kept in a final field so that the listener registered in listen is always this one object;
     * TelephonyManager delivers call-state changes to it.
     */
    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Checked on every change, so disconnecting the device or turning off the call notice
            // stops forwarding without unregistering the listener.
            if(!isOpen()) {
                return;
            }
            // Set before the state branches, so it holds the number from the latest change of any
            // state, idle included.
            MyBaseApp.lastIncomingNumber = incomingNumber;
            String incName = MainFctReceiver.getDisplayNameByNumber(incomingNumber);
            // Idle is sent as code 0, ringing as 1 and off-hook as 2; any other state value sends
            // nothing.
            if(state == TelephonyManager.CALL_STATE_IDLE){
                XunLogUtil.e(TAG, "挂断");
                /**
                 * 挂断
                 */
                DataSendManager.sendPhoneState(0,incName,incomingNumber);
                // Audio is unmuted through AudioUtil only once the call has ended.
                AudioUtil.getInstance().unMute();
            }
            else if(state == TelephonyManager.CALL_STATE_RINGING){
                /**
                 * 响铃:来电号码
                 */
                XunLogUtil.e(TAG, "响铃：来电号码"+incomingNumber+"    来电姓名："+incName);
                DataSendManager.sendPhoneState(1,incName,incomingNumber);
            }
            else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
                /**
                 * 接听
                 */
                XunLogUtil.e(TAG, "接听");
                DataSendManager.sendPhoneState(2,incName,incomingNumber);
            }
        }
    };

    public void listen(){
        // Returns without registering when the permissions from AppPermissionReqModel(4) are
        // missing, so calling again after they are granted can still register.
        if(!PermissionsSupport.hasPermissions(MyBaseApp.getContext(),new AppPermissionReqModel(4).getPermissions())){
            return;
        }
        // The persisted "Is_Phone_State" flag marks the listener as registered; while it is true,
        // listen does nothing.
        if (!PreferencesUtils.getBoolean(MyBaseApp.getContext(),"Is_Phone_State")) {
            TelephonyManager telephonyManager = (TelephonyManager) MyBaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                XunLogUtil.e(TAG, "telephonyManager == null");
                return;
            }
            // The flag is written only after registration, so a missing TelephonyManager leaves it
            // false and a later call tries again.
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);//监听来电状态
            PreferencesUtils.putBoolean(MyBaseApp.getContext(),"Is_Phone_State",true);
        }
    }

    public boolean isOpen(){
        try {
            if(!DeviceService.isConnected(true)){
                XunLogUtil.e(TAG,"没连接设备");
                return false;
            }
            // Settings are looked up by the current device's MAC; no stored model means no
            // forwarding.
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac());
            if(deviceSettingModel == null){
                XunLogUtil.e(TAG,"没发现设置信息");
                return false;
            }
            if(!deviceSettingModel.isNoticeControl()){
                XunLogUtil.e(TAG,"没有打开总开关");
                return false;
            }
            // Parses the notice JSON into per-app entries; a parse error, or a null list from a
            // null JSON string, throws inside the try and ends as false.
            List<AppMessageModel> appMessageModels = new Gson().fromJson(deviceSettingModel.getNoticeJson(),new TypeToken<ArrayList<AppMessageModel>>() {}.getType());
            boolean isOpen = false;
            // Only the first entry whose package name is "Call" counts; with no such entry the
            // result stays false.
            for (AppMessageModel appMessageModel : appMessageModels) {
                if(appMessageModel.getPackageName().equals("Call")){
                    isOpen = appMessageModel.isOpen();
                    break;
                }
            }
            if(!isOpen){
                XunLogUtil.e(TAG,"没打开电话通知");
            }
            return isOpen;
        }catch (Exception e){
            XunLogUtil.e(TAG,"消息通知异常：" + e.getMessage());
            return false;
        }
    }
}
