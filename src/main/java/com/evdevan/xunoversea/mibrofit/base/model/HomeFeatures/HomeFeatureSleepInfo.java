/*
 * Holds one sleep summary for display: totals and shares per sleep stage, period averages, scores,
 * and series of x/y points stored as ListBean pairs. SleepKeysConverter, an ObjectBox
 * PropertyConverter, turns such a list into one "x=y|x=y" string and back again. getList creates
 * and keeps an empty list on first use, so convertWeekData, getListIndex and getListByComplete can
 * walk it without null checks, and getListByComplete fills missing indexes with placeholder
 * entries. A ListBean's type, duration, timestamp and endTimestamp only reflect its X and Y after
 * toDay has run. The v3 list getters return a new empty list for a null field but do not store it.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeFeatureSleepInfo extends HomeSecondShowModel {
    private int userId;
    private long beginTime;
    private long endTime;
    private int sleepTimeCount;     //累计睡眠时间，单位分钟
    private int goalSleep;
    private int proportion;

    private int avgDaySleepTimeCount;      //平均睡眠时间  单位分钟
    private int avgDayDeepSleepShare;       //深睡平均占比
    private int avgDayLightSleepShare;       //浅睡平均占比
    private int avgDayRemSleepShare;      //快速眼动平均占比
    private int avgDayAwakeShare;            //清醒平均占比
    private int awakeShare;//清醒阶段占比
    private int deepSleepShare;//深度睡眠占比
    private int lightSleepShare;//浅度睡眠占比
    private int remSleepShare;//快速眼动睡眠占比

    private int avgSporadicNapTimeCount;

    private int deepSleepTimeCount;            //深睡时间，单位分钟
    private int lightSleepTimeCount;           //浅睡时间，单位分钟
    private int remSleepTimeCount;             //快速眼动时间，单位分钟
    private int awakeTimeCount;                //清醒时间，单位分钟
    private String beginTimeStr;
    private long id;
    private String key;
    private int sporadicNapTimeCount;
    /**
     * Null until getList or setList is called. setList(null) puts it back to null, and the next
     * getList then creates and keeps a fresh empty list.
     */
    private List<ListBean> list;
    int avgDayAwakeTimes;//平均一晚 苏醒次数
    int sleepScore;//睡眠总分
    int deepSleepScore;//深度睡眠分数

    public int getAvgDayAwakeTimes() {
        return avgDayAwakeTimes;
    }

    public void setAvgDayAwakeTimes(int avgDayAwakeTimes) {
        this.avgDayAwakeTimes = avgDayAwakeTimes;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getDeepSleepScore() {
        return deepSleepScore;
    }

    public void setDeepSleepScore(int deepSleepScore) {
        this.deepSleepScore = deepSleepScore;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public void setBeginTimeStr(String beginTimeStr) {
        this.beginTimeStr = beginTimeStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public int getAvgSporadicNapTimeCount() {
        return avgSporadicNapTimeCount;
    }

    public void setAvgSporadicNapTimeCount(int avgSporadicNapTimeCount) {
        this.avgSporadicNapTimeCount = avgSporadicNapTimeCount;
    }

    public void setSporadicNapTimeCount(int sporadicNapTimeCount) {
        this.sporadicNapTimeCount = sporadicNapTimeCount;
    }

    public int getSporadicNapTimeCount() {
        return sporadicNapTimeCount;
    }

    /**
     * Only the mode "week" changes anything. Any other mode returns at once and leaves the list
     * untouched.
     */
    public void convertWeekData(String mode) {
        if (!mode.equals("week")) {
            return;
        }
        for (ListBean lb : getList()) {
            // An exact text match: x "0" becomes "7" while "0.0" stays as it is. Entries are
            // changed in place, so callers holding the same ListBean objects see the new x.
            if (lb.getX().equals("0")) {
                lb.setX("7");
            }
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoalSleep() {
        return goalSleep;
    }

    public void setGoalSleep(int goalSleep) {
        this.goalSleep = goalSleep;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getAvgDayAwakeShare() {
        return avgDayAwakeShare;
    }

    public void setAvgDayAwakeShare(int avgDayAwakeShare) {
        this.avgDayAwakeShare = avgDayAwakeShare;
    }

    public int getAvgDayDeepSleepShare() {
        return avgDayDeepSleepShare;
    }

    public void setAvgDayDeepSleepShare(int avgDayDeepSleepShare) {
        this.avgDayDeepSleepShare = avgDayDeepSleepShare;
    }

    public int getAvgDayLightSleepShare() {
        return avgDayLightSleepShare;
    }

    public void setAvgDayLightSleepShare(int avgDayLightSleepShare) {
        this.avgDayLightSleepShare = avgDayLightSleepShare;
    }

    public int getAvgDayRemSleepShare() {
        return avgDayRemSleepShare;
    }

    public void setAvgDayRemSleepShare(int avgDayRemSleepShare) {
        this.avgDayRemSleepShare = avgDayRemSleepShare;
    }

    public int getAwakeShare() {
        return awakeShare;
    }

    public void setAwakeShare(int awakeShare) {
        this.awakeShare = awakeShare;
    }

    public int getDeepSleepShare() {
        return deepSleepShare;
    }

    public void setDeepSleepShare(int deepSleepShare) {
        this.deepSleepShare = deepSleepShare;
    }

    public int getLightSleepShare() {
        return lightSleepShare;
    }

    public void setLightSleepShare(int lightSleepShare) {
        this.lightSleepShare = lightSleepShare;
    }

    public int getRemSleepShare() {
        return remSleepShare;
    }

    public void setRemSleepShare(int remSleepShare) {
        this.remSleepShare = remSleepShare;
    }

    public int getSleepTimeCount() {
        return sleepTimeCount;
    }

    public void setSleepTimeCount(int sleepTimeCount) {
        this.sleepTimeCount = sleepTimeCount;
    }

    public int getAvgDaySleepTimeCount() {
        return avgDaySleepTimeCount;
    }

    public void setAvgDaySleepTimeCount(int avgDaySleepTimeCount) {
        this.avgDaySleepTimeCount = avgDaySleepTimeCount;
    }

    public int getDeepSleepTimeCount() {
        return deepSleepTimeCount;
    }

    public void setDeepSleepTimeCount(int deepSleepTimeCount) {
        this.deepSleepTimeCount = deepSleepTimeCount;
    }

    public int getLightSleepTimeCount() {
        return lightSleepTimeCount;
    }

    public void setLightSleepTimeCount(int lightSleepTimeCount) {
        this.lightSleepTimeCount = lightSleepTimeCount;
    }

    public int getRemSleepTimeCount() {
        return remSleepTimeCount;
    }

    public void setRemSleepTimeCount(int remSleepTimeCount) {
        this.remSleepTimeCount = remSleepTimeCount;
    }

    public int getAwakeTimeCount() {
        return awakeTimeCount;
    }

    public void setAwakeTimeCount(int awakeTimeCount) {
        this.awakeTimeCount = awakeTimeCount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Creates and stores the list lazily, so items a caller adds to the returned list stay in this
     * object. This differs from the v3 getters below.
     */
    public List<ListBean> getList() {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Maps the list to a single string column. For example, entries (1,"a") and (2,"b") are stored
     * as "1=a|2=b" and read back as two entries. Neither x nor y may contain '|' or '=', or the
     * text splits differently when it is read back.
     */
    public static class SleepKeysConverter implements PropertyConverter<List<ListBean>, String> {
        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            List<ListBean> entityManagers = new ArrayList<ListBean>();
            // A null column value reads as an empty list. An empty string does too, because its
            // single piece has no '=' and is dropped.
            if (databaseValue != null) {
                // The bar is escaped because split takes a regular expression, and a bare '|'
                // would split between every character.
                String[] array = databaseValue.split("\\|");
                if (array.length > 0) {
                    for (int i = 0; i < array.length; i++) {
                        String[] pos = array[i].split("\\=");
                        // String.split drops trailing empty pieces, so "3=" yields only "3" and is
                        // skipped, as is any piece with no '='. For "1=a=b" only "a" is kept as y.
                        if (pos.length > 1) {
                            ListBean listBean = new ListBean(pos[0], pos[1]);
                            entityManagers.add(listBean);
                        }
                    }
                }
            }
            return entityManagers;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            for (ListBean listBean : entityProperty) {
                // Each entry is written followed by a bar. With (1,"a") and (2,"b") this builds
                // "1=a|2=b|".
                sb.append(listBean.getX()).append("=").append(listBean.getY()).append("|");
            }
            if (sb.length() > 0) {
                // Removes the final bar, giving "1=a|2=b". An empty list yields "", which reads
                // back as an empty list.
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }

    /**
     * Returns one entry for each index from day up to type - 1. For example, day 1 and type 8 give
     * seven entries for indexes 1 to 7, and day >= type gives an empty list. Entries that exist
     * are the same objects as in the list, not copies. Each index scans the whole list again
     * through getListIndex.
     */
    public List<ListBean> getListByComplete(int day, int type) {
        List<ListBean> listBeans = new ArrayList<>();
        for (int i = day; i < type; i++) {
            ListBean listBean = getListIndex(i);
            if (listBean != null) {
                listBeans.add(listBean);
            } else {
                listBeans.add(new ListBean(String.valueOf(i), "1,0;2,0;3,0;4,0"));
            }
        }
        return listBeans;
    }

    /**
     * Matches on x parsed as a float and truncated, so "3.0" and "3.7" both match index 3. The
     * first match wins when indexes repeat, and an x that is not a number makes Float.valueOf
     * throw.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            if (Float.valueOf(listBean.getX()).intValue() == index) {
                return listBean;
            }
        }
        return null;
    }

    /**
     * One point in a series: X and Y are the stored pair, and Z is set separately and defaults to
     * 0. The constructor takes only X and Y.
     */
    public static class ListBean {
        private String X;
        private String Y;//睡眠情况段落
        private int Z;

        public ListBean(String day, String hour) {
            this.X = day;
            this.Y = hour;
        }

        public String getX() {
            return X;
        }

        public void setX(String position) {
            this.X = position;
        }

        public String getY() {
            return Y;
        }

        public void setY(String segments) {
            this.Y = segments;
        }

        public int getZ() {
            return Z;
        }

        public void setZ(int rating) {
            this.Z = rating;
        }

        /**
         * Derived fields. They stay 0 until toDay fills them from X and Y, and their setters only
         * overwrite them until toDay runs again.
         */
        int type, duration;
        long timestamp, endTimestamp;

        /**
         * Parses X into type and Y, in the form "first,second", into duration, timestamp and
         * endTimestamp. Setting X or Y later does not refresh these until toDay is called again.
         */
        public void toDay() {
            String temp = getX();
            if (StringUtils.isEmpty(temp)) {
                // StringUtils.isEmpty is true for both null and "". The fallback "0f" parses as
                // float 0, so type becomes 0.
                temp = "0f";
            }
            type = Float.valueOf(temp).intValue();
            temp = getY();
            if (StringUtils.isEmpty(temp)) {
                temp = "0,0";
            }
            // Only exactly two comma-separated parts are used. For example, "30,1000" gives
            // duration 30, timestamp 1000 and endTimestamp 1000 + 30 * 60 = 2800.
            // "1,0;2,0;3,0;4,0" has five parts, so everything becomes 0.
            String[] tmp = temp.split(",");
            if (tmp != null && tmp.length == 2) {
                // The first part may hold a decimal, which is truncated: "30.9" gives 30. The
                // second part goes through Long.valueOf and must be whole-number text, or parsing
                // throws.
                duration = Float.valueOf(tmp[0]).intValue();
                timestamp = Long.valueOf(tmp[1]);
                // Adds 60 for each duration unit. duration * 60 is worked out as an int before it
                // is added to the long timestamp.
                endTimestamp = timestamp + duration * 60;
            } else {
                duration = 0;
                timestamp = 0;
                endTimestamp = 0;
            }
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }
    }

    // Sleep score (v3): scores, their 7-day averages, stage times and ratios, debt.
    private float avgTotalScore;
    private float durationScore;
    private float remScore;
    private float efficiencyScore;
    private float sufficiencyScore;
    private float recoveryScore;
    private float durationScoreAvg7;
    private float deepSleepScoreAvg7;
    private float remScoreAvg7;
    private float efficiencyScoreAvg7;
    private float sufficiencyScoreAvg7;
    private float recoveryScoreAvg7;
    private float restingHeartRateCount;
    private float avgSleepDebt;
    private float avgEfficiency;
    private int avgSleepPoint;
    private int avgWakePoint;
    private int avgSleepDuration;
    private int deepSleepTime;
    private int lightSleepTime;
    private int remSleepTime;
    private int awakeTime;
    private int deepRatio;
    private int lightRatio;
    private int remRatio;
    private int awakeRatio;
    private int awakeCount;
    private int totalSleepDebt;
    private int avgSufficiency;

    public float getAvgTotalScore() {
        return avgTotalScore;
    }

    public void setAvgTotalScore(float avgTotalScore) {
        this.avgTotalScore = avgTotalScore;
    }

    public float getDurationScore() {
        return durationScore;
    }

    public void setDurationScore(float durationScore) {
        this.durationScore = durationScore;
    }

    public float getRemScore() {
        return remScore;
    }

    public void setRemScore(float remScore) {
        this.remScore = remScore;
    }

    public float getEfficiencyScore() {
        return efficiencyScore;
    }

    public void setEfficiencyScore(float efficiencyScore) {
        this.efficiencyScore = efficiencyScore;
    }

    public float getSufficiencyScore() {
        return sufficiencyScore;
    }

    public void setSufficiencyScore(float sufficiencyScore) {
        this.sufficiencyScore = sufficiencyScore;
    }

    public float getRecoveryScore() {
        return recoveryScore;
    }

    public void setRecoveryScore(float recoveryScore) {
        this.recoveryScore = recoveryScore;
    }

    public float getDurationScoreAvg7() {
        return durationScoreAvg7;
    }

    public void setDurationScoreAvg7(float durationScoreAvg7) {
        this.durationScoreAvg7 = durationScoreAvg7;
    }

    public float getDeepSleepScoreAvg7() {
        return deepSleepScoreAvg7;
    }

    public void setDeepSleepScoreAvg7(float deepSleepScoreAvg7) {
        this.deepSleepScoreAvg7 = deepSleepScoreAvg7;
    }

    public float getRemScoreAvg7() {
        return remScoreAvg7;
    }

    public void setRemScoreAvg7(float remScoreAvg7) {
        this.remScoreAvg7 = remScoreAvg7;
    }

    public float getEfficiencyScoreAvg7() {
        return efficiencyScoreAvg7;
    }

    public void setEfficiencyScoreAvg7(float efficiencyScoreAvg7) {
        this.efficiencyScoreAvg7 = efficiencyScoreAvg7;
    }

    public float getSufficiencyScoreAvg7() {
        return sufficiencyScoreAvg7;
    }

    public void setSufficiencyScoreAvg7(float sufficiencyScoreAvg7) {
        this.sufficiencyScoreAvg7 = sufficiencyScoreAvg7;
    }

    public float getRecoveryScoreAvg7() {
        return recoveryScoreAvg7;
    }

    public void setRecoveryScoreAvg7(float recoveryScoreAvg7) {
        this.recoveryScoreAvg7 = recoveryScoreAvg7;
    }

    public float getRestingHeartRateCount() {
        return restingHeartRateCount;
    }

    public void setRestingHeartRateCount(float restingHeartRateCount) {
        this.restingHeartRateCount = restingHeartRateCount;
    }

    public float getAvgSleepDebt() {
        return avgSleepDebt;
    }

    public void setAvgSleepDebt(float avgSleepDebt) {
        this.avgSleepDebt = avgSleepDebt;
    }

    public float getAvgEfficiency() {
        return avgEfficiency;
    }

    public void setAvgEfficiency(float avgEfficiency) {
        this.avgEfficiency = avgEfficiency;
    }

    public int getAvgSleepPoint() {
        return avgSleepPoint;
    }

    public void setAvgSleepPoint(int avgSleepPoint) {
        this.avgSleepPoint = avgSleepPoint;
    }

    public int getAvgWakePoint() {
        return avgWakePoint;
    }

    public void setAvgWakePoint(int avgWakePoint) {
        this.avgWakePoint = avgWakePoint;
    }

    public int getAvgSleepDuration() {
        return avgSleepDuration;
    }

    public void setAvgSleepDuration(int avgSleepDuration) {
        this.avgSleepDuration = avgSleepDuration;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public int getRemSleepTime() {
        return remSleepTime;
    }

    public void setRemSleepTime(int remSleepTime) {
        this.remSleepTime = remSleepTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getDeepRatio() {
        return deepRatio;
    }

    public void setDeepRatio(int deepRatio) {
        this.deepRatio = deepRatio;
    }

    public int getLightRatio() {
        return lightRatio;
    }

    public void setLightRatio(int lightRatio) {
        this.lightRatio = lightRatio;
    }

    public int getRemRatio() {
        return remRatio;
    }

    public void setRemRatio(int remRatio) {
        this.remRatio = remRatio;
    }

    public int getAwakeRatio() {
        return awakeRatio;
    }

    public void setAwakeRatio(int awakeRatio) {
        this.awakeRatio = awakeRatio;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getTotalSleepDebt() {
        return totalSleepDebt;
    }

    public void setTotalSleepDebt(int totalSleepDebt) {
        this.totalSleepDebt = totalSleepDebt;
    }

    public int getAvgSufficiency() {
        return avgSufficiency;
    }

    public void setAvgSufficiency(int avgSufficiency) {
        this.avgSufficiency = avgSufficiency;
    }

    // Sleep v3 series from the server (x/y pairs; null reads as empty): stage segments (x minutes after falling
    // asleep, y "type,duration"), vitals (x time, y value), per-day scores/efficiency/sufficiency/recovery (y JSON).
    private List<ListBean> sleepList, hrList, spO2List, hrvList, scoreList, efficiencyList, sufficiencyList, recoveryList;
    private List<SegmentsModel> hrvSegments;

    /**
     * Returns a new list when the field is null but does not store it. Items added to that list
     * are lost, and a later call returns another empty list until a setter fills the field.
     */
    private static <T> List<T> orEmpty(List<T> l) {
        return l == null ? new ArrayList<>() : l;
    }

    /**
     * Each v3 getter returns the stored list itself when it is set, so changes to it reach this
     * object. When the field is null it gets a detached empty list. Each setter stores the given
     * list as it is, null included.
     */
    public List<ListBean> getSleepList() { return orEmpty(sleepList); }
    public void setSleepList(List<ListBean> sleepList) { this.sleepList = sleepList; }
    public List<ListBean> getHrList() { return orEmpty(hrList); }
    public void setHrList(List<ListBean> hrList) { this.hrList = hrList; }
    public List<ListBean> getSpO2List() { return orEmpty(spO2List); }
    public void setSpO2List(List<ListBean> spO2List) { this.spO2List = spO2List; }
    public List<ListBean> getHrvList() { return orEmpty(hrvList); }
    public void setHrvList(List<ListBean> hrvList) { this.hrvList = hrvList; }
    public List<ListBean> getScoreList() { return orEmpty(scoreList); }
    public void setScoreList(List<ListBean> scoreList) { this.scoreList = scoreList; }
    public List<ListBean> getEfficiencyList() { return orEmpty(efficiencyList); }
    public void setEfficiencyList(List<ListBean> efficiencyList) { this.efficiencyList = efficiencyList; }
    public List<ListBean> getSufficiencyList() { return orEmpty(sufficiencyList); }
    public void setSufficiencyList(List<ListBean> sufficiencyList) { this.sufficiencyList = sufficiencyList; }
    public List<ListBean> getRecoveryList() { return orEmpty(recoveryList); }
    public void setRecoveryList(List<ListBean> recoveryList) { this.recoveryList = recoveryList; }
    public List<SegmentsModel> getHrvSegments() { return orEmpty(hrvSegments); }
    public void setHrvSegments(List<SegmentsModel> hrvSegments) { this.hrvSegments = hrvSegments; }

    /** Whether any of the 7-day average scores is there. */
    public boolean hasAnyPast7DayScore() {
        // Only values strictly above 0 count: a score of 0 or below counts as missing. For
        // example, all six averages at 0 except recoveryScoreAvg7 at 0.5 gives true.
        return durationScoreAvg7 > 0 || deepSleepScoreAvg7 > 0 || remScoreAvg7 > 0 || efficiencyScoreAvg7 > 0
                || sufficiencyScoreAvg7 > 0 || recoveryScoreAvg7 > 0;
    }
}
