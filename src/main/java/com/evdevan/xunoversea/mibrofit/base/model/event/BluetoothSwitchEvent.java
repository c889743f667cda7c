package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The phone's Bluetooth was switched: type is "蓝牙开启" or "蓝牙关闭".
 */
public class BluetoothSwitchEvent {
    private String type;

    public BluetoothSwitchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
