/*
 * Binds the Pro card on the "Mine" page from the shared payment status in PaymentStateHolder. bind
 * reads that status once and derives a card state, which is GUEST when the status is null. It
 * builds a display model of a subtitle and an optional plan label, then routes to the guest
 * binding or the identity binding. The same views are reused across states, so each path resets
 * the plan tag's text, visibility, enabled flag and listener. The card root opens the member
 * center in every state, and the resolved state is returned to the caller.
 */
package com.evdevan.module.member.utils.mine

import android.content.Context
import android.view.View
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.member.R
import com.evdevan.module.member.bean.MemberProCardState
import com.evdevan.module.member.bean.MemberProCardUiModel
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.databinding.MemberLayoutProMineBinding
import com.evdevan.module.member.utils.MemberTextUi
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 我的页 Pro 卡片绑定：
 * - 统一承接游客、TRIAL、MEMBER 三种态展示差异
 * - 主区域跳转与右侧标签等交互在这里统一处理
 */
object MemberMineProCardUi {

    private const val TAG = "Member/MemberMineProCardUi"

    /**
     * 绑定「我的」页 Pro 卡片。
     */
    fun bind(
        binding: MemberLayoutProMineBinding,
        onOpenCenter: () -> Unit,
        onOpenSubscribe: () -> Unit,
    ): MemberProCardState {
        val status = PaymentStateHolder.paymentStatusBean
        // A missing status counts as GUEST, and buildModel makes the same choice for null, so the
        // returned state and the model built below agree.
        val state = status?.resolveProCardState() ?: MemberProCardState.GUEST
        val context = binding.root.context
        val model = buildModel(context, status)

        applyCardShell(binding)
        XunLogUtil.e(TAG, "[MemberPay] 更新我的页 Pro 卡, state=$state, model=$model")
        when (state) {
            MemberProCardState.GUEST -> bindGuest(binding, model, onOpenCenter, onOpenSubscribe)
            MemberProCardState.TRIAL,
            MemberProCardState.MEMBER -> {
                bindIdentity(binding, model)
                binding.root.setDebouncedClickListener { onOpenCenter() }
            }
        }
        return state
    }

    /**
     * 将支付状态映射到我的页 Pro 卡展示模型。
     */
    private fun buildModel(
        context: Context,
        status: PaymentStatusBean?,
    ): MemberProCardUiModel {
        val defaultSubtitle = context.getString(R.string.member_center_subtitle)
        if (status == null) {
            return MemberProCardUiModel(subtitle = defaultSubtitle)
        }

        // Every state keeps the same default subtitle and differs only in planLabel: none for
        // GUEST, the trial label for TRIAL, and an annual or monthly label for MEMBER.
        return when (status.resolveProCardState()) {
            MemberProCardState.GUEST -> {
                MemberProCardUiModel(subtitle = defaultSubtitle)
            }

            MemberProCardState.TRIAL -> {
                MemberProCardUiModel(
                    subtitle = defaultSubtitle,
                    planLabel = MemberTextUi.formatTrialPlanLabel(context)
                )
            }

            MemberProCardState.MEMBER -> {
                // subscribeType 为 2 时按年订阅展示，其余按月订阅
                val planLabel = if (status.subscribeType == 2) {
                    context.getString(R.string.member_plan_annual)
                } else {
                    context.getString(R.string.member_plan_monthly)
                }
                MemberProCardUiModel(subtitle = defaultSubtitle, planLabel = planLabel)
            }
        }
    }

    /**
     * 我的页 Pro 卡的通用初始状态：先显示副标题。
     */
    private fun applyCardShell(binding: MemberLayoutProMineBinding) {
        // Forced visible on every bind; bindSubtitle, which each path calls afterwards, hides it
        // again if the model's subtitle is blank.
        binding.tvProSubtitle.visibility = View.VISIBLE
    }

    /**
     * 我的页 Pro 卡游客态绑定。
     */
    private fun bindGuest(
        binding: MemberLayoutProMineBinding,
        model: MemberProCardUiModel,
        onOpenCenter: () -> Unit,
        onOpenSubscribe: () -> Unit,
    ) {
        bindSubtitle(binding, model)
        // The tag is made visible and enabled again because an earlier identity bind on the same
        // views may have hidden or disabled it.
        binding.tvPlanTag.visibility = View.VISIBLE
        binding.tvPlanTag.isEnabled = true
        binding.tvPlanTag.text = MemberTextUi.withTrailingArrow(
            binding.root.context.getString(R.string.member_activate_plus)
        )
        binding.root.setDebouncedClickListener { onOpenCenter() }
        // The tag gets its own listener to the subscribe page, while taps elsewhere on the card
        // open the member center.
        binding.tvPlanTag.setDebouncedClickListener { onOpenSubscribe() }
    }

    /**
     * 我的页 Pro 卡身份态绑定，清理标签上的点击。
     */
    private fun bindIdentity(
        binding: MemberLayoutProMineBinding,
        model: MemberProCardUiModel,
    ) {
        // Drops the subscribe listener that a previous guest bind may have left, and marks the tag
        // disabled and non-clickable so it no longer reacts to taps itself.
        binding.tvPlanTag.setOnClickListener(null)
        binding.tvPlanTag.isEnabled = false
        binding.tvPlanTag.isClickable = false
        bindSubtitle(binding, model)
        binding.tvPlanTag.text = model.planLabel.orEmpty()
        // A null or blank label hides the tag; for example, a TRIAL model shows the trial label
        // and a MEMBER model shows the annual or monthly text.
        binding.tvPlanTag.visibility = if (model.planLabel.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 我的页 Pro 卡副标题绑定。
     */
    private fun bindSubtitle(
        binding: MemberLayoutProMineBinding,
        model: MemberProCardUiModel,
    ) {
        binding.tvProSubtitle.visibility = if (model.subtitle.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvProSubtitle.text = model.subtitle
    }
}
