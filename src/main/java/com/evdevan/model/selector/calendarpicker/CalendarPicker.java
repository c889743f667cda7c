/*
 * Builds a full-width dialog pinned to the bottom of the screen around the layout's CalendarView,
 * and registers itself as that calendar's adapter listener. Callers set the select type, the date
 * range, an optional initial selection and the listeners, then call show(). show() pushes these
 * values into the adapter in one batch and scrolls to the selection. Taps come back through
 * onSingleSelected and onRangeSelected, which store the pick in selectedStart and selectedEnd.
 * deliver() then passes the pick to the listener that matches selectType and closes the dialog.
 * The range reaches the adapter only inside show(), so a change made while the dialog is open
 * waits for the next show().
 */
package com.evdevan.model.selector.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.model.selector.calendarpicker.core.CalendarAdapter;
import com.evdevan.model.selector.calendarpicker.core.CalendarView;
import com.evdevan.model.selector.calendarpicker.core.OnDateSelectedListener;
import com.evdevan.model.selector.databinding.SeltCalendarViewStyleBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker dialog (selt_calendar_view_style): a title, a cancel button, month arrows and a
 * CalendarView. selectType 1 picks one day, any other value a range. Without setConfrim(true) a
 * pick is delivered and the dialog closes as soon as it is complete (one tap in single mode, the
 * second tap of a range); with it, taps only select and the calendar's confirm button delivers.
 */
public class CalendarPicker extends Dialog implements OnDateSelectedListener {
    /**
     * Code only ever compares selectType with SELECT_SINGLE, so any value other than 1, not just
     * 0, picks a range.
     */
    public static final int SELECT_RANGE = 0;
    public static final int SELECT_SINGLE = 1;

    private final SeltCalendarViewStyleBinding binding;
    private final TextView cancelView;
    private int selectType = SELECT_RANGE;
    private boolean confirmMode = false;
    /**
     * Bounds for the months listed and for the days that can be picked. They are null until
     * setRangeDate; show() fills any missing end with defaults.
     */
    private Date rangeStart, rangeEnd;
    /**
     * The latest pick. Both setSelectedDate and the adapter callbacks write it, and nothing clears
     * it on dismiss, so a reopened picker highlights the previous pick again.
     */
    private Date selectedStart, selectedEnd;
    private OnSingleDatePickListener onSingleDatePickListener;
    private OnRangeDatePickListener onRangeDatePickListener;

    public CalendarPicker(@NonNull Activity activity) {
        this(activity, false);
    }

    /**
     * isChangeBgDate goes to the adapter once, here; nothing else changes it later.
     */
    private CalendarPicker(@NonNull Activity activity, boolean isChangeBgDate) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = SeltCalendarViewStyleBinding.inflate(activity.getLayoutInflater());
        // The cancel view is built in code, not in the layout. The constraints below pin it to the
        // top-start corner of the layout root.
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        // Converts 12dp to pixels, e.g. on a screen with density 3.0 the padding is 36 px on each
        // side.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 12);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(v -> dismiss());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.getRoot().addView(cancelView, params);
        getCalendarView().getAdapter().changeBg(isChangeBgDate);
        // With the dialog as listener, every day tap reaches onSingleSelected or onRangeSelected
        // below.
        getCalendarView().getAdapter().setOnCalendarSelectedListener(this);
        // The arrows move one month from the first visible position. scrollToPosition ignores
        // indexes out of bounds, so at the first or last month the arrow does nothing.
        binding.ivPre.setOnClickListener(v -> getCalendarView().scrollToPosition(getCalendarView().getCurrentPosition() - 1));
        binding.ivNext.setOnClickListener(v -> getCalendarView().scrollToPosition(getCalendarView().getCurrentPosition() + 1));
        // CalendarView starts this button GONE and setConfrim does not show it. For confirm mode
        // the caller makes getCalendarView().btnConrim visible.
        getCalendarView().btnConrim.setOnClickListener(v -> deliver());
        setContentView(binding.getRoot());
    }

    /** A picker whose selected single day uses the range highlight instead of the check mark. */
    public static CalendarPicker createWithIsChangeBgDate(@NonNull Activity activity, boolean isChangeBgDate) {
        return new CalendarPicker(activity, isChangeBgDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Full width and only as tall as the content, anchored at the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void show() {
        CalendarAdapter adapter = getCalendarView().getAdapter();
        // notify(false) batches the setters below so the list redraws once, at refresh(), instead
        // of after each one.
        adapter.notify(false).single(selectType == SELECT_SINGLE);
        // Missing ends default to one year ago through now. That lists 13 months, from the current
        // month a year back to the current month.
        if (rangeStart == null || rangeEnd == null) {
            Calendar end = Calendar.getInstance();
            Calendar start = Calendar.getInstance();
            start.add(Calendar.YEAR, -1);
            rangeStart = start.getTime();
            rangeEnd = end.getTime();
        }
        // valid and range get the same bounds. range expands them to whole months, while valid
        // keeps the exact dates.
        adapter.valid(rangeStart, rangeEnd).range(rangeStart, rangeEnd);
        if (selectedStart != null) {
            // A null end falls back to the start, which selects one day.
            adapter.select(selectedStart, selectedEnd == null ? selectedStart : selectedEnd);
        }
        adapter.notify(true).refresh();
        super.show();
        // Scrolls after super.show(). With no selection the target is rangeEnd's month.
        // getDatePosition clamps dates outside the list to the first or last month.
        getCalendarView().scrollToDate(selectedStart != null ? selectedStart : rangeEnd);
    }

    public void setSelectType(int selectType) {
        // show() reads this to set the adapter's single mode, and deliver() reads it to choose a
        // listener. Changing it while the dialog is open changes delivery but not tap handling
        // until the next show().
        this.selectType = selectType;
    }

    public int getSelectType() {
        return selectType;
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.dialogModalTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        binding.dialogModalTitle.setText(titleId);
    }

    public TextView getTitleView() {
        return binding.dialogModalTitle;
    }

    public View getCancelView() {
        return cancelView;
    }

    public CalendarView getCalendarView() {
        return binding.calendarView;
    }

    /** Months shown and dates selectable. */
    public void setRangeDate(Date start, Date end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    public void setSelectedDate(Date date) {
        setSelectedDate(date, date);
    }

    public void setSelectedDate(long timeInMillis) {
        setSelectedDate(new Date(timeInMillis));
    }

    public void setSelectedDate(Date start, Date end) {
        // end may be null; show() and deliver() then use start in its place.
        this.selectedStart = start;
        this.selectedEnd = end;
    }

    /** true: taps only select, the confirm button delivers the pick. */
    public void setConfrim(boolean confirm) {
        this.confirmMode = confirm;
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        this.onSingleDatePickListener = listener;
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.onRangeDatePickListener = listener;
    }

    @Override
    public void onSingleSelected(Date date) {
        // In range mode the first tap also lands here. It only stores the day, so a range is
        // delivered on the second tap, or by confirm as start..start.
        selectedStart = date;
        selectedEnd = date;
        if (!confirmMode && selectType == SELECT_SINGLE) {
            deliver();
        }
    }

    @Override
    public void onMultipleSelected(List<Date> dates) {
    }

    @Override
    public void onRangeSelected(Date start, Date end) {
        selectedStart = start;
        selectedEnd = end;
        // Without confirm mode a finished range is delivered and the dialog closes. With it the
        // range is only stored until the button is pressed.
        if (!confirmMode) {
            deliver();
        }
    }

    private void deliver() {
        // With nothing picked the dialog stays open and no listener is called.
        if (selectedStart == null) {
            return;
        }
        if (selectType == SELECT_SINGLE) {
            if (onSingleDatePickListener != null) {
                onSingleDatePickListener.onSingleDatePicked(selectedStart);
            }
        } else if (onRangeDatePickListener != null) {
            // A missing end becomes the start, so a one-day range arrives as (day, day).
            onRangeDatePickListener.onRangeDatePicked(selectedStart, selectedEnd == null ? selectedStart : selectedEnd);
        }
        // The dialog closes even when no listener for the current type is set.
        dismiss();
    }
}
