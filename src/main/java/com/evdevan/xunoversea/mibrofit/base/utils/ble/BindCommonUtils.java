package com.evdevan.xunoversea.mibrofit.base.utils.ble;

import com.clj.fastble.data.BleDevice;

/**
 * State of the binding in progress, shared by the bind screen and the BLE service.
 */
public class BindCommonUtils {
    /** The watch the bind screen is binding now (set by BindDeviceActivity). */
    public static BleDevice lastBindingDevice;
    /** The Token of the watch's QR code, sent in the bind order (null when the code had none). */
    public static String deviceToken;

    public static String getLastBindingDeviceMac() {
        return lastBindingDevice == null || lastBindingDevice.getMac() == null ? "" : lastBindingDevice.getMac();
    }
}
