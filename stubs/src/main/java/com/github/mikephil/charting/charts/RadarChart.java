// Stand-in for MPAndroidChart's RadarChart: one spoke per entry index, polygons scaled by the y axis, with a web behind (or above) them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.renderer.YAxisRendererRadarChart;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends PieRadarChartBase<RadarData> {
    private float mWebLineWidth;
    private float mInnerWebLineWidth;
    private int mWebColor;
    private int mWebColorInner;
    private int mWebAlpha;
    private boolean mDrawWeb;
    private int mSkipWebLineCount;
    private YAxis mYAxis;
    protected YAxisRendererRadarChart mYAxisRenderer;
    protected XAxisRendererRadarChart mXAxisRenderer;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mWebLineWidth = Utils.convertDpToPixel(1.5f);
        mInnerWebLineWidth = Utils.convertDpToPixel(0.75f);
        mWebColor = Color.rgb(122, 122, 122);
        mWebColorInner = Color.rgb(122, 122, 122);
        mWebAlpha = 150;
        mDrawWeb = true;
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
        mYAxisRenderer = new YAxisRendererRadarChart(mViewPortHandler, mYAxis, this);
        mXAxisRenderer = new XAxisRendererRadarChart(mViewPortHandler, mXAxis, this);
    }

    @Override
    protected void calcMinMax() {
        mYAxis.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        IRadarDataSet max = mData.getMaxEntryCountSet();
        mXAxis.calculate(0, max == null ? 0 : max.getEntryCount());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        mYAxisRenderer.computeAxis(mYAxis.mAxisMinimum, mYAxis.mAxisMaximum, mYAxis.isInverted());
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            RectF c = mViewPortHandler.getContentRect();
            // This stub pads every side by twice the x label text size; MPAndroidChart instead
            // raises the minimum offset to the rotated width of the widest x label.
            float pad = mXAxis.getTextSize() * 2f;
            mViewPortHandler.restrainViewPort(c.left + pad, c.top + pad, mViewPortHandler.getChartWidth() - c.right + pad, mViewPortHandler.getChartHeight() - c.bottom + pad);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        if (mXAxis.isEnabled()) mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mDrawWeb) mRenderer.drawExtras(canvas);
        if (mYAxis.isEnabled() && mYAxis.isDrawLimitLinesBehindDataEnabled()) mYAxisRenderer.renderLimitLines(canvas);
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        if (mYAxis.isEnabled() && !mYAxis.isDrawLimitLinesBehindDataEnabled()) mYAxisRenderer.renderLimitLines(canvas);
        mYAxisRenderer.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Pixels per y unit: the web's radius over the y axis range. */
    public float getFactor() {
        RectF content = mViewPortHandler.getContentRect();
        float range = mYAxis.mAxisRange;
        // A zero y range gives 0 in this stub; MPAndroidChart divides straight through, which
        // gives an infinite or NaN factor.
        return range == 0 ? 0 : Math.min(content.width() / 2f, content.height() / 2f) / range;
    }

    public float getSliceAngle() {
        IRadarDataSet max = mData == null ? null : mData.getMaxEntryCountSet();
        // With no data or an empty largest set this stub gives 360; MPAndroidChart divides by the
        // largest set's entry count directly.
        return max == null || max.getEntryCount() == 0 ? 360f : 360f / max.getEntryCount();
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float slice = getSliceAngle();
        return Math.round(a / slice) % Math.max(1, Math.round(360f / slice));
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || distanceToCenter(x, y) > getRadius()) return null;
        int index = getIndexForAngle(getAngleForPoint(x, y));
        // This stub takes the first data set long enough to hold the index; MPAndroidChart's radar
        // highlighter compares each set's point at that index and picks the one closest to the
        // touch.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IRadarDataSet set = mData.getDataSetByIndex(i);
            if (index < set.getEntryCount()) return new Highlight(index, set.getEntryForIndex(index).getY(), i);
        }
        return null;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** In dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    /** In dp. */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public float getWebLineWidthInner() {
        return mInnerWebLineWidth;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    public int getWebAlpha() {
        return mWebAlpha;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    public int getSkipWebLineCount() {
        return mSkipWebLineCount;
    }

    @Override
    public float getRadius() {
        RectF content = mViewPortHandler.getContentRect();
        return Math.min(content.width() / 2f, content.height() / 2f);
    }

    @Override
    public float getYChartMax() {
        return mYAxis.mAxisMaximum;
    }

    @Override
    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }

    public float getYRange() {
        return mYAxis.mAxisRange;
    }
}
