/*
 * Rows of the free-versus-Plus comparison table: Toggle holds an on/off flag for each tier, and
 * ChatCounts holds display text for each tier.
 */
package com.evdevan.module.member.bean

/**
 * 对比表数据行
 */
sealed class MemberBenefitCompareRow {
    /**
     * Row label shared by both row kinds.
     */
    abstract val name: String

    /** 开关类功能 */
    data class Toggle(
        override val name: String,
        val freeEnabled: Boolean,
        val plusEnabled: Boolean,
    ) : MemberBenefitCompareRow()

    /** 对话次数 */
    data class ChatCounts(
        override val name: String,
        val freeText: String,
        val plusText: String,
    ) : MemberBenefitCompareRow()
}
