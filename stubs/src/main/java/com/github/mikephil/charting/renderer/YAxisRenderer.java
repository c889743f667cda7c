// Stand-in for MPAndroidChart's YAxisRenderer: draws a y axis's labels, grid lines, axis line, zero line and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        this.mYAxis = yAxis;
    }

    private float pixelY(float value) {
        float[] pts = {0, value};
        mTrans.pointValuesToPixel(pts);
        return pts[1];
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mViewPortHandler.offsetLeft() - mYAxis.getXOffset() : mViewPortHandler.offsetLeft() + mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mViewPortHandler.contentRight() + mYAxis.getXOffset() : mViewPortHandler.contentRight() - mYAxis.getXOffset();
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float offset = -(fm.ascent + fm.descent) / 2 + mYAxis.getYOffset();
        // Every entry gets a label in this stub. The library leaves out the top and bottom entries
        // when drawing them is turned off on the axis.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, pixelY(mYAxis.mEntries[i]) + offset, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                float y = pixelY(mYAxis.mEntries[i]);
                Path p = new Path();
                p.moveTo(mViewPortHandler.contentLeft(), y);
                p.lineTo(mViewPortHandler.contentRight(), y);
                c.drawPath(p, mGridPaint);
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            float y = pixelY(0f);
            // The zero line keeps whatever stroke width the grid paint last had. The library draws
            // it with the axis's own zero line width.
            mGridPaint.setColor(mYAxis.getZeroLineColor());
            mGridPaint.setPathEffect(null);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        mAxisLinePaint.setPathEffect(mYAxis.getAxisLineDashPathEffect());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = pixelY(l.getLimit());
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            Path p = new Path();
            p.moveTo(mViewPortHandler.contentLeft(), y);
            p.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(p, mLimitLinePaint);
            String label = l.getLabel();
            if (label != null && !label.isEmpty()) {
                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTextSize(l.getTextSize());
                boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mLimitLinePaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = right ? mViewPortHandler.contentRight() - l.getXOffset() : mViewPortHandler.contentLeft() + l.getXOffset();
                float ty = top ? y - l.getYOffset() - l.getLineWidth() : y + l.getYOffset() + l.getTextSize();
                c.drawText(label, x, ty, mLimitLinePaint);
            }
        }
    }
}
