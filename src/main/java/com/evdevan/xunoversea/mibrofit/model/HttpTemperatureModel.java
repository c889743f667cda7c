/*
 * Bundles an app time, a float temperature and a type. They are set only in the constructor, with
 * no getters.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpTemperatureModel {
    public HttpTemperatureModel(long appTime, float temperature, int type) {
        this.appTime = appTime;
        this.temperature = temperature;
        this.type = type;
    }

    private long appTime;
    private float temperature;
    private int type;
}
