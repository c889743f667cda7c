/*
 * Immutable value pairing an integer type and color id with display text; isToday defaults to
 * false.
 */
package com.evdevan.chart.model

data class MenstruationModel(

    val type: Int,
    val colorId: Int,
    val isToday: Boolean = false,
    val showText: String

)
