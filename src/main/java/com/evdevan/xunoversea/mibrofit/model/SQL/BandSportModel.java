/*
 * ObjectBox entity for one workout record, keyed by mac, type and timestamp. Four constructors
 * chain: each larger one first calls the next smaller through this(...), then sets only its extra
 * fields. The key fields are therefore assigned in one place. Fields a constructor does not take
 * keep Java defaults: 0, 0.0, null or false. TAG, minHeartRate and isUpToService are set by no
 * constructor and change only through their setters.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Entity of the older BoxStore (model.MyObjectBox); its fields are the properties BandSportModel_ declares.
 */
@Entity
public class BandSportModel {

    /**
     * id 0 marks a new object, and ObjectBox assigns it on put; no constructor touches it.
     */
    @Id
    private long id;
    private String TAG;
    /**
     * Set by every constructor except the empty one, so records built by ObjectBox get it only
     * from storage.
     */
    private String mac;
    private int type;
    private long timestamp;
    private int exerciseTimeSecond;
    private int step;
    private int kcal;
    /**
     * distance is a float, while accumulatedClimb and accumulatedDecrease are doubles; conversions
     * between them lose precision the float cannot hold.
     */
    private float distance;
    private int maxHeartRate;
    private int minHeartRate;
    private int avgHeartRate;
    private int times;
    private int avgStepDistance;
    private int avgStepFrequency;
    private double accumulatedClimb;
    private double accumulatedDecrease;
    private int maxOxygenUptake;
    private int recoveryDuration;
    /**
     * Kept as received text; this class never parses it, and heartPercentageType is a separate int
     * that nothing here ties to it.
     */
    private String heartPercentage;
    private int heartPercentageType;
    /**
     * avgDistributionSpeed is text while avgSpeed is a double; the two are stored independently
     * and never derived from each other.
     */
    private String avgDistributionSpeed;
    private double avgSpeed;
    /**
     * mainStroke through poolLength are filled only by the full constructor; every shorter one
     * leaves them 0.
     */
    private int mainStroke;
    private int maxTimes;
    private int stopTimes;
    private int avgSwolf;
    private int avgStrokeFrequency;
    private int poolLength;
    /**
     * Stored as one string; any structure inside is left to whoever reads it, and it is null
     * unless the full constructor or setStatisData set it.
     */
    private String statisData;
    /**
     * Starts false for every new record; only setUpToService changes it.
     */
    private boolean isUpToService;

    /**
     * Needed by ObjectBox to create objects when reading; every field starts at its default.
     */
    public BandSportModel() {
    }

    /**
     * Base of the chain: every larger constructor ends up here, so mac, type and timestamp are
     * always assigned by this code.
     */
    public BandSportModel(String mac, int type, long timestamp) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * Adds the four basic totals on top of the three key fields; heart rate values stay 0.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance) {
        this(mac, type, timestamp);
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.step = step;
        this.kcal = kcal;
        this.distance = distance;
    }

    /**
     * Sets maxHeartRate and avgHeartRate but not minHeartRate, which stays 0 unless
     * setMinHeartRate is called.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance, int maxHeartRate, int avgHeartRate, int times) {
        this(mac, type, timestamp, exerciseTimeSecond, step, kcal, distance);
        this.maxHeartRate = maxHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.times = times;
    }

    /**
     * Takes 27 arguments whose order differs from the field order. avgStepFrequency comes before
     * avgStepDistance, and avgDistributionSpeed and avgSpeed come before heartPercentage and
     * heartPercentageType. Match arguments by name, because neighbouring ints of the same type
     * swap without any error.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance, int maxHeartRate, int avgHeartRate, int times,
                          int avgStepFrequency, int avgStepDistance, double accumulatedClimb, double accumulatedDecrease, int maxOxygenUptake, int recoveryDuration,
                          String avgDistributionSpeed, double avgSpeed, String heartPercentage, int heartPercentageType, int mainStroke, int maxTimes, int stopTimes,
                          int avgSwolf, int avgStrokeFrequency, int poolLength, String statisData) {
        // Delegation assigns the first ten values; the lines below add the remaining seventeen.
        // Java requires this(...) to be the first statement.
        this(mac, type, timestamp, exerciseTimeSecond, step, kcal, distance, maxHeartRate, avgHeartRate, times);
        this.avgStepFrequency = avgStepFrequency;
        this.avgStepDistance = avgStepDistance;
        this.accumulatedClimb = accumulatedClimb;
        this.accumulatedDecrease = accumulatedDecrease;
        this.maxOxygenUptake = maxOxygenUptake;
        this.recoveryDuration = recoveryDuration;
        this.avgDistributionSpeed = avgDistributionSpeed;
        this.avgSpeed = avgSpeed;
        this.heartPercentage = heartPercentage;
        this.heartPercentageType = heartPercentageType;
        this.mainStroke = mainStroke;
        this.maxTimes = maxTimes;
        this.stopTimes = stopTimes;
        this.avgSwolf = avgSwolf;
        this.avgStrokeFrequency = avgStrokeFrequency;
        this.poolLength = poolLength;
        this.statisData = statisData;
    }

    public long getId() {
        return id;
    }

    /**
     * A nonzero id makes a later put address that record instead of creating a new one.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getExerciseTimeSecond() {
        return exerciseTimeSecond;
    }

    public void setExerciseTimeSecond(int exerciseTimeSecond) {
        this.exerciseTimeSecond = exerciseTimeSecond;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    /**
     * The only way minHeartRate is filled, since no constructor takes it.
     */
    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getAvgStepDistance() {
        return avgStepDistance;
    }

    public void setAvgStepDistance(int avgStepDistance) {
        this.avgStepDistance = avgStepDistance;
    }

    public int getAvgStepFrequency() {
        return avgStepFrequency;
    }

    public void setAvgStepFrequency(int avgStepFrequency) {
        this.avgStepFrequency = avgStepFrequency;
    }

    public double getAccumulatedClimb() {
        return accumulatedClimb;
    }

    public void setAccumulatedClimb(double accumulatedClimb) {
        this.accumulatedClimb = accumulatedClimb;
    }

    public double getAccumulatedDecrease() {
        return accumulatedDecrease;
    }

    public void setAccumulatedDecrease(double accumulatedDecrease) {
        this.accumulatedDecrease = accumulatedDecrease;
    }

    public int getMaxOxygenUptake() {
        return maxOxygenUptake;
    }

    public void setMaxOxygenUptake(int maxOxygenUptake) {
        this.maxOxygenUptake = maxOxygenUptake;
    }

    public int getRecoveryDuration() {
        return recoveryDuration;
    }

    public void setRecoveryDuration(int recoveryDuration) {
        this.recoveryDuration = recoveryDuration;
    }

    /**
     * Returns the raw text, or null for records built without the full constructor.
     */
    public String getHeartPercentage() {
        return heartPercentage;
    }

    public void setHeartPercentage(String heartPercentage) {
        this.heartPercentage = heartPercentage;
    }

    public int getHeartPercentageType() {
        return heartPercentageType;
    }

    public void setHeartPercentageType(int heartPercentageType) {
        this.heartPercentageType = heartPercentageType;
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

    public int getMainStroke() {
        return mainStroke;
    }

    public void setMainStroke(int mainStroke) {
        this.mainStroke = mainStroke;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public int getStopTimes() {
        return stopTimes;
    }

    public void setStopTimes(int stopTimes) {
        this.stopTimes = stopTimes;
    }

    public int getAvgSwolf() {
        return avgSwolf;
    }

    public void setAvgSwolf(int avgSwolf) {
        this.avgSwolf = avgSwolf;
    }

    public int getAvgStrokeFrequency() {
        return avgStrokeFrequency;
    }

    public void setAvgStrokeFrequency(int avgStrokeFrequency) {
        this.avgStrokeFrequency = avgStrokeFrequency;
    }

    public int getPoolLength() {
        return poolLength;
    }

    public void setPoolLength(int poolLength) {
        this.poolLength = poolLength;
    }

    /**
     * Returns the stored string unparsed; it is null for records built by the shorter constructors
     * unless set later.
     */
    public String getStatisData() {
        return statisData;
    }

    public void setStatisData(String statisData) {
        this.statisData = statisData;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    /**
     * The only writer of this flag; new records start false until this is called with true.
     */
    public void setUpToService(boolean isUpToService) {
        this.isUpToService = isUpToService;
    }
}
