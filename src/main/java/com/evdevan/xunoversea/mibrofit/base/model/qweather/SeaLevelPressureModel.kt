/*
 * Pairs one sea-level pressure reading with its time, both stored as text.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class SeaLevelPressureModel(
    var time: String,
    var pressure:String="0"
) {
}
