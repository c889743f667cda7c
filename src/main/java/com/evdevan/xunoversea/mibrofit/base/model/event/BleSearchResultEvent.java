/*
 * Reports a device search either as one found BleDevice or as a status string with no device.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

import com.clj.fastble.data.BleDevice;

/**
 * 搜索设备返回事件
 */
public class BleSearchResultEvent {

    public final static String TYPE_EMPTY="没有设备";

    public final static String TYPE_FAIL="搜索失败";

    public final static String TYPE_OVER="搜索结束";

    private BleDevice bleDevice;

    private String type;

    /**
     * bleDevice stays null here, so getBleDevice returns null for these status events.
     */
    public BleSearchResultEvent(String type) {
        this.type = type;
    }

    /**
     * type is set to an empty string rather than left null, so type.equals on a device event does
     * not throw, and it matches none of the three constants.
     */
    public BleSearchResultEvent(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        this.type="";
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
