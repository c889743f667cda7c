/*
 * Serializable holder for a device's name, MAC and token, with a DeviceModel that can be attached
 * afterwards.
 */
package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;

import java.io.Serializable;

public class DeviceQrModel implements Serializable {
    private String Mac;
    private String Name;
    private String Token;

    /**
     * The constructor does not set this field, so it stays null until setDeviceModel is called;
     * serializing while it is non-null also needs DeviceModel to be Serializable.
     */
    private DeviceModel deviceModel;

    /**
     * The parameters come in the order name, MAC, token, which differs from the order of the
     * fields.
     */
    public DeviceQrModel(String name, String MAC, String token) {
        Name = name;
        Mac = MAC;
        Token = token;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }


    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }
}
