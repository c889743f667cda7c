/*
 * Immutable record of a resting heart rate, an app time and a type code.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up

data class HttpRestingHeartRateModel(val restingHeartRate:Int,val appTime:Long,val type:Int) {
}
