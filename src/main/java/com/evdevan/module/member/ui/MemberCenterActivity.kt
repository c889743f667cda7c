/*
 * Member center screen. On creation it sizes the status bar spacer and the bottom inset, then
 * reads the cached payment status once to fill the pro card and the surrounding controls, and then
 * wires the clicks. Status comes from PaymentStateHolder rather than a fetch, and
 * bindSubscriptionUi runs only from onCreate, so the screen shows whatever was cached when it
 * opened. The menu items and the call-to-action button leave through WebNavigator or TheRouter
 * routes.
 */
package com.evdevan.module.member.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.therouter.TheRouter
import com.evdevan.module.common.extend.setDebouncedClickListener
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.member.bean.MemberProCardState
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.databinding.MemberActivityCenterBinding
import com.evdevan.module.member.utils.MemberCenterUi
import com.evdevan.module.member.utils.MemberSystemUi
import com.evdevan.module.member.utils.WebNavigator
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView

class MemberCenterActivity : BaseBindingActivity<MemberActivityCenterBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let { vb ->
            initStatusNavigationBar(
                this,
                vb.memberCenterRoot,
                statusBarColor = R.color.member_hub_page_bg,
                navigationBarColor = R.color.member_hub_page_bg,
                // Dark status bar text; the status bar view and bottom inset are sized below.
                blackStatusBarText = true,
                paddingBottom = false,
            )
            // Stretches the spacer to full width and to the measured status bar height.
            LeoSupport.setParams(vb.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this))
            MemberSystemUi.applyBottomInset(this, vb.layoutBottomBar)
        }
        bindSubscriptionUi()
        initActions()
    }

    private fun bindSubscriptionUi() {
        val status = PaymentStateHolder.paymentStatusBean
        // The card state is resolved once for the controls, while bindProCard gets the raw bean,
        // which may be null.
        val centerCardState = resolveCenterCardState(status)
        binding?.let { MemberCenterUi.bindProCard(it, status) }
        bindCenterChrome(centerCardState)
    }

    private fun resolveCenterCardState(status: PaymentStatusBean?): MemberProCardState {
        // A missing status bean, or one whose state resolves to null, counts as GUEST.
        return status?.resolveProCardState() ?: MemberProCardState.GUEST
    }

    private fun bindCenterChrome(centerCardState: MemberProCardState) {
        val vb = binding ?: return
        // Only MEMBER shows the menu group, and every other state hides it.
        vb.layoutMenuGroup.visibility =
            if (centerCardState == MemberProCardState.MEMBER) View.VISIBLE else View.GONE
        vb.btnCenterCta.visibility = View.VISIBLE
        // MEMBER and TRIAL get the view-plan label, and every other state, such as GUEST, gets the
        // activate label.
        vb.tvCenterCta.text = getString(
            when (centerCardState) {
                MemberProCardState.MEMBER,
                MemberProCardState.TRIAL,
                -> com.evdevan.module.member.R.string.member_view_plus_plan
                else -> com.evdevan.module.member.R.string.member_activate_plus
            },
        )
    }

    private fun initActions() {
        binding?.menuManage?.setWidthPercent(0.9f, 0.1f)
        binding?.menuHelp?.setWidthPercent(0.9f, 0.1f)
        binding?.mTopBar?.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            // Taps on the right button are ignored.
            override fun onRightClick() = Unit
        })
        binding?.menuManage?.setDebouncedClickListener {
            WebNavigator.openPlaySubscriptions(this)
        }
        binding?.menuHelp?.setDebouncedClickListener {
            TheRouter.build("/member/subscription/help").navigation(this)
        }
        binding?.btnCenterCta?.setDebouncedClickListener {
            // Opens the subscribe route with paywall_source set to member_center.
            TheRouter.build("/member/subscribe")
                .withString("paywall_source", "member_center")
                .navigation(this)
        }
    }
}
