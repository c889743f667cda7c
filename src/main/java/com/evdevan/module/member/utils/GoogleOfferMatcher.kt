/*
 * Chooses the Google Play offer to pair with a server product, either for display, where
 * early-bird or trial offers may win, or for purchase, where the plain base plan wins. Both paths
 * first keep only offers with the product's productId and trimmed basePlanId. From those, the
 * first offer in list order that meets a rule is taken.
 */
package com.evdevan.module.member.utils

import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.pay.google.GoogleIapProductInfo

/**
 * 将服务端商品与 Google Play Offer 匹配。
 *
 * - 套餐展示：[matchDisplayOffer]；
 * - 支付购买：[matchBaseOffer]（优先基础套餐）；
 * - [match] 等同 [matchDisplayOffer]。
 */
object GoogleOfferMatcher {

    /**
     * 列表/套餐展示用 Offer：
     * - `earlyBirdPrice == true`：优先服务端指定的 offerId，其次首个带 offerId 的非试用 Offer；
     * - 否则含试用时优先试用 Offer，不含试用时优先基础套餐；
     * - 均未匹配时取首个候选。
     */
    fun matchDisplayOffer(
        product: ProductBean,
        offers: List<GoogleIapProductInfo>,
    ): GoogleIapProductInfo? {
        // A null or false earlyBirdPrice goes straight to the standard choice, as does an
        // early-bird product for which no early-bird offer is found.
        val candidates = planCandidates(product, offers) ?: return null
        if (product.earlyBirdPrice == true) {
            return resolveEarlyBirdOffer(product, candidates)
                ?: selectStandardOffer(candidates, preferTrial = product.hasTrial)
        }
        return selectStandardOffer(candidates, preferTrial = product.hasTrial)
    }

    /** 购买用：优先基础套餐（无 Offer、无试用阶段），其次首个非试用 Offer。 */
    fun matchBaseOffer(
        product: ProductBean,
        offers: List<GoogleIapProductInfo>,
    ): GoogleIapProductInfo? {
        val candidates = planCandidates(product, offers) ?: return null
        return selectBasePlanOffer(candidates)
    }

    /** 等同 [matchDisplayOffer]。 */
    fun match(
        product: ProductBean,
        offers: List<GoogleIapProductInfo>,
    ): GoogleIapProductInfo? = matchDisplayOffer(product, offers)

    private fun planCandidates(
        product: ProductBean,
        offers: List<GoogleIapProductInfo>,
    ): List<GoogleIapProductInfo>? {
        // No usable base plan id, or no matching offers, gives null, so the later steps always
        // receive at least one candidate.
        val basePlanId = product.resolvedBasePlanId() ?: return null
        val candidates = offers.filter {
            it.productId == product.productId && it.basePlanId == basePlanId
        }
        return candidates.takeIf { it.isNotEmpty() }
    }

    private fun resolveEarlyBirdOffer(
        product: ProductBean,
        candidates: List<GoogleIapProductInfo>,
    ): GoogleIapProductInfo? {
        // With candidates [trial T, offer "promo", base B], a product offerId of " promo " or no
        // offerId both give "promo"; only the product's id is trimmed, candidate ids are compared
        // as they are.
        product.offerId?.trim()?.takeIf { it.isNotEmpty() }?.let { targetOfferId ->
            candidates.firstOrNull { it.offerId == targetOfferId }?.let { return it }
        }
        return candidates.firstOrNull { !it.hasFreeTrialPhase && !it.offerId.isNullOrEmpty() }
    }

    private fun selectStandardOffer(
        candidates: List<GoogleIapProductInfo>,
        preferTrial: Boolean,
    ): GoogleIapProductInfo {
        // A sole candidate is returned even when it goes against the trial preference. With [trial
        // T, offer P, base B]: T when trial is preferred, B otherwise.
        if (candidates.size == 1) return candidates.first()
        return when {
            preferTrial -> candidates.firstOrNull { it.hasFreeTrialPhase }
                ?: candidates.first()
            else -> selectBasePlanOffer(candidates)
                ?: candidates.first()
        }
    }

    /**
     * Null only when every candidate has a free-trial phase.
     */
    private fun selectBasePlanOffer(
        candidates: List<GoogleIapProductInfo>,
    ): GoogleIapProductInfo? =
        candidates.firstOrNull { !it.hasFreeTrialPhase && it.offerId.isNullOrEmpty() }
            ?: candidates.firstOrNull { !it.hasFreeTrialPhase }
}
