/*
 * Relays classic Bluetooth discovery broadcasts to a ScanBlueCallBack. Discovery start and finish
 * are logged and forwarded, and each found device is passed to onScanning. Intents with a null or
 * unhandled action are ignored.
 */
package com.evdevan.xunoversea.mibrofit.base.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * 扫描设备的广播
 */
public class ScanBlueReceiver extends BroadcastReceiver {
    private static final String TAG = "ScanBlueReceiver";

    public interface ScanBlueCallBack {
        void onScanStarted();

        void onScanFinished();

        void onScanning(BluetoothDevice device);
    }

    /**
     * Set once in the constructor. It must be non-null, because each handled action calls it
     * without a check.
     */
    private ScanBlueCallBack callBack;

    public ScanBlueReceiver(ScanBlueCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            BluetoothDevice device;
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    // No filtering or deduplication happens here, so onScanning receives the
                    // device from every ACTION_FOUND broadcast as it arrives.
                    device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                    callBack.onScanning(device);
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    XunLogUtil.e(TAG, "开始扫描...");
                    callBack.onScanStarted();
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    XunLogUtil.e(TAG, "结束扫描...");
                    callBack.onScanFinished();
                    break;
            }
        }
    }
}
