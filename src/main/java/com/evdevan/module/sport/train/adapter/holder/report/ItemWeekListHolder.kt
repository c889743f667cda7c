/*
 * Shows a week-report title and a pager filled with the bean's week entries, and redraws only when
 * the entry count differs from the previous bind.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context

import com.evdevan.module.common.extend.show
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.WeekReportVpBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ItemWeekListHolder(val context:Context, val binding:ItemWeekVpBinding):BaseHolder<WeekReportVpBean>(binding.root) {
    /**
     * Entry count from the last bind, or -1 before any bind or for a null list; a new bean with
     * the same count, such as 7 after 7, is not re-rendered.
     */
    private var size = -1
    override fun bind(bean: WeekReportVpBean) {
        val weekInfoList = bean.weekInfoList
        if (size != (bean.weekInfoList?.size ?: -1)){
            size = bean.weekInfoList?.size ?: -1
            // The size is recorded before this check, so a null or empty list returns and leaves
            // the title and pager as they were.
            if (weekInfoList.isNullOrEmpty()){
                return
            }
            binding.weekReportTitle.text = StringDao.getStringId(R.string.sport_train_report_week_report)
            binding.weekReportTitle.show()
            binding.reportViewPage.show()
            binding.reportViewPage.reportData = weekInfoList
        }

    }

}
