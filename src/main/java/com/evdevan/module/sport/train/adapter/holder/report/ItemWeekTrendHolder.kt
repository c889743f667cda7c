/*
 * Draws a weekly training-trend chart in which each day has a taller and a shorter distance bar,
 * actual against planned, plus a separate series of positive load values. One pass over the week
 * list builds the bars, colors and labels and tracks the extremes of distance and load. Those
 * extremes are then padded to multiples of 4 to form the axis bounds. Like the overview card, the
 * holder renders only on its first bind, and its owner calls onDestroy to clear the chart.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context

import com.github.mikephil.charting.data.BarEntry
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.WeekTrendBean
import com.evdevan.module.sport.train.databinding.ItemWeekReportSituationBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper

import kotlin.math.ceil
import kotlin.math.floor

class ItemWeekTrendHolder(val context: Context, val binding: ItemWeekReportSituationBinding):BaseHolder<WeekTrendBean>(binding.root) {
    private var isLoad = true

    override fun bind(bean: WeekTrendBean) {
        if (isLoad.not()){
            return
        }
        isLoad = false
        handlerSituation(bean)
    }

    /**
     * Each list index i becomes the bar's x position, while weekList.day goes into xBottom only as
     * a label.
     */
    private fun handlerSituation(data: WeekTrendBean) {
        var xBottom = ArrayList<Int>()
        var maxList = ArrayList<BarEntry>()
        var maxColor = ArrayList<Int>()
        var minListColor = ArrayList<Int>()
        var minList = ArrayList<BarEntry>()
        var listTrain = ArrayList<BarEntry>()

        // -1 marks "no value yet". Each extreme takes the first day's value and is then narrowed
        // with coerceAtLeast or coerceAtMost.
        var maxAll = -1f
        var minAll = -1f
        var maxTrain = -1f
        var minTrain = -1f
        data.weekList?.forEachIndexed { i, weekList ->
            xBottom.add(weekList.day)
            // If actual distance is above plan, the taller bar gets the actual-distance color and
            // the shorter gets the planned color. Ties and lower actuals swap the two colors.
            if (weekList.getRealDistance_2() > weekList.getPlanDistance_2()){
                maxColor.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
                minListColor.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
            }else{
                maxColor.add(context.resources.getColor(R.color.color_sport_train_report_ex_distance))
                minListColor.add(context.resources.getColor(R.color.color_sport_train_report_ac_distance))
            }
            val max = weekList.getRealDistance_2().coerceAtLeast(weekList.getPlanDistance_2())
            val min = weekList.getRealDistance_2().coerceAtMost(weekList.getPlanDistance_2())
            maxList.add(BarEntry(i.toFloat(), max))
            minList.add(BarEntry(i.toFloat(), min))
            if (maxAll==-1f){
                maxAll = max
            }else{
                maxAll = maxAll.coerceAtLeast(max)
            }
            if (minAll==-1f){
                minAll = min
            }else{
                minAll = minAll.coerceAtMost(min)
            }

            val realHeat = weekList.realHeat
            // Only days with heat above zero become load points, so listTrain can have fewer
            // entries than weekList and can skip x positions.
            if (realHeat > 0f){
                listTrain.add(BarEntry(i.toFloat(), realHeat))
            }
            // The maximum load does count zero heat, so a week with all zeros gives maxTrain 0.
            if (maxTrain==-1f){
                maxTrain = realHeat
            }else{
                maxTrain = maxTrain.coerceAtLeast(realHeat)
            }
            // The minimum load ignores zero heat and stays -1 when no day has positive heat.
            if (minTrain==-1f){
                if (realHeat > 0f){
                    minTrain = realHeat
                }
            }else{
                if (realHeat > 0f) {
                    minTrain = minTrain.coerceAtMost(realHeat)
                }
            }
        }
        val exYValues = exYValues(maxAll, minAll, maxTrain, minTrain)

        // post queues setData on the view's message queue, so the chart receives its data after
        // this bind returns.
        binding.charView.post {
            binding.charView.setData(
                xBottom,
                aList = maxList,
                bList = minList,
                aColors = maxColor,
                bColors = minListColor,
                loadList = listTrain,
                values = exYValues
            )
        }
        binding.ivLastWeek.run {
            // A null comparedWeek counts as 0 and shows the add icon; only a negative value shows
            // the minus icon.
            if ((data.comparedWeek?:0.0) < 0){
                setImageDrawable(resources.getDrawable(R.drawable.icon_report_minus))
            }else{
                setImageDrawable(resources.getDrawable(R.drawable.icon_report_add))
            }
        }
        binding.contextLastWeek.text = data.comparedWeek_2
        binding.contextExercise.text = data.getTotalRunning_2()
        binding.situationTitle.text = StringDao.getStringId(R.string.sport_train_report_training)
        binding.titleExercise.text = StringDao.getStringId(R.string.sport_type_distance) + " ("+UnitHelper.getGLUnit()+")"
        binding.titleLastWeek.text = StringDao.getStringId(R.string.sport_pre_week_note) + " (" + StringDao.getStringId(R.string.home_juli) + ")"
        binding.situationLoad.text = StringDao.getStringId(R.string.sport_train_report_actual_load)
        binding.situationDis.text = StringDao.getStringId(R.string.sport_train_report_actual_distance)
        binding.situationExDis.text = StringDao.getStringId(R.string.sport_train_report_planned_distance)

        binding.xBottom.text = StringDao.getStringId(R.string.sport_train_report_week_number)
        binding.yLeft.text = StringDao.getStringId(R.string.home_juli)
        binding.yRight.text = StringDao.getStringId(R.string.sport_detailed_training_load)
    }

    /**
     * The axis bounds are built in this order: distance top, distance bottom, load top, load
     * bottom.
     */
    private fun exYValues(
        maxAll: Float,
        minAll: Float,
        maxTrain: Float,
        minTrain: Float
    ) = floatArrayOf(
        calculateValue(maxAll),
        calculateDownToMultipleOf4(minAll),
        calculateValue(maxTrain),
        calculateDownToMultipleOf4(minTrain)
    )

    /**
     * Example: 10 becomes 10.5, ceil gives 11, 11 % 4 is 3, so the result is 12. An untouched -1
     * gives ceil(-1.05) = -1, and -1 % 4 is -1 in Kotlin, so the result is 4.
     */
    private fun calculateValue(x: Float): Float {
        // 放大5%后向上取整
        val result = ceil(x * 1.05f)
        // 向上补齐到4的倍数
        val nearestMultiple = result % 4
        return if (nearestMultiple == 0f) {
            result
        } else {
            result + (4 - nearestMultiple)
        }
    }

    /**
     * Example: 10 / 1.05 is about 9.52, floor gives 9, and 9 minus 1 gives 8. An untouched -1
     * floors to -1, and -1 minus -1 gives 0.
     */
    private fun calculateDownToMultipleOf4(x: Float): Float {
        // 缩小5%后向下取整，再向下取到4的倍数
        val result = floor(x / 1.05f)
        return result - (result % 4)
    }

    /**
     * bind never calls this; whoever owns the holder must call it to clear the chart.
     */
    fun onDestroy() {
        binding.charView.clear()
    }
}
