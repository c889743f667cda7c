package com.evdevan.model.selector.calendarpicker.core;

import java.util.Date;

/** A day cell of a MonthView was tapped. */
public interface OnDateClickListener {
    void onCalendarDayClick(Date date);
}
