/*
 * Display state of the membership card: guest, trial user, or member.
 */
package com.evdevan.module.member.bean

/** 会员卡片状态 */
enum class MemberProCardState {
    GUEST,
    TRIAL,
    MEMBER,
}
