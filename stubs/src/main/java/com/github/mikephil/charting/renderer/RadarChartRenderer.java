// Stand-in for MPAndroidChart's RadarChartRenderer: draws radar polygons (filled or outlined), the web, values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarChartRenderer extends DataRenderer {
    protected RadarChart mChart;
    protected Paint mWebPaint;

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {
    }

    /** The pixel point of value y on spoke j. */
    protected MPPointF point(MPPointF center, float y, int j) {
        float dist = (y - mChart.getYChartMin()) * mChart.getFactor() * mAnimator.getPhaseY();
        return Utils.getPosition(center, dist, j * mChart.getSliceAngle() * mAnimator.getPhaseX() + mChart.getRotationAngle());
    }

    @Override
    public void drawData(Canvas c) {
        RadarData data = mChart.getData();
        if (data == null) return;
        for (IRadarDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, IRadarDataSet set) {
        MPPointF center = mChart.getCenterOffsets();
        Path path = new Path();
        for (int j = 0; j < set.getEntryCount(); j++) {
            MPPointF p = point(center, set.getEntryForIndex(j).getY(), j);
            if (j == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
        if (set.isDrawFilledEnabled()) {
            Drawable drawable = set.getFillDrawable();
            int save = c.save();
            c.clipPath(path);
            if (drawable != null) {
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(), (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
            } else {
                c.drawColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            }
            c.restoreToCount(save);
        }
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        if (!set.isDrawFilledEnabled() || set.getFillAlpha() < 255) c.drawPath(path, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        RadarData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterOffsets();
        for (IRadarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                RadarEntry e = set.getEntryForIndex(j);
                MPPointF p = point(center, e.getY(), j);
                // MPAndroidChart lifts radar values by a fixed 5dp; this stub lifts them by 0.4 of
                // the text size.
                drawValue(c, set.getValueFormatter().getRadarLabel(e), p.x, p.y - mValuePaint.getTextSize() * 0.4f, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawWeb(c);
    }

    protected void drawWeb(Canvas c) {
        RadarData data = mChart.getData();
        if (data == null || data.getMaxEntryCountSet() == null) return;
        int count = data.getMaxEntryCountSet().getEntryCount();
        MPPointF center = mChart.getCenterOffsets();
        float slice = mChart.getSliceAngle();
        float rotation = mChart.getRotationAngle();
        mWebPaint.setStrokeWidth(mChart.getWebLineWidth());
        mWebPaint.setColor(mChart.getWebColor());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        int step = mChart.getSkipWebLineCount() + 1;
        float radius = mChart.getYRange() * mChart.getFactor();
        for (int i = 0; i < count; i += step) {
            MPPointF p = Utils.getPosition(center, radius, slice * i + rotation);
            c.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }
        mWebPaint.setStrokeWidth(mChart.getWebLineWidthInner());
        mWebPaint.setColor(mChart.getWebColorInner());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        float[] entries = mChart.getYAxis().mEntries;
        for (float value : entries) {
            float r = (value - mChart.getYChartMin()) * mChart.getFactor();
            for (int i = 0; i < count; i++) {
                MPPointF p1 = Utils.getPosition(center, r, slice * i + rotation);
                MPPointF p2 = Utils.getPosition(center, r, slice * (i + 1) + rotation);
                c.drawLine(p1.x, p1.y, p2.x, p2.y, mWebPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RadarData data = mChart.getData();
        if (data == null || indices == null) return;
        MPPointF center = mChart.getCenterOffsets();
        for (Highlight h : indices) {
            IRadarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            int j = (int) h.getX();
            if (j < 0 || j >= set.getEntryCount()) continue;
            MPPointF p = point(center, set.getEntryForIndex(j).getY(), j);
            h.setDraw(p.x, p.y);
            // MPAndroidChart draws the set's highlight lines and, when the set enables it, a
            // highlight circle with the set's radii and colours; this stub always draws a 4dp ring
            // in one fixed orange with the 2px stroke from DataRenderer.
            mHighlightPaint.setColor(Color.rgb(255, 187, 115));
            c.drawCircle(p.x, p.y, Utils.convertDpToPixel(4f), mHighlightPaint);
        }
    }
}
