/*
 * Sorts chart models by ascending x using compareValues; both arguments must be non-null, since !!
 * throws NullPointerException on a null model.
 */
package com.evdevan.module.sport.detail.adapter

import com.evdevan.chart.model.BaseChartModel
import kotlin.comparisons.compareValues

class ChartModelXComparator internal constructor() : Comparator<BaseChartModel?> {
    override fun compare(o1: BaseChartModel?, o2: BaseChartModel?): Int {
        return compareValues(o1!!.x, o2!!.x)
    }
}
