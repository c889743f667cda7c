package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The watch switched its dial: type, then the dial's id (or time) and result.
 */
public class SwitchDialEvent {
    private int type;
    private long dialId;
    private int result;

    public SwitchDialEvent(int type, long dialId, int result) {
        this.type = type;
        this.dialId = dialId;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public long getDialId() {
        return dialId;
    }

    public int getResult() {
        return result;
    }
}
