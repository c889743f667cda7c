/*
 * Stores one weight record as an ObjectBox entity: current, previous and average weight, BMI
 * figures, change values, time strings, a key and a list of X/Y string points. The point list is
 * saved as a single string column through WeightConverter, which writes points as "x,y" joined by
 * "|" and splits them back on load. getList creates an empty list on first use, so it never
 * returns null. The other list methods all read through getList and reshape the points in place or
 * into new lists. convertWeekData relabels a point, getList2 pads a lone point, and
 * getListByComplete fills missing indexes with zero-valued points.
 */
package com.evdevan.xunoversea.mibrofit.model.login;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

@Entity
public class WeightModel extends HomeSecondShowModel {
    /**
     * With assignable ids the app may set the id before a put. WeightModelCursor.put writes the
     * stored id back through setId.
     */
    @Id(assignable = true)
    private long id;
    private int userId;
    private float nowWeight;
    private float nowBMI;
    private float avgBMI;
    private float lastWeight;
    private float weightChange;
    private float avgWeight;
    private float weightCyclicalChange;
    private int bmiIndex;
    private String nowWeightTime;
    private String beginTime;
    private String key;

    /**
     * Kept as a String in the database. WeightConverter converts in both directions.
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
     * Acts only when type is exactly "week", and type must be non-null because equals is called on
     * it. Points whose X is the string "0" are relabelled "7" in place, so X values "0","1" become
     * "7","1". "0.0" is not matched because the comparison is by string.
     */
    public void convertWeekData(String type) {
        if (!type.equals("week")) {
            return;
        }
        for (ListBean bean : getList()) {
            if (bean.getX().equals("0")) {
                bean.setX("7");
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
     * Lazily assigns an empty list, so later callers and the cursor share this same instance.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Mutates the stored list. When it holds exactly one point, a second point is appended with X
     * set to the first X truncated to an int plus one, and the same Y. For example ("3.5","60")
     * gains ("4","60"). After that the size is 2, so a repeat call adds nothing. A non-numeric X
     * throws NumberFormatException.
     */
    public List<ListBean> getList2() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() == 1) {
            int x = Float.valueOf(list.get(0).getX()).intValue() + 1;
            ListBean listBean = new ListBean(String.valueOf(x), list.get(0).getY());
            list.add(listBean);
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class WeightConverter implements PropertyConverter<List<ListBean>, String> {
        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            List<WeightModel.ListBean> listBeans = new ArrayList<>();
            if (databaseValue != null) {
                // The "|" is escaped because split takes a regex. A null value yields an empty
                // list, and so does "": it splits to one piece with no comma, which is skipped.
                String[] strings = databaseValue.split("\\|");
                if (strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        // Pieces with fewer than two comma parts are dropped, and parts after the
                        // second are ignored. "1,60.5|2,61" gives two points.
                        String[] aX = strings[i].split("\\,");
                        if (aX.length > 1) {
                            listBeans.add(new ListBean(aX[0], aX[1]));
                        }
                    }
                }
            }
            return listBeans;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            // Every point gets a trailing "|". The round trip holds only when X and Y contain no
            // "," or "|".
            for (WeightModel.ListBean bean : entityProperty) {
                sb.append(bean.getX());
                sb.append(",");
                sb.append(bean.getY());
                sb.append("|");
            }
            // Removes the last "|". An empty list is stored as "".
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }

    /**
     * X and Y are strings, but the list methods parse X as a float.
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
     * Builds a new list with one entry per index from beginIndex inclusive to endIndex exclusive.
     * Existing points are reused as the same objects, and gaps get new ("i","0") points. With
     * points at X "1" and "3", the range 1 to 4 gives [p1, ("2","0"), p3]. If beginIndex >=
     * endIndex the result is empty.
     */
    public List<ListBean> getListByComplete(int beginIndex,int endIndex) {
        List<ListBean> listData = new ArrayList<>();
        for (int i = beginIndex; i < endIndex; i++) {
           ListBean listBean = getListIndex(i);
            if (listBean!=null) {
                listData.add(listBean);
            } else {
                listData.add( new ListBean(String.valueOf(i),"0"));
            }
        }
        return listData;
    }


    /**
     * 获取指定点数据
     */
    private ListBean getListIndex(int index) {
        // Linear scan where the first match wins. X is truncated, so "2.9" matches index 2, and a
        // non-numeric X throws.
        for (ListBean bean : getList()) {
            if (Float.valueOf(bean.getX()).intValue()==index) {
                return bean;
            }
        }
        return null;
    }
}
