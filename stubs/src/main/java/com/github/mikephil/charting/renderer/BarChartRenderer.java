// Stand-in for MPAndroidChart's BarChartRenderer: draws bar data sets (plain or stacked), their shadows, values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected Paint mShadowPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    protected int visibleCount(IBarDataSet dataSet) {
        return Math.max(0, Math.min(dataSet.getEntryCount(), (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX())));
    }

    /** The pixel rectangle of a bar from y1 to y2 at x. */
    protected RectF barRect(Transformer trans, float x, float y1, float y2, float barWidthHalf) {
        RectF r = new RectF(x - barWidthHalf, Math.max(y1, y2), x + barWidthHalf, Math.min(y1, y2));
        trans.rectValueToPixel(r);
        r.sort();
        return r;
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        // Draws every bar up to the animated count, even off screen; the library skips bars left
        // of the content area and stops at the first bar past its right edge.
        for (int j = 0; j < visibleCount(dataSet); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            if (mChart.isDrawBarShadowEnabled()) {
                RectF shadow = barRect(trans, e.getX(), 0, 0, half);
                shadow.top = mViewPortHandler.contentTop();
                shadow.bottom = mViewPortHandler.contentBottom();
                mShadowPaint.setColor(dataSet.getBarShadowColor());
                c.drawRect(shadow, mShadowPaint);
            }
            float[] vals = e.getYVals();
            if (vals == null) {
                mRenderPaint.setColor(dataSet.getColor(j));
                mBarRect = barRect(trans, e.getX(), 0f, e.getY() * phaseY, half);
                c.drawRect(mBarRect, mRenderPaint);
            } else {
                float posBase = 0f, negBase = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float v = vals[k];
                    float from = v >= 0 ? posBase : negBase;
                    float to = from + v;
                    if (v >= 0) posBase = to; else negBase = to;
                    mRenderPaint.setColor(dataSet.getColor(k));
                    mBarRect = barRect(trans, e.getX(), from * phaseY, to * phaseY, half);
                    c.drawRect(mBarRect, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        // The library compares against the max visible count times the viewport's x scale, so
        // zooming in lets labels appear; here zoom has no effect.
        if (barData == null || barData.getEntryCount() >= mChart.getMaxVisibleCount()) return;
        float half = barData.getBarWidth() / 2f;
        for (IBarDataSet set : barData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float gap = mValuePaint.getTextSize() * 0.4f;
            for (int j = 0; j < visibleCount(set); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(trans, e.getX(), 0f, e.getY() * mAnimator.getPhaseY(), half);
                boolean above = mChart.isDrawValueAboveBarEnabled();
                // Places labels 0.4 text sizes from the bar end and writes one total per stacked
                // bar; the library uses a 4.5 dp gap and labels each stack piece.
                float y = e.getY() >= 0 ? (above ? r.top - gap : r.top + mValuePaint.getTextSize() + gap)
                        : (above ? r.bottom + mValuePaint.getTextSize() + gap : r.bottom - gap);
                drawValue(c, set.getValueFormatter().getBarLabel(e), r.centerX(), y, set.getValueTextColor(j));
                if (e.getIcon() != null && set.isDrawIconsEnabled()) {
                    drawIcon(c, e.getIcon(), r.centerX() + set.getIconsOffset().x, y + set.getIconsOffset().y);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) return;
        float half = barData.getBarWidth() / 2f;
        for (Highlight h : indices) {
            IBarDataSet set = barData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            RectF r = barRect(mChart.getTransformer(set.getAxisDependency()), h.getX(), 0f, h.getY() * mAnimator.getPhaseY(), half);
            h.setDraw(r.centerX(), r.top);
            // Always fills with translucent black; the library first applies the data set's
            // highlight colour and alpha.
            c.drawRect(r, mHighlightPaint);
        }
    }
}
