/*
 * Reports download progress, success or failure for either a dial or a device firmware package,
 * with type from the TYPE_ constants and an int progress. Each event carries only one of the two
 * models: the dial constructors leave deviceUpdateModel null and the firmware constructor leaves
 * dialModel null, so a receiver must check which one is set.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;

/**
 * 下载回调事件
 */

public class DownLoadEvent {

    public final static String TYPE_PROGRESS="下载进度";
    public final static String TYPE_SUCCESS="下载成功";
    public final static String TYPE_FAIL="下载失败";


    private String type;

    //表盘下载后model
    private DialModel dialModel;

    //设备固件下载后model
    private DeviceUpdateModel deviceUpdateModel;

    private int progress;

    public DownLoadEvent(String type, DialModel dialModel, int progress) {
        this.type = type;
        this.dialModel = dialModel;
        this.progress = progress;
    }

    public DownLoadEvent(String type, DialModel dialModel) {
        // Delegates with progress 0, so getProgress reads 0 for dial events built this way.
        this(type, dialModel, 0);
    }

    /**
     * There is no two-argument firmware form, so firmware callers always pass a progress value.
     */
    public DownLoadEvent(String type, DeviceUpdateModel deviceUpdateModel, int progress) {
        this.type = type;
        this.deviceUpdateModel = deviceUpdateModel;
        this.progress = progress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DialModel getDialModel() {
        return dialModel;
    }

    public void setDialModel(DialModel dialModel) {
        this.dialModel = dialModel;
    }

    public DeviceUpdateModel getDeviceUpdateModel() {
        return deviceUpdateModel;
    }

    public void setDeviceUpdateModel(DeviceUpdateModel deviceUpdateModel) {
        this.deviceUpdateModel = deviceUpdateModel;
    }
}
