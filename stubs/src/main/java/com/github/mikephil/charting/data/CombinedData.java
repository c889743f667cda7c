// Stand-in for MPAndroidChart's CombinedData: line and bar data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public BubbleData getBubbleData() {
        // Bubble, scatter and candle data are always null here because this stub has no setters
        // for them. MPAndroidChart's CombinedData accepts and draws all three.
        return null;
    }

    public ScatterData getScatterData() {
        return null;
    }

    public CandleData getCandleData() {
        return null;
    }

    public List<ChartData> getAllData() {
        List<ChartData> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        return data;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets = new ArrayList<>();
        for (ChartData d : getAllData()) {
            d.notifyDataChanged();
            mDataSets.addAll(d.getDataSets());
        }
        calcMinMax();
    }
}
