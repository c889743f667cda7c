/*
 * Binds one report card in a list and uses the response subtype to choose its title, background
 * image and navigation route. Week reports take their title from the period and open the
 * week-report route, while plan reports show the plan name and open the plan-report route with
 * both ids. The date range is set the same way for every subtype.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import androidx.recyclerview.widget.RecyclerView

import com.therouter.TheRouter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.module.sport.train.bean.ReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.databinding.ItemHolderWeekListBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper

class ReportCardHolder(val binding: ItemHolderWeekListBinding): RecyclerView.ViewHolder(binding.root){

    fun bind(bean: ReportListResponse) {
        // Start and end are in seconds and are scaled to milliseconds, then shown as month.day,
        // for example "03.04-03.10".
        binding.time.text = DateSupport.toString(bean.startTime * 1000L,"MM.dd") + "-" + DateSupport.toString(bean.endTime * 1000L,"MM.dd")
        // A bean that is neither subtype changes only the time text; the title, image and click
        // listener keep the values from an earlier bind.
        when(bean){
            is WeekReportListResponse -> {
                binding.title.text = TypeAcquisitionHelper.getPeriodTitle(bean.period)
                binding.ivReportImage.setImageResource(R.mipmap.spt_bg_week_list_item)
                // The listener is set again on each bind, so a recycled card opens the report of
                // the bean it currently shows.
                binding.root.setDebouncedClickListener {
                    TheRouter.build("/sport_train/week_report").run {
                        // The week route receives reportId as a String, while the plan route below
                        // receives reportId and userPlanId as Ints under the same key name.
                        withString("reportId",bean.reportId.toString())
                        navigation()
                    }
                }
            }

            is PlanReportListResponse -> {
                binding.title.text = bean.planName
                binding.ivReportImage.setImageResource(R.mipmap.spt_bg_report_list_item)
                binding.root.setDebouncedClickListener {
                    TheRouter.build("/sport_train/report").run {
                        withInt("reportId",bean.reportId)
                        withInt("userPlanId",bean.userPlanId)
                        navigation()
                    }
                }
            }
        }
    }
}
