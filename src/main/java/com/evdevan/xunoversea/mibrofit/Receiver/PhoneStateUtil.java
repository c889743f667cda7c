/*
 * Forwards phone call states to the band. One shared instance registers a PhoneStateListener for
 * call-state changes and maps idle, off-hook and ringing to the values 0, 2 and 1 for
 * DataSendManager.sendPhoneState, adding the caller's contact name when one is found. listen needs
 * READ_PHONE_STATE and returns without registering once the Is_Phone_State preference is true.
 * Each event is first checked by isOpen against the band connection and the "Call" notice entry.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.Manifest;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Permissions.PermissionsSupport;

public class PhoneStateUtil {
    private String TAG = "PhoneBroadcastReceiver";
    /**
     * Number from the latest call-state event that passed isOpen. It is public and static, so any
     * code can read it without the instance.
     */
    public static String lastIncomingNumber;
    private static PhoneStateUtil instance;


    /**
     * Created on first use under the class lock; the listener registered by listen belongs to this
     * one instance.
     */
    public static synchronized PhoneStateUtil getInstance() {
        if (instance == null) {
            instance = new PhoneStateUtil();
        }
        return instance;
    }

    private PhoneStateUtil() {

    }

    public void listen() {
        if (PermissionsSupport.hasPermissions(MyApp.getContext(), Manifest.permission.READ_PHONE_STATE)) {
            if (PreferencesUtils.getBoolean(MyApp.getContext(), "Is_Phone_State")) return; //如果已经设置 就直接返回
            TelephonyManager tMgr = (TelephonyManager) MyApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tMgr == null) {
                XunLogUtil.e(TAG, "telephonyManager == null");
                return;
            }
            // LISTEN_CALL_STATE calls onCallStateChanged right away with the current state and
            // again on each change. So an idle phone gets an immediate idle send and an unmute.
            tMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            // The flag is set only after registration succeeds, so a missing permission or a null
            // TelephonyManager leaves it unset and a later call tries again.
            PreferencesUtils.putBoolean(MyApp.getContext(), "Is_Phone_State", true);
        }
    }

    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // When the band is not connected or the "Call" notice is off, the event is dropped
            // completely, and lastIncomingNumber keeps its old value.
            if (!isOpen()) return;
            lastIncomingNumber = incomingNumber;
            // The name lookup runs for every state, including idle; an empty string is sent when
            // no contact matches.
            String name = MainFctReceiver.getDisplayNameByNumber(incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://无任何状态
                    XunLogUtil.e(TAG, "挂断");
                    DataSendManager.sendPhoneState(0, name, incomingNumber);
                    // Unmute runs on every idle event, including the first one delivered at
                    // registration.
                    AudioUtil.getInstance().unMute();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接起电话，电话进行时
                    XunLogUtil.e(TAG, "接听");
                    DataSendManager.sendPhoneState(2, name, incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    XunLogUtil.e(TAG, "响铃：来电号码" + incomingNumber + "    来电姓名：" + name);
                    DataSendManager.sendPhoneState(1, name, incomingNumber);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns true only when the band is connected, its settings exist, the global switch is on,
     * and the first "Call" entry in the notice JSON list is open. Parse errors or a null list are
     * caught and return false.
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
                if (temp.getPackageName().equals("Call")) {
                    flag = temp.isOpen();
                    break;
                }
            }
            if (!flag) {
                XunLogUtil.e(TAG, "没打开电话通知");
            }
            return flag;
        } catch (Exception e) {
            XunLogUtil.e(TAG, "消息通知异常：" + e.getMessage());
        }
        return false;
    }
}
