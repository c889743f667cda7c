/*
 * Describes one menstrual period by begin time in seconds, cycle length, period length and a
 * configuration type that separates entries generated from the cycle rule from manually added
 * ones. Sorting through compareTo puts the newest day first, using the day-truncated begin date
 * from getBeginDate, while getOriginBeginDate keeps the exact stored time. getCycle fills a zero
 * cycle lazily from the stored user's intervals.
 */
package com.evdevan.xunoversea.mibrofit.base.model.menstrual;

import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.util.Date;

import leo.work.support.Support.Common.DateSupport;

public class MenstrualPeriodsBean implements Comparable<MenstrualPeriodsBean> {


    /**
     * Values for confType; beans built without the four-argument constructor keep 0, which matches
     * neither.
     */
    public static final int CONF_TYPE_NORMAL = 1;//按照周期规则生成的
    public static final int CONF_TYPE_SINGLE = 2;//手动单独生成的


    private long id;
    private String TAG;
    private long beginDate;
    private int cycle;
    private int intervals;
    private int length;
    private int confType;

    public MenstrualPeriodsBean() {
    }



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public MenstrualPeriodsBean(long beginDate, int cycle, int length) {
        this.beginDate = beginDate;
        this.cycle = cycle;
        this.length = length;
    }

    public MenstrualPeriodsBean(long beginDate, int cycle, int length, int confType) {
        this.beginDate = beginDate;
        this.cycle = cycle;
        this.length = length;
        this.confType = confType;
    }

    /**
     * Drops the time of day by formatting the stored seconds (times 1000 to milliseconds) as a
     * yyyyMMdd day string and parsing it back, so two times on the same day give the same value.
     */
    public long getBeginDate() {
        //截取到开始日期当天
        String timeDay = TimeUtils.getTimeDay(beginDate * 1000L);

        Date sDate = DateSupport.String2Data(timeDay, "yyyyMMdd");

        // Converts the parsed milliseconds back to seconds to match the stored unit.
        return sDate.getTime() / 1000;
    }

    public long getOriginBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * The cycle length (days) the period was recorded with.
     */
    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    /**
     * Caches the user's intervals into cycle on first read when cycle is 0; with no user, cycle
     * stays 0 and the lookup repeats on the next call.
     */
    public int getCycle() {
        if(cycle == 0){
            UserModel user = UserDao.getUser();
            int intervals = 0;
            if(user != null){
                intervals = user.getIntervals();
            }
            cycle = intervals;
        }
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    //大->小
    @Override
    public int compareTo(MenstrualPeriodsBean o) {

        // The arguments are swapped, so later days sort first.
        int i = Long.compare(o.getBeginDate(), this.getBeginDate());
        if (i == 0) {
            //同一天时手动生成的排在按周期生成的前面
            return Long.compare(o.getConfType(), this.getConfType());
        }
        return i;
    }

    @Override
    public String toString() {
        return "MenstrualPeriodsBean{" +
                "beginDate=" + beginDate +
                ", cycle=" + cycle +
                ", length=" + length +
                '}';
    }
}
