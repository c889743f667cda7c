package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Posted when an update is found for the device with this mac.
 */
public class UpDeviceEvent {
    private String mac;

    public UpDeviceEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
