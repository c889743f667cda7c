/*
 * Holds one blood-pressure summary as four int values, the latest and average systolic and
 * diastolic readings, set together by the constructor and each replaceable through its setter.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * lastSystolicPressure最新的收缩压数值
 * lastDiastolicPressure最新的舒张压数值
 * avgSystolicPressure平均的收缩压数值
 * avgDiastolicPressure平均的舒张压数值
 *
 */
public class PressureEvent {

    /**
     * The latest pair and the average pair are independent fields; nothing keeps systolic above
     * diastolic or ties the averages to the latest values.
     */
    private int lastSystolicPressure;
    private int lastDiastolicPressure;
    private int avgSystolicPressure;
    private int avgDiastolicPressure;

    /**
     * The order is latest systolic, latest diastolic, average systolic, average diastolic; since
     * all are int, mixing up positions still compiles, so check every call site when changing this
     * signature.
     */
    public PressureEvent(int lastSystolicPressure, int lastDiastolicPressure, int avgSystolicPressure, int avgDiastolicPressure) {
        this.lastSystolicPressure = lastSystolicPressure;
        this.lastDiastolicPressure = lastDiastolicPressure;
        this.avgSystolicPressure = avgSystolicPressure;
        this.avgDiastolicPressure = avgDiastolicPressure;
    }

    public int getLastSystolicPressure() {
        return lastSystolicPressure;
    }

    public void setLastSystolicPressure(int lastSystolicPressure) {
        this.lastSystolicPressure = lastSystolicPressure;
    }

    public int getLastDiastolicPressure() {
        return lastDiastolicPressure;
    }

    public void setLastDiastolicPressure(int lastDiastolicPressure) {
        this.lastDiastolicPressure = lastDiastolicPressure;
    }

    public int getAvgSystolicPressure() {
        return avgSystolicPressure;
    }

    public void setAvgSystolicPressure(int avgSystolicPressure) {
        this.avgSystolicPressure = avgSystolicPressure;
    }

    public int getAvgDiastolicPressure() {
        return avgDiastolicPressure;
    }

    public void setAvgDiastolicPressure(int avgDiastolicPressure) {
        this.avgDiastolicPressure = avgDiastolicPressure;
    }
}
