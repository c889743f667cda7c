/*
 * A plain mutable holder that pairs a mac string with a list of DialModel entries. The list
 * reference is stored and returned as given, so changes made through either side are shared.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;

import java.util.List;

public class DeviceDialModel {
    private String mac;
    private List<DialModel> dialModelList;

    public DeviceDialModel(String mac, List<DialModel> dialModelList) {
        this.mac = mac;
        this.dialModelList = dialModelList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<DialModel> getDialModelList() {
        return dialModelList;
    }

    public void setDialModelList(List<DialModel> dialModelList) {
        this.dialModelList = dialModelList;
    }
}
