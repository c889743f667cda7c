package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Posted with the mac the watch uses in its OTA (ISP) mode.
 */
public class GetOTAMacEvent {
    private String mac;

    public GetOTAMacEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
