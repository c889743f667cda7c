package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * AI教练角色
 */
data class AiCoachListResponse(
    /** 背景图 URL */
    @SerializedName("backgroundImage") val backgroundImage: String,
    /** 简介 */
    @SerializedName("briefIntro") val briefIntro: String,
    /** 按钮文案 */
    @SerializedName("button") val button: String,
    /** 教练 ID */
    @SerializedName("coachId") val coachId: Int,
    /** 教练名 */
    @SerializedName("coachName") val coachName: String,
    /** 全身像 URL */
    @SerializedName("fullImage") val fullImage: String,
    /** 半身像 URL（可为空） */
    @SerializedName("halfImage") val halfImage: String?,
    /** 头像 URL */
    @SerializedName("icon") val icon: String?,
    /** 标签关键词列表 */
    @SerializedName("keywordsList") val keywordsList: List<String>,
    /** 简短标签 */
    @SerializedName("shortLabel") val shortLabel: String,
    /** 欢迎语 */
    @SerializedName("welcome") val welcome: String,

    /** AI chat calls left today (the daily quota); read where the coach data is fetched. */
    @SerializedName("remainingDailyCalls") val remainingDailyCalls: Int = 0
)
