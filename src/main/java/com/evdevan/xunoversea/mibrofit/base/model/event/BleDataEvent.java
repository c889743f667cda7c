/*
 * Carries a byte array together with an order string and a deviceOrder key chosen by the caller.
 * ORDER_WRITE is the only order defined here.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class BleDataEvent {

    public final static String ORDER_WRITE = "写数据";

    private String order;

    //自定义自己的key
    private String deviceOrder;

    /**
     * The array is stored by reference, so changing it after construction changes what holders of
     * this event read.
     */
    private byte[] bytes;

    public BleDataEvent(String order, String deviceOrder, byte[] bytes) {
        this.order = order;
        this.deviceOrder = deviceOrder;
        this.bytes = bytes;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public void setDeviceOrder(String deviceOrder) {
        this.deviceOrder = deviceOrder;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
