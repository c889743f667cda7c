/*
 * Binds a plan-report item. When the bean has a non-empty report list, it sets localized titles,
 * shows the title and pager, and hands the list to the pager; otherwise it hides both. It keeps
 * the last language, count and a copy of the list, so a repeat bind with equal data does nothing.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.view.View
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.PlanReportVpBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.show

class ItemPlanReportListHolder(val context: Context, val binding: ItemWeekVpBinding) :
    BaseHolder<PlanReportVpBean>(binding.root) {

    private var language: String? = null
    private var size: Int = -1
    /**
     * Holds a copy made by toList at bind time, so later changes to the bean's own list still
     * compare as different. size stays -1 when the bean's list is null.
     */
    private var reportList: List<*>? = null

    override fun bind(bean: PlanReportVpBean) {
        // Rebinding is skipped when the language, the report count and the report contents all match
        // the last bind.
        if (language == bean.language && size == bean.planReportList?.size && reportList == bean.planReportList) return
        language = bean.language
        reportList = bean.planReportList?.toList()
        size = bean.planReportList?.size ?: -1
        if (!bean.planReportList.isNullOrEmpty()) {
            binding.weekReportTitle.text = StringDao.getStringId(R.string.sport_train_plan_report_title)
            binding.weekReportTitle.show()
            binding.reportViewPage.show()
            binding.reportViewPage.setData(bean.planReportList!!)
            binding.tvGroupTitle.text = StringDao.getStringId(R.string.sport_train_improved_grades)
        } else {
            binding.weekReportTitle.visibility = View.GONE
            binding.reportViewPage.visibility = View.GONE
        }
    }
}
