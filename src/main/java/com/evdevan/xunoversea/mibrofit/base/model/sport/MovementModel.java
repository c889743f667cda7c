/*
 * Holds one sport session record as plain mutable fields with paired getters and setters, with no
 * validation, so every field keeps Java's default of 0, false or null until a setter runs.
 * Per-point samples live in the nested OnTimeDataBean list, while the track reuses
 * SportResultModel.ChartBean. This class therefore shares its chart point type with the result
 * model but keeps its own, smaller sample type. The only accessor with logic is getFromType, which
 * swaps an empty value for a default.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

import android.text.TextUtils;

import java.util.List;

public class MovementModel {

    private String syncId;//唯一id

    private float consumeKcal;

    private long createTime;

    private float distance;

    private String fromType;

    private long motionDuration;

    private int movementType;//运动类型

    private int courseId;//课程id

    private double score;

    private int times;//训练次数

    private boolean detail;

    private int detailType;

    private int recordType;

    private String month;

    private String showTitle;//显示标题

    /**
     * Unqualified here, OnTimeDataBean resolves to the nested class below, not to
     * SportResultModel.OnTimeDataBean, which has a long second and many more metrics, so lists of
     * the two types are not interchangeable.
     */
    private List<OnTimeDataBean> onTimeData; //运动实时轨迹数据，包括心率等数据

    /**
     * Same element type as SportResultModel.locationList, so one list reference can be assigned
     * between the two models without converting points.
     */
    private List<SportResultModel.ChartBean> locationList;//运动轨迹数据

    private float avgSpeed;//平均速度
    private float avgDistributionSpeed;//平均分配速度
    private int avgHeartRate;//平均心率
    private int avgStrokeFrequency;//平均划水频率
    private int activeDuration;//有效时长
    private float maxAltitude;//最大高度


    public float getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(float maxAltitude) {
        this.maxAltitude = maxAltitude;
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

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgStrokeFrequency() {
        return avgStrokeFrequency;
    }

    public void setAvgStrokeFrequency(int avgStrokeFrequency) {
        this.avgStrokeFrequency = avgStrokeFrequency;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and either is replaced by "1" and written back
     * to the field. The first call therefore mutates the object, and toString shows "1" from then
     * on instead of null; a non-empty value such as "2" is returned unchanged.
     */
    public String getFromType() {
        if (TextUtils.isEmpty(fromType))
            fromType = "1";
        return fromType;
    }

    /**
     * Stores null or empty as given; the default is applied lazily on the next getFromType call,
     * not here.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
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

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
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

    public List<OnTimeDataBean> getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(List<OnTimeDataBean> onTimeData) {
        this.onTimeData = onTimeData;
    }

    public List<SportResultModel.ChartBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
    }

    /**
     * Prints nine scalar fields and leaves out the lists, averages and titles, so two records can
     * print alike yet differ. It reads fromType directly, so it shows null unless getFromType has
     * already filled in the default.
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

    /**
     * Minimal sample with position and heart rate under an int sequence number; fields never set
     * read as 0, which cannot be told apart from a measured zero.
     */
    public static class OnTimeDataBean {

        private int second;//序号
        private double lat;
        private double lon;
        private int heartRate;//心率

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }
    }
}
