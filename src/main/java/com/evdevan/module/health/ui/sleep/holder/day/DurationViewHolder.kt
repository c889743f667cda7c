/*
 * Binds the sleep-day duration card, which has a date header with menu, previous and next
 * controls, a stage chart, a duration summary and a stage breakdown card. The host calls
 * bindDateNavigation and bindDateHeader for the header and bind for the content. bind first resets
 * the chart to the selected day. When isEmpty is true it fills every part with placeholders.
 * Otherwise it converts the segment list into chart models and fills the summary and breakdown
 * from info. The companion converter turns each segment's minute offset from beginSec into
 * absolute second timestamps.
 */
package com.evdevan.module.health.ui.sleep.holder.day

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.chart.widget.BaseLineView
import com.evdevan.chart.widget.health.SleepDayChartView
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.databinding.HealthItemDayDurationBinding
import com.evdevan.module.health.utils.SleepV3DateActions
import com.evdevan.module.health.utils.SleepV3DateNavigationBinder
import com.evdevan.module.health.widget.SleepStageBreakdownView
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils

import java.util.Date

import kotlin.math.roundToInt

/**
 * 睡眠日：时长模块（日期切换 + 分阶段图表）。
 *
 * 本类不依赖具体 Fragment/Presenter，所有外部副作用通过回调注入。
 */
class DurationViewHolder(
    val binding: HealthItemDayDurationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Click wiring for the three header icons is left to SleepV3DateNavigationBinder. A null
     * actions value is passed straight through.
     */
    fun bindDateNavigation(actions: SleepV3DateActions?) {
        SleepV3DateNavigationBinder.bindNavigation(
            ivMenu = binding.ivMenu,
            ivLast = binding.ivLast,
            ivRight = binding.ivRight,
            actions = actions
        )
    }

    fun bindDateHeader(
        dayText: String,
        weekText: String,
        switcherText: String,
        nextEnabled: Boolean,
    ) {
        binding.tvDay.text = dayText
        binding.tvWeek.text = weekText
        // A blank or whitespace-only week text hides the label completely, so it takes no space.
        binding.tvWeek.visibility = if (weekText.isBlank()) View.GONE else View.VISIBLE
        binding.tvSecondDay.text = switcherText
        binding.ivRight.isEnabled = nextEnabled
        // Both the enabled state and the icon follow nextEnabled, so the arrow looks the same way
        // it behaves.
        binding.ivRight.setBackgroundResource(
            if (nextEnabled) R.mipmap.base_health_right else R.mipmap.base_health_right_disable
        )
    }

    /**
     * @param isEmpty 为 true 时显示空态；图表用空序列占位。
     */
    fun bind(
        info: HomeFeatureSleepInfo,
        sleepList: List<HomeFeatureSleepInfo.ListBean>,
        beginSec: Long,
        endSec: Long,
        healthType: Int,
        dataType: String,
        moveBack: BaseLineView.IMoveBack?,
        onChartBigClick: (() -> Unit)?,
        dayStartMillis: Long = 0L,
        isEmpty: Boolean,
    ) {
        val mSleepDayChartView = binding.mSleepDayChartView
        val sleepStageBreakdownDay = binding.sleepStageBreakdownDay
        // This runs before the other chart settings and in both branches, so every bind resets the
        // date, the mode flags and the leftover indicator.
        syncChartToSelectedDay(mSleepDayChartView, dayStartMillis)
        mSleepDayChartView.isDrawXScaleText = false
        mSleepDayChartView.healthType = healthType
        mSleepDayChartView.callBack = moveBack
        mSleepDayChartView.limitIndicatorX = false
        mSleepDayChartView.isSleepScale = true
        mSleepDayChartView.sleepType = 0
        mSleepDayChartView.dataType = dataType
        binding.ivChartBig.setOnClickListener { onChartBigClick?.invoke() }
        binding.tvShowUnitLeft.text =
            StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.home_shuimian) +
                StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_record_time)
        // Only the empty branch passes dayStartMillis as a fifth setList argument. The data branch
        // uses the four-argument form.
        if (isEmpty) {
            // 空态：图表清空，摘要显示「- -」，阶段卡显示占位数据
            mSleepDayChartView.setList(0, emptyList(), 0L, 0L, dayStartMillis)
            sleepStageBreakdownDay.bind(SleepStageBreakdownView.EMPTY_PLACEHOLDER_DATA, true)
            binding.tvShowValue.text = "- -"
            // 绑定后确保父级重新布局
            sleepStageBreakdownDay.ensureRelayoutAfterBind()
            // The layout request is posted so it runs after bind returns, once the breakdown has
            // been rebound.
            binding.root.post { binding.root.requestLayout() }
            return
        }
        val beginTimesSecond = beginSec
        val endTimesSecond = endSec
        // Segments are placed relative to beginSec. endSec is passed through unchanged as the
        // chart's end bound.
        mSleepDayChartView.setList(0, sleepListToChartModels(sleepList, beginSec), beginTimesSecond, endTimesSecond)
        binding.tvShowValue.text =
            if (info.avgSleepDuration > 0) {
                val timeString = TimeUtils.turnDayHourMinuteString(
                    info.avgSleepDuration,
                    mSleepDayChartView.languageEnvironment,
                    mSleepDayChartView.languageUnitArray
                )
                HomeItemAdapterUtils.dealWithTime(
                    timeString,
                    14,
                    com.evdevan.xunoversea.mibrofit.base.R.color.dial_state_install
                )
            } else {
                "- -"
            }
        // showWhenEmpty is false here. The empty branch instead passes true together with
        // placeholder data.
        bindSleepStageBreakdownFromInfo(info, sleepStageBreakdownDay, showWhenEmpty = false)
        
        // 绑定后确保父级重新布局
        sleepStageBreakdownDay.ensureRelayoutAfterBind()
        binding.root.post {
            binding.root.requestLayout()
        }
    }

    private fun bindSleepStageBreakdownFromInfo(
        info: HomeFeatureSleepInfo,
        breakdown: SleepStageBreakdownView,
        showWhenEmpty: Boolean = false,
    ) {
        breakdown.bind(SleepStageBreakdownView.dataFromInfo(info), showWhenEmpty)
    }

    private fun syncChartToSelectedDay(chart: SleepDayChartView, dayStartMillis: Long) {
        // Only a positive dayStartMillis moves the chart's current and start dates. With the
        // default of 0, the chart keeps its previous date, but the flags below are still reset.
        if (dayStartMillis > 0L) {
            val d = Date(dayStartMillis)
            chart.currentDate = d
            chart.startDate = d
        }
        chart.isPrecise = false
        chart.isMoveToTimePostion = false
        chart.intervalSwitching = true
        // 切换日期后隐藏上一天残留的游标竖线（等待用户重新触摸）
        chart.mIndicatorX = null
    }

    private companion object {

        /**
         * [HomeFeatureSleepInfo.ListBean] 的 x 是相对 beginSec 的分钟序；y 为 `类型码, 时长分钟`，图表需要以秒为绝对时间。
         */
        fun sleepListToChartModels(
            sleepList: List<HomeFeatureSleepInfo.ListBean>,
            beginSec: Long,
        ): List<DeviceSleepModel> {
            // Parsing is lenient: an item whose x or y cannot be read is dropped instead of
            // failing the list. For example, x "30" and y "2, 45" with beginSec 1000 give type 2
            // and 45 minutes, starting at 2800 and ending at 5500.
            val sorted = sleepList
                .mapNotNull { item ->
                    val x = item.x.toFloatOrNull()?.roundToInt() ?: return@mapNotNull null
                    // y is split on commas with blank parts removed, so " 3 , 20 " yields 3 and
                    // 20. Any parts after the second are ignored.
                    val yParts = item.y.trim()
                        .split(',')
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                    if (yParts.size < 2) return@mapNotNull null
                    val typeInt = yParts[0].toFloatOrNull()?.roundToInt() ?: return@mapNotNull null
                    val dur = yParts[1].toFloatOrNull()?.roundToInt() ?: return@mapNotNull null
                    if (dur <= 0) return@mapNotNull null
                    // Only type codes 1 to 4 are kept, and any other code is skipped.
                    if (typeInt != 1 && typeInt != 2 && typeInt != 3 && typeInt != 4) return@mapNotNull null
                    Triple(x, typeInt, dur)
                }
                .sortedBy { it.first }
            return sorted.map { (relMin, type, durationMin) ->
                DeviceSleepModel(type, durationMin).apply {
                    // With beginSec of 0 or less, the timestamps are left at whatever
                    // DeviceSleepModel holds by default.
                    if (beginSec > 0L) {
                        val start = beginSec + relMin.toLong() * 60L
                        startTimestamp = start
                        endTimestamp = start + durationMin.toLong() * 60L
                    }
                }
            }
        }
    }
}
