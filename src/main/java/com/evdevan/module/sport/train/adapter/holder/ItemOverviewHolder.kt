/*
 * Binds the plan summary card. It shows the plan name, the date range, completion statistics with
 * a progress bar, and a four-column grid of check-in entries. All of it is filled in one pass on
 * the first bind, because the isLoad flag turns later binds into no-ops. Labels come from
 * StringDao, and the distance unit comes from UnitHelper.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.ClockInAdapter
import com.evdevan.module.sport.train.bean.OverviewBean
import com.evdevan.module.sport.train.databinding.ItemReportPlanStatisticsBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.secondToHHmmss
import com.evdevan.xunoversea.mibrofit.base.extend.toSafeString
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import kotlin.math.roundToInt
import leo.work.support.Support.Common.DateSupport

class ItemOverviewHolder(val context: Context, val binding: ItemReportPlanStatisticsBinding) :
    BaseHolder<OverviewBean>(binding.root) {
    private var isLoad = true
    override fun bind(bean: OverviewBean) {
        if (!isLoad) return
        isLoad = false
        binding.apply {
            title.text = bean.plainName
            val startTime =
                DateSupport.toString(bean.startTime!! * 1000, "yyyy/MM/dd")
            val endTime =
                DateSupport.toString(bean.endTime!! * 1000, "yyyy/MM/dd")
            reportCycle.text = "$startTime - $endTime"
            statistics.apply {
                // Inside statistics.apply, `title` resolves to the statistics binding's own title,
                // not the report title set above.
                title.text = StringDao.getStringId(R.string.sport_train_report_completion)
                titleExercise.text =
                    StringDao.getStringId(R.string.sport_train_report_all_exercise)
                titleRunning.text = StringDao.getStringId(R.string.sport_train_report_all_run)
                titleConsumption.text =
                    StringDao.getStringId(R.string.sport_train_report_all_consumption)
                titleNum.text = StringDao.getStringId(R.string.sport_train_report_all_nums)
                runningUnit.text = UnitHelper.getGLUnit()
                consumptionUnit.text = StringDao.getStringId(R.string.unit_kcal)
                numUnit.text = StringDao.getStringId(R.string.youxiaohuodong_ci)
                // The text uses the formatted rate. The progress bar below gets the rate rounded
                // to an int, so 66.6 becomes 67, and null counts as 0 in both.
                statisticsProgress.text =
                    MathUtils.formatNumber(bean.completionRate ?: 0.0)
                contextExercise.text = bean.totalExercise?.secondToHHmmss()
                contextRunning.text = bean.getTotalRunning_2()
                contextConsumption.text = bean.totalHeat.toSafeString()
                contextNum.text = bean.totalTimes.toSafeString()
                // The context is taken from the outer holder's binding root, so the qualified
                // `this@ItemOverviewHolder` is needed inside the nested apply blocks.
                progressThisData.setProgress(
                    (bean.completionRate ?: 0.0).roundToInt(),
                    ContextCompat.getColor(this@ItemOverviewHolder.binding.root.context, R.color.color_focus),
                    ContextCompat.getColor(this@ItemOverviewHolder.binding.root.context, R.color.color_sport_train_bar)
                )
            }
            clockIn.apply {
                clockTitle.text = StringDao.getStringId(R.string.sport_train_report_clock_in)
                weekRecycleView.setHasFixedSize(true)
                // Check-in entries are laid out four per row.
                weekRecycleView.layoutManager =
                    GridLayoutManager(context, 4)
                // A new adapter is created and filled on the one bind that runs.
                val adapter = ClockInAdapter()
                weekRecycleView.adapter = adapter
                adapter.updateData(bean.completeList)
            }

        }
    }
}
