/*
 * Pairs a series group with its category's index; a null group stands for a category with no
 * groups.
 */
package com.evdevan.module.medal.ui.home.mapper

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeSeriesGroupModel

data class FlatSeriesItem(
    val categoryIndex: Int,
    val group: BadgeSeriesGroupModel?,
)
