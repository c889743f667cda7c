/*
 * Binds one sleep-recovery card in a RecyclerView. The card shows HRV and resting heart rate
 * figures, a quartile gauge, an HRV level legend, fall-asleep and wake times, and an HRV trend
 * chart. bind is the only entry point: it clips the card, fills the panel, wires the info dialog,
 * resets the chart's relayout, and then reports when the card has real height. The panel takes one
 * of three paths: empty, recoveryScore above zero (first parsed recoveryList payload plus the
 * hrvList series), or averages over recoveryList. The holder keeps at most one pending layout
 * listener, and each bind replaces it.
 */
package com.evdevan.module.health.ui.sleep.holder.day

import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.evdevan.chart.widget.health.SleepDayChartView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.health.databinding.HealthItemDayRecoveryBinding
import com.evdevan.module.health.utils.SleepFullscreenHrvLegendUi
import com.evdevan.module.health.widget.day.SleepEfficiencyGaugeView
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import kotlin.math.roundToInt
import org.json.JSONObject

class RecoveryViewHolder(val binding: HealthItemDayRecoveryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The global layout listener still waiting for this card to get height. It is kept so the next
     * bind of a recycled holder can detach it before adding another.
     */
    private var pendingLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun bind(
        info: HomeFeatureSleepInfo,
        sleepWindowStartSec: Long,
        sleepWindowEndSec: Long,
        dayStartMillis: Long,
        isEmpty: Boolean,
        onChartLayoutStable: (() -> Unit)? = null,
    ) {
        ensureCardClipToOutline()
        bindRecoveryPanel(info, sleepWindowStartSec, sleepWindowEndSec, dayStartMillis)
        bindRecoveryInfoDialogClick()
        // The chart's own stability callback is cleared, so card readiness is reported only
        // through onChartLayoutStable below.
        binding.sleepRecoveryHrvChart.onLayoutStable = null
        binding.sleepRecoveryHrvChart.ensureRelayoutAfterBind()
        notifyTrailingCardLayoutStable(onChartLayoutStable)
    }

    private fun notifyTrailingCardLayoutStable(callback: (() -> Unit)?) {
        // A recycled holder may still have a listener from its previous bind. Removing it first
        // stops an old callback from firing for new data.
        pendingLayoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        pendingLayoutListener = null
        callback ?: return
        val root = binding.root
        // If both heights are already positive, the callback is posted rather than called. It then
        // runs after the current bind and layout work finishes.
        if (recoveryCardLayoutReady(root, binding)) {
            root.post { callback() }
            return
        }
        val listener = object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes where the root or the legend still has zero height are ignored.
                // The listener stays attached until both are measured.
                if (!recoveryCardLayoutReady(root, binding)) return
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The field is cleared only if it still holds this listener. A newer listener set
                // by a later bind is left alone.
                if (pendingLayoutListener === this) pendingLayoutListener = null
                callback()
            }
        }
        pendingLayoutListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun recoveryCardLayoutReady(
        root: LinearLayout,
        vb: HealthItemDayRecoveryBinding,
    ): Boolean = root.height > 0 && vb.llSleepV3RecoveryHrvLegend.height > 0

    private fun ensureCardClipToOutline() {
        val root = binding.root
        // The outline setup is skipped when clipping is already on, so rebinding a recycled card
        // does not repeat it. Children are clipped to the shape of the root's background.
        if (!root.clipToOutline) {
            root.outlineProvider = ViewOutlineProvider.BACKGROUND
            root.clipToOutline = true
        }
    }

    private fun bindRecoveryPanel(
        info: HomeFeatureSleepInfo,
        sleepWindowStartSec: Long,
        sleepWindowEndSec: Long,
        dayStartLocalMillis: Long,
    ) {
        binding.sleepRecoveryGauge.setPointerSnapMode(
            SleepEfficiencyGaugeView.PointerSnapMode.QUARTILE,
        )
        // The chart's left and right bounds come from the sleep window, or from the placeholder
        // window when the given one is invalid.
        val (winStartSec, winEndSec) = resolveRecoverySleepWindowSec(
            sleepWindowStartSec,
            sleepWindowEndSec,
            dayStartLocalMillis,
        )
        binding.tvSleepV3RecoveryHrvUnit.text = "ms"
        binding.tvSleepV3RecoveryRhrUnit.text = "BPM"
        bindRecoverySleepWakeTimes(sleepWindowStartSec, sleepWindowEndSec, dayStartLocalMillis)
        bindRecoveryHrvLegend(info)
        // Any positive recoveryScore selects the aggregate path. The view counts as empty only
        // when there is no such score and hasAnyPast7DayScore is also false.
        val hasSevenDayAggregate = info.recoveryScore > 0f
        val isEmpty = !hasSevenDayAggregate && !info.hasAnyPast7DayScore()
        if (isEmpty) {
            bindRecoveryEmptyState(winStartSec, winEndSec, info.hrvSegments)
            return
        }
        if (hasSevenDayAggregate) {
            binding.tvSleepV3RecoverySubtitle.text = StringDao.getStringId(
                R.string.homedetail_sleep_avg_hrv,
            )
            // On this path the resting HR and average HRV come from the first recoveryList entry
            // whose y parses as JSON. The trend uses hrvList points.
            val metrics = parseRecoveryListPayload(info)
            val hrvSeries = recoveryHrvSeriesEntries(info)
            bindRecoveryMetrics(
                metrics.avgHrv,
                metrics.restingHr,
                hrvSeries,
                winStartSec,
                winEndSec,
                info.hrvSegments,
            )
        } else {
            binding.tvSleepV3RecoverySubtitle.text = String.format(
                StringDao.getStringId(R.string.homedetail_sleep_avg_splice),
                StringDao.getStringId(R.string.health_second_hrv),
            )
            // On this path each figure is the integer mean of the positive values in recoveryList,
            // and the trend is drawn from each entry's avgHrv.
            val metrics = aggregateRecoveryListPayload(info)
            val hrvSeries = recoveryListHrvSeriesEntries(info)
            bindRecoveryMetrics(
                metrics.avgHrv,
                metrics.restingHr,
                hrvSeries,
                winStartSec,
                winEndSec,
                info.hrvSegments,
            )
        }
    }

    private fun bindRecoveryEmptyState(
        winStartSec: Long,
        winEndSec: Long,
        hrvSegments: List<SegmentsModel>,
    ) {
        // Dashes replace both numbers. The gauge is reset to 0, marked inactive and has its
        // pointer hidden. The empty list sends the chart to its empty state.
        binding.tvSleepV3RecoveryHrvNum.text = "- -"
        binding.tvSleepV3RecoveryRhrNum.text = "- -"
        binding.sleepRecoveryGauge.setPercent(0)
        binding.sleepRecoveryGauge.setDataActive(false)
        binding.sleepRecoveryGauge.setShowPointer(false)
        applyRecoveryHrvTrendChart(emptyList(), winStartSec, winEndSec, hrvSegments)
    }

    private fun bindRecoveryMetrics(
        hrv: Int,
        restingHr: Int,
        hrvSeries: List<Entry>,
        winStartSec: Long,
        winEndSec: Long,
        hrvSegments: List<SegmentsModel>,
    ) {
        // A resting HR of zero means no positive value was found, so dashes are shown.
        binding.tvSleepV3RecoveryRhrNum.text =
            if (restingHr > 0) restingHr.toString() else "- -"
        if (hrv > 0) {
            binding.sleepRecoveryGauge.setPointerSnapMode(
                SleepEfficiencyGaugeView.PointerSnapMode.QUARTILE,
            )
            binding.tvSleepV3RecoveryHrvUnit.text = "ms"
            binding.tvSleepV3RecoveryHrvUnit.visibility = View.VISIBLE
            binding.tvSleepV3RecoveryHrvNum.text = hrv.toString()
            // The gauge position comes from the HRV level, not from the raw number. See
            // hrvValueToGaugePercent.
            binding.sleepRecoveryGauge.setPercent(hrvValueToGaugePercent(hrv, hrvSegments))
            binding.sleepRecoveryGauge.setDataActive(true)
            binding.sleepRecoveryGauge.setShowPointer(true)
        } else {
            binding.tvSleepV3RecoveryHrvNum.text = "- -"
            binding.tvSleepV3RecoveryHrvUnit.visibility = View.VISIBLE
            binding.sleepRecoveryGauge.setPercent(0)
            binding.sleepRecoveryGauge.setDataActive(false)
            binding.sleepRecoveryGauge.setShowPointer(false)
        }
        applyRecoveryHrvTrendChart(hrvSeries, winStartSec, winEndSec, hrvSegments)
    }

    private fun bindRecoveryHrvLegend(info: HomeFeatureSleepInfo) {
        val segs = info.hrvSegments
        // Levels 1 to 4 map to the optimal, normal, alert and overload rows. When the formatter
        // returns no text for a level, the fixed range passed with it is shown.
        binding.tvSleepV3RecoveryLegendOptimalRange.text =
            legendRange(segs, 1, "≥61ms")
        binding.tvSleepV3RecoveryLegendOptimalLabel.text =
            StringDao.getStringId(R.string.health_second_hrv_ideal)
        binding.tvSleepV3RecoveryLegendNormalRange.text =
            legendRange(segs, 2, "41–60ms")
        binding.tvSleepV3RecoveryLegendNormalLabel.text =
            StringDao.getStringId(R.string.health_second_hrv_normal)
        binding.tvSleepV3RecoveryLegendAlertRange.text =
            legendRange(segs, 3, "25–40ms")
        binding.tvSleepV3RecoveryLegendAlertLabel.text =
            StringDao.getStringId(R.string.health_second_hrv_warn)
        binding.tvSleepV3RecoveryLegendOverloadRange.text =
            legendRange(segs, 4, "<25ms")
        binding.tvSleepV3RecoveryLegendOverloadLabel.text =
            StringDao.getStringId(R.string.health_second_hrv_overload)
    }

    private fun legendRange(
        segs: List<SegmentsModel>,
        level: Int,
        fallback: String,
    ): String = SleepFullscreenHrvLegendUi.formatHrvLegendRange(level, segs).ifEmpty { fallback }

    /**
     * 睡觉 / 起床时间取本日睡眠窗口；窗口无效时用 [SleepDayChartView.resolveEmptyDayPlaceholderTimesSec] 占位。
     */
    private fun bindRecoverySleepWakeTimes(
        recoverySleepStartSec: Long,
        recoverySleepEndSec: Long,
        dayStartLocalMillis: Long,
    ) {
        // A pair is accepted only when start is positive and end is after start. Otherwise the
        // placeholder pair for the day is used.
        val startSec = recoverySleepStartSec.takeIf { it > 0L }?.let { a ->
            recoverySleepEndSec.takeIf { b -> b > a }?.let { a to it }
        } ?: SleepDayChartView.resolveEmptyDayPlaceholderTimesSec(dayStartLocalMillis)
        val (sleepStartSec, sleepEndSec) = startSec
        binding.llSleepV3RecoveryWindowTimes.visibility = View.VISIBLE
        // This check runs again because the placeholder pair itself may be unusable. In that case
        // all four fields show "--".
        if (sleepStartSec <= 0L || sleepEndSec <= sleepStartSec) {
            binding.tvSleepV3RecoveryFallAsleepLabel.text = "--"
            binding.tvSleepV3RecoveryFallAsleepTime.text = "--"
            binding.tvSleepV3RecoveryWakeLabel.text = "--"
            binding.tvSleepV3RecoveryWakeTime.text = "--"
            return
        }
        // Window values are in seconds and are scaled to milliseconds for the formatters. HH:mm
        // gives a 24-hour clock time.
        val fallMs = sleepStartSec * 1000L
        val wakeMs = sleepEndSec * 1000L
        binding.tvSleepV3RecoveryFallAsleepLabel.text = TimeUtils.mSecondToMyStr(fallMs)
        binding.tvSleepV3RecoveryFallAsleepTime.text = DateSupport.toString(fallMs, "HH:mm")
        binding.tvSleepV3RecoveryWakeLabel.text = TimeUtils.mSecondToMyStr(wakeMs)
        binding.tvSleepV3RecoveryWakeTime.text = DateSupport.toString(wakeMs, "HH:mm")
    }

    /**
     * 睡眠恢复度 HRV 趋势：无点时显示空态，否则以 (x, y) 点列设置折线。
     */
    private fun applyRecoveryHrvTrendChart(
        entries: List<Entry>,
        sleepWindowStart: Long,
        sleepWindowEnd: Long,
        hrvSegments: List<SegmentsModel>,
    ) {
        val chart = binding.sleepRecoveryHrvChart
        if (entries.isEmpty()) {
            chart.setEmptyState(sleepWindowStart, sleepWindowEnd, hrvSegments)
            return
        }
        // Each Entry is passed on as an (x, y) pair in the order given, which callers have already
        // sorted by x.
        val times = entries.map { e -> e.x to e.y }
        chart.setSeries(times, sleepWindowStart, sleepWindowEnd, hrvSegments)
    }

    /**
     * 点击信息图标弹出 [homedetail_sleep_restore_desTitle] + [homedetail_sleep_restore_des]。
     */
    private fun bindRecoveryInfoDialogClick() {
        binding.ivSleepV3RecoveryInfo.setOnClickListener {
            // A new dialog is built on every tap. It has an empty button array, and a newline is
            // added to the end of the description.
            CommonTipBottomDialog(
                binding.root.context,
                StringDao.getStringId(R.string.homedetail_sleep_restore_desTitle),
                StringDao.getStringId(R.string.homedetail_sleep_restore_des) + "\n",
                arrayOf(),
            ).show()
        }
    }

    /**
     * Zero in any field means no positive value was found for it, because optPositiveInt returns 0
     * in that case.
     */
    private data class SleepV3RecoveryListPayload(
        val avgHr: Int = 0,
        val avgHrv: Int = 0,
        val restingHr: Int = 0,
    )

    companion object {
        private fun hrvValueToGaugePercent(hrv: Int, segments: List<SegmentsModel>): Int {
            // A non-positive HRV always maps to 0 percent. An empty segment list is passed on as
            // null, not as an empty list.
            if (hrv <= 0) return 0
            val segmentsWithTs = if (segments.isEmpty()) null else ArrayList(segments)
            return when (HRVUtils.resolveHrvLevelType(hrv, segmentsWithTs)) {
                // Each level is placed near the middle of its quarter of the dial, which matches
                // QUARTILE snap mode. Level 1 gives 87 (top quarter) and level 4 gives 12 (bottom
                // quarter). Any other result gives 0.
                1 -> 87
                2 -> 62
                3 -> 37
                4 -> 12
                else -> 0
            }
        }

        private fun aggregateRecoveryListPayload(info: HomeFeatureSleepInfo): SleepV3RecoveryListPayload {
            var hrvSum: Int = 0
            var hrvCount: Int = 0
            var rhrSum: Int = 0
            var rhrCount: Int = 0
            for (item in info.recoveryList) {
                val payload = parseRecoveryBeanPayload(item) ?: continue
                // Zero values are left out of both the sum and the count. For example, avgHrv
                // values of 50, 0 and 61 give a sum of 111 over 2 entries. Integer division then
                // yields 55.
                if (payload.avgHrv > 0) {
                    hrvSum += payload.avgHrv
                    hrvCount++
                }
                if (payload.restingHr > 0) {
                    rhrSum += payload.restingHr
                    rhrCount++
                }
            }
            // avgHr is not averaged here and is always 0 in the result.
            return SleepV3RecoveryListPayload(
                avgHr = 0,
                avgHrv = if (hrvCount > 0) hrvSum / hrvCount else 0,
                restingHr = if (rhrCount > 0) rhrSum / rhrCount else 0,
            )
        }

        private fun parseRecoveryListPayload(info: HomeFeatureSleepInfo): SleepV3RecoveryListPayload {
            for (item in info.recoveryList) {
                // The first entry that parses is returned even if all its fields are 0. Entries
                // that fail to parse are skipped.
                val payload = parseRecoveryBeanPayload(item) ?: continue
                return payload
            }
            // When no entry parses, all fields are 0, which the caller shows as dashes.
            return SleepV3RecoveryListPayload()
        }

        /** 解析 `recoveryList` 单条 JSON（聚合见 [aggregateRecoveryListPayload]） */
        private fun parseRecoveryBeanPayload(
            item: HomeFeatureSleepInfo.ListBean,
        ): SleepV3RecoveryListPayload? {
            val raw = item.y.trim()
            // Only text that starts with "{" after trimming is attempted. A JSON error is caught
            // by runCatching and turned into null, so callers skip that entry.
            if (raw.isEmpty() || !raw.startsWith("{")) return null
            return runCatching {
                val json = JSONObject(raw)
                SleepV3RecoveryListPayload(
                    avgHr = optPositiveInt(json, "avgHr", "avg_hr", "avgHR", "heartRate", "hr"),
                    avgHrv = optPositiveInt(json, "avgHrv", "avg_hrv", "hrv"),
                    restingHr = optPositiveInt(
                        json,
                        "restingHr",
                        "resting_hr",
                        "rhr",
                        "restingHeartRate",
                    ),
                )
            }.getOrNull()
        }

        private fun optPositiveInt(json: JSONObject, vararg keys: String): Int {
            // Keys are tried in order, and the first one present with a positive value wins. For
            // {"avgHrv":0,"hrv":40}, avgHrv is present but not positive, so the loop moves on and
            // returns 40.
            for (k in keys) {
                if (!json.has(k)) continue
                val d = json.optDouble(k, -1.0)
                // Fractional values are rounded, so 45.6 becomes 46.
                if (d > 0) return d.roundToInt()
                val i = json.optInt(k, -1)
                if (i > 0) return i
            }
            return 0
        }

        /**
         * 睡眠恢复度（聚合日）趋势：用 [HomeFeatureSleepInfo.recoveryList] 每条 `y` 中的 `avgHrv` 绘制，按 `x` 排序。
         */
        private fun recoveryListHrvSeriesEntries(info: HomeFeatureSleepInfo): List<Entry> {
            // Entries are dropped when y does not parse, when avgHrv is not positive, or when x is
            // not a number. The rest are sorted by ascending x.
            val points = info.recoveryList.mapNotNull { item ->
                val payload = parseRecoveryBeanPayload(item) ?: return@mapNotNull null
                if (payload.avgHrv <= 0) return@mapNotNull null
                val tSec = item.x.toFloatOrNull() ?: return@mapNotNull null
                Entry(tSec, payload.avgHrv.toFloat())
            }.sortedBy { it.x }
            if (points.isEmpty()) return emptyList()
            // A single point is duplicated one unit (or the next representable value) to the right
            // so the chart always receives at least two points to draw a line.
            if (points.size == 1) {
                val p0 = points[0]
                // For a large x such as 1.7e9, adding 1f does not change the float, because the
                // spacing between floats there is 128. maxOf then picks Math.nextUp, which is the
                // next value up.
                return listOf(p0, Entry(maxOf(p0.x + 1f, Math.nextUp(p0.x)), p0.y))
            }
            return points
        }

        /**
         * 按 `x` 排序的 `hrvList` 解析点（`x` 时间，`y` HRV）。
         */
        private fun recoveryHrvSeriesEntries(info: HomeFeatureSleepInfo): List<Entry> {
            // An entry is dropped when x or y cannot be read as a number. The HRV values are not
            // filtered for sign here.
            val points = info.hrvList.mapNotNull { item ->
                val tSec = item.x.toFloatOrNull() ?: return@mapNotNull null
                val hrv = item.y.toFloatOrNull() ?: item.y.toIntOrNull()?.toFloat()
                    ?: return@mapNotNull null
                Entry(tSec, hrv)
            }.sortedBy { it.x }
            if (points.isEmpty()) return emptyList()
            // The single-point rule matches recoveryListHrvSeriesEntries, so this series also
            // always reaches the chart with at least two points.
            if (points.size == 1) {
                val p0 = points[0]
                return listOf(p0, Entry(maxOf(p0.x + 1f, Math.nextUp(p0.x)), p0.y))
            }
            return points
        }

        /**
         * `hrvList` 中 HRV 值的算术平均，取整且不小于 0。
         */
        private fun aggregateHrvFromHrvList(info: HomeFeatureSleepInfo): Int {
            if (info.hrvList.isEmpty()) return 0
            val values = info.hrvList.mapNotNull { item ->
                item.y.toFloatOrNull() ?: item.y.toIntOrNull()?.toFloat()
            }
            if (values.isEmpty()) return 0
            return values.average().roundToInt().coerceAtLeast(0)
        }

        /**
         * 睡眠窗口有效时直接用作左右边界，否则回退到 [SleepDayChartView.resolveEmptyDayPlaceholderTimesSec]。
         */
        private fun resolveRecoverySleepWindowSec(
            recoverySleepStartSec: Long,
            recoverySleepEndSec: Long,
            dayStartLocalMillis: Long,
        ): Pair<Long, Long> {
            // This uses the same validity rule as bindRecoverySleepWakeTimes: start must be
            // positive and end must be after start. For example, (0, 5000) falls back to the
            // placeholder.
            if (recoverySleepStartSec > 0L && recoverySleepEndSec > recoverySleepStartSec) {
                return recoverySleepStartSec to recoverySleepEndSec
            }
            return SleepDayChartView.resolveEmptyDayPlaceholderTimesSec(dayStartLocalMillis)
        }
    }
}
