// Stand-in for MPAndroidChart's BubbleData (a combined chart slot the code never fills).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BubbleData extends ChartData<IDataSet<Entry>> {
}
