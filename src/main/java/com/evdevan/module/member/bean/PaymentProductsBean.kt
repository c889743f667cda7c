/*
 * Benefit info plus products read from the JSON key productList; products defaults to empty.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

data class PaymentProductsBean (
    @SerializedName("benefitInfo")
    val benefitInfo: BenefitInfoBean? = null, // 权益信息
    @SerializedName("productList")
    val products: List<ProductBean> = emptyList(), // 商品列表
)
