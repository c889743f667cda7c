/*
 * Carries the dial version and the id of the dial currently shown. Both are set in the constructor
 * and printed by toString.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event;

public class DialInfoEvent {

    //表盘版本
    private int dialVersion;

    //当前表盘id
    private long currentDialId;

    /**
     * currentDialId is a long, so ids beyond the int range fit, while dialVersion stays an int.
     */
    public DialInfoEvent(int dialVersion, long currentDialId) {
        this.dialVersion = dialVersion;
        this.currentDialId = currentDialId;
    }

    public int getDialVersion() {
        return dialVersion;
    }

    public void setDialVersion(int dialVersion) {
        this.dialVersion = dialVersion;
    }

    public long getCurrentDialId() {
        return currentDialId;
    }

    public void setCurrentDialId(long currentDialId) {
        this.currentDialId = currentDialId;
    }

    @Override
    public String toString() {
        return "DialInfoEvent{" +
                "dialVersion=" + dialVersion +
                ", currentDialId=" + currentDialId +
                '}';
    }
}
