/*
 * Shows up to three cycles, each in its own section with the start date, days since that start,
 * period length and cycle length. onCreate sets up the toolbar and status and navigation bars,
 * then fills the sections once. updateCycleSummaryDetail matches each section's title and views to
 * the period at the same index in the list from MenstrualUtils.getCycleSummaryPeriodList, and
 * fillSection writes that period's values. A section with no matching period is hidden. Every view
 * comes through the nullable binding, so a write is skipped when its view is absent.
 */
package com.evdevan.module.menstrual.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.module.menstrual.databinding.MtlActivityCycleSummaryDetailBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualPeriodsBean
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.MenstrualUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class CycleSummaryDetailActivity : BaseBindingActivity<MtlActivityCycleSummaryDetailBinding>() {

    /**
     * Holds the four text views and the container of one section; all are nullable because they
     * are read through the nullable binding.
     */
    private data class SectionViews(
        val date: TextView?,
        val daysAgo: TextView?,
        val periodDays: TextView?,
        val cycleDays: TextView?,
        val root: View?
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The title comes from StringDao; the right-hand text is empty and no click handler is
         * passed.
         */
        ToolbarUtils.setToolbarCenterRightTv2(
            this,
            StringDao.getStringId(R.string.menstrual_cycle_summary_detail_title),
            "",
            R.color.color_focus,
            R.color.color_bg_white,
            null
        )
        initStatusNavigationBar(
            this,
            R.color.color_bg_white,
            R.color.color_bg_white
        )
        /**
         * The data is read and shown once, at creation; nothing in this class fills it again
         * later.
         */
        updateCycleSummaryDetail()
    }

    /**
     * Builds the sections as (title, title view, views) triples so one indexed loop can fill or
     * hide each by its position.
     */
    private fun updateCycleSummaryDetail() {
        // Derives the period list from the stored cycle configuration; its index order decides
        // which section each period fills.
        val periods = MenstrualUtils.getCycleSummaryPeriodList(MenstrualConfDao.getMenstrualConfList())
        val dayUnit = StringDao.getStringId(R.string.assistant_tian)
        val daysAgoFormat = StringDao.getStringId(R.string.menstrual_days_ago)
        // Shown in place of a period or cycle length that is zero or negative.
        val noData = "- -"
        listOf(
            Triple(
                getString(R.string.menstrual_summary_current_cycle),
                binding?.tvSectionCurrentTitle,
                SectionViews(
                    binding?.tvSectionCurrentDate,
                    binding?.tvSectionCurrentDaysAgo,
                    binding?.tvSectionCurrentPeriodDays,
                    binding?.tvSectionCurrentCycleDays,
                    binding?.sectionCurrent
                )
            ),
            Triple(
                getString(R.string.menstrual_len_lastcycle),
                binding?.tvSectionLastTitle,
                SectionViews(
                    binding?.tvSectionLastDate,
                    binding?.tvSectionLastDaysAgo,
                    binding?.tvSectionLastPeriodDays,
                    binding?.tvSectionLastCycleDays,
                    binding?.sectionLast
                )
            ),
            Triple(
                getString(R.string.menstrual_summary_before_last_cycle2),
                binding?.tvSectionBeforeLastTitle,
                SectionViews(
                    binding?.tvSectionBeforeLastDate,
                    binding?.tvSectionBeforeLastDaysAgo,
                    binding?.tvSectionBeforeLastPeriodDays,
                    binding?.tvSectionBeforeLastCycleDays,
                    binding?.sectionBeforeLast
                )
            )
        ).forEachIndexed { index, (title, titleView, views) ->
            titleView?.text = title
            // A section is filled only if a period exists at its index; with two periods, indexes
            // 0 and 1 are shown and index 2 is set to GONE.
            if (index < periods.size) {
                // Cycle length needs the whole list and the index, not just this bean, so it is
                // computed here and passed into fillSection.
                val cycleDays = MenstrualUtils.calculateActualCycleLength(periods, index)
                fillSection(
                    periods[index],
                    views,
                    noData,
                    cycleDays,
                    daysAgoFormat,
                    dayUnit
                )
                views.root?.visibility = View.VISIBLE
            } else {
                views.root?.visibility = View.GONE
            }
        }
    }

    /**
     * Writes one period's values into its section; a null view is skipped without error.
     */
    private fun fillSection(
        bean: MenstrualPeriodsBean,
        views: SectionViews,
        noData: String,
        cycleDays: Int,
        daysAgoFormat: String,
        dayUnit: String
    ) {
        // beginDate is treated as seconds; multiplying by 1000L turns it into milliseconds and
        // makes the product a Long.
        val timeMs = bean.beginDate * 1000L
        views.date?.text = formatMenstrualSummaryDate(timeMs)
        // The day count from the period start to the current time is placed into the localized
        // days-ago format string.
        val daysAgo = CommonUtils.differentDaysByMillisecond(timeMs, System.currentTimeMillis())
        views.daysAgo?.text = String.format(
            daysAgoFormat,
            daysAgo
        )
        // A positive length is followed by the day unit, so a length of 5 shows as 5 plus that
        // unit; zero or below shows the placeholder.
        views.periodDays?.text = if (bean.length > 0) {
            "${bean.length}$dayUnit"
        } else {
            noData
        }
        // Follows the same rule as the period length, using the value computed by MenstrualUtils.
        views.cycleDays?.text = if (cycleDays > 0) {
            "$cycleDays$dayUnit"
        } else {
            noData
        }
    }

    /**
     * Chooses the date pattern by UI language: any language code containing "zh" gets the pattern
     * with Chinese year, month and day characters, and all others get the slash-separated pattern.
     */
    private fun formatMenstrualSummaryDate(timeMs: Long): String {
        val pattern = if (LocaleUtil.getLanguage().contains("zh")) {
            "yyyy年M月d日"
        } else {
            "yyyy/M/d"
        }
        return DateSupport.toString(timeMs, pattern)
    }
}
