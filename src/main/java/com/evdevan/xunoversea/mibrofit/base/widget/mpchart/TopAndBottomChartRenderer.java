/*
 * Replaces the bar renderer's per-dataset drawing with its own loop. Each non-zero entry becomes a
 * rectangle from 0 up to its animated value, in chart units. The axis transformer turns that
 * rectangle into pixels, and it is drawn as a rounded rectangle whose corner radius is half its
 * width, giving round ends at both top and bottom.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.mpchart;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar with both its top and its bottom end rounded (a capsule), as the week charts show.
 */
public class TopAndBottomChartRenderer extends BarChartRenderer {
    private final RectF bar = new RectF();

    public TopAndBottomChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            // Zero-value entries draw nothing.
            if (e.getY() == 0) {
                continue;
            }
            // Spans x ± half the bar width, and from 0 to y scaled by the animation phase, so bars
            // grow out of the axis as the phase goes from 0 to 1.
            bar.set(e.getX() - half, e.getY() * phaseY, e.getX() + half, 0f);
            trans.rectValueToPixel(bar);
            // After the transform, the edges may be reversed depending on the sign of y; sort puts
            // top above bottom so that width() and the round rect are correct.
            bar.sort();
            // A radius of half the width makes each end a full semicircle; a 20 px bar gets a 10
            // px radius.
            float radius = bar.width() / 2f;
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRoundRect(bar, radius, radius, mRenderPaint);
        }
    }
}
