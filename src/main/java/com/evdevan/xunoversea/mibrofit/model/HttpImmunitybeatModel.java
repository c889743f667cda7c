/*
 * Bundles an app time, an immunity value and a type. They are set only by the constructor, with no
 * getters.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpImmunitybeatModel {
    public HttpImmunitybeatModel(long appTime, int immunity, int type) {
        this.appTime = appTime;
        this.immunity = immunity;
        this.type = type;
    }

    private long appTime;
    private int immunity;
    private int type;
}
