/*
 * Fills the weekly overview card once per holder, on its first bind. It shows the plan name, the
 * report period, and the localized titles and units. It also shows the completion, exercise,
 * distance, heat and count figures and sets the progress bar from the completion rate.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.WeekOverviewBean
import com.evdevan.module.sport.train.databinding.ItemWeekReportStatisticsBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.secondToHHmmss
import com.evdevan.xunoversea.mibrofit.base.extend.toSafeString
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import leo.work.support.Support.Common.DateSupport

@SuppressLint("SetTextI18n")
class ItemWeekOverviewHolder (val binding:ItemWeekReportStatisticsBinding):BaseHolder<WeekOverviewBean>(binding.root){

    /**
     * This is a one-shot flag, so a recycled holder keeps showing the first bean it received.
     */
    private var isLoad =true

    override fun bind(bean: WeekOverviewBean) {
        if(isLoad){
            isLoad = false
        }else{
            return
        }
        binding.title.text = bean.planName
        //parsing data
        binding.reportCycle.text =  "${DateSupport.toString((bean.startTime?:0L)*1000L, "yyyy/MM/dd")} - ${DateSupport.toString((bean.endTime?:0L)*1000L, "yyyy/MM/dd")}"
        binding.statistics.statisticsProgress.text = MathUtils.formatNumber(bean.completionRate ?: 0.0)
        binding.statistics.title.text = StringDao.getStringId(R.string.sport_train_report_completion)
        binding.statistics.titleExercise.text = StringDao.getStringId(R.string.sport_train_report_all_exercise)
        binding.statistics.titleRunning.text = StringDao.getStringId(R.string.sport_train_report_all_run)
        binding.statistics.titleConsumption.text = StringDao.getStringId(R.string.sport_train_report_all_consumption)
        binding.statistics.titleNum.text = StringDao.getStringId(R.string.sport_train_report_all_nums)
        binding.statistics.runningUnit.text = UnitHelper.getGLUnit()
        binding.statistics.consumptionUnit.text = StringDao.getStringId(R.string.unit_kcal)
        binding.statistics.numUnit.text = StringDao.getStringId(R.string.youxiaohuodong_ci)
        binding.statistics.contextConsumption.text = bean.completionRate.toSafeString()
        // Total exercise is a count of seconds formatted as hours, minutes and seconds; a null
        // total leaves the text null.
        binding.statistics.contextExercise.text = bean.totalExercise?.secondToHHmmss()
        binding.statistics.contextRunning.text = bean.getTotalRunning_2()
        binding.statistics.contextConsumption.text = bean.totalHeat.toSafeString()
        binding.statistics.contextNum.text = bean.totalTimes.toSafeString()

        // The progress value is the rate truncated to an Int, so 87.9 becomes 87 and null becomes
        // 0; the two colors are passed as the focus color and the bar color.
        binding.statistics.progressThisData.setProgress(
            bean.completionRate?.toInt()?:0,
            ContextCompat.getColor(binding.root.context,R.color.color_focus),
            ContextCompat.getColor(binding.root.context,R.color.color_sport_train_bar)
        )
    }
}
