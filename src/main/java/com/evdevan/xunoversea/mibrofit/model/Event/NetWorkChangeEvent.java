package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * Network state change; type is "连接上" or "连接断开".
 */
public class NetWorkChangeEvent {
    private String type;

    public NetWorkChangeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
