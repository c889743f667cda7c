/*
 * Turns a `HomeFeatureSleepInfo` into a `SleepChartFullscreenBean` for the fullscreen sleep chart.
 * Sleep-stage entries are parsed from text into timed segments anchored at `beginSec`. The
 * heart-rate, SpO2 and HRV lists become numeric points sorted by x. `toChartModels` later converts
 * those segments into the `DeviceSleepModel` list the chart draws.
 */
package com.evdevan.module.health.utils

import com.evdevan.module.health.model.HrvSegmentBean
import com.evdevan.module.health.model.SleepChartFullscreenBean
import com.evdevan.module.health.model.SleepSegBean
import com.evdevan.module.health.model.VitalPointBean
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import kotlin.math.roundToInt

/**
 * 将 [HomeFeatureSleepInfo] 映射为全屏图表参数。
 */
object SleepChartFullscreenMapper {

    /**
     * `beginSec` is both stored and used to compute each segment's absolute times, while `endSec`
     * is only stored. HRV segments are copied field by field (type, min, max).
     */
    fun build(
        info: HomeFeatureSleepInfo,
        beginSec: Long,
        endSec: Long,
        dayStartMillis: Long,
        healthType: Int,
    ): SleepChartFullscreenBean {
        val sleepSegs = sleepListToSegBeans(info.sleepList, beginSec)
        return SleepChartFullscreenBean(
            beginSec = beginSec,
            endSec = endSec,
            avgSleepDurationMin = info.avgSleepDuration,
            dayStartMillis = dayStartMillis,
            healthType = healthType,
            sleepSegments = sleepSegs,
            hrPoints = mapVitalList(info.hrList),
            spo2Points = mapVitalList(info.spO2List),
            hrvPoints = mapVitalList(info.hrvList),
            hrvSegments = info.hrvSegments.map { HrvSegmentBean(it.type, it.min, it.max) },
        )
    }

    /**
     * Maps each segment to one model and keeps the list order. Durations are in minutes, and the
     * timestamps are the segment's epoch seconds.
     */
    fun toChartModels(segments: List<SleepSegBean>): List<DeviceSleepModel> =
        segments.map { s ->
            DeviceSleepModel(s.dataType, s.durationMin).apply {
                startTimestamp = s.startSec
                endTimestamp = s.endSec
            }
        }

    /**
     * Entries whose x or y does not parse as a number are dropped instead of failing the whole
     * list. The points that remain are sorted ascending by x.
     */
    private fun mapVitalList(list: List<HomeFeatureSleepInfo.ListBean>): List<VitalPointBean> {
        if (list.isEmpty()) return emptyList()
        return list.mapNotNull { bean ->
            val x = bean.x.toFloatOrNull() ?: return@mapNotNull null
            val y = bean.y.toFloatOrNull() ?: bean.y.toIntOrNull()?.toFloat() ?: return@mapNotNull null
            VitalPointBean(x, y)
        }.sortedBy { it.xMinFromFallAsleep }
    }

    /** x = 入睡后分钟；y = "type,duration_min"。 */
    private fun sleepListToSegBeans(
        sleepList: List<HomeFeatureSleepInfo.ListBean>,
        beginSec: Long,
    ): List<SleepSegBean> {
        if (sleepList.isEmpty()) return emptyList()
        // Example: x="30.4", y=" 2, 45 " gives startMin 30, type 2 and duration 45.
        val triples = sleepList.mapNotNull { bean ->
            val startMin = bean.x.toFloatOrNull()?.roundToInt() ?: return@mapNotNull null
            // Blank pieces are removed, so "2,,45" still yields type 2 and duration 45. Any parts
            // after the second are ignored.
            val parts = bean.y.trim().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            if (parts.size < 2) return@mapNotNull null
            // Type and duration are rounded, so "2.6" becomes type 3.
            val type = parts[0].toFloatOrNull()?.roundToInt() ?: return@mapNotNull null
            val dur = parts[1].toFloatOrNull()?.roundToInt() ?: return@mapNotNull null
            // Entries with a non-positive duration, or a type outside 1 to 4, are skipped.
            if (dur <= 0 || type !in 1..4) return@mapNotNull null
            Triple(startMin, type, dur)
        }.sortedBy { it.first }
        return triples.map { (startMin, type, dur) ->
            val s = if (beginSec > 0) beginSec + startMin * 60L else 0L
            val e = if (beginSec > 0) s + dur * 60L else 0L
            SleepSegBean(dataType = type, durationMin = dur, startSec = s, endSec = e)
        }
    }

}
