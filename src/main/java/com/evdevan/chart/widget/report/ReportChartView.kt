/*
 * Shows bar and line series together in one combined chart inside a FrameLayout: two bar data sets
 * share the left Y axis, a cumulative line uses the left axis and a dashed load line uses the
 * right axis. setData cancels any pending render, builds the chart data on a background
 * dispatcher, then on the main thread assigns it, sets up the axes through configureAxes and
 * redraws. renderJob is the only state shared between setData and onDestroy. The values array is
 * read as left max, left min, right max, right min.
 */
package com.evdevan.chart.widget.report

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.evdevan.model_chart.R
import com.evdevan.model_chart.databinding.ChartReportViewBinding
import com.evdevan.module.common.system.XunScreenUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so binding.chart exists before init
     * runs.
     */
    private var binding = ChartReportViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the most recent render coroutine so a later setData or onDestroy can cancel it.
     */
    private var renderJob: Job? = null

    init {
        initBaseStyle()
    }
    /**
     * Called once from init and sets only styling that does not depend on the data.
     */
    private fun initBaseStyle() {
        binding.chart.apply {
            // 背景与基础配置
            setBackgroundColor(Color.TRANSPARENT)
            description.isEnabled = false
            legend.isEnabled = false

            // 交互与效果
            setTouchEnabled(true)
            isDragEnabled = true
            // Scaling is off but dragging is on, so the chart scrolls sideways once configureAxes
            // limits the visible X range to 6 units.
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawBorders(false)
            setExtraOffsets(0f,10f,0f,15f)
        }
    }

    /**
     * The X axis gets one label per entry in aList, and values must hold at least four elements
     * for configureAxes.
     */
    fun setData(
        aList: List<BarEntry>,
        bList: List<BarEntry>,
        aColors: List<Int>,
        bColors: List<Int>,
        loadList: List<BarEntry>,
        cumulativeList: List<BarEntry>,
        values:Array<Float>
    ) {
        // Cancelling first keeps a slower earlier job from overwriting newer data.
        renderJob?.cancel()

        renderJob = CoroutineScope(Dispatchers.Default).launch {
            // 数据准备（异步）
            val combinedData = prepareDataAsync(aList, bList, aColors, bColors, loadList, cumulativeList)

            withContext(Dispatchers.Main) {
                // UI 更新
                binding.chart.data = combinedData
                // Axis setup runs only after the data is assigned, and it also installs the custom
                // renderer.
                configureAxes(values, aList.size)
                // Recalculates data bounds before invalidate redraws, so the new entries and axis
                // limits take effect together.
                binding.chart.notifyDataSetChanged()
                binding.chart.invalidate()
            }
        }
    }

    // 异步数据准备函数
    private suspend fun prepareDataAsync(
        aList: List<BarEntry>,
        bList: List<BarEntry>,
        aColors: List<Int>,
        bColors: List<Int>,
        loadList: List<BarEntry>,
        cumulativeList: List<BarEntry>
    ): CombinedData = withContext(Dispatchers.Default) {
        // 创建柱状图数据
        val combinedData = CombinedData().apply {
            // Both bar sets use the left axis and the same barWidth. The first set is labelled as
            // the lower layer and the second as the upper one.
            setData(
                BarData(
                    createBarDataSet(aList, aColors, "底层柱状图"),
                    createBarDataSet(bList, bColors, "上层柱状图")
                ).apply {
                    // 计算合适间距
                    val desiredBarWidthDp = if(aList.size > 2) 17f else 25f // 期望每个柱子宽度（dp）
                    val desiredBarWidthPx = desiredBarWidthDp * resources.displayMetrics.density // 转换为像素
                    // 获取柱子数量与柱子组合中间间隔数量
                    val barCount = aList.size
                    val barSpaceCount = barCount-1

                    // 左右两端各留出的边距（xValue单位），与X轴范围一致
                    val groupSpace = 0.3f
                    // 计算左右边界
                    val left = -groupSpace
                    // The span runs from -0.3 to last index + 0.3, matching the X axis limits in
                    // configureAxes. With 5 bars it runs from -0.3 to 4.3, so the range is 4.6.
                    val right = (barSpaceCount) + groupSpace
                    val range = right - left
                    // The width is 0 before the view is laid out, and then the 0.2 fallback below
                    // is used.
                    val pixelsPerUnit =  binding.chart.width / range
                    // 转换为xValue单位
                    barWidth = if (pixelsPerUnit == 0f) 0.2f else { // 避免除以0
                        // 计算公式：xValue宽度 = 期望像素宽度 / 用于单位转换比例（像素/单位）
                        val xValueWidthAll = desiredBarWidthPx / pixelsPerUnit
                        // Example: with a width of 920 px and 5 bars, that is 200 px per unit. At
                        // density 2 the target is 34 px, giving a bar width of 0.17. The clamp
                        // keeps at least a 0.1 gap between bars spaced 1 unit apart.
                        xValueWidthAll.coerceIn(0.01f, 0.9f)
                    }
                }
            )
        }

        // The cumulative line is plotted against the left axis, the same one the bars use.
        val lineDataSetA = createLineDataSet(
            cumulativeList,
            R.color.color_focus,
            YAxis.AxisDependency.LEFT,
        ).apply {
            setCircleColor(context.resources.getColor(R.color.color_sport_train_report_out_ring))
            setCircleHoleColor(context.resources.getColor(R.color.color_sport_train_report_inner_ring))
        }
        // The load line is plotted against the right axis, so its scale comes from values[2] and
        // values[3].
        val lineDataSetB =createLineDataSet(
            loadList,
            R.color.color_sport_train_report_load,
            YAxis.AxisDependency.RIGHT,
        ).apply {
            setDrawHighlightIndicators(false)
            // Uses dashes of 5 dp and gaps of 5 dp, starting with phase 0.
            enableDashedLine(
                XunScreenUtils.dp2px(context,5f).toFloat(),
                XunScreenUtils.dp2px(context,5f).toFloat(),
                0f
            )
            setCircleColor(context.resources.getColor(R.color.color_sport_train_report_out_ring))
            setCircleHoleColor(context.resources.getColor(R.color.color_sport_train_report_x_inner_ring))

        }

        // 创建折线图数据（使用两个Y轴）
        val lineData = LineData(
            lineDataSetA,
            lineDataSetB
        )

        // Adding the line data next to the bar data lets one CombinedData carry both chart types.
        combinedData.setData(lineData)

        combinedData
    }

        // 创建柱状数据集
        private fun createBarDataSet(entries: List<BarEntry>,colors: List<Int>?, label: String): BarDataSet {
            return BarDataSet(entries, label).apply {
                // A null colour list falls back to a single gray colour.
                setColors(colors ?: listOf(Color.GRAY))
                axisDependency = YAxis.AxisDependency.LEFT // 左侧Y轴
                isHighlightEnabled = false
                setDrawValues(false)
            }
        }

        // 创建折线数据集
        private fun createLineDataSet(
            entries: List<BarEntry>,
            @ColorRes lineColor: Int,
            axisDependency: YAxis.AxisDependency,
        ): LineDataSet {
            // The label is left empty because the legend is disabled in initBaseStyle.
            return LineDataSet(entries, "").apply {
                color = ContextCompat.getColor(context,lineColor)
                setDrawCircles(true)
                setDrawCircleHole(true)
                circleRadius = 4f
                circleHoleRadius = 2f // 镂空半径
                mode = LineDataSet.Mode.LINEAR // 直线连接
                lineWidth = 2f
                isHighlightEnabled = false
                this.axisDependency = axisDependency
                setDrawValues(false) // 不显示数值
            }
        }

    // 配置坐标轴
    internal fun configureAxes(valRange:Array<Float>, xLength:Int) {
        // 左Y轴（柱状图）
        binding.chart.axisLeft.apply {
            binding.chart.isClickable = false
            textColor = resources.getColor(R.color.color_txt_date)
            textSize = 11f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawZeroLine(false)
            axisMinimum = valRange[1]
            axisMaximum = valRange[0]
            setLabelCount(5,true)
            // With five forced labels and a step of a quarter of the span, labels fall on even
            // steps. For example, a range of 0 to 100 gives 0, 25, 50, 75 and 100.
            granularity = (axisMaximum - axisMinimum)/4
        }

        // 右Y轴（折线图）
        binding.chart.axisRight.apply {
            isEnabled = true
            binding.chart.isClickable = false
            textColor = resources.getColor(R.color.color_txt_date)
            textSize = 11f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawZeroLine(false)
            setLabelCount(5,true)
            // The right axis uses indices 3 and 2 for its minimum and maximum, the same order as
            // the left axis.
            axisMinimum = valRange[3]
            axisMaximum = valRange[2]
            granularity = (axisMaximum - axisMinimum)/4
        }

        // X轴配置
        binding.chart.xAxis.apply {
            // At most 6 X units are visible at once, and the rest is reached by dragging.
            binding.chart.setVisibleXRangeMaximum(6f)
            textColor = resources.getColor(R.color.color_txt_date)
            textSize = 11f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(true)
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f // 标签间隔1
            // The same ±0.3 margin used when computing the bar width keeps the first and last bars
            // fully inside the axis.
            axisMinimum = -0.3f
            axisMaximum = xLength.toFloat() -1 +0.3f
            // X value i shows the label i+1, so the labels run from 1 to xLength.
            valueFormatter = IndexAxisValueFormatter((1..xLength).map { it.toString() })
        }

        // A new renderer is installed on every call, and it receives the chart's animator and
        // viewport handler.
        binding.chart.setRenderer(
            ReportCombinedChartRenderer(
                binding.chart,
                binding.chart.animator,
                binding.chart.viewPortHandler
            )
        )
        // Bars are drawn first so the lines appear on top of them.
        binding.chart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR,
            CombinedChart.DrawOrder.LINE
        )

    }


    /**
     * Cancelling before clear keeps a pending job from putting data back into the cleared chart.
     */
    fun onDestroy() {
        // 取消异步任务
        renderJob?.cancel()
        // 清理 Chart
        binding.chart.clear()
    }
}
