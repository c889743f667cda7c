package com.evdevan.model.selector.news.listener;

/**
 * Told the index of the item a WheelView settled on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
