package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * One MET (activity intensity) value of the batch upload, with its time (seconds) and type.
 */
public class HttpMettModel {
    private long appTime;
    private int mett;
    private int type;

    public HttpMettModel(long appTime, int mett, int type) {
        this.appTime = appTime;
        this.mett = mett;
        this.type = type;
    }
}
