/*
 * Holds weekly and daily activity figures in plain fields with getters and setters, on top of
 * whatever HomeSecondShowModel provides. Each this-week figure sits beside a last-week one so
 * callers can compare the two. Setters store values as given, with no checks, so negative or
 * inconsistent numbers pass straight through.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

public class HomeFeatureRingInfo extends HomeSecondShowModel {
    /**
     * Defaults to 0 until setId is called; nothing in this class assigns it otherwise.
     */
    private long id;
    /**
     * Week figures come in this/last pairs; ints start at 0, so an unset week reads the same as a
     * week whose value is zero.
     */
    private int thisWeekAvgStep;
    private int lastWeekAvgStep;

    private int thisWeekAvgConsume;
    private int lastWeekAvgConsume;

    /**
     * Distances are float, unlike the int step, consume and sport values; callers must round or
     * format them for display.
     */
    private float thisWeekAvgDistance;
    private float lastWeekAvgDistance;
    private int thisWeekAvgSport;
    private int lastWeekAvgSport;
    /**
     * Only active has a previous-day value; steps, movement, calorie and distance keep just the
     * current day.
     */
    private int thisDayActive;
    private int lastDayActive;
    private int thisDayStep;
    private int thisDayMovement;
    private int thisDayCalorie;
    private float thisDayDistance;
    /**
     * Kept as a String with no parsing or format check, and null until set.
     */
    private String beginTime;
    private String key;

    /**
     * Returns null until setKey has been called, since key has no initial value.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getThisWeekAvgStep() {
        return thisWeekAvgStep;
    }

    public void setThisWeekAvgStep(int thisWeekAvgStep) {
        this.thisWeekAvgStep = thisWeekAvgStep;
    }

    public int getLastWeekAvgStep() {
        return lastWeekAvgStep;
    }

    public void setLastWeekAvgStep(int lastWeekAvgStep) {
        this.lastWeekAvgStep = lastWeekAvgStep;
    }

    public int getThisWeekAvgConsume() {
        return thisWeekAvgConsume;
    }

    public void setThisWeekAvgConsume(int thisWeekAvgConsume) {
        this.thisWeekAvgConsume = thisWeekAvgConsume;
    }

    public int getLastWeekAvgConsume() {
        return lastWeekAvgConsume;
    }

    public void setLastWeekAvgConsume(int lastWeekAvgConsume) {
        this.lastWeekAvgConsume = lastWeekAvgConsume;
    }

    public float getThisWeekAvgDistance() {
        return thisWeekAvgDistance;
    }

    public void setThisWeekAvgDistance(float thisWeekAvgDistance) {
        this.thisWeekAvgDistance = thisWeekAvgDistance;
    }

    public float getLastWeekAvgDistance() {
        return lastWeekAvgDistance;
    }

    public void setLastWeekAvgDistance(float lastWeekAvgDistance) {
        this.lastWeekAvgDistance = lastWeekAvgDistance;
    }

    public int getThisWeekAvgSport() {
        return thisWeekAvgSport;
    }

    public void setThisWeekAvgSport(int thisWeekAvgSport) {
        this.thisWeekAvgSport = thisWeekAvgSport;
    }

    public int getLastWeekAvgSport() {
        return lastWeekAvgSport;
    }

    public void setLastWeekAvgSport(int lastWeekAvgSport) {
        this.lastWeekAvgSport = lastWeekAvgSport;
    }

    public int getThisDayActive() {
        return thisDayActive;
    }

    public void setThisDayActive(int thisDayActive) {
        this.thisDayActive = thisDayActive;
    }

    public int getLastDayActive() {
        return lastDayActive;
    }

    public void setLastDayActive(int lastDayActive) {
        this.lastDayActive = lastDayActive;
    }

    public int getThisDayStep() {
        return thisDayStep;
    }

    public void setThisDayStep(int thisDayStep) {
        this.thisDayStep = thisDayStep;
    }

    public int getThisDayMovement() {
        return thisDayMovement;
    }

    public void setThisDayMovement(int thisDayMovement) {
        this.thisDayMovement = thisDayMovement;
    }

    public int getThisDayCalorie() {
        return thisDayCalorie;
    }

    public void setThisDayCalorie(int thisDayCalorie) {
        this.thisDayCalorie = thisDayCalorie;
    }

    public float getThisDayDistance() {
        return thisDayDistance;
    }

    /**
     * Stores the value unchanged, so NaN or negative distances are accepted.
     */
    public void setThisDayDistance(float thisDayDistance) {
        this.thisDayDistance = thisDayDistance;
    }
}
