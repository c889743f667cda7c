/*
 * Event payload for one file transfer step: an order code picks the transfer kind and phase,
 * binType picks the binary type, offset gives a position and state gives the result. The int
 * constants list the known values for those fields, but nothing in the class checks them, so any
 * int can be stored.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class FilePushEvent {
    /**
     * Order codes come in COMPLETE and REQ pairs; every pair except OTA has REQ one above
     * COMPLETE, e.g. 0x0d and 0x0e, while OTA has REQ 0x0a below COMPLETE 0x0b.
     */
    public final static int ORDER_WATCH_OTA_ENTER = 0x09;
    public final static int ORDER_WATCH_OTA_REQ = 0x0a;
    public final static int ORDER_WATCH_OTA_COMPLETE = 0x0b;
    public final static int ORDER_WATCH_DIAL_COMPLETE = 0x0d;
    public final static int ORDER_WATCH_DIAl_REQ = 0x0e;
    public final static int ORDER_WATCH_CUSTOM_DIAL_COMPLETE = 0x14;
    public final static int ORDER_WATCH_CUSTOM_DIAl_REQ = 0x15;
    public final static int ORDER_WATCH_EPH_COMPLETE = 0x26;
    public final static int ORDER_WATCH_EPH_REQ = 0x27;
    public final static int ORDER_SENSOR_DATA_COMPLETE = 0x57;
    public final static int ORDER_SENSOR_DATA_REQ = 0x58;
    public final static int ORDER_TRACE_ROUTE_COMPLETE = 0x43;
    public final static int ORDER_TRACE_ROUTE_REQ = 0x44;
    public final static int ORDER_SPORT_TRAIN_DATA_COMPLETE = 0x5d;
    public final static int ORDER_SPORT_TRAIN_DATA_REQ = 0x5e;
    public final static int ORDER_WATCH_ALGORITHM_LOG_COMPLETE = 0x33;

    /**
     * 0x3e8 is 1000 and 0x3e9 is 1001, outside the 0x00 to 0xff range that every other order code
     * here fits in.
     */
    public final static int ORDER_COMMON_DATA_COMPLETE = 0x3e8;
    public final static int ORDER_COMMON_DATA_REQ = 0x3e9;

    // 钟表图片
    public final static int ORDER_WATCH_IMAGE_COMPLETE = 0x41;
    public final static int ORDER_WATCH_IMAGE_REQ = 0x42;

    // socket
    public final static int ORDER_WATCH_SOCKET_DATA_REQ = 0x69;

    public final static int BIN_TYPE_CODE = 1;
    public final static int BIN_TYPE_UI = 2;
    public final static int BIN_TYPE_FONT = 3;
    /**
     * State 0 means success and the nonzero values 1 to 8 name the other outcomes; the binType
     * values above run from 1 to 3.
     */
    public final static int STATE_SUCCESS = 0;
    public final static int STATE_SEND_FAIL = 1;
    public final static int STATE_ID_ERROR = 2;
    public final static int STATE_FLASH_ERROR = 3;
    public final static int STATE_FILE_BIG = 4;
    public final static int STATE_FR = 5;
    public final static int STATE_FILE_POOR = 6;
    public final static int STATE_EXIST = 7;
    public final static int STATE_LIMIT = 8;
    private int order;
    private int binType;
    private long offset;
    private int state;

    public FilePushEvent(int order, int binType, long offset, int state) {
        this.order = order;
        this.binType = binType;
        this.offset = offset;
        this.state = state;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getBinType() {
        return binType;
    }

    public void setBinType(int binType) {
        this.binType = binType;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The log text is labelled OtaPushEvent, so search logs for that label rather than the class
     * name.
     */
    @Override
    public String toString() {
        return "OtaPushEvent{" +
                "order=" + order +
                ", binType=" + binType +
                ", offset=" + offset +
                ", state=" + state +
                '}';
    }
}
