package com.evdevan.chart.widget.report

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.evdevan.model_chart.databinding.ChartReportDisViewBinding

/**
 * Ring chart of a report's shares, one slice per entry in the colour at the same index. The
 * caller draws the legend, so the chart shows no labels, values or legend of its own.
 */
class ReportDistributionChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ChartReportDisViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.pieChart.apply {
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            setDrawEntryLabels(false)
            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
        }
    }

    fun setData(entries: List<PieEntry>, colors: List<Int>) {
        val dataSet = PieDataSet(entries, "").apply {
            setColors(colors)
            setDrawValues(false)
        }
        binding.pieChart.data = PieData(dataSet)
        binding.pieChart.invalidate()
    }
}
