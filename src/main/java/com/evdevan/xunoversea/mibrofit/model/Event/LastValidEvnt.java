/*
 * Holds three int exercise figures, a total, a count and an average, each with a getter and
 * setter.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class LastValidEvnt {

    /**最近一次运动总和*/
    private int metMin;

    /**最近一次运动次数*/
    private int count;

    /**最近一次运动平均值*/
    private int avgMetMin;


    /**
     * avgMetMin is taken as given, not computed from metMin / count, so a zero count causes no
     * division and the three values may disagree.
     */
    public LastValidEvnt(int metMin, int count,int avgMetMin) {
        this.metMin = metMin;
        this.count = count;
        this.avgMetMin = avgMetMin;
    }

    public int getMetMin() {
        return metMin;
    }

    public void setMetMin(int metMin) {
        this.metMin = metMin;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAvgMetMin() {
        return avgMetMin;
    }

    public void setAvgMetMin(int avgMetMin) {
        this.avgMetMin = avgMetMin;
    }
}
