/*
 * When invoked, looks up tvWeekStepChange through the held BaseViewHolder each time and sets its
 * text to "- -".
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R

/**
 * 周步数变化
 */
internal class SportWeeklyHeadDashAction(
    private val helper: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        val tvWeekStepChange: TextView = helper.getView(R.id.tvWeekStepChange)
        tvWeekStepChange.text = "- -"
    }
}
