/*
 * Converts an epoch-millisecond time into minutes elapsed since local midnight.
 */
package com.evdevan.xunoversea.mibrofit.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 */

public class TimeUtils {

    //当天零点到该时间点 过了多少分钟
    public static int getDatMinutes(long time) {
        // 0 returns 0 directly; for example, 14:35 local time gives 14 * 60 + 35 = 875.
        if (time == 0) return 0;
        Calendar cal = Calendar.getInstance();//获取当前日期
        cal.setTime(new Date(time));
        cal.setTimeZone(TimeZone.getDefault());
        int min = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY); //获取（这一天）几时
        return hour * 60 + min;
    }
}
