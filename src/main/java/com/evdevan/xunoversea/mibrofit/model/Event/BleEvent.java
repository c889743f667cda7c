/*
 * Describes one command for the Bluetooth layer. order picks the action from the ORDER_ constants,
 * and the other fields carry what that action needs: a BleDevice, a MAC with an optional name, or
 * a key with bytes to write. Each constructor fills only the fields for its case and leaves the
 * rest null, and every constructor stamps the creation time.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

import com.clj.fastble.data.BleDevice;

public class BleEvent {
    /**
     * Order values are Chinese text labels, and ORDER_WRITE holds the same text as
     * BleDataEvent.ORDER_WRITE, so the string alone cannot tell the two classes apart.
     */
    public final static String ORDER_SEARCH = "搜索蓝牙设备";

    public final static String ORDER_CANCELSEARCH = "停止搜索蓝牙设备";

    public final static String ORDER_SEARCH_CONNECT = "Mac搜连";

    public final static String ORDER_CONNECT_BLEDEVICE = "BleDevice连接";

    public final static String ORDER_CONNECT_MAC = "Mac连接" ;

    public final static String ORDER_WRITE = "写数据";

    public final static String ORDER_DISCONNECT = "断开连接设备";

    public final static String ORDER_LOGOUT = "退出登录";

    private String order;

    private BleDevice bleDevice;

    //这个命令编号，用于事务反馈，来知道question对应answer
    private String deviceOrder;

    private byte[] bytes;

    private String mac;

    private String blueName;

    /**
     * Holds milliseconds since the epoch, taken in each constructor; setTimestamp can replace it
     * later.
     */
    private long timestamp;

    public BleEvent(String order) {
        this.order = order;
        this.timestamp = System.currentTimeMillis();
    }

    public BleEvent(String order, BleDevice bleDevice) {
        this.order = order;
        this.bleDevice = bleDevice;

        this.timestamp = System.currentTimeMillis();
    }

    /**
     * A call like new BleEvent(order, key, null) does not compile, because null fits both this
     * byte[] form and the three-String form below.
     */
    public BleEvent(String order, String deviceOrder, byte[] bytes) {
        this.order = order;
        this.deviceOrder = deviceOrder;
        this.bytes = bytes;

        this.timestamp = System.currentTimeMillis();

    }

    public BleEvent(String order, String mac) {
        this.order = order;
        this.mac = mac;

        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Takes blueName before mac; passing them swapped still compiles, since both are String.
     */
    public BleEvent(String order, String blueName, String mac) {
        this.order = order;
        this.blueName = blueName;
        this.mac = mac;

        this.timestamp = System.currentTimeMillis();
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public void setDeviceOrder(String deviceOrder) {
        this.deviceOrder = deviceOrder;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBlueName() {
        return blueName;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
