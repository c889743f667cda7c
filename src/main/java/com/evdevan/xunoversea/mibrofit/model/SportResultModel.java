/*
 * Carries the result of one workout for display: headline metrics as a list of type/value menu
 * entries, chart series as X/Y point lists, per-second track samples, zone percentage maps and
 * summary fields. The MENU_ constants are the type keys that menu entries are matched against.
 * getMenuValue scans a menu list for one key. getStatisticsModel returns the statistics entry for
 * a type, preferring one already in the given statistics list; otherwise it builds one whose
 * average comes from the menu list through getMenuValue. The class and its nested bean types
 * implement Serializable.
 */
package com.evdevan.xunoversea.mibrofit.model;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SportResultModel implements Serializable {

    /**
     * getMenuValue compares each constant with MenuBean.type using exact, case-sensitive
     * String.equals, so a key must match the stored type string character for character.
     */
    public static final String MENU_TIMES = "times";                            //计次
    public static final String MENU_POOL_LENGTH = "poolLength";                      //池长
    public static final String MENU_AVG_SWOLF = "avgSwolf";                        //平均SWOLF
    public static final String MENU_MAX_TIMES = "maxTimes";                        //最多划水次数
    public static final String MENU_STOP_TIMES = "stopTimes";                       //休息次数
    public static final String MENU_CONSUMEKCAL = "consumeKcal";                     //卡路里
    public static final String MENU_STROKE_FREQUENCY = "avgStrokeFrequency";        //划水频率
    public static final String MENU_MOTIONDURATION = "motionDuration";               //总时长
    public static final String MENU_DISTANCE = "distance";                        //距离
    public static final String MENU_AVGSTEPFREQUENCY = "avgStepFrequency";          //平均步频
    public static final String MENU_STEPCOUNT = "stepCount";                        //总步数
    public static final String MENU_AVGSTEPDISTANCE = "avgStepDistance";         //平均步幅
    public static final String MENU_AVGHEARTRATE = "avgHeartRate";               //平均心率
    public static final String MENU_AVGDISTRIBUTIONSPEED = "avgDistributionSpeed";      //平均配速
    public static final String MENU_ACCUMULATED_DECREASE = "accumulatedDecrease";       // 累计下降
    public static final String MENU_AVGSPEED = "avgSpeed";                   //平均速度
    public static final String MENU_ACCUMULATED_CLIMB = "accumulatedClimb";            //累计爬升
    public static final String MENU_ALTITUDE = "altitude";

    public static final String MENU_MAIN_STROKE = "mainStroke"; // 主要泳姿

    private int movementType;
    private int maxOxygenUptake;
    private String nickName; // 用户昵称
    private long createTime; // 运动开始时间戳
    private int recoveryDuration; // 恢复时长
    private float distance; // 距离
    private float distanceCorrect;
    private String avatar; // 头像
    private String mapType; // 地图坐标系
    private String equipmentName;// 智能设备名称

    private List<SportStatisticsModel> statisData;
    private List<OnTimeDataBean> onTimeData; // 坐标点相关数据
    private List<ChartBean> locationList; // 运动轨迹数据列表
    private List<MenuBean> manuList; // 上方数据列表
    private List<ChartBean> onTimeSpeedList; // 实时配速数据列表
    private List<ChartBean> stepFrequencyList;//节律 摆臂次数
    private List<ChartBean> altitudeList; // 海拔曲线数据列表
    private List<ChartBean> heartRateList; // 预估心率曲线数据列表
    private List<ChartBean> stepDistanceList; //步幅曲线数据

    private Map<String, String> heartPercentage; // 心率范围占比数据: key 区间类型， value 值
    private int heartPercentageType; // 当前心率区间类型
    private Map<String, String> speedPercentage; // 配速范围占比数据: key 区间类型， value 值

    //分布统计
    private List<ChartBean> distributionSpeedList;//实时速度/配速分布
    private List<ChartStringBean> sectionList;//分段统计
    /**
     * Boxed so that null can mean no data, unlike the primitive fields, which default to 0. The
     * class has getters for this pair but no setters.
     */
    private Float fastest; // 最快配速，无数据时为null
    private Float slowest; // 最慢配速，无数据时为null

    public Float getFastest() {
        return fastest;
    }

    public Float getSlowest() {
        return slowest;
    }

    public List<OnTimeDataBean> getOnTimeData() {
        return onTimeData;
    }

    public void setOnTimeData(List<OnTimeDataBean> onTimeData) {
        this.onTimeData = onTimeData;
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

    public float getDistanceCorrect() {
        return distanceCorrect;
    }

    public void setDistanceCorrect(float distanceCorrect) {
        this.distanceCorrect = distanceCorrect;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    /**
     * 根据Key，取得对应的Value
     */
    public static String getMenuValue(String menuKey, List<MenuBean> manuList) {
        // Returns "0" both for a null list and for a key with no entry, so callers cannot tell a
        // missing metric from a real zero. The scan stops at the first entry whose type equals the
        // key, so with duplicate types the earlier entry wins. Each entry's type must be non-null,
        // because equals is called on it.
        if (manuList == null) return "0";
        for (MenuBean bean : manuList) {
            if (bean.getType().equals(menuKey)) {
                // The value goes through MenuBean.getValue, which parses it as a double. A
                // non-numeric value throws NumberFormatException and a null value throws
                // NullPointerException, and either one propagates out of this method.
                return bean.getValue();
            }
        }
        return "0";
    }

    /**
     * 根据type，返回详情信息
     */
    public static SportStatisticsModel getStatisticsModel(String type, List<SportStatisticsModel> sportStatisticsModels, List<MenuBean> manuList) {
        // A list entry whose type matches is returned as is, even if the menu list holds a
        // different average. A null list skips straight to building a fallback.
        if (sportStatisticsModels != null) {
            for (SportStatisticsModel sportStatisticsModel : sportStatisticsModels) {
                if (sportStatisticsModel.getType().equals(type)) {
                    return sportStatisticsModel;
                }
            }
        }
        // Fallback path: a new model for the requested type, with its average copied from the menu
        // list, or "0" when the menu lacks the key.
        SportStatisticsModel sportStatisticsModel = new SportStatisticsModel(type);

        // Switching on a null type throws NullPointerException. Cases are matched with String
        // equals, so the labels must match exactly.
        switch (type) {
            case "stride": // 步幅
                sportStatisticsModel.setAvg(getMenuValue(MENU_AVGSTEPDISTANCE, manuList));
                break;
            case "freq": // 步频
                String freq = getMenuValue(MENU_AVGSTEPFREQUENCY, manuList);
                //步频为空、为0，就改用平均划水频率
                if (TextUtils.isEmpty(freq) || Float.parseFloat(freq) == 0) {
                    freq = getMenuValue(MENU_STROKE_FREQUENCY, manuList);
                }
                sportStatisticsModel.setAvg(freq);
                break;
            case "pace": // 配速
                sportStatisticsModel.setAvg(getMenuValue(MENU_AVGDISTRIBUTIONSPEED, manuList));
                break;
            case "hr": // 心率
                sportStatisticsModel.setAvg(getMenuValue(MENU_AVGHEARTRATE, manuList));
                break;
            case "swolf": // 划臂效率
                sportStatisticsModel.setAvg(getMenuValue(MENU_AVG_SWOLF, manuList));
                break;
            // Any type other than the five listed, including an unknown one, gets the average "0"
            // rather than an error.
            default:
                sportStatisticsModel.setAvg("0");
        }

        return sportStatisticsModel;
    }

    /**
     * One headline metric: type is the key matched against the MENU_ constants, value is a numeric
     * string, and weight is carried along but not read anywhere in this class.
     */
    public static class MenuBean implements Serializable {
        private String type;
        private String value;
        private int weight;// 权重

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

        public String getValue() {
            // The stored value must parse as a double, or this getter throws, and so does every
            // getMenuValue call that reaches this entry.
            double valueD = Double.parseDouble(value);
            int valueI = (int) valueD;
            // Whole numbers lose their fraction part: "12.0" and "12" both give "12", while "12.5"
            // is returned as stored. A value outside int range, such as "3000000000", casts to
            // Integer.MAX_VALUE, compares unequal, and is also returned as stored.
            if (valueD == valueI) {
                return String.valueOf(valueI);
            } else {
                return String.valueOf(value);
            }
        }

        /**
         * Stores the string unchecked; parsing happens only when getValue reads it.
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
     * One chart point held as doubles. The int and float views are casts made on each call, not
     * stored copies.
     */
    public static class ChartBean implements Serializable { // 曲线数据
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
         * The narrowing cast truncates toward zero: 3.9 gives 3 and -2.7 gives -2. Values beyond
         * int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE, and NaN gives 0.
         */
        public int getIntX() {
            return (int) X;
        }

        public int getIntY() {
            return (int) Y;
        }

        /**
         * Narrowing to float rounds to the nearest float, so a double with more than about seven
         * significant digits loses precision.
         */
        public float getFloatX() {
            return (float) X;
        }

        public float getFloatY() {
            return (float) Y;
        }
    }

    /**
     * Same pair shape as ChartBean, but with string coordinates and no numeric conversions.
     */
    public static class ChartStringBean implements Serializable { // 曲线数据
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
     * Public mutable fields, set once by the constructor, with no accessors or validation.
     */
    public static class PercentBean implements Serializable {// 环形图
        public int drawId;
        public String title;
        public String value;

        public PercentBean(int drawId, String title, String value) {
            this.drawId = drawId;
            this.title = title;
            this.value = value;
        }
    }

    public static class OnTimeDataBean implements Serializable { // 坐标点相关数据
        private int id; // 主键
        private long second; // 秒时间戳
        private double lat;// 纬度
        private double lon; // 经度
        private double altitude; //海拔
        private int heartRate;// 心率
        private double speed; // 秒速度
        private int stepFrequency; // 秒挥臂次数
        private double stepDistance; // 秒游泳距离
        private int swolf; //每100米 划臂次数和时间

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }

}
