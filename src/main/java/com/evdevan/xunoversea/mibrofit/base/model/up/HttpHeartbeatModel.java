/*
 * One heart rate reading for upload; time, value and type are set only by the constructor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

/**
 * 上传心率的基本格式
 */

public class HttpHeartbeatModel {
    private long appTime;
    private int heartbeat;
    private int type;//心率类型

    public HttpHeartbeatModel(long appTime, int heartbeat,int type) {
        this.appTime = appTime;
        this.heartbeat = heartbeat;
        this.type = type;
    }
}
