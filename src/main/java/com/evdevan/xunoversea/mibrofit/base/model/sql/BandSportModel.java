/*
 * Holds one workout record from a band, stored as an ObjectBox entity: session totals (time,
 * steps, calories, distance, heart rates), stroke and dive figures, and several payloads kept as
 * plain strings. The constructors fill larger and larger subsets of the fields and leave
 * everything else at zero, false or null. haveParams records whether the constructor used took
 * detailed values. isUpToService starts false and changes only through setUpToService.
 * BandSportModelCursor reads every field back through the getters when the record is saved, so
 * getter names and return types are tied to that cursor.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The entity is saved by BandSportModelCursor.put, which reads each field through its getter and
 * pairs it with a property id from BandSportModel_. Adding a field here means adding a getter and
 * a matching slot in that put.
 */
@Entity
public class BandSportModel {

    /**
     * The device key. Every constructor except the no-arg one sets it; a null value is left out of
     * the stored row rather than written.
     */
    private String mac;
    private String equipmentName;//设备名称（蓝牙名）
    private String tgcData;//GNSS 原始数据（Base64）
    private String partitionList;//分段记录（JSON）
    @Id(assignable = true)
    private long id;
    /**
     * No constructor sets this; it changes only through setTAG, and the cursor stores it only when
     * it is non-null.
     */
    private String TAG;
    /**
     * Set by every constructor that takes arguments. The codes it holds are not defined in this
     * class.
     */
    private int type;
    private long timestamp;
    private int exerciseTimeSecond;
    private int step;
    private int kcal;
    /**
     * A float, unlike the other distance-like value distanceCorrect, which is a double; the cursor
     * stores them in different slot kinds.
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
     * Kept as text, with heartPercentageType as a separate int. Only the full-detail constructor
     * or the setters fill either one.
     */
    private String heartPercentage;
    private int heartPercentageType;
    /**
     * A string, unlike avgSpeed below, which is numeric. The full-detail constructor takes both,
     * next to each other.
     */
    private String avgDistributionSpeed;
    private double avgSpeed;//平均配速，实际是平均速度
    private int mainStroke;
    private int maxTimes;
    private int stopTimes;
    private int avgSwolf;
    private int avgStrokeFrequency;
    private int poolLength;
    private int trainingLoad;
    private int divingTime;
    private int divingTimeMax;
    private int surfaceTime;
    /**
     * A flag that is separate from subSportList. Only the full-detail constructor sets the flag,
     * and only the multi-sport constructor sets the list.
     */
    private boolean subSport;
    private int activeDuration;//活动时长
    private String battingData;
    private int courseId;
    /**
     * Only the full-detail constructor, as its last argument, or setStatisData fills this.
     */
    private String statisData;
    private String subSportList;
    private String mapType;
    private String onTimeData;
    /**
     * No constructor sets this; it is written only through setDistanceCorrect and stays 0.0
     * otherwise.
     */
    private double distanceCorrect;
    /**
     * Like mapType, onTimeData, sections and locations, this string is set only by its setter,
     * never by a constructor.
     */
    private String distributionSpeeds;
    /**
     *  运动 分段数据
     */
    private String sections;
    /**
     * location 数据
     */
    private String locations;
    /**
     * 是否包含了详细参数，无参数的构造中为false
     */
    private boolean haveParams ;
    /**
     * 是否已经上传到服务器
     */
    private boolean isUpToService;


    /**
     * Leaves every field at its Java default: id 0, strings null, numbers 0, haveParams and
     * isUpToService false. A record built this way has only what the setters later put in.
     */
    public BandSportModel() {
    }

    /**
     * Sets only the identity fields. It sets both flags to false outright, which is the same as
     * their defaults.
     */
    public BandSportModel(String mac, int type, long timestamp) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.haveParams = false;
        this.isUpToService = false;
    }

    /**
     * Basic summary. It sets haveParams true even though maxHeartRate, minHeartRate, times and
     * every stroke and dive field stay 0. A true haveParams therefore does not mean that every
     * detail field is filled.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance, int avgHeartRate) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.step = step;
        this.kcal = kcal;
        this.distance = distance;
        this.avgHeartRate = avgHeartRate;
        this.haveParams = true;
        this.isUpToService = false;
    }

    /**
     * Same as the basic summary plus maxHeartRate and times. minHeartRate still stays 0.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance, int maxHeartRate, int avgHeartRate, int times) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.step = step;
        this.kcal = kcal;
        this.distance = distance;
        this.maxHeartRate = maxHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.times = times;
        this.haveParams = true;
        this.isUpToService = false;
    }

    /**
     * Full-detail constructor. The arguments are positional and many neighbours share a type, so a
     * swap compiles silently. For example avgStepFrequency comes before avgStepDistance, and
     * avgDistributionSpeed and avgSpeed come before heartPercentage. minHeartRate, subSportList,
     * distanceCorrect and the other string payloads are not set here and stay null or 0.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance, int maxHeartRate, int avgHeartRate, int times, int avgStepFrequency, int avgStepDistance, double accumulatedClimb, double accumulatedDecrease, int maxOxygenUptake, int recoveryDuration, String avgDistributionSpeed, double avgSpeed, String heartPercentage, int heartPercentageType,
                          int mainStroke, int maxTimes, int stopTimes, int avgSwolf, int avgStrokeFrequency, int poolLength, int trainingLoad, int divingTime, int divingTimeMax, int surfaceTime, int activeDuration, String battingData, int courseId, boolean subSport, String statisData) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.step = step;
        this.kcal = kcal;
        this.distance = distance;
        this.maxHeartRate = maxHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.times = times;
        this.avgStepFrequency = avgStepFrequency;
        this.avgStepDistance = avgStepDistance;
        this.accumulatedClimb = accumulatedClimb;
        this.accumulatedDecrease = accumulatedDecrease;
        this.maxOxygenUptake = maxOxygenUptake;
        this.avgDistributionSpeed = avgDistributionSpeed;
        this.avgSpeed = avgSpeed;
        this.recoveryDuration = recoveryDuration;
        this.heartPercentage = heartPercentage;
        this.heartPercentageType = heartPercentageType;
        this.mainStroke = mainStroke;
        this.maxTimes = maxTimes;
        this.stopTimes = stopTimes;
        this.avgSwolf = avgSwolf;
        this.avgStrokeFrequency = avgStrokeFrequency;
        this.poolLength = poolLength;
        this.trainingLoad = trainingLoad;
        this.divingTime = divingTime;
        this.divingTimeMax = divingTimeMax;
        this.surfaceTime = surfaceTime;
        this.activeDuration = activeDuration;
        this.battingData = battingData;
        this.courseId = courseId;
        this.subSport = subSport;
        this.statisData=statisData;
        this.haveParams = true;
        this.isUpToService = false;
    }

    /**
     * Multi-sport variant. It sets subSportList but no step count or heart rate, so those read 0.
     * haveParams is still true.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int kcal, float distance, String subSportList) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.kcal = kcal;
        this.distance = distance;
        this.subSportList = subSportList;
        this.haveParams = true;
        this.isUpToService = false;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Returns 0 until the record is first saved. BandSportModelCursor.put then calls setId with
     * the id the store returns, so later saves of the same object target that row.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The field name is upper-case while the setter parameter is lower-case. The cursor uses this
     * getter, so rename both together.
     */
    public String getTAG() {
        return TAG;
    }

    public void setTAG(String tag) {
        TAG = tag;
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

    /**
     * The boolean is stored as 1 or 0 in the cursor's last numeric batch.
     */
    public boolean isSubSport() {
        return subSport;
    }

    public void setSubSport(boolean subSport) {
        this.subSport = subSport;
    }

    public int getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public String getBattingData() {
        return battingData;
    }

    public void setBattingData(String battingData) {
        this.battingData = battingData;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getStatisData() {
        return statisData;
    }

    public void setStatisData(String statisData) {
        this.statisData = statisData;
    }

    public String getSubSportList() {
        return subSportList;
    }

    public void setSubSportList(String subSportList) {
        this.subSportList = subSportList;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(String onTimeData) {
        this.onTimeData = onTimeData;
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

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    /**
     * True after any constructor with detail arguments, false after the no-arg or three-argument
     * one, unless a caller overrides it with setHaveParams.
     */
    public boolean isHaveParams() {
        return haveParams;
    }

    public void setHaveParams(boolean haveParams) {
        this.haveParams = haveParams;
    }

    /**
     * The field is named isUpToService, so the accessor pair is isUpToService and setUpToService.
     * The cursor reads it through this getter.
     */
    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    /**
     * Strings such as mac and heartPercentage are shown in quotes, while subSportList,
     * distributionSpeeds and battingData are not; a null shows as null. The output leaves out id,
     * TAG, equipmentName, tgcData, partitionList, mapType, onTimeData, distanceCorrect, sections,
     * locations, activeDuration and isUpToService.
     */
    @Override
    public String toString() {
        return "BandSportModel{" +
                "mac='" + mac + '\'' +
                ", type=" + type +
                ", timestamp=" + timestamp +
                ", exerciseTimeSecond=" + exerciseTimeSecond +
                ", step=" + step +
                ", kcal=" + kcal +
                ", distance=" + distance +
                ", maxHeartRate=" + maxHeartRate +
                ", minHeartRate=" + minHeartRate +
                ", avgHeartRate=" + avgHeartRate +
                ", times=" + times +
                ", avgStepDistance=" + avgStepDistance +
                ", avgStepFrequency=" + avgStepFrequency +
                ", accumulatedClimb=" + accumulatedClimb +
                ", accumulatedDecrease=" + accumulatedDecrease +
                ", maxOxygenUptake=" + maxOxygenUptake +
                ", recoveryDuration=" + recoveryDuration +
                ", heartPercentage='" + heartPercentage + '\'' +
                ", heartPercentageType=" + heartPercentageType +
                ", avgDistributionSpeed='" + avgDistributionSpeed + '\'' +
                ", avgSpeed=" + avgSpeed +
                ", mainStroke=" + mainStroke +
                ", maxTimes=" + maxTimes +
                ", stopTimes=" + stopTimes +
                ", avgSwolf=" + avgSwolf +
                ", avgStrokeFrequency=" + avgStrokeFrequency +
                ", poolLength=" + poolLength +
                ", trainingLoad=" + trainingLoad +
                ", divingTime=" + divingTime +
                ", divingTimeMax=" + divingTimeMax +
                ", surfaceTime=" + surfaceTime +
                ", subSport=" + subSport +
                ", subSportList=" + subSportList +
                ", distributionSpeeds=" + distributionSpeeds +
                ", battingData=" + battingData +
                ", courseId=" + courseId +
                ", haveParams=" + haveParams +
                ", statisData='" + statisData + '\'' +
                '}';
    }

    /**
     * Holds one entry with a movement type, a long createTime and an int changeTime. It has no
     * entity annotation, and the outer record keeps sub-sports only as the subSportList string.
     */
    public static class SubSportModel{

        private int movementType;
        private long createTime;
        private int changeTime;

        /**
         * There is no no-arg constructor, so every instance must be built with all three values.
         */
        public SubSportModel(int movementType, long createTime, int changeTime) {
            this.movementType = movementType;
            this.createTime = createTime;
            this.changeTime = changeTime;
        }

        public int getMovementType() {
            return movementType;
        }

        public void setMovementType(int movementType) {
            this.movementType = movementType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(int changeTime) {
            this.changeTime = changeTime;
        }
    }

    /**
     * These accessors for equipmentName, tgcData and partitionList come after the nested class but
     * work like the rest. The cursor writes their fields in its fourth string batch.
     */
    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getTgcData() {
        return tgcData;
    }

    public void setTgcData(String tgcData) {
        this.tgcData = tgcData;
    }

    public String getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(String partitionList) {
        this.partitionList = partitionList;
    }
}
