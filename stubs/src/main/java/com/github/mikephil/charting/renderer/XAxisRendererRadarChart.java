// Stand-in for MPAndroidChart's XAxisRendererRadarChart: draws each spoke's label outside the web.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererRadarChart extends XAxisRenderer {
    private final RadarChart mChart;

    public XAxisRendererRadarChart(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, null);
        mChart = chart;
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || mChart.getData() == null || mChart.getData().getMaxEntryCountSet() == null) return;
        setupLabelPaint();
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        MPPointF center = mChart.getCenterOffsets();
        float radius = mChart.getYRange() * mChart.getFactor() + mAxisLabelPaint.getTextSize() * 0.9f;
        int count = mChart.getData().getMaxEntryCountSet().getEntryCount();
        for (int i = 0; i < count; i++) {
            String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
            float angle = (mChart.getSliceAngle() * i + mChart.getRotationAngle()) % 360f;
            MPPointF p = Utils.getPosition(center, radius, angle);
            // The label rotation angle is ignored here, and labels sit 0.9 of the text size beyond
            // the web. The library spaces them by half the rotated label width and applies the
            // rotation.
            c.drawText(label, p.x, p.y + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
    }

    @Override
    public void renderAxisLine(Canvas c) {
    }

    @Override
    public void renderLimitLines(Canvas c) {
    }
}
