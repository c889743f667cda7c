/*
 * Holds one temperature summary as four floats, the latest, highest, average and lowest, set
 * together by the constructor and replaceable one by one.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * lastValue最新的温度值
 * highest最高的温度值
 * avg平均的温度数
 * lowest最低的温度值
 *
 */
public class TemperatureLastEvent {

    private float lastValue;
    private float highest;
    private float avg;
    private float lowest;

    /**
     * Values are stored as given with no unit conversion, so all four share whatever unit the
     * caller used; the order is latest, highest, average, lowest.
     */
    public TemperatureLastEvent(float lastValue, float highest, float avg, float lowest) {
        this.lastValue = lastValue;
        this.highest = highest;
        this.avg = avg;
        this.lowest = lowest;
    }

    public float getLastValue() {
        return lastValue;
    }

    public void setLastValue(float lastValue) {
        this.lastValue = lastValue;
    }

    public float getHighest() {
        return highest;
    }

    public void setHighest(float highest) {
        this.highest = highest;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getLowest() {
        return lowest;
    }

    public void setLowest(float lowest) {
        this.lowest = lowest;
    }
}
