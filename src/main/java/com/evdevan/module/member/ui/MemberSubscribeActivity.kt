/*
 * Runs the subscription paywall screen. onCreate reads the entry source, prepares loading and
 * payment setup, wires the views, and then starts an asynchronous page load. When the load
 * succeeds, the plan grid, subscribe button, stats cells and Plus comparison card are filled from
 * the shared PaymentStateHolder. selectedPlan and subscribePurchaseEnabled are the activity's own
 * state: the load result, plan taps and the subscribe flow all read or write them. pageState and
 * planAdapter must be set inside the binding block before requestSubscribePageData runs; otherwise
 * the load returns early or the plan list cannot be bound.
 */
package com.evdevan.module.member.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.member.R
import com.evdevan.module.member.adapter.MemberBenefitCompareAdapter
import com.evdevan.module.member.adapter.MemberPlanAdapter
import com.evdevan.module.member.bean.BenefitInfoBean
import com.evdevan.module.member.bean.MemberPlan
import com.evdevan.module.member.bean.SubscribePlanItem
import com.evdevan.module.member.data.findByPlan
import com.evdevan.module.member.databinding.MemberActivitySubscribeBinding
import com.evdevan.module.member.utils.MemberBenefitCompareMapper
import com.evdevan.module.member.utils.MemberPayFlowUi
import com.evdevan.module.member.utils.MemberSubscribePlanCatalog
import com.evdevan.module.member.utils.MemberSubscribeUi
import com.evdevan.module.member.utils.MemberSystemUi
import com.evdevan.module.member.utils.WebNavigator
import com.evdevan.module.member.utils.pay.bootstrap.PayBootstrap
import com.evdevan.module.member.utils.pay.session.PaySession
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.launch

class MemberSubscribeActivity : BaseBindingActivity<MemberActivitySubscribeBinding>() {

    companion object {
        private const val TAG = "[Member/MemberSubscribeActivity]"
        /**
         * Key for the caller-supplied entry source; a missing or blank value falls back to
         * "member_center".
         */
        const val EXTRA_PAYWALL_SOURCE = "paywall_source"
    }

    override fun loadingStateDecorateHost(): View? = binding?.memberSubscribeStateHost

    /**
     * Assigned only inside the binding block of onCreate; bindProductsUi returns before touching
     * it when binding is null.
     */
    private lateinit var planAdapter: MemberPlanAdapter
    private var pageState: MemberSubscribeUi.PageState? = null
    /**
     * Kept across reloads when the freshly built items still contain this plan; otherwise
     * bindProductsUi replaces it.
     */
    private var selectedPlan: MemberPlan = MemberPlan.YEARLY
    /** 订阅商品列表非空时才允许购买。 */
    private var subscribePurchaseEnabled: Boolean = false

    /** 入口来源（埋点与订阅流使用）。 */
    private var paywallSource: String = "member_center"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Trimming before ifEmpty means null, "" and "  " all become "member_center", while " vip
        // " becomes "vip".
        paywallSource = intent.getStringExtra(EXTRA_PAYWALL_SOURCE)?.trim().orEmpty()
            .ifEmpty { "member_center" }

        MemberSubscribeUi.setupLoadingState(this)
        PayBootstrap.ensureInit(this)

        binding?.apply {
            tvEntryHint.text = getString(R.string.member_paywall_upgrade_hint)
            // Drives the loading, success and error display around the content view and top
            // background for each load.
            pageState = MemberSubscribeUi.PageState(
                this@MemberSubscribeActivity,
                memberSubscribeContent,
                ivChargeTopBg,
            )

            initStatusNavigationBar(
                this@MemberSubscribeActivity,
                memberSubscribeRoot,
                com.evdevan.xunoversea.mibrofit.base.R.color.color_member_subscribe_bg,
                com.evdevan.xunoversea.mibrofit.base.R.color.color_member_subscribe_bg,
                false,
                true,
                false,
                true,
                false,
            )
            MemberSystemUi.applyStatusBarPlaceholder(this@MemberSubscribeActivity, memberSubscribeRoot)
            MemberSystemUi.applyBottomInset(this@MemberSubscribeActivity, memberSubscribeContent)

            // Reads paymentStatusBean as held at creation time; it is not run again after the page
            // data loads.
            applyPlusBrowseChrome(this)

            // Plan taps go to onPlanSelected; the grid shows two plan cards per row.
            planAdapter = MemberPlanAdapter { plan -> onPlanSelected(plan) }
            rvSubscribePlans.layoutManager = GridLayoutManager(this@MemberSubscribeActivity, 2)
            rvSubscribePlans.adapter = planAdapter

            // bindSubscribeFlow gets canPurchase as a lambda, so it reads subscribePurchaseEnabled
            // at use time and sees the value set after loading without rebinding.
            initListener(this)

            // 绑定订阅流。
            MemberPayFlowUi.bindSubscribeFlow(
                owner = this@MemberSubscribeActivity,
                context = this@MemberSubscribeActivity,
                subscribeButton = btnSubscribe,
                paywallSource = paywallSource,
                canPurchase = { subscribePurchaseEnabled },
            )
        }

        // The show event is sent once per activity creation; onReload only repeats the data
        // request.
        requestSubscribePageData()
        StatManager.statEvent(
            this,
            "ai_coach_paywall_show",
            hashMapOf("source" to paywallSource),
        )
    }

    private fun requestSubscribePageData() {
        // pageState is null only when binding was null in onCreate, and then nothing is loaded.
        val state = pageState ?: return
        state.beginLoading()
        lifecycleScope.launch {
            val result = MemberSubscribeUi.loadPageData(this@MemberSubscribeActivity, TAG)
            // The coroutine resumes after a suspend, so the activity may be finishing by then; the
            // UI is left alone in that case.
            if (!isUsableForUi()) return@launch
            if (result.isSuccess) {
                // The products are bound first, and the purchase gate opens only when
                // subscribeProducts is non-empty, so an empty catalog shows the page but blocks
                // buying.
                bindProductsUi()
                subscribePurchaseEnabled = PaymentStateHolder.subscribeProducts.isNotEmpty()
                binding?.let { b ->
                    MemberSubscribeUi.refreshPurchaseGate(subscribePurchaseEnabled, b.btnSubscribe)
                }
                state.showSuccess()
            } else {
                state.showError()
            }
        }
    }

    private fun bindProductsUi() {
        val b = binding ?: return
        val paymentStatus = PaymentStateHolder.paymentStatusBean
        val items = MemberSubscribePlanCatalog.buildItems(
            this,
            PaymentStateHolder.subscribeProducts,
            paymentStatus,
        )

        planAdapter.submitList(items)

        // Example: if MONTHLY was selected and items hold only YEARLY, the selection becomes
        // YEARLY; if items are empty, it defaults to YEARLY.
        selectedPlan = items.firstOrNull { it.plan == selectedPlan }?.plan
            ?: items.firstOrNull()?.plan
            ?: MemberPlan.YEARLY
        updateSubscribeButtonUi(selectedPlan)
        bindProStatsQuota(b)
        bindPlusCompare(b.layoutPlusCompare.root, PaymentStateHolder.benefitInfo)
    }

    /** 已是 Plus：隐藏购买底栏（恢复购买仍可用）。 */
    private fun applyPlusBrowseChrome(b: MemberActivitySubscribeBinding) {
        val status = PaymentStateHolder.paymentStatusBean
        // A null status counts as not Plus, so the purchase bar stays visible.
        val isPlus = status?.userVip == 1
        if (!isPlus) return
        XunLogUtil.e(TAG, "[MemberPay] plus 浏览态隐藏购买底栏")
        b.btnSubscribe.visibility = View.GONE
        b.tvSubscribeTip.visibility = View.GONE
        b.tvEntryHint.text = getString(R.string.member_paywall_upgrade_plus_hint)
    }

    /** 统计格：Plus 额度与教练数，缺值显示“－”。 */
    private fun bindProStatsQuota(b: MemberActivitySubscribeBinding) {
        val benefit = PaymentStateHolder.benefitInfo
        b.tvStatTrialValue.text = getString(
            R.string.member_stat_quota_value,
            MemberBenefitCompareMapper.resolveQuotaPlus(benefit)?.toString() ?: "\uff0d",
        )
        b.tvStatCoachesValue.text = getString(
            R.string.member_stat_coaches_value,
            benefit?.coachNum?.takeIf { it > 0 }?.toString() ?: "\uff0d",
        )
    }

    /**
     * Plus 对照表：没有权益行时隐藏整卡。
     */
    private fun bindPlusCompare(sectionRoot: View, benefitInfo: BenefitInfoBean?) {
        val rows = MemberBenefitCompareMapper.buildRows(sectionRoot.context, benefitInfo)
        // Hiding here also covers a reload that returns no rows after an earlier one returned
        // some.
        if (rows.isEmpty()) {
            sectionRoot.visibility = View.GONE
            return
        }
        sectionRoot.visibility = View.VISIBLE

        val namesRv = sectionRoot.findViewById<RecyclerView>(R.id.rvBenefitCompareNames)
        val freeRv = sectionRoot.findViewById<RecyclerView>(R.id.rvBenefitCompareFree)
        val plusRv = sectionRoot.findViewById<RecyclerView>(R.id.rvBenefitComparePlus)

        // All three columns get the same rows list, so row i lines up across the name, free and
        // Plus columns.
        MemberBenefitCompareAdapter.attach(namesRv, MemberBenefitCompareAdapter.Column.NAME).submitList(rows)
        MemberBenefitCompareAdapter.attach(freeRv, MemberBenefitCompareAdapter.Column.FREE).submitList(rows)
        MemberBenefitCompareAdapter.attach(plusRv, MemberBenefitCompareAdapter.Column.PLUS).submitList(rows)
    }

    private fun onPlanSelected(item: SubscribePlanItem) {
        selectedPlan = item.plan
        updateSubscribeButtonUi(selectedPlan)
    }

    /** 按当前选中 plan 重新绑定按钮文案。 */
    private fun updateSubscribeButtonUi(plan: MemberPlan) {
        // findByPlan may give no product for the plan; bindButton receives that null along with
        // the status.
        val b = binding ?: return
        MemberSubscribeUi.bindButton(
            this,
            b.btnSubscribe,
            plan,
            PaymentStateHolder.subscribeProducts.findByPlan(plan),
            PaymentStateHolder.paymentStatusBean,
        )
    }

    private fun initListener(binding: MemberActivitySubscribeBinding) {
        binding.ivClose.setDebouncedClickListener { finish() }

        binding.btnSubscribe.setDebouncedClickListener { onSubscribeClicked() }

        binding.tvResumeFooter.setDebouncedClickListener { onResumePurchaseClicked() }

        binding.tvPrivacy.setDebouncedClickListener { WebNavigator.openPrivacyPolicy(this) }
        binding.tvTerms.setDebouncedClickListener { WebNavigator.openTermsOfService(this) }

        // Underlines the three footer links so they read as links.
        listOf(binding.tvPrivacy, binding.tvTerms, binding.tvResumeFooter).forEach {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /** 点击订阅 CTA：发起订阅并埋点。 */
    private fun onSubscribeClicked() {
        XunLogUtil.e(TAG, "[MemberPay] 用户点击订阅按钮, plan=$selectedPlan")
        // The analytics event is sent after the subscribe call starts, whatever that call's
        // outcome.
        PaySession.startSubscribe(this, selectedPlan)
        StatManager.statEvent(
            this,
            "ai_coach_pay_click",
            hashMapOf(
                "source" to paywallSource,
                "plan" to when (selectedPlan) {
                    MemberPlan.YEARLY -> "year"
                    MemberPlan.MONTHLY -> "month"
                },
                "product_id" to (PaymentStateHolder.subscribeProducts
                    .findByPlan(selectedPlan)?.productId.orEmpty()),
            ),
        )
    }

    /** 恢复购买。 */
    private fun onResumePurchaseClicked() {
        XunLogUtil.e(TAG, "[MemberPay] resume purchase clicked")
        PaySession.resumePurchase(this)
    }

    override fun onReload() {
        // The reload is skipped once the activity is no longer usable for UI.
        if (!isUsableForUi()) return
        requestSubscribePageData()
    }

    override fun onDestroy() {
        // The loading display is dismissed before super.onDestroy tears down the activity.
        pageState?.dismissLoading()
        super.onDestroy()
    }

}
