/*
 * Bundles an app time, a tire value and a type. The constructor sets all three, and unlike the
 * getter-less heartbeat or oxygen models, each field also has a getter and setter.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpTireModel {

    public HttpTireModel(long appTime, int tire, int type) {
        this.appTime = appTime;
        this.tire = tire;
        this.type = type;
    }

    private long appTime;
    private int tire;
    private int type;

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getTire() {
        return tire;
    }

    public void setTire(int tire) {
        this.tire = tire;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
