/*
 * Called by CalendarPicker with a finished range; end equals start for a single day.
 */
package com.evdevan.model.selector.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {
    void onRangeDatePicked(Date start, Date end);
}
