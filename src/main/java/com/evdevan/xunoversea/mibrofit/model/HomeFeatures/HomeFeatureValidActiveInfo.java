/*
 * Holds a home-screen record of counts, sums, averages and a goal, plus a series of (X, Y) string
 * points that ValidConverter turns into "x,y|x,y" text for ObjectBox storage and back.
 * convertWeekData renames an X of "0" to "7" in week mode. getListByComplete returns one point per
 * index in a range, taking the stored point whose truncated X equals the index or adding a
 * placeholder with Y "0".
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public class HomeFeatureValidActiveInfo extends HomeSecondShowModel {
    private int allSum;
    private int conutNum;
    private int dayAvg;
    private int finishNum;
    private int goalActive;
    private int theWeekAvg;
    private int theweekSum;
    private int theDayAvg;
    private int userId;
    private String key;
    private long id;
    /**
     * getList replaces null with an empty list, so its callers here never see null. setList can
     * still store null.
     */
    private List<ListBean> list;
    private String beginTime;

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    // In week mode, day 0 is shown as day 7
    public void convertWeekData(String timeType) {
        // timeType must be non-null because equals is called on it; any value other than "week"
        // leaves the list unchanged.
        if (!timeType.equals("week")) {
            return;
        }
        List<ListBean> list = getList();
        for (ListBean listBean : list) {
            // Only the exact string "0" is renamed, so "0.0" is kept.
            if (listBean.getX().equals("0")) {
                listBean.setX("7");
            }
        }
    }

    public int getAllSum() {
        return allSum;
    }

    public void setAllSum(int allSum) {
        this.allSum = allSum;
    }

    public int getConutNum() {
        return conutNum;
    }

    public void setConutNum(int conutNum) {
        this.conutNum = conutNum;
    }

    public int getDayAvg() {
        return dayAvg;
    }

    public void setDayAvg(int dayAvg) {
        this.dayAvg = dayAvg;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getGoalActive() {
        return goalActive;
    }

    public void setGoalActive(int goalActive) {
        this.goalActive = goalActive;
    }

    public int getTheWeekAvg() {
        return theWeekAvg;
    }

    public void setTheWeekAvg(int theWeekAvg) {
        this.theWeekAvg = theWeekAvg;
    }

    public int getTheweekSum() {
        return theweekSum;
    }

    public void setTheweekSum(int theweekSum) {
        this.theweekSum = theweekSum;
    }

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }



    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns a new list with one point per index from start_index inclusive to end_index
     * exclusive, empty when end_index <= start_index. For example, range 1 to 4 over stored X "2"
     * gives ("1","0"), the stored point, then ("3","0").
     */
    public List<ListBean> getListByComplete(int start_index, int end_index) {
        List<ListBean> listBeans = new ArrayList<>();
        for (int i = start_index; i < end_index; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                // Adds the stored object itself, so edits to the returned point change this
                // record.
                listBeans.add(listIndex);
            } else {
                listBeans.add(new ListBean(String.valueOf(i), "0"));
            }
        }
        return listBeans;
    }

    /**
     * Returns the first point whose X, parsed as a float and truncated, equals index, so X "3.9"
     * matches 3. Returns null when none match; a non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {
        List<ListBean> list = getList();
        for (ListBean item : list) {
            if (Float.valueOf(item.getX()).intValue() == index) {
                return item;
            }
        }

        return null;
    }

    /**
     * Both coordinates stay strings. Only X is parsed here, and Y is passed through untouched.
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

    // Stored as "x,y|x,y|..."
    public static class ValidConverter implements PropertyConverter<List<ListBean>, String> {

        public ValidConverter() {
        }

        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            // A null database value decodes to an empty list.
            ArrayList<ListBean> list = new ArrayList<>();
            if (databaseValue != null) {
                String[] someType = databaseValue.split("\\|");
                if (someType.length > 0) {
                    for (int i = 0; i < someType.length; i++) {
                        String[] value = someType[i].split("\\,");
                        // Pieces with fewer than two comma parts are skipped and extra parts
                        // ignored, so "" decodes to an empty list and "4,10,2" to X "4", Y "10".
                        if (value.length > 1) {
                            list.add(new ListBean(value[0], value[1]));
                        }
                    }
                }
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            for (ListBean ceshuiEntity : entityProperty) {
                sb.append(ceshuiEntity.getX());
                sb.append(",");
                sb.append(ceshuiEntity.getY());
                sb.append("|");
            }
            if (sb.length() > 0) {
                // Drops the trailing "|", so [(1,5),(2,7)] becomes "1,5|2,7" and an empty list
                // stays "". A null X or Y is written as the text "null".
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }
}
