/*
 * Describes one Bluetooth request as a plain value: an order string from the constants below, plus
 * whatever target data the chosen constructor fills in. That data can be a BleDevice, a name and
 * mac, a name or list of names with a timeout, or a device order with raw bytes. Every constructor
 * stamps the creation time in milliseconds, and any field a constructor does not set stays null or
 * 0.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

import com.clj.fastble.data.BleDevice;

public class BleEvent {
    /**
     * Each order constant holds the label text itself, and every constant's text is different, so
     * the text alone identifies the order.
     */
    public static final String ORDER_SEARCH="搜索蓝牙设备";
    public static final String ORDER_LOGOUT="退出登录";
    public static final String ORDER_DISCONNECT="断开连接设备";
    public static final String ORDER_CANCELSEARCH="停止搜索蓝牙设备";
    public static final String ORDER_CONNECT_BLEDEVICE="BleDevice连接";
    public static final String ORDER_CONNECT_MAC="Mac连接";
    public static final String ORDER_SEARCH_CONNECT="Mac搜连";
    private String order;
    private long timestamp;
    private String mac;
    private String blueName;
    private int timeOut;
    private BleDevice bleDevice;
    private byte[] bytes;
    private String deviceOrder;
    private String[] blueNames;


    public BleEvent(String order) {
        this.order = order;
        timestamp=System.currentTimeMillis();
    }

    public BleEvent(String order, BleDevice bleDevice) {
        this.order = order;
        this.bleDevice = bleDevice;
        // The name is copied once from the device, so a null bleDevice fails here, and a later
        // setBleDevice does not update blueName.
        blueName=bleDevice.getName();
        timestamp=System.currentTimeMillis();
    }

    public BleEvent(String order, String blueName, String mac) {
        this.order = order;
        this.blueName = blueName;
        this.mac = mac;
        timestamp=System.currentTimeMillis();
    }
    /**
     * This constructor differs from the (order, blueName, mac) one only by its int third argument,
     * which Java overload resolution uses to choose it.
     */
    public BleEvent(String order, String blueName,int timeOut) {
        this.order = order;
        this.blueName = blueName;
        this.timeOut = timeOut;
        timestamp=System.currentTimeMillis();
    }
    /**
     * A search for any of several bluetooth names.
     */
    public BleEvent(String order, String[] blueNames, int timeOut) {
        this.order = order;
        this.blueNames = blueNames;
        this.timeOut = timeOut;
        timestamp=System.currentTimeMillis();
    }

    /**
     * blueNames has no setter, so only the array constructor fills it.
     */
    public String[] getBlueNames() {
        return blueNames;
    }

    /**
     * mac, blueName and timeOut stay unset here; the payload is the deviceOrder string and its
     * bytes array, which is stored by reference.
     */
    public BleEvent(String order, String deviceOrder,byte[] bytes) {
        this.order = order;
        this.deviceOrder = deviceOrder;
        this.bytes=bytes;
        timestamp=System.currentTimeMillis();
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

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
