package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

// 弹窗信息模型 (PopInfo)
data class PopInfo(
    @SerializedName("trainingChangeInfo") val trainingChangeInfo: AiPlanAdjustResponse? = null, // 训练调整信息
    @SerializedName("birthdayBlessingList") val birthdayBlessingList: List<BirthdayBlessing>? = null, // 生日祝福列表
    @SerializedName("pbBreakInfo") val pbBreakInfo: PbBreakInfo? = null, // 破纪录信息
)
