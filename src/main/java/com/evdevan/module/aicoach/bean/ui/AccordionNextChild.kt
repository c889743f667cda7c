package com.evdevan.module.aicoach.bean.ui

/** Radio option under an accordion child (for example a target time of a plan). */
data class AccordionNextChild(
    val id: String,
    val text: String
)
