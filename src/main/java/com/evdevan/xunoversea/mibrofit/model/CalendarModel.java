package com.evdevan.xunoversea.mibrofit.model;

/**
 * One calendar cell: its timestamp, day of month and type (1 last month, 2 this month, 3 next month).
 */
public class CalendarModel {
    private int day;
    private long timestamp;
    private int type;

    public CalendarModel(long timestamp, int day, int type) {
        this.day = day;
        this.timestamp = timestamp;
        this.type = type;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
