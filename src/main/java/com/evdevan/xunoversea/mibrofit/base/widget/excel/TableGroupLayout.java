package com.evdevan.xunoversea.mibrofit.base.widget.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A table: its header row above its rows, stacked vertically.
 */
public class TableGroupLayout extends LinearLayout {
    public TableGroupLayout(Context context) {
        this(context, null);
    }

    public TableGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
