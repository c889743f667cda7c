/*
 * Holds one set of oxygen statistics as an ObjectBox entity: integer summaries, begin and end time
 * strings, and a list of x/y string points that the nested converter stores as a single string
 * column. After loading, convert() rebases each point's x against beginTime and divides by 60, and
 * convertWeekData() relabels an x of "0" as "7" for week data. getListByComplete() then yields one
 * point per index in a range, matching an existing point by exact x or by a 60-wide slot and
 * padding gaps with zero placeholders. getList() creates the list on first use, so it never
 * returns null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;


import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

@Entity
public class HomeFeatureOxygenInfo extends HomeSecondShowModel{

    /**
     * Zero on a new object lets ObjectBox assign the key when the object is put.
     */
    @Id
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Acts only for statsType "week" and matches the exact string "0", so an x of "0.0" stays as
     * it is; a null statsType throws.
     */
    public void convertWeekData(String statsType){
        if (!statsType.equals("week"))
            return;
        List<ListBean> list = getList();
        for (ListBean bean : list) {
            if (bean.getX().equals("0")){
                bean.setX("7");
            }
        }
    }

    /**
     * Rewrites each x in place as (x − beginTime) / 60, with both parsed as floats, truncated to
     * int and divided as integers. Example: beginTime "1000" and x "1150" give 150 / 60 = 2, while
     * x "970" gives −30 / 60 = 0. A second call subtracts beginTime again, so run it once per
     * loaded list.
     */
    public void convert(){

        if (list == null)
            list = new ArrayList<>();
        for (ListBean bean : list) {
            int a = Float.valueOf(bean.getX()).intValue() - Float.valueOf(beginTime).intValue();
            bean.setX(String.valueOf(a / 60));
        }
    }

    private int nearOxygen;

    public int getNearOxygen() {
        return nearOxygen;
    }

    public void setNearOxygen(int nearOxygen) {
        this.nearOxygen = nearOxygen;
    }

    private int theDayAvg;

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    private int theDayMax;

    public int getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(int theDayMax) {
        this.theDayMax = theDayMax;
    }

    private int theDayMin;

    public int getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(int theDayMin) {
        this.theDayMin = theDayMin;
    }

    private int todayAvg;

    public int getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(int todayAvg) {
        this.todayAvg = todayAvg;
    }

    private int todayMax;

    public int getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(int todayMax) {
        this.todayMax = todayMax;
    }

    private int todayMin;

    public int getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(int todayMin) {
        this.todayMin = todayMin;
    }

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Stored as one string column through OxygenKeysConverter, in the form "x-y|x-y".
     */
    @Convert(converter = OxygenKeysConverter.class,dbType = String.class)
    private List<ListBean> list;

    public List<ListBean> getList() {
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns stopTime − startTime entries, or none if stopTime ≤ startTime, one for each index i.
     * For "day" it takes the point in slot i and pads with Y "0"; any other type takes the point
     * whose x is i and pads with Y "0,0". Matches are the list's own objects, so editing them
     * changes this entity; placeholders are new and are not added to the list.
     */
    public List<ListBean> getListByComplete(String type,int startTime,int stopTime){
        List<ListBean> listBeans = new ArrayList<>();
        for (int i = startTime; i < stopTime; i++) {
            if (type.equals("day")){
                ListBean listBean = getDayListIndex(i);
                if (listBean != null) {
                    listBeans.add(listBean);
                }else {
                    listBeans.add(new ListBean(String.valueOf(i),"0"));
                }
            }else {
                ListBean listBean = getListIndex(i);
                if (listBean != null) {
                    listBeans.add(listBean);
                }else {
                    listBeans.add(new ListBean(String.valueOf(i),"0,0"));
                }
            }
        }
        return listBeans;
    }

    /**
     * Returns the first point whose x, truncated to int, equals index, so "12.9" matches 12; null
     * if none does.
     */
    private ListBean getListIndex(int index){
        List<ListBean> listBeans = getList();
        ListBean listBean = null;
        for (ListBean bean : listBeans) {
            int time = Float.valueOf(bean.getX()).intValue();
            if (time == index) {
                return bean;
            }
        }
        return listBean;
    }

    /**
     * Keeps the last point in the slot rather than the first, and returns null if the slot is
     * empty.
     */
    private ListBean getDayListIndex(int index){
        List<ListBean> listBeans = getList();
        ListBean listBean = null;
        for (ListBean bean : listBeans) {
            int time = Float.valueOf(bean.getX()).intValue();
            // Slot index covers ((index−1)·60, index·60]: for index 2 that is 61 through 120,
            // while 60 falls in slot 1.
            if (time > (index - 1) * 60 && time <= index * 60) {
                listBean = bean;
            }
        }
        return listBean;
    }

    private String beginTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private long lastAppTime;

    public long getLastAppTime(){
        return lastAppTime;
    }
    public void setLastAppTime(long lastAppTime) {
        this.lastAppTime = lastAppTime;
    }
    /**
     * Writes points as "x-y" pairs joined by "|", and reading splits them back the same way.
     */
    public static class OxygenKeysConverter implements PropertyConverter<List<ListBean>,String>{
        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {

            List<ListBean> listBeans = new ArrayList<>();
            if (databaseValue != null) {
                String[] split = databaseValue.split("\\|");
                if (split.length > 0){
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("\\-");
                        // A piece with no "-" is skipped, so null or "" reads as an empty list;
                        // parts after the second are ignored.
                        if (split1.length > 1){
                            listBeans.add(new ListBean(split1[0],split1[1]));
                        }
                    }
                }
            }
            return listBeans;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder stringBuilder = new StringBuilder();
            for (ListBean bean : entityProperty) {
                stringBuilder.append(bean.getX());
                stringBuilder.append("-");
                stringBuilder.append(bean.getY());
                stringBuilder.append("|");

            }
            // Drops the trailing "|", and an empty list yields "". Example: points (1, 98) and (2,
            // 97) give "1-98|2-97".
            if (stringBuilder.length() > 0){
                stringBuilder.delete(stringBuilder.length()-1,stringBuilder.length());
            }
            return stringBuilder.toString();
        }
    }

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

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }

        public void setY(String Y) {
            this.Y = Y;
        }
    }
}
