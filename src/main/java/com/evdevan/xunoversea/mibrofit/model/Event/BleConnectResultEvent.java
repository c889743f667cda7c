package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Result of a connection attempt: type is the state text (for example "连接断开"), with the device name and mac.
 */
public class BleConnectResultEvent {
    private String type;
    private String name;
    private String mac;

    public BleConnectResultEvent(String type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    public BleConnectResultEvent(String type, String name, String mac) {
        this.type = type;
        this.name = name;
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
