package com.evdevan.module.member.bean

/** FAQ 数据 Bean */
data class HelpFaqBean(
    val title: String,
    val body: CharSequence,
    val actionText: String? = null,
    val action: MemberHelpFaqAction? = null,
    // body 对应的可点击动作
    val bodyAction: MemberHelpFaqAction? = null,
)
