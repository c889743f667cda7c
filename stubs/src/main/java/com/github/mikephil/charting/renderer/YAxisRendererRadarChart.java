// Stand-in for MPAndroidChart's YAxisRendererRadarChart: value labels along the first spoke and limit lines as rings.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRendererRadarChart extends YAxisRenderer {
    private final RadarChart mChart;

    public YAxisRendererRadarChart(ViewPortHandler viewPortHandler, YAxis yAxis, RadarChart chart) {
        super(viewPortHandler, yAxis, null);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        MPPointF center = mChart.getCenterOffsets();
        // Every entry is labelled here, including the top and bottom ones. The library leaves out
        // the lowest and highest labels when drawing the bottom or top entry is turned off on the
        // axis.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float r = (mYAxis.mEntries[i] - mChart.getYChartMin()) * mChart.getFactor();
            MPPointF p = Utils.getPosition(center, r, mChart.getRotationAngle());
            c.drawText(mYAxis.getFormattedLabel(i), p.x + 10, p.y, mAxisLabelPaint);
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
        if (mChart.getData() == null || mChart.getData().getMaxEntryCountSet() == null) return;
        int count = mChart.getData().getMaxEntryCountSet().getEntryCount();
        MPPointF center = mChart.getCenterOffsets();
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            float r = (l.getLimit() - mChart.getYChartMin()) * mChart.getFactor();
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                MPPointF p = Utils.getPosition(center, r, mChart.getSliceAngle() * j + mChart.getRotationAngle());
                if (j == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            c.drawPath(path, mLimitLinePaint);
        }
    }
}
