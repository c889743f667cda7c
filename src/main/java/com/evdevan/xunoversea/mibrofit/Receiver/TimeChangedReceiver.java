/*
 * On each broadcast, reads the current minute of the hour and acts on a fixed schedule. At minute
 * 02 it posts RefreshHomeEvent, and at minutes 10, 20, 30, 40 and 50 it posts a BleEvent; in both
 * cases it then calls DeviceOrderBiz.setTimeSync. Other minutes, including 00, do nothing.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimeChangedReceiver extends BroadcastReceiver {
    private SimpleDateFormat dateFormat;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The formatter is created once per receiver instance and reused; "mm" yields two digits,
        // so the case labels must be zero-padded.
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat("mm");
        }
        String format = dateFormat.format(new Date(System.currentTimeMillis()));
        switch (format) {
            case "02":
                EventBus.getDefault().post(new RefreshHomeEvent());
                DeviceOrderBiz.setTimeSync();
                break;
            case "10":
            case "20":
            case "30":
            case "40":
            case "50":
                EventBus.getDefault().post(new BleEvent("一键测量"));
                DeviceOrderBiz.setTimeSync();
                break;
            default:
                break;
        }
    }
}
