/*
 * Holds one day's sleep summary: a list of interval models, a total duration, a percent per sleep
 * stage, the stage amounts derived from those percents, start and end timestamps, and a nap count.
 * The stage amounts are computed only in the constructor. Every setter writes its own field alone,
 * so changing a duration or a percent after construction leaves the derived amounts at their old
 * values until they are set directly.
 */
package com.evdevan.module.health.model;

import java.util.List;

public class SleepDayModel {
    /**
     * Stored by reference, so the getter hands back the same list the caller passed in, and later
     * changes to that list show through this model.
     */
    private List<SleepIntervalModel> baseChartModelList;

    /**
     * Stage amounts are derived from this value, so they share its unit.
     */
    private int duration;
    //深度睡眠
    private int deepSleep;
    //深度睡眠 百分比
    private int deepSleepPercent;
    //浅睡眠
    private int shallowSleep;
    //浅睡眠 百分比
    private int shallowSleepPercent;

    //快速眼动睡眠
    private int remSleep;
    //快速眼动睡眠 百分比
    private int remSleepPercent;

    //清醒睡眠
    private int soberSleep;
    //清醒睡眠 百分比
    private int soberSleepPercent;

    //睡眠开始点
    private long startSleepTimestamp;
    //睡眠结束点
    private long endSleepTimestamp;

    /**
     * Passed straight through from the constructor or setter; nothing here derives it from the
     * intervals.
     */
    private int sporadicNapTimeCount;

    public int getSporadicNapTimeCount() {
        return sporadicNapTimeCount;
    }

    public void setSporadicNapTimeCount(int sporadicNapTimeCount) {
        this.sporadicNapTimeCount = sporadicNapTimeCount;
    }

    /**
     * The percents are not checked to sum to 100, and each stage amount truncates toward zero, so
     * the four amounts can add up to less than duration; for example deep 25 with duration 481
     * gives 12025 / 100 = 120, losing 0.25. The parameters startTime and endTime fill
     * startSleepTimestamp and endSleepTimestamp.
     */
    public SleepDayModel(List<SleepIntervalModel> baseChartModelList, int duration,
                         int deepSleepPercent, int shallowSleepPercent,
                         int remSleepPercent, int soberSleepPercent, long startTime, long endTime, int sporadicNapTimeCount) {
        this.baseChartModelList = baseChartModelList;
        this.duration = duration;
        this.deepSleepPercent = deepSleepPercent;
        this.shallowSleepPercent = shallowSleepPercent;
        this.remSleepPercent = remSleepPercent;
        this.soberSleepPercent = soberSleepPercent;
        // Each stage amount is the int product of its percent and duration, divided by 100.
        // For example, 25 and 480 give 120. A product past the int range wraps.
        this.deepSleep = deepSleepPercent * duration / 100;
        this.shallowSleep = shallowSleepPercent * duration / 100;
        this.remSleep = remSleepPercent * duration / 100;
        this.soberSleep = soberSleepPercent * duration / 100;
        this.startSleepTimestamp = startTime;
        this.endSleepTimestamp = endTime;
        this.sporadicNapTimeCount = sporadicNapTimeCount;
    }

    public List<SleepIntervalModel> getBaseChartModelList() {
        return baseChartModelList;
    }

    public void setBaseChartModelList(List<SleepIntervalModel> baseChartModelList) {
        this.baseChartModelList = baseChartModelList;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Does not recompute deepSleep, shallowSleep, remSleep or soberSleep, which keep the values
     * derived from the constructor's duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    /**
     * Overrides the derived amount without touching deepSleepPercent, so the two can stop
     * matching.
     */
    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getDeepSleepPercent() {
        return deepSleepPercent;
    }

    /**
     * Leaves deepSleep unchanged; the shallow, REM and sober percent setters behave the same way
     * toward their amounts.
     */
    public void setDeepSleepPercent(int deepSleepPercent) {
        this.deepSleepPercent = deepSleepPercent;
    }

    public int getShallowSleep() {
        return shallowSleep;
    }

    public void setShallowSleep(int shallowSleep) {
        this.shallowSleep = shallowSleep;
    }

    public int getShallowSleepPercent() {
        return shallowSleepPercent;
    }

    public void setShallowSleepPercent(int shallowSleepPercent) {
        this.shallowSleepPercent = shallowSleepPercent;
    }

    public int getRemSleep() {
        return remSleep;
    }

    public void setRemSleep(int remSleep) {
        this.remSleep = remSleep;
    }

    public int getRemSleepPercent() {
        return remSleepPercent;
    }

    public void setRemSleepPercent(int remSleepPercent) {
        this.remSleepPercent = remSleepPercent;
    }

    public int getSoberSleep() {
        return soberSleep;
    }

    public void setSoberSleep(int soberSleep) {
        this.soberSleep = soberSleep;
    }

    public int getSoberSleepPercent() {
        return soberSleepPercent;
    }

    public void setSoberSleepPercent(int soberSleepPercent) {
        this.soberSleepPercent = soberSleepPercent;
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
