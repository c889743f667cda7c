/*
 * Gson-mapped pair of a payment channel code and its receipt string, both required.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

data class PaymentEntitlementCheckBean (
    @SerializedName("channel")
    val channel: Int, // 渠道
    @SerializedName("receiptData")
    val receiptData: String, // 凭证
)
