/*
 * Pairs a time string with a pop string; both are required and read-only.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class PopsModel(
    val time: String,
    val pop: String,
)
