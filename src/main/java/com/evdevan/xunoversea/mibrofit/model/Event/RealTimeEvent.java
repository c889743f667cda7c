package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * A real-time value from the watch; type names it (for example "实时心率"), data holds it.
 */
public class RealTimeEvent {
    private String type;
    private Object data;

    public RealTimeEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
