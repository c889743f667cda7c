package com.evdevan.module.member.bean

/**
 * 会员权益项
 *
 * @param title    标题
 * @param desc     描述说明文字
 * @param goldCheck 是否显示金色勾
 */
data class BenefitBean(
    val title: String,
    val desc: String,
    val goldCheck: Boolean,
)
