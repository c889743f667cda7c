// Stand-in for MPAndroidChart's IBarDataSet: bar colours and shadow.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isStacked();

    int getStackSize();

    int getBarShadowColor();
}
