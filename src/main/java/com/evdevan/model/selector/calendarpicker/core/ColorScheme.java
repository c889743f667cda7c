/*
 * Holds the calendar's colours as ARGB ints with default values. CalendarAdapter keeps one scheme;
 * the month titles and the week header read its getters when they bind. MonthView receives the
 * whole scheme.
 */
package com.evdevan.model.selector.calendarpicker.core;

import android.graphics.Color;

/**
 * Colours of the calendar. Each getter has a setter of the same name that returns this.
 */
public class ColorScheme {
    /**
     * The 0xFF prefix is full opacity; these texts default to dark grey on white.
     */
    private int weekTextColor = 0xFF333333;
    private int weekBackgroundColor = Color.WHITE;
    private int monthTitleTextColor = 0xFF333333;
    private int monthTitleBackgroundColor = Color.WHITE;
    private int dayNormalTextColor = 0xFF333333;
    /**
     * Light grey for days that cannot be picked.
     */
    private int dayInvalidTextColor = 0xFFCCCCCC;
    private int daySelectTextColor = Color.WHITE;

    public int weekTextColor() { return weekTextColor; }
    /**
     * Setters do not redraw anything. After changing a scheme the adapter already holds, call
     * refresh(), or pass the scheme through the adapter's colorScheme(scheme).
     */
    public ColorScheme weekTextColor(int color) { weekTextColor = color; return this; }
    public int weekBackgroundColor() { return weekBackgroundColor; }
    public ColorScheme weekBackgroundColor(int color) { weekBackgroundColor = color; return this; }
    public int monthTitleTextColor() { return monthTitleTextColor; }
    public ColorScheme monthTitleTextColor(int color) { monthTitleTextColor = color; return this; }
    public int monthTitleBackgroundColor() { return monthTitleBackgroundColor; }
    public ColorScheme monthTitleBackgroundColor(int color) { monthTitleBackgroundColor = color; return this; }
    public int dayNormalTextColor() { return dayNormalTextColor; }
    public ColorScheme dayNormalTextColor(int color) { dayNormalTextColor = color; return this; }
    public int dayInvalidTextColor() { return dayInvalidTextColor; }
    public ColorScheme dayInvalidTextColor(int color) { dayInvalidTextColor = color; return this; }
    public int daySelectTextColor() { return daySelectTextColor; }
    public ColorScheme daySelectTextColor(int color) { daySelectTextColor = color; return this; }
}
