package com.evdevan.xunoversea.mibrofit.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * The phone's own Bluetooth: a device by its mac, and removing a pairing.
 */
public class BluetoothUtils {

    public static BluetoothDevice getSystemBleDevice(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /**
     * removeBond is hidden from the SDK, so it is called by reflection; false when that fails.
     */
    @SuppressLint("MissingPermission")
    public static boolean unPairDevice(BluetoothDevice device) {
        try {
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            return false;
        }
    }
}
