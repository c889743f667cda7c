/*
 * Sends Bluetooth connection events to Firebase Analytics through one static FirebaseAnalytics
 * instance. init sets up FirebaseApp and the instance. statBleConnectEvent creates the instance
 * lazily if init was skipped, sets the user id and logs a Bundle of phone, app and watch details;
 * StatManager calls it after its Umeng report.
 */
package com.evdevan.xunoversea.mibrofit.base.stat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;

public class FirebaseStatManager {

    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
        // Repeated init calls re-run FirebaseApp initialization but keep the first analytics
        // instance.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    /*
     * note: type 断开连接类型，为空时记为 "null"
     *  phoneBrand = Build.BRAND 手机品牌
     *  phoneType = Build.MODEL 手机型号
     *  androidVersion = Build.VERSION.RELEASE 安卓版本
     *  appVersionName app版本
     *  bluetoothName = bluetoothName 手表的蓝牙名称
     *  bleConnectTime = connectTime 连接耗时（非0时）
     *  frontType = (MyBaseApp.isRunInBackground() ? "后台" : "前台") 是否在前台
     *
     * */
    public static void statBleConnectEvent(Context context, String eventId, String type, String bluetoothName, long connectTime) {
        Bundle params = new Bundle();
        // A null or empty type or Bluetooth name is logged as the literal string "null" so the key
        // is never absent.
        params.putString("type", TextUtils.isEmpty(type) ? "null" : type);
        params.putString("phoneBrand", Build.BRAND);
        params.putString("phoneType", Build.MODEL);
        params.putString("androidVersion", Build.VERSION.RELEASE);
        params.putString("appVersionName", "1.6.3.17499");
        params.putString("bluetoothName", TextUtils.isEmpty(bluetoothName) ? "null" : bluetoothName);

        // bleConnectTime is left out when the duration is 0; StatManager passes whole seconds.
        if (connectTime != 0) {
            params.putString("bleConnectTime", Long.toString(connectTime));
        }

        params.putString("frontType", MyBaseApp.isRunInBackground() ? "后台" : "前台");

        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        // The user id is set before every event, so events follow whatever UserDao.getUid returns
        // at that moment.
        mFirebaseAnalytics.setUserId(String.valueOf(UserDao.getUid()));
        mFirebaseAnalytics.logEvent(eventId, params);
    }
}
