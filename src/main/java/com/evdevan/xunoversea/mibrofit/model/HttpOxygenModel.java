/*
 * Bundles an app time, an oxygen value and a type. They are set only by the constructor, without
 * getters.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpOxygenModel {

    public HttpOxygenModel(long appTime, int oxygen, int type) {
        this.appTime = appTime;
        this.oxygen = oxygen;
        this.type = type;
    }

    private long appTime;
    private int oxygen;
    private int type;
}
