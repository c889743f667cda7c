/*
 * Holds a user's weight summary figures and chart points stored as string X/Y pairs. Both list
 * getters create an empty list when none is set, getList2 pads a single point with a second, and
 * getListByComplete fills an integer X range, inserting zero points where no stored X matches.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.ArrayList;
import java.util.List;

public class WeightModel {

    private int userId;
    private float nowWeight;
    private float nowBMI;
    private float lastWeight;
    private float weightChange;
    private float avgBMI;
    private float avgWeight;
    private float weightCyclicalChange;
    private List<ListBean> list;


    /**
     * 将周天为0改为周日为7
     */
    public void convertWeekData(String type){
        // Types other than "week" return unchanged; a null type throws NullPointerException.
        if(!type.equals("week")){
            return;
        }
        for (ListBean wwb:getList()){
            // Only the exact string "0" matches; "0.0" stays as is, although getListIndex would
            // read it as 0.
            if(wwb.getX().equals("0")){
                wwb.setX("7");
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

    public List<ListBean> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public List<ListBean> getList2() {
        if(list == null){
            list = new ArrayList<>();
        }
        // A lone point gets a copy at X plus one with the same Y, so X "5", Y "60" adds X "6", Y
        // "60"; the stored list itself grows to 2, so later calls add nothing.
        if(list.size() == 1){
            // X is parsed as a float and truncated, so "3.7" gives 3; a non-numeric X throws
            // NumberFormatException.
            int newX = Float.valueOf(list.get(0).getX()).intValue();
            newX += 1;
            ListBean lb = new ListBean(String.valueOf(newX),list.get(0).getY());
            list.add(lb);
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Returns one point per integer X from start up to end exclusive, using the stored point or
     * else a new one with Y "0"; start 1, end 4 with data only at X 2 gives Y values 0, stored, 0.
     */
    public List<ListBean> getListByComplete(int start,int end){
        List<ListBean> lb = new ArrayList<>();
        for(int i = start;i < end;i++){
            ListBean arrtmp = getListIndex(i);
            if(arrtmp != null){
                lb.add(arrtmp);
            }else {
                lb.add(new ListBean(String.valueOf(i),"0"));
            }

        }
        return lb;
    }

    private ListBean getListIndex(int idx){

        // The linear scan returns the first match, so duplicate X values after truncation hide all
        // but the first.
        for(ListBean lb:getList()){
            int curidx = Float.valueOf(lb.getX()).intValue();
            if(curidx == idx){
                return lb;
            }
        }
        return null;
    }


    public static class ListBean {

        private String X;
        private String Y;

        public ListBean(String x,String y){
            this.X = x;
            this.Y = y;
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
