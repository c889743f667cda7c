/*
 * An ObjectBox entity that holds integer summary values, begin and end time strings, a key, an
 * app-time long and a list of X/Y string points. The point list is stored as one delimited string
 * column through HeartKeysConverter. convert, convert2 and convertWeekData rewrite each point's X
 * in place: the first two turn X into whole minutes, and the last maps "0" to "7".
 * getListByComplete then walks a range of integer slots and returns one point per slot, filling
 * gaps with placeholders. Its "day" mode compares X against 60-wide windows, so X must already be
 * in minutes when it runs.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

/**
 * ObjectBox maps each field to a Property in HomeFeatureHeartbeatInfo_, and
 * HomeFeatureHeartbeatInfoCursor writes it, so adding, renaming or retyping a field must stay in
 * step with those classes.
 */
@Entity
public class HomeFeatureHeartbeatInfo extends HomeSecondShowModel{

    /**
     * An id of 0 marks an object not yet stored; the cursor's put writes the assigned id back
     * through setId.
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
     * Does nothing unless statsType equals "week", and a null statsType throws. Only an X that is
     * exactly the string "0" becomes "7"; "0.0" is left alone.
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
     * X and beginTime are each parsed as float and truncated to int, subtracted, then
     * integer-divided by 60. For example, X "3720.9" with beginTime "100" gives (3720-100)/60 =
     * 60. A null or non-numeric beginTime throws. A second call subtracts again, so the method
     * must run once per load.
     */
    public void convert(){

        // Replaces a null list with an empty one, so the loop is safe and later getList calls see
        // the same instance.
        if (list == null)
            list = new ArrayList<>();
        for (ListBean bean : list) {
            int a = Float.valueOf(bean.getX()).intValue() - Float.valueOf(beginTime).intValue();
            bean.setX(String.valueOf(a / 60));
        }
    }

    public void convert2(){

        if (list == null)
            list = new ArrayList<>();
        // Gives today's local midnight in epoch seconds: formatting now as yyyy/MM/dd and parsing
        // it back drops the time of day.
        long begin = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy/MM/dd"),"yyyy/MM/dd").getTime() / 1000;
        for (ListBean bean : list) {
            // X is parsed as a double, truncated to long, reduced by midnight and narrowed to int.
            // For example, midnight plus 5400 seconds becomes 5400/60 = 90. An X from another day
            // gives a negative value or one past 1440.
            int a = (int) (Double.valueOf(bean.getX()).longValue() - begin);
            bean.setX(String.valueOf(a / 60));
        }
    }

    private int nearHeartBeat;

    public int getNearHeartBeat() {
        return nearHeartBeat;
    }

    public void setNearHeartBeat(int nearHeartBeat) {
        this.nearHeartBeat = nearHeartBeat;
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
     * Stored as a single string column. The field may be null until getList, convert or convert2
     * replaces it with an empty list.
     */
    @Convert(converter = HeartKeysConverter.class,dbType = String.class)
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
     * Yields exactly stopTime-startTime entries, one per i, and an empty list when stopTime <=
     * startTime. "day" slots use the per-hour window lookup and fill gaps with ("i","0"). Any
     * other type needs an exact X match and fills gaps with ("i","0,0"). Matched entries are the
     * list's own objects with their original X, so editing them edits the entity. Each slot scans
     * the whole list.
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
     * Returns the first point whose X, truncated to int, equals index, so "3.7" matches 3; returns
     * null if none match.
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
     * Slot index covers X in (60*(index-1), 60*index]: slot 1 holds 1..60, and X 0 falls in slot
     * 0. The loop keeps going after a hit, so the last matching point in list order wins.
     */
    private ListBean getDayListIndex(int index){
        List<ListBean> listBeans = getList();
        ListBean listBean = null;
        for (ListBean bean : listBeans) {
            int time = Float.valueOf(bean.getX()).intValue();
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
     * Each point is written as X-Y, and points are joined by '|'.
     */
    public static class HeartKeysConverter implements PropertyConverter<List<ListBean>,String>{
        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {

            List<ListBean> listBeans = new ArrayList<>();
            if (databaseValue != null) {
                // A null column or an empty string yields an empty list. Entries are split on '|'
                // and then on '-', entries with fewer than two pieces are skipped, and only the
                // first two pieces are used, so X and Y must not contain '-' or '|'.
                String[] split = databaseValue.split("\\|");
                if (split.length > 0){
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("\\-");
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
            // Points ("60","72") and ("120","80") give "60-72|120-80". The trailing '|' is cut,
            // and an empty list gives "".
            StringBuilder stringBuilder = new StringBuilder();
            for (ListBean bean : entityProperty) {
                stringBuilder.append(bean.getX());
                stringBuilder.append("-");
                stringBuilder.append(bean.getY());
                stringBuilder.append("|");

            }
            if (stringBuilder.length() > 0){
                stringBuilder.delete(stringBuilder.length()-1,stringBuilder.length());
            }
            return stringBuilder.toString();
        }
    }

    /**
     * One point as two strings: X is the slot or time position that the convert methods rewrite,
     * and Y is the shown value.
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
