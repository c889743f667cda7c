/*
 * Pairs a history group's key, shown as a title, with its values.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

data class SportsWeeklyHistoryModel(
    var k: String? = "",
    var v: List<String>? = null
)
