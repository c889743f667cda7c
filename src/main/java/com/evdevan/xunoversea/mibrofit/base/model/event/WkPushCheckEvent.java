/*
 * Immutable pair of status and state, set only in the constructor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The watch's answer to a push check: status and state.
 */
public class WkPushCheckEvent {
    private int status;
    private int state;

    public WkPushCheckEvent(int status, int state) {
        this.status = status;
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    /**
     * Prints both fields, so status 0, state 1 gives WkPushCheckEvent{status=0, state=1}.
     */
    @Override
    public String toString() {
        return "WkPushCheckEvent{status=" + status + ", state=" + state + "}";
    }
}
