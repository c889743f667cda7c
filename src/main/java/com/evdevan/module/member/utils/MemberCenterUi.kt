/*
 * Renders the member centre's Pro card from a payment status. The status is resolved to GUEST,
 * TRIAL or MEMBER, and a text model with quota, plan, reset and expiry lines is built for that
 * state. The matching bind method then restyles the same views. Each path sets margins,
 * background, plan tag, top padding and line visibility itself rather than relying on what the
 * previous state left. A null status is shown as a guest with the full free quota.
 */
package com.evdevan.module.member.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdevan.module.common.extend.dpToPx
import com.evdevan.module.member.R
import com.evdevan.module.member.bean.MemberProCardState
import com.evdevan.module.member.bean.MemberProCardUiModel
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.databinding.MemberActivityCenterBinding
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 会员页 Pro 卡 UI 绑定：
 * - GUEST：免费卡；
 * - TRIAL / MEMBER：Plus 卡（试用 / 月度 / 年度）。
 */
object MemberCenterUi {

    private const val TAG = "Member/MemberCenterUi"

    /**
     * Only used as the remaining count shown when no status is available at all.
     */
    private const val FREE_QUOTA_LIMIT = 20

    /** 会员卡左右边距 dp。 */
    private const val PLUS_MARGIN_DP = 16

    /** 免费卡左右边距 dp。 */
    private const val FREE_MARGIN_DP = 20

    /** Plus 卡内容顶部内边距 dp。 */
    private const val PLUS_CONTENT_TOP_DP = 77

    /** 免费卡内容顶部内边距 dp。 */
    private const val FREE_CONTENT_TOP_DP = 64

    fun bindProCard(binding: MemberActivityCenterBinding, status: PaymentStatusBean?) {
        // buildProCardModel resolves the state again from the same status, so the chosen card and
        // its texts agree.
        val state = status?.resolveProCardState() ?: MemberProCardState.GUEST
        val model = buildProCardModel(binding.root.context, status)

        XunLogUtil.e(TAG, "[MemberPay] 更新权益查询 Pro 卡, state=$state, model=$model")

        when (state) {
            MemberProCardState.GUEST -> bindGuestCard(binding, model)
            MemberProCardState.TRIAL -> bindTrialCard(binding, model)
            MemberProCardState.MEMBER -> bindPlusCard(binding, model)
        }
    }

    private fun buildProCardModel(
        context: Context,
        status: PaymentStatusBean?,
    ): MemberProCardUiModel {
        if (status == null) {
            return guestModel(context, remaining = FREE_QUOTA_LIMIT, resetTime = null)
        }

        // A negative remaining count is shown as 0, for example -3 becomes "0".
        val remaining = status.remaining.coerceAtLeast(0)
        return when (status.resolveProCardState()) {
            MemberProCardState.GUEST -> guestModel(context, remaining, status.resetTime)
            // Trial cards never show a real reset date: their reset line always carries the dash
            // placeholder, and the trial label fills the plan tag.
            MemberProCardState.TRIAL -> {
                val expireInfo = MemberTextUi.formatTrialPlanLabel(context)
                val quotaInfo = context.getString(R.string.member_label_remaining_uses, remaining.toString())
                val resetInfo = context.getString(R.string.member_label_reset_date, "－")
                val expireDate = MemberPaymentDateFormat.formatCenterDate(status.expireTimestamp)
                val expireLine = context.getString(
                    R.string.member_label_expiration_date,
                    expireDate.ifBlank { "－" },
                )
                MemberProCardUiModel(
                    quotaInfo = quotaInfo,
                    planLabel = expireInfo,
                    resetInfo = resetInfo,
                    expireInfo = expireLine,
                )
            }
            MemberProCardState.MEMBER -> {
                // Only subscribeType 2 is shown as annual; every other value, including unknown
                // ones, is shown as monthly.
                val planLabel = when (status.subscribeType) {
                    2 -> context.getString(R.string.member_plan_annual)
                    else -> context.getString(R.string.member_plan_monthly)
                }
                val quotaInfo = context.getString(R.string.member_label_remaining_uses, remaining.toString())
                val resetDate = MemberPaymentDateFormat.formatCenterDate(status.resetTime)
                val resetInfo = context.getString(
                    R.string.member_label_reset_date,
                    resetDate.ifBlank { "－" },
                )
                val expireDate = MemberPaymentDateFormat.formatCenterDate(status.expireTimestamp)
                val expireLine = context.getString(
                    R.string.member_label_expiration_date,
                    expireDate.ifBlank { "－" },
                )
                MemberProCardUiModel(
                    quotaInfo = quotaInfo,
                    planLabel = planLabel,
                    resetInfo = resetInfo,
                    expireInfo = expireLine,
                )
            }
        }
    }

    /**
     * Guest models leave planLabel unset and use a fixed expiry text without a date. Remaining is
     * clamped here too, so a negative value from any caller shows as 0.
     */
    private fun guestModel(
        context: Context,
        remaining: Int,
        resetTime: Long?,
    ): MemberProCardUiModel {
        val quotaInfo = context.getString(
            R.string.member_label_remaining_uses,
            remaining.coerceAtLeast(0).toString(),
        )
        val resetDate = MemberPaymentDateFormat.formatCenterDate(resetTime)
        val resetInfo = context.getString(
            R.string.member_label_reset_date,
            resetDate.ifBlank { "－" },
        )
        val expireInfo = context.getString(R.string.member_label_expiration_date_only)
        return MemberProCardUiModel(
            quotaInfo = quotaInfo,
            resetInfo = resetInfo,
            expireInfo = expireInfo,
        )
    }

    /** 无套餐：免费卡。 */
    private fun bindGuestCard(binding: MemberActivityCenterBinding, model: MemberProCardUiModel) {
        applyFreeCardMargin(binding)
        binding.memberProCardRoot.setBackgroundResource(R.mipmap.member_bg_pro_card_free)
        // The guest card hides the plan tag outright instead of looking at the model.
        binding.tvPlanTag.visibility = View.GONE
        applyContentTop(binding, FREE_CONTENT_TOP_DP)
        bindMetaLines(binding, model, freeStyle = true)
    }

    /** 试用用户：与会员相同的 Plus 卡，标签为试用套餐文案。 */
    private fun bindTrialCard(binding: MemberActivityCenterBinding, model: MemberProCardUiModel) {
        // Trial and member cards go through the same binding steps and differ only in the texts
        // built in buildProCardModel.
        applyPlusCardMargin(binding)
        bindPlusChrome(binding, model)
        bindMetaLines(binding, model, freeStyle = false)
    }

    /** 月度 / 年度会员：Plus 卡。 */
    private fun bindPlusCard(binding: MemberActivityCenterBinding, model: MemberProCardUiModel) {
        applyPlusCardMargin(binding)
        bindPlusChrome(binding, model)
        bindMetaLines(binding, model, freeStyle = false)
    }

    private fun bindPlusChrome(binding: MemberActivityCenterBinding, model: MemberProCardUiModel) {
        binding.memberProCardRoot.setBackgroundResource(R.mipmap.member_bg_pro_card_user_center)
        binding.tvPlanTag.text = model.planLabel.orEmpty()
        // A null or blank plan label hides the tag, whose text has just been cleared to empty.
        binding.tvPlanTag.visibility = if (model.planLabel.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        applyContentTop(binding, PLUS_CONTENT_TOP_DP)
    }

    private fun bindMetaLines(
        binding: MemberActivityCenterBinding,
        model: MemberProCardUiModel,
        freeStyle: Boolean,
    ) {
        bindLine(binding.tvQuotaInfo, model.quotaInfo, freeStyle)
        bindLine(binding.tvResetInfo, model.resetInfo, freeStyle)
        // The quota and reset lines are each hidden on their own when blank; the expiry line also
        // depends on the unlimited icon flag.
        bindExpireLine(binding, model, freeStyle)
    }

    private fun bindExpireLine(
        binding: MemberActivityCenterBinding,
        model: MemberProCardUiModel,
        freeStyle: Boolean,
    ) {
        // When only the unlimited icon is requested, the expiry row stays visible with blank text;
        // bindLine then hides the text view while the icon shows.
        val showExpire = !model.expireInfo.isNullOrBlank() || model.showExpireUnlimitedIcon
        if (showExpire) {
            binding.layoutExpireInfo.visibility = View.VISIBLE
            bindLine(binding.tvExpireInfo, model.expireInfo, freeStyle)
            binding.ivExpireUnlimited.visibility =
                if (model.showExpireUnlimitedIcon) View.VISIBLE else View.GONE
        } else {
            binding.layoutExpireInfo.visibility = View.GONE
            binding.ivExpireUnlimited.visibility = View.GONE
        }
    }

    /** 首个冒号（含中文全角冒号）之后的文字加粗。 */
    private fun boldAfterColon(text: String): CharSequence {
        // Example: in "Remaining uses: 12" the colon is at index 14, so characters 15 to 18, "
        // 12", are bold.
        val colonIndex = text.indexOfFirst { it == ':' || it == '：' }
        // Text without a colon, or ending in one, is returned unchanged, so no empty span is
        // created.
        if (colonIndex < 0 || colonIndex >= text.length - 1) return text
        return SpannableString(text).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                colonIndex + 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun bindLine(view: TextView, text: String?, freeStyle: Boolean) {
        // Colour and size are set on every visible bind because the same views serve both card
        // styles: free lines are white at sp_14, Plus lines orange at sp_10. getDimension returns
        // pixels, hence the COMPLEX_UNIT_PX unit.
        if (!text.isNullOrBlank()) {
            view.visibility = View.VISIBLE
            view.text = boldAfterColon(text)
            if (freeStyle) {
                view.setTextColor(view.context.getColor(R.color.always_white))
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.sp_14))
            } else {
                view.setTextColor(view.context.getColor(R.color.member_orange))
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.sp_10))
            }
        } else {
            // Hidden lines keep their previous text and style, and the next visible bind
            // overwrites both.
            view.visibility = View.GONE
        }
    }

    private fun applyFreeCardMargin(binding: MemberActivityCenterBinding) {
        applyCardMargin(binding, FREE_MARGIN_DP)
    }

    private fun applyPlusCardMargin(binding: MemberActivityCenterBinding) {
        applyCardMargin(binding, PLUS_MARGIN_DP)
    }

    private fun applyCardMargin(binding: MemberActivityCenterBinding, horizontalDp: Int) {
        val context = binding.root.context
        val marginPx = horizontalDp.dpToPx(context)
        // If the card's layout params carry no margins, the card is left unchanged. Reassigning
        // the params makes the new margins take effect in the next layout pass.
        val params = binding.memberProCardRoot.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = marginPx
        params.marginEnd = marginPx
        binding.memberProCardRoot.layoutParams = params
    }

    /** 通过顶部内边距调整卡片内文案位置。 */
    private fun applyContentTop(binding: MemberActivityCenterBinding, topDp: Int) {
        // Only the top padding changes; the other three sides are read back and kept.
        val topPx = topDp.dpToPx(binding.root.context)
        binding.layoutProContent.setPadding(
            binding.layoutProContent.paddingLeft,
            topPx,
            binding.layoutProContent.paddingRight,
            binding.layoutProContent.paddingBottom,
        )
    }
}
