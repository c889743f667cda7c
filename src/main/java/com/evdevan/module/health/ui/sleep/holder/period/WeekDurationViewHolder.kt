/*
 * Draws a sleep-duration card for a week, month or year inside a RecyclerView row: a stacked bar
 * chart, a headline minutes value, a stage breakdown and a floating tooltip. bind turns a flat
 * IntArray holding four values per bar into chart models, takes the bar count from the period
 * type, and sets the average line and the y axis; if the array is too short, it draws an empty
 * chart instead. The chart's indicator listener drives the tooltip through show, move and hide,
 * and positioning waits on a posted Runnable until the tooltip has a size. periodDataType is set
 * by bind and read by the tooltip date formatter. bindDateNavigation and bindDateHeader fill the
 * header controls apart from bind.
 */
package com.evdevan.module.health.ui.sleep.holder.period

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.chart.widget.health.SleepBarNormalChart
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.databinding.SleepPeriodRvItemSleepDurationBinding
import com.evdevan.module.health.utils.SleepV3DateActions
import com.evdevan.module.health.utils.SleepV3DateNavigationBinder
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.module.health.widget.SleepStageBreakdownView
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.evdevan.xunoversea.mibrofit.base.R as BaseR

/**
 * Sleep Duration Module for week/month/year periods.
 */
class WeekDurationViewHolder(
    private val binding: SleepPeriodRvItemSleepDurationBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Period type from the most recent bind; formatTooltipDate reads it, so tooltip dates follow
     * the last bound period.
     */
    private var periodDataType: String = "week"

    private fun periodSleepDurationTitleText(dataType: String): String {
        val context = binding.root.context
        val name = StringDao.getStringId(BaseR.string.home_shuimian) +
            StringDao.getStringId(BaseR.string.sport_record_time)
        // Any value other than "month" or "year", including an unknown one, uses the weekly
        // template.
        val template = when (dataType) {
            "month" -> BaseR.string.homedetail_sleep_monthly_splice
            "year" -> BaseR.string.homedetail_sleep_annual_splice
            else -> BaseR.string.homedetail_sleep_weekly_splice
        }
        // The joined name is the template's single format argument.
        return context.getString(template, name)
    }

    fun bindDateNavigation(actions: SleepV3DateActions?) {
        SleepV3DateNavigationBinder.bindNavigation(
            binding.ivMenu,
            binding.ivLast,
            binding.ivRight,
            actions
        )
    }

    fun bindDateHeader(
        dayText: String,
        weekText: String,
        switcherText: String,
        nextEnabled: Boolean
    ) {
        binding.tvDay.text = dayText
        binding.tvWeek.text = weekText
        // A blank week text makes the view GONE so it takes no space; any other text makes it
        // visible again.
        binding.tvWeek.visibility = if (weekText.isBlank()) View.GONE else View.VISIBLE
        binding.tvSecondDay.text = switcherText
        binding.ivRight.isEnabled = nextEnabled
        // The enabled state and the arrow icon are switched together so the disabled look matches
        // the disabled button.
        binding.ivRight.setBackgroundResource(
            if (nextEnabled) R.mipmap.base_health_right else R.mipmap.base_health_right_disable
        )
    }

    fun bind(
        info: HomeFeatureSleepInfo,
        dataType: String,
        periodRefMillis: Long,
        stackedSleepResult: IntArray,
        moveBack: BaseLineView.IMoveBack?,
        healthType: Int,
    ) {
        periodDataType = dataType
        // Hiding first clears a tooltip and cancels any pending reposition left from earlier data,
        // since the holder may be reused.
        hideDurationTooltip()

        // A non-positive reference time falls back to the current time.
        val date = if (periodRefMillis > 0) Date(periodRefMillis) else Date()
        binding.vPeriodSleepBarNormalChart.run {
            limitIndicatorX = false
            sleepType = 0
            callBack = null
            dismissIndicatorOnTouchUp = true
            isMoveToTimePostion = false
            this.healthType = healthType
            mYaxisPaddingTop = XunScreenUtils.dp2px(this.context, 40f)
            isDrawYScaleText = true
            drawYAxisScaleLabel = true
            isDrawBottomLine = true
            startDate = date
            currentDate = date
            if (dataType == "month") {
                // When periodRefMillis is positive, date.time equals it; otherwise the current
                // time wins. Pattern "M" gives the month number without padding.
                monthStr =
                    DateSupport.toString(
                        periodRefMillis.coerceAtLeast(date.time),
                        "M"
                    )
            }
            // Only week charts get bottom labels from the helper; month and year pass null.
            val showWeekBottomLabel = dataType == "week"
            setWeekBottomLabels(
                if (showWeekBottomLabel) {
                    SleepWeekScoreHelper.buildScoreBarLabels(dataType, periodRefMillis, WEEK_DAYS)
                } else {
                    null
                }
            )
        }
        binding.vPeriodSleepBarNormalChart.setOnPeriodDurationIndicatorListener(
            object : SleepBarNormalChart.OnPeriodDurationIndicatorListener {
                override fun onShown(chartX: Float, indicatorDate: Date, durationText: String) {
                    showDurationTooltip(chartX, indicatorDate, durationText)
                }

                override fun onAnchorMoved(chartX: Float) {
                    // Anchor moves reposition only a visible tooltip, so dragging after onHidden
                    // leaves it hidden and in place.
                    if (binding.includePeriodSleepDurationTooltip.root.visibility == View.VISIBLE) {
                        positionDurationTooltip(chartX)
                    }
                }

                override fun onHidden() {
                    hideDurationTooltip()
                }
            }
        )

        // Number of bars for the period
        val refDate = if (periodRefMillis > 0) Date(periodRefMillis) else Date()
        // A 30-day month gives 30 bars and needs 120 values; week needs 28 and year 48.
        val slotCount = when (dataType) {
            "week" -> WEEK_DAYS
            "month" -> {
                val year = DateSupport.toString(refDate, "yyyy").toInt()
                val month = DateSupport.toString(refDate, "MM").toInt()
                TimeUtils.getDaysOfMonth(year, month)
            }
            "year" -> YEAR_MONTHS
            else -> WEEK_DAYS
        }

        // Longer arrays pass this check and their extra values are ignored; shorter ones take the
        // empty path.
        if (stackedSleepResult.size < slotCount * STAGES_PER_BAR) {
            // Not enough data for every bar: show an empty chart
            val yAxisArray = SleepWeekScoreHelper.sleepDurationYAxisMinutes()
            val yAxisLabels = SleepWeekScoreHelper.sleepDurationYAxisLabels()
            // Zero value and empty text mean no average line is shown.
            binding.vPeriodSleepBarNormalChart.targetLineValue = 0f
            binding.vPeriodSleepBarNormalChart.targetText = ""
            binding.vPeriodSleepBarNormalChart.initViewAndInitialData(
                dataType,
                null,
                yAxisArray
            )
            binding.vPeriodSleepBarNormalChart.setDataAndRefresh(
                yAxisArray,
                ArrayList(),
                yAxisLabels
            )

            binding.tvPeriodSleepDurationTitle.text = periodSleepDurationTitleText(dataType)
            // Caps the scan at the bars fully or partly present, e.g. 10 values in a week scan at
            // most 2 bars.
            val lastIdx = slotCount.coerceAtMost(stackedSleepResult.size / STAGES_PER_BAR)
            val totalMinutes = sleepMinutesFromLastBar(stackedSleepResult, lastIdx)
            binding.tvPeriodSleepDurationValue.text = formatPeriodSleepDurationValueText(totalMinutes)

            val emptyBreakdown = binding.vPeriodSleepStageBreakdown
            bindSleepStageBreakdownFromInfo(info, emptyBreakdown)
            // Returning here skips the bar loop, which would index past the array.
            return
        }

        val sleepArray = ArrayList<BaseChartModel>()
        var sleepValidCount = 0

        // Each bar takes four stacked stage values from stackedSleepResult
        for (i in 0 until slotCount) {
            // The bar index is the x value shared by all four stacked points.
            val ape = i.toFloat()
            val baseIdx = i * STAGES_PER_BAR
            sleepArray.add(
                BaseChartModel(
                    ape,
                    stackedSleepResult[baseIdx].toFloat(),
                    ape,
                    stackedSleepResult[baseIdx + 1].toFloat(),
                    ape,
                    stackedSleepResult[baseIdx + 2].toFloat(),
                    ape,
                    stackedSleepResult[baseIdx + 3].toFloat()
                )
            )

            // Count bars that have any data
            if (stackedSleepResult[baseIdx] > 0 ||
                stackedSleepResult[baseIdx + 1] > 0 ||
                stackedSleepResult[baseIdx + 2] > 0 ||
                stackedSleepResult[baseIdx + 3] > 0
            ) {
                // A bar counts as having data if any of its four values is positive.
                sleepValidCount++
            }
        }

        // --- Update Chart ---
        if (sleepValidCount != 0) {
            // The average line is drawn only when at least one bar has data.
            binding.vPeriodSleepBarNormalChart.targetLineValue = info.avgSleepDuration.toFloat()
            val avgSleepText = TimeUtils.min2Dhm(info.avgSleepDuration)
            binding.vPeriodSleepBarNormalChart.targetText = avgSleepText
        } else {
            binding.vPeriodSleepBarNormalChart.targetLineValue = 0f
            binding.vPeriodSleepBarNormalChart.targetText = ""
        }

        // The helper returns a pair: axis minute values first, labels second, both used for init
        // and refresh.
        val sleepYResolved = SleepWeekScoreHelper.resolveSleepDurationYAxis(
            sleepArray,
            if (sleepValidCount != 0) info.avgSleepDuration else 0
        )
        val sleepYAxisArray = sleepYResolved.first
        val sleepYAxisLabels = sleepYResolved.second
        binding.vPeriodSleepBarNormalChart.initViewAndInitialData(
            dataType,
            null,
            sleepYAxisArray
        )
        binding.vPeriodSleepBarNormalChart.setDataAndRefresh(
            sleepYAxisArray,
            sleepArray,
            sleepYAxisLabels
        )

        // Update UI
        binding.tvPeriodSleepDurationTitle.text = periodSleepDurationTitleText(dataType)
        // Minutes of the last bar that has data
        val totalMinutes = sleepMinutesFromLastBar(stackedSleepResult, slotCount)
        binding.tvPeriodSleepDurationValue.text = formatPeriodSleepDurationValueText(totalMinutes)

        val sleepStageBreakdown = binding.vPeriodSleepStageBreakdown
        bindSleepStageBreakdownFromInfo(info, sleepStageBreakdown)
    }

    /**
     * The Runnable reads lastTooltipAnchorX when it runs, not when posted, so the newest anchor
     * wins if it moves before the post runs.
     */
    private val tooltipPositionRunnable = Runnable {
        applyDurationTooltipPosition(lastTooltipAnchorX)
    }
    private var lastTooltipAnchorX = 0f

    private fun showDurationTooltip(chartX: Float, indicatorDate: Date, durationText: String) {
        val tooltip = binding.includePeriodSleepDurationTooltip
        tooltip.tvSleepDurationTooltipDate.text = formatTooltipDate(indicatorDate)
        // The duration text is styled by dealWithTime with 8 and the date text color.
        tooltip.tvSleepDurationTooltipDuration.text = HomeItemAdapterUtils.dealWithTime(
            durationText,
            8,
            BaseR.color.color_txt_date
        )
        tooltip.root.visibility = View.VISIBLE
        positionDurationTooltip(chartX)
    }

    private fun hideDurationTooltip() {
        val tooltip = binding.includePeriodSleepDurationTooltip
        // Removing the callback stops a queued reposition from running after hide; translations
        // reset so the next show starts from zero.
        tooltip.root.removeCallbacks(tooltipPositionRunnable)
        tooltip.root.visibility = View.GONE
        tooltip.root.translationX = 0f
        tooltip.root.translationY = 0f
    }

    private fun positionDurationTooltip(chartX: Float) {
        lastTooltipAnchorX = chartX
        val tooltip = binding.includePeriodSleepDurationTooltip.root
        tooltip.removeCallbacks(tooltipPositionRunnable)
        // A laid-out tooltip with width is placed now; otherwise placement is posted so it runs
        // after layout, when showDurationTooltip has just made it visible.
        if (tooltip.isLaidOut && tooltip.width > 0) {
            applyDurationTooltipPosition(chartX)
        } else {
            tooltip.post(tooltipPositionRunnable)
        }
    }

    private fun applyDurationTooltipPosition(chartX: Float) {
        val chart = binding.vPeriodSleepBarNormalChart
        val tooltip = binding.includePeriodSleepDurationTooltip.root
        val gap = XunScreenUtils.dp2px(binding.root.context, 4f).toFloat()
        val tooltipW = tooltip.width
        // A fixed positive layout height is preferred; wrap or match sizes give non-positive
        // constants, so the measured height is used.
        val tooltipH = tooltip.layoutParams.height.takeIf { it > 0 } ?: tooltip.height
        val chartW = chart.width
        // With any size still zero, the tooltip keeps its previous translation.
        if (chartW <= 0 || tooltipW <= 0 || tooltipH <= 0) return
        // Centers on chartX and clamps into the chart: with chartW 300 and tooltipW 80, chartX 20
        // gives -20, clamped to 0; chartX 290 gives 250, clamped to 220. The upper bound never
        // drops below 0.
        tooltip.translationX = (chartX - tooltipW / 2f).coerceIn(0f, (chartW - tooltipW).toFloat().coerceAtLeast(0f))
        // The tooltip's bottom sits gap pixels above the chart's top grid line, but never above
        // the top of the row.
        tooltip.translationY = (chart.topHorizontalGridLineY() - gap - tooltipH).coerceAtLeast(0f)
    }

    private fun formatTooltipDate(date: Date): String {
        // Year shows only the month, week and month show month and day; Chinese patterns differ
        // from US English ones.
        return when (periodDataType) {
            "year" -> if (LanguageUtils.isChineseEnvironment()) {
                DateSupport.toString(date, "M月")
            } else {
                SimpleDateFormat("MMM", Locale.US).format(date)
            }
            "week", "month" -> if (LanguageUtils.isChineseEnvironment()) {
                DateSupport.toString(date, "M月d日")
            } else {
                SimpleDateFormat("MMM d", Locale.US).format(date)
            }
            else -> if (LanguageUtils.isChineseEnvironment()) {
                DateSupport.toString(date, "M/d")
            } else {
                SimpleDateFormat("MMM d", Locale.US).format(date)
            }
        }
    }

    /** Binds the period deep/light/REM breakdown from [info]. */
    private fun bindSleepStageBreakdownFromInfo(
        info: HomeFeatureSleepInfo,
        breakdown: SleepStageBreakdownView
    ) {
        val segments = SleepStageBreakdownView.dataFromInfo(info)
        // The sum of the three stage minutes decides the breakdown's empty state when zero or
        // less.
        val totalSleepMin = segments.deepMin + segments.lightMin + segments.remMin
        // The breakdown is always made visible, with or without data.
        breakdown.visibility = View.VISIBLE
        breakdown.bind(segments, totalSleepMin <= 0)
    }

    private fun sleepMinutesFromLastBar(result: IntArray, slotCount: Int): Int {
        // Empty input or a non-positive bar count gives 0, which the value formatter shows as a
        // placeholder.
        if (result.isEmpty() || slotCount <= 0) return 0
        var lastWithData = -1
        for (i in 0 until slotCount) {
            val b = i * STAGES_PER_BAR
            // Stops at the first bar whose four values are not all inside the array.
            if (b + 3 >= result.size) break
            val hasData = result[b] > 0 ||
                result[b + 1] > 0 ||
                result[b + 2] > 0 ||
                result[b + 3] > 0
            if (hasData) lastWithData = i
        }
        // No bar with a positive value gives 0.
        if (lastWithData < 0) return 0
        val b = lastWithData * STAGES_PER_BAR
        // Sums the last three values of the bar and leaves out the first, though the first still
        // counts for hasData: values [30, 60, 200, 40] give 300.
        return result[b + 1] + result[b + 2] + result[b + 3]
    }

    private fun formatPeriodSleepDurationValueText(totalMin: Int): CharSequence {
        // Zero or negative minutes show the "- -" placeholder instead of a duration.
        if (totalMin <= 0) return "- -"
        return HomeItemAdapterUtils.dealWithTime(
            TimeUtils.min2Dhm(totalMin),
            15,
            BaseR.color.dial_state_install
        )
    }

    private companion object {
        /**
         * Each bar uses four consecutive values; a week has 7 bars and a year 12, while month bar
         * counts come from the calendar.
         */
        private const val STAGES_PER_BAR = 4
        private const val WEEK_DAYS = 7
        private const val YEAR_MONTHS = 12
    }
}
