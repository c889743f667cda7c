/*
 * Carries one OTA push report: an order code from the ORDER_WATCH_ constants, a binType from the
 * BIN_TYPE_ constants, a long offset and a state code. The constructor takes all four values at
 * once and stores them unchecked, and toString prints them in that same order.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * ota推送回调事件
 */

public class OtaPushEvent {

    /**
     * Order codes mix decimal and hex literals: ORDER_WATCH_DIAl_REQ is 14 while
     * ORDER_WATCH_CUSTOM_DIAL_COMPLETE is 0x14, which is 20, so the two do not collide despite
     * their similar text.
     */
    public final static int ORDER_WATCH_OTA_ENTER=9;

    public final static int ORDER_WATCH_OTA_REQ=10;

    public final static int ORDER_WATCH_OTA_COMPLETE=11;

    public final static int ORDER_WATCH_DIAl_REQ=14;

    public final static int ORDER_WATCH_DIAL_COMPLETE=13;

    public final static int ORDER_WATCH_CUSTOM_DIAL_COMPLETE=0x14;

    public final static int ORDER_WATCH_CUSTOM_DIAl_REQ=0x15;

    public final static int ORDER_WATCH_EPH_COMPLETE=0x26;

    public final static int ORDER_WATCH_EPH_REQ=0x27;

    public final static int ORDER_WATCH_ALGORITHM_LOG_COMPLETE=0x33;

    public final static int ORDER_WATCH_IMAGE_COMPLETE=0x41;

    public final static int ORDER_WATCH_IMAGE_REQ=0x42;

    public final static int BIN_TYPE_CODE=1;

    public final static int BIN_TYPE_UI=2;

    public final static int BIN_TYPE_FONT=3;
    //成功
    public final static  int STATE_SUCCESS=0;
    //失败
    public final static  int STATE_SEND_FAIL=1;
    //失败
    public final static  int STATE_ID_ERROR=2;
    //失败
    public final static  int STATE_FLASH_ERROR=3;
    //文件大
    public final static  int STATE_FILE_BIG=4;
    //fr
    public final static  int STATE_FR=5;
    //文件失败
    public final static  int STATE_FILE_POOR=6;
    //已经存在
    public final static  int STATE_EXIST=7;
    /**
     * STATE_LIMIT has no label of its own; like every nonzero state it counts as a failure.
     */
    public final static  int STATE_LIMIT=8;
    //命令编号
    private int order;

    private int binType;

    /**
     * Held as a long, so values above Integer.MAX_VALUE are kept without overflow.
     */
    private long offset;

    //0为成功 其他都为失败
    private int state;


    /**
     * Arguments run order, binType, offset, state; order, binType and state are all int, so
     * swapping them compiles silently.
     */
    public OtaPushEvent(int order, int binType, long offset, int state) {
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
