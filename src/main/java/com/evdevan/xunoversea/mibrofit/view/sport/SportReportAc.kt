/*
 * Shows a sport-reports screen with two entries, one for the current week and one for the previous
 * month. onCreate styles the bars and fills each entry's label, date range and icon, then makes
 * the activity the click listener for both entries. A tap packs sport_type, beginTime and endTime
 * into a Bundle and opens SportsWeeklyReportAc, which serves both periods and tells them apart by
 * sport_type.
 */
package com.evdevan.xunoversea.mibrofit.view.sport

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivitySportReportBinding
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.SportsWeeklyReportAc
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryAc

import leo.work.support.Base.Util.JumpUtil

class SportReportAc : BaseBindingActivity<ActivitySportReportBinding>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initClickListener()
    }

    private fun initData() {
        ToolbarUtils.setToolbar(
            this@SportReportAc,
            StringDao.getString("sport_resports"),
            R.color.color_f5f6f7,
            NavIconType.BACK
        )
        // Gives dark status text and navigation icons on the chosen colors, and
        // fitsSystemWindows(true) keeps the layout clear of the system bars. None of it applies
        // until init() runs.
        ImmersionBar
            .with(this@SportReportAc)
            .statusBarColor(R.color.color_f5f6f7)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init();

        binding.tvNameWeek.text = StringDao.getString("sport_weekly")
        // The label joins the localized week start and end with a hyphen, while onClick sends the
        // NoLocal variants.
        binding.tvTimeWeek.text = TimeUtils.getWeekStartDay() + "-" + TimeUtils.getWeekEndDay()
        binding.ivWeekReportWeek.setImageResource(R.mipmap.bg_repeat_select_1)

        binding.tvNameMonth.text = StringDao.getString("sport_monthly")
        binding.tvTimeMonth.text = TimeUtils.getTimePreMonth().toString()
        binding.ivWeekReportMonth.setImageResource(R.mipmap.bg_home_blood_oxygen)

        // These calls replace the images set just above, so ic_sport_week and ic_sport_month are
        // the icons shown.
        binding.ivWeekReportWeek.setImageResource(R.mipmap.ic_sport_week)
        binding.ivWeekReportMonth.setImageResource(R.mipmap.ic_sport_month)

    }


    private fun initClickListener() {
        binding.clWeekReport.setOnClickListener(this)
        binding.clMonthReport.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        // Each tap gets a new Bundle. A null view makes v?.id null, so no branch matches and
        // nothing opens.
        val bundle = Bundle()
        when (v?.id) {
            R.id.clWeekReport -> {
                bundle.putInt("sport_type", SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK)
                bundle.putString("beginTime", TimeUtils.getWeekStartDayNoLocal())
                bundle.putString("endTime", TimeUtils.getWeekEndDayNoLocal())
                JumpUtil.go(this@SportReportAc, SportsWeeklyReportAc::class.java, bundle)
            }
            R.id.clMonthReport -> {
                // Pattern yyyy-M-d leaves month and day unpadded, so the first day of a third
                // month ends in -3-1.
                bundle.putString("beginTime", TimeUtils.getPreMonthFirstDay("yyyy-M-d"))
                bundle.putString("endTime", TimeUtils.getPreMonthLastDay("yyyy-M-d"))
                bundle.putInt("sport_type", SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH)
                JumpUtil.go(this@SportReportAc, SportsWeeklyReportAc::class.java, bundle)

            }
        }
    }

}
