/*
 * Splits products by their couponProduct flag: the first flagged product becomes the coupon entry,
 * and all unflagged ones keep their order as subscriptions.
 */
package com.evdevan.module.member.data

import com.evdevan.module.member.bean.ProductBean

/**
 * 将商品列表拆分为订阅品与领券品（见 [MemberProductSnapshot]）。
 */
object MemberProductCatalog {

    fun partition(products: List<ProductBean>): MemberProductSnapshot {
        // Any further flagged products appear in neither output, and this is null when none is
        // flagged.
        val coupon = products.firstOrNull { it.couponProduct }
        val subscribe = products.filterNot { it.couponProduct }
        return MemberProductSnapshot(subscribe, coupon)
    }
}
