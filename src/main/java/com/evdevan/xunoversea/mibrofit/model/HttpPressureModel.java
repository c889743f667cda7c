package com.evdevan.xunoversea.mibrofit.model;

/**
 * One blood pressure reading to upload: its time in seconds, the two values as the watch gives
 * them and the measuring type. Has no getters; values are fixed at construction.
 */
public class HttpPressureModel {

    public HttpPressureModel(long appTime, int value1, int value2, int type) {
        this.appTime = appTime;
        this.value1 = value1;
        this.value2 = value2;
        this.type = type;
    }

    private long appTime;
    private int value1;
    private int value2;
    private int type;
}
