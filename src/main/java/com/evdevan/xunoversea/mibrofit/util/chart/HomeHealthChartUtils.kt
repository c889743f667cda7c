/*
 * Sets up an MPAndroidChart BarChart as a fixed display that cannot be touched. Touch, drag, zoom,
 * the legend, the description and the right axis are all turned off. Labels are placed along the
 * bottom x axis, and the left axis is hidden but still scaled to the data. Once the chart is set
 * up, its renderer is replaced with a TopAndBottomChartRenderer built from the chart's own
 * animator and viewport handler.
 */
package com.evdevan.xunoversea.mibrofit.util.chart

import android.graphics.Color

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.evdevan.xunoversea.mibrofit.base.widget.mpchart.TopAndBottomChartRenderer

object HomeHealthChartUtils {


    fun initBarChart(mBarChart: BarChart, size: Int, maxNumber: Int) {


        mBarChart.description.isEnabled = false
        mBarChart.setPinchZoom(false)
        mBarChart.setTouchEnabled(false)
        mBarChart.setDragEnabled(false)//是否可以拖拽
        mBarChart.setScaleEnabled(false)//是否可以缩放
        mBarChart.setDrawBarShadow(false)
        mBarChart.setDrawGridBackground(false)
        mBarChart.setScaleXEnabled(false)
        mBarChart.legend.isEnabled = false

        mBarChart.axisRight.isEnabled = false

        mBarChart.setFitBars(true)

        mBarChart.setMaxVisibleValueCount(7)//最多显示的条数

        val angle: Float = 9F
        mBarChart.extraBottomOffset = angle

        // set up the x-axis


        val xAxis = mBarChart.xAxis



        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        // The true flag forces exactly size labels, spread evenly across the axis range.
        xAxis.setLabelCount(size, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawLabels(true)
        xAxis.setCenterAxisLabels(false)
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.textSize = 11f;


        val yAxis = mBarChart.getAxisLeft()
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false);
        // This leaves 10% headroom above the largest value: maxNumber 100 gives an axis maximum of
        // 110, and maxNumber 0 gives 0, the same as the minimum.
        yAxis.axisMaximum = (maxNumber * 1.0 + maxNumber * 1.0 * 0.1).toFloat()
        yAxis.axisMinimum = 0f
        mBarChart.animateXY(500, 500)
        mBarChart.renderer = TopAndBottomChartRenderer(
            mBarChart,
            mBarChart.animator,
            mBarChart.viewPortHandler
        )
    }
}
