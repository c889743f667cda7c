package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The watch was reset (state as it reports).
 */
public class DeviceResetEvent {
    private int state;

    public DeviceResetEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
