package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * A command from the watch (eventType is its command id) with up to two values.
 */
public class DeviceOrderEvent {
    private int eventType;
    private long arg1;
    private long arg2;

    public DeviceOrderEvent(int eventType) {
        this.eventType = eventType;
    }

    public DeviceOrderEvent(int eventType, long arg1) {
        this.eventType = eventType;
        this.arg1 = arg1;
    }

    public DeviceOrderEvent(int eventType, long arg1, long arg2) {
        this.eventType = eventType;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public int getEventType() {
        return eventType;
    }

    public long getArg1() {
        return arg1;
    }

    public long getArg2() {
        return arg2;
    }
}
