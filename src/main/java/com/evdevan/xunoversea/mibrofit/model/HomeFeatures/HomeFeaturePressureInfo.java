/*
 * Holds one pressure summary: the latest, average, maximum and minimum pressure, the nearDay
 * average, maximum and minimum, a series of X/Y string points, and a list of key/value shares.
 * convert re-bases the X of each point against beginTime, and convertWeekData renumbers week
 * points. getListByComplete builds a series with no gaps between two indexes. Two nested
 * converters turn the point and share lists into "a,b|c,d" strings and back, and
 * HomeFeaturePressureInfoCursor uses them to store the object.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 压力   bean 类
 */
public class HomeFeaturePressureInfo  extends HomeSecondShowModel {

    private long id;
    private int nearPressure;
    private int avgPressure;
    private int maxPressure;
    private int minPressure;
    private int nearDayAvg;
    private int nearDayMax;
    private int nearDayMin;
    private int userId;
    private List<ListBean> list;
    private String beginTime;
    private String endTime;
    private String key;
    private List<PercentagBean> percentag;
    // Blood pressure averages that the blood pressure screens read from the same server answer; not stored.
    private int theAvgSystolicPressure, theAvgDiastolicPressure, nearAvgSystolicPressure, nearAvgDiastolicPressure;
    public int getTheAvgSystolicPressure() { return theAvgSystolicPressure; }
    public int getTheAvgDiastolicPressure() { return theAvgDiastolicPressure; }
    public int getNearAvgSystolicPressure() { return nearAvgSystolicPressure; }
    public int getNearAvgDiastolicPressure() { return nearAvgDiastolicPressure; }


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

    public List<PercentagBean> getPercentag() {
        return percentag;
    }

    public void setPercentag(List<PercentagBean> percentag) {
        this.percentag = percentag;
    }

    /**
     * Acts only when type is exactly "week". It then changes each X that is exactly "0" to "7" and
     * leaves values such as "0.0" untouched.
     */
    public void convertWeekData(String type){
        if(!type.equals("week")){
            return;
        }
        for (ListBean listBean : getList()) {
            if(listBean.getX().equals("0")){
                listBean.setX("7");
            }
        }

    }



    /**
     * Works in place and is not idempotent, because each call subtracts beginTime again. X and
     * beginTime are parsed as floats and cut to int, and their difference is integer-divided by
     * 60, which rounds toward zero. With beginTime "1000", X "1150" becomes "2" and X "990"
     * becomes "0".
     */
    public void convert(){
        if(list==null){
            list=new ArrayList<>();
        }
        for (ListBean listBean : list) {
            listBean.setX(String.valueOf((Float.valueOf(listBean.getX()).intValue() - Float.valueOf(beginTime).intValue()) / 60));
        }
    }

    public int getNearPressure() {
        return nearPressure;
    }

    public void setNearPressure(int nearPressure) {
        this.nearPressure = nearPressure;
    }

    public int getAvgPressure() {
        return avgPressure;
    }

    public void setAvgPressure(int avgPressure) {
        this.avgPressure = avgPressure;
    }

    public int getMaxPressure() {
        return maxPressure;
    }

    public void setMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }

    public int getMinPressure() {
        return minPressure;
    }

    public void setMinPressure(int minPressure) {
        this.minPressure = minPressure;
    }

    public int getNearDayAvg() {
        return nearDayAvg;
    }

    public void setNearDayAvg(int nearDayAvg) {
        this.nearDayAvg = nearDayAvg;
    }

    public int getNearDayMax() {
        return nearDayMax;
    }

    public void setNearDayMax(int nearDayMax) {
        this.nearDayMax = nearDayMax;
    }

    public int getNearDayMin() {
        return nearDayMin;
    }

    public void setNearDayMin(int nearDayMin) {
        this.nearDayMin = nearDayMin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Never returns null: a missing list is replaced by an empty one that is kept. As a result the
     * cursor always stores this property, writing an empty list as "".
     */
    public List<ListBean> getList() {
        if(list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns one point for each i from start up to but not including end, so the result is empty
     * when start >= end. For "day" each slot takes the last point in hour slot i; otherwise it
     * takes the point whose X equals i. Gaps get Y "0" or "0,0". Found points are the entity's own
     * objects, not copies.
     */
    public List<ListBean> getListByComplete(String type,int start,int end){
        List<ListBean> listBeans=new ArrayList<>();
        for (int i = start; i < end; i++) {
            if(type.equals("day")){
                ListBean dayListIndex = getDayListIndex(i);
                if(dayListIndex!=null){
                    listBeans.add(dayListIndex);
                }else {
                    listBeans.add(new ListBean(String.valueOf(i),"0"));
                }
            }else {
                ListBean listIndex = getListIndex(i);
                if(listIndex!=null){
                    listBeans.add(listIndex);
                }else {
                    listBeans.add(new ListBean(String.valueOf(i),"0,0"));
                }
            }
        }
        return listBeans;
    }

    /**
     * With points at minutes 30, 90 and 100, slot 1 gives 30 and slot 2 gives 100. A point at
     * minute 0 falls in slot 0.
     */
    private ListBean getDayListIndex(int x){
        ListBean temp=null;
        for (ListBean listBean : getList()) {
            int tempMinutes = Float.valueOf(listBean.getX()).intValue();
            // last entry whose minute falls in hour slot x
            if(tempMinutes>(x-1)*60&&tempMinutes<=x*60){
                temp=listBean;
            }
        }
        return temp;
    }

    /**
     * Returns the first point whose X, cut to int, equals x, so "3.9" matches 3.
     */
    private ListBean getListIndex(int x){
        for (ListBean listBean : getList()) {
            int tempMinutes = Float.valueOf(listBean.getX()).intValue();
            if(tempMinutes==x){
                return listBean;
            }
        }
        return null;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public static class ListBean  {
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
     * Constructor is package-private and is reached through PressPerConverter.
     */
    public static class PercentagBean {
        private String k;
        private int v;

        PercentagBean(String k, int v) {
            this.k = k;
            this.v = v;
        }

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public int getV() {
            return v;
        }

        public void setV(int v) {
            this.v = v;
        }
    }


    public static class PressKeysConverter implements PropertyConverter<List<ListBean>, String> {

        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            ArrayList<ListBean> roles = new ArrayList<>();
            if (databaseValue != null) {
                String[] split = databaseValue.split("\\|");
                if (split.length > 0) {
                    for (String s : split) {
                        String[] split1 = s.split("\\,");
                        if(split1.length>1){
                            roles.add(new ListBean(split1[0], split1[1]));
                        }
                    }
                }
            }
            return roles;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            for (ListBean entry : entityProperty) {
                sb.append(entry.getX());
                sb.append(",");
                sb.append(entry.getY());
                sb.append("|");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }

    public static class PressPerConverter implements PropertyConverter<List<PercentagBean>, String> {

        @Override
        public List<PercentagBean> convertToEntityProperty(String databaseValue) {
            ArrayList<PercentagBean> roles = new ArrayList<>();
            if (databaseValue != null) {
                String[] split = databaseValue.split("\\|");
                if (split.length > 0) {
                    for (String s : split) {
                        String[] split1 = s.split("\\,");
                        if(split1.length>1){
                            roles.add(new PercentagBean(split1[0], Integer.parseInt(split1[1])));
                        }
                    }
                }
            }
            return roles;
        }

        @Override
        public String convertToDatabaseValue(List<PercentagBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            for (PercentagBean entry : entityProperty) {
                sb.append(entry.getK());
                sb.append(",");
                sb.append(entry.getV());
                sb.append("|");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }
}
