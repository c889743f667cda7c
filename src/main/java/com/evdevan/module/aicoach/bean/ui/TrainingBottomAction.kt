/*
 * Describes a bottom action button by id and text; it is enabled and not marked as a stop action
 * unless those flags are set.
 */
package com.evdevan.module.aicoach.bean.ui

data class TrainingBottomAction(
    val id: Int,
    val text: String,
    val enabled: Boolean = true,
    val isStop: Boolean = false,
    )
