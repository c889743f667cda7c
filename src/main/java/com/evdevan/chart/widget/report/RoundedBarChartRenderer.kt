/*
 * Overrides only drawDataSet, so highlights and value labels still come from BarChartRenderer.
 * Each visible entry, or each part of a stacked entry, is filled with drawRoundRect using radius
 * for both corner radii; a radius of 0 gives square corners. Heights are scaled by the animator's
 * Y phase, so bars grow while animating.
 */
package com.evdevan.chart.widget.report

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws every bar, and every part of a stacked bar, as a rectangle with corners of [radius] px.
 */
class RoundedBarChartRenderer @JvmOverloads constructor(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    var radius: Int = 0
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        // The bar width is in x-axis value units, not pixels; the transformer converts it later.
        val half = mChart.barData.barWidth / 2f
        val phaseY = mAnimator.phaseY
        val r = radius.toFloat()
        for (j in 0 until visibleCount(dataSet)) {
            val e = dataSet.getEntryForIndex(j)
            val vals = e.yVals
            if (vals == null) {
                // A plain bar uses the colour at its entry index j, while stacked parts below use
                // index k, their position in the stack.
                mRenderPaint.color = dataSet.getColor(j)
                mBarRect = barRect(trans, e.x, 0f, e.y * phaseY, half)
                c.drawRoundRect(mBarRect, r, r, mRenderPaint)
                continue
            }
            // Positive parts stack upwards from 0, negative ones downwards.
            var posBase = 0f
            var negBase = 0f
            // Example: yVals [3, -2, 4] draws 0 to 3, then 0 to -2, then 3 to 7, each end
            // multiplied by phaseY.
            for ((k, v) in vals.withIndex()) {
                val from = if (v >= 0) posBase else negBase
                if (v >= 0) posBase = from + v else negBase = from + v
                mRenderPaint.color = dataSet.getColor(k)
                mBarRect = barRect(trans, e.x, from * phaseY, (from + v) * phaseY, half)
                c.drawRoundRect(mBarRect, r, r, mRenderPaint)
            }
        }
    }
}
