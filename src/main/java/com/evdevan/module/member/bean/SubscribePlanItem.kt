package com.evdevan.module.member.bean

// 订阅类型
data class SubscribePlanItem(
    val plan: MemberPlan,
    val title: String,
    val subtitle: String,
    val price: String,
    val pricePeriod: String,
    val showSaveBadge: Boolean = false,
    val saveBadgeText: String? = null
)
