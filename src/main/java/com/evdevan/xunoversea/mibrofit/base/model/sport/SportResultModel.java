/*
 * Carries the result of one sport session: chart series as lists of X/Y points, summary menu items
 * keyed by type strings, range maps, per-point samples and optional nested sub-sport results of
 * this same class. The MENU_ constants are the type keys that getMenuValue matches against
 * MenuBean.type. getStatisticsModel first looks for a ready statistics entry by key and otherwise
 * builds one from those menu values. Every value read through these helpers passes through
 * MenuBean.getValue, which strips the fraction from whole numbers. Java serialization of a whole
 * result needs every field value to be serializable, including SportStatisticsModel entries and
 * battingData.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SportResultModel implements Serializable {

    /**
     * Each key is compared with MenuBean.type by exact, case-sensitive String.equals, so it must
     * match the stored type text character for character. All values here are distinct; two
     * constants with the same value would both resolve to the first matching entry.
     */
    public static final String MENU_DIVING_TIME = "divingTime";//潜泳时长
    public static final String MENU_DIVING_TIME_MAX = "divingTimeMax";//(最长)潜泳时长
    public static final String MENU_DEPTH_AVG = "depthAvg";//平均深度
    public static final String MENU_SURFACE_TIME = "surfaceTime";//水面时长
    public static final String MENU_TRAINING_LOAD = "trainingLoad";//训练负荷
    public static final String MENU_AVG_SWOLF = "avgSwolf";//平均SWOLF
    public static final String MENU_AVGSPEED = "avgSpeed";//平均速度
    public static final String MENU_CONSUMEKCAL = "consumeKcal";//消耗
    public static final String MENU_SPEED_DOWN = "speedDown";
    public static final String MENU_MAIN_STROKE = "mainStroke";//主划水趟数
    public static final String MENU_ACCUMULATED_DECREASE = "accumulatedDecrease";
    public static final String MENU_ACCUMULATED_CLIMB = "accumulatedClimb";//累计下降、上升海拔
    public static final String MENU_DISTANCE = "distance";//距离
    public static final String MENU_TIMES = "times";
    public static final String MENU_AVGDISTRIBUTIONSPEED = "avgDistributionSpeed";//平均分配速度，
    public static final String MENU_AVGHEARTRATE = "avgHeartRate";//平均心率
    public static final String MENU_AVGSTEPFREQUENCY = "avgStepFrequency";//平均步频
    public static final String MENU_AVGSTEPDISTANCE = "avgStepDistance";//平均步幅
    public static final String MENU_MOTIONDURATION = "motionDuration";//持续时间
    public static final String MENU_STEPCOUNT = "stepCount";//步数
    public static final String MENU_POOL_LENGTH = "poolLength";//泳池长度
    public static final String MENU_ACTIVE_DURATION = "activeDuration";//有效时长
    public static final String MENU_MAX_TIMES = "maxTimes";//最大次数
    public static final String MENU_STOP_TIMES = "stopTimes";//停次数
    /**
     * The value "avgStrokeFrequency" is what matches, not the constant name; getStatisticsModel
     * also reads it as the fallback for the "freq" key.
     */
    public static final String MENU_STROKE_FREQUENCY = "avgStrokeFrequency";//平均划水频率

    public static final String MENU_BOLL_BANDEJA = "bollBandeja";//截击
    public static final String MENU_BOLL_VIBORA = "bollVibora";//打蛇网球
    public static final String MENU_BOLL_SERVE = "bollServe";//发球
    public static final String MENU_BOLL_FORE_ALL = "bollForeAll";//正手
    public static final String MENU_BOLL_BACK_ALL = "bollBackAll";//反手
    public static final String MENU_BOLL_KICK_SMASH = "bollKickSmash";//挑高球/杀球

    /**
     * Numeric series use ChartBean; only sectionList uses ChartStringBean, keeping both axes as
     * text.
     */
    private List<ChartBean> locationList;//轨迹点图表数据
    private List<ChartBean> distributionSpeedList;//每公里平均速度
    private List<SportResultModel.ChartStringBean> sectionList;//北京时间小时
    private List<SportResultModel.ChartBean> stepFrequencyList;//时间步频
    private List<SportResultModel.ChartBean> altitudeList;//时间高程
    private List<SportResultModel.ChartBean> heartRateList;//时间心率
    private List<SportResultModel.ChartBean> stepDistanceList;//时间步幅
    private List<SportResultModel.ChartBean> onTimeSpeedList;//时间配速
    /**
     * Keys and values are both strings and nothing in this class parses them, so any numeric
     * conversion and its failures are the reader's concern.
     */
    private Map<String, String> heartPercentage;//心率范围
    private int heartPercentageType;//心率范围类型
    private Map<String, String> speedPercentage;//速度范围
    private List<SportStatisticsModel> statisData;//个人概括

    /**
     * Read through getMenuValue, which matches by type, so list order only matters when two
     * entries share a type and the first one wins.
     */
    private List<MenuBean> manuList;//菜单栏数据，格式不统一
    private List<OnTimeDataBean> onTimeData;

    private int movementType;//运动类型
    private String mapType;//地图坐标系类型

    private long createTime;//开始时间
    private float distance;//距离

    private int activeDuration;//有效时长
    private SportBattingDataModel battingData;//拍打数据


    private String nickName;//用户信息
    private String avatar;//用户信息

    private int courseId;//课程id
    /**
     * The flag and subSportList are set independently, so neither implies the other, and the
     * nesting can go to any depth.
     */
    private boolean subSport;//是否是子目录
    private List<SportResultModel> subSportList;//子目录列表
    private long changeTime;//转身时间

    private String equipmentName;

    private int trainingLoad;//训练负荷
    private int recoveryDuration;//恢复时间
    private int maxOxygenUptake;//最大有氧摄氧量
    private int divingTimeMax;//最长潜泳时长
    private int divingTime;//累计潜泳时长
    private int surfaceTime;//累计水面时间

    public boolean isSubSport() {
        return subSport;
    }

    public void setSubSport(boolean subSport) {
        this.subSport = subSport;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public int getTrainingLoad() {
        return trainingLoad;
    }

    public void setTrainingLoad(int trainingLoad) {
        this.trainingLoad = trainingLoad;
    }

    public int getRecoveryDuration() {
        return recoveryDuration;
    }

    public void setRecoveryDuration(int recoveryDuration) {
        this.recoveryDuration = recoveryDuration;
    }

    public int getMaxOxygenUptake() {
        return maxOxygenUptake;
    }

    public void setMaxOxygenUptake(int maxOxygenUptake) {
        this.maxOxygenUptake = maxOxygenUptake;
    }

    public int getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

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

    public List<OnTimeDataBean> getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(List<OnTimeDataBean> onTimeData) {
        this.onTimeData = onTimeData;
    }

    public List<ChartBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<ChartBean> locationList) {
        this.locationList = locationList;
    }

    public List<MenuBean> getManuList() {
        return manuList;
    }

    public void setManuList(List<MenuBean> manuList) {
        this.manuList = manuList;
    }

    public List<SportStatisticsModel> getStatisData() {
        return statisData;
    }

    public void setStatisData(List<SportStatisticsModel> statisData) {
        this.statisData = statisData;
    }

    public List<ChartBean> getDistributionSpeedList() {
        return distributionSpeedList;
    }

    public void setDistributionSpeedList(List<ChartBean> distributionSpeedList) {
        this.distributionSpeedList = distributionSpeedList;
    }

    public List<ChartStringBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<ChartStringBean> sectionList) {
        this.sectionList = sectionList;
    }

    public List<ChartBean> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public void setStepFrequencyList(List<ChartBean> stepFrequencyList) {
        this.stepFrequencyList = stepFrequencyList;
    }

    public List<ChartBean> getAltitudeList() {
        return altitudeList;
    }

    public void setAltitudeList(List<ChartBean> altitudeList) {
        this.altitudeList = altitudeList;
    }

    public List<ChartBean> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<ChartBean> heartRateList) {
        this.heartRateList = heartRateList;
    }

    public Map<String, String> getHeartPercentage() {
        return heartPercentage;
    }

    public void setHeartPercentage(Map<String, String> heartPercentage) {
        this.heartPercentage = heartPercentage;
    }

    public int getHeartPercentageType() {
        return heartPercentageType;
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

    public List<ChartBean> getOnTimeSpeedList() {
        return onTimeSpeedList;
    }

    public void setOnTimeSpeedList(List<ChartBean> onTimeSpeedList) {
        this.onTimeSpeedList = onTimeSpeedList;
    }

    public List<ChartBean> getStepDistanceList() {
        return stepDistanceList;
    }

    public void setStepDistanceList(List<ChartBean> stepDistanceList) {
        this.stepDistanceList = stepDistanceList;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public List<SportResultModel> getSubSportList() {
        return subSportList;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setSubSportList(List<SportResultModel> subSportList) {
        this.subSportList = subSportList;
    }

    /**
     * Linear scan that returns the first entry whose type equals the key, passed through its
     * getValue. A null list, a null key or no match all give "0", so a missing item cannot be told
     * from a real zero. Every entry scanned before the match needs a non-null type, and the
     * matched entry's value must parse as a double, or the call throws. Example: entries
     * [avgHeartRate="142.0"] with key avgHeartRate return "142".
     */
    public static String getMenuValue(String type, List<SportResultModel.MenuBean> list) {
        if (list == null) return "0";
        for (SportResultModel.MenuBean menuModel : list) {
            if (menuModel.getType().equals(type)) {
                return menuModel.getValue();
            }
        }
        return "0";
    }


    /**
     * A match in data is returned as that same instance, so edits to it show up in the list. Only
     * when data is null or has no entry of that type is a fresh model built, with its average
     * taken from the menu list. The fresh model is not added to data, so each miss builds a new
     * object, and unknown keys still get one, with average "0".
     */
    public static SportStatisticsModel getStatisticsModel(String key,
                                                          List<SportStatisticsModel> data,
                                                          List<SportResultModel.MenuBean> menuList) {
        if (data != null) {
            for (SportStatisticsModel m : data) {
                if (m.getType().equals(key)) {
                    return m;
                }
            }
        }

        SportStatisticsModel model = new SportStatisticsModel(key);
        // A String switch calls key.hashCode, so a null key throws NullPointerException here even
        // though the loop above passes it by, since equals(null) is false.
        switch (key) {
            // Each known key reads one menu item; a missing item yields "0", so the average set
            // here is never null.
            case "hr":
                model.setAvg(getMenuValue(MENU_AVGHEARTRATE, menuList));
                break;
            case "stride":
                model.setAvg(getMenuValue(MENU_AVGSTEPDISTANCE, menuList));
                break;
            case "pace":
                model.setAvg(getMenuValue(MENU_AVGDISTRIBUTIONSPEED, menuList));
                break;
            case "freq":
                // 步频为空或为0时改用划水频率
                String avgStepFrequency = getMenuValue(MENU_AVGSTEPFREQUENCY, menuList);
                // Example: with no avgStepFrequency entry the value is "0", parses to 0 and is
                // replaced by avgStrokeFrequency, say "28"; if that is missing too, the result
                // stays "0". A stored "0.00" is turned into "0" by getValue first, so it also
                // triggers the fallback. Float.parseFloat does not throw here, because
                // getMenuValue only returns text that already parsed as a double.
                if (TextUtils.isEmpty(avgStepFrequency) || Float.parseFloat(avgStepFrequency) == 0) {
                    avgStepFrequency = getMenuValue(MENU_STROKE_FREQUENCY, menuList);
                }
                model.setAvg(avgStepFrequency);
                break;
            case "swolf":
                model.setAvg(getMenuValue(MENU_AVG_SWOLF, menuList));
                break;
            default:
                model.setAvg("0");
        }
        return model;
    }


    /**
     * chart 有的两列都是string
     */
    public static class ChartStringBean implements Serializable {
        /**
         * Both axes are kept as given text and there are no numeric accessors, so parsing is left
         * to the caller.
         */
        private String X;
        private String Y;

        public String getX() {
            return X;
        }

        public void setX(String x) {
            X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            Y = y;
        }

    }

    /**
     * Numeric point stored as doubles; the int and float views are computed on each call and never
     * change the stored values.
     */
    public static class ChartBean implements Serializable {
        private double X;
        private double Y;

        public double getX() {
            return X;
        }

        public void setX(double x) {
            X = x;
        }

        public double getY() {
            return Y;
        }

        public void setY(double y) {
            Y = y;
        }

        /**
         * The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3. Values beyond the int
         * range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
         */
        public int getIntX() {
            return (int) X;
        }

        public int getIntY() {
            return (int) Y;
        }

        /**
         * Narrowing keeps about seven significant digits, so 113.123456789 comes back near
         * 113.12346; getX and getY keep full precision.
         */
        public float getFloatX() {
            return (float) X;
        }

        public float getFloatY() {
            return (float) Y;
        }
    }

    public static class MenuBean implements Serializable {
        private String type;
        private String value;
        private int weight;

        /**
         * Leaves type and value null, so getValue throws until setValue supplies numeric text.
         */
        public MenuBean() {
        }

        public MenuBean(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Parses on every call and returns the integer form only when the number is whole. "12.0"
         * gives "12" and "-4.00" gives "-4", while "2.5" and "2.50" come back exactly as stored. A
         * whole value past the int range, such as "1e10", casts to Integer.MAX_VALUE, fails the
         * equality and is returned unchanged. Null or non-numeric text throws NullPointerException
         * or NumberFormatException, which reaches callers of getMenuValue.
         */
        public String getValue() {
            // 整数值去掉小数部分
            double v = Double.parseDouble(value);
            int intValue = (int) v;
            if (v == intValue) {
                return String.valueOf(intValue);
            }
            return String.valueOf(value);
        }

        /**
         * Nothing is checked here; bad text only fails later, when getValue parses it.
         */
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
     * Holder with public fields and no getters, set only through this constructor or by direct
     * field writes; there is no no-arg constructor.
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
     * A richer sample than MovementModel.OnTimeDataBean: second is a long here, and altitude,
     * speed, stride, swim and colour fields are added. Every metric stays zero until it is set.
     */
    public static class OnTimeDataBean implements Serializable {
        private long second;
        private double lat;
        private double lon;
        private double altitude;//height
        private int heartRate;//heart rate心率
        private double speed;//配速
        private int stepFrequency;
        private double stepDistance;//步长
        private double amplitude;//振幅
        private int swolf;
        private int timeTouch;//避水时间
        private float curDistance;//当前距离
        private int ratioStride;//划水频率

        private int color;//配速颜色
        /**
         * Neither constructor assigns it, so it stays 0 unless setId is called, and keeping it
         * equal to the sample's index in onTimeData is left to whoever builds the list.
         */
        private int id;//位置索引，与onTimeData 保持一致

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public OnTimeDataBean() {
        }

        /**
         * Sets only position and running distance; second, id and every other metric stay 0, so
         * points built this way carry no timing.
         */
        public OnTimeDataBean(double lat, double lon, float curDistance) {
            this.lat = lat;
            this.lon = lon;
            this.curDistance = curDistance;
        }

        public long getSecond() {
            return second;
        }

        public void setSecond(long second) {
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

        public double getAltitude() {
            return altitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getStepFrequency() {
            return stepFrequency;
        }

        public void setStepFrequency(int stepFrequency) {
            this.stepFrequency = stepFrequency;
        }

        public double getStepDistance() {
            return stepDistance;
        }

        public void setStepDistance(double stepDistance) {
            this.stepDistance = stepDistance;
        }

        public int getSwolf() {
            return swolf;
        }

        public void setSwolf(int swolf) {
            this.swolf = swolf;
        }

        public int getTimeTouch() {
            return timeTouch;
        }

        public void setTimeTouch(int timeTouch) {
            this.timeTouch = timeTouch;
        }

        public double getAmplitude() {
            return amplitude;
        }

        public void setAmplitude(double amplitude) {
            this.amplitude = amplitude;
        }

        public int getRatioStride() {
            return ratioStride;
        }

        public void setRatioStride(int ratioStride) {
            this.ratioStride = ratioStride;
        }

        public float getCurDistance() {
            return curDistance;
        }

        public void setCurDistance(float curDistance) {
            this.curDistance = curDistance;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
