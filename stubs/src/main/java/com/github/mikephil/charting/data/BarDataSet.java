// Stand-in for MPAndroidChart's BarDataSet: bars, plain or stacked.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bounds come from the inherited DataSet code, so a stacked bar counts by its total.
 * MPAndroidChart's BarDataSet spans a stacked bar from its negative sum to its positive sum.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        for (BarEntry e : mEntries) {
            if (e.getYVals() != null) mStackSize = Math.max(mStackSize, e.getYVals().length);
        }
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

}
