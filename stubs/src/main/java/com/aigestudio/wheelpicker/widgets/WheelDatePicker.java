// Stand-in for WheelPicker's WheelDatePicker (com.aigestudio): year, month and day wheels (platform NumberPickers) with labels; reports the chosen date.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class WheelDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    /** One column of the date picker. */
    public static class Wheel extends NumberPicker {
        public Wheel(Context context) {
            super(context);
        }

        /** In pixels. */
        public void setItemTextSize(int size) {
            // On API levels below 29 this stub drops the size, since NumberPicker.setTextSize
            // exists only from 29; WheelPicker applies it on any level.
            if (android.os.Build.VERSION.SDK_INT >= 29) setTextSize(size);
        }
    }

    private final Wheel year, month, day;
    private final TextView yearLabel, monthLabel, dayLabel;
    private OnDateSelectedListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        year = new Wheel(context);
        year.setMinValue(1900);
        year.setMaxValue(now.get(Calendar.YEAR) + 100);
        month = new Wheel(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        day = new Wheel(context);
        day.setMinValue(1);
        yearLabel = new TextView(context);
        monthLabel = new TextView(context);
        dayLabel = new TextView(context);
        addView(year);
        addView(yearLabel);
        addView(month);
        addView(monthLabel);
        addView(day);
        addView(dayLabel);
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> {
            updateDays();
            if (listener != null) listener.onDateSelected(this, getCurrentDate());
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        day.setOnValueChangedListener(change);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemTextColor(int color) {
        // Below API 29 the colour is dropped, and from 29 NumberPicker.setTextColor paints every
        // number on the wheel, whereas WheelPicker colours only the selected item.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            year.setTextColor(color);
            month.setTextColor(color);
            day.setTextColor(color);
        }
    }

    /**
     * Does nothing in this stub, whereas WheelPicker draws its wheels with a curved effect when
     * this is true.
     */
    public void setCurved(boolean curved) {
    }

    public void setSelectedYear(int value) {
        year.setValue(value);
        updateDays();
    }

    /** 1 to 12. */
    public void setSelectedMonth(int value) {
        month.setValue(value);
        updateDays();
    }

    public void setSelectedDay(int value) {
        day.setValue(value);
    }

    public TextView getTextViewYear() {
        return yearLabel;
    }

    public TextView getTextViewMonth() {
        return monthLabel;
    }

    public TextView getTextViewDay() {
        return dayLabel;
    }

    public Wheel getWheelYearPicker() {
        return year;
    }

    public Wheel getWheelMonthPicker() {
        return month;
    }

    public Wheel getWheelDayPicker() {
        return day;
    }
}
