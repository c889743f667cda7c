/*
 * Inflates the calendar body into this vertical LinearLayout and owns one CalendarAdapter, which
 * cannot be replaced. A LinearLayoutManager lays the months out vertically. Both the scroll
 * listener and scrollToPosition keep tvShowYm showing the title of the month at the top of the
 * list. CalendarPicker drives the view through getAdapter, getCurrentPosition and the scroll
 * methods.
 */
package com.evdevan.model.selector.calendarpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.model.selector.databinding.SeltCalendarBodyBinding;

import java.text.DateFormatSymbols;
import java.util.Date;
import java.util.Locale;

/**
 * The calendar body (selt_calendar_body): the month shown at the top (tv_show_ym), a week header
 * starting on Sunday, the months in a vertical list, an optional tip and an optional confirm
 * button (both hidden until a caller shows them).
 */
public class CalendarView extends LinearLayout {
    /**
     * Public so that hosts can restyle parts or show the tip and the confirm button.
     */
    public final SeltCalendarBodyBinding binding;
    public final TextView tvTip;
    public final Button btnConrim;
    public final TextView tvShowYm;
    /**
     * Created with the view; getAdapter always returns this same instance.
     */
    private final CalendarAdapter adapter = new CalendarAdapter();
    private final LinearLayoutManager layoutManager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // attachToParent is true, so the inflated body becomes a child of this layout.
        binding = SeltCalendarBodyBinding.inflate(LayoutInflater.from(context), this, true);
        tvTip = binding.tvTip;
        btnConrim = binding.btnConrim;
        tvShowYm = binding.tvShowYm;
        tvTip.setVisibility(GONE);
        btnConrim.setVisibility(GONE);
        // Seven columns, one for each weekday name.
        binding.calendarBodyWeek.setNumColumns(7);
        binding.calendarBodyWeek.setAdapter(new WeekAdapter());
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.calendarBodyContent.setLayoutManager(layoutManager);
        binding.calendarBodyContent.setAdapter(adapter);
        binding.calendarBodyContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step. When the list is empty the position is -1, and
                // showMonthTitle's bounds check ignores it.
                showMonthTitle(layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    public CalendarAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getBodyView() {
        return binding.calendarBodyContent;
    }

    public int getCurrentPosition() {
        // Returns -1 when nothing is laid out. The picker's next arrow then asks for 0 and scrolls
        // to the first month, while the previous arrow asks for -2, which is ignored.
        return layoutManager.findFirstVisibleItemPosition();
    }

    public void scrollToPosition(int position) {
        // Out-of-range positions do nothing, which is what stops the month arrows at either end.
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // Offset 0 puts the month's top at the top of the list. The title is set right away
        // instead of waiting for a scroll callback.
        layoutManager.scrollToPositionWithOffset(position, 0);
        showMonthTitle(position);
    }

    public void scrollToDate(Date date) {
        scrollToPosition(adapter.getDatePosition(date));
    }

    private void showMonthTitle(int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            tvShowYm.setText(CalendarAdapter.monthTitle(adapter.getDateValue(position)));
        }
    }

    /**
     * Header of weekday names that always starts on Sunday, whatever the locale's first day of the
     * week.
     */
    private final class WeekAdapter extends BaseAdapter {
        private final String[] names;

        WeekAdapter() {
            // Names come in the device language.
            String[] shortNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            names = new String[7];
            // getShortWeekdays is indexed by Calendar.DAY_OF_WEEK (1 = Sunday).
            System.arraycopy(shortNames, 1, names, 0, 7);
        }

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is a TextView.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // Colours are read from the adapter's scheme each time a cell is built.
            textView.setTextColor(adapter.colorScheme().weekTextColor());
            textView.setBackgroundColor(adapter.colorScheme().weekBackgroundColor());
            textView.setText(names[position]);
            return textView;
        }
    }
}
