/*
 * Maps a date interval onto the day slots of one month. daysInterval works with indexes from 0 to
 * the month's length minus 1. It returns the first and last days of the date's month that fall
 * inside the interval, plus the indexes of the interval's own ends when they lie in that month.
 * Each date is compared as a day count from the start of the earliest year involved, so intervals
 * that cross a year boundary still compare correctly.
 */
package com.evdevan.model.selector.utils;

import com.evdevan.model.selector.calendarpicker.core.Interval;
import com.evdevan.model.selector.calendarpicker.core.NumInterval;
import leo.work.support.Support.Common.DateSupport;

import java.util.Calendar;
import java.util.Date;

public class NumberUtils {

    public static NumInterval daysInterval(Date date, Interval<Date> interval) {
        NumInterval result = new NumInterval();
        // Null input returns the NumInterval just as it was constructed, with nothing set.
        if (date == null || interval == null) {
            return result;
        }
        int maxDays = DateSupport.maxDaysOfMonth(date);
        Date startDate, endDate;
        if (interval.left() == null) {
            Calendar calendar = DateSupport.calendar(date);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startDate = calendar.getTime();
        } else {
            startDate = new Date(interval.left().getTime());
        }
        // An open right end takes the day number equal to the date's month length, set in the
        // month of whichever is later, the start or the date.
        if (interval.right() == null) {
            Calendar calendar = DateSupport.calendar(DateSupport.max(startDate, date));
            calendar.set(Calendar.DAY_OF_MONTH, maxDays);
            endDate = calendar.getTime();
        } else {
            endDate = new Date(interval.right().getTime());
        }
        Date originalStart = startDate;
        // Orders the two ends so that the start is never after the end.
        startDate = DateSupport.min(originalStart, endDate);
        endDate = DateSupport.max(originalStart, endDate);
        Calendar[] calendars = new Calendar[]{DateSupport.calendar(date), DateSupport.calendar(startDate), DateSupport.calendar(endDate)};
        Calendar baseCalendar = calendars[0];
        // Uses the calendar with the smallest year as the origin for the day counts.
        for (int i = 1; i < calendars.length; i++) {
            if (baseCalendar.get(Calendar.YEAR) > calendars[i].get(Calendar.YEAR)) {
                baseCalendar = calendars[i];
            }
        }
        long baseTime = baseCalendar.getTime().getTime();
        long[] difs = new long[calendars.length];
        // difs[i] adds the length of each full year from the origin year up to calendar i's year.
        // For example, with a 365-day origin year, day 3 of the next year counts as 368.
        for (int i = 0; i < calendars.length; i++) {
            baseCalendar = DateSupport.calendar(new Date(baseTime));
            int yearDif = calendars[i].get(Calendar.YEAR) - baseCalendar.get(Calendar.YEAR);
            for (int j = 0; j < yearDif; j++) {
                difs[i] += baseCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                baseCalendar.add(Calendar.YEAR, 1);
            }
        }
        // Moving to day 1 makes startVal the count of the month's first day, so startVal + i is
        // that month's day i + 1.
        calendars[0].set(Calendar.DATE, 1);
        long startVal = calendars[0].get(Calendar.DAY_OF_YEAR) + difs[0];
        long lBoundVal = calendars[1].get(Calendar.DAY_OF_YEAR) + difs[1];
        long rBoundVal = calendars[2].get(Calendar.DAY_OF_YEAR) + difs[2];
        // Example: in a 31-day month, an interval running from day 10 into the next month gives
        // left = 9, right = 30 and lBound = 9. rBound is never set.
        for (int i = 0; i < maxDays; i++) {
            long val = startVal + i;
            if (val >= lBoundVal && val <= rBoundVal) {
                if (result.left() < 0) {
                    result.left(i);
                }
                result.right(i);
                if (lBoundVal == val) {
                    result.lBound(i);
                }
                if (rBoundVal == val) {
                    result.rBound(i);
                }
            }
        }
        return result;
    }


}
