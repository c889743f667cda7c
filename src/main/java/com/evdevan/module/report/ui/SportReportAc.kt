/*
 * Shows two report cards, weekly and monthly, each labelled with its date range. A tap on either
 * opens SportsWeeklyReportAc; only the Bundle differs. It carries a sport_type constant from
 * SportsWeeklyHistoryAc plus beginTime and endTime strings. initData must run after super.onCreate
 * so the binding is ready.
 */
package com.evdevan.module.report.ui

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.report.R
import com.evdevan.module.report.databinding.ReportActivitySportBinding
import com.evdevan.module.report.ui.weekly.SportsWeeklyReportAc
import com.evdevan.module.report.ui.weekly.history.SportsWeeklyHistoryAc
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import leo.work.support.Base.Util.JumpUtil

class SportReportAc : BaseBindingActivity<ReportActivitySportBinding>(),View.OnClickListener{


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
        initClickListener()
    }

    private fun initData() {
        ToolbarUtils.setToolbarCenter2(
            this,StringDao.getStringId(R.string.sport_resports),0,null,0,null,R.color.color_bg_white)

        // Status and navigation bars use the white background colour, with dark icons and font
        // only outside night mode.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .navigationBarDarkIcon(!isNightMode())
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .init()

        binding.tvNameWeek.setText(StringDao.getStringId(R.string.sport_weekly))
        // The visible labels use the default TimeUtils formats, while onClick passes the NoLocal
        // or fixed-pattern variants.
        binding.tvTimeWeek.setText(TimeUtils.getWeekStartDay()+"-"+TimeUtils.getWeekEndDay())

        binding.tvNameMonth.setText(StringDao.getStringId(R.string.sport_monthly))
        binding.tvTimeMonth.setText("${TimeUtils.getTimePreMonth()}")
    }

    private fun initClickListener() {
        binding.clWeekReport.setOnClickListener(this)
        binding.clMonthReport.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A fresh Bundle per click; an id matching neither card leaves it unused and nothing
        // opens.
        val bundle = Bundle()
        when(v?.id){
            R.id.clWeekReport->{
                bundle.putInt("sport_type", SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK)

                // Begin and end bound the current week, the same span as the weekly label.
                bundle.putString("beginTime",TimeUtils.getWeekStartDayNoLocal())
                bundle.putString("endTime",TimeUtils.getWeekEndDayNoLocal())
                JumpUtil.go(this,SportsWeeklyReportAc::class.java,bundle)
            }
            R.id.clMonthReport->{
                // The pattern "yyyy-M-d" writes month and day without zero padding, and both ends
                // refer to the previous month.
                bundle.putString("beginTime",TimeUtils.getPreMonthFirstDay("yyyy-M-d"))
                bundle.putString("endTime",TimeUtils.getPreMonthLastDay("yyyy-M-d"))
                bundle.putInt("sport_type", SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH)
                JumpUtil.go(this,SportsWeeklyReportAc::class.java,bundle)
            }
        }
    }
}
