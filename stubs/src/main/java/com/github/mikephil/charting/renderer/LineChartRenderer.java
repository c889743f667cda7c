// Stand-in for MPAndroidChart's LineChartRenderer: draws line data sets (straight, stepped or smoothed), their fill, circles, values and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                drawCubicBezier(c, dataSet);
                break;
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(c, dataSet);
                break;
            default:
                drawLinear(c, dataSet);
                break;
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Number of entries drawn under the X animation phase. */
    protected int visibleCount(ILineDataSet dataSet) {
        // MPAndroidChart draws only the entries inside the visible x range; this stub always
        // starts at index 0 and keeps ceil(count × phaseX) of them, e.g. 10 entries at phase 0.25
        // give 3.
        return Math.max(0, Math.min(dataSet.getEntryCount(), (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX())));
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        if (count < 1) return;
        float phaseY = mAnimator.getPhaseY();
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        Path path = new Path();
        Entry first = dataSet.getEntryForIndex(0);
        path.moveTo(first.getX(), first.getY() * phaseY);
        Entry prev = first;
        for (int j = 1; j < count; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (stepped) path.lineTo(e.getX(), prev.getY() * phaseY);
            path.lineTo(e.getX(), e.getY() * phaseY);
            prev = e;
        }
        finishPath(c, dataSet, path, first, prev);
    }

    protected void drawHorizontalBezier(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        if (count < 1) return;
        float phaseY = mAnimator.getPhaseY();
        Path path = new Path();
        Entry prev = dataSet.getEntryForIndex(0);
        Entry first = prev;
        path.moveTo(prev.getX(), prev.getY() * phaseY);
        for (int j = 1; j < count; j++) {
            Entry cur = dataSet.getEntryForIndex(j);
            float midX = prev.getX() + (cur.getX() - prev.getX()) / 2f;
            path.cubicTo(midX, prev.getY() * phaseY, midX, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
            prev = cur;
        }
        finishPath(c, dataSet, path, first, prev);
    }

    protected void drawCubicBezier(Canvas c, ILineDataSet dataSet) {
        int count = visibleCount(dataSet);
        if (count < 1) return;
        float phaseY = mAnimator.getPhaseY();
        float intensity = dataSet.getCubicIntensity();
        Path path = new Path();
        Entry first = dataSet.getEntryForIndex(0);
        path.moveTo(first.getX(), first.getY() * phaseY);
        for (int j = 1; j < count; j++) {
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(j - 2, 0));
            Entry prev = dataSet.getEntryForIndex(j - 1);
            Entry cur = dataSet.getEntryForIndex(j);
            Entry next = dataSet.getEntryForIndex(Math.min(j + 1, count - 1));
            float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
            float prevDy = (cur.getY() - prevPrev.getY()) * intensity;
            float curDx = (next.getX() - prev.getX()) * intensity;
            float curDy = (next.getY() - prev.getY()) * intensity;
            path.cubicTo(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY,
                    cur.getX() - curDx, (cur.getY() - curDy) * phaseY, cur.getX(), cur.getY() * phaseY);
        }
        finishPath(c, dataSet, path, first, dataSet.getEntryForIndex(count - 1));
    }

    /** Draws the fill under the path (down to the axis minimum) and then the line itself. */
    private void finishPath(Canvas c, ILineDataSet dataSet, Path valuePath, Entry first, Entry last) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        if (dataSet.isDrawFilledEnabled()) {
            // MPAndroidChart takes the fill baseline from the set's fill formatter; this stub
            // ignores it and fills to zero clamped into the axis range, e.g. axis 10 to 50 gives
            // 10, axis -20 to 30 gives 0.
            float fillMin = Math.max(mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum(), Math.min(0f, mChart.getAxis(dataSet.getAxisDependency()).getAxisMaximum()));
            Path fill = new Path(valuePath);
            fill.lineTo(last.getX(), fillMin);
            fill.lineTo(first.getX(), fillMin);
            fill.close();
            trans.pathValueToPixel(fill);
            drawFilledPath(c, fill, dataSet);
        }
        Path line = new Path(valuePath);
        trans.pathValueToPixel(line);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, ILineDataSet dataSet) {
        Drawable drawable = dataSet.getFillDrawable();
        int save = c.save();
        c.clipPath(filledPath);
        if (drawable != null) {
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
        } else {
            int color = dataSet.getFillColor();
            c.drawColor((dataSet.getFillAlpha() << 24) | (color & 0xffffff));
        }
        c.restoreToCount(save);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        // MPAndroidChart compares the entry count with the maximum visible count times the
        // viewport's x scale; this stub ignores the scale, so zooming in does not bring values
        // back.
        if (lineData == null || lineData.getEntryCount() >= mChart.getMaxVisibleCount()) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float offset = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0) + mValuePaint.getTextSize() * 0.4f;
            for (int j = 0; j < visibleCount(set); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pts = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pts);
                drawValue(c, set.getValueFormatter().getPointLabel(e), pts[0], pts[1] - offset, set.getValueTextColor(j));
                if (e.getIcon() != null && set.isDrawIconsEnabled()) {
                    drawIcon(c, e.getIcon(), pts[0] + set.getIconsOffset().x, pts[1] + set.getIconsOffset().y);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = 0; j < visibleCount(set); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pts = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pts);
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(pts[0], pts[1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    c.drawCircle(pts[0], pts[1], set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            MPPointD p = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(h.getX(), h.getY() * mAnimator.getPhaseY());
            h.setDraw((float) p.x, (float) p.y);
            boolean vertical = true, horizontal = true;
            if (set instanceof LineDataSet) {
                mHighlightPaint.setColor(((LineDataSet) set).getHighLightColor());
                vertical = ((LineDataSet) set).isVerticalHighlightIndicatorEnabled();
                horizontal = ((LineDataSet) set).isHorizontalHighlightIndicatorEnabled();
            }
            // MPAndroidChart also applies the set's highlight line width and dash effect to these
            // lines; this stub keeps the 2px solid stroke set in DataRenderer.
            if (vertical) c.drawLine((float) p.x, mViewPortHandler.contentTop(), (float) p.x, mViewPortHandler.contentBottom(), mHighlightPaint);
            if (horizontal) c.drawLine(mViewPortHandler.contentLeft(), (float) p.y, mViewPortHandler.contentRight(), (float) p.y, mHighlightPaint);
        }
    }
}
