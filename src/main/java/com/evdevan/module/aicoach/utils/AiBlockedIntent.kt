/*
 * Decides whether an AI chat message is shown as a locked card and which title it carries.
 * isLockCard first requires metadata.blocked to be true, then asks lockTitleRes for a resource and
 * treats any non-zero id as a lock card; lockTitle turns the same resource into display text.
 */
package com.evdevan.module.aicoach.utils

import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 判断当前消息是否是被拦截意图的锁定卡片，并提供锁定卡片标题。
 */
object AiBlockedIntent {

    fun isLockCard(metadata: AiChatMessageMetadata?): Boolean {
        if (metadata?.blocked != true) return false
        return lockTitleRes(metadata.blockedIntent) != 0
    }

    /**
     * 返回锁定卡片标题对应的字符串资源。返回 0 表示无需显示任何内容。
     */
    fun lockTitleRes(blockedIntent: String?): Int {
        // The intent is lowercased before comparing, so a match depends on the
        // ConversationCategory values being lowercase too; a null intent stays null and, like any
        // unlisted intent, reaches the else branch.
        val intent = blockedIntent?.lowercase()
        return when {
            intent == ConversationCategory.PLAN_CREATE_RUNNING.value ||
                intent == ConversationCategory.PLAN_CREATED_RUNNING.value ||
                intent == ConversationCategory.PLAN_CONFIRMED_RUNNING.value ||
                intent == ConversationCategory.PLAN_INPUT.value ||
                intent == ConversationCategory.PLAN_CONFIRM.value -> R.string.member_compare_generate
            intent == ConversationCategory.PLAN_ADJUST.value ||
                intent == ConversationCategory.PLAN_ADJUSTED_RUNNING.value ||
                intent == ConversationCategory.PLAN_CANCEL.value ||
                intent == ConversationCategory.PLAN_TERMINATE.value ||
                intent == ConversationCategory.PLAN_TERMINATED.value -> R.string.member_compare_adjust
            intent == ConversationCategory.SWITCH_COACH.value -> R.string.member_compare_coach_switch
            else -> R.string.sport_type_other
        }
    }

    fun lockTitle(blockedIntent: String?): String {
        val res = lockTitleRes(blockedIntent)
        // A 0 id maps to an empty string instead of a string lookup.
        return if (res != 0) StringDao.getStringId(res) else ""
    }
}
