// Stand-in for MPAndroidChart's ScatterData (a combined chart slot the code never fills).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class ScatterData extends ChartData<IDataSet<Entry>> {
}
