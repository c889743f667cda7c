package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Asks the device screens to reload; type tells what changed.
 */
public class RefreshDeviceEvent {
    private int type;

    public RefreshDeviceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
