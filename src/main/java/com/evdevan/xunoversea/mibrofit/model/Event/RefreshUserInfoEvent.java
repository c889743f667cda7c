package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Asks the screens to reload the user; type tells what changed.
 */
public class RefreshUserInfoEvent {
    private int type;

    public RefreshUserInfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
