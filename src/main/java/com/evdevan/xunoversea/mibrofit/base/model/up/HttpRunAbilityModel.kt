/*
 * Immutable data holder for an appTime, a vdot value and a predictedScore string.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up

data class HttpRunAbilityModel(
    val appTime:Long,
    val vdot:Float,
    val predictedScore:String
)
