/*
 * Puts the top bar over the six-wheel layout in a white vertical layout, inside a full-width
 * dialog pinned to the bottom that closes on an outside touch. Wheel indexes map straight to
 * values: year index plus startYear, month index as Calendar.MONTH, day index plus one, and hour,
 * minute and second as they are. refreshDays rebuilds the day wheel whenever the year or month
 * wheel settles, so its length follows the chosen month. setDate writes those indexes and getTime
 * reads them back over the current calendar.
 */
package com.evdevan.model.selector.news.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.evdevan.model.selector.databinding.SeltPickTimeBinding;
import com.evdevan.model.selector.databinding.SeltPickerviewTopbarBinding;
import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.picker.adapter.ArrayWheelAdapter;
import com.evdevan.model.selector.news.picker.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with a cancel/submit bar (selt_pickerview_topbar) over up to six wheels
 * (selt_pick_time). Submit hands the picked time to the OnTimeSelectListener and closes.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final SeltPickTimeBinding wheels;
    private final int startYear;
    private final int endYear;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          String submitText, String cancelText, String title, boolean cyclic,
                          int startYear, int endYear) {
        // Either order works: 2100 and 1900 give the range 1900..2100 both ways.
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        SeltPickerviewTopbarBinding topbar = SeltPickerviewTopbarBinding.inflate(inflater, root, false);
        wheels = SeltPickTimeBinding.inflate(inflater, root, false);
        root.addView(topbar.getRoot());
        root.addView(wheels.getRoot());

        if (!TextUtils.isEmpty(submitText)) topbar.btnSubmit.setText(submitText);
        if (!TextUtils.isEmpty(cancelText)) topbar.btnCancel.setText(cancelText);
        topbar.tvTitle.setText(title == null ? "" : title);

        WheelView[] all = wheelsInOrder();
        for (int i = 0; i < all.length; i++) {
            // type and labels are read in year, month, day, hour, minute, second order; type needs
            // six entries, which TimePickerBuilder guarantees.
            all[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            all[i].setLabel(labels != null && i < labels.length && labels[i] != null ? labels[i] : "");
            all[i].setCyclic(cyclic);
        }
        // The day wheel gets no adapter here; refreshDays, called from setDate below, creates it.
        wheels.year.setAdapter(new ArrayWheelAdapter<>(numbers(this.startYear, this.endYear, "%d")));
        wheels.month.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12, "%02d")));
        wheels.hour.setAdapter(new ArrayWheelAdapter<>(numbers(0, 23, "%02d")));
        wheels.min.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59, "%02d")));
        wheels.second.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59, "%02d")));
        // Only year and month change the day count, so only they listen.
        wheels.year.setOnItemSelectedListener(index -> refreshDays());
        wheels.month.setOnItemSelectedListener(index -> refreshDays());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        topbar.btnCancel.setOnClickListener(v -> dismiss());
        topbar.btnSubmit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeSelect(getTime(), v);
            }
            dismiss();
        });
        setDate(Calendar.getInstance());
    }

    private WheelView[] wheelsInOrder() {
        return new WheelView[]{wheels.year, wheels.month, wheels.day, wheels.hour, wheels.min, wheels.second};
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            list.add(String.format(Locale.ENGLISH, format, i));
        }
        return list;
    }

    private int selectedYear() {
        // Valid because the year list starts at startYear with one entry per year.
        return startYear + wheels.year.getCurrentItem();
    }

    /** Rebuilds the day wheel for the selected year and month, keeping the day where it fits. */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time of day and leftover fields, so only year, month and day 1 decide
        // the month length.
        calendar.clear();
        calendar.set(selectedYear(), wheels.month.getCurrentItem(), 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The first call has no day adapter yet and uses index 0.
        int day = wheels.day.getAdapter() == null ? 0 : wheels.day.getCurrentItem();
        wheels.day.setAdapter(new ArrayWheelAdapter<>(numbers(1, maxDays, "%02d")));
        // Keeps the chosen day if the new month has it: the 31st (index 30) moving to February
        // 2023 becomes index 27, the 28th.
        wheels.day.setCurrentItem(Math.min(day, maxDays - 1));
    }

    /** Moves the wheels to date (the year is clamped to the picker's range). */
    public void setDate(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }
        current.setTimeInMillis(date.getTimeInMillis());
        // A year outside the range lands on the nearest end, for example 1850 with 1900..2100
        // shows 1900.
        int year = Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR)));
        wheels.year.setCurrentItem(year - startYear);
        wheels.month.setCurrentItem(date.get(Calendar.MONTH));
        // Year and month go first because refreshDays reads them; setCurrentItem fires no settle
        // listener, so refreshDays is called here, and the day is set only after its list has the
        // new length.
        refreshDays();
        wheels.day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels.hour.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels.min.setCurrentItem(date.get(Calendar.MINUTE));
        wheels.second.setCurrentItem(date.get(Calendar.SECOND));
    }

    /** The time on the wheels; hidden wheels keep the value last given to setDate. */
    public Date getTime() {
        Calendar calendar = (Calendar) current.clone();
        calendar.set(Calendar.YEAR, selectedYear());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, wheels.month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, wheels.day.getCurrentItem() + 1);
        calendar.set(Calendar.HOUR_OF_DAY, wheels.hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, wheels.min.getCurrentItem());
        calendar.set(Calendar.SECOND, wheels.second.getCurrentItem());
        // Milliseconds are zeroed so two picks of the same second compare equal.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
