/*
 * One stress reading for upload: time, stress value and measurement type. Unlike the heart rate,
 * oxygen and temperature upload models, each field here has a getter and setter, so a reading can
 * be changed after it is built.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 *  上传压力的基本格式
 */
public class HttpPressureModel {
    private long appTime;//上传的时间
    private int pressureValue;//压力值
    private int type;//0:手动测量、1：自动测量

    public HttpPressureModel(long appTime, int pressureValue, int type) {
        this.appTime = appTime;
        this.pressureValue = pressureValue;
        this.type = type;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
