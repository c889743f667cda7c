package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * 更新教练身体数据响应
 */
data class AiCoachUpdateResponse(
    @SerializedName("birthday") val birthday: Long? = null,
    @SerializedName("coachId") val coachId: Int,
    @SerializedName("createTime") val createTime: Long? = null,
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("weight") val weight: Float? = null
)
