// Stand-in for MPAndroidChart's IPieDataSet: slice spacing and selection shift.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();
}
