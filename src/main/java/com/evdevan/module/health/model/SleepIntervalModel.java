package com.evdevan.module.health.model;

/**
 * One stretch of a night's sleep chart: its stage (sleepType 1 to 4), its length x in minutes,
 * and its start and end in epoch seconds; y is the start of the sleep record it closes (epoch seconds).
 */
public class SleepIntervalModel {
    private int sleepType;
    private long x;
    private long y;
    private long startSleepTimestamp;
    private long endSleepTimestamp;

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public long getX() {
        return x;
    }

    public void setX(long x) {
        this.x = x;
    }

    public long getY() {
        return y;
    }

    public void setY(long y) {
        this.y = y;
    }

    public long getStartSleepTimestamp() {
        return startSleepTimestamp;
    }

    public void setStartSleepTimestamp(long startSleepTimestamp) {
        this.startSleepTimestamp = startSleepTimestamp;
    }

    public long getEndSleepTimestamp() {
        return endSleepTimestamp;
    }

    public void setEndSleepTimestamp(long endSleepTimestamp) {
        this.endSleepTimestamp = endSleepTimestamp;
    }
}
