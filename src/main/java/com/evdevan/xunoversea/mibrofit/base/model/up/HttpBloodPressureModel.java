package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * One blood pressure reading of the batch upload: time (seconds), systolic, diastolic and type.
 */
public class HttpBloodPressureModel {
    private long appTime;
    private int systolic;
    private int diastolic;
    private int type;

    public HttpBloodPressureModel(long appTime, int systolic, int diastolic, int type) {
        this.appTime = appTime;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.type = type;
    }
}
