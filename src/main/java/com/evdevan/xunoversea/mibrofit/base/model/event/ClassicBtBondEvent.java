package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * Bonding state of the watch's classic Bluetooth (for calls): state 0 none, 1 bonding, 2 bonded.
 */
public class ClassicBtBondEvent {
    private String mac;
    private int state;

    public ClassicBtBondEvent(String mac, int state) {
        this.mac = mac;
        this.state = state;
    }

    public String getMac() {
        return mac;
    }

    public int getState() {
        return state;
    }
}
