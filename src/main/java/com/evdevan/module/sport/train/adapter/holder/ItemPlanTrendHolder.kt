/*
 * Builds a weekly volume-trend chart from the bean's week list. For each week it adds a bar for
 * the larger and a bar for the smaller of real and planned distance, a cumulative-distance point
 * and a training-load point. It also tracks the range of the left (distance) and right (load)
 * axes, then rounds those bounds to multiples of 4. The series go to the chart view in a posted
 * block, followed by summary values and localized labels. onDestroy is separate from bind and must
 * be called by the holder's user.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.PlanTrendBean
import com.evdevan.module.sport.train.databinding.ItemReportSituationBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.toSafeString
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class ItemPlanTrendHolder(val context: Context, val binding: ItemReportSituationBinding) :
    BaseHolder<PlanTrendBean>(binding.root) {

    private var totalDis = 0.0f
    private var isLoad = true

    override fun bind(bean: PlanTrendBean) {
        // The chart is rebuilt on every bind of this holder.
        isLoad = false
        handlerChartData(bean)
    }

    private fun handlerChartData(bean: PlanTrendBean) {
        totalDis = 0.0f
        val weekList = bean.weekList
        val myB = ArrayList<BarEntry>()
        val colors1 = ArrayList<Int>()

        val myB2 = ArrayList<BarEntry>()
        val colors2 = ArrayList<Int>()

        val lineEntry = ArrayList<BarEntry>()
        val lineLoadEntry = ArrayList<BarEntry>()

        // A value of -1 means no week has been seen yet, so the first week replaces it directly
        // and later weeks only widen the range. The left range covers both bars and the running
        // total.
        var maxXOne = -1.0f
        var minXOne = -1.0f

        var maxXRight = -1.0f
        var minXRight = -1.0f

        weekList?.forEachIndexed { index, week ->

            if (week.getRealDistance_2() > week.getPlanDistance_2()) {
                // The two bar series swap colours depending on whether real distance exceeds plan,
                // so each series' colour follows the comparison rather than staying fixed.
                colors1.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
                colors2.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
            } else {
                colors1.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
                colors2.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
            }
            // This is a running total across weeks and feeds the cumulative line. It is a field,
            // reset at the start of each build.
            totalDis += week.getRealDistance_2()

            val maxX =
                week.getRealDistance_2().coerceAtLeast(week.getPlanDistance_2()).coerceAtLeast(totalDis)
            val minX =
                week.getRealDistance_2().coerceAtMost(week.getPlanDistance_2()).coerceAtMost(totalDis)

            // Both entries share the week's x index, one at max(real, plan) and one at min(real,
            // plan).
            myB.add(BarEntry(index.toFloat(), week.getRealDistance_2().coerceAtLeast(week.getPlanDistance_2())))
            myB2.add(BarEntry(index.toFloat(), week.getRealDistance_2().coerceAtMost(week.getPlanDistance_2())))
            // Points are added only for positive values, so a week with zero running total or zero
            // load gets no point, and the line's x indices can skip weeks.
            if (totalDis > 0) {
                lineEntry.add(BarEntry(index.toFloat(), totalDis))
            }
            maxXOne = if (maxXOne == -1.0f) maxX else maxXOne.coerceAtLeast(maxX)
            minXOne = if (minXOne == -1.0f) minX else minXOne.coerceAtMost(minX)

            val heat = week.realHeat
            if (heat > 0) {
                lineLoadEntry.add(BarEntry(index.toFloat(), heat))
            }
            maxXRight =
                if (maxXRight == -1.0f) heat else maxXRight.coerceAtLeast(heat)
            // Negative load is ignored for the right minimum; if no week has non-negative load, it
            // stays at the -1 sentinel.
            if (minXRight == -1.0f) {
                if (heat >= 0) {
                    minXRight = heat
                }
            } else {
                if (heat >= 0) {
                    minXRight = minXRight.coerceAtMost(heat)
                }
            }
        }

        // For example, a left max of 10 gives 10.5, ceil 11, raised to 12; a left min of 10 gives
        // about 9.52, floor 9, lowered to 8.
        val yValues = exYValues(maxXOne, minXOne, maxXRight, minXRight)

        // post queues setData on the view's message queue, so it runs after this bind returns.
        binding.charView.post {
            binding.charView.setData(myB, myB2, colors1, colors2, lineLoadEntry, lineEntry, yValues)

        }
        // Average load is shown as an absolute value, with 0 when it is null.
        binding.contextLastWeek.text = abs(bean.avgHeat ?: 0.0).toSafeString()
        binding.contextExercise.text = bean.getAvgDistance_2()
        binding.titleExercise.text =
            StringDao.getStringId(R.string.sport_train_report_week_av_dis) + " (" + UnitHelper.getGLUnit() + ")"
        binding.titleLastWeek.text =
            StringDao.getStringId(R.string.sport_train_report_week_av_load) + " (TL)"
        binding.trainingDistance.text =
            StringDao.getStringId(R.string.sport_train_report_all_distance)
        binding.situationExLoad.text =
            StringDao.getStringId(R.string.sport_detailed_training_load)
        binding.situationDis.text =
            StringDao.getStringId(R.string.sport_train_report_actual_distance)
        binding.situationExDis.text =
            StringDao.getStringId(R.string.sport_train_report_planned_distance)

        binding.xBottom.text =
            StringDao.getStringId(R.string.sport_train_report_week_number)
        binding.situationTitle.text =
            StringDao.getStringId(R.string.sport_train_report_volume_trend)

        binding.yLeft.text = StringDao.getStringId(R.string.home_juli)
        binding.yRight.text = StringDao.getStringId(R.string.sport_detailed_training_load)
    }

    private fun exYValues(
        leftMax: Float,
        leftMin: Float,
        rightMax: Float,
        rightMin: Float
    ): Array<Float> {
        return arrayOf(
            calculateValue(leftMax),
            calculateDownToMultipleOf4(leftMin),
            calculateValue(rightMax),
            calculateDownToMultipleOf4(rightMin)
        )
    }

    /**
     * Kotlin's % keeps the dividend's sign, so the sentinel -1 gives ceil(-1.05) = -1, then -1 +
     * (4 - (-1)) = 4.
     */
    private fun calculateValue(x: Float): Float {
        val valueX = x * 1.05f
        var ceilValue = ceil(valueX)

        // 检查是否是4的倍数
        if (ceilValue % 4 != 0f) {
            // 如果不是4的倍数，则向上取整到下一个4的倍数
            ceilValue += (4 - ceilValue % 4)
        }
        return ceilValue
    }

    /**
     * For the sentinel -1, -1/1.05 floors to -1, and -1 - (-1 % 4) gives 0.
     */
    private fun calculateDownToMultipleOf4(x: Float): Float {
        val adjustedValue = x / 1.05f

        // 步骤 2: 向下取整到最近的整数
        val flooredValue = floor(adjustedValue)

        // 步骤 3: 向下调整到最近的 4 的倍数
        val floorToMultipleOf4 = flooredValue - (flooredValue % 4)

        // 返回最终值
        return floorToMultipleOf4
    }

    fun onDestroy() {
        binding.charView.onDestroy()

    }

}
