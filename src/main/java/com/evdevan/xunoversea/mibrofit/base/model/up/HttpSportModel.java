/*
 * Builds an upload-shaped copy of one recorded sport session from a BandSportModel. The
 * constructor copies most numeric and text values as they are and turns the millisecond timestamp
 * into seconds. It also parses four JSON string columns with Gson into typed objects: batting
 * data, interval statistics, the sub-sport list and location records. The other string columns,
 * such as pace, sections, track and heart-zone data, stay raw strings. After construction the
 * object is a plain holder whose getters and setters read and overwrite fields with no validation.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.base.model.sport.BandTraceRecordModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportBattingDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Nothing ties fields to each other after construction. Changing subSport does not touch
 * subSportList, and changing distance does not touch distanceCorrect, so a caller that edits one
 * must keep related values consistent itself.
 */
public class HttpSportModel {
    private String equipmentName;//设备名称
    /**
     * Copied unchanged from BandSportModel.getType(); the constructor does no translation of the
     * code.
     */
    private int movementType;
    //运动类型

    private String fromType = "2";
    //数据来源
    private long createTime;
    //运动开始时间(秒，10位)
    private int motionDuration;
    //运动时长(秒)
    private int stepCount;
    //步数
    private int consumeKcal;
    //运动总卡路里
    private float distance;
    //运动总距离
    private int avgHeartRate;
    //平均心率
    private int times;
    //次数
    private int avgStepDistance;
    //平均步幅
    private int avgStepFrequency;
    //平均步频
    private double accumulatedClimb;
    //累计爬升
    private double accumulatedDecrease;
    //累计下降
    private int maxOxygenUptake;
    //最大摄氧量
    private int recoveryDuration;
    //恢复时长
    private String heartPercentage;
    //心率所在区域列表
    private int heartPercentageType;
    //心率所在区域类型
    private int mainStroke;
    //使用泳姿
    private int maxTimes;
    //最大划速
    private int stopTimes;
    //停顿次数
    private int avgSwolf;
    //平均SWOLF
    private int avgStrokeFrequency;
    //平均划速
    private int poolLength;
    //泳池长度
    private long activeDuration;
    //活动时长
    private int trainingLoad;
    //训练负荷
    private int courseId;
    //课程id
    private String distributionSpeeds;
    //配速集合
    private List<SportStatisticsModel> statisData;
    //区间统计数据
    private List<BandSportModel.SubSportModel> subSportList;
    //子运动列表
    private boolean subSport;
    //是否有子运动
    private String mapType;
    //地图数据类型
    private List<BandTraceRecordModel> onTimeData;
    //定位数据集合
    private String sections;
    //运动分段数据
    private SportBattingDataModel battingData;
    //击球数据
    private String locations;
    //轨迹数据
    private int divingTime;
    //潜水时长
    private int divingTimeMax;
    //最长潜水时长
    private int surfaceTime;
    //水面时长
    private double avgSpeed;
    //平均速度
    private double distanceCorrect;
    //校正距离

    public HttpSportModel(BandSportModel bandSportModel) {
        // Runs every conversion in one pass, so the source is read only here and later edits to
        // bandSportModel do not show up in this object. The source must be non-null, because its
        // getters are called unconditionally.
        this.movementType = bandSportModel.getType();
        this.equipmentName = bandSportModel.getEquipmentName();
        // The /1000 treats the source value as milliseconds to match the seconds unit of
        // createTime. Integer division drops the remainder, so 90500 becomes 90 and 999 becomes 0.
        this.createTime = bandSportModel.getTimestamp() / 1000;
        this.motionDuration = bandSportModel.getExerciseTimeSecond();
        this.stepCount = bandSportModel.getStep();
        this.consumeKcal = bandSportModel.getKcal();
        // Copied without unit conversion. distanceCorrect further down is a separate value, and
        // neither is derived from the other here.
        this.distance = bandSportModel.getDistance();
        this.avgHeartRate = bandSportModel.getAvgHeartRate();
        this.times = bandSportModel.getTimes();
        this.avgStepDistance = bandSportModel.getAvgStepDistance();
        this.avgStepFrequency = bandSportModel.getAvgStepFrequency();
        this.accumulatedClimb = bandSportModel.getAccumulatedClimb();
        this.accumulatedDecrease = bandSportModel.getAccumulatedDecrease();
        this.maxOxygenUptake = bandSportModel.getMaxOxygenUptake();
        this.recoveryDuration = bandSportModel.getRecoveryDuration();
        this.heartPercentage = bandSportModel.getHeartPercentage();
        this.heartPercentageType = bandSportModel.getHeartPercentageType();
        this.mainStroke = bandSportModel.getMainStroke();
        this.maxTimes = bandSportModel.getMaxTimes();
        this.stopTimes = bandSportModel.getStopTimes();
        this.avgSwolf = bandSportModel.getAvgSwolf();
        this.avgStrokeFrequency = bandSportModel.getAvgStrokeFrequency();
        this.poolLength = bandSportModel.getPoolLength();
        this.trainingLoad = bandSportModel.getTrainingLoad();
        this.divingTime = bandSportModel.getDivingTime();
        this.divingTimeMax = bandSportModel.getDivingTimeMax();
        this.surfaceTime = bandSportModel.getSurfaceTime();
        // The flag is copied as-is and does not depend on subSportList below. That list is parsed
        // only when its JSON text is non-empty, so the flag can be true while the list is null.
        this.subSport = bandSportModel.isSubSport();
        // Assigns avgDistributionSpeed, whose field is declared further down among the accessors;
        // Java lets a field be used before its textual declaration.
        this.avgDistributionSpeed = bandSportModel.getAvgDistributionSpeed();
        this.avgSpeed = bandSportModel.getAvgSpeed();
        this.activeDuration = bandSportModel.getActiveDuration();
        this.courseId = bandSportModel.getCourseId();
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves battingData null
        // instead of calling Gson with nothing to parse.
        if (!TextUtils.isEmpty(bandSportModel.getBattingData())) {
            // This is a single object rather than a list, so the class literal is enough for Gson.
            // Malformed JSON makes Gson throw, and since nothing here catches it, the whole
            // constructor fails.
            this.battingData = new Gson().fromJson(bandSportModel.getBattingData(), SportBattingDataModel.class);
        }
        if (!TextUtils.isEmpty(bandSportModel.getStatisData())) {
            // A TypeToken subclass is needed because List<SportStatisticsModel>.class cannot be
            // written. Without it Gson would build a list of generic maps instead of
            // SportStatisticsModel elements.
            Type stype = new TypeToken<List<SportStatisticsModel>>() {
            }.getType();
            this.statisData = new Gson().fromJson(bandSportModel.getStatisData(), stype);
        }
        // Same null-or-empty guard as the other JSON columns. An empty string leaves subSportList
        // null, while the text "[]" yields an empty list.
        if (!TextUtils.isEmpty(bandSportModel.getSubSportList())) {
            Type subtype = new TypeToken<List<BandSportModel.SubSportModel>>() {
            }.getType();
            this.subSportList = new Gson().fromJson(bandSportModel.getSubSportList(), subtype);
        }
        // Kept as the raw string from the source; it is not parsed, and nothing here checks it
        // against the location data.
        this.mapType = bandSportModel.getMapType();
        this.distanceCorrect = bandSportModel.getDistanceCorrect();
        // Location records arrive as JSON and are parsed into BandTraceRecordModel objects,
        // whereas locations further down is copied as raw text.
        if (!TextUtils.isEmpty(bandSportModel.getOnTimeData())) {
            Type onTiemType = new TypeToken<List<BandTraceRecordModel>>() {
            }.getType();
            this.onTimeData = new Gson().fromJson(bandSportModel.getOnTimeData(), onTiemType);
        }
        // These three strings are passed through unparsed, so callers receive them in whatever
        // format the source holds.
        this.distributionSpeeds = bandSportModel.getDistributionSpeeds();
        this.sections = bandSportModel.getSections();
        this.locations = bandSportModel.getLocations();

    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    /**
     * Defaults to "2" from the field initializer. The constructor never assigns it, so it keeps
     * that value unless setFromType is called.
     */
    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Returns seconds, not the milliseconds held by the source model.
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

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * Copied as text from the source, unlike avgSpeed, which is a double.
     */
    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public long getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(long activeDuration) {
        this.activeDuration = activeDuration;
    }

    private String avgDistributionSpeed;

    /**
     * Null when the source had no batting JSON, so callers must check before reading from it.
     */
    public SportBattingDataModel getBattingData() {
        return battingData;
    }

    public void setBattingData(SportBattingDataModel battingData) {
        this.battingData = battingData;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it alter this object. It is
     * null when the source column was empty.
     */
    public List<SportStatisticsModel> getStatisData() {
        return statisData;
    }

    public void setStatisData(List<SportStatisticsModel> statisData) {
        this.statisData = statisData;
    }

    public int getTrainingLoad() {
        return trainingLoad;
    }

    public void setTrainingLoad(int trainingLoad) {
        this.trainingLoad = trainingLoad;
    }

    public int getDivingTime() {
        return divingTime;
    }

    public void setDivingTime(int divingTime) {
        this.divingTime = divingTime;
    }

    public int getDivingTimeMax() {
        return divingTimeMax;
    }

    public void setDivingTimeMax(int divingTimeMax) {
        this.divingTimeMax = divingTimeMax;
    }

    public int getSurfaceTime() {
        return surfaceTime;
    }

    public void setSurfaceTime(int surfaceTime) {
        this.surfaceTime = surfaceTime;
    }

    public boolean isSubSport() {
        return subSport;
    }

    public void setSubSport(boolean subSport) {
        this.subSport = subSport;
    }

    /**
     * Null when the source list text was null or empty; the stored list itself is returned.
     */
    public List<BandSportModel.SubSportModel> getSubSportList() {
        return subSportList;
    }

    public void setSubSportList(List<BandSportModel.SubSportModel> subSportList) {
        this.subSportList = subSportList;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public double getDistanceCorrect() {
        return distanceCorrect;
    }

    public void setDistanceCorrect(double distanceCorrect) {
        this.distanceCorrect = distanceCorrect;
    }

    /**
     * Null when the source had no location JSON; the stored list is returned directly.
     */
    public List<BandTraceRecordModel> getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(List<BandTraceRecordModel> onTimeData) {
        this.onTimeData = onTimeData;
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

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    /**
     * This is the only accessor for equipmentName. There is no setter, so the name is fixed at
     * construction.
     */
    public String getEquipmentName() {
        return equipmentName;
    }
}
