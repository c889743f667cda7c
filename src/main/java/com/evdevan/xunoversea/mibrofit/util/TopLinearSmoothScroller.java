/*
 * Smooth scroller for RecyclerView that stops with the target item aligned to the list's start
 * edge.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopLinearSmoothScroller extends LinearSmoothScroller {
    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Both axes use start alignment, so the list's orientation does not change where the item
     * lands.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
