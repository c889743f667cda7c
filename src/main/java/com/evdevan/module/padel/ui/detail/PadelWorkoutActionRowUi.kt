/*
 * Holds the display text for one workout action row, keyed by actionId, with an optional thumbnail
 * address.
 */
package com.evdevan.module.padel.ui.detail

data class PadelWorkoutActionRowUi(
    val actionId: Int,
    val segmentLine: String,
    val title: String,
    val durationMmSs: String,
    val description: String,
    val thumbUrl: String?,
)
