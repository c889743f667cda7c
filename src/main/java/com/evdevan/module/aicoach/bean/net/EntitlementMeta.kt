/*
 * Holds entitlement figures read from user_vip, remaining and reset_time, each null when not
 * given.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class EntitlementMeta(
    @SerializedName("user_vip") val userVip: Int? = null,
    @SerializedName("remaining") val remaining: Int? = null,
    @SerializedName("reset_time") val resetTime: Long? = null
)
