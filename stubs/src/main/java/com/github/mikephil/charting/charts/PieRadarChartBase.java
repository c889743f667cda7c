// Stand-in for MPAndroidChart's PieRadarChartBase: round charts with a rotation angle (turned by dragging when enabled) and tap highlight by angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected float mRotationAngle;
    protected float mRawRotationAngle;
    protected boolean mRotateEnabled;
    protected float mMinOffset;
    private float mTouchStartAngle;
    private boolean mRotating;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRotationAngle = 270f;
        mRawRotationAngle = 270f;
        mRotateEnabled = true;
        mMinOffset = 0f;
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        // Only the legend's height is reserved here, on top or bottom by its vertical alignment;
        // MPAndroidChart also reserves width for legends at the left or right and works out the
        // space by legend orientation.
        float legend = mLegend.getNeededHeight();
        float top = getExtraTopOffset(), bottom = getExtraBottomOffset();
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += legend;
        else bottom += legend;
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, getExtraLeftOffset()), Math.max(min, top), Math.max(min, getExtraRightOffset()), Math.max(min, bottom));
    }

    /** The angle (degrees, clockwise from 3 o'clock) of a point around the centre. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double angle = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (float) ((angle + 360) % 360);
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    public abstract int getIndexForAngle(float angle);

    public abstract float getRadius();

    public float getDiameter() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight());
    }

    public void setRotationAngle(float angle) {
        mRawRotationAngle = angle;
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    @Override
    public float getYChartMax() {
        return 0;
    }

    @Override
    public float getYChartMin() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub only a drag turns the chart, following the finger; MPAndroidChart's touch
        // listener also keeps a flung chart spinning while drag deceleration is enabled.
        if (mTouchEnabled && mRotateEnabled && mData != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchStartAngle = getAngleForPoint(event.getX(), event.getY()) - mRawRotationAngle;
                    mRotating = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float angle = getAngleForPoint(event.getX(), event.getY()) - mTouchStartAngle;
                    if (mRotating || Math.abs(angle - mRawRotationAngle) > 3f) {
                        mRotating = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        setRotationAngle(angle);
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mRotating) return true;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
