/*
 * Reacts to the system Bluetooth adapter being switched on or off. Built with a callback, it
 * forwards the change to that callback. Built with the no-argument constructor, it handles the
 * change itself: it clears AutoConnectBleBiz's searched devices and posts a disconnect BleEvent
 * followed by a BluetoothSwitchEvent on the default EventBus.
 */
package com.evdevan.xunoversea.mibrofit.base.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙开关状态广播
 */

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    /** The older device service handles the switch itself through this; without one the receiver does it. */
    public interface OnBluetoothStateBroadcastReceiveCallBack {
        void openBlue();

        void closeBlue();
    }

    /**
     * Null when the no-argument constructor is used, which selects the receiver's own openBlue and
     * closeBlue below.
     */
    private OnBluetoothStateBroadcastReceiveCallBack callBack;

    public BluetoothStateBroadcastReceive() {
    }

    public BluetoothStateBroadcastReceive(OnBluetoothStateBroadcastReceiveCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is dereferenced directly, so an intent without an action throws
        // NullPointerException here.
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra defaults to 0, which matches neither case, so nothing happens.
            // STATE_TURNING_ON and STATE_TURNING_OFF are ignored as well.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                case BluetoothAdapter.STATE_ON:
                    if (callBack != null) callBack.openBlue(); else openBlue();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    if (callBack != null) callBack.closeBlue(); else closeBlue();
                    break;
            }
        } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
            intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
        }
    }

    /**
     * 蓝牙已开启
     */
    private void openBlue() {
        // Switching on and switching off run the same steps. The disconnect BleEvent is posted
        // before the switch event, so subscribers see the disconnect first.
        XunLogUtil.e("FastBle", "监听到蓝牙开启");
        AutoConnectBleBiz.getInstance().cleanSearchedDevices();
        EventBus.getDefault().post(new BleEvent("断开连接设备"));
        EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙开启"));
    }


    /**
     * 蓝牙已关闭
     */
    private void closeBlue() {
        XunLogUtil.e("FastBle", "监听到蓝牙关闭");
        AutoConnectBleBiz.getInstance().cleanSearchedDevices();
        EventBus.getDefault().post(new BleEvent("断开连接设备"));
        EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙关闭"));
    }


}
