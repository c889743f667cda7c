/*
 * Mutable holder for one period entry: its state, begin date, length, cycle, a diff value and
 * whether the entry was signed or forecast. It has only getters and setters, with no checks or
 * derived values.
 */
package com.evdevan.xunoversea.mibrofit.model.menstrual;

/**
 * 经期差异，经期实体
 */
public class MenstrualDiffBean {
    /**
     * calType takes CAL_TYPE_SIGN or CAL_TYPE_FORECAST. The field's default of 0 matches neither.
     */
    public static final int CAL_TYPE_SIGN = 1;
    public static final int CAL_TYPE_FORECAST = 2;
    //生理周期状态
    public static final int MENSTRUAL_TYPE_NORMAL = 0;
    public static final int MENSTRUAL_TYPE_MENSTRUAL = 1;
    public static final int MENSTRUAL_TYPE_PREGNANT = 2;

    /**
     * menstrualType takes one of the MENSTRUAL_TYPE constants. Its default of 0 equals
     * MENSTRUAL_TYPE_NORMAL.
     */
    private int menstrualType;
    private int diff;
    private int length;
    private long beginDate;
    private int cycle;
    private int calType;

    public int getMenstrualType() {
        return menstrualType;
    }

    public void setMenstrualType(int menstrualType) {
        this.menstrualType = menstrualType;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getCalType() {
        return calType;
    }

    public void setCalType(int calType) {
        this.calType = calType;
    }
}
