/*
 * Child entry of an AccordionSection: required text, with optional id and AccordionNextChild list.
 */
package com.evdevan.module.aicoach.bean.ui

data class AccordionChild(
    val id: String? = null,
    val text: String,
    val next: List<AccordionNextChild>? = null
)
