/*
 * Carries one finished workout's result as a Serializable tree. It holds scalar summary fields, a
 * list of MenuBean type/value pairs keyed by the MENU_* strings, chart series of ChartBean points,
 * per-second OnTimeDataBean samples, badges and nested SportResultModel segments. The two static
 * helpers read that list: getMenuValue returns the value of the first MenuBean whose type matches,
 * or "0", and getStatisticsModel returns a matching SportStatisticsModel or builds a new one whose
 * average comes from getMenuValue. MenuBean.getValue shortens whole numbers, so "12.0" reads back
 * as "12". Apart from those, the types only hold and return values and need no call order.
 */
package com.evdevan.module.sport.detail.model;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.model.sport.PartitionList;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportBattingDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each nested class here also implements Serializable, because serialising this model writes their
 * instances along with it, including every nested segment in subSportList.
 */
public class SportResultModel implements Serializable {

    /**
     * Each constant is a MenuBean type key that getMenuValue compares with equals, so only the
     * exact string text counts and a difference in case gives no match.
     */
    public static final String MENU_DISTANCE = "distance"; //距离
    public static final String MENU_STEPCOUNT = "stepCount"; //步数
    public static final String MENU_SPEED_DOWN = "speedDown"; //下级配速
    public static final String MENU_ACCUMULATED_CLIMB = "accumulatedClimb"; //累计爬升
    public static final String MENU_ACCUMULATED_DECREASE = "accumulatedDecrease"; //累计下降
    public static final String MENU_MOTIONDURATION = "motionDuration"; //持续时间
    public static final String MENU_ACTIVE_DURATION = "activeDuration"; //活动时长
    public static final String MENU_AVGDISTRIBUTIONSPEED = "avgDistributionSpeed"; //平均配速
    public static final String MENU_CONSUMEKCAL = "consumeKcal"; //消耗卡路里
    public static final String MENU_SURFACE_TIME = "surfaceTime"; //水面停留时间
    public static final String MENU_AVG_SWOLF = "avgSwolf"; //平均泳姿SWOLF
    public static final String MENU_STROKE_FREQUENCY = "avgStrokeFrequency"; //划水频率
    public static final String MENU_DIVING_TIME_MAX = "divingTimeMax"; //最长潜水时间
    public static final String MENU_POOL_LENGTH = "poolLength"; //泳池长度
    public static final String MENU_STOP_TIMES = "stopTimes"; //暂停次数
    public static final String MENU_DIVING_TIME = "divingTime"; //潜水时间
    public static final String MENU_AVGSTEPFREQUENCY = "avgStepFrequency"; //平均步频
    public static final String MENU_AVGSTEPDISTANCE = "avgStepDistance"; //平均步幅
    public static final String MENU_AVGHEARTRATE = "avgHeartRate"; //平均心率
    public static final String MENU_DEPTH_AVG = "depthAvg"; //平均深度
    public static final String MENU_AVGSPEED = "avgSpeed"; //平均速度
    public static final String MENU_MAX_TIMES = "maxTimes"; //最多次数
    public static final String MENU_TIMES = "times"; //次数
    public static final String MENU_MAIN_STROKE = "mainStroke"; //主泳姿
    public static final String MENU_TRAINING_LOAD = "trainingLoad"; //训练负荷
    public static final String MENU_PREDICT_VO_MAX = "predictVOMax"; //最大摄氧量
    public static final String MENU_AM_VO_MAX = "amVOMax"; //活动最大摄氧量
    /**
     * The key text is lactateThresholdRate, not the constant's name, so stored MenuBean types must
     * carry that string for a lookup through this constant to find them.
     */
    public static final String MENU_PREDICT_LTR = "lactateThresholdRate"; //乳酸阈心率
    public static final String MENU_BOLL_RATE = "bollRate"; //积分率
    public static final String MENU_BOLL_BACK_ALL = "bollBackAll"; //背旋比例
    public static final String MENU_BOLL_FORE_ALL = "bollForeAll"; //正手比例
    public static final String MENU_BOLL_KICK_SMASH = "bollKickSmash";
    public static final String MENU_BOLL_BANDEJA = "bollBandeja";
    /**
     * Unlike its neighbours, this key has no boll prefix: a lookup with MENU_BOLL_PICK_ALL matches
     * only MenuBeans typed exactly pickAll.
     */
    public static final String MENU_BOLL_PICK_ALL = "pickAll";
    public static final String MENU_BOLL_SERVE = "bollServe";
    public static final String MENU_BOLL_ALL_BATTING = "bollAllBatting"; //全场总击球

    private String syncId;
    private long createTime; //创建时间
    private int movementType; //运动类型
    private String mapType; //地图类型
    private float distance;//距离
    private String equipmentName; //手环型号
    private int divingTime; //潜水时间
    private int divingTimeMax; //最长潜水时间
    private int surfaceTime; //水面停留时间
    private int recoveryDuration; //建议恢复时间
    private int trainingLoad; //训练负荷
    private int maxOxygenUptake; //最大有氧摄氧量
    private float aerobicEffect; //有氧效果
    private float anaerobicEffect; //无氧效果
    private int trainingStatus; //训练状态
    private int showMeanLine; //是否显示心率折线均值线
    private int ephemerisStatus; //星历状态
    private String trainingName;
    private int ltHr; //乳酸阈心率
    private String ltPace; //乳酸阈配速
    private int preHr; //预估最大心率
    private int maxHr; //最大心率
    private int courseId;
    private long changeTime;
    private int hrRateQuality; //平均心率质量
    private float vo2max; //最大摄氧量
    private String nickName; //昵称
    private String avatar; //头像
    private String tgcData ; //心率数据计算的线程
    private int heartPercentageType; //心率百分比显示界面的等级类型 1: 7档  2: 5档
    private boolean subSport; //是否存在分段活动 true 存在
    private int activeDuration; //活动时长
    /**
     * Source for getMenuValue and for the averages getStatisticsModel builds; when it is null
     * those lookups yield "0" instead of failing.
     */
    private List<MenuBean> manuList; //数据列表
    /**
     * Searched by type in getStatisticsModel before any model is built from manuList, so an entry
     * stored here wins over the menu values.
     */
    private List<SportStatisticsModel> statisData; //统计数据
    private List<PartitionList> partitionList; //分区
    private List<ChartStringBean> sectionList;
    private SportBattingDataModel battingData;
    private List<ChartBean> locationList; //本次运动坐标列表
    private List<ChartBean> onTimeSpeedList; //每个五边形的平均速度
    private List<ChartBean> stepFrequencyList; //每个五边形的平均步频
    private List<ChartBean> stepDistanceList; //每个五边形的平均步幅
    private List<ChartBean> altitudeList; //海拔
    private List<ChartBean> heartRateList; //每个五边形的平均心率
    //心率百分比map  key 1-7  map  value percentage
    private Map<String,String> heartPercentage;
    /**
     * Shares the String-to-String shape of heartPercentage; nothing in this class reads or fills
     * either map, so key and value formats are set by whoever calls the setter.
     */
    private Map<String,String> speedPercentage;
    private List<ChartBean> distributionSpeedList; //每个五边形的平均配速
    private List<OnTimeDataBean> onTimeData; //每秒的数据
    /**
     * Each segment is a full SportResultModel, so the structure can nest, and serialising a parent
     * writes every segment with all of its own lists too.
     */
    private List<SportResultModel> subSportList; //分段数据集合
    private List<BadgeBean> badgeList; //运动徽章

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

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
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

    public int getRecoveryDuration() {
        return recoveryDuration;
    }

    public void setRecoveryDuration(int recoveryDuration) {
        this.recoveryDuration = recoveryDuration;
    }

    public int getTrainingLoad() {
        return trainingLoad;
    }

    public int getMaxOxygenUptake() {
        return maxOxygenUptake;
    }

    public void setMaxOxygenUptake(int maxOxygenUptake) {
        this.maxOxygenUptake = maxOxygenUptake;
    }

    public void setTrainingLoad(int trainingLoad) {
        this.trainingLoad = trainingLoad;
    }

    public float getAerobicEffect() {
        return aerobicEffect;
    }

    public void setAerobicEffect(float aerobicEffect) {
        this.aerobicEffect = aerobicEffect;
    }

    public float getAnaerobicEffect() {
        return anaerobicEffect;
    }

    public void setAnaerobicEffect(float anaerobicEffect) {
        this.anaerobicEffect = anaerobicEffect;
    }

    public int getTrainingStatus() {
        return trainingStatus;
    }

    public void setTrainingStatus(int trainingStatus) {
        this.trainingStatus = trainingStatus;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTrainingName() {
        return trainingName;
    }

    public void setTrainingName(String trainingName) {
        this.trainingName = trainingName;
    }

    public int getHrRateQuality() {
        return hrRateQuality;
    }

    public void setHrRateQuality(int hrRateQuality) {
        this.hrRateQuality = hrRateQuality;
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

    public int getEphemerisStatus() {
        return ephemerisStatus;
    }

    public void setEphemerisStatus(int ephemerisStatus) {
        this.ephemerisStatus = ephemerisStatus;
    }

    public String getTgcData() {
        return tgcData;
    }

    public void setTgcData(String tgcData) {
        this.tgcData = tgcData;
    }

    public int getHeartPercentageType() {
        return heartPercentageType;
    }

    public void setHeartPercentageType(int heartPercentageType) {
        this.heartPercentageType = heartPercentageType;
    }

    public int getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    /**
     * Returns the stored reference, so edits to the returned list change this model directly; the
     * same holds for every list and map getter in this class.
     */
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

    public List<PartitionList> getPartitionList() {
        return partitionList;
    }

    public void setPartitionList(List<PartitionList> partitionList) {
        this.partitionList = partitionList;
    }

    public List<ChartStringBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<ChartStringBean> sectionList) {
        this.sectionList = sectionList;
    }

    public SportBattingDataModel getBattingData() {
        return battingData;
    }

    public void setBattingData(SportBattingDataModel battingData) {
        this.battingData = battingData;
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

    public List<ChartBean> getOnTimeSpeedList() {
        return onTimeSpeedList;
    }

    public void setOnTimeSpeedList(List<ChartBean> onTimeSpeedList) {
        this.onTimeSpeedList = onTimeSpeedList;
    }

    public List<ChartBean> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public void setStepFrequencyList(List<ChartBean> stepFrequencyList) {
        this.stepFrequencyList = stepFrequencyList;
    }

    public List<ChartBean> getStepDistanceList() {
        return stepDistanceList;
    }

    public void setStepDistanceList(List<ChartBean> stepDistanceList) {
        this.stepDistanceList = stepDistanceList;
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

    public Map<String, String> getSpeedPercentage() {
        return speedPercentage;
    }

    public void setSpeedPercentage(Map<String, String> speedPercentage) {
        this.speedPercentage = speedPercentage;
    }

    public boolean isSubSport() {
        return subSport;
    }

    public void setSubSport(boolean subSport) {
        this.subSport = subSport;
    }

    public int getShowMeanLine() {
        return showMeanLine;
    }

    public void setShowMeanLine(int showMeanLine) {
        this.showMeanLine = showMeanLine;
    }

    public List<SportResultModel> getSubSportList() {
        return subSportList;
    }

    public void setSubSportList(List<SportResultModel> subSportList) {
        this.subSportList = subSportList;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public List<BadgeBean> getBadgeList() {
        return badgeList;
    }

    public void setBadgeList(List<BadgeBean> badgeList) {
        this.badgeList = badgeList;
    }

    /**
     * Badge attached to the session; a plain holder whose values come only from its setters.
     */
    public static class BadgeBean implements Serializable{
        private int badgeId;
        private String badgeName;
        private String iconUrl;
        private String crucialDesc;
        private int rarity;

        public int getBadgeId() {
            return badgeId;
        }

        public void setBadgeId(int badgeId) {
            this.badgeId = badgeId;
        }

        public String getBadgeName() {
            return badgeName;
        }

        public void setBadgeName(String badgeName) {
            this.badgeName = badgeName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getCrucialDesc() {
            return crucialDesc;
        }

        public void setCrucialDesc(String crucialDesc) {
            this.crucialDesc = crucialDesc;
        }

        public int getRarity() {
            return rarity;
        }

        public void setRarity(int rarity) {
            this.rarity = rarity;
        }
    }

    /**
     * Linear search of list for the first MenuBean whose type equals type; with duplicates the
     * earlier entry wins. For the entries ("distance","5.0") then ("distance","7"), asking for
     * distance returns "5", since getValue drops the zero fraction.
     */
    public static String getMenuValue(String type,List<MenuBean> list) {
        // A null list and a missing type both give the string "0", so callers get a parseable
        // default instead of null when nothing is stored.
        if (list == null)
            return "0";

        // equals is called on the bean's type, so a null type argument never matches and the
        // search falls through to "0".
        for (MenuBean bean : list) {
            if (bean.getType().equals(type))
                return bean.getValue();
        }
        return "0";
    }
    /**
     * Returns the SportStatisticsModel of the given type from statisticsModels; if none is there,
     * creates a new one and fills only its average from manuList. The created model is not added
     * to statisticsModels, so each call for a missing type returns a fresh object and changes made
     * to it are not kept in the list.
     */
    public static SportStatisticsModel getStatisticsModel(String type,List<SportStatisticsModel> statisticsModels,List<MenuBean> manuList) {

        // A null statisticsModels skips the search and goes straight to building a model from the
        // menu values.
        if (statisticsModels != null) {
            for (SportStatisticsModel model : statisticsModels) {
                if (model.getType().equals(type))
                    return model;
            }
        }
        // Reached only when no stored model matched; every other field of the new model keeps
        // whatever its one-argument constructor sets.
        SportStatisticsModel model = new SportStatisticsModel(type);
        // Maps each statistics type to a menu key: hr to avgHeartRate, pace to
        // avgDistributionSpeed, stride to avgStepDistance, swolf to avgSwolf; freq has its own
        // rule below.
        switch (type) {
            case "hr":
                model.setAvg(getMenuValue(SportResultModel.MENU_AVGHEARTRATE,manuList));
                break;
            case "pace":
                model.setAvg(getMenuValue(SportResultModel.MENU_AVGDISTRIBUTIONSPEED,manuList));
                break;
            case "freq":
                String avgStepFre = getMenuValue(SportResultModel.MENU_AVGSTEPFREQUENCY, manuList);
                // Step frequency is preferred; when it is empty or parses to zero the stroke
                // frequency is used. With no avgStepFrequency entry getMenuValue returns "0", 0 ==
                // 0 holds, and the average becomes the avgStrokeFrequency value, itself "0" when
                // that is absent too. The value must be numeric text here, since Float.parseFloat
                // throws NumberFormatException otherwise.
                if (TextUtils.isEmpty(avgStepFre) || Float.parseFloat(avgStepFre) == 0) {
                    avgStepFre = getMenuValue(SportResultModel.MENU_STROKE_FREQUENCY, manuList);
                }
                model.setAvg(avgStepFre);
                break;
            case "stride":
                model.setAvg(getMenuValue(SportResultModel.MENU_AVGSTEPDISTANCE,manuList));
                break;
            case "swolf":
                model.setAvg(getMenuValue(SportResultModel.MENU_AVG_SWOLF,manuList));
                break;
            // Any other type gets the average "0", so every branch of the switch sets an average
            // before the model is returned.
            default:
                model.setAvg("0");
                break;
        }
        return model;

    }

    /**
     * Groups a drawId, a title and a value in public, non-final fields set by the constructor;
     * nothing in this class reads them.
     */
    public static class PercentBean implements Serializable {
        public int drawId;
        public String title;
        public String value;

        public PercentBean(int drawId,String title,String value) {
            this.drawId = drawId;
            this.title = title;
            this.value = value;
        }
    }
    /**
     * One labelled value in manuList; type is compared against the MENU_* keys and value is text
     * that getValue may reformat.
     */
    public static class MenuBean implements Serializable {
        private String type; //数据类型
        private String value; //数据值
        private int weight; //权重

        /**
         * Leaves value null, unlike the two-argument constructor, so getValue returns null until
         * setValue is called.
         */
        public MenuBean() {

        }
        public MenuBean(String type, String value) {
            this.type = type;
            // A null value is replaced by "0", matching the default getMenuValue returns for a
            // missing type.
            this.value = Objects.requireNonNullElse(value, "0");
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns a whole number in its shortest integral form, otherwise the text as stored:
         * "12.0" gives "12", "12" stays "12", and "12.50" stays "12.50" because the original text,
         * not the parsed double, is returned.
         */
        public String getValue() {
            // Null, empty and slash-containing values, such as a ratio written "3/4", skip parsing
            // and come back unchanged.
            if(TextUtils.isEmpty(value)||value.contains("/")){
                return value;
            }
            // Any other value has to be numeric text, because Double.parseDouble throws
            // NumberFormatException on input such as "abc".
            double v = Double.parseDouble(value);
            int intValue = (int)v;
            // Casting to int saturates, so values past the int range fail this test and keep their
            // text: "3000000000" parses to 3.0E9, casts to 2147483647, compares unequal and is
            // returned as stored.
            if(v== (double)intValue){
                return String.valueOf(intValue);
            }
            return String.valueOf(value);
        }

        /**
         * Unlike the two-argument constructor this setter keeps null as null, and getValue then
         * returns null as well.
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
     * Generic x/y point used by the chart series of SportResultModel; what each axis means depends
     * on the list the point sits in.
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
         * The int getters truncate toward zero: an X of 3.9 gives 3 and -3.9 gives -3, and a NaN
         * becomes 0.
         */
        public int getIntX() {
            return (int) X;
        }

        public int getIntY() {
            return (int) Y;
        }

        /**
         * The float getters narrow the stored double to float, which keeps only about seven
         * significant digits and can round fine fractional values.
         */
        public float getFloatX() {
            return(float)X;
        }

        public float getFloatY() {
            return(float)Y;
        }
    }

    /**
     * Same x/y shape as ChartBean but with text values that are stored and returned without
     * parsing; sectionList holds these.
     */
    public static class ChartStringBean implements Serializable {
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

    //每秒数据
    public static class OnTimeDataBean implements Serializable {
        /**
         * All fields start at zero, so a sample reports 0 for any value whose setter has not run,
         * whichever constructor built it.
         */
        private int id;
        private long second;
        private double lat;// 纬度
        private double lon; //经度
        private double altitude;// 海拔
        private int heartRate;// 心率
        private double speed;// 速度(配速)
        private int stepFrequency;// 步频
        private double stepDistance;// 步幅
        private int swolf;// 俺姿
        private int timeTouch;// 划手次数
        private double amplitude; //振幅
        private int ratioStride; //上下比
        private float curDistance; //当前总距离
        private int color; //自动圈速颜色

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public OnTimeDataBean() {

        }

        /**
         * Fills only position and running distance; second, heartRate and the other metrics stay 0
         * until their setters run.
         */
        public OnTimeDataBean(double lat, double lon, float distance) {
            this.lat = lat;
            this.lon = lon;
            curDistance = distance;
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
