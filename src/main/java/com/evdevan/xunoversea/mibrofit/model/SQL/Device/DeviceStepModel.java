/*
 * Stores one step record in ObjectBox. It pairs per-record values (step, sportTime, activeTime,
 * distance) with the matching All totals, plus calories in kacl, a timestamp, a string dataType
 * and three UpToService flags. The three argument-taking constructors chain, each adding fields to
 * the one before it. Any field a shorter constructor omits stays 0 or false.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties DeviceStepModel_ declares.
 */
@Entity
public class DeviceStepModel {

    @Id
    private long id;
    private String TAG;
    /**
     * These counters have no private modifier, so classes in this package can read and write them
     * without the setters.
     */
    int step;
    int stepAll;
    int kacl;
    int sportTime;
    int sportTimeAll;
    int activeTime;
    int activeTimeAll;
    long distance;
    long distanceAll;
    private long timestamp;
    private String dataType;
    /**
     * Three separate flags for the step, sport and active values, going by their names. Each
     * starts false and has its own setter.
     */
    private boolean isUpToService;
    private boolean isSportUpToService;
    private boolean isActiveUpToService;

    public DeviceStepModel() {
    }

    /**
     * Sets only the totals, calories, timestamp and dataType; step, sport, active and distance
     * fields stay 0.
     */
    public DeviceStepModel(int stepAll, int kacl, long timestamp, String dataType) {
        this.stepAll = stepAll;
        this.kacl = kacl;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

    public DeviceStepModel(int stepAll, int kacl, int sportTimeAll, int activeTimeAll, long timestamp, String dataType) {
        // Chains to the four-argument constructor first, then fills the two time totals.
        this(stepAll, kacl, timestamp, dataType);
        this.sportTimeAll = sportTimeAll;
        this.activeTimeAll = activeTimeAll;
    }

    /**
     * Day totals and the values of one record; kacl holds the calories of either.
     */
    public DeviceStepModel(int stepAll, int step, int kacl, int sportTimeAll, int sportTime, int activeTimeAll, int activeTime, long distanceAll, long distance, long timestamp, String dataType) {
        // Example: (1000, 200, 50, 30, 5, 20, 4, 800, 160, t, d) gives stepAll 1000, step 200,
        // kacl 50, sportTimeAll 30, sportTime 5, activeTimeAll 20, activeTime 4, distanceAll 800
        // and distance 160.
        this(stepAll, kacl, sportTimeAll, activeTimeAll, timestamp, dataType);
        this.step = step;
        this.sportTime = sportTime;
        this.activeTime = activeTime;
        this.distanceAll = distanceAll;
        this.distance = distance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStepAll() {
        return stepAll;
    }

    public void setStepAll(int stepAll) {
        this.stepAll = stepAll;
    }

    public int getKacl() {
        return kacl;
    }

    public void setKacl(int kacl) {
        this.kacl = kacl;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getSportTimeAll() {
        return sportTimeAll;
    }

    public void setSportTimeAll(int sportTimeAll) {
        this.sportTimeAll = sportTimeAll;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getActiveTimeAll() {
        return activeTimeAll;
    }

    public void setActiveTimeAll(int activeTimeAll) {
        this.activeTimeAll = activeTimeAll;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getDistanceAll() {
        return distanceAll;
    }

    public void setDistanceAll(long distanceAll) {
        this.distanceAll = distanceAll;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean isUpToService) {
        this.isUpToService = isUpToService;
    }

    public boolean isSportUpToService() {
        return isSportUpToService;
    }

    public void setSportUpToService(boolean isSportUpToService) {
        this.isSportUpToService = isSportUpToService;
    }

    public boolean isActiveUpToService() {
        return isActiveUpToService;
    }

    public void setActiveUpToService(boolean isActiveUpToService) {
        this.isActiveUpToService = isActiveUpToService;
    }

    /**
     * getKcal and getKcalAll return the same kacl value, so either getter gives the same number.
     */
    public int getKcal() {
        return kacl;
    }

    public int getKcalAll() {
        return kacl;
    }
}
