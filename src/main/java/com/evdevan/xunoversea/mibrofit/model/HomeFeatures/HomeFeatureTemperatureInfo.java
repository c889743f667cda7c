package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;
import java.util.List;

/**
 * Temperature data of the home page: the latest value, today's and the chosen day's highest, lowest and average, and the points.
 */
public class HomeFeatureTemperatureInfo extends HomeSecondShowModel {
    private float nearTemperature;
    private float todayMax;
    private float todayMin;
    private float todayAvg;
    private float theDayMax;
    private float theDayMin;
    private float theDayAvg;
    private List<ListBean> list;

    public float getNearTemperature() {
        return nearTemperature;
    }

    public void setNearTemperature(float nearTemperature) {
        this.nearTemperature = nearTemperature;
    }

    public float getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(float todayMax) {
        this.todayMax = todayMax;
    }

    public float getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(float todayMin) {
        this.todayMin = todayMin;
    }

    public float getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(float todayAvg) {
        this.todayAvg = todayAvg;
    }

    public float getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(float theDayMax) {
        this.theDayMax = theDayMax;
    }

    public float getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(float theDayMin) {
        this.theDayMin = theDayMin;
    }

    public float getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(float theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * In week mode, day 0 is shown as day 7; any other timeType leaves the list unchanged.
     */
    public void convertWeekData(String timeType) {
        if (!"week".equals(timeType) || list == null) {
            return;
        }
        for (ListBean listBean : list) {
            if (listBean.getX().equals("0")) {
                listBean.setX("7");
            }
        }
    }

    /**
     * One point: x is the time offset, y the value, both as the server sends them.
     */
    public static class ListBean {
        private String x;
        private String y;

        public ListBean(String x, String y) {
            this.x = x;
            this.y = y;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
