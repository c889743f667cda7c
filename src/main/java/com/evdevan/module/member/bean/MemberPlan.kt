/*
 * Which billing period is currently selected, yearly or monthly.
 */
package com.evdevan.module.member.bean

/** 月度/年度选中类型 */
enum class MemberPlan {
    YEARLY,
    MONTHLY,
}
