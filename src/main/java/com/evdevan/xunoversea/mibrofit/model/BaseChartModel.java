/*
 * Plain mutable holder for one chart point: three x/y float pairs, an int type code and two long
 * timestamps, each with its own getter and setter. The no-argument constructor leaves every field
 * at 0. The two-argument constructor sets only the first pair, and the six-argument one sets all
 * three pairs while leaving other and the timestamps at 0.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * A chart point: x/y pairs for up to three series (a sleep bar stacks y, y2 and y3), other tells the segment type, and sleep segments keep their start and end.
 */
public class BaseChartModel {
    private float x;
    private float y;
    private float x2;
    private float y2;
    private float x3;
    private float y3;
    private int other;
    /**
     * No unit is fixed here, and both values stay 0 unless their setters are called.
     */
    private long startSleepTimestamp;
    private long endSleepTimestamp;

    public BaseChartModel() {
    }

    public BaseChartModel(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public BaseChartModel(float x, float y, float x2, float y2, float x3, float y3) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX2() {
        return x2;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public float getY2() {
        return y2;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    public float getX3() {
        return x3;
    }

    public void setX3(float x3) {
        this.x3 = x3;
    }

    public float getY3() {
        return y3;
    }

    public void setY3(float y3) {
        this.y3 = y3;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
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
