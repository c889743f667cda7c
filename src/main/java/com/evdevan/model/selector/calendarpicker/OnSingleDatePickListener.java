/*
 * Called by CalendarPicker with the picked day when selectType is SELECT_SINGLE.
 */
package com.evdevan.model.selector.calendarpicker;

import java.util.Date;

public interface OnSingleDatePickListener {
    void onSingleDatePicked(Date date);
}
