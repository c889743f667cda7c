// Stand-in for MPAndroidChart's PieChart: slices sized by value (or percent), with a hole, centre text and entry labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {
    private RectF mCircleBox;
    private boolean mDrawEntryLabels;
    private float[] mDrawAngles;
    private float[] mAbsoluteAngles;
    private boolean mDrawHole;
    private boolean mUsePercentValues;
    private boolean mDrawRoundedSlices;
    private CharSequence mCenterText;
    private MPPointF mCenterTextOffset;
    protected float mHoleRadiusPercent;
    protected float mTransparentCircleRadiusPercent;
    private boolean mDrawCenterText;
    private float mMaxAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mCircleBox = new RectF();
        mDrawEntryLabels = true;
        mDrawAngles = new float[0];
        mAbsoluteAngles = new float[0];
        mDrawHole = true;
        mCenterText = "";
        mCenterTextOffset = MPPointF.getInstance(0, 0);
        mHoleRadiusPercent = 50f;
        mTransparentCircleRadiusPercent = 55f;
        mDrawCenterText = true;
        mMaxAngle = 360f;
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    private PieChartRenderer pieRenderer() {
        return (PieChartRenderer) mRenderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) return;
        float radius = getDiameter() / 2f;
        MPPointF c = getCenterOffsets();
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        mCircleBox.set(c.x - radius + shift, c.y - radius + shift, c.x + radius - shift, c.y + radius - shift);
    }

    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float total = 0f;
        for (int j = 0; j < count; j++) total += Math.abs(set.getEntryForIndex(j).getY());
        float sum = 0f;
        for (int j = 0; j < count; j++) {
            mDrawAngles[j] = total == 0 ? 0 : Math.abs(set.getEntryForIndex(j).getY()) / total * mMaxAngle;
            sum += mDrawAngles[j];
            mAbsoluteAngles[j] = sum;
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || distanceToCenter(x, y) > getRadius()) return null;
        int index = getIndexForAngle(getAngleForPoint(x, y));
        IPieDataSet set = mData.getDataSet();
        if (set == null || index < 0 || index >= set.getEntryCount()) return null;
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0);
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) if (mAbsoluteAngles[i] > a) return i;
        return -1;
    }

    @Override
    public float getRadius() {
        // While the circle box is still empty, this stub falls back to half the content diameter;
        // MPAndroidChart takes the smaller half-side of the box alone, so there the radius stays 0
        // until offsets have been calculated.
        return mCircleBox.isEmpty() ? getDiameter() / 2f : mCircleBox.width() / 2f;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        pieRenderer().getPaintHole().setColor(color);
    }

    public int getHoleColor() {
        return pieRenderer().getPaintHole().getColor();
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        pieRenderer().getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    public void setCenterTextColor(int color) {
        pieRenderer().getPaintCenterText().setColor(color);
    }

    public MPPointF getCenterTextOffset() {
        // This stub hands out the stored point itself, so changing the returned point changes the
        // chart's offset; MPAndroidChart returns a new point with the same x and y.
        return mCenterTextOffset;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValues() {
        return mUsePercentValues;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        mDrawRoundedSlices = enabled;
    }

    public boolean isDrawRoundedSlices() {
        return mDrawRoundedSlices;
    }

}
