package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Posted with the classic Bluetooth mac the watch reports, so it can be connected.
 */
public class ConnectClassicMacEvent {
    private String mac;

    public ConnectClassicMacEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
