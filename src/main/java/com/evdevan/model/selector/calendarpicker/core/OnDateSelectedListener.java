/*
 * Receives a finished date choice: one day, several days, or a range's start and end.
 */
package com.evdevan.model.selector.calendarpicker.core;

import java.util.Date;
import java.util.List;

public interface OnDateSelectedListener {
    void onSingleSelected(Date date);

    void onMultipleSelected(List<Date> dates);

    void onRangeSelected(Date start, Date end);
}
