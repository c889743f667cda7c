package com.evdevan.model.selector.calendarpicker.core;

/**
 * Day indexes (0-based) of one month covered by a date interval, as NumberUtils.daysInterval
 * fills it: left/right are the first and last covered days, lBound/rBound the days that are the
 * interval's own ends. -1 means "none in this month".
 */
public class NumInterval {
    private int left = -1;
    private int right = -1;
    private int lBound = -1;
    private int rBound = -1;

    public int left() {
        return left;
    }

    public NumInterval left(int value) {
        left = value;
        return this;
    }

    public int right() {
        return right;
    }

    public NumInterval right(int value) {
        right = value;
        return this;
    }

    public int lBound() {
        return lBound;
    }

    public NumInterval lBound(int value) {
        lBound = value;
        return this;
    }

    public int rBound() {
        return rBound;
    }

    public NumInterval rBound(int value) {
        rBound = value;
        return this;
    }

    /** True when index lies between left and right (both set). */
    public boolean contain(int index) {
        return left >= 0 && right >= 0 && index >= left && index <= right;
    }
}
