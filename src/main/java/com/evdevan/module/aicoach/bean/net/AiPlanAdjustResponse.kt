package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * AI 自动调整计划响应
 */
data class AiPlanAdjustResponse(
    /** AI 建议理由 */
    @SerializedName("aiRationale") val aiRationale: String?,
    /** 创建时间 */
    @SerializedName("createTime") val createTime: Long,
    /** 计划执行列表 */
    @SerializedName("list") val list: List<AdjustContext>,
    /** 计划 ID */
    @SerializedName("planId") val planId: Int,
    @SerializedName("coachAvatar") var coachAvatar:String?
)
