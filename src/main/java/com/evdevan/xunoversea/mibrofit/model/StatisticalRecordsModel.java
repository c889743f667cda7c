/*
 * Holds a user's aggregated workout statistics, shaped like the JSON sample in the class comment:
 * a workout count, per-workout maxima and overall sums for altitude, calories, distance and
 * duration, a grade level with its image URL, and the user id. Every member is a plain getter or
 * setter with no computation or validation.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class StatisticalRecordsModel {
    /*
      "count": 20,
        "maxAltitude": 416.0,
        "maxConsumeKcal": 132,
        "maxDistance": 10.3,
        "maxMotionDuration": 6462,
        "sumAltitude": 3366.0,
        "sumConsumeKcal": 4329,
        "sumDistance": 64.9,
        "sumMotionDuration": 46832
     */

    private int count; // 运动总次数
    /**
     * Neither grade field appears in the sample, and nothing here gives them a default, so they
     * stay null until set.
     */
    private String gradeLevel;//战力等级 S/A/B/C
    private String gradeLevelUrl;//战力等级图片 url
    private float maxAltitude;//产生的最大海拔
    /**
     * The maximum calories field is an int while the sum is a float, so a fractional total can be
     * stored but a fractional maximum cannot.
     */
    private int maxConsumeKcal;//单次运动中消耗卡路里最大值
    private float maxDistance;//单次运动的最大距离
    /**
     * Both durations are ints. Nothing checks that a maximum stays at or below its matching sum,
     * as it does in the sample (6462 against 46832).
     */
    private int maxMotionDuration;//最大单次运动时长
    private float sumAltitude;//运动总海拔
    private float sumConsumeKcal;//运动总消耗卡路里
    private float sumDistance;//运动总距离
    private int sumMotionDuration;//总运动时长
    private int userId;//用户id

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getGradeLevelUrl() {
        return gradeLevelUrl;
    }

    public void setGradeLevelUrl(String gradeLevelUrl) {
        this.gradeLevelUrl = gradeLevelUrl;
    }

    public float getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(float maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public int getMaxConsumeKcal() {
        return maxConsumeKcal;
    }

    public void setMaxConsumeKcal(int maxConsumeKcal) {
        this.maxConsumeKcal = maxConsumeKcal;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getMaxMotionDuration() {
        return maxMotionDuration;
    }

    public void setMaxMotionDuration(int maxMotionDuration) {
        this.maxMotionDuration = maxMotionDuration;
    }

    public float getSumAltitude() {
        return sumAltitude;
    }

    public void setSumAltitude(float sumAltitude) {
        this.sumAltitude = sumAltitude;
    }

    public float getSumConsumeKcal() {
        return sumConsumeKcal;
    }

    public void setSumConsumeKcal(float sumConsumeKcal) {
        this.sumConsumeKcal = sumConsumeKcal;
    }

    public float getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(float sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumMotionDuration() {
        return sumMotionDuration;
    }

    public void setSumMotionDuration(int sumMotionDuration) {
        this.sumMotionDuration = sumMotionDuration;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
