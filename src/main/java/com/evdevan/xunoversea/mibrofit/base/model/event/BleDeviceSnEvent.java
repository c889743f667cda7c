package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The serial number (or version) the watch reported.
 */
public class BleDeviceSnEvent {
    private String mac;
    private String sn;

    public BleDeviceSnEvent(String mac, String sn) {
        this.mac = mac;
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }
}
