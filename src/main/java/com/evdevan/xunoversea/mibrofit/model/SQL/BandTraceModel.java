/*
 * Holds one recorded band trace as an ObjectBox entity: identity fields (id, TAG, mac, timestamp),
 * summary numbers, and several String fields for distribution speeds, sections, on-time data and
 * locations. BandTraceModelCursor reads each stored field through these getters during put and
 * writes the assigned id back with setId. The getter names and return types here therefore decide
 * which values reach the store and in which typed slot.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class BandTraceModel
{
    /**
     * ObjectBox takes an id of 0 to mean not yet stored; after put the cursor sets the assigned id
     * here, so a second put of the same object updates it.
     */
    @Id
    private long id;
    /**
     * Null strings such as TAG are allowed: the cursor passes property id 0 for a null value, so
     * nothing is written for that field.
     */
    private String TAG;
    private String mac;
    /**
     * Goes into a long slot in the cursor's third collect call.
     */
    private long timestamp;
    private String fromType;
    private String mapType;
    /**
     * movementType and motionDuration are sent through long slots, while stepCount and
     * avgHeartRate go through int slots, even though all four are ints here.
     */
    private int movementType;
    private int motionDuration;
    private int stepCount;
    /**
     * consumeKcal is the one double written in the cursor's third collect call, while distance,
     * avgSpeed and distanceCorrect are written together in the final call.
     */
    private double consumeKcal;
    private double distance;
    private int avgHeartRate;
    private String avgDistributionSpeed;
    private double avgSpeed;
    private double distanceCorrect;
    /**
     * distributionSpeeds, sections and onTimeData travel in the cursor's second batch of strings,
     * and locations in its third call.
     */
    private String distributionSpeeds;
    private String sections;
    private String onTimeData;
    private String locations;
    /**
     * The cursor stores this flag as an int, 1 for true and 0 for false.
     */
    private boolean isUpToService;

    public long getId() {
        return id;
    }

    /**
     * Called by BandTraceModelCursor.put with the id the store assigned.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public double getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(double consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public double getDistanceCorrect() {
        return distanceCorrect;
    }

    public void setDistanceCorrect(double distanceCorrect) {
        this.distanceCorrect = distanceCorrect;
    }

    public String getDistributionSpeeds() {
        return distributionSpeeds;
    }

    public void setDistributionSpeeds(String distributionSpeeds) {
        this.distributionSpeeds = distributionSpeeds;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(String onTimeData) {
        this.onTimeData = onTimeData;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    /**
     * The cursor reads the flag through isUpToService(); the setter is named setUpToService, not
     * setIsUpToService.
     */
    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    /**
     * Leaves out id, TAG, sections, onTimeData and the fields declared below, so two records that
     * differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "BandTraceModel{" +
                "mac='" + mac + '\'' +
                ", timestamp=" + timestamp +
                ", fromType='" + fromType + '\'' +
                ", mapType='" + mapType + '\'' +
                ", movementType=" + movementType +
                ", motionDuration=" + motionDuration +
                ", stepCount=" + stepCount +
                ", consumeKcal=" + consumeKcal +
                ", distance=" + distance +
                ", avgHeartRate=" + avgHeartRate +
                ", avgDistributionSpeed='" + avgDistributionSpeed + '\'' +
                ", avgSpeed=" + avgSpeed +
                ", distanceCorrect=" + distanceCorrect +
                ", distributionSpeeds='" + distributionSpeeds + '\'' +
                ", locations='" + locations + '\'' +
                ", isUpToService=" + isUpToService +
                '}';
    }

    // Summary values of the older trace record; the current cursor does not store them.
    private double altitude, avgStepDistance, fastest, slowest;
    /**
     * Each accessor below only reads or writes its field, with no checks; stepFrequency is an int
     * and stepFrequencys a String, and the two are independent of each other.
     */
    private int stepFrequency;
    private String altitudes, heartRates, stepFrequencys;
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public String getAltitudes() { return altitudes; }
    public void setAltitudes(String altitudes) { this.altitudes = altitudes; }
    public double getAvgStepDistance() { return avgStepDistance; }
    public void setAvgStepDistance(double avgStepDistance) { this.avgStepDistance = avgStepDistance; }
    public double getFastest() { return fastest; }
    public void setFastest(double fastest) { this.fastest = fastest; }
    public double getSlowest() { return slowest; }
    public void setSlowest(double slowest) { this.slowest = slowest; }
    public String getHeartRates() { return heartRates; }
    public void setHeartRates(String heartRates) { this.heartRates = heartRates; }
    public int getStepFrequency() { return stepFrequency; }
    public void setStepFrequency(int stepFrequency) { this.stepFrequency = stepFrequency; }
    public String getStepFrequencys() { return stepFrequencys; }
    public void setStepFrequencys(String stepFrequencys) { this.stepFrequencys = stepFrequencys; }
}
