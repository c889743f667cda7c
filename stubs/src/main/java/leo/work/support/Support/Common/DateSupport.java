// Stand-in for leo.work.support's DateSupport (the maker's support library, not served): date formatting, parsing and arithmetic.
package leo.work.support.Support.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSupport {

    public static String toString(long time, String pattern) {
        return toString(new Date(time), pattern);
    }

    public static String toString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** parses date with pattern; null when it does not match */
    public static Date String2Data(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar String2Calendar(String date, String pattern) {
        Date d = String2Data(date, pattern);
        if (d == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    public static long addDay(long time, int days) {
        return add(time, Calendar.DAY_OF_MONTH, days);
    }

    public static long addDay(long time, long days) {
        return addDay(time, (int) days);
    }

    public static long addMonth(long time, int months) {
        return add(time, Calendar.MONTH, months);
    }

    private static long add(long time, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1..12 */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** number of days in month (1..12) of year */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** day of the week of the date, 1 (Sunday) .. 7 (Saturday); month is 1..12 */
    public static int getWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** number of days in the month of date */
    public static int maxDaysOfMonth(Date date) {
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date max(Date a, Date b) {
        return a.after(b) ? a : b;
    }

    public static Date min(Date a, Date b) {
        return a.before(b) ? a : b;
    }
}
