/*
 * Holds one user's sleep summary as an ObjectBox entity: totals, shares, averages and goal as
 * plain int and long fields, plus a list of chart points, each an X/Y string pair.
 * SleepKeysConverter turns the whole list into one "x=y|x=y" string column and back again.
 * getListByComplete returns a gap-free run of points by matching each X, read as a number, against
 * the requested indexes. ListBean.toDay parses a point's Y into a duration and timestamps. Call
 * toDay before reading getType, getDuration, getTimestamp or getEndTimestamp, or those getters
 * return the defaults (zero).
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

@Entity
public class HomeFeatureSleepInfo extends HomeSecondShowModel {
    /**
     * With assignable = true, a nonzero id set by the caller is stored as given, so putting an
     * entity whose id already exists overwrites that row.
     */
    @Id(assignable = true)
    private long id;
    private String beginTimeStr;
    private int userId;
    private int goalSleep;//目标睡眠时长
    private int proportion;
    private int avgDayAwakeShare;
    private int avgDayDeepSleepShare;
    private int avgDayLightSleepShare;
    private int avgDayRemSleepShare;
    private int awakeShare;//清醒时间占比
    private int deepSleepShare;//深睡时间占比
    private int lightSleepShare;//浅睡时间占比
    private int remSleepShare;//快速眼动时间占比
    private int sleepTimeCount;//睡眠时长
    private int avgDaySleepTimeCount;
    private int deepSleepTimeCount;//深睡时长
    private int lightSleepTimeCount;//浅睡时长
    private int remSleepTimeCount;//快速眼动时长
    private int awakeTimeCount;//清醒时长
    private long beginTime;//睡眠开始时间
    private long endTime;//睡眠结束时间

    private int avgSporadicNapTimeCount;

    public int getSporadicNapTimeCount() {
        return sporadicNapTimeCount;
    }

    public void setSporadicNapTimeCount(int sporadicNapTimeCount) {
        this.sporadicNapTimeCount = sporadicNapTimeCount;
    }


    private int sporadicNapTimeCount;

    public int getAvgSporadicNapTimeCount() {
        return avgSporadicNapTimeCount;
    }

    public void setAvgSporadicNapTimeCount(int avgSporadicNapTimeCount) {
        this.avgSporadicNapTimeCount = avgSporadicNapTimeCount;
    }

    /**
     * Only X and Y of each bean go into the column. Neither may contain "|", and neither may
     * contain "=", or the bean will not read back the same. A Y of "a=b" would come back as just
     * "a".
     */
    @Convert(converter = SleepKeysConverter.class,dbType = String.class)
    private List<ListBean> list;//睡眠数据列表

    private String key;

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

    /**
     * Uses the key parameter, not the field, and throws if it is null. It edits the held beans in
     * place. Only an exact X of "0" matches, so "0.0" is left as it is. For a week, the point at
     * index 0 moves to 7, so getListByComplete(1, 8) then finds it.
     */
    public void convertWeekData(String key) {
        if(key.equals("week")){
            for (ListBean listBean : getList()) {
                if(listBean.getX().equals("0"))
                    listBean.setX("7");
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
     * Creates the list on first use and stores it in the field, so callers never get null. Adding
     * to the returned list changes what is saved.
     */
    public List<ListBean> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns one bean per index in the half-open range [start, end), so the result always has
     * end - start entries. For example, (1, 8) gives 7 entries for indexes 1 to 7, and end <= start
     * gives an empty list. Beans that are found are the same objects held in the list, not copies.
     */
    public List<ListBean> getListByComplete(int start,int end) {
        // This local list shadows the field; the beans come from getList() through getListIndex.
        List<ListBean> list = new ArrayList<>();
        for (int i=start;i<end;i++){
            // Each index scans the whole list. A missing index gets a new bean whose Y has four
            // comma parts, so toDay would give it a zero duration and zero timestamps.
            ListBean listIndex = getListIndex(i);
            if(listIndex != null){
                list.add(listIndex);
            }else {
                //缺失的位置补一条全零数据
                list.add(new ListBean(String.valueOf(i),"1,0;2,0;3,0;4,0"));
            }
        }

        return list;
    }

    /**
     * Returns the first bean whose X, parsed as a float and cut to an int, equals i. Both "3.0"
     * and "3.7" match 3. When X values repeat, later beans are never returned. An X that is not
     * numeric throws NumberFormatException.
     */
    private ListBean getListIndex(int i) {
        for (ListBean listBean : getList()) {
            int index = Float.valueOf(listBean.getX()).intValue();
            if(index == i){
                return listBean;
            }
        }
        return null;
    }

    /**
     * X is a point's index or type and Y its payload. Z and the fields that toDay fills are not
     * written by SleepKeysConverter, so after a reload they read as zero.
     */
    public static class ListBean {
        private String X;
        private String Y;
        private int Z;


        public ListBean(String x, String y) {
            X = x;
            Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }

        public void setY(String Y) {
            this.Y = Y;
        }

        public int getZ() {
            return Z;
        }

        public void setZ(int z) {
            Z = z;
        }


        /**
         * These fields are package-private and stay zero until toDay runs.
         */
        int type;
        int duration;//当前持续时长，单位分钟
        long timestamp;//开始时间时间戳
        long endTimestamp;//结束时间时间戳

        /**
         * Example: X "2.0" and Y "30,1000" give type 2, duration 30, timestamp 1000, and
         * endTimestamp 1000 + 30 * 60 = 2800. The duration is multiplied by 60 before being added,
         * so timestamp is taken as seconds.
         */
        public void toDay(){
            type = Float.valueOf(getX()).intValue();
            String[] split = getY().split(",");
            // split never returns null, so only the length test matters here. Any Y without
            // exactly two comma-separated parts resets all three values to zero.
            if(split!= null && split.length == 2){
                duration = Float.valueOf(split[0]).intValue();
                // Long.valueOf rejects a decimal timestamp such as "1000.5", even though the
                // duration accepts decimals through Float.
                timestamp = Long.valueOf(split[1]);
                endTimestamp = timestamp + duration * 60;
            }else{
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

    /**
     * Reads and writes the list column. Writing an empty list gives "", and reading "" gives back
     * an empty list.
     */
    public static class SleepKeysConverter implements PropertyConverter<List<ListBean>, String> {
        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            List<ListBean> list = new ArrayList<>();
            if(databaseValue != null){
                // The pipe is escaped because String.split takes a regular expression.
                String[] split = databaseValue.split("\\|");
                if(split != null && split.length > 0){
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        String[] split1 = s.split("\\=");
                        // Pieces with no "=" are dropped. An empty string splits into one empty
                        // piece, so it yields no beans rather than one blank bean.
                        if(split1 != null && split1.length > 1){
                            list.add(new ListBean(split1[0],split1[1]));
                        }
                    }
                }
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            // Each pair is followed by "|", so "1" and "a" plus "2" and "b" build "1=a|2=b|"
            // before the trim below.
            for (ListBean listBean : entityProperty) {
                sb.append(listBean.getX());
                sb.append("=");
                sb.append(listBean.getY());
                sb.append("|");
            }
            // Removes the trailing separator. The length check keeps an empty list from reaching
            // delete with a negative start.
            if(sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            String datestr = sb.toString();
            return datestr;
        }
    }
}
