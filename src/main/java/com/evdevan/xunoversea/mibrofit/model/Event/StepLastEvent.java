/*
 * Holds step data for one reading: steps, distance and calories, plus maximum values with their
 * times and running totals. The constructor fills only the three basic figures; every maximum,
 * time and total field stays 0 until its setter is called, so readers must know whether those were
 * set.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class StepLastEvent {

    /**步数*/
    private int step;

    /**距离*/
    private float distance;
    /**卡路里*/
    private float kcal;

    /**距离最大值*/
    private float  maxDistance;
    /**
     * Each maximum has a paired long time field; the two are set by separate setters, so a value
     * can change without its time.
     */
    private long maxDistanceTime;
    /**
     * maxStepCount is an int like step, while the distance and calorie maxima are floats like
     * their base values.
     */
    private int maxStepCount;

    private long maxStepCountTime;
    private float maxCalorie;
    private long maxCalorieTime;

    /**总步数*/
    private int allSumStepCount;
    /**
     * The totals are stored independently of step, distance and kcal; nothing here adds the
     * current reading into them.
     */
    private float allSumDistance;
    private float allSumCalorie;

    /**
     * Takes an int step and float distance and kcal; an int passed for distance or kcal widens to
     * float silently.
     */
    public StepLastEvent(int step, float distance, float kcal) {
        this.step = step;
        this.distance = distance;
        this.kcal = kcal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getKcal() {
        return kcal;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public float getMaxCalorie() {
        return maxCalorie;
    }

    public void setMaxCalorie(float maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    public long getMaxCalorieTime() {
        return maxCalorieTime;
    }

    public void setMaxCalorieTime(long maxCalorieTime) {
        this.maxCalorieTime = maxCalorieTime;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public long getMaxDistanceTime() {
        return maxDistanceTime;
    }

    public void setMaxDistanceTime(long maxDistanceTime) {
        this.maxDistanceTime = maxDistanceTime;
    }

    public int getMaxStepCount() {
        return maxStepCount;
    }

    public void setMaxStepCount(int maxStepCount) {
        this.maxStepCount = maxStepCount;
    }

    public long getMaxStepCountTime() {
        return maxStepCountTime;
    }

    public void setMaxStepCountTime(long maxStepCountTime) {
        this.maxStepCountTime = maxStepCountTime;
    }

    public int getAllSumStepCount() {
        return allSumStepCount;
    }

    public void setAllSumStepCount(int allSumStepCount) {
        this.allSumStepCount = allSumStepCount;
    }

    public float getAllSumDistance() {
        return allSumDistance;
    }

    public void setAllSumDistance(float allSumDistance) {
        this.allSumDistance = allSumDistance;
    }

    public float getAllSumCalorie() {
        return allSumCalorie;
    }

    public void setAllSumCalorie(float allSumCalorie) {
        this.allSumCalorie = allSumCalorie;
    }
}
