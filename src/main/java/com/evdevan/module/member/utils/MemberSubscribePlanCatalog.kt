/*
 * Turns Google subscription products into the plan cards of the subscribe page. buildItems filters
 * the products by isGoogleOfferVisible and maps each one to a card with a title, price, period,
 * early-bird subtitle and badge. Yearly cards come first. When no card survives, it falls back to
 * fixed yearly and monthly placeholder cards with a "--" price. Both the badge and the subtitle
 * need the product's earlyBirdPrice to be true, and the optional earlyBirdForPlanOnly plan further
 * limits the badge. Subtitles are always looked up in the full, unfiltered product list.
 */
package com.evdevan.module.member.utils

import android.content.Context
import com.evdevan.module.member.R
import com.evdevan.module.member.bean.MemberPlan
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.bean.SubscribePlanItem
import com.evdevan.module.member.data.findByPlan
import com.evdevan.module.member.data.pricePeriodLabel
import com.evdevan.module.member.data.resolvePlan
import com.evdevan.module.member.utils.pay.google.isGoogleOfferVisible
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * Google SUBS 套餐 -> 订阅页卡片（[SubscribePlanItem]）。
 *
 * 套餐展示规则：
 * - 来源：[subscribeProducts]
 * - 早鸟：[ProductBean.earlyBirdPrice] == true 时显示「早鸟价」标签，并展示副标题
 * - 年付卡片排在月付之前
 */
object MemberSubscribePlanCatalog {

    private const val TAG = "[Member/SubscribePlanCatalog]"

    /**
     * 构建订阅页套餐与早鸟标签展示。
     *
     * - [subscribeProducts]：订阅页商品列表，经 [isGoogleOfferVisible] 过滤后参与展示。
     * - [earlyBirdForPlanOnly]：
     *   - 传 null：按各商品 [ProductBean.earlyBirdPrice] 独立决定是否显示「早鸟价」标签。
     *   - 传 [MemberPlan]：仅当该 plan 与该商品对应 plan 一致时才显示早鸟标签。
     * - 无可用商品时的 [buildPlaceholderItems] 占位卡片同样使用上述规则。
     *
     * [status] 仅用于日志输出。
     */
    fun buildItems(
        context: Context,
        subscribeProducts: List<ProductBean>,
        status: PaymentStatusBean? = null,
        earlyBirdForPlanOnly: MemberPlan? = null
    ): List<SubscribePlanItem> {
        // Only products with isGoogleOfferVisible true can become real cards, and every later step
        // works on productPassed.
        val productPassed = subscribeProducts.filter { it.isGoogleOfferVisible }
        // This log is written at error level and holds the whole status, which is the only place
        // status is used.
        XunLogUtil.e(
            TAG,
            "[MemberPay] 组装订阅页套餐卡片列表, input=${subscribeProducts.size}, " +
                "visible=${productPassed.size}, googlePriceReady=${PaymentStateHolder.isGooglePriceReady()}, " +
                "status=$status"
        )
        // mapNotNull drops products whose plan cannot be resolved. sortedBy is stable, so an input
        // of monthly A, yearly B, monthly C sorts to B, A, C.
        val items = productPassed
            .mapNotNull { subscribeProduct ->
                toPlanItem(
                    subscribeProduct,
                    context,
                    subscribeProducts,
                    earlyBirdForPlanOnly
                )
            }
            .sortedBy { if (it.plan == MemberPlan.YEARLY) 0 else 1 }
        // The placeholders are built from the unfiltered list, so a product hidden by the
        // visibility filter can still give a placeholder its early-bird badge and subtitle.
        return items.ifEmpty {
            XunLogUtil.e(TAG, "[MemberPay] 无可用套餐商品, 使用年付/月付占位卡片")
            buildPlaceholderItems(
                context = context,
                subscribeProducts = subscribeProducts,
                earlyBirdForPlanOnly = earlyBirdForPlanOnly
            )
        }
    }

    /** 无可用 subscribe 商品时使用 */
    private fun buildPlaceholderItems(
        context: Context,
        subscribeProducts: List<ProductBean>,
        earlyBirdForPlanOnly: MemberPlan? = null
    ): List<SubscribePlanItem> = listOf(
        buildPlaceholderItem(
            context = context,
            plan = MemberPlan.YEARLY,
            title = context.getString(R.string.member_plan_annual),
            subtitle = resolvePlanSubtitle(context, MemberPlan.YEARLY, subscribeProducts),
            pricePeriod = "/" + context.getString(com.evdevan.xunoversea.mibrofit.base.R.string.pilao_nian),
            subscribeProducts = subscribeProducts,
            earlyBirdForPlanOnly = earlyBirdForPlanOnly
        ),
        buildPlaceholderItem(
            context = context,
            plan = MemberPlan.MONTHLY,
            title = context.getString(R.string.member_plan_monthly),
            subtitle = resolvePlanSubtitle(context, MemberPlan.MONTHLY, subscribeProducts),
            pricePeriod = "/" + context.getString(com.evdevan.xunoversea.mibrofit.base.R.string.qinyou_yue),
            subscribeProducts = subscribeProducts,
            earlyBirdForPlanOnly = earlyBirdForPlanOnly
        )
    )

    private fun buildPlaceholderItem(
        context: Context,
        plan: MemberPlan,
        title: String,
        subtitle: String,
        pricePeriod: String,
        subscribeProducts: List<ProductBean>,
        earlyBirdForPlanOnly: MemberPlan?
    ): SubscribePlanItem {
        // Takes the first product that resolves to this plan, if there is one. With none,
        // earlyBirdPrice is null and no badge shows.
        val product = subscribeProducts.find { it.resolvePlan() == plan }
        val earlyBirdText = resolveEarlyBirdBadgeText(
            context = context,
            plan = plan,
            earlyBirdPrice = product?.earlyBirdPrice,
            earlyBirdForPlanOnly = earlyBirdForPlanOnly
        )
        // The price is the fixed "--" because no visible product supplies one.
        return SubscribePlanItem(
            plan = plan,
            title = title,
            price = "--",
            pricePeriod = pricePeriod,
            subtitle = subtitle,
            showSaveBadge = !earlyBirdText.isNullOrBlank(),
            saveBadgeText = earlyBirdText
        )
    }

    private fun resolveEarlyBirdBadgeText(
        context: Context,
        plan: MemberPlan,
        earlyBirdPrice: Boolean?,
        earlyBirdForPlanOnly: MemberPlan?
    ): String? {
        // Returns null rather than an empty string, and callers turn that into showSaveBadge false
        // through isNullOrBlank.
        if (!shouldShowEarlyBird(plan, earlyBirdPrice, earlyBirdForPlanOnly)) return null
        return context.getString(R.string.member_plan_early_bird)
    }

    /**
     * 是否展示「早鸟价」badge。
     *
     * @param plan 当前卡片套餐（月付/年付）
     * @param earlyBirdPrice 服务端 products[].earlyBirdPrice，缺省按 false
     * @param earlyBirdForPlanOnly 仅此套餐类型才允许看 badge；null 表示不按别的套餐限制
     */
    private fun shouldShowEarlyBird(
        plan: MemberPlan,
        earlyBirdPrice: Boolean?,
        earlyBirdForPlanOnly: MemberPlan?
    ): Boolean {
        // earlyBirdPrice == true：本商品参与早鸟；earlyBirdForPlanOnly：可选的全局套餐筛选
        return earlyBirdPrice == true &&
            (earlyBirdForPlanOnly == null || earlyBirdForPlanOnly == plan)
    }

    private fun toPlanItem(
        product: ProductBean,
        context: Context,
        subscribeProducts: List<ProductBean>,
        earlyBirdForPlanOnly: MemberPlan?
    ): SubscribePlanItem? {
        // A null plan makes buildItems skip this product entirely.
        val plan = product.resolvePlan() ?: return null
        // Every plan other than YEARLY gets the monthly title.
        val title = context.getString(
            if (plan == MemberPlan.YEARLY) {
                R.string.member_plan_annual
            } else {
                R.string.member_plan_monthly
            }
        )
        val earlyBirdText = resolveEarlyBirdBadgeText(
            context = context,
            plan = plan,
            earlyBirdPrice = product.earlyBirdPrice,
            earlyBirdForPlanOnly = earlyBirdForPlanOnly
        )
        // The badge flag follows the badge text, so a blank early-bird string resource would also
        // hide the badge.
        return SubscribePlanItem(
            plan = plan,
            title = title,
            price = product.resolveUiDisplayPrice(),
            pricePeriod = product.pricePeriodLabel(context),
            subtitle = resolvePlanSubtitle(context, plan, subscribeProducts),
            showSaveBadge = !earlyBirdText.isNullOrBlank(),
            saveBadgeText = earlyBirdText
        )
    }

    /**
     * 订阅卡片副标题。
     *
     * - earlyBirdPrice 非 true 或无对应商品：不展示副标题
     * - 否则以 [ProductBean.earlyBirdEndTime]（为空时为 "--"）与原价格式化
     */
    private fun resolvePlanSubtitle(
        context: Context,
        plan: MemberPlan,
        subscribeProducts: List<ProductBean>
    ): String {
        // The product is found by plan in the whole list, not taken from the card itself, so the
        // subtitle depends on the plan rather than on which product the card shows.
        val product = subscribeProducts.findByPlan(plan)
            ?: return ""
        if (product.earlyBirdPrice != true) return ""
        // A blank or whitespace-only end time falls back to "--": "  " trims to empty and becomes
        // "--".
        val endMonth = product.earlyBirdEndTime?.trim()?.takeIf { it.isNotEmpty() }
            ?: "--"
        // The when has no else branch, so it must cover every MemberPlan value, and adding a plan
        // needs a branch here.
        return when (plan) {
            MemberPlan.YEARLY -> resolveYearlySubtitle(context, product, endMonth)
            MemberPlan.MONTHLY -> resolveMonthlySubtitle(context, product, endMonth)
        }
    }

    /**
     * Fills R.string.member_plan_from_2027_month with the early-bird end text first and the
     * original list price second.
     */
    private fun resolveYearlySubtitle(
        context: Context,
        product: ProductBean,
        endMonth: String
    ): String = context.getString(
        R.string.member_plan_from_2027_month,
        endMonth,
        product.resolveOriginalListPrice()
    )

    /**
     * Uses the same string resource and argument order as the yearly subtitle.
     */
    private fun resolveMonthlySubtitle(
        context: Context,
        product: ProductBean,
        endMonth: String
    ): String = context.getString(
        R.string.member_plan_from_2027_month,
        endMonth,
        product.resolveOriginalListPrice()
    )

}
