/*
 * Binds a RecyclerView card that shows a sleep score, a subtitle about the last few days, and a
 * six-axis radar chart comparing the 7-day average axis scores with the current day's. bind fills
 * the text views and builds two axis-score maps, which are all zeros when isEmpty is set. It hands
 * both maps to bindRadarChart, which configures the chart and stacks five opaque hexagon bands
 * beneath up to two score polygons. Band radii depend on the chart's factor, so applyRadarData is
 * re-run on geometry changes and once after a post, each time only when factor is positive. Last,
 * an optional callback fires once card and chart both have a nonzero height, with one pending
 * layout listener tracked across rebinds.
 */
package com.evdevan.module.health.ui.sleep.holder.day

import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.Utils
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.health.databinding.HealthItemDayScoreBinding
import com.evdevan.module.health.utils.SleepV3RadarChart
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo

/**
 * 日睡眠“评分”卡片：显示平均总分、近 7 日副标题，以及近 7 日均分与当日分数的雷达图。
 */
class ScoreViewHolder(private val binding: HealthItemDayScoreBinding): RecyclerView.ViewHolder(binding.root) {
    /**
     * Declaration order fixes the axis order: radarEntriesFromAxisScores walks entries in this
     * order, and radarAxisLabels must list its labels in the same order.
     */
    private enum class RadarAxis {
        DURATION, DEEP, REM, EFFICIENCY, SUFFICIENCY, RECOVERY
    }

    /**
     * Layout listener from an earlier bind that has not fired yet, kept so a rebind of this
     * recycled holder can remove it; cleared when it fires or is replaced.
     */
    private var pendingLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * When isEmpty is true every axis becomes 0, so hasRadarScores rejects both maps and only the
     * background bands are drawn.
     */
    fun bind(
        info: HomeFeatureSleepInfo,
        sleepWindowStartSec: Long,
        sleepWindowEndSec: Long,
        isEmpty: Boolean,
        onChartLayoutStable: (() -> Unit)? = null,
    ){
        ensureCardClipToOutline()

        binding.tvSleepScore.text = SleepWeekScoreHelper.formatAvgTotalScoreDisplay(info.avgTotalScore)
        // The day count is passed to the format resource as a string argument.
        binding.tvDays.text = binding.root.context.getString(R.string.homedetail_sleep_lastSeventData,RADAR_SUBTITLE_LAST_DAYS.toString())

        bindRadarChart(
            binding.sleepRadarChart,
            buildAvg7RadarScores(info, isEmpty),
            buildTodayRadarScores(info, isEmpty),
        )
        // Runs on every bind, even with a null callback, so a listener left from the previous bind
        // is always removed first.
        notifyTrailingCardLayoutStable(onChartLayoutStable)
    }

    /** 卡片随 `root.background` 的轮廓裁剪 */
    private fun ensureCardClipToOutline() {
        val v = binding.root
        // The check makes repeated binds of a recycled holder skip reassigning the provider once
        // clipping is on.
        if (!v.clipToOutline) {
            v.outlineProvider = ViewOutlineProvider.BACKGROUND
            v.clipToOutline = true
        }
    }

    private fun notifyTrailingCardLayoutStable(onChartLayoutStable: (() -> Unit)?) {
        // Removing the old listener before anything else keeps a stale callback from an earlier
        // bind from firing after this rebind.
        pendingLayoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        pendingLayoutListener = null
        if (onChartLayoutStable == null) return
        val card = binding.root
        val chart = binding.sleepRadarChart
        // Both heights are zero before the first layout pass, so positive heights mark a measured
        // card and chart.
        fun ready(): Boolean = card.height > 0 && chart.height > 0
        if (ready()) {
            // Even when already laid out, the callback is posted so it runs after the current bind
            // returns, not inside it.
            card.post { onChartLayoutStable.invoke() }
            return
        }
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire many times; the listener stays registered until both
                // heights are positive, then removes itself.
                if (!ready()) return
                card.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The identity check keeps a newer listener stored by a later bind from being
                // cleared by this one.
                if (pendingLayoutListener === this) pendingLayoutListener = null
                onChartLayoutStable.invoke()
            }
        }
        pendingLayoutListener = listener
        card.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /** 近 7 日均分（`avg7` 字段）各轴分数；无数据时全部为 0。 */
    private fun buildAvg7RadarScores(info: HomeFeatureSleepInfo, isEmpty: Boolean): Map<RadarAxis, Float> {
        if (isEmpty) {
            // All six axes map to 0f.
            return RadarAxis.entries.associateWith { 0f }
        }
        return mapOf(
            RadarAxis.DURATION to info.durationScoreAvg7,
            RadarAxis.DEEP to info.deepSleepScoreAvg7,
            RadarAxis.REM to info.remScoreAvg7,
            RadarAxis.EFFICIENCY to info.efficiencyScoreAvg7,
            RadarAxis.SUFFICIENCY to info.sufficiencyScoreAvg7,
            RadarAxis.RECOVERY to info.recoveryScoreAvg7,
        )
    }

    /** 当日各轴分数；无数据时全部为 0。 */
    private fun buildTodayRadarScores(info: HomeFeatureSleepInfo, isEmpty: Boolean): Map<RadarAxis, Float> {
        if (isEmpty) {
            return RadarAxis.entries.associateWith { 0f }
        }
        return mapOf(
            RadarAxis.DURATION to info.durationScore,
            RadarAxis.DEEP to info.deepSleepScore.toFloat(),
            RadarAxis.REM to info.remScore,
            RadarAxis.EFFICIENCY to info.efficiencyScore,
            RadarAxis.SUFFICIENCY to info.sufficiencyScore,
            RadarAxis.RECOVERY to info.recoveryScore,
        )
    }

    companion object {
        /**
         * Top of the radar value scale; 0–100 scores are divided by 10 to fit it, and the y-axis
         * maximum uses it.
         */
        private const val RADAR_AXIS_MAX = 10f

        /** 色带边缘的抗锯齿余量（像素）。 */
        private const val RADAR_BAND_FILL_AA_GUARD_PX = 2.5f

        /** 色带填充压在网线半宽之下的比例。 */
        private const val RADAR_BAND_FILL_UNDERLAP_RATIO = 0.52f

        /** 正六边形边心距与外接圆半径之比（cos 30°）。 */
        private const val RADAR_BAND_HEX_APOTHEM_COS = 0.8660254f

        private const val RADAR_SUBTITLE_LAST_DAYS = 7

        /** 将网环的数据半径向内收缩，使色带边缘落在网线之下。 */
        private fun bandRadiusForWebRing(chart: SleepV3RadarChart, ringY: Float): Float {
            // ml is half the inner web line width in pixels; dividing by factor, the pixels per
            // data unit, turns it into data units.
            val ml = Utils.convertDpToPixel(chart.webLineWidthInner) / 2f
            val factor = chart.factor
            val h = if (factor > 0f) {
                ml / factor
            } else {
                // Fallback while factor is not positive: estimates pixels per unit from half the
                // chart height minus the same 14dp label offset, over RADAR_AXIS_MAX; if that
                // radius is not positive, a fixed 0.08 units is used.
                val extra = Utils.convertDpToPixel(14f)
                val chartR = chart.height / 2f - extra
                if (chartR > 0f) ml / (chartR / RADAR_AXIS_MAX) else 0.08f
            }
            // Example: ml 2.25px and factor 20 give h 0.1125; 0.1125 × 0.48 = 0.054, minus the
            // 2.5/20 = 0.125 guard, is negative, so inset clamps to 0 and the ring keeps its
            // radius.
            val inset = (h * (1f - RADAR_BAND_FILL_UNDERLAP_RATIO) -
                    if (factor > 0f) RADAR_BAND_FILL_AA_GUARD_PX / factor else 0f).coerceAtLeast(0f)
            // The inset is scaled by cos 30°, and the result is floored at 0.02 so a band radius
            // stays positive.
            return (ringY - inset * RADAR_BAND_HEX_APOTHEM_COS).coerceAtLeast(0.02f)
        }

        /** 由外到内五层交替配色的背景色带。 */
        private fun buildBandSets(
            chart: SleepV3RadarChart,
            colorBand: Int,
            colorBandGap: Int,
            colorLine: Int,
        ): List<RadarDataSet> {
            // Rings go outermost first (10, 8, 6, 4, 2), so each smaller opaque hexagon covers the
            // centre of the one before it, leaving alternating rings.
            fun band(ringY: Float, fill: Int) = radarBandRing(bandRadiusForWebRing(chart, ringY), fill, colorLine)
            return listOf(
                band(10f, colorBand),
                band(8f, colorBandGap),
                band(6f, colorBand),
                band(4f, colorBandGap),
                band(2f, colorBand),
            )
        }

        /**
         * Labels must follow RadarAxis order; the first joins two strings into one label.
         */
        private fun radarAxisLabels(): Array<String> = arrayOf(
            StringDao.getStringId(R.string.home_shuimian)+StringDao.getStringId(R.string.sport_record_time),
            StringDao.getStringId(R.string.qinyou_shenshui),
            StringDao.getStringId(R.string.sleep_rem),
            StringDao.getStringId(R.string.homedetail_sleep_efficiencies),
            StringDao.getStringId(R.string.homedetail_sleep_sufficient),
            StringDao.getStringId(R.string.homedetail_sleep_restore),
        )

        /** 六个点半径相同的实心六边形，用作背景色带。 */
        private fun radarBandRing(radius: Float, fillColor: Int, lineColor: Int): RadarDataSet {
            val entries = ArrayList<RadarEntry>(6)
            // One entry per axis with the same radius gives a regular hexagon.
            repeat(6) { entries.add(RadarEntry(radius)) }
            return RadarDataSet(entries, "").apply {
                isHighlightEnabled = false
                setDrawFilled(true)
                this.fillColor = fillColor
                // Fully opaque so each smaller band hides the inside of the larger band.
                fillAlpha = 255
                // 线色与网格一致
                color = lineColor
                lineWidth = 0f
                setDrawValues(false)
            }
        }

        private fun hasRadarScores(scores: Map<RadarAxis, Float>): Boolean {
            // Only a positive value counts; an all-zero map yields no polygon.
            return scores.values.any { it > 0f }
        }

        private fun radarEntriesFromAxisScores(scores: Map<RadarAxis, Float>): List<RadarEntry> {
            // An axis missing from the map is drawn as 0.
            return RadarAxis.entries.map { axis -> RadarEntry(scores[axis] ?: 0f) }
        }

        /** 分数为 0～100，按 1/10 缩放到 0～10 的雷达轴。 */
        private fun scaleEntriesToRadarAxis(entries: List<RadarEntry>): List<RadarEntry> {
            // Example: 85 becomes 8.5, 120 clamps to 10, and -5 clamps to 0.
            return entries.map { e ->
                RadarEntry((e.y / 10f).coerceIn(0f, RADAR_AXIS_MAX))
            }
        }

        private fun bindRadarChart(
            chart: SleepV3RadarChart,
            avg7Scores: Map<RadarAxis, Float>,
            todayScores: Map<RadarAxis, Float>,
        ) {
            val context = chart.context

            chart.drawWebAboveData = true
            val colorAvg7 = ContextCompat.getColor(context, R.color.color_health_second_sleep_avg7day_line)
            val colorToday = ContextCompat.getColor(context, R.color.color_health_second_sleep_today)
            val colorWeb = ContextCompat.getColor(context, R.color.color_health_second_sleep_chart)
            val colorBand = ContextCompat.getColor(context, R.color.color_sleep_v3_radar_band)
            // 相邻色带用略不同的颜色区分
            val colorBandGap = ContextCompat.getColor(context, R.color.color_sleep_v3_radar_band_gap)

            chart.setRotationEnabled(false)
            chart.setHighlightPerTapEnabled(false)
            chart.setDrawMarkers(false)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.webLineWidth = 1f
            chart.webLineWidthInner = 1.5f
            chart.webColorInner = colorWeb
            chart.webColor = colorWeb
            chart.webAlpha = 255
            val yAxis = chart.getYAxis()
            yAxis.axisMinimum = 0f
            yAxis.axisMaximum = RADAR_AXIS_MAX
            yAxis.setDrawLabels(false)
            // Six forced labels from 0 to 10 put grid rings at 0, 2, 4, 6, 8 and 10, matching the
            // band radii in buildBandSets.
            yAxis.setLabelCount(6, true)

            chart.getXAxis().textSize = 10f
            chart.getXAxis().textColor = ContextCompat.getColor(context, R.color.color_content_main)
            chart.getXAxis().position = XAxis.XAxisPosition.BOTTOM
            val labels = radarAxisLabels()
            // 关闭默认 X 轴标签，改用 setCustomXAxisLabels 传入的标签
            chart.getXAxis().setDrawLabels(false)
            // 给六轴标签预留外扩空间，避免超长文字贴边被裁切
            val labelExtra = Utils.convertDpToPixel(14f)
            // The same 14dp appears in the fallback radius of bandRadiusForWebRing, so the two
            // estimates agree.
            chart.setExtraOffsets(labelExtra, labelExtra, labelExtra, labelExtra)
            chart.setCustomXAxisLabels(labels)
            chart.getXAxis().valueFormatter = IndexAxisValueFormatter(labels)

            // Holds at most two polygons, the average first and then the current day, so the
            // current day is added after the average.
            val dataSets = ArrayList<RadarDataSet>()
            if (hasRadarScores(avg7Scores)) {
                val entries = radarEntriesFromAxisScores(avg7Scores)
                val dataSet = RadarDataSet(scaleEntriesToRadarAxis(entries), "").apply {
                    isHighlightEnabled = false
                    setDrawFilled(true)
                    color = colorAvg7
                    fillColor = colorAvg7
                    // Fill alpha 80 of 255 keeps the average area translucent; the current day
                    // uses 90.
                    fillAlpha = 80
                    lineWidth = 1.8f
                    setDrawValues(false)
                }
                dataSets.add(dataSet)
            }
            if (hasRadarScores(todayScores)) {
                val entries = radarEntriesFromAxisScores(todayScores)
                val dataSet = RadarDataSet(scaleEntriesToRadarAxis(entries), "").apply {
                    isHighlightEnabled = false
                    setDrawFilled(true)
                    color = colorToday
                    fillColor = colorToday
                    fillAlpha = 90
                    lineWidth = 1.8f
                    setDrawValues(false)
                }
                dataSets.add(dataSet)
            }
            // 色带半径依赖 factor，图表几何变化或布局完成后重新铺数据
            chart.radarOverlayAfterWebCount = dataSets.size
            // Reapplies only once factor is positive, since before that band radii come from the
            // fallback estimate.
            chart.onChartGeometryChanged = {
                if (chart.factor > 0f) applyRadarData(chart, colorBand, colorBandGap, colorWeb, dataSets)
            }
            // Applied immediately, possibly with fallback radii, then again after the post once
            // layout has set factor.
            applyRadarData(chart, colorBand, colorBandGap, colorWeb, dataSets)
            chart.post {
                if (chart.factor > 0f) applyRadarData(chart, colorBand, colorBandGap, colorWeb, dataSets)
            }
        }

        private fun applyRadarData(
            chart: SleepV3RadarChart,
            colorBand: Int,
            colorBandGap: Int,
            colorWeb: Int,
            dataSets: List<RadarDataSet>,
        ) {
            val bandSets = buildBandSets(chart, colorBand, colorBandGap, colorWeb)
            // Band sets are rebuilt on each apply from the current factor, while the score sets
            // are reused; bands come first in the data.
            chart.data = RadarData(bandSets + dataSets)
            // 清除残留的高亮
            chart.highlightValues(null)
            chart.invalidate()
        }

        private fun formatSleepWindowRangeLine(sleepStart: Long, sleepEnd: Long): String? {
            // Returns null when start is not positive or end is not after start; inputs are
            // seconds, converted to milliseconds.
            if (sleepStart <= 0L || sleepEnd <= sleepStart) return null
            val startMs = sleepStart * 1000L
            val endMs = sleepEnd * 1000L
            // "H:mm" prints the hour without a leading zero, as in 23:05-6:40.
            return DateSupport.toString(startMs, "H:mm") + "-" + DateSupport.toString(endMs, "H:mm")
        }
    }
}
