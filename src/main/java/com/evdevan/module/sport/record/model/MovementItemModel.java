/*
 * Holds one movement record as plain mutable fields, read and written through getters and setters
 * with no checks or derived values. Besides totals such as calories, distance and durations, it
 * carries display strings, a detail flag and type, training and heart-rate values, and a badge
 * count. toString prints only seven of the fields.
 */
package com.evdevan.module.sport.record.model;

public class MovementItemModel {
    /**
     * Stays null until set; the service's getSportDetail takes a syncId and a movementType of the
     * same types when a record's detail is fetched.
     */
    private String syncId;
    private float consumeKcal;
    /**
     * A long, like motionDuration, while activeDuration below is an int; the setters copy values
     * with no range check, so zero or negative values pass through unchanged.
     */
    private long createTime;
    private float distance;
    private long motionDuration;
    private int movementType;
    private int courseId;
    private int times;
    private int activeDuration;
    private float avgDistributionSpeed;
    private float maxAltitude;
    private int avgHeartRate;
    private float avgSpeed;
    private int avgStrokeFrequency;
    /**
     * The accessors are isDetail and setDetail, so bean-style tools see a property named detail.
     */
    private boolean detail;
    private int detailType;
    private String month;
    /**
     * Unlike the numeric fields, which default to 0, these strings start as null, so readers must
     * handle null until a setter runs.
     */
    private String showTitle;
    private String showKeyData;

    /**
     * An int here, while the service's longer setRecordType overload takes its recordType as a
     * String, so the two cannot be passed to each other directly.
     */
    private int recordType;
    private String trainingName;
    private int trainingStatus;
    /**
     * Stored as a float, while the service's getMaxOxygenLevelText takes an int, so passing it
     * there needs a cast that truncates; for example, 45.7 becomes 45.
     */
    private float vo2max;
    private int ltHr;
    private int maxHr;
    private int preHr;
    /**
     * The pace is kept as a String, unlike the numeric heart-rate fields beside it, so it is
     * stored and returned exactly as given.
     */
    private String ltPace;

    private int badgeCount;

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public float getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(float avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public float getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(float maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getAvgStrokeFrequency() {
        return avgStrokeFrequency;
    }

    public void setAvgStrokeFrequency(int avgStrokeFrequency) {
        this.avgStrokeFrequency = avgStrokeFrequency;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowKeyData() {
        return showKeyData;
    }

    public void setShowKeyData(String showKeyData) {
        this.showKeyData = showKeyData;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getTrainingStatus() {
        return trainingStatus;
    }

    public void setTrainingStatus(int trainingStatus) {
        this.trainingStatus = trainingStatus;
    }

    public String getTrainingName() {
        return trainingName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    public float getVo2max() {
        return vo2max;
    }

    public void setVo2max(float vo2max) {
        this.vo2max = vo2max;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getPreHr() {
        return preHr;
    }

    public void setPreHr(int preHr) {
        this.preHr = preHr;
    }

    public String getLtPace() {
        return ltPace;
    }

    public void setLtPace(String ltPace) {
        this.ltPace = ltPace;
    }

    public int getLtHr() {
        return ltHr;
    }

    public void setLtHr(int ltHr) {
        this.ltHr = ltHr;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public String toString() {
        // Labels the output MovementModel and leaves out the display, training and heart-rate
        // fields. A record with syncId "a1" and other fields at their defaults prints
        // MovementModel{syncId='a1', consumeKcal=0.0, createTime=0, distance=0.0,
        // motionDuration=0, movementType=0, detail=false}; a null syncId prints as syncId='null'.
        return "MovementModel{" +
                "syncId='" + syncId + '\'' +
                ", consumeKcal=" + consumeKcal +
                ", createTime=" + createTime +
                ", distance=" + distance +
                ", motionDuration=" + motionDuration +
                ", movementType=" + movementType +
                ", detail=" + detail +
                '}';
    }


}
