/*
 * One body temperature reading for upload; the value is a float, so decimals are kept, and fields
 * are set only by the constructor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 *  上传体温的基本格式
 */
public class HttpTemperatureModel {
    private long appTime;//上传的时间
    private float temperature;//体温度数
    private int type;//体温类型,0:手动测量、1：自动测量

    public HttpTemperatureModel(long appTime, float temperature, int type) {
        this.appTime = appTime;
        this.temperature = temperature;
        this.type = type;
    }
}
