/*
 * Stores one summary of active data, such as sums, averages, goal and counts, together with a list
 * of x/y string points kept in an ObjectBox column as a single string. ValidConverter turns the
 * list into text like "1,5|2,0" when saving and parses it back when loading. getListByComplete
 * returns a gap-free run of points for a range of x values, filling in points it lacks with y "0".
 * convertWeekData rewrites x "0" as "7" for week data and must run before any lookup that relies
 * on x being 7.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import android.text.TextUtils;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Persisted by ObjectBox; HomeFeatureValidActiveInfoCursor writes its fields.
 */
@Entity
public class HomeFeatureValidActiveInfo extends HomeSecondShowModel {

    /**
     * Assignable, so the app may set the id itself instead of leaving the choice to the store.
     */
    @Id(assignable = true)
    private long id;
    private int userId;
    private String key;
    private String beginTime;
    private int dayAvg;
    private int theweekSum;
    private int theDayAvg;
    private int allSum;
    /**
     * Saved as one string column through ValidConverter, not as a relation.
     */
    @Convert(converter = ValidConverter.class, dbType = String.class)
    private List<ListBean> list;
    private int finishNum;
    private int conutNum;
    private int goalActive;
    private int theWeekAvg;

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

    /**
     * Only for type "week": each point whose x reads "0", including an empty x, since getX returns
     * "0" for it, gets x "7". A null type throws here.
     */
    public void convertWeekData(String type) {
        if (type.equals("week")) {
            for (ListBean listBean : getList()) {
                if (listBean.getX().equals("0")) {
                    listBean.setX(7 + "");
                }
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

    /**
     * Never returns null: a missing list is replaced by a new empty list that is stored in the
     * field, so later calls see the same list.
     */
    public List<ListBean> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * The second argument is an exclusive end, not a count. For example, start 1 and length 8
     * yields seven points for x 1 to 7, and a missing x = 4 comes back as ("4", "0"). If start is
     * not below length the result is empty.
     */
    public List<ListBean> getListByComplete(int start, int length) {

        List<ListBean> lb = new ArrayList<>();
        for (int i = start; i < length; i++) {
            ListBean index = getListIndex(i);
            if (index != null) {
                lb.add(index);
            } else {
                lb.add(new ListBean(i + "", "0"));
            }
        }
        return lb;
    }

    /**
     * Compares x after parsing it as a float and dropping the fraction, so "3.0" and "3.9" both
     * match 3. The first match wins when x repeats, and a non-numeric x throws
     * NumberFormatException.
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
     * One chart point whose coordinates are kept as strings.
     */
    public static class ListBean {
        private String X;
        private String Y;

        public ListBean(String x, String y) {
            X = x;
            Y = y;
        }

        public String getX() {
            // A null or empty x reads as "0", so after a save and reload it is stored as "0".
            if(TextUtils.isEmpty(X)){return "0";}
            return X;
        }

        public void setX(String x) {
            X = x;
        }

        public String getY() {
            // Same rule as getX: an empty y reads as "0".
            if(TextUtils.isEmpty(Y)){return "0";}
            return Y;
        }

        public void setY(String y) {
            Y = y;
        }
    }

    /**
     * Format: points joined by "|", each one written as x then "," then y.
     */
    public static class ValidConverter implements PropertyConverter<List<ListBean>, String> {

        @Override
        public List<ListBean> convertToEntityProperty(String sKeys) {
            ArrayList<ListBean> sleepKeys = new ArrayList<>();
            if (sKeys != null) {
                String[] split = sKeys.split("\\|");
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("\\,");
                        if (split1.length > 1) {
                            sleepKeys.add(new ListBean(split1[0], split1[1]));
                        }
                    }
                }
            }
            return sleepKeys;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> sleepKeys) {
            StringBuilder sKeys = new StringBuilder();
            for (ListBean sleepKey : sleepKeys) {
                sKeys.append(sleepKey.getX()).append(",").append(sleepKey.getY()).append("|");
            }
            if (sKeys.length() > 0) {
                // remove trailing divider
                sKeys.delete(sKeys.length() - 1, sKeys.length());
            }

            return sKeys.toString();
        }
    }
}
