// Stand-in for MPAndroidChart's BarEntry: a bar at x, plain (y) or stacked (several values).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        // This stub keeps only the array and its total. MPAndroidChart's BarEntry also computes
        // positive and negative sums and stack ranges here.
        this.mYVals = vals;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.mYVals = vals;
    }

    private static float sum(float[] vals) {
        float s = 0;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }
}
