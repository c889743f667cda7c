package com.evdevan.xunoversea.mibrofit.base.widget.excel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontally scrolling row of a table; rows linked with {@link #link} scroll together, so the
 * header and every row stay in their columns.
 */
public class TableScrollView extends HorizontalScrollView {
    private final List<TableScrollView> linked = new ArrayList<>();

    public TableScrollView(Context context) {
        this(context, null);
    }

    public TableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    /** Makes the two rows follow each other's horizontal scroll. */
    public void link(TableScrollView other) {
        if (other != this && !linked.contains(other)) {
            linked.add(other);
            other.link(this);
            other.scrollTo(getScrollX(), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (TableScrollView view : linked) {
            if (view.getScrollX() != l) {
                view.scrollTo(l, 0);
            }
        }
    }
}
