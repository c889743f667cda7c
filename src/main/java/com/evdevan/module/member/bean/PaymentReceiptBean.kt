/*
 * Channel, product ID and receipt data; the entitlement check bean has the same fields without
 * productId.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

data class PaymentReceiptBean(
    @SerializedName("channel")
    val channel: Int, // 渠道
    @SerializedName("productId")
    val productId: String, // 商品ID
    @SerializedName("receiptData")
    val receiptData: String, // 收据/凭证
)
