/*
 * Immutable answer to one ephemeris packet; the fields are set once in the constructor and there
 * are no setters.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The watch's answer to an ephemeris packet: its type, index and status.
 */
public class SendEphEvent {
    private int type;
    private int index;
    private int status;

    public SendEphEvent(int type, int index, int status) {
        this.type = type;
        this.index = index;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Prints all three fields, so type 1, index 5, status 0 gives SendEphEvent{type=1, index=5,
     * status=0}.
     */
    @Override
    public String toString() {
        return "SendEphEvent{type=" + type + ", index=" + index + ", status=" + status + "}";
    }
}
