/*
 * Fills the offer-subscribe screen from a TrialInfoBean. bind first sets the fixed labels, which
 * take no trial data, through bindCommon. It then puts the trial days, the conversation limit and
 * the trial end time into localized string resources. It keeps no state, so each call overwrites
 * every text view it touches.
 */
package com.evdevan.module.member.utils.coupon

import android.content.Context
import com.evdevan.module.member.R
import com.evdevan.module.member.databinding.MemberActivityOfferSubscribeBinding
import com.evdevan.module.member.utils.MemberPaymentDateFormat
import com.evdevan.module.member.utils.MemberTextUi
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.TrialInfoBean

/**
 * 优惠订阅页绑定：
 * - 试用天数、次数上限与有效期按 `TrialInfoBean` 动态填充
 * - 文案走国际化资源
 */
object MemberOfferSubscribeUi {

    /**
     * 绑定优惠订阅页的试用信息。
     */
    fun bind(
        context: Context,
        binding: MemberActivityOfferSubscribeBinding,
        trialInfo: TrialInfoBean,
    ) {
        bindCommon(context, binding)

        binding.tvTrialTitle.text = context.getString(
            R.string.member_trial_started_title,
            MemberTextUi.resolveTrialDaysDisplay(trialInfo.trialDay)
        )
        binding.tvTrialUsesValue.text = context.getString(
            R.string.member_trial_uses_value,
            trialInfo.conversationsLimit.toString()
        )
        val validText = MemberPaymentDateFormat.formatTrialEndTime(trialInfo.trialEndTime)
        // A blank result from the date formatter is shown as "--", so the valid-until row never
        // appears empty.
        binding.tvTrialValidValue.text = validText.ifBlank { "--" }
    }

    /**
     * Sets the five texts that take no trial data; bind runs it before the data-driven fields.
     */
    private fun bindCommon(
        context: Context,
        binding: MemberActivityOfferSubscribeBinding,
    ) {
        binding.tvTrialSubtitle.text = context.getString(R.string.member_trial_started_subtitle)
        binding.tvTrialUsesLabel.text = context.getString(R.string.member_trial_uses_label)
        binding.tvTrialValidLabel.text = context.getString(R.string.member_trial_valid_until)
        binding.tvSubscribeTitle.text = context.getString(R.string.member_trial_start_experience)
        binding.tvOfferDisclaimer.text = context.getString(R.string.member_trial_no_auto_charge)
    }
}
