/*
 * ObjectBox entity for one period configuration: begin date in seconds, cycle, length and
 * confType. Reads normalize the begin date to the start of its day and fill a zero cycle from the
 * current user. compareTo orders beans newest first.
 */
package com.evdevan.xunoversea.mibrofit.model.menstrual;

import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import leo.work.support.Support.Common.DateSupport;

/**
 * 经期周期数据
 */
@Entity
public class MenstrualPeriodsBean implements Comparable<MenstrualPeriodsBean>{
    /**
     * With assignable set, put keeps the id already set on the bean instead of the store always
     * choosing one.
     */
    @Id(assignable = true)
    private long id;
    private String TAG;
    private long beginDate;
    private int cycle;
    private int length;

    public static final int CONF_TYPE_NORMAL = 1;
    public static final int CONF_TYPE_SINGLE = 2;
    private int confType;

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

    public MenstrualPeriodsBean() {
    }

    public MenstrualPeriodsBean(long beginDate, int cycle, int length) {
        this.beginDate = beginDate;
        this.cycle = cycle;
        this.length = length;
    }
    public MenstrualPeriodsBean(long beginDate, int cycle, int length,int confType) {
        this.beginDate = beginDate;
        this.cycle = cycle;
        this.length = length;
        this.confType = confType;
    }

    public long getBeginDate() {
        // The seconds value becomes milliseconds, is formatted to a day string, parsed back with
        // the yyyyMMdd pattern and divided by 1000, which drops the time of day.
        // getOriginBeginDate returns the stored value unchanged.
        String time = TimeUtils.getTimeDay(beginDate*1000);
        long yyyyMMdd = DateSupport.String2Data(time,"yyyyMMdd").getTime()/1000;
        return yyyyMMdd;
    }
    public long getOriginBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public int getCycle() {
        // A zero cycle is replaced by the user's intervals and written back to the field, so this
        // getter changes state. With no user it stays 0 and the lookup is retried on the next
        // call.
        if(cycle == 0){
            cycle = (UserDao.getUser()==null)?0: UserDao.getUser().getIntervals();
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

    @Override
    public int compareTo(MenstrualPeriodsBean periodsBean) {
        // The arguments are swapped, so later begin dates sort first. On the same day a larger
        // confType sorts first, for example CONF_TYPE_SINGLE (2) before CONF_TYPE_NORMAL (1).
        int compareTo = Long.compare(periodsBean.getBeginDate(),this.getBeginDate());
        if(compareTo == 0){
            compareTo = Long.compare(periodsBean.getConfType(),this.getConfType());
        }
        return compareTo;
    }
}
