package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * The watch's answer to a dial data packet: length (or type), index and status.
 */
public class SendDialDataEvent {
    private int length;
    private int index;
    private int status;

    public SendDialDataEvent(int length, int index, int status) {
        this.length = length;
        this.index = index;
        this.status = status;
    }

    public int getLength() {
        return length;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }
}
