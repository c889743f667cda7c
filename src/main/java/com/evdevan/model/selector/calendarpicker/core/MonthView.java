package com.evdevan.model.selector.calendarpicker.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdevan.model.selector.utils.NumberUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * One month as rows of seven DayViews (Sunday first). setValue works out each day's status from
 * the valid and selected intervals; a tap on a valid day goes to the OnDateClickListener.
 */
public class MonthView extends LinearLayout {
    private OnDateClickListener onDateClickListener;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnDayInMonthClickListener(OnDateClickListener listener) {
        this.onDateClickListener = listener;
    }

    /**
     * @param month      any date in the month to show
     * @param valid      selectable dates (open ends allowed; both open = every day)
     * @param select     selected dates (both null = nothing selected)
     * @param singleMode a single selected day instead of a range
     * @param changeBg   show a selected single day with the range highlight instead of the check mark
     * @param startNote  label of a range start (DayView keys on "开始")
     * @param endNote    label of a range end (DayView keys on "结束")
     */
    public void setValue(Date month, Interval<Date> valid, Interval<Date> select, boolean singleMode,
                         boolean changeBg, String startNote, String endNote, ColorScheme scheme) {
        removeAllViews();
        if (month == null) {
            return;
        }
        if (scheme == null) {
            scheme = new ColorScheme();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        final int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK); // 1 = Sunday
        NumInterval validDays = NumberUtils.daysInterval(calendar.getTime(), valid);
        NumInterval selectDays = (select == null || select.bothNull()) ? new NumInterval()
                : NumberUtils.daysInterval(calendar.getTime(), select);
        boolean oneDay = singleMode || (select != null && select.left() != null && select.right() != null
                && sameDay(select.left(), select.right()));

        int blanks = firstWeekDay - 1;
        int cells = blanks + maxDays;
        int rows = (cells + 6) / 7;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                int cell = r * 7 + c;
                int index = cell - blanks; // 0-based day of month
                DayView dayView = new DayView(getContext());
                DayEntity entity;
                if (index < 0 || index >= maxDays) {
                    entity = DayEntity.obtain(DayEntity.STATUS_INVALID, -1);
                } else {
                    entity = DayEntity.obtain(DayEntity.STATUS_NORMAL, index + 1)
                            .dayOfWeek(c + 1)
                            .monthFirstDay(index == 0)
                            .monthLastDay(index == maxDays - 1);
                    if (!validDays.contain(index)) {
                        entity.status(DayEntity.STATUS_INVALID);
                    } else if (oneDay) {
                        if (index == selectDays.lBound()) {
                            if (changeBg) {
                                entity.status(DayEntity.STATUS_PLAIN);
                                entity.setStartEndState(1);
                            } else {
                                entity.status(DayEntity.STATUS_SELECTED);
                            }
                        }
                    } else if (selectDays.contain(index)) {
                        if (index == selectDays.lBound()) {
                            entity.status(DayEntity.STATUS_START).descTop(startNote);
                        } else if (index == selectDays.rBound()) {
                            entity.status(DayEntity.STATUS_END).descTop(endNote);
                        } else {
                            entity.status(DayEntity.STATUS_RANGE);
                        }
                    }
                    final int day = index + 1;
                    final Calendar clicked = (Calendar) calendar.clone();
                    if (entity.status() != DayEntity.STATUS_INVALID) {
                        dayView.setOnClickListener(v -> {
                            if (onDateClickListener != null) {
                                clicked.set(Calendar.DAY_OF_MONTH, day);
                                onDateClickListener.onCalendarDayClick(clicked.getTime());
                            }
                        });
                    }
                }
                dayView.dayViewSetValue(entity, scheme);
                row.addView(dayView);
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static boolean sameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
