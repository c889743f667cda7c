/*
 * Reports whether a write tagged with a deviceOrder key succeeded (type 1) or failed (type 2). It
 * can also carry the bytes that were written. The key is the same kind of caller-chosen string
 * that BleDataEvent carries.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class BleWriteResultEvent {

    public final static int TYPE_SUCCESS=1;

    public final static int TYPE_FAIL=2;

    //自定义自己的key
    private String deviceOrder;

    private byte[] writeData;

    /**
     * A plain int, so values other than 1 and 2 are accepted without a check.
     */
    private int type;

    /**
     * writeData stays null with this constructor.
     */
    public BleWriteResultEvent(String deviceOrder, int type) {
        this.deviceOrder = deviceOrder;
        this.type = type;
    }

    public BleWriteResultEvent(String deviceOrder, byte[] writeData, int type) {
        this.deviceOrder = deviceOrder;
        this.writeData = writeData;
        this.type = type;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public void setDeviceOrder(String deviceOrder) {
        this.deviceOrder = deviceOrder;
    }

    public byte[] getWriteData() {
        return writeData;
    }

    public void setWriteData(byte[] writeData) {
        this.writeData = writeData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
