/*
 * Fills the four HRV legend columns of the fullscreen sleep chart, one for each segment type from
 * 1 to 4. Each column gets a coloured dot, a range text and a label. The range text is built from
 * the current HRV segments through `HRVUtils` getters, each with its own default bound. If that
 * text comes back empty, a constant range string is shown instead.
 */
package com.evdevan.module.health.utils

import android.view.View
import android.widget.TextView
import com.evdevan.module.health.R
import com.evdevan.module.health.model.HrvSegmentBean
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils

/** 全屏 HRV 图例：数值行由 HRV 分段动态拼接。 */
object SleepFullscreenHrvLegendUi {

    /**
     * Per-column fallback range texts. They use an en dash, while the generated ranges use an
     * ASCII hyphen.
     */
    const val HRV_LEGEND_RANGE_OPTIMAL = "≥61ms"
    const val HRV_LEGEND_RANGE_NORMAL = "41–60ms"
    const val HRV_LEGEND_RANGE_ALERT = "25–40ms"
    const val HRV_LEGEND_RANGE_OVERLOAD = "<25ms"

    fun bind(legendRoot: View, hrvSegments: List<HrvSegmentBean>) {
        // Note the argument order: `SegmentsModel` takes max, min, type, while `HrvSegmentBean`
        // holds type, min, max.
        val segs = hrvSegments.map { SegmentsModel(it.max, it.min, it.type) }
        bindColumn(legendRoot, R.id.hrvLegendColIdeal, 1, HRV_LEGEND_RANGE_OPTIMAL,
            com.evdevan.xunoversea.mibrofit.base.R.string.health_second_hrv_ideal,
            R.drawable.sleep_v3_metric_dot_hrv_ideal, segs)
        bindColumn(legendRoot, R.id.hrvLegendColNormal, 2, HRV_LEGEND_RANGE_NORMAL,
            com.evdevan.xunoversea.mibrofit.base.R.string.health_second_hrv_normal,
            R.drawable.sleep_v3_metric_dot_hrv_normal, segs)
        bindColumn(legendRoot, R.id.hrvLegendColWarn, 3, HRV_LEGEND_RANGE_ALERT,
            com.evdevan.xunoversea.mibrofit.base.R.string.health_second_hrv_warn,
            R.drawable.sleep_v3_metric_dot_hrv_warn, segs)
        bindColumn(legendRoot, R.id.hrvLegendColOverload, 4, HRV_LEGEND_RANGE_OVERLOAD,
            com.evdevan.xunoversea.mibrofit.base.R.string.health_second_hrv_overload,
            R.drawable.sleep_v3_metric_dot_hrv_overload, segs)
    }

    private fun bindColumn(
        legendRoot: View,
        colId: Int,
        segmentType: Int,
        rangeFallback: String,
        labelRes: Int,
        dotRes: Int,
        segments: List<SegmentsModel>,
    ) {
        // A column missing from the layout is skipped silently. The child views inside a found
        // column are not null-checked.
        val col = legendRoot.findViewById<View>(colId) ?: return
        col.findViewById<View>(R.id.hrvLegendDot).setBackgroundResource(dotRes)
        col.findViewById<TextView>(R.id.hrvLegendRange).text =
            formatHrvLegendRange(segmentType, segments).ifEmpty { rangeFallback }
        col.findViewById<TextView>(R.id.hrvLegendLabel).text = StringDao.getStringId(labelRes)
    }

    /**
     * 按当前 hrvSegments 生成区间文案；分段缺失时使用默认分界。
     */
    internal fun formatHrvLegendRange(type: Int, segments: List<SegmentsModel>?): String {
        // A null segment list stays null, and the getters fall back to their defaults.
        val list = segments?.let { ArrayList(it) }
        fun m(t: Int, d: Int): Int = HRVUtils.getSegmentMax(list, t, d)
        fun n(t: Int, d: Int): Int = HRVUtils.getSegmentMin(list, t, d)
        // If the getters return their defaults, the results are: type 1 gives "≥61ms", type 2
        // gives "41-60ms", type 3 gives "25-40ms" and type 4 gives "<25ms".
        return when (type) {
            1 -> {
                // The lower bound is one above the segment minimum, so the inclusive "≥" starts
                // just past it.
                val low = n(1, 60) + 1
                "≥${low}ms"
            }
            // The normal range starts at min+1, while the alert range on the next line uses its
            // min unchanged. The overload range uses a strict "<" with its max. Unknown types
            // return an empty string.
            2 -> "${n(2, 40) + 1}-${m(2, 60)}ms"
            3 -> "${n(3, 25)}-${m(3, 40)}ms"
            4 -> "<${m(4, 25)}ms"
            else -> ""
        }
    }
}
