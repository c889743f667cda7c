/*
 * Binds one week's check-in summary: a formatted week label, a ring progress and a
 * completed/planned count parsed from the comma-separated weekComplete string.
 */
package com.evdevan.module.sport.train.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.bean.Complete
import com.evdevan.module.sport.train.databinding.ItemClockInBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 每周打卡完成情况
 *
 */
class ClockInHolder(val binding: ItemClockInBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: Complete) {
        binding.weekNum.text = String.format(
            StringDao.getStringId(R.string.sport_train_report_week),
            bean.week
        )
        // The first part is the completed count and the second is the planned count, so "3,4"
        // gives 75% and "5,4" gives 125 capped to 100 by integer division; with fewer than two
        // parts only the label is set.
        val weekCompleteSplit = bean.weekComplete.split(",")
        if (weekCompleteSplit.size > 1) {
            val weekTodoNum = weekCompleteSplit[1].toIntOrNull()
            val weekCompleteNum = weekCompleteSplit[0].toIntOrNull()
            if (weekTodoNum != null && weekCompleteNum != null && weekTodoNum != 0) {
                var percent = (weekCompleteNum * 100) / weekTodoNum
                if (percent > 100) {
                    percent = 100
                }
                binding.sportRingEmpty.setProgressA(percent)
            }
            binding.nums.text = "$weekCompleteNum/$weekTodoNum"
        }

    }
}
