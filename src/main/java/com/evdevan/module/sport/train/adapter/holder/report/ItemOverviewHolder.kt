/*
 * Fills the plan summary card of a training report. It shows the plan name, a start-to-end date
 * range, and completion and total statistics with their unit labels. A progress bar is driven by
 * the completion rate, and a four-column grid of clock-in entries is handed to a ClockInAdapter.
 * The views are filled on the first bind only, so a later bean with different data is not shown by
 * this instance.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.secondToHHmmss
import com.evdevan.module.common.extend.toSafeString
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.ClockInAdapter
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.OverviewBean
import com.evdevan.module.sport.train.databinding.ItemReportPlanStatisticsBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import kotlin.math.roundToInt

class ItemOverviewHolder(
    val context: Context, val binding: ItemReportPlanStatisticsBinding
) : BaseHolder<OverviewBean>(binding.root) {

    /**
     * Cleared on the first bind; every later bind returns at once.
     */
    private var isLoad = true
    override fun bind(bean: OverviewBean) {
        if (!isLoad) return
        isLoad = false
        binding.run {
            title.text = bean.plainName

            // Start and end are taken as seconds and multiplied by 1000 before formatting, so
            // 1,500,000,000 becomes 1,500,000,000,000; the !! throws a NullPointerException if
            // either is null.
            val startTime = DateSupport.toString(bean.startTime!! * 1000, "yyyy/MM/dd")
            val endTime = DateSupport.toString(bean.endTime!! * 1000, "yyyy/MM/dd")

            reportCycle.text = "$startTime - $endTime"

            statistics.run {
                title.text = StringDao.getStringId(R.string.sport_train_report_completion)
                titleExercise.text = StringDao.getStringId(R.string.sport_train_report_all_exercise)
                titleRunning.text = StringDao.getStringId(R.string.sport_train_report_all_run)
                titleConsumption.text =
                    StringDao.getStringId(R.string.sport_train_report_all_consumption)
                titleNum.text = StringDao.getStringId(R.string.sport_train_report_all_nums)

                runningUnit.text = UnitHelper.getGLUnit()
                consumptionUnit.text = StringDao.getStringId(R.string.unit_kcal)
                numUnit.text = StringDao.getStringId(R.string.youxiaohuodong_ci)

                // A null completion rate is formatted as 0.0, and the same fallback feeds the
                // progress bar below.
                statisticsProgress.text = MathUtils.formatNumber(bean.completionRate ?: 0.0)
                contextExercise.text = bean.totalExercise?.secondToHHmmss()
                contextRunning.text = bean.getTotalRunning_2()
                contextConsumption.text = bean.totalHeat.toSafeString()
                contextNum.text = bean.totalTimes.toSafeString()

                // The bar takes a whole number, so 66.5 rounds to 67; roundToInt throws
                // IllegalArgumentException for NaN.
                progressThisData.setProgress(
                    (bean.completionRate ?: 0.0).roundToInt(),
                    ContextCompat.getColor(binding.root.context, R.color.color_focus),
                    ContextCompat.getColor(binding.root.context, R.color.color_sport_train_bar)
                )
            }

            clockIn.run {
                clockTitle.setText(StringDao.getStringId(R.string.sport_train_report_clock_in))
                weekRecycleView.setHasFixedSize(true)
                // Four columns, so the seventh clock-in entry starts the second row at its third
                // cell.
                weekRecycleView.layoutManager = GridLayoutManager(context, 4)
                val adapter = ClockInAdapter()
                weekRecycleView.adapter = adapter
                adapter.updateData(bean.completeList)
            }
        }
    }
}
