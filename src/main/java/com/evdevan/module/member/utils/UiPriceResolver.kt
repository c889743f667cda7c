/*
 * Builds the price text shown for a ProductBean. The current price comes only from the Google
 * product held by PaymentStateHolder, or "--" otherwise. The original price tries the Google base
 * product first, then the backend price and currency, and finally "--".
 */
package com.evdevan.module.member.utils

import android.content.Context

import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.data.pricePeriodLabel
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.module.pay.google.GoogleIapProductInfo
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.text.NumberFormat
import java.util.Currency

/** Placeholder shown when no Google price is available. */
const val MEMBER_UI_PRICE_PLACEHOLDER = "--"

private const val TAG = "[Member/UiPriceResolver]"

/**
 * 返回价格与周期拼接后的展示文案。
 *
 * 价格来自 [resolveUiDisplayPrice]；周期由 [pricePeriodLabel] 追加。
 * 价格未就绪或未匹配到商品时价格部分为 `--`。
 *
 * @receiver 后端商品（列表/订阅项）
 * @param context 用于周期文案的国际化
 * @return 展示用价格文案
 */
fun ProductBean.displayPriceWithPeriod(context: Context): String {
    // The two parts are joined with no separator, so a missing price gives "--" followed directly
    // by the period label.
    val price = resolveUiDisplayPrice()
    val period = pricePeriodLabel(context)
    XunLogUtil.e(
        TAG,
        "[MemberPay] displayPriceWithPeriod, productId=${productId}, basePlanId=${basePlanId.orEmpty()}, price=$price, period=$period",
    )
    return price + period
}

/**
 * 解析待支付商品应展示的价格文案（仅 Google 真实计价）。
 *
 * @receiver 待支付商品
 * @return Google Play 返回的格式化价格，或占位 `--`
 */
fun ProductBean.resolveUiDisplayPrice(): String {
    val logCtx = "productId=${productId}, basePlanId=${basePlanId.orEmpty()}"
    XunLogUtil.e(TAG, "[MemberPay] resolveUiDisplayPrice 开始, $logCtx")

    // Nothing is looked up until Google prices are ready, so early calls show the placeholder.
    if (!PaymentStateHolder.isGooglePriceReady()) {
        XunLogUtil.e(TAG, "[MemberPay] resolveUiDisplayPrice 使用占位, 原因=Google 价格未就绪, $logCtx, price=--")
        return MEMBER_UI_PRICE_PLACEHOLDER
    }

    // An empty or blank formatted price counts as no match, the same as a missing product.
    val googlePrice = PaymentStateHolder.getGoogleProduct(this)?.formattedPrice?.takeIf { it.isNotBlank() }
    if (googlePrice != null) {
        XunLogUtil.e(TAG, "[MemberPay] resolveUiDisplayPrice 成功, $logCtx, price=$googlePrice")
        return googlePrice
    }

    XunLogUtil.e(
        TAG,
        "[MemberPay] resolveUiDisplayPrice 使用占位, 原因=未匹配到 Google 商品价格, $logCtx, price=--",
    )
    return MEMBER_UI_PRICE_PLACEHOLDER
}

/**
 * 解析应展示的原价文案。
 *
 * Google 价格就绪且匹配到基础商品时展示其本地化价格；否则后端 `price` 大于 0 时按后端价格格式化。
 *
 * @receiver 后端商品
 * @return 展示用原价文案；无可用数据时返回占位
 */
fun ProductBean.resolveOriginalListPrice(): String {
    // Reads the base product rather than the product used for the current price.
    val googleOriginal = if (PaymentStateHolder.isGooglePriceReady()) {
        PaymentStateHolder.getGoogleBaseProduct(this)?.formattedPrice?.takeIf { it.isNotBlank() }
    } else {
        null
    }
    if (googleOriginal != null) {
        return googleOriginal
    }

    // Backend price is used only when it is above zero; 0.0 or a negative price gives the
    // placeholder.
    return if (price > 0.0) {
        formatBackendListPrice()
    } else {
        MEMBER_UI_PRICE_PLACEHOLDER
    }
}

/** 按后端 `currency` + `price` 格式化价格（Google 不可用时的兜底展示）。 */
private fun ProductBean.formatBackendListPrice(): String {
    // With no currency code or only spaces, the raw double is returned, so 9.9 becomes "9.9".
    val code = currency?.trim()?.takeIf { it.isNotEmpty() } ?: return price.toString()
    return try {
        // 按币种默认小数位格式化
        val format = NumberFormat.getCurrencyInstance()
        val currency = Currency.getInstance(code)
        format.currency = currency
        // Some codes report -1 default fraction digits, so this is clamped to 0. For example, USD
        // has 2 digits, so 9.9 prints as 9.90, and JPY has 0, so 1200.0 prints with no decimals.
        format.minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        format.maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        format.format(price)
    } catch (e: Exception) {
        // Reached when, for example, the code is not a known ISO 4217 currency. The result is then
        // code plus raw price, such as "ABC 9.9".
        XunLogUtil.e(
            TAG,
            "[MemberPay] formatBackendListPrice 失败, productId=${productId}, currency=$code, error=${e.message}",
        )
        "$code $price"
    }
}
