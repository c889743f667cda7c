package com.evdevan.xunoversea.mibrofit.base.widget.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.base.widget.excel.base.ITableHeader;

import java.util.List;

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

    private TableRecyclerView recycleView;

    /** The rows, below the header; null until setHeaderData has run. */
    public TableRecyclerView getRecycleView() {
        return recycleView;
    }

    /** Builds the header row, one equal-width cell a column, and the row list under it. */
    public void setHeaderData(List<ITableHeader> headers, Context context) {
        removeAllViews();
        LinearLayout headerRow = new LinearLayout(context);
        for (ITableHeader header : headers) {
            TextView cell = new TextView(context);
            cell.setText(header.getHeaderTitle());
            cell.setGravity(Gravity.CENTER);
            headerRow.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recycleView = new TableRecyclerView(context);
        addView(recycleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
