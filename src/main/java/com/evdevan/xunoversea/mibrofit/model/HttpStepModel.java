/*
 * Pairs an app time with a step count. Both are set in the constructor and can be read or changed
 * later through getters and setters.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpStepModel {

    private long appTime;
    private int stepNum;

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
