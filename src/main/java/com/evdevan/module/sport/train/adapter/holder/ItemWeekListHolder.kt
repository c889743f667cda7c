/*
 * Fills a week-report pager item on its first bind only: it shows the title and pager and hands
 * the pager the bean's week list, and it ignores every later bind on this holder.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import com.evdevan.module.sport.train.bean.WeekReportVpBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.show

class ItemWeekListHolder(val context: Context,val binding:ItemWeekVpBinding):BaseHolder<WeekReportVpBean>(binding.root) {

    /**
     * Cleared before the empty check, so a first bind without week info shows nothing, and a later
     * bind never tries again.
     */
    private var isLoad =true

    override fun bind(bean: WeekReportVpBean) {
        if(isLoad){
            isLoad = false
        }else{
            return
        }
        //检验数据是否符合
        if(bean.weekInfoList.isNullOrEmpty()) return
        binding.weekReportTitle.text= StringDao.getStringId(R.string.sport_train_report_week_report)
        binding.weekReportTitle.show()
        binding.reportViewPage.show()
        binding.reportViewPage.setData(bean.weekInfoList!!)
    }
}
