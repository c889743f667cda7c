/*
 * Binds one report-list row. It shows the report's date range, then picks the title, background
 * image and ARouter target from the response subtype, either weekly or plan.
 */
package com.evdevan.module.sport.train.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.module.sport.train.bean.ReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.databinding.ItemHolderWeekListBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.extend.setDebouncedClickListener
import leo.work.support.Support.Common.DateSupport

class ReportCardHolder (val binding: ItemHolderWeekListBinding):RecyclerView.ViewHolder(binding.root) {

    fun bind(bean:ReportListResponse){
        // Times are in seconds, so they are scaled to milliseconds and formatted as month.day, for
        // example "03.04-03.10".
        val start= DateSupport.toString(bean.startTime * 1000, "MM.dd")
        val end= DateSupport.toString(bean.endTime * 1000, "MM.dd")
        binding.time.text ="$start-$end"
        // The weekly branch returns early. Its route passes reportId as a String, while the plan
        // route passes reportId and userPlanId as ints.
        if(bean is WeekReportListResponse){
            binding.title.text = TypeAcquisitionHelper.getPeriodTitle(bean.period)
            binding.ivReportImage.setImageResource(R.mipmap.spt_bg_week_list_item)
            binding.root.setDebouncedClickListener{
                ARouter.getInstance().build("/sport_train/week_report")
                    .withString("reportId",bean.reportId.toString()).navigation()
            }
            return
        }
        // A subtype that is neither weekly nor plan sets only the time text and attaches no click
        // listener.
        if(bean is PlanReportListResponse){
            binding.title.text = bean.planName
            binding.ivReportImage.setImageResource(R.mipmap.spt_bg_report_list_item)
            binding.root.setDebouncedClickListener{
                ARouter.getInstance().build("/sport_train/report")
                    .withInt("reportId",bean.reportId)
                    .withInt("userPlanId",bean.userPlanId)
                    .navigation()
            }
        }
    }
}
