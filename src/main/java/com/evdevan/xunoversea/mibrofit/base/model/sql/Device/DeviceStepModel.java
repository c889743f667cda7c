/*
 * ObjectBox entity holding one device activity record at a given timestamp, with paired values
 * (step/stepAll, kcal/kcalAll, sportTime/sportTimeAll, activeTime/activeTimeAll,
 * distance/distanceAll), a dataType string and three independent boolean flags. Apart from
 * getDistanceAll, every accessor reads or writes its field directly. That getter fills distanceAll
 * from stepAll and the current user when it is still 0, and keeps the result in the entity.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DeviceStepModel {
    /**
     * With assignable ids ObjectBox takes the id the caller sets instead of always generating one,
     * so the code that stores these records controls identity.
     */
    @Id(assignable = true)
    private long id;
    private String TAG;
    int step;
    int stepAll;
    int kcal;
    int kcalAll;
    int sportTime;
    int sportTimeAll;
    int activeTime;
    int activeTimeAll;
    long distance;
    long distanceAll;
    private long timestamp;
    private String dataType;
    /**
     * The three flags start false and are read and set independently, so one of them being set
     * says nothing about the other two.
     */
    private boolean isUpToService;
    private boolean isSportUpToService;
    private boolean isActiveUpToService;


    /**
     * ObjectBox uses this no-argument constructor to create instances when reading from the box.
     */
    public DeviceStepModel() {
    }

    /**
     * Only the cumulative-style values are set here; step, kcal, sportTime, activeTime, distance
     * and distanceAll stay 0, so getDistanceAll will derive distanceAll on first call.
     */
    public DeviceStepModel(int stepAll, int kcalAll, int sportTimeAll, int activeTimeAll, long timestamp, String dataType) {
        this.stepAll = stepAll;
        this.kcalAll = kcalAll;
        this.sportTimeAll = sportTimeAll;
        this.activeTimeAll = activeTimeAll;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

    /**
     * Arguments alternate "All" value then single value, all ints or longs, so swapping two of
     * them compiles and silently stores wrong numbers.
     */
    public DeviceStepModel(int stepAll, int step, int kcalAll, int kcal, int sportTimeAll, int sportTime, int activeTimeAll, int activeTime, long distanceAll, long distance, long timestamp, String dataType) {
        this.stepAll = stepAll;
        this.step = step;
        this.kcalAll = kcalAll;
        this.kcal = kcal;
        this.sportTimeAll = sportTimeAll;
        this.sportTime = sportTime;
        this.activeTimeAll = activeTimeAll;
        this.activeTime = activeTime;
        this.distanceAll = distanceAll;
        this.distance = distance;
        this.timestamp = timestamp;
        this.dataType = dataType;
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

    public int getStepAll() {
        return stepAll;
    }

    public void setStepAll(int stepAll) {
        this.stepAll = stepAll;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getKcalAll() {
        return kcalAll;
    }

    public void setKcalAll(int kcalAll) {
        this.kcalAll = kcalAll;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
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
        // A stored 0 means "not set", so a record whose real distance is 0 is recomputed. If the
        // calculation also yields 0, it is recomputed on every call.
        if (distanceAll == 0) {
            // no distance stored yet: derive it from the step count
            distanceAll = CommonUtils.calDistanceByStep(stepAll, UserDao.getUser());
        }
        // The derived value is written into the field, so later changes to stepAll or the user are
        // not reflected, and saving the entity persists it.
        return distanceAll;
    }

    /**
     * Setting 0 here makes the next getDistanceAll call derive the value from stepAll again.
     */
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

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    public boolean isSportUpToService() {
        return isSportUpToService;
    }

    public void setSportUpToService(boolean sportUpToService) {
        isSportUpToService = sportUpToService;
    }

    public boolean isActiveUpToService() {
        return isActiveUpToService;
    }

    public void setActiveUpToService(boolean activeUpToService) {
        isActiveUpToService = activeUpToService;
    }
}
