/*
 * Static helpers convert between epoch milliseconds or seconds, Calendar fields and date strings
 * in many patterns, mostly using the default time zone and a fresh Calendar or SimpleDateFormat
 * per call, so nothing is shared between calls. Week helpers find a Monday by setting DAY_OF_WEEK
 * and then step whole days from it. Week-index and week-range helpers snap their result to the
 * start of a date through getSelectTimeMillsZero. getDays walks a range one calendar day at a time
 * with addDay. getMenstrualStartTime packs a date into two bytes through byteToBit and bit2Byte.
 * Units differ between methods: some take seconds, others milliseconds, so check each body before
 * calling it.
 */
package com.evdevan.module.common.date;

import android.util.Log;

import com.evdevan.module.common.language.LanguageUtils;
import leo.work.support.Support.Common.DateSupport;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class TimeUtils {

    /**
     * Setting a zone on the Calendar does not change its instant, so the result is plain epoch
     * seconds for now, whatever the default zone is.
     */
    public static long getUTCSeconds(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Calendar.add clamps the day when the target month is shorter: 2024-02-29 plus one year gives
     * 2025-02-28, keeping the time of day.
     */
    public static long addYear(long nowDate,int year) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowDate);
        c.add(Calendar.YEAR,year);
        return c.getTimeInMillis();
    }

    public static float getTimeZone(){
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // getOffset counts daylight saving in effect at this instant, not only the raw zone
        // offset.
        int timezoneRawOffset = defaultTimeZone.getOffset(System.currentTimeMillis());
        // Milliseconds to hours, keeping fractions: 19800000 ms gives 5.5 for a +05:30 zone, and
        // -12600000 gives -3.5.
        float timezoneRawOffset2 = (float)timezoneRawOffset / (60 * 60 * 1000);// convert timezone offset to hour
        return timezoneRawOffset2;// GMT + timezoneOffset
    }
    /**
     * month is 1 to 12. getDaysOfMonth(2024, 2) gives 29, and getDaysOfMonth(2023, 2) gives 28.
     */
    public static int getDaysOfMonth(int year, int month)
    {
        Calendar calendar = Calendar.getInstance();
        // The day is pinned to 1 before the fields are resolved, so running on the 31st cannot
        // roll a short target month into the next one.
        calendar.set(Calendar.DATE, 1);// 对时间进行设置

        calendar.set(Calendar.YEAR, year);// 设置年
        calendar.set(Calendar.MONTH, month-1);// 设置月
        int days = calendar.getActualMaximum(Calendar.DATE);
        return  days;
    }

    /**
     * Returns 0 for Sunday through 6 for Saturday, because Calendar numbers Sunday as 1. The month
     * argument is 1-based.
     */
    public static int getWeek(int year, int month, int day){
        int weekday = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month-1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        weekday= calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekday;
    }

    /**
     * The argument is passed to Date as epoch milliseconds and formatted in the default zone, e.g.
     * "20240315".
     */
    public static String getTimeDay(long second){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Date date = new Date(second);
        String data = sdf.format(date);
        return data;
    }

    public static String getTimeStampLocal(){
        // Seventeen digits down to milliseconds, e.g. "20240315093005123", in the default zone.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        Date date = new Date();
        String timesStamp = sdf.format(date).toString();
        return timesStamp;
    }

    public static String getTimeStampLocal(long second){
        // The argument is used as epoch milliseconds. Milliseconds follow a colon, not a dot.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.ENGLISH);
        Date date = new Date(second);
        String timesStamp = sdf.format(date).toString();
        return timesStamp;
    }

    /**
     * UTC时间转换 位本地时间，返回输入时间的 时间
     * @param timeZone 时间
     * @return 时间字符串
     */
    public static String getHHmmByZone(float timeZone){
        // The integer part keeps the sign of the offset; any fraction becomes minutes, e.g. 5.5
        // gives bs 5 and minute 30, so the id is "GMT+5:30".
        int bs=(int)timeZone;
        String timeZoneStr = Integer.toString( bs);
        if(bs != timeZone){
            int minute = Math.abs((int)((timeZone - bs)*60));
            // For offsets between -1 and 0, bs is 0 and has no sign, so the minus is added by
            // hand: -0.5 becomes "-0:30".
            timeZoneStr=(bs == 0 && timeZone < 0 ? "-" : "")+bs+":"+ minute;
        }

        Date nowTime = new Date();
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Zero maps to plain "GMT". Negative strings already carry their minus, so only positive
        // ones get "+" added.
        String timeZoneFlag = timeZone==0?"GMT":(timeZone<0?"GMT"+timeZoneStr:("GMT+"+timeZoneStr));
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneFlag));

        return dateFormat.format(nowTime);
    }

    /**
     * Calendar months are 0-based, so adding 1 gives 1 to 12 in the default zone.
     */
    public static int getMonth(long dateMillis) {
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        return calendar.get(Calendar.MONTH)+1;
    }

    public static int getDayOfMonth(long dateMillis){
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Unlike getWeek, this returns Calendar numbering: Sunday is 1 and Saturday is 7.
     */
    public static int getDayOfWeek(long dateMillis){
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    /**
     * weekIndex uses Calendar numbering over a Monday-first week, so 2 through 8 give Monday
     * through Sunday. On a Wednesday (cd 4), index 2 gives day -2 (Monday) and index 8 gives day
     * +4 (Sunday). Only the day of month is returned.
     */
    public static int getDateByWeekIndex(int weekIndex){
        Calendar calendar  = Calendar.getInstance();
        int cd = calendar.get(Calendar.DAY_OF_WEEK);//获取当前是星期几
        if (cd == 1) {//如果当前日期是周日 则需要减7，取本周（周一开始）的日期
            // A Sunday ends the Monday-first week. On a Sunday, index 2 becomes -5, then -5 - 1 =
            // -6, which is the Monday six days earlier; index 8 gives 0, which is today.
            weekIndex -= 7;
        }
        int diffDay = weekIndex - cd;
        calendar.add(Calendar.DATE, diffDay);//当前时间加n天
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Same day choice as getDateByWeekIndex(int), but it returns the epoch milliseconds for the
     * start of that date instead of its day number.
     */
    public static long getTimeMillsByWeekIndex(int weekIndex){
        Calendar calendar  = Calendar.getInstance();
        int cd = calendar.get(Calendar.DAY_OF_WEEK);//获取当前是星期几
        if (cd == 1) {//如果当前日期是周日 则需要减7，取本周（周一开始）的日期
            weekIndex -= 7;
        }
        int diffDay = weekIndex - cd;
        calendar.add(Calendar.DATE, diffDay);//当前时间加n天
        long timeMillsOfCalendar = calendar.getTimeInMillis();
        // Drops the current time of day that the Calendar still carries from getInstance.
        long weekTime = getSelectTimeMillsZero(timeMillsOfCalendar);
        return weekTime;
    }
    /**
     * Same as getDateByWeekIndex(int), but anchored on dateMills instead of the current time.
     */
    public static int getDateByWeekIndex(int weekIndex, long dateMills){
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(dateMills);
        int cd = calendar.get(Calendar.DAY_OF_WEEK);//获取当前是星期几
        if (cd == 1) {//如果当前日期是周日 则需要减7，取本周（周一开始）的日期
            weekIndex -= 7;
        }
        int diffDay = weekIndex - cd;
        calendar.add(Calendar.DATE, diffDay);//当前时间加n天
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Same as getTimeMillsByWeekIndex(int), but anchored on dateMills. The result is the start of
     * the chosen day.
     */
    public static long getTimeMillsByWeekIndex(int weekIndex, long dateMills){
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(dateMills);
        int cd = calendar.get(Calendar.DAY_OF_WEEK);//获取当前是星期几
        if (cd == 1) {//如果当前日期是周日 则需要减7，取本周（周一开始）的日期
            weekIndex -= 7;
        }
        int diffDay = weekIndex - cd;
        calendar.add(Calendar.DATE, diffDay);//当前时间加n天
        long timeMillsOfCalendar = calendar.getTimeInMillis();
        long weekTime = getSelectTimeMillsZero(timeMillsOfCalendar);
        return  weekTime;
    }

    /**
     * weekIndex 1 selects the Monday-to-Sunday week containing dateMills, 0 the week before and 2
     * the week after. The result is {start of that Monday, last millisecond of its Sunday}.
     */
    public static long[] getWeekTimeRange(int weekIndex, long dateMills) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMills);
        // Setting DAY_OF_WEEK stays inside the calendar's week, whose first day is set to Monday
        // here, so a Sunday input moves back to the Monday before.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, weekIndex - 1);
        // Only the start is snapped to midnight. The calendar itself keeps the input's time of day
        // until the fields below overwrite it.
        long start = getSelectTimeMillsZero(calendar.getTimeInMillis());
        // Six days after Monday is Sunday. Its time fields are then forced to 23:59:59.999 so the
        // range is inclusive.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long end = calendar.getTimeInMillis();
        return new long[]{start, end};
    }
    public static long getSelectTimeMillsZero(long dateMills){
        // Formatting to a "yyyy/MM/dd" string and parsing it back drops the hours, minutes,
        // seconds and milliseconds, leaving the start of that date as DateSupport reads it.
        String selectedDay = DateSupport.toString(dateMills, "yyyy/MM/dd");
        Date date=DateSupport.String2Data(selectedDay,"yyyy/MM/dd");
        return date.getTime();
    }

    /**
     * 24-hour clock, 0 to 23, in the default zone.
     */
    public static int getHour(long dateMillis){
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     *
     * @param timeSeConds：时间（秒）
     * @return  返回byte[2]，按位依次为 年(7位，相对2000年)、月(4位)、日(5位)
     */
    public static byte[] getMenstrualStartTime(long timeSeConds){
        Calendar calendar  = Calendar.getInstance();
        // The argument is in seconds.
        calendar.setTimeInMillis(timeSeConds*1000);
        int y = calendar.get(Calendar.YEAR) ;
        int m = calendar.get(Calendar.MONTH)+1 ;
        int d = calendar.get(Calendar.DAY_OF_MONTH) ;

         // The year is stored relative to 2000, and only its low 7 bits survive the substring. For
         // 2024-03-15: y7 "0011000", m4 "0011", d5 "01111" join into "0011000001101111", which
         // gives the bytes 48 and 111.
         y = y- 2000;
        String y7 = byteToBit((byte)y).substring(1,8);
        String m4 = byteToBit((byte)m).substring(4,8);
        String d5 = byteToBit((byte)d).substring(3,8);
        String bits = y7+m4+d5;
        byte b1B=  bit2Byte(bits.substring(0,8));
        byte b2B = bit2Byte(bits.substring(8,16));

        byte[] bs = new byte[2];
        bs[0] = b1B;
        bs[1] = b2B;
        return bs;
    }

    /**
     * 获取上周第一天
     * @return 上周开始时间
     */
    public static String getWeekStartDay() {
        String preMonday = null;
        Calendar cal = Calendar.getInstance();
        // The week's first day comes from the default locale: where weeks start on Sunday, a
        // Sunday moves forward to the following Monday.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Moving back seven days from this week's Monday gives the Monday of the week before,
        // formatted without padding, e.g. "3/4".
        cal.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d", Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return preMonday;
    }

    /**
     * Same date as getWeekStartDay, but as "yyyy-MM-dd". It shares the same dependence on the
     * locale's first day of the week.
     */
    public static String getWeekStartDayNoLocal() {
        String preMonday = null;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return preMonday;
    }

    /**
     * 获取本周第一天
     * @return 本周开始时间
     */
    public static String getThisWeekStartDay() {
        String start = null;
        Calendar cal = Calendar.getInstance();
        // The locale's first day of week decides which Monday this is, as in getWeekStartDay. The
        // output is zero-padded "MM/dd".
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        start = dateFormat.format(cal.getTime());
        return start;
    }

    /**
     * 获取本周最后一天
     * @return 本周结束时间
     */
    public static String getThisWeekLastDayNoLocal() {
        String preMonday = null;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Monday plus six days is the Sunday that closes the Monday-first week.
        cal.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return preMonday;
    }

    /**
     * 获取上周最后一天
     * @return 上周结束时间
     */
    public static String getWeekEndDayNoLocal() {
        String preMonday = null;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The day before this week's Monday is the Sunday that ended last week.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return preMonday;
    }

    /**
     * 给定日期（yyyy-MM-dd）加一天
     * @return 加一天后的日期，解析失败返回空串
     */
    public static String getWeekEndDayNoLocalAddOneDay(String dateStr) {
        if (StringUtils.isEmpty(dateStr)) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date;
        try {
             date = format.parse(dateStr);
        } catch (ParseException e) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String preMonday= dateFormat.format(cal.getTime());
        return preMonday;
    }

    /**
     * 获取上周最后一天
     * @return 上周结束时间
     */
    public static String getWeekEndDay() {
        String preMonday = null;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Same date as getWeekEndDayNoLocal, but as unpadded "M/d".
        cal.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d", Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return preMonday;
    }

    /**
     * 获取当前时间的上个月时间
     * @return 上个月 yyyy/M
     */
    public static String getTimePreMonth(){
        Date date = new Date() ;
        Calendar   cal   =   Calendar.getInstance();
        cal.setTime(date);
        // Subtracting a month clamps the day, so March 31 steps to the end of February. Run in
        // January 2024, the result is "2023/12".
        cal.add(Calendar.MONTH, -1);//减一个月
        Date lastMonth = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M", Locale.ENGLISH);
        String preMonthTime = dateFormat.format(lastMonth) ;
        return  preMonthTime ;
    }

    /**
     * 获取上周开始时间
     * @return 上周开始时间
     */
    public static String getPreWeekStartDay(){
        String preMonday = null ;
        Calendar cal = Calendar.getInstance() ;
        // Last week's Monday, as in getWeekStartDay, but with the year: "yyyy/M/d".
        cal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return  preMonday ;
    }

    /**
     * 获取上周结束时间
     * @return 上周结束时间
     */
    public static String getPreWeekEndDay(){
        String preMonday = null ;
        Calendar cal = Calendar.getInstance() ;
        // Gives the same output as getWeekEndDay: the previous Sunday as "M/d".
        cal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d",Locale.ENGLISH);
        preMonday = dateFormat.format(cal.getTime());
        return  preMonday ;
    }

    /**
     * 时间戳（秒）输出 yyyy/MM/dd
     * @param timeSeconds 时间
     * @return yyyy/MM/dd 字符串
     */
    public static String convertTimeStamp2Date(long timeSeconds) {
        Calendar calendar  = Calendar.getInstance();
        // The argument is in seconds. This formatter has no Locale, so the default locale's digits
        // and calendar apply.
        calendar.setTimeInMillis(timeSeconds * 1000);
        Date targetDate = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String result = dateFormat.format(targetDate);
        return result;
    }

    /**
     * 获取上个月 第一天
     * @param dateFormat dateFormat
     * @return 上月第一天
     */
    public static String getPreMonthFirstDay(String dateFormat){
        // The caller supplies the pattern. SimpleDateFormat throws IllegalArgumentException for an
        // invalid one.
        SimpleDateFormat fmt = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        // The month is stepped back first, so a clamped day such as March 31 to February 29 is
        // then reset to 1. Milliseconds are not cleared.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH,1);//设置为1号,即为上月第一天
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return fmt.format(c.getTime());
    }

    /**
     * 获取上个月 最后一天
     * @param dateFormat dateFormat
     * @return 上月最后一天
     */
    public static String getPreMonthLastDay(String dateFormat) {
        Calendar ca = Calendar.getInstance();
        // Day 0 leniently resolves to the last day of the previous month: run in March 2024, this
        // gives February 29 at 23:59:59.
        ca.set(Calendar.DAY_OF_MONTH, 0);
        ca.set(Calendar.HOUR_OF_DAY, 23);
        ca.set(Calendar.MINUTE, 59);
        ca.set(Calendar.SECOND, 59);
        SimpleDateFormat fmt = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        return fmt.format(ca.getTime());
    }

    /**
     * 日期字符串转单向符合
     * @param origDateStr  2021-06-01 or 2021-6-1
     * @return 2021/6/1
     */
    public static String timeStrToOneWay(String origDateStr){
        if(StringUtils.isEmpty(origDateStr)){
            return "";
        }
        // "yyyy-M-d" accepts both padded and unpadded parts. Parsing stops after the day, so any
        // trailing text such as a time is ignored: "2021-06-01 10:00" still gives "2021/6/1".
        SimpleDateFormat sdfConvert = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
        SimpleDateFormat sdfXie = new SimpleDateFormat("yyyy/M/d", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdfConvert.parse(origDateStr);
            return sdfXie.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 日期字符串转单向符合 M/d
     * @param origDateStr  2021-06-01 or 2021-6-1
     * @return 6/1
     */
    public static String timeStrToOneWayMd(String origDateStr){
        if(StringUtils.isEmpty(origDateStr)){
            return "";
        }
        // Same parsing as timeStrToOneWay. Only the month and day are kept, unpadded.
        SimpleDateFormat sdfConvert = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
        SimpleDateFormat sdfXie = new SimpleDateFormat("M/d", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdfConvert.parse(origDateStr);
            return sdfXie.format(date);
        } catch (ParseException e) {
            return "";
        }
    }
    /**
     * 日期字符串转单向符合 M/d
     * @param origDateStr  2021/6/1
     * @return 6/1
     */
    public static String timeStrToOneWayMd2(String origDateStr){
        if(StringUtils.isEmpty(origDateStr)){
            return "";
        }
        // Expects slash-separated input. Dash-separated strings fail here and return "".
        SimpleDateFormat sdfConvert = new SimpleDateFormat("yyyy/M/d", Locale.ENGLISH);
        SimpleDateFormat sdfXie = new SimpleDateFormat("M/d", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdfConvert.parse(origDateStr);
            return sdfXie.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 获取指定年某月的最后一天
     * @param year 年
     * @param month 1-12 1:1月
     */
    public static String getYearLastDayOfMonth(int year, int month) {
//        定义日历实例
        Calendar calendar = Calendar.getInstance();
//        设置年
        calendar.set(Calendar.YEAR, year);
//        设置月份（此处为下一个月）
        calendar.set(Calendar.MONTH, month);
//        号数设为0，即为上一个月（所求月份）的最后一天
        calendar.set(Calendar.DATE, calendar.getMinimum(Calendar.DATE) - 1);
        // Example: year 2024 and month 2 set MONTH to index 2 (March), and day 0 resolves to
        // February 29, giving "2024-2-29". Month 12 becomes January of the next year, so the
        // result is December 31.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
        String preMonthLastDay=dateFormat.format(calendar.getTime()) ;
        return preMonthLastDay;
    }

    /**
     * 获取 date1 date2 之间的日期
     * @param date1 date1
     * @param date2 date2  与 date1相同或更晚
     * @return List
     */
    public static List<String> getDays(String date1, String date2) {
        List<String> result = new ArrayList<>();
        if(StringUtils.isEmpty(date1)||StringUtils.isEmpty(date2)){
            return result;
        }
        if(date1 == null || date2 == null) return null;
        try {
            // Both ends are inclusive and each step adds one calendar day: "2024-01-30" to
            // "2024-02-01" gives three dates. If date2 is earlier the list is empty, and a parse
            // failure is logged and returns an empty list.
            Long oneDayTime = 24*60*60*1000L;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Long time1=format.parse(date1).getTime();
            Long time2=format.parse(date2).getTime();
            // Stepping by addDay instead of a fixed 24 hours keeps each step on the same local
            // clock time, even across daylight-saving changes.
            for (Long i = time1; i <= time2; i = addDay(i, 1)) {
                Date date = new Date(i);
                String date3 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
                System.out.println(date3);
                result.add(date3);
            }
        } catch (Exception e) {
            Log.e("TimeUtils", "getDays:   时间转换异常" + e.getMessage() + "    date1 = " + date1+" date2="+date2);
        }
        return result;
    }

    /**
     * 时间单位转换
     * @param ms 秒
     * @return 秒转为时分秒
     */
    public  static  String  second2Time(Long ms){
        // Null or negative input returns "00:00" with two fields, while any other value gives
        // three.
        if(ms==null || ms < 0){
            return "00:00";
        }
        // The input is seconds and hours are not capped: 3725 gives "01:02:05", and 90000 gives
        // "25:00:00".
        long hh=ms/3600 ;
        long mm=(ms%3600)/60 ;
        long ss=ms%60 ;
        String hStr=hh<10?"0"+hh:hh+"" ;
        String mStr=mm<10?"0"+mm:mm+"" ;
        String sStr=ss<10?"0"+ss:ss+"" ;
        return  hStr+":"+mStr+":"+sStr ;
    }

    /**
     * getDateTimeToSeconds
     * @param dateTime dateTime 2023-04-20 16:44:45
     * @return 毫秒时间戳
     */
    public  static  long  getDateTimeToSeconds(String dateTime){
        if (StringUtils.isEmpty(dateTime)){
            return  0 ;
        }
        // Despite the name, the result is epoch milliseconds, read in the default zone. Empty or
        // unparseable input gives 0.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
        try {
            Date date=simpleDateFormat.parse(dateTime);
            return date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }


    /**
     * getYesterdayTime
     * @return getYesterdayTime 输出昨天时间字符串 yyyy-MM-dd
     */
    public static String getYesterdayTime()
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar yesterdayTime = Calendar.getInstance();
        // Setting hour -24 leniently resolves to midnight of the previous day, so only the date
        // changes, which is all the format prints.
        yesterdayTime.set(Calendar.HOUR_OF_DAY, -24);
        String recordtime = df.format(yesterdayTime.getTime());
        return  recordtime ;
    }

    /**
     * getTodayTime
     * @return getTodayTime 输出今天时间字符串 yyyy-MM-dd
     */
    public static String getTodayTime()
    {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar yesterdayTime = Calendar.getInstance();
        // Setting the hour to 0 keeps today's date, and the pattern prints only the date.
        yesterdayTime.set(Calendar.HOUR_OF_DAY, 0);
        String recordtime = df.format(yesterdayTime.getTime());
        return  recordtime ;
    }

    /**
     * Null or empty input returns [0, 0]. Otherwise the list is refilled with the hour and minute.
     * Example: "2024-09-10T08:46:09.000+08:00" gives [8, 46].
     */
    public static List<Integer> timsStr2HourMin(String timeStr){
        List<Integer> hourMin=new ArrayList<>();
        hourMin.add(0) ;
        hourMin.add(0) ;
        if (timeStr == null || timeStr.length() == 0) {
            return hourMin;
        }

        hourMin.clear();
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        // ISO_OFFSET_DATE_TIME requires an offset. LocalDateTime drops it, so the hour is the wall
        // time written in the string, not converted to the local zone. Bad input throws
        // DateTimeParseException.
        LocalDateTime parsedDateTime = LocalDateTime.parse(timeStr, formatter);
        hourMin.add(parsedDateTime.getHour()) ;
        hourMin.add(parsedDateTime.getMinute()) ;
        return hourMin;
    }

    public static int dateDiff(long startMills, long endMills) {
        // Whole days, truncated: a 36-hour gap gives 1. Order of the arguments does not matter.
        return (int)(Math.abs(startMills - endMills) / (24 * 60 * 60 * 1000));
    }

    public static int dateDiffNoAbs(long startMills, long endMills) {
        // Signed, and truncation is toward zero: 36 hours gives 1 and -36 hours gives -1.
        return (int)((endMills - startMills) / (24 * 60 * 60 * 1000));
    }

    public static String mSecondToMyStr(long timeStamp) {
        // Zero is treated as no value and gives "". Any other value is epoch milliseconds, e.g.
        // "3/15".
        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("M/d", Locale.ENGLISH);
            Date date = new Date(timeStamp);
            return sdf.format(date);
        }
    }

    public static String mSecondToHmStr(long timeStamp) {
        // Zero gives "". Otherwise local 24-hour time of the milliseconds value, e.g. "09:05".
        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf= new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date date = new Date(timeStamp);
            return sdf.format(date);
        }
    }

    public static String mSecondToHmsStr(long timeStamp, boolean showHour) {
        if (timeStamp == 0) {
            return "";
        }else {
            // Here the value is split as a count of seconds: 3725 gives 1 hour, 2 minutes and 5
            // seconds.
            int hour= (int) (timeStamp / 3600);
            timeStamp = timeStamp-hour*3600;
            int min = (int) (timeStamp / 60);
            int sec = (int) (timeStamp % 60);
            // Without showHour and under an hour, the hour field is omitted: 125 gives "02:05".
            // Otherwise every field is shown, e.g. "01:02:05".
            if(!showHour && hour <= 0) {
                return String.format(Locale.ENGLISH, "%02d", min) + ":" + String.format(Locale.ENGLISH, "%02d", sec);
            } else {
                return String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", min) + ":" + String.format(Locale.ENGLISH, "%02d", sec);
            }
        }
    }

    public static int[] intervalToHmArray(long timeStamp) {
        if (timeStamp == 0){
            return new int[]{0,0};
        } else {
            int[] hourMinArray = new int[2];
            // The value is split as seconds and leftover seconds are dropped: 3725 gives {1, 2}.
            hourMinArray[0] = (int) (timeStamp / 3600);
            hourMinArray[1] = (int) ((timeStamp - hourMinArray[0] * 3600) / 60);
            return hourMinArray;
        }
    }

    /**
     *
     * @param seconds 时长
     * @param flag =1 中文以分钟、小时显示,其他 Min ,H
     * @param strArr 中文分钟，小时
     * @return 时长字符串
     */
    public static String turnDayHourMinuteString(int seconds, int flag, String[] strArr) {
        String min;
        String hour;
        // Labels come from strArr (minute word first, then hour word) only when flag is 1 and it
        // has at least two entries. Otherwise flag 1 uses built-in Chinese words, and any other
        // flag uses "Min" and "H".
        if (flag == 1){
            if(strArr != null && strArr.length >= 2) {
                min=strArr[0];
                hour=strArr[1];
            } else {
                min="分钟";
                hour="小时";
            }
        } else {
            min="Min";
            hour="H";
        }
        // Zero or negative durations print "- -" rather than a number.
        if (seconds <= 0) {
            return "- -";
        } else if (seconds < 60) {
            return seconds + min;
        } else if (seconds < 3600) {
            int mi = seconds / 60;
            int sec = seconds % 60;
            if (sec == 0) {
                return mi + hour;
            } else {
                return mi + hour + sec + min;
            }
        } else {
            int mi = seconds / 60;
            int sec = seconds % 60;
            if (sec == 0){
                return mi + hour;
            }else {
                return mi + hour + sec + min;
            }
        }
    }

    /**
     * min2Dhm
     * @param min min
     * @return  如果小于60分钟，返回分钟，否则返回小时加分钟
     */
    public static String min2Dhm(int min){
        // The language check runs once for each label.
        String min1 = !LanguageUtils.INSTANCE.isChineseEnvironment()?"Min":"分钟" ;
        String hour1 = !LanguageUtils.INSTANCE.isChineseEnvironment()?"H":"小时";
        // Zero or negative gives "--". Examples in a non-Chinese environment: 45 gives "45Min",
        // 120 gives "2H", and 125 gives "2H5Min".
        if (min <= 0){
            return "--" ;
        }else if(min < 60 ){
            return min + min1;
        }else {
            int hour = min / 60;
            int mins = min % 60;
            if (mins == 0) {
                return hour + hour1;
            } else {
                return hour + hour1 + mins + min1;
            }
        }
    }

    /**
     * Years are read in the default zone, so two instants on either side of a local New Year
     * differ even if they are minutes apart.
     */
    public static boolean isSameYear(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(time1));

        //获取年份信息
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(time2));

        // 检查年份是否相同
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    /**
     * Compares local calendar dates, not 24-hour spans: 23:59 and 00:01 of the next day give
     * false.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(time1));

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(time2));

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 本月的第一天 00:00:00
     * @param date 日期
     * @return 第一天
     */
    public static Date getMonthFirstDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding zero months changes nothing. Milliseconds are not reset, so they carry over from
        // the input.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }
    /**
     * 本月的最后一天（时分秒与传入日期相同）
     * @param date 日期
     * @return 最后一天
     */
    public static Date getMonthLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // setTime replaces the day set on the line above. The hours, minutes and seconds of the
        // input are kept: 2024-02-10 08:30 gives 2024-02-29 08:30.
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
    /**
     * 获取星期几
     * @param date 日期
     * @return 星期几
     */
    public static String getChineseWeek(Date date){
        // "E" is the short weekday name, rendered in Chinese by Locale.CHINA.
        SimpleDateFormat dateFm = new SimpleDateFormat("E",Locale.CHINA);
        return dateFm.format(date);
    }

    public static String getUSWeek(Date date){
        // Short English weekday name such as "Wed".
        SimpleDateFormat dateFm = new SimpleDateFormat("E",Locale.US);
        return dateFm.format(date);
    }

    public static long addMonth(long nowDate, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowDate);
        // Month arithmetic clamps the day: January 31 plus one month lands on the last day of
        // February.
        c.add(Calendar.MONTH,month);
        return c.getTimeInMillis();
    }

    public static String date2String(Date date,String format) {
        // The caller supplies the pattern. English locale keeps the digits and names ASCII and
        // English.
        SimpleDateFormat sp=new SimpleDateFormat(format, Locale.ENGLISH);
        return sp.format(date);
    }

    // 入参为秒，输出 HH:mm
    public static String min2Hour(int min){
        // Leftover seconds are dropped: 3725 gives "01:02". An hour count of 100 or more prints
        // more than two digits.
        int hour = min/3600;
        int mi = min%3600/60;
        return String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", mi);
    }

    public static long addDay(long nowDate, int day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(nowDate);
        // Calendar-day arithmetic keeps the local clock time, so across a daylight-saving change
        // one step can be 23 or 25 hours. getDays relies on this.
        c.add(Calendar.DAY_OF_MONTH,day);
        return c.getTimeInMillis();
    }


    /**
     *
     * @param timeStr 格式 2024-09-10T08:46:09.000+08:00
     * @return 秒
     */
    public static long timsStr2Second(String timeStr){
        if (timeStr == null || timeStr.length() == 0) {
            return 0L;
        }
        String tmp=timeStr;
        // Cuts from a "+" offset onward. Then every "T" is removed, so
        // "2024-09-10T08:46:09.000+08:00" becomes "2024-09-1008:46:09.000".
        if(tmp.contains("+")){
            tmp=tmp.substring(0,tmp.indexOf("+"));
        }
        tmp=tmp.replace("T","");

        // Parsing stops at the minutes and ignores the remaining text, so seconds are lost. The
        // time is read in the default zone, not the string's offset. A failed parse throws
        // RuntimeException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.ENGLISH);
        try {
            long second = sdf.parse(tmp).getTime() / 1000;
            return second;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }


    public static long timsStr2SecondNonT(String timeStr){
        if (timeStr == null || timeStr.length() == 0) {
            return 0L;
        }
        // Read in the default zone and returned as epoch seconds. Empty or unparseable input gives
        // 0 instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            long second = sdf.parse(timeStr).getTime() / 1000;
            return second;
        } catch (ParseException e) {
            return 0L;
        }
    }


    /**
     * 某个时间 的 yyyy/MM/dd 的日期
     * @param time 输入某个时间
     * @return date  yyyy/MM/dd 的 00:00:00
     */
    public static Date getCurrentDate(Date time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // Formatting and then re-parsing the same pattern drops the time of day, leaving local
        // midnight of that date.
        String d= format.format(time);
        try {
            Date parsedDate=format.parse(d);
            return parsedDate;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public static Date dateStr2Date(String dateStr){
       if(StringUtils.isEmpty(dateStr)){
           return  null ;
       }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        try {
           // Lenient parsing, so out-of-range parts roll over. Empty or unparseable input gives
           // null.
           return  sdf.parse(dateStr) ;
        } catch (ParseException e) {
            return  null ;
        }
    }

    /**
     * 今天的 时分秒 是 0:00:00:0
     * @return date
     */
    public static Date getTodayDate(){
        Calendar todayStart = Calendar.getInstance();
        // Local midnight today, with every field below the day cleared, including milliseconds.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return  todayStart.getTime() ;
    }

    /**
     * 获取指定年某月的第一天
     * @param year 年
     * @param month 1-12 1:1月
     */
    public static String getFirstDayOfMonth(int year, int month) {
//        定义日历实例
        Calendar cal = Calendar.getInstance();
//        设置年
        cal.set(Calendar.YEAR, year);
//        设置月
        cal.set(Calendar.MONTH, month-1);
//        设置日为该月第一天
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
        // Example: getFirstDayOfMonth(2024, 3) gives "2024-3-1", unpadded.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
        String preMonthFirstDay=dateFormat.format(cal.getTime()) ;
        return  preMonthFirstDay ;
    }

    public static String byteToBit(byte b) {
        // Eight characters, most significant bit first: 24 gives "00011000", and (byte) -1 gives
        // "11111111".
        return ""
                + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    public static byte bit2Byte(String bString) {
        byte result = 0;
        if(bString==null) return result;
        int len = bString.length();
        // Only 4- or 8-character strings are converted. Any other length, or null, yields 0. A
        // character other than 0 or 1 makes parseInt throw NumberFormatException.
        if(len!=4 &&len!=8){
            return 0;
        }
        if(len == 8) {// 8 bit处理
            if (bString.charAt(0) == '0') {// 正数
                result = (byte) Integer.parseInt(bString, 2);
            } else {// 负数
                // A leading 1 in eight bits is read as two's complement: "11111111" is 255, minus
                // 256 gives -1.
                result = (byte) (Integer.parseInt(bString, 2) - 256);
            }
        } else {// 4 bit处理
            // Four bits always give 0 to 15, so no sign handling is needed.
            result = (byte) Integer.parseInt(bString, 2);
        }
        return result;
    }
}
