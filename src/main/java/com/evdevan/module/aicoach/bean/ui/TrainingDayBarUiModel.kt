/*
 * Immutable display data for one day's bar: labels, optional value text, numeric value, color, and
 * enabled and rest flags.
 */
package com.evdevan.module.aicoach.bean.ui

data class TrainingDayBarUiModel(
    val weekdayLabel: String,
    val dayNumberLabel: String,
    val typeLabel: String,
    val valueText: String?,
    val value: Float,
    val color: Int,
    val enabled: Boolean = true,
    val isRest: Boolean = false
)
