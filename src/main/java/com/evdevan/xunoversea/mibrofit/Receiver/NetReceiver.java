/*
 * Turns connectivity broadcasts into NetWorkChangeEvent posts on the default EventBus. It posts a
 * connected message when a Wi-Fi or mobile network is connected and available, and a disconnected
 * message when the reported network is in any other state.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evdevan.xunoversea.mibrofit.model.Event.NetWorkChangeEvent;

import leo.work.support.Support.Common.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {
    private final String TAG = "NetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // Reads the NetworkInfo the broadcast carries; a broadcast without it posts
                // nothing.
                NetworkInfo extraInfo = intent.getParcelableExtra("networkInfo");
                if (extraInfo != null) {
                    if (NetworkInfo.State.CONNECTED == extraInfo.getState() && extraInfo.isAvailable()) {
                        // A connected network of another type posts no event.
                        if (extraInfo.getType() == ConnectivityManager.TYPE_WIFI || extraInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            LogUtil.e(TAG, getConnectionType(extraInfo.getType()) + "连上");
                            EventBus.getDefault().post(new NetWorkChangeEvent("连接上"));
                        }
                    } else {
                        // Any state other than connected and available counts as a disconnect,
                        // whatever the network type.
                        LogUtil.e(TAG, getConnectionType(extraInfo.getType()) + "断开");
                        EventBus.getDefault().post(new NetWorkChangeEvent("连接断开"));
                    }
                }
                break;
        }
    }

    private String getConnectionType(int type) {
        // Other types give an empty string; the result is only used in log text.
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
