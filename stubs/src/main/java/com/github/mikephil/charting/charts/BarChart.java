// Stand-in for MPAndroidChart's BarChart: bars, optionally fitted so the outer bars are whole, with shadows and values above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    protected boolean mDrawValueAboveBar;
    protected boolean mDrawBarShadow;
    protected boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawValueAboveBar = true;
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        if (mFitBars) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Highlights here always cover the whole (stacked) bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    /**
     * Always true in this stub, which ignores setHighlightFullBarEnabled; MPAndroidChart returns
     * the value last set, which is false by default.
     */
    public boolean isHighlightFullBarEnabled() {
        return true;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }
}
