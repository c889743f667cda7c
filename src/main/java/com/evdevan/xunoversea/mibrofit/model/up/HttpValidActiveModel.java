/*
 * Holds an app time, an active value and a type; the constructor sets all three, and each has a
 * plain getter and setter with no checks.
 */
package com.evdevan.xunoversea.mibrofit.model.up;

public class HttpValidActiveModel {
    private long appTime;
    private int active;
    private int type;

    public HttpValidActiveModel(long appTime, int active,int type) {
        this.appTime = appTime;
        this.active = active;
        this.type = type;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
