/*
 * ObjectBox entity holding a user's weight summary: current, last and average weight, BMI figures,
 * changes, a BMI index and time strings. It also holds a list of chart points whose X and Y are
 * kept as strings. The nested WeightConverter flattens that list into one string column and back.
 * getList, getList2 and getListByComplete each return the points in a different chart-ready shape,
 * and none of them returns null, because the stored list is created lazily.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeSecondShowModel;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends HomeSecondShowModel, so an instance can be used wherever that home display model is
 * expected.
 */
@Entity
public class WeightModel extends HomeSecondShowModel {
    /**
     * 数据库对象 id
     */
    @Id(assignable = true)
    private long id;

    /**
     * unique 唯一值
     */
    @Unique
    private String key;

    private int userId;
    /**
     * 最近一次体重
     */
    private float nowWeight;
    /**
     * 最近一次BMI
     */
    private float nowBMI;
    /**
     * 平均BMI
     */
    private float avgBMI;
    /**
     * 上次记录的体重值
     */
    private float lastWeight;
    private float weightChange;
    private float avgWeight;
    private float weightCyclicalChange;
    private int bmiIndex;
    private String nowWeightTime;
    private String beginTime;

    /**
     * Saved as one string column through WeightConverter; for example, points (1, 60.5) and (2,
     * 61) are stored as "1,60.5|2,61".
     */
    @Convert(converter = WeightConverter.class, dbType = String.class)
    private List<ListBean> list;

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
     * Applies only when type is "week" (a null type throws) and rewrites each X that is exactly
     * the string "0" to "7". The match is textual, so an X of "0.0" is left unchanged. Any other
     * type leaves the list untouched.
     */
    public void convertWeekData(String type) {
        if (type.equals("week")) {
            for (ListBean listBean : getList()) {
                if (listBean.getX().equals("0")) {
                    listBean.setX("7");
                }
            }
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(float nowWeight) {
        this.nowWeight = nowWeight;
    }

    public float getNowBMI() {
        return nowBMI;
    }

    public void setNowBMI(float nowBMI) {
        this.nowBMI = nowBMI;
    }

    public float getLastWeight() {
        return lastWeight;
    }

    public void setLastWeight(float lastWeight) {
        this.lastWeight = lastWeight;
    }

    public float getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(float weightChange) {
        this.weightChange = weightChange;
    }

    public float getAvgBMI() {
        return avgBMI;
    }

    public void setAvgBMI(float avgBMI) {
        this.avgBMI = avgBMI;
    }

    public float getAvgWeight() {
        return avgWeight;
    }

    public void setAvgWeight(float avgWeight) {
        this.avgWeight = avgWeight;
    }

    public float getWeightCyclicalChange() {
        return weightCyclicalChange;
    }

    public void setWeightCyclicalChange(float weightCyclicalChange) {
        this.weightCyclicalChange = weightCyclicalChange;
    }

    public int getBmiIndex() {
        return bmiIndex;
    }

    public void setBmiIndex(int bmiIndex) {
        this.bmiIndex = bmiIndex;
    }

    public String getNowWeightTime() {
        return nowWeightTime;
    }

    public void setNowWeightTime(String nowWeightTime) {
        this.nowWeightTime = nowWeightTime;
    }

    /**
     * Creates and stores an empty list the first time it is needed, so points added to the
     * returned list stay on this entity.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 只有一个点时，在下一个 X 处补一个相同 Y 值的点
     */
    public List<ListBean> getList2() {
        if (list == null) {
            list = new ArrayList<>();
        }
        // X is parsed as a float and truncated before adding 1, so a single point ("3", "60") or
        // ("3.7", "60") gains ("4", "60"). The new point goes into the stored list itself, so
        // later calls see two points and add nothing.
        if (list.size() == 1) {
            int i = Float.valueOf(list.get(0).getX()).intValue()+1;
            ListBean listBean = new ListBean(String.valueOf(i), list.get(0).getY());
            list.add(listBean);
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One chart point; both coordinates are strings, and the list helpers parse X as a float
     * whenever they need a number.
     */
    public static class ListBean{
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
     * Converts between the point list and text made of "x,y" pairs joined by "|". An X or Y that
     * itself contains a comma or pipe does not survive the round trip.
     */
    public static class WeightConverter implements PropertyConverter<List<ListBean>,String> {

        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            ArrayList<ListBean> arrayList = new ArrayList<>();
            if(databaseValue!=null){
                // split takes a regex, so the pipe is escaped. An empty column splits into one
                // empty piece, which the length check below then skips.
                String[] listString = databaseValue.split("\\|");
                if (listString.length > 0) {
                    for (int i = 0; i < listString.length; i++) {
                        String[] strings = listString[i].split("\\,");
                        // A piece without a comma is dropped, and any fields after the second one
                        // are ignored.
                        if (strings.length > 1) {
                            arrayList.add(new ListBean(strings[0], strings[1]));
                        }
                    }
                }
            }
            return arrayList;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder stringBuilder = new StringBuilder();
            // Needs a non-null list; WeightModelCursor passes getList(), which never returns null.
            for (ListBean listBean : entityProperty) {
                    stringBuilder.append(listBean.getX()).append(",").append(listBean.getY()).append("|");
            }
            // Removes the trailing "|". An empty list becomes an empty string, which reads back as
            // an empty list.
            if(stringBuilder.length()>0){
                stringBuilder.delete(stringBuilder.length()-1,stringBuilder.length());
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Returns one point for each integer X from min up to, but not including, max. It reuses a
     * stored point whose truncated X matches and fills gaps with Y "0". For example, min 1 and max
     * 4 with only X "2" stored gives X 1, 2 and 3 with Y "0", the stored Y and "0". The fillers
     * are not added to the stored list, and min >= max returns an empty list.
     */
    public List<ListBean> getListByComplete(int min, int max) {
        List<ListBean> listBeans = new ArrayList<>();
        for (int j = min; j < max; j++) {
            ListBean listBean = getListIndex(j);
            if (listBean != null) {
                listBeans.add(listBean);
            } else {
                listBeans.add(new ListBean(String.valueOf(j), "0"));
            }
        }
        return listBeans;
    }

    /**
     * Linear search returning the first point whose X, parsed as a float and truncated, equals
     * index, or null if none does. A non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            if (Float.valueOf(listBean.getX()).intValue() == index) {
                return listBean;
            }
        }
        return null;
    }
}
