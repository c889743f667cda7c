package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * Progress of a push to the watch (firmware, dial, route...): type is "开始OTA", "正在OTA" (with progress), "OTA成功" or "OTA失败" (with a reason code); object is what is pushed.
 */
public class OTAEvent {
    private Object object;
    private String type;
    private int progress;
    private int reason;

    public OTAEvent(Object object, String type) {
        this.object = object;
        this.type = type;
    }

    public OTAEvent(Object object, String type, int progress) {
        this.object = object;
        this.type = type;
        this.progress = progress;
    }

    public OTAEvent(Object object, int reason, String type) {
        this.object = object;
        this.reason = reason;
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public String getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getReason() {
        return reason;
    }
}
