package com.evdevan.model.selector.calendarpicker.core;

/**
 * The state of one day cell, as DayView draws it. Status values (DayView's switch):
 * 0 normal, 1 invalid (outside the valid dates, or a blank cell), 2 inside a selected range,
 * 3 range start, 4 selected single day, 5 range end, 6 pressed, 7 plain day whose highlight is
 * decided by startEndState (1 = highlighted).
 */
public final class DayEntity {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_INVALID = 1;
    public static final int STATUS_RANGE = 2;
    public static final int STATUS_START = 3;
    public static final int STATUS_SELECTED = 4;
    public static final int STATUS_END = 5;
    public static final int STATUS_PRESSED = 6;
    public static final int STATUS_PLAIN = 7;

    /** Week names DayView compares against; independent of the device language. */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private int status;
    private int day = -1;
    private String descTop = "";
    private String descBottom = "";
    private boolean onlyStart;
    private boolean monthFirstDay;
    private boolean monthLastDay;
    private String weekStr = "";
    private int startEndState;

    public static DayEntity obtain(int status, int day) {
        DayEntity entity = new DayEntity();
        entity.status = status;
        entity.day = day;
        return entity;
    }

    /** The text of the cell: the day of month, or "" for a blank cell. */
    public String value() {
        return day > 0 ? String.valueOf(day) : "";
    }

    public int day() { return day; }
    public int status() { return status; }
    public DayEntity status(int value) { status = value; return this; }
    public String descTop() { return descTop; }
    public DayEntity descTop(String value) { descTop = value == null ? "" : value; return this; }
    public String descBottom() { return descBottom; }
    public DayEntity descBottom(String value) { descBottom = value == null ? "" : value; return this; }
    public boolean isOnlyStart() { return onlyStart; }
    public DayEntity onlyStart(boolean value) { onlyStart = value; return this; }
    public boolean isMonthFirstDay() { return monthFirstDay; }
    public DayEntity monthFirstDay(boolean value) { monthFirstDay = value; return this; }
    public boolean isMonthLastDay() { return monthLastDay; }
    public DayEntity monthLastDay(boolean value) { monthLastDay = value; return this; }
    public String getWeekStr() { return weekStr; }

    /** dayOfWeek as Calendar.DAY_OF_WEEK (1 = Sunday). */
    public DayEntity dayOfWeek(int dayOfWeek) {
        weekStr = WEEK_NAMES[(dayOfWeek - 1 + 7) % 7];
        return this;
    }

    public int getStartEndState() { return startEndState; }
    public void setStartEndState(int value) { startEndState = value; }

    /** Clears the entity once its cell shows another one. */
    public void recycle() {
        status = STATUS_NORMAL;
        day = -1;
        descTop = "";
        descBottom = "";
        onlyStart = false;
        monthFirstDay = false;
        monthLastDay = false;
        weekStr = "";
        startEndState = 0;
    }
}
