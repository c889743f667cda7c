/*
 * Splits a millisecond timestamp into calendar fields, using the default time zone and locale of
 * Calendar.getInstance.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import java.util.Calendar;

public class DateModel {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public DateModel(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        this.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is 0; adding 1 gives months 1 to 12.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY runs from 0 to 23, so 1 PM gives 13.
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);
    }
}
