/*
 * Describes one step of a BLE connection attempt by one of the five type strings and the device
 * mac. The three-argument constructor serves any step and leaves errorMsg null. The two-argument
 * one always marks a failure and leaves name null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class BleConnectEvent {
    /**
     * type holds one of these strings, so compare it with equals; a string with different
     * characters matches none of the constants.
     */
    public static final String TYPE_FAIL = "连接失败";
    public static final String TYPE_CONNECTED = "连接成功";
    public static final String TYPE_START_CONNECT = "发起连接";
    public static final String TYPE_CANCEL_SEARCH = "中止搜索";
    public static final String TYPE_DISCONNECT = "连接断开";

    private String type;
    private String name;
    private String mac;
    private String errorMsg;

    public BleConnectEvent(String type,String name,String mac){
        this.type = type;
        this.name = name;
        this.mac = mac;
    }

    /**
     * Arguments come as errorMsg, then mac; both are strings, so swapping them still compiles.
     */
    public BleConnectEvent(String errorMsg,String mac){
        this.type = TYPE_FAIL;
        this.errorMsg = errorMsg;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
