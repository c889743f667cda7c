/*
 * One step record for upload: time, step count, and optionally calories and distance in
 * kilometres. Only time and step count have accessors, so kcal and distance can be given only
 * through the four-argument constructor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * 上传步数的基本格式
 */

public class HttpStepModel {
    private long appTime;
    private int stepNum;
    private int kcal;
    private double distance;//公里

    public HttpStepModel(long appTime, int stepNum, int kcal, double distance) {
        this.appTime = appTime;
        this.stepNum = stepNum;
        this.kcal = kcal;
        this.distance = distance;
    }

    /**
     * Leaves kcal and distance at 0, so such a record carries only time and steps.
     */
    public HttpStepModel(long appTime, int stepNum) {
        this.appTime = appTime;
        this.stepNum = stepNum;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }
}
