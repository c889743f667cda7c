/*
 * One sport session record with summary figures such as calories, distance, duration, score and
 * several averages, plus a source type, a display title and two optional location lists. Chart
 * points come as SportResultModel.ChartBean entries, while timed coordinates come as
 * OnTimeDataBean entries of latitude, longitude and a second count. Apart from getFromType, every
 * accessor simply reads or writes its field, and nothing checks ranges or units.
 * MovementByMonthModel holds lists of these objects under a month header.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import java.util.List;

import leo.work.support.Support.Common.Is;

public class MovementModel {

    /**
     * Plain string key; nothing in this class checks its format or uniqueness.
     */
    private String syncId;
    private float consumeKcal;
    private long createTime;
    private float distance;
    private String fromType;
    private long motionDuration;
    private int movementType;
    private double score;
    /**
     * Boolean flag, separate from the integer detailType below; the two are not kept in step by
     * this class.
     */
    private boolean detail;

    private float avgDistributionSpeed;
    private int avgHeartRate;
    private float avgSpeed;
    private int avgStrokeFrequency;
    private int times;
    private float maxAltitude;
    private String showTitle;
    private int recordType;
    /**
     * Chart point list; stays null until setLocationList is called, so callers must handle null.
     */
    private List<SportResultModel.ChartBean> locationList;

    private int detailType;

    private String month;
    /**
     * Timed coordinate list; like locationList it is null until set, and an empty list is kept as
     * given.
     */
    private List<OnTimeDataBean> onTimeData;

    /**
     * Replaces a value that Is.isEmpty reports as empty with "1" and stores it back into the
     * field, so the getter changes state. For example, after setFromType(null), getFromType()
     * returns "1", and toString afterwards prints fromType='1' rather than null.
     */
    public String getFromType() {
        if (Is.isEmpty(fromType)) {
            fromType = "1";
        }
        return fromType;
    }

    /**
     * Covers only the first nine fields; averages, lists, titles, type codes and month are left
     * out.
     */
    @Override
    public String toString() {
        return "MovementModel{" +
                "syncId='" + syncId + '\'' +
                ", consumeKcal=" + consumeKcal +
                ", createTime=" + createTime +
                ", distance=" + distance +
                ", fromType='" + fromType + '\'' +
                ", motionDuration=" + motionDuration +
                ", movementType=" + movementType +
                ", score=" + score +
                ", detail=" + detail +
                '}';
    }

    public float getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public int getAvgStrokeFrequency() {
        return avgStrokeFrequency;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDetailType() {
        return detailType;
    }

    public float getDistance() {
        return distance;
    }

    public List<SportResultModel.ChartBean> getLocationList() {
        return locationList;
    }

    public float getMaxAltitude() {
        return maxAltitude;
    }

    public String getMonth() {
        return month;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    public List<OnTimeDataBean> getOnTimeData() {
        return onTimeData;
    }

    public int getRecordType() {
        return recordType;
    }

    public double getScore() {
        return score;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getSyncId() {
        return syncId;
    }

    public int getTimes() {
        return times;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setAvgDistributionSpeed(float avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setAvgStrokeFrequency(int avgStrokeFrequency) {
        this.avgStrokeFrequency = avgStrokeFrequency;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Accepts null or empty; the default "1" is only applied on the next getFromType call, not
     * here.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
    }

    public void setMaxAltitude(float maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public void setOnTimeData(List<OnTimeDataBean> onTimeData) {
        this.onTimeData = onTimeData;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * One timed location sample: latitude and longitude as doubles and an integer second value,
     * all defaulting to 0 until set.
     */
    public static class OnTimeDataBean {

        private double lat;
        private double lon;
        private int second;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getSecond() {
            return second;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setSecond(int second) {
            this.second = second;
        }
    }
}
