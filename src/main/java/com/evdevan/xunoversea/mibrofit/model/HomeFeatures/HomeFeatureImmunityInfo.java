package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel;
import java.util.List;

/**
 * Immunity data of the home page: the latest value, today's and the chosen day's highest, lowest and average, and the points.
 */
public class HomeFeatureImmunityInfo extends HomeSecondShowModel {
    private int nearImmunity;
    private int todayMax;
    private int todayMin;
    private int todayAvg;
    private int theDayMax;
    private int theDayMin;
    private int theDayAvg;
    private List<ListBean> list;

    public int getNearImmunity() {
        return nearImmunity;
    }

    public void setNearImmunity(int nearImmunity) {
        this.nearImmunity = nearImmunity;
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

    public int getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(int todayAvg) {
        this.todayAvg = todayAvg;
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

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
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
