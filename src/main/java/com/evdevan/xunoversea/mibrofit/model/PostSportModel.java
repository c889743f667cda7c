/*
 * Holds one sport session for posting, built field by field through setters, since only the
 * default constructor exists. Many numeric-looking values, such as distance, kcal, step count,
 * average speed and step distance, are Strings, so formatting and parsing fall to whoever fills or
 * reads them. Plural String fields sit beside single values without being derived from them. Unset
 * ints, longs, floats and doubles read 0, and unset Strings read null.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class PostSportModel {

    /**
     * A single double, while altitudes is a separate String. The class does not link the two, so
     * setting one leaves the other as it was.
     */
    private double altitude;
    private String altitudes;
    private String avgDistributionSpeed;
    /**
     * A String, while speed further down is an int. The two are independent, and neither is
     * computed from the other.
     */
    private String avgSpeed;
    private String avgStepDistance;
    private String consumeKcal;
    /**
     * createTime and movementTime are both longs with no unit fixed here, and each reads 0 when
     * unset.
     */
    private long createTime;
    private String distance;
    private String distributionSpeeds;
    /**
     * fastest and slowest are floats with no ordering check, so slowest can hold a larger value
     * than fastest.
     */
    private float fastest;
    private String fromType;
    private String heartRates;
    private String locations;
    private String mapType;
    /**
     * An int, so it caps at Integer.MAX_VALUE, and it reads 0 when unset.
     */
    private int motionDuration;
    private long movementTime;
    private float slowest;
    private int speed;
    private String stepCount;
    /**
     * stepFrequency and stepFrequencys are separate Strings. Neither is built from the other, so
     * each must be set on its own.
     */
    private String stepFrequency;
    private String stepFrequencys;
    /**
     * An int that reads 0 when unset, so a missing average looks the same as an average of 0.
     */
    private int avgHeartRate;



    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAltitudes() {
        return altitudes;
    }

    public void setAltitudes(String altitudes) {
        this.altitudes = altitudes;
    }

    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getAvgStepDistance() {
        return avgStepDistance;
    }

    public void setAvgStepDistance(String avgStepDistance) {
        this.avgStepDistance = avgStepDistance;
    }

    public String getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(String consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistributionSpeeds() {
        return distributionSpeeds;
    }

    public void setDistributionSpeeds(String distributionSpeeds) {
        this.distributionSpeeds = distributionSpeeds;
    }

    public float getFastest() {
        return fastest;
    }

    public void setFastest(float fastest) {
        this.fastest = fastest;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public long getMovementTime() {
        return movementTime;
    }

    public void setMovementTime(long movementTime) {
        this.movementTime = movementTime;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public float getSlowest() {
        return slowest;
    }

    public void setSlowest(float slowest) {
        this.slowest = slowest;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public String getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(String stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public String getStepFrequencys() {
        return stepFrequencys;
    }

    public void setStepFrequencys(String stepFrequencys) {
        this.stepFrequencys = stepFrequencys;
    }

}
