/*
 * Binds one weekly clock-in row: the formatted week number, a completed/total count and a progress
 * ring computed from weekComplete, a comma-separated "completed,total" string.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.bean.Complete
import com.evdevan.module.sport.train.databinding.ItemClockInBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ClockInHolder(
    val binding :ItemClockInBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(bean:Complete){
        binding.weekNum.text = String.format(StringDao.getStringId(R.string.sport_train_report_week),bean.week)
        // Only the first two parts are read. With fewer than two parts, the ring and the count
        // text are left as they were.
        bean.weekComplete.split(",").apply {
            if(this.size>1){
                val allCount = this[1].toIntOrNull()
                val complete = this[0].toIntOrNull()
                allCount?.let {
                    complete?.let {
                        // A total of 0 shows an empty ring.
                        if(allCount!=0){
                            // This is an integer percentage capped at 100. For example, "3,5"
                            // gives 300/5 = 60, and "6,5" gives 120, which is shown as 100.
                            var value = (it*100)/allCount
                            binding.sportRingEmpty.setProgressA(if(value<=100) value else 100)
                        } else {
                            binding.sportRingEmpty.setProgressA(0)
                        }
                    }
                }
                binding.nums.text = "$complete/$allCount"
            }
        }
    }
}
