/*
 * Event that reports a transfer's phase as one of the TYPE_ strings, with an optional failure
 * reason, a progress value and the object being transferred. Each constructor sets only some
 * fields, so reason or progress stays 0 when the chosen constructor does not take it.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class FilePushStateEvent {

    /**
     * Types are compared as string values, so senders and receivers must use these constants
     * rather than retyped text.
     */
    public static final String TYPE_START = "开始传输";
    public static final String TYPE_PROGRESS = "正在传输";
    public static final String TYPE_SUCCESS = "传输成功";
    public static final String TYPE_FAIL = "传输失败";
    public static final String TYPE_CANCEL = "传输取消";

        /**
         * Three reasons are negative but DISCONNECT is positive 103, so a sign test alone does not
         * pick out every failure reason.
         */
        public static final int TYPE_FAIL_REASON_NOT_OPEN_BLE = -100;
    public static final int TYPE_FAIL_REASON_NOT_CONNECT = -101;
    public static final int TYPE_FAIL_REASON_NOT_SUPPORT = -102;
    public static final int TYPE_FAIL_REASON_DISCONNECT = 103;

    private String type;
    private int reason;

    private int progress;
    private Object object;

    public FilePushStateEvent(Object object, String type) {
        this.object = object;
        this.type = type;
    }

    public FilePushStateEvent(Object object, int reason, String type) {
        this.object = object;
        this.reason = reason;
        this.type = type;
    }

    public FilePushStateEvent(Object object, String type, int progress) {
        this.object = object;
        this.type = type;
        this.progress = progress;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Omits object from the text and labels itself OTAEvent.
     */
    @Override
    public String toString() {
        return "OTAEvent{" +
                "type='" + type + '\'' +
                ", reason=" + reason +
                ", progress=" + progress +
                '}';
    }
}
