/*
 * Flattens a BandSportModel record into sport-summary fields. The constructor copies each value
 * across, divides the timestamp by 1000, and uses Gson to parse the stored statistics text into a
 * typed list. The constructor is the only place that reads from BandSportModel. After
 * construction, every field can be read or replaced through its getter and setter. fromType starts
 * as "2", and the constructor leaves it untouched.
 */
package com.evdevan.xunoversea.mibrofit.model.up;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;

import java.util.List;

/**
 * 上传运动数据的基本格式
 */

public class HttpSportModel {
    private int movementType;//运动类型
    /**
     * The constructor never changes this, so every instance starts with "2"; only setFromType
     * changes it.
     */
    private String fromType = "2";
    /**
     * Holds the source timestamp divided by 1000, not the raw value.
     */
    private long createTime;//创建时间
    private int motionDuration;//运动时长 单位秒
    private int stepCount;//步数
    private int consumeKcal;//卡路里消耗数（单位千卡）
    private float distance;//距离（单位km）
    private int avgHeartRate;//平均心率
    private int times;//运动次数
    private int avgStepDistance;//平均步幅（cm）
    private int avgStepFrequency;//平均步频(次每分钟)
    private double accumulatedClimb;//累计爬升（m）
    private double accumulatedDecrease;//累计下降（m）
    private int maxOxygenUptake;//最大摄氧量(ml/(min*kg))
    private int recoveryDuration;//进入恢复时间
    /**
     * Copied as text, unlike the numeric fields around it.
     */
    private String heartPercentage;//心率百分比
    private int heartPercentageType;//平均心率百分比 0表示最大心率MAX，1表示储备心率RMAX
    private int mainStroke;//主要泳姿 1自由泳 2蛙泳 3仰泳 4蝶泳 15混合泳 其它定义为未知 泳池运动用
    private int maxTimes;//最大趟数 泳池运动用
    private int stopTimes;//休息次数 泳池运动用
    private int avgSwolf;//平均swolf值 泳池运动用
    private int avgStrokeFrequency;//平均划频 泳池运动用（次每分钟）
    private int poolLength;//泳池长度设置值 泳池运动用（米）
    /**
     * Filled in the constructor with whatever list Gson returns; the getter and setter pass it by
     * reference without copying.
     */
    private List<SportStatisticsModel> statisData;

    /**
     * Copies each value from the given model field by field, and no copy depends on another, so
     * their order does not matter. A null model throws NullPointerException at the first getter
     * call.
     */
    public HttpSportModel(BandSportModel model) {
        movementType = model.getType();
        // Integer division truncates, so a timestamp of 12345 becomes 12 and the remaining 345 is
        // lost.
        createTime = model.getTimestamp()/1000;
        motionDuration = model.getExerciseTimeSecond();
        stepCount = model.getStep();
        consumeKcal = model.getKcal();
        distance = model.getDistance();
        avgHeartRate = model.getAvgHeartRate();
        times = model.getTimes();
        avgStepDistance = model.getAvgStepDistance();
        avgStepFrequency = model.getAvgStepFrequency();
        accumulatedClimb = model.getAccumulatedClimb();
        accumulatedDecrease = model.getAccumulatedDecrease();
        maxOxygenUptake = model.getMaxOxygenUptake();
        recoveryDuration = model.getRecoveryDuration();
        heartPercentage = model.getHeartPercentage();
        heartPercentageType = model.getHeartPercentageType();
        mainStroke = model.getMainStroke();
        maxTimes = model.getMaxTimes();
        stopTimes = model.getStopTimes();
        avgSwolf = model.getAvgSwolf();
        avgStrokeFrequency = model.getAvgStrokeFrequency();
        poolLength = model.getPoolLength();
        // A new Gson instance is built on each construction. If the statistics text is malformed,
        // fromJson throws, the whole constructor fails and no object is produced.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<SportStatisticsModel> type past
        // erasure, so Gson creates SportStatisticsModel elements instead of generic maps.
        statisData = gson.fromJson(model.getStatisData(), new TypeToken<List<SportStatisticsModel>>(){}.getType());
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    /**
     * Returns "2" unless setFromType has replaced it.
     */
    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Returns the value on the constructor's divided-by-1000 scale; setCreateTime stores whatever
     * it is given without scaling.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public int getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(int consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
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
     * Returns the same list instance the field holds, so changes a caller makes to it show up in
     * this object.
     */
    public List<SportStatisticsModel> getStatisData() {
        return statisData;
    }

    /**
     * Stores the caller's list directly, with no copy or check, replacing the one parsed in the
     * constructor.
     */
    public void setStatisData(List<SportStatisticsModel> statisData) {
        this.statisData = statisData;
    }
}
