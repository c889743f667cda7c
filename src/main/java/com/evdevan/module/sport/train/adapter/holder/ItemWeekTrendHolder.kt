/*
 * Draws the weekly training-trend card once per holder. For each day it pairs the actual and
 * planned distance as two overlaid bars and adds heat as a line series, then scales both Y axes to
 * multiples of 4. It then shows the comparison with last week, the total distance and the
 * localized labels. The owner must call onDestroy to clear the chart.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.WeekTrendBean
import com.evdevan.module.sport.train.databinding.ItemWeekReportSituationBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.toSafeString
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class ItemWeekTrendHolder (val context: Context,val binding:ItemWeekReportSituationBinding):BaseHolder<WeekTrendBean>(binding.root){

    /**
     * This is a one-shot flag, so only the first bean bound to this holder is drawn.
     */
    private var isLoad =true

    override fun bind(bean: WeekTrendBean) {
        if(isLoad){
            isLoad = false
        }else{
            return
        }
        handlerSituation(bean)
    }

    private fun handlerSituation(bean: WeekTrendBean) {
        val chartXValues = mutableListOf<Int>()
        val chartDataEntries = mutableListOf<BarEntry>()
        val chartDataColor = mutableListOf<Int>()

        val chartDataExEntries = mutableListOf<BarEntry>()
        val chartDataExColor = mutableListOf<Int>()

        val chartLineEntries = mutableListOf<BarEntry>()

        // -1 marks an axis bound that no day has set yet; the first day replaces it, and each
        // later day widens it.
        var leftYAsisMax = - 1F
        var leftYAsisMin = - 1F
        var rightYAsisMax = - 1F
        var rightYAsisMin = - 1F

        bean.weekList?.forEachIndexed { index, week ->
            chartXValues.add(week.day)
            //获取修正颜色
            if (week.getRealDistance_2() > week.getPlanDistance_2()) {
                chartDataColor.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
                chartDataExColor.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
            } else {
                chartDataColor.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
                chartDataExColor.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
            }
            //获取实际距离以及计划距离
            var maxDistanceEntry = week.getRealDistance_2().coerceAtLeast(week.getPlanDistance_2())
            var minDistanceEntry = week.getRealDistance_2().coerceAtMost(week.getPlanDistance_2())

            chartDataEntries.add(BarEntry(index.toFloat(), maxDistanceEntry))
            chartDataExEntries.add(BarEntry(index.toFloat(), minDistanceEntry))

            leftYAsisMax = if (leftYAsisMax == -1F) {
                maxDistanceEntry
            } else {
                leftYAsisMax.coerceAtLeast(maxDistanceEntry)
            }
            leftYAsisMin = if (leftYAsisMin == -1F) {
                minDistanceEntry
            } else {
                leftYAsisMin.coerceAtMost(minDistanceEntry)
            }
            // Days with zero or negative heat get no line point, so the line skips them.
            if (week.realHeat > 0) {
                chartLineEntries.add(BarEntry(index.toFloat(), week.realHeat))
            }
            // The right maximum counts every day's heat, including zero.
            rightYAsisMax = if (rightYAsisMax == -1F) {
                week.realHeat
            } else {
                rightYAsisMax.coerceAtLeast(week.realHeat)
            }
            // The right minimum counts only positive heat, so it stays at -1 when no day has
            // positive heat.
            rightYAsisMin = if (rightYAsisMin == -1f) {
                if (week.realHeat > 0) week.realHeat else rightYAsisMin
            } else {
                if (week.realHeat > 0) rightYAsisMin.coerceAtMost(week.realHeat) else rightYAsisMin
            }

        }
        //获取Y轴数值
        val chartYValue = exYValues(leftYAsisMax, leftYAsisMin, rightYAsisMax, rightYAsisMin)
        //开始加载数据
        binding.charView.post {
            binding.charView.setData(
                chartXValues,
                chartDataEntries,
                chartDataExEntries,
                chartDataColor,
                chartDataExColor,
                chartLineEntries,
                chartYValue
            )
        }
        //跟上周数据对比
        if (bean.comparedWeek?:0.0 < 0.0) {
            binding.ivLastWeek.setImageDrawable(binding.ivLastWeek.resources.getDrawable(R.drawable.icon_report_minus))
        } else {
            binding.ivLastWeek.setImageDrawable(binding.ivLastWeek.resources.getDrawable(R.drawable.icon_report_add))
        }
        // The icon carries the sign, so the text shows the absolute value.
        binding.contextLastWeek.text = abs(bean.comparedWeek?:0.0).toSafeString()
        binding.contextExercise.text = bean.getTotalRunning_2()
        val unit = UnitHelper.getGLUnit()
        binding.situationTitle.text = StringDao.getStringId(R.string.sport_train_report_training)
        binding.titleExercise.text = StringDao.getStringId(R.string.sport_type_distance) + " ($unit)"
        binding.titleLastWeek.text = StringDao.getStringId(R.string.sport_pre_week_note) + " (" + StringDao.getStringId(R.string.home_juli) + ")"
        binding.situationLoad.text = StringDao.getStringId(R.string.sport_train_report_actual_load)
        binding.situationDis.text = StringDao.getStringId(R.string.sport_train_report_actual_distance)
        binding.situationExDis.text = StringDao.getStringId(R.string.sport_train_report_planned_distance)
        binding.xBottom.text = StringDao.getStringId(R.string.sport_train_report_week_number)
        binding.yLeft.text = StringDao.getStringId(R.string.home_juli)
        binding.yRight.text = StringDao.getStringId(R.string.sport_detailed_training_load)
    }

    /**
     * The owning adapter or page calls this to release the chart's data.
     */
    fun onDestroy(){
        binding.charView.clear()
    }

    /**
     * 获取Y轴坐标轴数值规划方式 是4的倍数
     */
    private fun exYValues(leftMax: Float, leftMin: Float, rightMax: Float, rightMin: Float): FloatArray {
        /**适当的增加格子高度，来适配线的高度*/
        fun calculateValue(x: Float): Float {
            // 向上取整到最接近的整数
            val roundedValue = ceil(x * 1.05f)
            // 检查是否是4的倍数
            return if (roundedValue % 4 == 0f) {
                // The max is padded 5% and rounded up. For example, 10 gives ceil(10.5)=11, which
                // the else branch raises to 12, while 7.6 gives ceil(7.98)=8 and is returned here.
                roundedValue
            } else {
                // 向上取整到下一个4的倍数
                val nextMultipleOfFour = roundedValue + (4 - (roundedValue % 4))
                // For the untouched sentinel -1, ceil(-1.05) is -1 and -1 % 4 is -1, so this
                // returns -1 + 5 = 4.
                nextMultipleOfFour
            }
        }

        // The min is shrunk by 5% and rounded down. For example, 10 gives floor(9.52)=9, and 9 - 1
        // = 8; the sentinel -1 gives floor(-0.95) = -1, and -1 - (-1) = 0.
        fun calculateDownToMultipleOf4(x: Float): Float {
            // 向下取整到最接近的整数
            val roundedValue = floor(x / 1.05f)
            // 向下取整到上一个4的倍数
            val previousMultipleOfFour = roundedValue - (roundedValue % 4)
            return previousMultipleOfFour
        }

        // Returns left max, left min, right max and right min, in the order the chart's setData
        // receives them.
        return floatArrayOf(
            calculateValue(leftMax),
            calculateDownToMultipleOf4(leftMin),
            calculateValue(rightMax),
            calculateDownToMultipleOf4(rightMin),
        )
    }
}
