package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The watch did not answer in time.
 */
public class TimeOutEvent {
    private String mac;

    public TimeOutEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
