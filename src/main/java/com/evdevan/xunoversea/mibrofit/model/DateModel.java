/*
 * Splits a millisecond timestamp into calendar fields, using the default time zone.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.Calendar;

public class DateModel {
    public int year;//年
    public int month;//月
    public int day;//日
    public int hour;//小时
    public int minute;//分钟
    public int second;//秒

    public DateModel(long timestamp) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        this.year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        this.month = mCalendar.get(Calendar.MONTH) + 1;
        this.day = mCalendar.get(Calendar.DAY_OF_MONTH);
        this.hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        this.minute = mCalendar.get(Calendar.MINUTE);
        this.second = mCalendar.get(Calendar.SECOND);
    }

}
