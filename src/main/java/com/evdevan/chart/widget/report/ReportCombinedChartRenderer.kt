package com.evdevan.chart.widget.report

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.evdevan.module.common.system.XunScreenUtils

/**
 * Bars get 3dp rounded corners; lines and the other chart types keep the library renderers, so a
 * line data set's own dash pattern is drawn as set.
 */
class ReportCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        super.createRenderers()
        val chart = mChart.get() as CombinedChart
        for (i in mRenderers.indices) {
            if (mRenderers[i] is BarChartRenderer) {
                mRenderers[i] = RoundedBarChartRenderer(chart, mAnimator, mViewPortHandler, XunScreenUtils.dp2px(chart.context, 3f))
            }
        }
    }
}
