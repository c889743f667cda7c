/*
 * Carries one computed menstrual-state result, a category from the TYPE_ constants plus diff,
 * length, begin date and cycle values, set and read through plain accessors with no checks or
 * derived logic.
 */
package com.evdevan.xunoversea.mibrofit.base.model.menstrual;

public class MenstrualDiffBean {

    //正常期，间隔
    public static final int TYPE_NORMAL = 0;
    //动态例假期
    public static final int TYPE_MENSTRUAL_SIGN = 1;
    //动态预测期
    public static final int TYPE_MENSTRUAL_FORECAST = 2;
    //动态怀孕期
    public static final int TYPE_PREGNANT = 3;
    //正常即将到来例假期
    public static final int TYPE_NORMAL_NEAR_SIGN = 4;
    //正常即将到来预测期
    public static final int TYPE_NORMAL_NEAR_FORECAST = 5;
    //正常即将到来怀孕期
    public static final int TYPE_NORMAL_NEAR_PREGNANT = 6;


    /**
     * Meant to hold one of the TYPE_ constants 0 to 6, but the setter accepts any int; the default
     * of 0 equals TYPE_NORMAL.
     */
    private int menstrualType;
    private int diff;
    private int length;
    private long beginDate;
    private int cycle;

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

    @Override
    public String toString() {
        // Prints every field, so the type appears as its raw number rather than a constant name.
        return "MenstrualDiffBean{" +
                "menstrualType=" + menstrualType +
                ", diff=" + diff +
                ", length=" + length +
                ", beginDate=" + beginDate +
                ", cycle=" + cycle +
                '}';
    }
}
