/*
 * Holds one sleep summary: total sleep time as an int, the deep, light and awake shares as floats,
 * and start and end times as longs. Of the two constructors, the shorter one leaves both times at
 * 0, so a reader cannot tell an unset time from a real zero.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * sleepTime睡眠总时间
 * deepPercent深睡百分比
 * shallowPercent浅睡百分比
 * soberPercent清醒百分比
 *
 */
public class SleepLastEvent {

    /**
     * The three percentages are stored as given; nothing checks that they add up to a whole or
     * relate to sleepTime.
     */
    private int sleepTime;
    private float deepPercent;
    private float shallowPercent;
    private float soberPercent;
    /**
     * No check keeps endSleepTime after startSleepTime or makes their gap match sleepTime.
     */
    private long startSleepTime;
    private long endSleepTime;

    public SleepLastEvent(int sleepTime, float deepPercent, float shallowPercent, float soberPercent) {
        this.sleepTime = sleepTime;
        this.deepPercent = deepPercent;
        this.shallowPercent = shallowPercent;
        this.soberPercent = soberPercent;
    }

    /**
     * Fills all six fields, so this is the constructor to use whenever the start and end times are
     * known.
     */
    public SleepLastEvent(int sleepTime, float deepPercent, float shallowPercent, float soberPercent,
                          long startSleepTime, long endSleepTime) {
        this.sleepTime = sleepTime;
        this.deepPercent = deepPercent;
        this.shallowPercent = shallowPercent;
        this.soberPercent = soberPercent;
        this.startSleepTime = startSleepTime;
        this.endSleepTime = endSleepTime;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public float getDeepPercent() {
        return deepPercent;
    }

    public void setDeepPercent(float deepPercent) {
        this.deepPercent = deepPercent;
    }

    public float getShallowPercent() {
        return shallowPercent;
    }

    public void setShallowPercent(float shallowPercent) {
        this.shallowPercent = shallowPercent;
    }

    public float getSoberPercent() {
        return soberPercent;
    }

    public void setSoberPercent(float soberPercent) {
        this.soberPercent = soberPercent;
    }

    public long getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(long startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public long getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(long endSleepTime) {
        this.endSleepTime = endSleepTime;
    }
}
