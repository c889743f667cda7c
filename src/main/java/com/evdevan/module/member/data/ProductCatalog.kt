/*
 * Maps products to member plans. Coupon products never get a plan, productType 1 maps to monthly
 * and 2 to yearly, and any other type maps to none. Both findByPlan and the price suffix derive
 * from this mapping.
 */
package com.evdevan.module.member.data

import android.content.Context
import com.evdevan.module.member.bean.MemberPlan
import com.evdevan.module.member.bean.ProductBean
import com.evdevan.xunoversea.mibrofit.base.R

/**
 * 从商品列表中按档位取首个匹配的商品。
 */
fun List<ProductBean>.findByPlan(plan: MemberPlan): ProductBean? =
    firstOrNull { it.resolvePlan() == plan }

fun ProductBean.resolvePlan(): MemberPlan? {
    if (couponProduct) return null
    return when (productType) {
        1 -> MemberPlan.MONTHLY
        2 -> MemberPlan.YEARLY
        else -> null
    }
}

/**
 * 按档位展示的价格单位后缀。
 */
fun ProductBean.pricePeriodLabel(context: Context): String = when (resolvePlan()) {
    MemberPlan.YEARLY -> "/" + context.getString(R.string.pilao_nian)
    MemberPlan.MONTHLY -> "/" + context.getString(R.string.qinyou_yue)
    // Coupon products and unmapped types show no period suffix.
    null -> ""
}
