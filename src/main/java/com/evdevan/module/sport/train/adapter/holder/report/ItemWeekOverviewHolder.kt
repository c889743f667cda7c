/*
 * Fills a weekly statistics card from one overview bean: the plan name, the date range, the
 * completion rate, the totals with their units, and a progress bar. A flag makes the holder render
 * only on its first bind. All labels and units are looked up through StringDao and UnitHelper
 * rather than read from the bean.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import androidx.core.content.ContextCompat

import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.secondToHHmmss
import com.evdevan.module.common.extend.toSafeString
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.WeekOverviewBean
import com.evdevan.module.sport.train.databinding.ItemWeekReportStatisticsBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper

class ItemWeekOverviewHolder(val binding: ItemWeekReportStatisticsBinding):BaseHolder<WeekOverviewBean>(binding.root) {
    /**
     * This is true until the first bind. After that every bind returns early, so a recycled holder
     * keeps showing the first bean's values.
     */
    private var isLoad = true
    override fun bind(bean: WeekOverviewBean) {
        if (isLoad.not()){
            return
        }
        isLoad = false
        binding.title.text = bean.planName
        // startTime and endTime are in seconds and are multiplied into milliseconds; a null time
        // becomes 0 ms before formatting, for example 1700000000 becomes 1700000000000.
        binding.reportCycle.text = DateSupport.toString((bean.startTime?:0L)*1000L,"yyyy/MM/dd") + " - " + DateSupport.toString((bean.endTime?:0L)*1000L,"yyyy/MM/dd")
        binding.statistics.statisticsProgress.text = MathUtils.formatNumber(bean.completionRate ?: 0.0)
        binding.statistics.title.text = StringDao.getStringId(R.string.sport_train_report_completion)
        binding.statistics.titleExercise.text = StringDao.getStringId(R.string.sport_train_report_all_exercise)
        binding.statistics.titleRunning.text = StringDao.getStringId(R.string.sport_train_report_all_run)
        binding.statistics.titleConsumption.text = StringDao.getStringId(R.string.sport_train_report_all_consumption)
        binding.statistics.titleNum.text = StringDao.getStringId(R.string.sport_train_report_all_nums)

        // The distance unit comes from UnitHelper's current setting, so it can differ between
        // users, while calories and counts use fixed string resources.
        binding.statistics.runningUnit.text = UnitHelper.getGLUnit();
        binding.statistics.consumptionUnit.text = StringDao.getStringId(R.string.unit_kcal)
        binding.statistics.numUnit.text = StringDao.getStringId(R.string.youxiaohuodong_ci)

        binding.statistics.contextConsumption.text = bean.completionRate.toSafeString()
        // The exercise total is treated as seconds and shown as hours, minutes and seconds; a null
        // total sets the text to null, which leaves the field empty.
        binding.statistics.contextExercise.text = bean.totalExercise?.secondToHHmmss()
        binding.statistics.contextRunning.text = bean.getTotalRunning_2()
        binding.statistics.contextConsumption.text = bean.totalHeat.toSafeString()
        binding.statistics.contextNum.text = bean.totalTimes.toSafeString()

        // The completion rate is cut to an Int for the bar, so 87.9 gives 87 and null gives 0; the
        // colors are resolved from the item view's context.
        binding.statistics.progressThisData.setProgress(bean.completionRate?.toInt() ?: 0,ContextCompat.getColor(binding.root.context, R.color.color_focus),
            ContextCompat.getColor(binding.root.context, R.color.color_sport_train_bar))
    }
}
