/*
 * Holds one row of ring-summary figures: this-week and last-week averages for steps, consume,
 * sport and distance, daily active, step and movement counts, and a key and beginTime string. It
 * is a plain bean used by the ObjectBox cursor. On put, the cursor reads every field through the
 * getters and then writes the assigned id back with setId.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

public class HomeFeatureRingInfo extends HomeSecondShowModel {
    /**
     * This is the store id. A value of 0 marks an object ObjectBox has not saved yet, and a put
     * replaces it with the id the store assigns.
     */
    private long id;

    private int thisWeekAvgStep;

    private int lastWeekAvgStep;

    private int thisWeekAvgConsume;

    private int lastWeekAvgConsume;

    /**
     * The two distance averages are the only float fields; every other figure is an int. The
     * cursor writes them as float columns.
     */
    private float thisWeekAvgDistance;

    private float lastWeekAvgDistance;

    private int thisWeekAvgSport;

    private int lastWeekAvgSport;

    private int thisDayActive;

    private int lastDayActive;

    private int thisDayStep;

    private int thisDayMovement;

    /**
     * key and beginTime may be null. When either is null, the cursor leaves that column out of the
     * write instead of storing a value.
     */
    private String key;

    private String beginTime;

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

    /**
     * HomeFeatureRingInfoCursor.put calls this with the id the store assigned, so after a put this
     * object carries its own row id. A later put on the same object then targets that row instead
     * of creating another.
     */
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


}
