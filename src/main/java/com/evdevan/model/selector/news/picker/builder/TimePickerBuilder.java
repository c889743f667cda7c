/*
 * Collects picker options in package-visible fields with chainable setters; build passes them all
 * to a new TimePickerView, and nothing is checked before then.
 */
package com.evdevan.model.selector.news.picker.builder;

import android.content.Context;

import com.evdevan.model.selector.news.picker.listener.OnTimeSelectListener;
import com.evdevan.model.selector.news.picker.view.TimePickerView;

/**
 * Builds a TimePickerView. type says which wheels show, in the order year, month, day, hour,
 * minute, second; label gives the unit shown beside each wheel in the same order.
 */
public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener listener;
    /**
     * By default year, month and day show and the time wheels are hidden.
     */
    boolean[] type = {true, true, true, false, false, false};
    String[] labels = {"", "", "", "", "", ""};
    String submitText;
    String cancelText;
    String title;
    boolean cyclic = false;
    int startYear = 1900;
    int endYear = 2100;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        if (type != null && type.length == 6) {
            // Arrays of any other length are ignored, keeping the six-slot order TimePickerView
            // indexes by; the copy stops later changes to the caller's array reaching the picker.
            this.type = type.clone();
        }
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        this.title = text;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        // Nulls are allowed here; TimePickerView turns them into empty labels.
        this.labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setRangDate(int startYear, int endYear) {
        // The order need not be ascending, since TimePickerView uses the smaller year as the
        // start.
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, labels, submitText, cancelText, title, cyclic, startYear, endYear);
    }
}
