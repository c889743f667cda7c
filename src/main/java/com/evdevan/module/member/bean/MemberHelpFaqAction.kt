/*
 * Tappable actions an FAQ entry or its body text can trigger.
 */
package com.evdevan.module.member.bean

/** FAQ 可点击动作 */
enum class MemberHelpFaqAction {
    OPEN_PLAY_SUBSCRIPTIONS,
    OPEN_PLAY_REFUND,
    OPEN_SUPPORT_EMAIL,
}
