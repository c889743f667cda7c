/*
 * One sleep segment: a type code, a duration, and start and end bounds.
 */
package com.evdevan.module.health.model

data class SleepSegBean(val dataType: Int, val durationMin: Int, val startSec: Long, val endSec: Long)
