/*
 * One fatigue index reading for upload: time, index value and measurement type, each with a getter
 * and setter, so a reading can be adjusted after it is constructed.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * 上传疲劳的基本格式
 */

public class HttpTireModel {
    private long appTime;//上传的时间
    private int tire;//指数值
    private int type;//0:手动测量、1：自动测量

    public HttpTireModel(long appTime, int tire, int type) {
        this.appTime = appTime;
        this.tire = tire;
        this.type = type;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getTire() {
        return tire;
    }

    public void setTire(int tire) {
        this.tire = tire;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
