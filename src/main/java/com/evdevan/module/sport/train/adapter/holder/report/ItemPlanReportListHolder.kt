/*
 * Shows the plan report title and a pager of plan reports, and hides both when the bean's list is
 * null or empty. Rebinding is skipped while the language and the list stay equal to the last bound
 * values.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.PlanReportVpBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ItemPlanReportListHolder(
    val context: Context, val binding: ItemWeekVpBinding
) : BaseHolder<PlanReportVpBean>(binding.root) {

    private var language: String? = null
    /**
     * -1 stands for a null list, but a null list's size compares as null, never -1, so a bean with
     * a null list is rebound on every call.
     */
    private var size: Int = -1
    private var reportList: List<*>? = null

    override fun bind(bean: PlanReportVpBean) {
        // Rebinds only when the language, the list size or the list contents change.
        if (language == bean.language && size == bean.planReportList?.size && reportList == bean.planReportList) return
        language = bean.language
        // Stored as a copy, so later changes to the bean's own list make the equality check fail
        // and trigger a rebind.
        reportList = bean.planReportList?.toList()
        size = bean.planReportList?.size ?: -1
        binding.apply {
            val show = !bean.planReportList.isNullOrEmpty()
            weekReportTitle.ifShow(show) {
                weekReportTitle.text = StringDao.getStringId(R.string.sport_train_plan_report_title)
            }
            reportViewPage.ifShow(
                show,
            ) { reportViewPage.reportData = bean.planReportList }


        }

    }

}
