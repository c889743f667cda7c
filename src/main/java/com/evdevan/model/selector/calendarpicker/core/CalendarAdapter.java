/*
 * Serves one month per RecyclerView item. range() fills months with the first instant of each
 * month. onBindViewHolder gives each item's MonthView that month, the valid and select intervals,
 * the mode flags, the notes and the colours. MonthView reports taps back through
 * onCalendarDayClick, which updates select and firstClick, redraws, and tells the
 * OnDateSelectedListener. CalendarView owns the adapter and uses getDatePosition and getDateValue
 * to scroll and to set its title.
 */
package com.evdevan.model.selector.calendarpicker.core;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.model.selector.databinding.SeltLayoutCalItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One item per month of the shown range. Setters chain; while notify is on each setter redraws at
 * once, with notify(false) the caller ends the chain with refresh().
 * <p>
 * Taps: in single mode every tap selects that day (onSingleSelected). Otherwise the first tap
 * selects one day (onSingleSelected) and a later tap after it closes the range (onRangeSelected);
 * a later tap on or before the first starts again.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.VH> implements OnDateClickListener {
    /**
     * On by default, so each setter redraws at once through changed().
     */
    private boolean notify = true;
    private ColorScheme colorScheme = new ColorScheme();
    private final List<Date> months = new ArrayList<>();
    private final Interval<Date> valid = new Interval<>();
    private final Interval<Date> select = new Interval<>();
    /**
     * Default labels that MonthView receives for the range start and end; intervalNotes replaces
     * them.
     */
    private String startNote = "开始";
    private String endNote = "结束";
    private boolean singleMode = false;
    private boolean changeBg = false;
    /**
     * The first tap of an unfinished range. It is null when no range is pending, and set back to
     * null once a range completes.
     */
    private Date firstClick;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarAdapter notify(boolean notify) {
        this.notify = notify;
        return this;
    }

    /**
     * Shared end of every setter: redraws only while notify is on, and returns this so calls
     * chain.
     */
    private CalendarAdapter changed() {
        if (notify) {
            refresh();
        }
        return this;
    }

    public CalendarAdapter colorScheme(ColorScheme scheme) {
        // null restores the defaults, so colorScheme() never returns null.
        colorScheme = scheme == null ? new ColorScheme() : scheme;
        return changed();
    }

    public ColorScheme colorScheme() {
        return colorScheme;
    }

    public CalendarAdapter single(boolean value) {
        singleMode = value;
        return changed();
    }

    public boolean isSingle() {
        return singleMode;
    }

    /** Show a selected single day with the range highlight (bg_select) instead of the check mark. */
    public CalendarAdapter changeBg(boolean value) {
        changeBg = value;
        return changed();
    }

    public CalendarAdapter valid(Date from, Date to) {
        // The bounds are only stored here and passed to MonthView; onCalendarDayClick does not
        // check them.
        valid.left(from).right(to);
        return changed();
    }

    public CalendarAdapter intervalNotes(String noteFrom, String noteTo) {
        startNote = noteFrom;
        endNote = noteTo;
        return changed();
    }

    public CalendarAdapter select(long fromInMillis, long toInMillis) {
        return select(new Date(fromInMillis), new Date(toInMillis));
    }

    public CalendarAdapter select(Date from, Date to) {
        // Either end may be null, since Interval allows open ends.
        select.left(from).right(to);
        return changed();
    }

    public Interval<Date> selected() {
        return select;
    }

    /** Shows every month from startDate's to endDate's (in either order). */
    public CalendarAdapter range(Date startDate, Date endDate) {
        return range(startDate, endDate, true);
    }

    /**
     * With clear false the months are appended without removing duplicates, so overlapping calls
     * list the same month twice.
     */
    public CalendarAdapter range(Date startDate, Date endDate, boolean clear) {
        if (clear) {
            months.clear();
        }
        // A null end adds nothing. With clear true the list is then left empty.
        if (startDate != null && endDate != null) {
            // Orders the two ends. Equal dates give the same month for both, and the list gets one
            // item.
            Date from = startDate.before(endDate) ? startDate : endDate;
            Date to = startDate.before(endDate) ? endDate : startDate;
            Calendar cursor = monthStart(from);
            Calendar last = monthStart(to);
            // Inclusive walk by whole months. For example, the 15th of one month through the 2nd
            // of the month two later adds three items, each on day 1.
            while (!cursor.after(last)) {
                months.add(cursor.getTime());
                cursor.add(Calendar.MONTH, 1);
            }
        }
        return changed();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // A full redraw, because any setter can change the cells of every month.
        notifyDataSetChanged();
    }

    public void setOnCalendarSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(SeltLayoutCalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Date month = getDateValue(position);
        holder.binding.titleView.setBackgroundColor(colorScheme.monthTitleBackgroundColor());
        holder.binding.titleView.setTextColor(colorScheme.monthTitleTextColor());
        holder.binding.titleView.setText(monthTitle(month));
        // Each month view sends its taps back to this adapter.
        holder.binding.monthView.setOnDayInMonthClickListener(this);
        holder.binding.monthView.setValue(month, valid, select, singleMode, changeBg, startNote, endNote, colorScheme);
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /** "yyyy/MM" style title in the device's own pattern. */
    public static String monthTitle(Date month) {
        // The skeleton asks for the year and the full month name, arranged in the order and
        // punctuation of the default locale.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(month);
    }

    /** Position of the month holding date, clamped to the first and last month. */
    public final int getDatePosition(Date date) {
        // An empty list or a null date gives position 0.
        if (months.isEmpty() || date == null) {
            return 0;
        }
        // Compares month starts, because months holds the first instant of each month; any day in
        // that month matches.
        Calendar target = monthStart(date);
        for (int i = 0; i < months.size(); i++) {
            if (monthStart(months.get(i)).equals(target)) {
                return i;
            }
        }
        // A date outside the list gives 0 if it lies before the first month, otherwise the last
        // index.
        return target.getTime().before(months.get(0)) ? 0 : months.size() - 1;
    }

    public Date getDateValue(int position) {
        if (position >= 0 && position < months.size()) {
            return months.get(position);
        }
        // Out-of-range positions get the epoch date instead of null.
        return new Date(0);
    }

    @Override
    public void onCalendarDayClick(Date date) {
        if (date == null) {
            return;
        }
        // A new pick starts in single mode, when no start is pending, or when the tap is on or
        // before the pending start; same-day covers a later time on that day. Example: first tap
        // on the 10th, then the 8th restarts at the 8th, while the 12th makes the range 10th to
        // 12th.
        if (singleMode || firstClick == null || !date.after(firstClick) || MonthView.sameDay(date, firstClick)) {
            firstClick = date;
            // refresh() forces the redraw even when notify is off.
            select(date, date).refresh();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onSingleSelected(date);
            }
            return;
        }
        Date start = firstClick;
        // Clearing the start makes the next tap begin a new pick.
        firstClick = null;
        select(start, date).refresh();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onRangeSelected(start, date);
        }
    }

    /**
     * First day of the month at midnight, in the default time zone.
     */
    private static Calendar monthStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static class VH extends RecyclerView.ViewHolder {
        final SeltLayoutCalItemBinding binding;

        VH(SeltLayoutCalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
