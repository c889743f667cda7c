/*
 * Bundles an app time, a heartbeat value and a type. They are set only through the constructor and
 * have no getters.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class HttpHeartbeatModel {
    public HttpHeartbeatModel(long appTime, int heartbeat, int type) {
        this.appTime = appTime;
        this.heartbeat = heartbeat;
        this.type = type;
    }

    private long appTime;
    private int heartbeat;
    private int type;
}
