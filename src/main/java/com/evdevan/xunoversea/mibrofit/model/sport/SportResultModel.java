/*
 * Holds the results of one finished sport session as a serializable object: session summary
 * fields, per-metric statistics, a list of type/value menu entries, chart series, segment samples
 * and nested sub-sessions for multi-item workouts. Two static helpers read values by type key.
 * getStatisticsModel first searches a statistics list and, when nothing matches, builds a new
 * entry whose average comes from a menu list through getMenuValue, keyed by the MENU_ constants.
 * MenuBean.getValue parses its stored string, so a whole number loses its decimal part. Getters
 * and setters store and hand back the same list and map references, with no copying.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every nested bean class also implements Serializable, which Java serialization of this model
 * needs for the objects held in its lists.
 */
public class SportResultModel implements Serializable {

    //user
    private String avatar;
    private String nickName;
    //equipment
    private String equipmentName;
    private long createTime;
    private long changeTime;
    private float distance;

    /**
     * Same element type that getStatisticsModel searches by type before it falls back to menu
     * values.
     */
    private List<SportStatisticsModel> statisData;

    private String mapType;//地图类型

    private int movementType;//运动类型

    /**
     * Type/value entries; getMenuValue and getStatisticsModel look up lists of this kind using the
     * MENU_ keys below.
     */
    private List<MenuBean> manuList;

    /**
     * Set alongside subSportList; this class never reads the flag itself.
     */
    private boolean subSport;
    /**
     * Each child is a full SportResultModel, so it can carry its own charts and its own
     * sub-sessions; this class sets no limit on the nesting depth.
     */
    private List<SportResultModel> subSportList;//多项目 子项目数据

    private int maxOxygenUptake;//最大摄氧量

    private int recoveryDuration;//恢复持续时间

    private int trainingLoad;//训练负荷

    private int divingTime;//潜水总时间
    private int surfaceTime;//水面时间
    private int divingTimeMax;//最长潜水时间

    //图表数据
    private Map<String, String> heartPercentage;//心率分区
    private int heartPercentageType; //心率分区类型
    private Map<String, String> speedPercentage;//配速分区
    private List<OnTimeDataBean> onTimeData;//分段数据
    private List<ChartStringBean> sectionList; //分段图表数据
    private List<ChartBean> locationList;//路线数据
    private List<ChartBean> stepFrequencyList;//步频数据
    private List<ChartBean> distributionSpeedList;//每km配速数据
    private List<ChartBean> stepDistanceList;//步幅数据
    private List<ChartBean> heartRateList;//心率数据
    private List<ChartBean> onTimeSpeedList;//分时速度数据
    private List<ChartBean> altitudeList;//海拔数据

    /**
     * Keys compared with MenuBean.getType in getMenuValue; getStatisticsModel uses only five of
     * them as fallback sources.
     */
    public static final String MENU_DISTANCE = "distance";
    public static final String MENU_MOTIONDURATION = "motionDuration";
    public static final String MENU_CONSUMEKCAL = "consumeKcal";
    public static final String MENU_POOL_LENGTH = "poolLength";
    public static final String MENU_AVGHEARTRATE = "avgHeartRate";
    public static final String MENU_MAX_TIMES = "maxTimes";
    public static final String MENU_TIMES = "times";
    public static final String MENU_STOP_TIMES = "stopTimes";
    public static final String MENU_STROKE_FREQUENCY = "avgStrokeFrequency";
    public static final String MENU_ACCUMULATED_CLIMB = "accumulatedClimb";
    public static final String MENU_ACCUMULATED_DECREASE = "accumulatedDecrease";
    public static final String MENU_SPEED_DOWN = "speedDown";
    public static final String MENU_DIVING_TIME = "divingTime";
    public static final String MENU_DEPTH_AVG = "depthAvg";
    public static final String MENU_SURFACE_TIME = "surfaceTime";
    public static final String MENU_DIVING_TIME_MAX = "divingTimeMax";
    public static final String MENU_AVGSPEED = "avgSpeed";
    public static final String MENU_AVG_SWOLF = "avgSwolf";
    public static final String MENU_MAIN_STROKE = "mainStroke";
    public static final String MENU_AVGSTEPFREQUENCY = "avgStepFrequency";
    public static final String MENU_TRAINING_LOAD = "trainingLoad";
    public static final String MENU_AVGSTEPDISTANCE = "avgStepDistance";
    public static final String MENU_AVGDISTRIBUTIONSPEED = "avgDistributionSpeed";
    public static final String MENU_STEPCOUNT = "stepCount";

    //根据类型拿对应数据
    public static String getMenuValue(String type, List<MenuBean> menuBeans) {
        String value = "0";
        if (menuBeans == null) {
            return value;
        }
        for (MenuBean bean : menuBeans) {
            if (bean.getType().equals(type)) {
                return bean.getValue();
            }
        }
        return value;
    }

    //根据数据类型拿对应聚合数据
    public static SportStatisticsModel getStatisticsModel(String type, List<SportStatisticsModel> statisticsModels, List<MenuBean> menuBeans) {
        if (statisticsModels != null) {
            for (SportStatisticsModel m : statisticsModels) {
                if (m.getType().equals(type)) {
                    return m;
                }
            }
        }
        SportStatisticsModel statisticsModel = new SportStatisticsModel(type);
        String value;
        switch (type) {
            case "pace":
                statisticsModel.setAvg(getMenuValue(MENU_AVGDISTRIBUTIONSPEED, menuBeans));
                break;
            case "hr":
                statisticsModel.setAvg(getMenuValue(MENU_AVGHEARTRATE, menuBeans));
                break;
            case "freq":
                value = getMenuValue(MENU_AVGSTEPFREQUENCY, menuBeans);
                // Step frequency wins unless it is zero, in which case stroke frequency is used. A
                // missing avgStepFrequency entry also reaches this branch, because getMenuValue
                // returns "0"; for example step "0" and stroke "28" give avg "28".
                if (TextUtils.isEmpty(value) || Float.parseFloat(value) == 0f) {
                    value = getMenuValue(MENU_STROKE_FREQUENCY, menuBeans);
                }
                statisticsModel.setAvg(value);
                break;
            case "stride":
                statisticsModel.setAvg(getMenuValue(MENU_AVGSTEPDISTANCE, menuBeans));
                break;
            case "swolf":
                statisticsModel.setAvg(getMenuValue(MENU_AVG_SWOLF, menuBeans));
                break;

            // Any key outside the five cases above gets avg "0", even when the menu holds a value
            // for it.
            default:
                //其他类型显示0
                statisticsModel.setAvg("0");
                break;
        }
        return statisticsModel;
    }

    /**
     * A numeric chart point. The int accessors cast and so truncate toward zero (Y 4.9 gives 4,
     * -4.9 gives -4). The float accessors narrow to float, which keeps only about seven
     * significant digits.
     */
    public static class ChartBean implements Serializable {
        private double X;
        private double Y;

        public void setX(double x) {
            X = x;
        }

        public void setY(double y) {
            Y = y;
        }

        public double getX() {
            return X;
        }

        public double getY() {
            return Y;
        }

        public float getFloatX() {
            return (float) X;
        }

        public float getFloatY() {
            return (float) Y;
        }

        public int getIntY() {
            return (int) Y;
        }

        public int getIntX() {
            return (int) X;
        }
    }

    /**
     * Same point shape with text coordinates, passed through with no parsing or conversion.
     */
    public static class ChartStringBean implements Serializable {
        private String X;
        private String Y;

        public void setX(String x) {
            X = x;
        }

        public void setY(String y) {
            Y = y;
        }

        public String getX() {
            return X;
        }

        public String getY() {
            return Y;
        }
    }

    /**
     * A type key with its value stored as text. weight is only stored and returned here; nothing
     * in this class orders or filters by it.
     */
    public static class MenuBean implements Serializable {
        private String type;
        private String value;
        private int weight;

        public MenuBean() {
        }

        public MenuBean(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        /**
         * value must hold a numeric string before this is called, since parseDouble throws on null
         * or non-numeric text. A whole number is reprinted without decimals ("12.0" gives "12").
         * Any other value comes back exactly as stored ("12.50" stays "12.50"), so it is not
         * reformatted. Values outside the int range, such as "3000000000", fail the equality
         * because the cast saturates, and they are returned unchanged.
         */
        public String getValue() {
            double d = Double.parseDouble(value);
            if (d == (int) d) {//整数则删掉小数点
                return String.valueOf((int) d);
            } else {
                return String.valueOf(value);
            }
        }
        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Plain holder with public fields that its constructor sets; no code in this class reads it.
     */
    public static class PercentBean implements Serializable {
        public int drawId;
        public String title;
        public String value;

        public PercentBean(int drawId, String title, String value) {
            this.drawId = drawId;
            this.title = title;
            this.value = value;
        }
    }

    /**
     * One segment or sample record: position, elapsed seconds, speed, heart rate and stride or
     * swim metrics. Fields not passed to a constructor keep the Java default of zero until their
     * setter runs.
     */
    public static class OnTimeDataBean implements Serializable {
        private int id;
        private double lat;
        private double lon;
        private long second;
        private double altitude;
        private double speed;
        private double stepDistance;
        private int heartRate;
        private int stepFrequency;
        private int swolf;
        private int color;
        private float curDistance;
        private double amplitude;
        private int timeTouch;
        private int ratioStride;//划水主导

        /**
         * Leaves every field at zero, so the setters must supply each value that is needed.
         */
        public OnTimeDataBean() {

        }

        public void setRatioStride(int ratioStride) {
            this.ratioStride = ratioStride;
        }

        public int getRatioStride() {
            return ratioStride;
        }

        public void setTimeTouch(int timeTouch) {
            this.timeTouch = timeTouch;
        }

        public int getTimeTouch() {
            return timeTouch;
        }

        /**
         * Builds a route point with only the position and the distance so far; all other metrics
         * stay zero.
         */
        public OnTimeDataBean(double lat, double lon, float curDistance) {
            this.lat = lat;
            this.lon = lon;
            this.curDistance = curDistance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public double getAltitude() {
            return altitude;
        }

        public double getSpeed() {
            return speed;
        }

        public long getSecond() {
            return second;
        }

        public double getStepDistance() {
            return stepDistance;
        }

        public int getStepFrequency() {
            return stepFrequency;
        }

        public void setStepFrequency(int stepFrequency) {
            this.stepFrequency = stepFrequency;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setSecond(long second) {
            this.second = second;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getSwolf() {
            return swolf;
        }

        public void setSwolf(int swolf) {
            this.swolf = swolf;
        }

        public void setStepDistance(double stepDistance) {
            this.stepDistance = stepDistance;
        }

        public void setCurDistance(float curDistance) {
            this.curDistance = curDistance;
        }

        public float getCurDistance() {
            return curDistance;
        }

        public double getAmplitude() {
            return amplitude;
        }

        public void setAmplitude(double amplitude) {
            this.amplitude = amplitude;
        }
    }

    /**
     * Returns the stored reference, so a caller that edits the list changes this model's menu.
     */
    public List<MenuBean> getManuList() {
        return manuList;
    }

    public void setManuList(List<MenuBean> manuList) {
        this.manuList = manuList;
    }

    public List<ChartBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ChartBean> locationList) {
        this.locationList = locationList;
    }


    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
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

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public List<SportStatisticsModel> getStatisData() {
        return statisData;
    }

    public void setStatisData(List<SportStatisticsModel> statisData) {
        this.statisData = statisData;
    }


    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }


    public boolean isSubSport() {
        return subSport;
    }

    public void setSubSport(boolean subSport) {
        this.subSport = subSport;
    }

    /**
     * Null until set; this class never creates an empty list in its place.
     */
    public List<SportResultModel> getSubSportList() {
        return subSportList;
    }

    public void setSubSportList(List<SportResultModel> subSportList) {
        this.subSportList = subSportList;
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

    public int getSurfaceTime() {
        return surfaceTime;
    }

    public void setSurfaceTime(int surfaceTime) {
        this.surfaceTime = surfaceTime;
    }

    public int getDivingTimeMax() {
        return divingTimeMax;
    }

    public void setDivingTimeMax(int divingTimeMax) {
        this.divingTimeMax = divingTimeMax;
    }

    /**
     * Map keys and values are kept as strings exactly as set, and this class does not parse them.
     */
    public Map<String, String> getHeartPercentage() {
        return heartPercentage;
    }

    /**
     * Stored beside heartPercentage; this class never checks it against the map's contents.
     */
    public int getHeartPercentageType() {
        return heartPercentageType;
    }

    public void setHeartPercentage(Map<String, String> heartPercentage) {
        this.heartPercentage = heartPercentage;
    }

    public void setHeartPercentageType(int heartPercentageType) {
        this.heartPercentageType = heartPercentageType;
    }

    public Map<String, String> getSpeedPercentage() {
        return speedPercentage;
    }

    public void setSpeedPercentage(Map<String, String> speedPercentage) {
        this.speedPercentage = speedPercentage;
    }

    /**
     * The same reference passed to setOnTimeData; the order of its entries is whatever the caller
     * supplied.
     */
    public List<OnTimeDataBean> getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(List<OnTimeDataBean> onTimeData) {
        this.onTimeData = onTimeData;
    }

    public List<ChartBean> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public void setStepFrequencyList(List<ChartBean> stepFrequencyList) {
        this.stepFrequencyList = stepFrequencyList;
    }

    public List<ChartBean> getDistributionSpeedList() {
        return distributionSpeedList;
    }

    public void setDistributionSpeedList(List<ChartBean> distributionSpeedList) {
        this.distributionSpeedList = distributionSpeedList;
    }

    public List<ChartBean> getStepDistanceList() {
        return stepDistanceList;
    }

    public void setStepDistanceList(List<ChartBean> stepDistanceList) {
        this.stepDistanceList = stepDistanceList;
    }

    public List<ChartBean> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<ChartBean> heartRateList) {
        this.heartRateList = heartRateList;
    }

    public List<ChartBean> getOnTimeSpeedList() {
        return onTimeSpeedList;
    }

    public void setOnTimeSpeedList(List<ChartBean> onTimeSpeedList) {
        this.onTimeSpeedList = onTimeSpeedList;
    }

    public List<ChartBean> getAltitudeList() {
        return altitudeList;
    }

    public void setAltitudeList(List<ChartBean> altitudeList) {
        this.altitudeList = altitudeList;
    }

    /**
     * Text-coordinate series, unlike the other chart lists, which hold numeric ChartBean points.
     */
    public List<ChartStringBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<ChartStringBean> sectionList) {
        this.sectionList = sectionList;
    }
}
