/*
 * Holds a device's name, mac and token, given at construction, plus a DeviceModel attached later.
 * Because it is Serializable, Java serialization also writes deviceModel, which must then be
 * serializable itself when it is set.
 */
package com.evdevan.xunoversea.mibrofit.base.model.bind;

import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;

import java.io.Serializable;

public class DeviceQrModel implements Serializable {
    private String Mac;
    private String Token;
    private String Name;
    /**
     * Not set by the constructor; it stays null until setDeviceModel is called.
     */
    private DeviceModel deviceModel;

    /**
     * Arguments come as name, mac, token, which is not the field order; all three are strings, so
     * a wrong order still compiles.
     */
    public DeviceQrModel(String name,String mac, String token) {
        Name = name;
        Mac = mac;
        Token = token;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public String getMac() {
        return Mac;
    }

    public String getName() {
        return Name;
    }

    public String getToken() {
        return Token;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setToken(String token) {
        Token = token;
    }
}
