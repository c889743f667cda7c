/*
 * Integer codes for chart kinds; the values must stay distinct, and 4 is not assigned.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

object ChartType {

    const val TYPE_HEART_RATE = 1
    const val TYPE_BLOOD_OXYGEN = 2
    const val TYPE_SLEEP = 3
    const val TYPE_METT = 5
    const val TYPE_WEIGHT = 6

    const val TYPE_STEP = 7
    const val TYPE_PRESSURE = 8
    const val TYPE_MAX_OXYGEN = 9
    const val TYPE_TRAINING_LOAD = 10
    const val TYPE_RUNNING_ABILITY = 11

    const val TYPE_SPORT = 12
}
