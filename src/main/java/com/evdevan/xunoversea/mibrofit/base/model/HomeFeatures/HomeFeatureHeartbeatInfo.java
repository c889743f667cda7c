/*
 * Holds one set of heart-rate figures plus a list of X/Y points as an ObjectBox entity, with
 * helpers that reshape the points for display. convert and convert2 rewrite each point's X in
 * place, from a timestamp to minutes counted from beginTime or from the start of the current day.
 * getListByComplete then walks a range of indexes and returns one point per index, padding gaps
 * with zero values. HeartKeysConverter stores the point list as a single "x-y|x-y" string. The
 * helpers mutate the shared list, so calling convert or convert2 twice subtracts the offset twice.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures;

import leo.work.support.Support.Common.DateSupport;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity
public class HomeFeatureHeartbeatInfo extends HomeSecondShowModel{

    @Id
    private long id;
    private String key;

    private int nearHeartBeat;
    private int theDayAvg;
    private int theDayMax;
    private int theDayMin;
    private int todayAvg;
    private int todayMax;
    private int todayMin;
    private int userId;
    /**
     * Kept in one String column through HeartKeysConverter.
     */
    @Convert(converter = HeartKeysConverter.class, dbType = String.class)
    private List<ListBean> list;
    private String beginTime;
    private String endTime;
    private long lastAppTime;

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
     * Acts only for "week": an X of exactly "0" becomes "7", moving that point to index 7, while
     * values such as "0.0" are left alone. dataType must be non-null.
     */
    public void convertWeekData(String dataType) {
        if (dataType.equals("week"))
            for (ListBean listBean : getList()) {
                if (listBean.getX().equals("0"))
                    listBean.setX("7");
            }
    }

    public void convert(){
        // A null list becomes empty, so the loop runs zero times and beginTime is never parsed.
        if(list == null){
            list = new ArrayList<>();
        }
        for(ListBean rrBean : list){
            int x = Float.valueOf(rrBean.getX()).intValue();//从本次数据的起始位置开始算起
            // Float.valueOf throws on a null or non-numeric beginTime, but only when the list has
            // points.
            int beginTimeInt = Float.valueOf(beginTime).intValue();
            // The offset is divided by 60 with integer division, truncating toward zero. For
            // example, beginTime "1000" and X "1150" give (1150-1000)/60 = 2, stored as "2".
            rrBean.setX("" + ((x-beginTimeInt)/60));
        }
    }

    //处理当日数据
    public void convert2(){
        if(list == null){
            list = new ArrayList<>();
        }
        // Formatting now with a date-only pattern and parsing it back drops the time of day.
        // Dividing the result by 1000 turns milliseconds into seconds, matching X.
        String dateStr = DateSupport.toString(new Date(),"yyyy/MM/dd");
        Date date = DateSupport.String2Data(dateStr,"yyyy/MM/dd");
        long dataStamp = date.getTime()/1000;
        for(ListBean rrBean : list){
            // For example, an X that is 8 h 1 min 30 s after that start gives 28890/60 = 481.
            int x = Double.valueOf(rrBean.getX()).intValue();//从当日零点开始算起
            int beginTimeInt = Double.valueOf(dataStamp).intValue();
            rrBean.setX("" + ((x-beginTimeInt)/60));
        }
    }

    public int getNearHeartBeat() {
        return nearHeartBeat;
    }

    public void setNearHeartBeat(int nearHeartBeat) {
        this.nearHeartBeat = nearHeartBeat;
    }

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public int getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(int theDayMax) {
        this.theDayMax = theDayMax;
    }

    public int getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(int theDayMin) {
        this.theDayMin = theDayMin;
    }

    public int getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(int todayAvg) {
        this.todayAvg = todayAvg;
    }

    public int getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(int todayMax) {
        this.todayMax = todayMax;
    }

    public int getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(int todayMin) {
        this.todayMin = todayMin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Lazily creates an empty list, so callers and the cursor never see null, and an empty list is
     * still written to the store.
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
     * Returns maxX - minX points, one per index from minX inclusive to maxX exclusive, and none
     * when maxX <= minX. For "day" it uses 60-wide buckets through getDayListIndex and fills gaps
     * with Y "0". Any other type needs an exact X match and fills gaps with "0,0". Points that are
     * found are the same objects held in list, so changing them changes the entity.
     */
    public List<ListBean> getListByComplete(String dataType,int minX,int maxX){
        List<ListBean> result = new ArrayList<>();
        for(int i=minX;i<maxX;i++){
            if(dataType.equals("day") ){
                ListBean listBean = getDayListIndex(i);
                if(listBean!=null){
                    result.add(listBean);
                }else {
                    result.add(new ListBean(String.valueOf(i),"0"));
                }
            }else {
                ListBean listBean = getListIndex(i);
                if(listBean!=null){
                    result.add(listBean);
                }else {
                    result.add(new ListBean(String.valueOf(i),"0,0"));
                }
            }

        }
        return result;
    }

    /**
     * Linear scan where the first match wins. X is truncated, so "3.7" matches index 3, and a
     * non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            if (Float.valueOf(listBean.getX()).intValue() == index)
                return listBean;
        }
        return null;
    }

    /**
     * Picks a point whose X lies in ((index-1)*60, index*60]. For example, index 2 covers 61 to
     * 120, and an X of exactly 60 belongs to index 1. The loop never breaks, so the last match in
     * list order wins.
     */
    private ListBean getDayListIndex(int index) {
        ListBean result = null;
        for (ListBean listBean : getList()) {
            int dataTag = Float.valueOf(listBean.getX()).intValue();
            if(dataTag > (index-1)*60 && dataTag<=index*60)
                result = listBean;
        }
        return result;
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

    public long getLastAppTime() {
        return lastAppTime;
    }

    public void setLastAppTime(long lastAppTime) {
        this.lastAppTime = lastAppTime;
    }

    /**
     * One chart point with X and Y kept as strings. The helpers above parse X as a number.
     */
    public static class ListBean {

        public ListBean(String x, String y) {
            this.X = x;
            this.Y = y;
        }

        private String X;
        private String Y;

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
     * Maps the point list to "x-y|x-y" and back, so [(1,"70"),(2,"72")] becomes "1-70|2-72".
     */
    public static class HeartKeysConverter implements PropertyConverter<List<ListBean>,String> {

        @Override
        public List<ListBean> convertToEntityProperty(String databaseValue) {
            ArrayList<ListBean> list = new ArrayList<>();
            // A null column value yields an empty list rather than null.
            if (databaseValue != null) {
                String[] items = databaseValue.split("\\|");
                if (items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        String str = items[i];
                        // Items without a "-" are dropped, and text after a second "-" is not
                        // kept. An empty string gives an empty list, because it splits into one
                        // empty item with no pair.
                        String[] kv = str.split("\\-");
                        if(kv.length > 1) {
                            list.add(new ListBean(kv[0],kv[1]));
                        }
                    }

                }
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb = new StringBuilder();
            // The list must be non-null. The cursor calls this only after a null check, and
            // getList never returns null.
            for (ListBean entry : entityProperty) {
                sb.append(entry.getX()).append("-").append(entry.getY()).append("|");
            }
            // Removes the trailing "|" left by the loop. An empty list gives "".
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();
        }
    }

}
