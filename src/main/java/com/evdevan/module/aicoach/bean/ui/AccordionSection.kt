package com.evdevan.module.aicoach.bean.ui

/**
 * 可折叠视图的分组
 */

data class AccordionSection(
    val groupId: Long,
    val title: String,
    val desc: String,
    val children: List<AccordionChild>
)
