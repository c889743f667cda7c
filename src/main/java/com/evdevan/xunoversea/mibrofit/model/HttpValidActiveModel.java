/*
 * Bundles an app time, an active value and a type. The constructor sets them, and each can be read
 * and changed through a getter and setter, with no checks on any value.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpValidActiveModel {

    public HttpValidActiveModel(long appTime, int active, int type) {
        this.appTime = appTime;
        this.active = active;
        this.type = type;
    }

    private long appTime;
    private int active;
    private int type;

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
