package com.evdevan.module.member.data

import com.evdevan.module.member.bean.ProductBean

/**
 * [couponProduct] 为首个领券品，可为空；[subscribeProducts] 为其余正式订阅品。
 */
data class MemberProductSnapshot(
    val subscribeProducts: List<ProductBean>,
    val couponProduct: ProductBean?,
)
