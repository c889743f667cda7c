/*
 * Draws a week report as a combined chart: two bar data sets on the left axis and a load line on
 * the right axis, with day labels along the x axis. setData compares its input with a stored
 * snapshot, builds the chart data on a background coroutine, and then applies the data, axis
 * ranges and a custom renderer on the main thread. setData and clear share the snapshot fields and
 * renderJob. clear resets the snapshot, so the next setData always redraws. All touch interaction
 * is turned off once, at construction.
 */
package com.evdevan.chart.widget.report

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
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
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeekReportChartView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var _binding: ChartReportViewBinding? = null
    /**
     * Throws if read before init has inflated the layout. init runs from the constructor, so
     * members called after construction can rely on it.
     */
    private val binding get() = _binding!!

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Snapshot of the last accepted input, which dataEquals compares against to skip redundant
     * redraws.
     */
    private var currentAList: List<BarEntry> = emptyList()
    private var currentBList: List<BarEntry> = emptyList()
    private var currentLoadList: List<BarEntry> = emptyList()
    /**
     * Null until the first setData and again after clear, so the next comparison fails and that
     * call renders.
     */
    private var currentValues: FloatArray? = null
    private var currentAColors: List<Int> = emptyList()
    private var currentBColors: List<Int> = emptyList()
    /**
     * Only the latest render is kept, because setData and clear cancel this job before replacing
     * or resetting it.
     */
    private var renderJob: Job? = null
    private var pendingRefresh: Boolean = false

    /**
     * Resolved on first access, which happens in changeXValue on the main thread. Entries of xList
     * are 1-based positions in this seven-item list.
     */
    val xLabels: List<String> by lazy {
        listOf(
            StringDao.getStringId(R.string.clock_zhouyi),
            StringDao.getStringId(R.string.clock_zhouer),
            StringDao.getStringId(R.string.clock_zhousan),
            StringDao.getStringId(R.string.clock_zhousi),
            StringDao.getStringId(R.string.clock_zhouwu),
            StringDao.getStringId(R.string.clock_zhouliu),
            StringDao.getStringId(R.string.clock_zhouri)
        )
    }
    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        _binding = ChartReportViewBinding.inflate(LayoutInflater.from(context), this, true)
        initBaseConfig()
    }

     fun setData(
        xList: List<Int>,
        aList: List<BarEntry>,
        bList: List<BarEntry>,
        aColors: List<Int>,
        bColors: List<Int>,
        loadList: List<BarEntry>,
        values: FloatArray
    ) {
        // Skips the whole update, including the axes, when every bar list, colour list and range
        // value matches the snapshot. xList takes no part in this check.
        if (dataEquals(aList, bList, loadList, values, aColors, bColors)) return

        // Copies are stored so that later changes to the caller's lists or array cannot alter the
        // snapshot.
        currentAList = aList.toList()
        currentBList = bList.toList()
        currentLoadList = loadList.toList()
        currentValues = values.clone()
        currentAColors = aColors
        currentBColors = bColors

        // Cancelling the previous job stops a render that has not yet switched to the main thread
        // from overwriting newer data, since withContext checks for cancellation.
        renderJob?.cancel()
        renderJob = CoroutineScope(Dispatchers.Default).launch {
            val data = prepareData(aList, bList, aColors, bColors, loadList)

            // Setting data, updating the axes and redrawing all touch the view, so they run on the
            // main thread. The data must be set before updateAxis and safeInvalidate so the redraw
            // uses it.
            withContext(Dispatchers.Main) {
                binding.chart.apply {
                    this.data = data
                    updateAxis(xList, values)
                    safeInvalidate()
                }
            }
        }
    }

    private fun dataEquals(
        aList: List<BarEntry>,
        bList: List<BarEntry>,
        loadList: List<BarEntry>,
        values: FloatArray,
        aColors: List<Int>,
        bColors: List<Int>
    ): Boolean {
        // The FloatArray needs contentEquals because == on arrays compares identity. The lists use
        // List equality, element by element.
        return currentAList == aList &&
                currentBList == bList &&
                currentLoadList == loadList &&
                currentValues.contentEquals(values) &&
                currentAColors == aColors &&
                currentBColors == bColors
    }

    private suspend fun prepareData(
        aList: List<BarEntry>,
        bList: List<BarEntry>,
        aColors: List<Int>,
        bColors: List<Int>,
        loadList: List<BarEntry>
    ): CombinedData {
        return withContext(Dispatchers.Default) {
            val combinedData = CombinedData()
            // These labels never appear, because initBaseConfig disables the legend. Both bar sets
            // share the left axis, whose range comes from values[0] and values[1].
            val barSetA = BarDataSet(aList, "底层柱状图").apply {
                colors = aColors
                axisDependency = YAxis.AxisDependency.LEFT
                isHighlightEnabled = false
                setDrawValues(false)
            }
            val barSetB = BarDataSet(bList, "上层柱状图").apply {
                colors = bColors
                axisDependency = YAxis.AxisDependency.LEFT
                isHighlightEnabled = false
                setDrawValues(false)
            }
            val barData = BarData(barSetA, barSetB).apply {
                // Bar width is a fixed on-screen size converted into x-axis units: 50dp for one or
                // two bars, otherwise 25dp. With 7 bars, density 3 and a 900px chart, 75px / (900
                // / 7.2 = 125) = 0.6 units. The result is clamped to 0.01–0.9, so an empty list
                // (span 0.2) gives a very narrow width.
                val maxVal = if (aList.size <= 2) 50f else 25f
                val barWidthInDp = maxVal * resources.displayMetrics.density //柱子宽度
                val chartWidth = binding.chart.width.toFloat()
                // This is the span from -0.6 to size-1+0.6. For 7 bars that is 7.2 units.
                val xRange = (aList.size - 1 + 0.6f) - (-0.6f)
                val pixelsPerUnit = chartWidth / xRange
                // A zero chart width, as before the first layout, gives pixelsPerUnit 0 and falls
                // back to 0.2 units. The span is never zero, since an empty list still gives 0.2.
                barWidth = if (pixelsPerUnit != 0f) {
                    (barWidthInDp / pixelsPerUnit).coerceIn(0.01f, 0.9f)
                }else{
                    0.2f
                }
            }
            combinedData.setData(barData)

            // The load line is bound to the right axis, which values[2] and values[3] range, so
            // its scale is independent of the bars.
            val lineDataSet = LineDataSet(loadList, "负荷").apply {
                mode = LineDataSet.Mode.LINEAR
                color = context.resources.getColor(R.color.color_focus)
                setDrawCircles(true)
                setCircleColor(context.resources.getColor(R.color.color_sport_train_report_out_ring))
                setDrawCircleHole(true)
                setCircleHoleColor(context.resources.getColor(R.color.color_sport_train_report_inner_ring))
                circleRadius = 4f
                circleHoleRadius = 2f
                lineWidth = 2.5f
                isHighlightEnabled = false
                axisDependency = YAxis.AxisDependency.RIGHT
                setDrawValues(false)
            }
            // CombinedData holds the bar data and line data separately, so both setData calls are
            // needed to show both.
            combinedData.setData(LineData(lineDataSet))
            combinedData
        }
    }


    private fun initBaseConfig() {
        binding.chart.apply {
            setBackgroundColor(Color.TRANSPARENT)
            description.isEnabled = false
            legend.isEnabled = false
            setExtraOffsets(0f, 10f, 0f,15f)

            // 关闭交互
            setTouchEnabled(false)
            // Every form of interaction is turned off, so the chart stays a static picture.
            isDragEnabled = false
            setScaleEnabled(false)
            setPinchZoom(false)
            setDragXEnabled(false)
            setDoubleTapToZoomEnabled(false)

            setDrawBorders(false)
            setDrawBarShadow(false)
            setDrawValueAboveBar(false)
            isHighlightFullBarEnabled = false
        }
    }


    /**
     * Maps each 1-based index to its label and drops indices past the seventh. For example, [1, 3,
     * 8] gives two labels, because 8 - 1 = 7 is not below 7. The returned count sets the x-axis
     * range.
     */
    private fun changeXValue(xList: List<Int>, xAxis: XAxis): Int {
        val dayList = xList.mapNotNull { xIndex ->
            if (xIndex - 1 < xLabels.size) xLabels[xIndex - 1] else null
        }
        xAxis.valueFormatter = IndexAxisValueFormatter(dayList)
        return dayList.size
    }


    /**
     * values must hold at least four items, in this order: left maximum, left minimum, right
     * maximum, right minimum.
     */
    private fun updateAxis(xList: List<Int>, values: FloatArray) {
        val chart = binding.chart

        chart.axisLeft.apply {
            textColor = chart.resources.getColor(R.color.color_txt_date)
            textSize = 11f
            setDrawAxisLine(false)
            setDrawGridLines(false)  //不画水平网格线
            setDrawZeroLine(false)
            this.axisMinimum = values[1]
            this.axisMaximum = values[0]
            setLabelCount(5, true)
            // Five forced labels span four equal steps. For a left range of 0 to 100 the step is
            // 25, giving 0, 25, 50, 75 and 100.
            granularity = (axisMaximum - axisMinimum) / 4 // 均匀分布刻度
        }

        chart.axisRight.apply {
            textSize = 11f
            textColor = chart.resources.getColor(R.color.color_txt_date)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawZeroLine(false)
            this.isEnabled = true
            this.axisMinimum = values[3]
            this.axisMaximum = values[2]
            setLabelCount(5, true)
            granularity = (axisMaximum - axisMinimum) / 4 // 均匀分布刻度
        }

        chart.xAxis.apply {
            val maxDataPoints = changeXValue(xList, this)
            chart.setVisibleXRangeMaximum(6f)
            granularity = 1f
            //增加左右边间隙
            axisMinimum = -0.6f
            // With 7 labels the axis runs from -0.6 to 6.6. prepareData assumes this same 0.6
            // margin when it converts bar width, though it counts bars rather than labels.
            axisMaximum = (maxDataPoints - 1) + 0.6f

            chart.isClickable = false
            textColor = chart.context.resources.getColor(R.color.color_txt_date)
            textSize = 11f
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(true)
            position = XAxis.XAxisPosition.BOTTOM
        }

        // A new renderer is created on every update. The draw order puts the line after the bars,
        // so the line is drawn on top.
        chart.renderer = WeekReportCombinedChartRenderer(
            chart,
            chart.animator,
            chart.viewPortHandler
        )
        chart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR,
            CombinedChart.DrawOrder.LINE
        )
    }


    private fun safeInvalidate() {
        if (pendingRefresh) return
        binding.chart.apply {
            // notifyDataSetChanged lets the chart recompute from the new data before invalidate
            // schedules the redraw. pendingRefresh is true only while invalidate runs.
            notifyDataSetChanged()
            pendingRefresh = true
            invalidate()
            pendingRefresh = false
        }
    }

    fun clear() {
        // Cancelling first stops a pending render from refilling the chart after it has been
        // cleared.
        renderJob?.cancel()
        binding.chart.apply {
            clear()
            data = null
        }
        // Resetting the snapshot, with currentValues set to null, makes the next setData redraw
        // even if its data matches what was shown before.
        currentAList = emptyList()
        currentBList = emptyList()
        currentLoadList = emptyList()
        currentValues = null
    }
}
