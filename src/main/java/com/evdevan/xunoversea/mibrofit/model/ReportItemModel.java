package com.evdevan.xunoversea.mibrofit.model;

/**
 * One card of the report: type (1 step, 4 oxygen, 5 heart, 7 sleep), the date text and its data.
 */
public class ReportItemModel {
    private int type;
    private String timeStr;
    private Object data;

    public ReportItemModel(int type, String timeStr, Object data) {
        this.type = type;
        this.timeStr = timeStr;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
