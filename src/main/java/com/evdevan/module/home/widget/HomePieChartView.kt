package com.evdevan.module.home.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart

/**
 * The small ring chart of the home cards (four quarter slices, filled by
 * HomeItemAdapterUtils.showPieData); it takes no touch, so taps reach the card.
 */
class HomePieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PieChart(context, attrs, defStyle) {

    init {
        setTouchEnabled(false)
        description.isEnabled = false
        legend.isEnabled = false
    }
}
