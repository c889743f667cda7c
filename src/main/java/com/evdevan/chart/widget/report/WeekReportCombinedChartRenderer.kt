/*
 * Builds the combined chart's renderer list so that bar and line data get custom renderers, while
 * bubble, candle and scatter data keep the library's stock ones. createRenderers follows the
 * chart's draw order, so renderers are added, and later drawn, in that order. A data type whose
 * data is null gets no renderer. Bar data goes to RoundedBarChartRenderer with an extra value of
 * 3f passed through XunScreenUtils.dp2px, and line data goes to DynamicDashedLineRenderer.
 */
package com.evdevan.chart.widget.report

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.evdevan.module.common.system.XunScreenUtils

class WeekReportCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CombinedChartRenderer(chart, animator, viewPortHandler){

    override fun createRenderers() {
        // The list is rebuilt from scratch on each call; without clearing it, a second call would
        // append a second set of renderers and every series would be drawn twice.
        mRenderers.clear()
        val chart = mChart.get() as CombinedChart
        // The list order follows this array, so later entries paint over earlier ones; for
        // example, an order of BAR then LINE puts lines on top of bars.
        val orders = chart.drawOrder
        for (order in orders) {
            when (order) {
                CombinedChart.DrawOrder.BAR -> {
                    if (chart.barData != null)
                        // The extra argument is 3f converted with the chart's context, so its
                        // pixel value depends on the device screen.
                        mRenderers.add(
                            RoundedBarChartRenderer(
                                chart as BarDataProvider, mAnimator, mViewPortHandler,
                                XunScreenUtils.dp2px(chart.context,3f))
                        )
                }
                CombinedChart.DrawOrder.BUBBLE -> if (chart.bubbleData != null)
                    mRenderers.add(
                        BubbleChartRenderer(
                            chart as BubbleDataProvider, mAnimator, mViewPortHandler
                        )
                    )
                CombinedChart.DrawOrder.LINE -> if (chart.lineData != null)
                    // Unlike the other renderers, this one receives the CombinedChart itself with
                    // no cast to a provider interface.
                    mRenderers.add(
                        DynamicDashedLineRenderer(
                            chart, mAnimator, mViewPortHandler
                        )
                    )
                CombinedChart.DrawOrder.CANDLE -> if (chart.candleData != null)
                    mRenderers.add(
                        CandleStickChartRenderer(
                            chart as CandleDataProvider, mAnimator, mViewPortHandler
                        )
                    )
                CombinedChart.DrawOrder.SCATTER -> if (chart.scatterData != null)
                    mRenderers.add(
                        ScatterChartRenderer(
                            chart as ScatterDataProvider, mAnimator, mViewPortHandler
                        )
                    )
            }
        }
    }
}
