/*
 * Carries an avatar, a nickname, an isFirst flag and history day, distance, calorie and duration
 * figures, all nullable.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

data class HistoryBadgeData(
    val avatar: String? = null,
    val nickname: String? = null,
    val isFirst: Int? = null,
    val historyDays: Int? = null,
    val historyDistance: Double? = null,
    val historyCalorie:Int? = null,
    val historyDuration: Int? = null
)
