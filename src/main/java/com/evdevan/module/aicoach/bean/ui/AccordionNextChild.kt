package com.evdevan.module.aicoach.bean.ui

/** Radio option under an accordion child (for example a target time of a plan); id may be null. */
data class AccordionNextChild(
    val id: String? = null,
    val text: String
)
