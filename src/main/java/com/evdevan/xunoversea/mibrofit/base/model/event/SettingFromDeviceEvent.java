/*
 * Immutable setting report whose fields are set only by the constructors.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * A setting the watch reports: its type, time (or id), value as text and raw bytes.
 */
public class SettingFromDeviceEvent {
    private int type;
    private long timestamp;
    private String value;
    private byte[] valueBytes;

    /**
     * Short form: type stays 0 and valueBytes stays null, so readers of getValueBytes must allow
     * for null.
     */
    public SettingFromDeviceEvent(long timestamp, String value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    /**
     * The array is stored by reference, so later changes by the caller show through getValueBytes.
     */
    public SettingFromDeviceEvent(int type, long timestamp, String value, byte[] valueBytes) {
        this.type = type;
        this.timestamp = timestamp;
        this.value = value;
        this.valueBytes = valueBytes;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }
}
