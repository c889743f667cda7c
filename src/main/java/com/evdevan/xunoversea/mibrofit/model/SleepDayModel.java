/*
 * Holds one day's sleep summary: a per-minute chart list, the total duration, a percentage and an
 * absolute amount for each of deep, shallow, REM and awake sleep, start and end timestamps, and a
 * count of fragmented naps. Only the nine-argument constructor derives anything: each stage amount
 * is its percentage times duration divided by 100. Every other member is a plain getter or setter.
 * Changing a percentage or the duration later leaves the stored stage amounts as they were, so
 * callers must keep the two in step themselves.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

public class SleepDayModel {
    private List<BaseChartModel> baseChartModelList; // 睡眠中每分钟的动作
    private int duration; // 睡眠时长总和
    private int deepSleep; // 深睡时间
    private int deepSleepPercent; //深睡百分比

    private int shallowSleep; // 浅睡时间
    private int shallowSleepPercent; // 浅睡百分比
    //    快速眼动睡眠
    private int remSleep; // 快速眼动时间
    private int remSleepPercent; // 快速眼动百分比
    //    清醒
    private int soberSleep; //清醒时间
    private int soberSleepPercent; //清醒百分比
    private long startSleepTimestamp; // 入睡时间戳
    private long endSleepTimestamp;// 醒来时间戳

    public int getSporadicNapTimeCount() {
        return sporadicNapTimeCount;
    }

    public void setSporadicNapTimeCount(int sporadicNapTimeCount) {
        this.sporadicNapTimeCount = sporadicNapTimeCount;
    }

    private int sporadicNapTimeCount;//零碎时间

    /**
     * Leaves every number at zero and the chart list null. The four stage amounts are not derived
     * here, so they stay zero until set directly.
     */
    public SleepDayModel() {
    }

    public SleepDayModel(List<BaseChartModel> baseChartModelList, int duration, int deepSleepPercent, int shallowSleepPercent, int remSleepPercent, int soberSleepPercent, long startSleepTimestamp, long endSleepTimestamp, int sporadicNapTimeCount) {
        this.baseChartModelList = baseChartModelList;
        this.duration = duration;
        this.deepSleepPercent = deepSleepPercent;
        this.shallowSleepPercent = shallowSleepPercent;
        this.remSleepPercent = remSleepPercent;
        this.soberSleepPercent = soberSleepPercent;
        // Integer arithmetic truncates: with duration 475 and deepSleepPercent 23, 23*475 = 10925,
        // and dividing by 100 gives 109, dropping the 0.25. The product is formed in int before
        // the division, so it must fit in an int. Each stage truncates on its own, so the four
        // amounts can add up to less than duration even when the percentages sum to 100: at 25
        // each with duration 475, every stage gets 118, for a total of 472.
        this.deepSleep=deepSleepPercent*duration/100;
        this.shallowSleep=shallowSleepPercent*duration/100;
        this.remSleep=remSleepPercent*duration/100;
        this.soberSleep=soberSleepPercent*duration/100;
        this.startSleepTimestamp = startSleepTimestamp;
        this.endSleepTimestamp = endSleepTimestamp;
        this.sporadicNapTimeCount=sporadicNapTimeCount;
    }

    public List<BaseChartModel> getBaseChartModelList() {
        return baseChartModelList;
    }

    public void setBaseChartModelList(List<BaseChartModel> baseChartModelList) {
        this.baseChartModelList = baseChartModelList;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Changes only the total. deepSleep, shallowSleep, remSleep and soberSleep keep the values
     * derived from the old duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getDeepSleepPercent() {
        return deepSleepPercent;
    }

    /**
     * Does not recompute deepSleep. The other three percentage setters likewise leave their stage
     * amounts untouched.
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
