/*
 * One chart point, with x as an offset from falling asleep and a y value.
 */
package com.evdevan.module.health.model

data class VitalPointBean(val xMinFromFallAsleep: Float, val y: Float)
