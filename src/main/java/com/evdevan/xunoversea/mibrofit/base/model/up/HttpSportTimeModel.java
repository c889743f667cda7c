package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * One sport (type 2) or active time of the batch upload, with its time (seconds).
 */
public class HttpSportTimeModel {
    private int type;
    private long appTime;
    private int time;

    public HttpSportTimeModel(int type, long appTime, int time) {
        this.type = type;
        this.appTime = appTime;
        this.time = time;
    }
}
