/*
 * Ends an ongoing call and sends SMS for the app. endCall chooses its method by API level and
 * falls back to a shell key event when the chosen path throws. sendSms sends directly only when
 * the message is non-empty, the permission is granted and the device setting for the given serial
 * enables it. In every other non-empty case it opens the system messaging screen with the number
 * and text prefilled, so the user sends it by hand.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.system;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.internal.telephony.ITelephony;
import leo.work.support.Support.Permissions.PermissionsSupport;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PhoneUtil {

    private static final String TAG = "PhoneUtil";

    /**
     * 挂断电话
     */
    public static boolean endCall(Context context) {
        try {
            // On API 28 and above it uses TelecomManager only after the permission check. Without
            // the permission it returns false and does not try the shell fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean isHasPermission = PermissionsSupport.hasPermissions(MyBaseApp.getContext(), new AppPermissionReqModel(4).getPermissions());
                if (isHasPermission) {
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    telecomManager.endCall();
                    XunLogUtil.e(TAG, "endCall    telecomManager.endCall() finish");
                    return true;
                } else {
                    return false;
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Below API 28 it calls the hidden getITelephony on the manager's runtime class
                // through reflection. A null result returns false.
                Class mClass = Class.forName(telephonyManager.getClass().getName());
                Method method = mClass.getDeclaredMethod("getITelephony");
                method.setAccessible(true);
                ITelephony telephonyService = (ITelephony) method.invoke(telephonyManager);
                if (null != telephonyService) {
                    boolean finish = telephonyService.endCall();
                    XunLogUtil.e(TAG, " telephonyService.endCall finish");
                    return finish;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            XunLogUtil.e(TAG, "endCall    Exception   :" + e.getMessage());
            // Reached for any exception from either path, including reflection failures.
            return disconnectCall();
        }
    }

    /**
     * True only means the shell command was launched without throwing, not that the call actually
     * ended.
     */
    private static boolean disconnectCall() {
        XunLogUtil.e(TAG, "disconnectCall");
        String keyCommand = "input keyevent " + KeyEvent.KEYCODE_ENDCALL;//send the key
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(keyCommand);
        } catch (Exception e) {
            XunLogUtil.e(TAG, "disconnectCall    Exception:" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 直接发送短信
     */
    public static void sendSms(String sn, String simNo, String content) {
        XunLogUtil.e("send sms simNo : " + simNo + " content : " + content);
        // An empty number or message sends nothing and doesn't open the system screen either.
        if (TextUtils.isEmpty(simNo) || TextUtils.isEmpty(content)) {
            return;
        }
        boolean isHasPermission = PermissionsSupport.hasPermissions(MyBaseApp.getContext(), new AppPermissionReqModel(7).getPermissions());
        if (!isHasPermission) {
            XunLogUtil.e("send sms fail no permission");
            sendSmsBySystem(simNo, content);
            return;
        }
        // The device setting is looked up by serial. A missing model or a disabled switch both
        // lead to the system screen.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(sn);
        if (null != deviceSettingModel && deviceSettingModel.isRejectCallBySms()) {
            try {
                SmsManager smsManager = SmsManager.getDefault();
                // Long content is split into parts, and each part is sent to the same number as
                // its own text.
                ArrayList<String> messages = smsManager.divideMessage(content);
                for (String text : messages) {
                    smsManager.sendTextMessage(simNo, null, text, null, null);
                }
            } catch (Exception e) {
                XunLogUtil.e("send sms fail Exception : " + e.getMessage());
                e.printStackTrace();
                // If an exception happens partway, the system screen opens with the full content,
                // even if some parts were already sent.
                sendSmsBySystem(simNo, content);
            }
        } else {
            XunLogUtil.e("send sms fail switch is off");
            sendSmsBySystem(simNo, content);
        }
    }

    /**
     * 通过系统界面发送短信
     */

    public static void sendSmsBySystem(String phoneNumber, String message) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("address", phoneNumber);
            sendIntent.putExtra("sms_body", message);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This MIME type targets the messaging app, and the "address" and "sms_body" extras
            // prefill the recipient and text.
            sendIntent.setType("vnd.android-dir/mms-sms");
            MyBaseApp.getContext().startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
