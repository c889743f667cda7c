package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * One sleep record of the batch upload: time (seconds), length (minutes) and the sleep stage.
 */
public class HttpSleepModel {
    private long appTime;
    private int duration;
    private int dataType;

    public HttpSleepModel(long appTime, int duration, int dataType) {
        this.appTime = appTime;
        this.duration = duration;
        this.dataType = dataType;
    }
}
