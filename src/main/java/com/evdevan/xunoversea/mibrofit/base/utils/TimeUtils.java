/*
 * Static date and time helpers for display text, device packing and calendar ranges, mostly built
 * on Calendar and SimpleDateFormat in the device's default time zone and locale. Each call creates
 * its own Calendar or formatter, so the methods share no state and can be called in any order.
 * Inputs are epoch milliseconds unless a method multiplies or divides by 1000, which marks epoch
 * seconds. Fixed-pattern strings are parsed leniently, and parse failures surface as
 * RuntimeException. getDays and timsStr2HourMin return a list; the other methods return single
 * values.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.util.Log;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class TimeUtils {
    /**
     * Returns minutes since local midnight, hour times 60 plus minute; for example 13:45 gives
     * 13*60+45 = 825.
     */
    public static int getDatMinutes(long ts) {
        // 不想获取返回0;
        if (ts == 0) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ts));
        calendar.setTimeZone(TimeZone.getDefault(  ));
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
    /**
     * The day argument is a total of minutes split into an hour part and a minute part; for
     * example 135 shows "2" in hour and "15" in min, while 45 blanks the hour and unit views and
     * shows "45".
     */
    public static void setTimeTip(int day,TextView hour,TextView hourUnit,TextView min){
        if (day == 0){
            hour.setText("");
            min.setText("");
        }else {
            int hourVar =  day / 60;
            if (hourVar == 0){
                hour.setText("");
                hourUnit.setText("");
            }else {
                hour.setText(String.valueOf(hourVar));
            }
            min.setText(String.valueOf(day% 60));
        }
    }
    /**
     * Current Unix time in whole seconds, with the millisecond remainder dropped by integer
     * division.
     */
    public static long getUTCSeconds() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        return cal.getTimeInMillis() / 1000;
    }
    /**
     * 增加或减少年份
     *
     * @param date
     * @param n
     *            要增加的年数,可以是负数，意味着减去
     * @return
     */
    public static long addYear(long date, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.YEAR, n);
        return calendar.getTimeInMillis();
    }
    /**
     * 返回本地时区相对于UTC的时差（小时）
     *
     * @return
     */
    public static float getTimeZone() {
        // The offset includes any daylight saving in force now and is divided by 3,600,000 ms, so
        // a +5:30 zone yields 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (float) (1000 * 3600);
    }
    /**
     * 获得对应年份的指定月份的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDaysOfMonth(int year, int month) {
        // Setting the day to 1 first stops a high current day, such as the 31st, from rolling the
        // calendar into the next month when MONTH changes; month is 1-based, so (leap year, 2)
        // returns 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据指定日期(date)返回该月天数
     *
     * @param date
     * @return
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    /**
     * 根据年月日获得星期：星期六为0，星期日到星期五为1-6
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static int getWeek(int year, int month, int day) {
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, and only 7 is remapped to 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (week == 7)
            week = 0;
        return week;
    }
    /**
     * 获取系统当前时间 格式日期：年月日
     */
    public static String getTimeDay() {
        Date date = new Date();
        // The English locale keeps the digits ASCII; the date is taken in the default time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        return f.format(date);
    }

    /**
     * 根据时间戳/毫秒返回 格式日期：年月日
     *
     * @param time
     */
    public static String getTimeDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        return f.format(date);
    }

    /**
     * 获取系统当前时间 格式日期：时间戳
     */
    public static String getTimeStampLocal() {
        Date date = new Date();
        // Seventeen digits down to milliseconds; the first eight are the yyyyMMdd day, which
        // compareTodayToLastInfo relies on.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        String str = f.format(date).toString();
        return str;
    }

    /**
     * 根据时间戳/毫秒返回 格式日期：时间戳
     *
     * @param time
     */
    public static String getTimeStampLocal(long time) {
        Date date = new Date(time);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        String str = f.format(date).toString();
        return str;
    }

    /**
     * Positive when the given epoch second lies in the past, negative when it lies in the future.
     */
    public static long getIntervalSeconds(long second) {
        long currentSecond = System.currentTimeMillis() / 1000;
        long intervalSecond = currentSecond - second;
        return intervalSecond;
    }

    /**
     * True when the first eight characters, the yyyyMMdd day, of now and of the argument match;
     * the argument needs at least eight characters or substring throws.
     */
    public static boolean compareTodayToLastInfo(String lastInfoTime) {
        String todayTime = getTimeStampLocal();
        String todaySubString = todayTime.substring(0,8);
        String lastSubString = lastInfoTime.substring(0,8);
        if (todaySubString.equals(lastSubString)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Builds a "GMT±h[:m]" zone ID from fractional hours: 8 gives "GMT+8", 5.5 gives "GMT+5:30",
     * -3.5 gives "GMT-3:30", and -0.5 gives "GMT-0:30".
     */
    public static String getHHmmByZone(float timezone) {
        int intTimezone = (int) timezone;
        String strTimeZone = Integer.toString(intTimezone);

        // Only fractional zones get the ":minutes" suffix. The explicit "-" covers values between
        // -1 and 0, whose integer part 0 has lost its sign.
        if (intTimezone != timezone) {
            strTimeZone = (intTimezone == 0 && timezone < 0 ? "-" : "") + intTimezone + ":" + Math.abs((int) ((timezone - intTimezone) * 60));
        }
        Date date = new Date();
        // No locale is passed, so this formatter follows the default locale, unlike most
        // formatters here.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone
                .getTimeZone(timezone == 0 ? "GMT" : timezone < 0 ? "GMT"
                        + strTimeZone : "GMT+" + strTimeZone));
        return sdf.format(date);
    }
    /**
     * 获取指定时间的月份
     * @param time
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH)+1;
    }

    /**
     * 获取指定时间的小时
     * @param time
     */
    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    /**
     * 获取指定时间（秒）的年月日，按位打包为两个字节
     * @param time
     */
    public static byte[] getMenstrualStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time*1000);
        byte year = (byte) (calendar.get(Calendar.YEAR)-2000);
        byte month = (byte) (calendar.get(Calendar.MONTH)+1);
        byte date = (byte) (calendar.get(Calendar.DATE));

        String yearStr = ChartCommonUtil.byteToBit(year);
        // Keeps the low 7 bits of the eight-character bit string, enough for years 2000 to 2127.
        yearStr = yearStr.substring(1,8);
        String monthStr = ChartCommonUtil.byteToBit(month);
        monthStr = monthStr.substring(4,8);
        String dateStr = ChartCommonUtil.byteToBit(date);
        dateStr = dateStr.substring(3,8);

        String startTimeStr = yearStr+monthStr+dateStr;

        // The 16-bit string is split high byte first, so the year bits lead the first byte.
        String startTimeStr_1 = startTimeStr.substring(0,8);
        byte startTime_1 = ChartCommonUtil.bit2Byte(startTimeStr_1);
        String startTimeStr_2 = startTimeStr.substring(8,16);
        byte startTime_2 = ChartCommonUtil.bit2Byte(startTimeStr_2);
        byte[] bytes = new byte[]{startTime_1, startTime_2};
        return bytes;
    }
    /**
     * 获取本周是一年当中的第几周
     * @return WeekInYearIndex
     */
    public static int getWeekInYearIndex() {
        Calendar calendar = Calendar.getInstance();
        // Only the first weekday is forced to Monday; the minimum days in the first week still
        // come from the default locale, which decides week 1.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        return week;
    }

    /**
     * 获取本周的开始时间
     * @return WeekStartDay  M/d
     */
    public static String getWeekStartDay() {
        Calendar c = Calendar.getInstance();
        // Moves to Monday within the calendar's current week as defined by its locale, then steps
        // back 7 days. getWeekEndDay takes the day before that same Monday, so the pair covers one
        // Monday to Sunday span; if that Monday is the 13th, the start is the 6th and the end the
        // 12th.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //减去7天时间 否则就是下周的起始和结束
        c.add(Calendar.DAY_OF_MONTH,-7);
        SimpleDateFormat f = new SimpleDateFormat("M/d", Locale.ENGLISH);
        String time = f.format(c.getTime());
        return time;
    }
    /**
     * 获取本周的开始时间
     * @return WeekStartDay   yyyy-MM-dd
     */
    public static String getWeekStartDayNoLocal() {
        Calendar c = Calendar.getInstance();
        // Same computation as getWeekStartDay, formatted with year and zero-padded fields.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //减去7天时间 否则就是下周的起始和结束
        c.add(Calendar.DAY_OF_MONTH,-7);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String time = f.format(c.getTime());
        return time;
    }

    /**
     * 获取本周的结束时间
     * @return WeekEndDay  yyyy-MM-dd
     */
    public static String getWeekEndDayNoLocal() {
        Calendar c = Calendar.getInstance();
        // The Sunday just before the Monday found here, matching the span that ends the
        // getWeekStartDayNoLocal range.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //减去一天时间 否则就是下周的起始和结束
        c.add(Calendar.DAY_OF_MONTH,-1);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String time = f.format(c.getTime());
        return time;
    }

    /**
     * Parses yyyy-MM-dd and returns the following calendar day, rolling across month and year
     * ends, so "…-12-31" gives the first of January of the next year.
     */
    public static String getWeekEndDayNoLocalAddOneDay(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date;
        try {
            date = f.parse(time);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String new_time = f.format(c.getTime());
            return new_time;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取本周的结束时间
     * @return WeekEndDay  M/d
     */
    public static String getWeekEndDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //减去一天时间 否则就是下周的起始和结束
        c.add(Calendar.DAY_OF_MONTH,-1);
        SimpleDateFormat f = new SimpleDateFormat("M/d", Locale.ENGLISH);
        String time = f.format(c.getTime());
        return time;
    }
    /**
     * 获取上个月的年月
     * 多语言待适配
     */
    public static String getTimePreMonth() {
        Date date = new Date();
        Calendar   cal   =   Calendar.getInstance();
        cal.setTime(date);
        // Day 1 is set before the month changes so that the 31st cannot overflow into a shorter
        // month. In January the month becomes -1, and the lenient calendar resolves it to December
        // of the previous year.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int month = cal.get(Calendar.MONTH) - 1;
        cal.set(Calendar.MONTH, month);
        Date date1 = cal.getTime();
        SimpleDateFormat f = new SimpleDateFormat("yyyy/M", Locale.ENGLISH);
        return f.format(date1);
    }

    /**
     * 获取上周起始时间
     */
    public static String getPreWeekStartDay() {
        // Same Monday lookup and 7-day step as getWeekStartDay, formatted as yyyy/M/d.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //减去7天时间 否则就是下周的起始和结束
        c.add(Calendar.DAY_OF_MONTH,-7);
        SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d", Locale.ENGLISH);
        String time = f.format(c.getTime());
        return time;
    }
    /**
     * 获取上周结束时间
     */
    public static String getPreWeekEndDay() {
        // Same result as getWeekEndDay.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //减去一天时间 否则就是下周的起始和结束
        c.add(Calendar.DAY_OF_MONTH,-1);
        SimpleDateFormat f = new SimpleDateFormat("M/d", Locale.ENGLISH);
        String time = f.format(c.getTime());
        return time;
    }
    /**
     * 时间戳转换成日期格式字符串
     * @param seconds 精确到秒的时间戳
     * @return
     */
    public static String convertTimeStamp2Date(long seconds) {
        Calendar cal = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds; the formatter has no fixed
        // locale.
        cal.setTimeInMillis(seconds * 1000);
        Date date = cal.getTime();
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }
    /**
     * 获取上个月的第一天
     *
     * @return 按 depFormat 格式化的日期字符串
     */
    public static String getPreMonthFirstDay(String depFormat) {
        SimpleDateFormat df = new SimpleDateFormat(depFormat,Locale.ENGLISH);
        Calendar lastDate = Calendar.getInstance();
        // add clamps the day to the previous month's length before the day is reset to 1;
        // milliseconds keep their current value.
        lastDate.add(Calendar.MONTH, -1);
        lastDate.set(Calendar.DAY_OF_MONTH, 1);
        lastDate.set(Calendar.HOUR_OF_DAY, 0);
        lastDate.set(Calendar.MINUTE, 0);
        lastDate.set(Calendar.SECOND, 0);
        return df.format(lastDate.getTime());
    }
    /**
     * 获取上个月最后一天23：59：59
     *
     * @return 按 depFormat 格式化的日期字符串
     */
    public static String getPreMonthLastDay(String depFormat) {
        Calendar ca = Calendar.getInstance();
        // 0号即上个月的最后一天
        ca.set(Calendar.DAY_OF_MONTH, 0);
        ca.set(Calendar.HOUR_OF_DAY,23);
        ca.set(Calendar.MINUTE, 59);
        ca.set(Calendar.SECOND, 59);
        SimpleDateFormat df = new SimpleDateFormat(depFormat,Locale.ENGLISH);
        String lastDay = df.format(ca.getTime());
        return lastDay;
    }

    /**
     * 字符串 yyyy-M-d -> yyyy/M/d
     */
    public static String timeStrToOneWay(String timeStr){
        // Lenient parsing accepts zero-padded input too, so "…-05-07" becomes "…/5/7".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d",Locale.ENGLISH);
        Date date = null;
        try {
            date = f.parse(timeStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        SimpleDateFormat f1 = new SimpleDateFormat("yyyy/M/d",Locale.ENGLISH);
        String new_time = f1.format(date);
        return new_time;
    }

    /**
     * 字符串 yyyy-M-d -> M/d
     */
    public static String timeStrToOneWayMd(String timeStr){
        // Same parse as timeStrToOneWay, keeping only month and day, for example "…-12-09" gives
        // "12/9".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d",Locale.ENGLISH);
        Date date = null;
        try {
            date = f.parse(timeStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        SimpleDateFormat f1 = new SimpleDateFormat("M/d",Locale.ENGLISH);
        String new_time = f1.format(date);
        return new_time;
    }
    /**
     * 字符串 yyyy/M/d -> M/d
     */
    public static String timeStrToOneWayMd2(String timeStr){
        // Slash-separated input variant of timeStrToOneWayMd.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d",Locale.ENGLISH);
        Date date = null;
        try {
            date = f.parse(timeStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        SimpleDateFormat f1 = new SimpleDateFormat("M/d",Locale.ENGLISH);
        String new_time = f1.format(date);
        return new_time;
    }

    /**
     * desc   : 获取指定年指定月份最后一天
     * 月份按1-12传入，比如5月则传入5
     *
     */
    public static String getYearLastDayOfMonth(int year, int month) {
        // A 1-based month written straight into the 0-based MONTH field points at the following
        // month, and day 0 steps back to the last day of the requested month. For example month 2
        // sets March and gives the last day of February, while month 12 rolls into January and
        // gives 31 December.
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置为下一个月（Calendar 月份为0-11）
        cal.set(Calendar.MONTH, month);
        //0号即上个月（所求月份）的最后一天
        int lastDay = cal.getMinimum(Calendar.DAY_OF_MONTH) - 1;
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
        String lastDayOfMonth = sdf.format(cal.getTime());


        return lastDayOfMonth;
    }
    /**
     * desc   : 获取指定年指定月份第一天
     *
     */
    public static String getFisrtDayOfMonth(int year, int month) {
        //获取某年某月  -1 为0-11月 所以要 -1
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month-1);
        //获取某月最小天数
        int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最小天数
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        //格式化日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d",Locale.ENGLISH);
        // The minimum day is 1, so the result is the first of the month as yyyy-M-d.
        String firstDayOfMonth = format.format(cal.getTime());
        return firstDayOfMonth;
    }

    public static String getFirstDayOfMonth(int year, int month) {
        // Delegates to the misspelled method name, so both names return the same string.
        return getFisrtDayOfMonth(year, month);
    }

    /**
     * desc   : 根据时间日期时间段获取期间的每天日期
     */
    public static List<String> getDays(String startTime, String endTime) throws ParseException {
        // 返回的日期集合
        List<String> days = new ArrayList<String>();
        // Null for a missing bound but an empty list when the start is after the end; both bounds
        // are included.
        if (startTime == null || endTime == null) {
            return null;
        }

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
            Long time1 = df.parse(startTime).getTime();
            Long time2 = df.parse(endTime).getTime();


            Long dayTime = 86400000L;

            while (time1 <= time2){
                Date date = new Date(time1);
                SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                String date_get = dft.format(date);
                System.out.println(date_get);
                days.add(date_get);
                // Stepping with Calendar.add keeps the same wall-clock time across daylight saving
                // changes, where a fixed 86,400,000 ms step could skip or repeat a day.
                time1 = addDay(time1, 1);
            }
        } catch (Exception e) {
            // A parse error is logged and the days gathered so far are returned, possibly an empty
            // list.
            Log.e("TimeUtils", "getDays:   时间转换异常"+e.getMessage()+"    date1 = "+startTime+" date2="+endTime);
        }
        return days;
    }
    /**
     * 获取 对应年月的 总天数
     */
    public static int getYearMonthHasTotalDay(int year,int month) {
        // Gregorian leap rule, so 1900 gives 28 for February and 2000 gives 29; a month outside 1
        // to 12 returns 0.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        int day = 0;
        switch (month) {
            case 1: case 3: case 5: case 7: case 8: case 10: case 12:
                day = 31;
                break;
            case 4: case 6: case 9: case 11:
                day = 30;
                break;
            case 2:
                if (leap)
                    day = 29;
                else
                    day = 28;
                break;
            default:
                break;
        }
        return day;
    }
    /**
     * desc   : 公共double 转字符串
     */
    public static String doubleToString(double a){
        // Zero shows "--"; otherwise the decimal point becomes a prime and a double prime is
        // appended, so 5.3 gives "5′3″".
        if (a == 0){
            return "--";
        }else {
            String aa = String.valueOf(a);
            //小数点替换
            aa = aa.replace(".","′");
            aa = aa + "″";
            return aa;
        }
    }

    /**
     * desc   : 公共秒数->时间 (秒转换为时分秒）例如：00:00:00
     */
    public static String second2Time(Long time){
        // Null or negative gives "00:00"; otherwise hours are not capped at 24, so 3725 gives
        // "01:02:05" and 360000 gives "100:00:00".
        if(time == null||time < 0){
            return "00:00";
        }else{
            Long hours = time / 3600;
            Long minutes=  (time % 3600) / 60;
            Long second = time % 60;
            String hourString = (hours < 10 ? "0" + hours : hours) + ":";
            String minuteString = (minutes < 10 ? "0" + minutes : minutes) + ":";
            String secondString = second < 10 ? "0" + second : second + "";
            return hourString + minuteString + secondString;
        }
    }

    /**
     * desc   : 公共  字符串 ->毫秒时间戳 (yyyy-MM-dd HH:mm:ss)
     */
    public static long getDateTimeToSeconds(String mTime) {
        // Returns epoch milliseconds for a local date-time, despite the method name.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
        Date date = null;
        try {
            date = df.parse(mTime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return date.getTime();
    }

    /**
     * desc   : 公共  字符串 ->毫秒时间戳 yyyy-MM-dd
     */
    public static long getDateTimeToSecondsYmd(String mTime) {
        // Returns epoch milliseconds of local midnight at the start of that day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        Date date = null;
        try {
            date = df.parse(mTime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return date.getTime();
    }

    /**
     * desc   : 公共毫秒 -> 年月日（yyyy-MM-dd)
     */
    public static String mSecondToMy(long seconds){
        java.text.SimpleDateFormat simpleDateFormat1 = new java.text.SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        String timeStr = simpleDateFormat1.format(new java.util.Date(seconds));
        return timeStr;
    }

    /**
     * desc   : 获取当前前一天时间  yyyy-MM-dd
     */
    public static String getYesterdayTime(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Setting the hour to -24 makes the lenient calendar roll back to midnight of the previous
        // day.
        calendar.set(Calendar.HOUR_OF_DAY, -24);
        String yesterday = dateFormat.format(calendar.getTime());
        return yesterday;
    }

    /**
     * desc   : 当前日期 yyyy-MM-dd
     */
    public static String getTodayTime(){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Changing the hour leaves the date, so this formats today's date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        String yesterday = dateFormat.format(calendar.getTime());
        return yesterday;
    }

    public static List<Integer> timsStr2HourMin(String timsStr) {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(0);
        // Empty or null input yields [0, 0]; otherwise the list is refilled as [hour, minute].
        if (null == timsStr || timsStr.length() == 0) {
           return list ;
        }

        list.clear();
        // The offset must be present for parsing but is then dropped, so "…T08:30+08:00" gives [8,
        // 30] as written, with no zone conversion.
        LocalDateTime inputDate = LocalDateTime.parse(timsStr, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        list.add(inputDate.getHour());
        list.add(inputDate.getMinute());
        return  list;
    }

    public static int dateDiff(long startTime, long endTime) {
        // Counts whole 24-hour periods between the two instants in either order; anything under
        // one day, including equal times, becomes 1, so 36 hours gives 1 and 49 hours gives 2.
        int dateDiff = (int) (Math.abs(startTime - endTime) / (24 * 3600 * 1000));
        if (dateDiff >= 1) {
            return dateDiff;
        }
        if (dateDiff == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * 时间戳转换成日期
     * @param seconds 精确到秒的时间戳
     * @return
     */
    public static Date convertTimeStamp2DateRDate(long seconds) {
        Calendar cal = Calendar.getInstance();
        // Seconds are scaled to milliseconds, as in convertTimeStamp2Date, but a Date is returned.
        cal.setTimeInMillis(seconds * 1000);
        Date date = cal.getTime();
        return date;
    }

    /**
     * desc   : 公共毫秒 -> 月日（M/d)
     * 如果是0 则直接返回空
     */
    public static String mSecondToMyStr(long seconds){
        // Zero is treated as no value and returns an empty string.
        if (seconds == 0){
            return "";
        }else {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("M/d",Locale.ENGLISH);
            String timeStr = simpleDateFormat1.format(new Date(seconds));
            return timeStr;
        }
    }

    /**
     * desc   : 公共毫秒 -> 小时分钟HH:mm
     * 如果是0 则直接返回空
     */
    public static String mSecondToHmStr(long seconds){
        // 24-hour clock in the default time zone; zero returns an empty string.
        if (seconds == 0){
            return "";
        }else {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm",Locale.ENGLISH);
            String timeStr = simpleDateFormat1.format(new Date(seconds));
            return timeStr;
        }
    }
    /**
     * 把分钟数转换成 天/小时/分钟 的文字
     * APP_FLAG 为1时使用传入的单位文字（无效时用中文），否则用 d/h/min
     */
    //多语言待适配（包含中文）
    public static String turnDayHourMinuteString(int minute, int APP_FLAG, String[] strs) {
        String minuteStr;
        String hourStr;
        String dayStr ;
        // With flag 1 the units come from strs in minute, hour, day order only when exactly three
        // are given; otherwise the fallback units are used.
        if (APP_FLAG == 1){
            if (strs != null && strs.length == 3){
                minuteStr = strs[0];
                hourStr = strs[1];
                dayStr = strs[2];
            }else {
                minuteStr = "分钟";
                hourStr = "小时";
                dayStr = "天";
            }
        }else {
            minuteStr = "min";
            hourStr = "h";
            dayStr = "d";
        }

        // Under an hour: 45 gives "45min" with the default English units.
        if (minute > 0 && minute < 60) {
            //分钟
            return minute + minuteStr;
        } else if (60 <= minute && minute < 24 * 60) {
            //3小时21分钟
            int minuteResult = minute % 60;
            // Whole hours drop the minute part, so 180 gives "3h" and 201 gives "3h21min".
            if (minuteResult == 0) {
                return (minute / 60) + hourStr;
            }
            return (minute / 60) + hourStr + minuteResult + minuteStr;
        }  else if (minute >= 24 * 60){
            //说明：大于一天显示
            int hourTotal = minute/60;
            // At 1440 minutes or more the day count is at least 1, and zero hour or minute parts
            // are omitted: 1500 gives "1d1h" and 2880 gives "2d".
            int dayResult = hourTotal/24;
            int hourResult = hourTotal%24;
            int minuteResult = minute%60;
            String resultStr;
            if(dayResult > 0){
                resultStr = dayResult + dayStr;
            }else {
                resultStr = null;
            }
            if (hourResult >= 1){
                resultStr = resultStr+ hourResult +hourStr;
            }
            if (minuteResult > 0){
                resultStr = resultStr + minuteResult + minuteStr;
            }
            return resultStr;
        }else {//默认展示
            // Zero and negative minutes fall through to the placeholder.
            return "- -";
        }
    }

    /**
     * 比较两个毫秒时间戳是否是同一年
     * @return
     */
    public static boolean isSameYear(long timeStamp1,long timeStamp2) {
        // Years are compared in the default time zone, so two instants can fall in different years
        // in one zone and the same year in another.
        Calendar cal_1 = Calendar.getInstance();
        cal_1.setTime(new Date(timeStamp1));
        Calendar cal_2 = Calendar.getInstance();
        cal_2.setTime(new Date(timeStamp2));
        boolean isSameYear = cal_1.get(Calendar.YEAR) == cal_2.get(Calendar.YEAR);
        return isSameYear;
    }

    /**
     * 比较两个毫秒时间戳是否是同一天
     * @return
     */
    public static boolean isSameDay(long timeStamp1,long timeStamp2) {
        Calendar cal_1 = Calendar.getInstance();
        cal_1.setTime(new Date(timeStamp1));
        Calendar cal_2 = Calendar.getInstance();
        cal_2.setTime(new Date(timeStamp2));
        // Same-day means equal local year, month and day of month, not a gap of under 24 hours.
        boolean isSameDay = cal_1.get(Calendar.YEAR) == cal_2.get(Calendar.YEAR) &&
                cal_1.get(Calendar.MONTH) == cal_2.get(Calendar.MONTH) &&
                cal_1.get(Calendar.DAY_OF_MONTH) == cal_2.get(Calendar.DAY_OF_MONTH);
        return isSameDay;
    }
    /**
     * 获取指定日期月初第一日
     */
    public static Date getMonthFirstDay(Date currentDate){
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Setting the day to 1 and zeroing the hour, minute and second give the local start of the
        // input's month.
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH,1);//设置为1号,当前日期既为本月第一天
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }
    /**
     * 获取指定日期的月末最后一日
     */
    public static Date getMonthLastDay(Date currentDate){
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Only the day changes; the time of day is kept from the input.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }
    /**
     * 根据日期获取中文周
     */
    public static String getChineseWeek(Date date) {
        // The "E" pattern in the Chinese locale yields the short weekday name in Chinese.
        SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.CHINA);
        String week = dateFormat.format(date);
        return week;
    }
    /**
     * 根据日期获取外文周（美国，英文显示）
     */
    public static String getUSWeek(Date date) {
        // Short English weekday name such as "Wed".
        SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.US);
        String week = dateFormat.format(date);
        return week;
    }

    /**
     * 增加或减少月份
     *
     * @param n
     *            要增加的月数，可以是负数，意味着减去
     * @return
     */
    public static long addMonth(long millis, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.add clamps to the last valid day, so adding one month to a 31st can land on the
        // 28th, 29th or 30th.
        calendar.add(Calendar.MONTH, n);
        return calendar.getTimeInMillis();
    }
    public static String date2String(Date date, String pattern) {
        // The caller supplies any SimpleDateFormat pattern; the English locale fixes month and day
        // names and digits.
        return new SimpleDateFormat(pattern,Locale.ENGLISH).format(date);
    }
    public static String min2Hour(int min) {
        int hour;
        // The input is split as seconds, not minutes: 3725 gives "01:02", and the remaining
        // seconds are dropped.
        hour = min / 3600;
        int minute = min % 3600 / 60;
        return String.format(Locale.ENGLISH,"%02d", hour) + ":" + String.format(Locale.ENGLISH,"%02d", minute);
    }
    public static long addDay(long millis, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Moves by calendar days, keeping the wall-clock time even when daylight saving changes
        // the day's length.
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return calendar.getTimeInMillis();
    }
    public static long timsStr2Second(String timsStr) {

        if (null == timsStr || timsStr.length() == 0) {
            return 0 ;
        }
        String newTimeStr = "";
        // Cuts the string at the first '+', removes 'T' and parses yyyy-MM-ddHH:mm in the default
        // zone; any seconds left after the minutes are ignored by parse. For example
        // "…T08:30:00+08:00" is read as 08:30 local time.
        if (timsStr.contains("+")) {
            newTimeStr = timsStr.substring(0, timsStr.indexOf("+"));
        } else {
            newTimeStr = timsStr;
        }
        newTimeStr = newTimeStr.replace("T", "");
        XunLogUtil.e("新字符串 newTimeStr=" + newTimeStr);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm",Locale.ENGLISH);
        Date date = null;
        try {
            date = df.parse(newTimeStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // Returns epoch seconds, not milliseconds, unlike getDateTimeToSeconds.
        long times = date.getTime() / 1000;
        return times;
    }

    /**
     * 去掉时间部分，只保留日期
     *
     * @param date   日期
     */
    public static Date getCurrentDate(Date date) {
        // Formatting to a date-only string and parsing it back yields local midnight of the same
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd",Locale.ENGLISH);
        String dateStr = sdf.format(date);
        //转换成Date对象
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 日期（字符串）转换成日期格式
     * @param dateStr yyyy/MM/dd 格式的日期字符串
     * @return Date
     */
    public static Date dateStr2Date(String dateStr) {
        // Parses a yyyy/MM/dd string to local midnight; unparseable text throws RuntimeException.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd",Locale.ENGLISH);
        try {
            return simpleDateFormat1.parse(dateStr);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

}
