/*
 * Holds step, distance and calorie figures for one record, plus a list of X/Y string points. The
 * list can be padded to a full integer range for charting. The inherited model type is extended
 * with a long id and the flat fields, which the ObjectBox cursor writes one by one.
 * StepKeysConverter flattens the point list to a single "X,Y|X,Y" string for storage and splits it
 * back on load. getList creates the list on first use, so callers and the cursor always get a
 * non-null list.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class HomeFeatureStepInfo extends HomeSecondShowModel {

    private float oneDistance;
    private int oneCalorie;
    public float getOneDistance() {
        return oneDistance;
    }

    public void setOneDistance(float oneDistance) {
        this.oneDistance = oneDistance;
    }

    public int getOneCalorie() {
        return oneCalorie;
    }

    public void setOneCalorie(int oneCalorie) {
        this.oneCalorie = oneCalorie;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // 周数据中 X 为 "0" 的项改为 "7"
    public void convertWeekData(String range) {
        // Only the exact string "week" triggers the rewrite; any other range leaves the list
        // alone. A null range throws a NullPointerException. The beans are changed in place.
        if (!range.equals("week")) return;
        for (ListBean listBean : getList()) {
            // The match is on the exact text "0", so an X of "0.0" is left as it is, even though
            // getListIndex would treat it as index 0. A null X throws a NullPointerException.
            if (listBean.getX().equals("0"))
                listBean.setX("7");
        }
    }

    /**
     * A single point whose X and Y are kept as strings. The converter stores it as "X,Y", so
     * neither value may contain "," or "|" if it is to survive a round trip.
     */
    public static class ListBean {
        private String X;
        private String Y;

        public ListBean(String x, String y) {
            X = x;
            Y = y;
        }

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
     * Stays 0 until the first put. The cursor then writes back the id the store assigned, and
     * later puts use that id to update the same row.
     */
    private long id;


    private float allSumCalorie;
    private float allSumDistance;

    private int allSumStepCount;

    private int avgDayStepCount;

    private float calorie;

    private float distance;

    private float goalDistance;

    private float MaxCalorie;

    private long MaxCalorieTime;

    private float MaxDistance;

    private long MaxDistanceTime;

    private int MaxStepCount;

    private long MaxStepCountTime;

    private int oneStepCount;

    private int proportion;

    private int stepCount;

    private int sumTime;

    private int userId;

    private String key;

    private String beginTime;

    private List<ListBean> list;

    public float getAllSumCalorie() {
        return allSumCalorie;
    }

    public void setAllSumCalorie(float allSumCalorie) {
        this.allSumCalorie = allSumCalorie;
    }

    public float getAllSumDistance() {
        return allSumDistance;
    }

    public void setAllSumDistance(float allSumDistance) {
        this.allSumDistance = allSumDistance;
    }

    public int getAllSumStepCount() {
        return allSumStepCount;
    }

    public void setAllSumStepCount(int allSumStepCount) {
        this.allSumStepCount = allSumStepCount;
    }

    public int getAvgDayStepCount() {
        return avgDayStepCount;
    }

    public void setAvgDayStepCount(int avgDayStepCount) {
        this.avgDayStepCount = avgDayStepCount;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getGoalDistance() {
        return goalDistance;
    }

    public void setGoalDistance(float goalDistance) {
        this.goalDistance = goalDistance;
    }

    public float getMaxCalorie() {
        return MaxCalorie;
    }

    public void setMaxCalorie(float MaxCalorie) {
        this.MaxCalorie = MaxCalorie;
    }

    public long getMaxCalorieTime() {
        return MaxCalorieTime;
    }

    public void setMaxCalorieTime(long MaxCalorieTime) {
        this.MaxCalorieTime = MaxCalorieTime;
    }

    public float getMaxDistance() {
        return MaxDistance;
    }

    public void setMaxDistance(float MaxDistance) {
        this.MaxDistance = MaxDistance;
    }

    public long getMaxDistanceTime() {
        return MaxDistanceTime;
    }

    public void setMaxDistanceTime(long MaxDistanceTime) {
        this.MaxDistanceTime = MaxDistanceTime;
    }

    public int getMaxStepCount() {
        return MaxStepCount;
    }

    public void setMaxStepCount(int MaxStepCount) {
        this.MaxStepCount = MaxStepCount;
    }

    public long getMaxStepCountTime() {
        return MaxStepCountTime;
    }

    public void setMaxStepCountTime(long MaxStepCountTime) {
        this.MaxStepCountTime = MaxStepCountTime;
    }

    public int getOneStepCount() {
        return oneStepCount;
    }

    public void setOneStepCount(int oneStepCount) {
        this.oneStepCount = oneStepCount;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Replaces a null list with an empty ArrayList and keeps it, so this getter never returns
     * null. It creates the list even when called only for reading.
     */
    public List<ListBean> getList() {
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    /**
     * Accepts null. The next getList call then installs a fresh empty list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns one point for each integer from min up to max-1, filling gaps with a Y of "0". For
     * example, with X values "1" and "3" and a range of 0 to 4, the result is ("0","0"), the "1"
     * bean, ("2","0"), the "3" bean. If min is not below max, the result is an empty list.
     */
    public List<ListBean> getListByComplete(int min, int max) {
        List<ListBean> retList = new ArrayList<>();
        for (int i = min; i < max; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                retList.add(listIndex);
            } else {
                // A gap filler is a new bean that is not added to this object's own list.
                retList.add(new ListBean(String.valueOf(i), "0"));
            }
        }
        return retList;
    }

    /**
     * A linear scan that returns the first bean whose X, parsed as a float and truncated, equals
     * index. "3.0" and "3.9" both match 3. A non-numeric X throws NumberFormatException. Each
     * lookup scans the whole list, so filling a range costs range size times list size.
     */
    private ListBean getListIndex(int index) {
        for (ListBean bean : getList()) {
            if (Float.valueOf(bean.getX()).intValue() == index)
                return bean;
        }
        return null;
    }


    /**
     * Maps the point list to a single string of the form "x,y|x,y" and back.
     */
    public static class StepKeysConverter implements PropertyConverter<List<ListBean>, String> {

        @Override
        public List<ListBean> convertToEntityProperty(String s) {
            ArrayList<ListBean> keyArrayList = new ArrayList<ListBean>();
            // A null column value gives an empty list rather than null.
            if (null != s) {

                // The pipe is escaped because split takes a regular expression, in which a bare
                // "|" means alternation.
                String[] list = s.split("\\|");
                if (list.length > 0) {
                    for (int i = 0; i < list.length; i++) {
                        // For example, "1,200|2,350" gives (1,200) and (2,350). A chunk such as
                        // "5," splits to just ["5"], because split drops trailing empty strings,
                        // and is skipped. Any parts after the second are ignored.
                        String[] data = list[i].split("\\,");
                        if (data.length > 1) {
                            keyArrayList.add(new ListBean(data[0], data[1]));
                        }
                    }
                }
            }
            return keyArrayList;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> studentList) {
            // A null list throws a NullPointerException here. The cursor never passes one, because
            // getList never returns null.
            StringBuilder sb = new StringBuilder();
            for (ListBean bean :
                    studentList) {
                sb.append(bean.getX());
                sb.append(",");
                sb.append(bean.getY());
                sb.append("|");
            }
            // Removes the trailing "|" left after the last point. An empty list yields "".
            if (sb.length() > 0)
                sb.delete(sb.length() - 1, sb.length());
            return sb.toString();
        }
    }


}
