/*
 * Holds one immunity summary in the same shape as HeartLastEvent: four int values set together by
 * the constructor, each with its own getter and setter and no checks between them.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * lastValue最新的免疫力数值
 * highest最高的免疫力数值
 * avg平均的免疫力数
 * lowest最低的免疫力数值
 *
 */
public class ImmunityLastEvent {

    private int lastValue;
    private int highest;
    private int avg;
    private int lowest;

    /**
     * All four parameters are int, so passing them out of the latest, highest, average, lowest
     * order compiles and goes unnoticed.
     */
    public ImmunityLastEvent(int lastValue, int highest, int avg, int lowest) {
        this.lastValue = lastValue;
        this.highest = highest;
        this.avg = avg;
        this.lowest = lowest;
    }

    public int getLastValue() {
        return lastValue;
    }

    public void setLastValue(int lastValue) {
        this.lastValue = lastValue;
    }

    public int getHighest() {
        return highest;
    }

    public void setHighest(int highest) {
        this.highest = highest;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getLowest() {
        return lowest;
    }

    public void setLowest(int lowest) {
        this.lowest = lowest;
    }
}
