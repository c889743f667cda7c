/*
 * Holds integer max and min bounds together with an integer type.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

data class SegmentsModel(
    val max : Int,
    val min : Int,
    val type : Int
)
