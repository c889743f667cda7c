package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

/** 权益信息 */
data class BenefitInfoBean(
    @SerializedName("benefitList") val benefitList: List<NameValueBean> = emptyList(),
    @SerializedName("coachNum") val coachNum: Int = 0,
)
