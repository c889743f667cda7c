/*
 * Turns a plan's weekly records into a combined distance and load chart, then fills the card's
 * averages and labels. For each week it records the larger and smaller of actual and planned
 * distance as two bar series, colouring them by which one is larger. It also records a running
 * total of actual distance and the week's positive training load. Minimum and maximum values are
 * tracked for the left distance axis and the right load axis, then padded by 5% and snapped to
 * multiples of 4. All series then go to the chart through a post.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.evdevan.module.common.extend.toSafeString
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.PlanTrendBean
import com.evdevan.module.sport.train.databinding.ItemReportSituationBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class ItemPlanTrendHolder(
    val context: Context,
    val binding: ItemReportSituationBinding
) : BaseHolder<PlanTrendBean>(binding.root) {
    /**
     * Running sum of actual distance across weeks, feeding the cumulative series and the left axis
     * range. It is reset at the start of each build, so it sums a single bean's weeks.
     */
    private var totalDis = 0f
    private var isLoad = true
    /**
     * There is no early return here, so each call rebuilds the chart from the given bean.
     */
    override fun bind(bean: PlanTrendBean) {
        // 处理图表 数据
        isLoad = false
        this.handlerChartData(bean)
    }

    private fun handlerChartData(bean: PlanTrendBean) {
        // Reset first, so a rebind does not add the new weeks on top of the previous bean's total.
        totalDis = 0f
        val lists = bean.weekList
        val values = ArrayList<BarEntry>()
        val valuesExDis = ArrayList<BarEntry>()
        val colors = ArrayList<Int>()
        val valuesDis = ArrayList<BarEntry>()
        val colorExLoad = ArrayList<Int>()
        val valuesExLoad = ArrayList<BarEntry>()
        lateinit var yValues: Array<Float>
        if (lists != null) {
            // -1 marks a bound not yet set, and the first week replaces it.
            var maxDis = -1.0f
            var minDis = -1.0f
            var maxLoad = -1.0f
            var minLoad = -1.0f
            lists.forEachIndexed { index, weekListBean ->

                if (weekListBean.getRealDistance_2() > weekListBean.getPlanDistance_2()) {
                    colors.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
                    colorExLoad.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
                } else {
                    colors.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
                    colorExLoad.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
                }
                totalDis += weekListBean.getRealDistance_2()

                // Example: week 0 with actual 5 and plan 8 gives bars 8 and 5 and total 5. Week 1
                // with actual 10 and plan 6 gives bars 10 and 6 and total 15, so the left maximum
                // becomes 15 and the minimum stays 5.
                val max = weekListBean.getRealDistance_2().coerceAtLeast(weekListBean.getPlanDistance_2())
                val maxWithTotal = max.coerceAtLeast(totalDis)
                val min = weekListBean.getRealDistance_2().coerceAtMost(weekListBean.getPlanDistance_2())
                val minWithTotal = min.coerceAtMost(totalDis)
                values.add(BarEntry(index.toFloat(), max))
                valuesExDis.add(BarEntry(index.toFloat(), min))
                // Weeks before the first actual distance get no cumulative point.
                if (totalDis > 0) {
                    valuesDis.add(BarEntry(index.toFloat(), totalDis))
                }
                if (maxDis == -1f) {
                    maxDis = maxWithTotal
                } else {
                    maxDis = maxDis.coerceAtLeast(maxWithTotal)
                }
                if (minDis == -1f) {
                    minDis = minWithTotal
                } else {
                    minDis = minDis.coerceAtMost(minWithTotal)
                }

                val realHeat = weekListBean.realHeat
                // Only positive load gets a point, yet zero or negative load still enters the
                // maximum, while the minimum skips negatives.
                if (realHeat > 0) {
                    valuesExLoad.add(BarEntry(index.toFloat(), realHeat))
                }
                if (maxLoad == -1f) {
                    maxLoad = realHeat
                } else {
                    maxLoad = maxLoad.coerceAtLeast(realHeat)
                }
                if (minLoad == -1f) {
                    if (realHeat >= 0.0f) {
                        minLoad = realHeat
                    }
                } else {
                    if (realHeat >= 0.0f) {
                        minLoad = minLoad.coerceAtMost(realHeat)
                    }
                }

            }
            yValues = exYValues(maxDis, minDis, maxLoad, minLoad)

        } else {
            // With no weeks every bound is -1, which the rounding turns into axis ranges of 0 to
            // 4.
            yValues = exYValues(-1f, -1f, -1f, -1f)
        }
        binding.run {
            // The data is handed over through post, so setData runs later on the UI thread with
            // the lists built in this call.
            charView.post {
                charView.setData(
                    values,
                    valuesExDis,
                    colors,
                    colorExLoad,
                    valuesExLoad,
                    valuesDis,
                    yValues
                )
            }

            // Average load is shown as an absolute value, with null treated as 0.0.
            contextLastWeek.text = abs(bean.avgHeat ?: 0.0).toSafeString()
            contextExercise.text = bean.getAvgDistance_2()
            val unit = UnitHelper.getGLUnit()
            titleExercise.text =
                "${StringDao.getStringId(R.string.sport_train_report_week_av_dis)} ($unit)"
            titleLastWeek.text =
                "${StringDao.getStringId(R.string.sport_train_report_week_av_load)} (TL)"
            trainingDistance.text = StringDao.getStringId(R.string.sport_train_report_all_distance)

            situationExLoad.text = StringDao.getStringId(R.string.sport_detailed_training_load)
            situationDis.text = StringDao.getStringId(R.string.sport_train_report_actual_distance)
            situationExDis.text = StringDao.getStringId(R.string.sport_train_report_planned_distance)

            xBottom.text = StringDao.getStringId(R.string.sport_train_report_week_number)
            situationTitle.text = StringDao.getStringId(R.string.sport_train_report_volume_trend)
            yLeft.text = StringDao.getStringId(R.string.home_juli)
            yRight.text = StringDao.getStringId(R.string.sport_detailed_training_load)
        }
    }


    /**
     * Returns left maximum, left minimum, right maximum and right minimum in that order, with
     * maxima rounded up and minima rounded down.
     */
    private fun exYValues(
        left_max: Float,
        left_min: Float,
        right_max: Float,
        right_min: Float
    ): Array<Float> {
        val yValues = arrayOf(
            calculateValue(left_max),
            calculateDownToMultipleOf4(left_min),
            calculateValue(right_max),
            calculateDownToMultipleOf4(right_min)
        )
        return yValues
    }

    /**
     * Adds 5% headroom, rounds up, then rounds up again to a multiple of 4: 15 gives 15.75, then
     * 16, which is kept; 17 gives 17.85, then 18, then 20.
     */
    private fun calculateValue(x: Float): Float {
        val result = x * 1.05f
        val ceiling = Math.ceil(result.toDouble()).toFloat()
        val remainder = ceiling % 4
        return if (remainder == 0f) ceiling else ceiling + (4 - remainder)
    }


    /**
     * Removes 5%, rounds down, then subtracts the remainder: 11 gives 10.48, then 10, then 8; -1
     * gives -0.95, then -1 with remainder -1, then 0.
     */
    private fun calculateDownToMultipleOf4(x: Float): Float {
        val result = x / 1.05f
        val floor = Math.floor(result.toDouble()).toFloat()
        val remainder = floor % 4
        return floor - remainder
    }

    /**
     * Forwards teardown to the chart view; bind never calls it.
     */
    fun onDestroy() {
        binding.charView.onDestroy()
    }
}
