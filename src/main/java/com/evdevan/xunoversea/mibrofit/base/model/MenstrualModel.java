/*
 * Carries two lists side by side: configuration entries and dated period records, where each
 * record pairs a periods string with a long stime. The class only stores what it is given and
 * checks nothing.
 */
package com.evdevan.xunoversea.mibrofit.base.model;

import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean;

import java.util.List;

/**
 * 经期模型
 */
public class MenstrualModel {
    /**
     * Null until setPeriodsConf is called; the setter keeps the caller's list reference, so later
     * changes to that list show here too.
     */
    private List<MenstrualPeriodsBean> periodsConf;
    private List<PeriodsDates> periodsList;

    public List<MenstrualPeriodsBean> getPeriodsConf() {
        return periodsConf;
    }

    public void setPeriodsConf(List<MenstrualPeriodsBean> periodsConf) {
        this.periodsConf = periodsConf;
    }

    public List<PeriodsDates> getPeriodsList() {
        return periodsList;
    }

    public void setPeriodsList(List<PeriodsDates> periodsList) {
        this.periodsList = periodsList;
    }

    /**
     * Static nested, so a record can be built without a MenstrualModel; both fields stay null or
     * zero until their setters run.
     */
    public static class PeriodsDates{
        private String periods;
        private long stime;
        public String getPeriods() {
            return periods;
        }
        public void setPeriods(String periods) {
            this.periods = periods;
        }
        public long getStime() {
            return stime;
        }
        public void setStime(long stime) {
            this.stime = stime;
        }

    }



}
