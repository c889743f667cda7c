package com.evdevan.model.selector.news.picker.listener;

import android.view.View;

import java.util.Date;

/** The picker's submit button was pressed; v is that button. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
