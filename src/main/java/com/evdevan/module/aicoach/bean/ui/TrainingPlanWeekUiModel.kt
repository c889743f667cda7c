/*
 * Bundles one plan week for display: title, week position, per-day bars, lock and stop state with
 * texts, and bottom actions.
 */
package com.evdevan.module.aicoach.bean.ui

data class TrainingPlanWeekUiModel(
    val planTitle: String,
    val totalWeeks: Int,
    val currentWeekIndex: Int,
    val weekBars: List<TrainingDayBarUiModel>,
    val locked: Boolean,
    val isStop: Boolean = false,
    val lockedText: String = "",
    val lockedDesc: String = "",
    val bottomActions: List<TrainingBottomAction> = emptyList()
)
