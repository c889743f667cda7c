/*
 * Holds one product record as Gson reads it from JSON, with each property bound by SerializedName
 * to a key of the same name.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

/**
 * basePlanId, offerId and earlyBirdEndTime are nullable but default to an empty string, while
 * currency and discountRate default to null, so code reading them should treat both null and empty
 * as absent.
 */
data class ProductBean(
    //商品的 product ID
    @SerializedName("productId")
    val productId: String,

    //订阅商品的 base plan ID，可为 null
    @SerializedName("basePlanId")
    val basePlanId: String? = "",

    @SerializedName("productName")
    val productName: String,

    @SerializedName("productType")
    val productType: Int = 0,

    @SerializedName("price")
    val price: Double,

    @SerializedName("currency")
    val currency: String? = null,

    //是否有免费试用
    @SerializedName("hasTrial")
    val hasTrial: Boolean = false,

    //试用天数
    @SerializedName("trialDays")
    val trialDays: Int = 0,

    //是否使用优惠商品
    @SerializedName("couponProduct")
    val couponProduct: Boolean = false,

    //优惠商品的折扣率
    @SerializedName("discountRate")
    val discountRate: Double? = null,

    //优惠的 offer ID
    @SerializedName("offerId")
    val offerId: String? = "",

    //是否早鸟优惠期
    @SerializedName("earlyBirdPrice")
    val earlyBirdPrice: Boolean? = false,

    //标识早鸟优惠的截止时间。
    @SerializedName("earlyBirdEndTime")
    val earlyBirdEndTime: String? = "",
)
