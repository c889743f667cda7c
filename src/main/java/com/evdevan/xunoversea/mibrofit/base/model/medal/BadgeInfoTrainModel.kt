/*
 * Holds one training record nested in a badge; every field is nullable with a null default, and
 * measures are Double.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

data class BadgeInfoTrainModel(
    val syncId: String? = null,
    val recordType: Int? = null,
    val detailType: Int? = null,
    val movementType: Int? = null,
    val distance: Double? = null,
    val motionDuration: Double? = null,
    val consumeKcal: Double? = null,
    val times: Int? = null,
    val maxAltitude: Double? = null,
)
