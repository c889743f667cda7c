/*
 * Stores step, distance and calorie statistics for one day, week, month or year period, found by a
 * key string, together with a list of X/Y chart points. The point list is kept as one string
 * column through the nested converter: each point is written as "X,Y", points are separated by
 * "|", and the same form is parsed back on load. getList creates an empty list on first use, so
 * convertWeekData, getListByComplete and the store's put never meet a null list. getListByComplete
 * fills gaps in the points, so a chart gets one entry per integer X in a range, with Y "0" where
 * no point matches.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The store persists exactly the 22 properties listed in HomeFeatureStepInfo_; the cursor writes
 * the store-assigned id back through setId after a put.
 */
@Entity
public class HomeFeatureStepInfo extends HomeSecondShowModel {
    /**
     * An id of 0 makes the store assign a new id on put; any other value is passed to the store as
     * the id to write under.
     */
    @Id()
    private long id;
    private float allSumCalorie;    //卡路里合计
    private float allSumDistance;   //总距离
    private int allSumStepCount;    //总步数
    private int avgDayStepCount;    //日均步数
    private float calorie;  //卡路里
    private float distance; //距离
    private float goalDistance; //目标里程
    private float MaxCalorie; //单日卡路里最多
    private long MaxCalorieTime;    //卡路里最大时间
    private float MaxDistance; //单日距离最多
    private long MaxDistanceTime;    //距离最大时间
    private int MaxStepCount; //单日步数最多
    private long MaxStepCountTime; //步数最大时间
    private int oneStepCount; //单日步数平均
    private int proportion; //最大步数差
    private int stepCount; //步数
    private int sumTime; //总时间
    private int userId; //用户ID

    /**
     * The cursor writes key only when it is non-null, and skips a null key entirely.
     */
    private String key; // 日、周、月、年的key 用于查询用
    private String beginTime; // 日、周、月、年的 开始时间
    /**
     * Because getList replaces null with an empty list, put always writes this column, as "" when
     * there are no points.
     */
    @Convert(converter = StepKeysConverter.class, dbType = String.class)
    private List<ListBean> list; //步数数据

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
    /**
     * Does nothing unless type is exactly "week". A null type throws. Each point whose X is the
     * text "0" gets X "7", so X values 0..6 become 1..7. A point with X "0.0" is left as it is.
     * Points are changed in place.
     */
    public void convertWeekData(String type){
        if(!type.equals("week")){
            return;
        }
        for (ListBean bean:getList()) {
            if(bean.getX().equals("0")){
                bean.setX("7");
            }
        }
    }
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

    public void setMaxCalorie(float maxCalorie) {
        MaxCalorie = maxCalorie;
    }

    public long getMaxCalorieTime() {
        return MaxCalorieTime;
    }

    public void setMaxCalorieTime(long maxCalorieTime) {
        MaxCalorieTime = maxCalorieTime;
    }

    public float getMaxDistance() {
        return MaxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        MaxDistance = maxDistance;
    }

    public long getMaxDistanceTime() {
        return MaxDistanceTime;
    }

    public void setMaxDistanceTime(long maxDistanceTime) {
        MaxDistanceTime = maxDistanceTime;
    }

    public int getMaxStepCount() {
        return MaxStepCount;
    }

    public void setMaxStepCount(int maxStepCount) {
        MaxStepCount = maxStepCount;
    }

    public long getMaxStepCountTime() {
        return MaxStepCountTime;
    }

    public void setMaxStepCountTime(long maxStepCountTime) {
        MaxStepCountTime = maxStepCountTime;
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
     * Stores the new empty list in the field, and returns the live list, so changes made through
     * it change this entity.
     */
    public List<ListBean> getList() {
        if(list == null){
            list = new ArrayList<ListBean>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * For example, points (0,127) and (1,50) become "0,127|1,50", and that string loads back into
     * the same two points.
     */
    public static class StepKeysConverter implements PropertyConverter<List<ListBean>,String> {
        @Override
        public List<ListBean> convertToEntityProperty(String x_ys) {
            ArrayList<ListBean> listBeans = new ArrayList<>();
            // A null column value gives an empty list rather than null.
            if(x_ys !=null){
                // The pipe is escaped because split takes a regex. An empty string gives one empty
                // piece, which has no comma and is dropped.
                String[] split = x_ys.split("\\|");
                if(split.length > 0){
                    for(int i=0;i<split.length;i++){
                        String[] split1 = split[i].split("\\,");
                        // Pieces without a comma are dropped. Anything after a second comma is
                        // ignored, so "3,40,9" loads as X "3" and Y "40".
                        if(split1.length >1){

                            listBeans.add(new ListBean(split1[0],split1[1]));
                        }
                    }
                }

            }
            return listBeans;
        }

        @Override
        public String convertToDatabaseValue(List<ListBean> entityProperty) {
            StringBuilder sb =new StringBuilder();
            // Throws on a null list. put passes getList's result, which is never null.
            for ( ListBean item:entityProperty) {
                sb.append(item.X);
                sb.append(",");
                sb.append(item.Y);
                sb.append("|");
            }
            // Removes the trailing "|" so the string ends with a Y value. An empty list gives "".
            if(sb.length()>0){
                sb.delete(sb.length() - 1, sb.length());
            }
            return sb.toString();

        }
    }
    /**
     * One chart point, with X and Y both kept as text. getListIndex reads X as a number, while
     * convertWeekData compares it as text.
     */
    public static class ListBean {
        /**
         * X : 0
         * Y : 127
         */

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
     * Builds a new list with one point per integer from index up to but not including numbie. Each
     * slot holds the first stored point that matches, or a new point (index, "0"). For example,
     * stored X "1" and "3" with index 0 and numbie 4 give X 0 with Y "0", the stored 1, X 2 with Y
     * "0", then the stored 3. The result is empty when index >= numbie. Matched points are the
     * same objects as in the list, not copies.
     */
    public List<ListBean> getListByComplete(int index,int numbie){
        List<ListBean> baseranges = new ArrayList<ListBean>();
        for (;index < numbie;index++){
            ListBean listIndex = getListIndex(index);
            if(listIndex != null){
                baseranges.add(listIndex);
            }else{
                baseranges.add(new ListBean(String.valueOf(index),"0"));
            }
        }
        return baseranges;
    }
    /**
     * Scans the list in order and returns the first point whose X, parsed as a float and truncated
     * toward zero, equals index; "2.9" matches 2. A non-numeric X throws NumberFormatException.
     */
    private ListBean getListIndex(int index){
        for (ListBean item:getList()) {
            int itemX = Float.valueOf(item.getX()).intValue();
            if(itemX == index){
                return item;
            }
        }
        return null;
    }



}
