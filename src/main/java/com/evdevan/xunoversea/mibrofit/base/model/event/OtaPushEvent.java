/*
 * Reports the progress of a transfer to the watch as four values fixed at construction: an order
 * code, a bin type, an offset and a state. The constants below give the known codes. Nothing here
 * checks that passed values match them, and the setters can change any field afterwards.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class OtaPushEvent {
    /**
     * Most transfer kinds come as a request/complete pair that differs by one. For the OTA codes
     * the complete is one above the request (0x0A, 0x0B), while for the later pairs it is one
     * below (dial 0x0E and 0x0D, image 0x42 and 0x41).
     */
    public static final int ORDER_WATCH_OTA_ENTER = 0x09;
    public static final int ORDER_WATCH_OTA_REQ = 0x0A;
    public static final int ORDER_WATCH_OTA_COMPLETE = 0x0B;
    /**
     * 0x03E8 and 0x03E9 are 1000 and 1001, well outside the single-byte range of the other codes.
     */
    public static final int ORDER_COMMON_DATA_COMPLETE = 0x03E8;
    public static final int ORDER_COMMON_DATA_REQ = 0x03E9;
    public static final int ORDER_WATCH_DIAl_REQ = 0x0E;
    public static final int ORDER_WATCH_DIAL_COMPLETE = 0x0D;
    public static final int ORDER_WATCH_CUSTOM_DIAl_REQ = 0x15;
    public static final int ORDER_WATCH_CUSTOM_DIAL_COMPLETE = 0x14;
    public static final int ORDER_SPORT_TRAIN_DATA_REQ = 0x5E;
    /**
     * This complete code and the socket request at 0x69 have no partner code in this class.
     */
    public static final int ORDER_WATCH_ALGORITHM_LOG_COMPLETE = 0x33;
    public static final int ORDER_SPORT_TRAIN_DATA_COMPLETE = 0x5D;
    public static final int ORDER_WATCH_EPH_REQ = 0x27;
    public static final int ORDER_WATCH_EPH_COMPLETE = 0x26;
    public static final int ORDER_WATCH_IMAGE_REQ = 0x42;
    public static final int ORDER_WATCH_IMAGE_COMPLETE = 0x41;
    public static final int ORDER_TRACE_ROUTE_REQ = 0x44;
    public static final int ORDER_TRACE_ROUTE_COMPLETE = 0x43;
    public static final int ORDER_SENSOR_DATA_REQ = 0x58;
    public static final int ORDER_SENSOR_DATA_COMPLETE = 0x57;

    public static final int ORDER_WATCH_SOCKET_DATA_REQ=0x69;

    public static final int BIN_TYPE_CODE = 1;
    public static final int BIN_TYPE_UI = 2;
    public static final int BIN_TYPE_FONT = 3;

    /**
     * STATE_SUCCESS is the only 0 value; 1 through 8 each name a distinct outcome.
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_SEND_FAIL = 1;
    public static final int STATE_ID_ERROR = 2;
    public static final int STATE_FLASH_ERROR = 3;
    public static final int STATE_FILE_BIG = 4;
    public static final int STATE_FR = 5;
    public static final int STATE_FILE_POOR = 6;
    public static final int STATE_EXIST = 7;
    public static final int STATE_LIMIT = 8;

    private int order;
    private int binType;
    /**
     * Held as a long, so offsets beyond the int range fit.
     */
    private long offset;
    private int state;

    public OtaPushEvent(int order,int binType,long offset,int state){
        this.order=order;
        this.binType=binType;
        this.offset=offset;
        this.state=state;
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
