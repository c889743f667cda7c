/*
 * Forwards incoming SMS messages to the connected device. isOpen first checks that a device is
 * connected, that its settings exist with the notification master switch on, and that the
 * "Messages" entry in its notification list is enabled. Only then is the first PDU decoded and the
 * sender resolved to a contact name when one exists. The sender and body are then queued in
 * SendMessageBiz.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.LogUtil;

public class SmsReceiver extends BroadcastReceiver {
    private String TAG = "SmsReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(TAG, "短信来了");
        // Checked before touching the intent, so nothing is parsed when forwarding is off.
        if (!isOpen()) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }

        // Only the first PDU is decoded, so a message split over several PDUs yields only its
        // first part here.
        Object[] myOBJpdus = (Object[]) bundle.get("pdus");
        SmsMessage msg = SmsMessage.createFromPdu((byte[]) myOBJpdus[0]);

        //获取发送者
        String sender = msg.getDisplayOriginatingAddress();
        String displayName = getDisplayNameByNumber(sender);
        String message;
        if (TextUtils.isEmpty(displayName)) {
            message = sender + ":" + msg.getMessageBody();
        } else {
            message = displayName + ":" + msg.getMessageBody();
        }
        // The contact name is used when one is found, otherwise the raw sender address.
        SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(3, 2, TextUtils.isEmpty(displayName) ? sender : displayName, msg.getMessageBody()));
    }

    /**
     * Looks the number up in the contacts through PhoneLookup and returns the display name of the
     * first match; no match, a null cursor or any exception gives an empty string.
     */
    public static String getDisplayNameByNumber(String number) {
        String displayName = "";
        Cursor cursor = null;
        try {
            cursor = MyApp.getContext().getContentResolver().query(
                    PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(number).build(),
                    new String[]{
                            PhoneLookup._ID,
                            PhoneLookup.DISPLAY_NAME
                    }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally frees the cursor on both the success path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayName;
    }

    public boolean isOpen() {
        try {
            if (!DeviceService.isConnected()) {
                LogUtil.e(TAG, "没连接设备");
                return false;
            }
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
            if (null == deviceSettingModel) {
                LogUtil.e(TAG, "没发现设置信息");
                return false;
            }
            if (!deviceSettingModel.isNoticeControl()) {
                LogUtil.e(TAG, "没有打开总开关");
                return false;
            }
            // Stays false when no entry is named "Messages", so a missing entry disables
            // forwarding.
            boolean isOpen = false;
            // The device's notification settings are stored as a JSON array of AppMessageModel.
            List<AppMessageModel> list = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            for (AppMessageModel model : list) {
                // The loop stops at the first match, so a duplicate entry later in the list is
                // ignored.
                if (model.getPackageName().equals("Messages")) {
                    isOpen = model.isOpen();
                    break;
                }
            }
            if (!isOpen) {
                LogUtil.e(TAG, "没打开短信通知");
            }
            return isOpen;
        } catch (Exception e) {
            LogUtil.e(TAG, "消息通知异常：" + e.getMessage());
            return false;
        }
    }
}
