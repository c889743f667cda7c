/*
 * Groups the sleep window bounds, average duration, day start, type code and every series that one
 * fullscreen sleep chart draws.
 */
package com.evdevan.module.health.model

/**
 * Every field defaults to zero or an empty list, so a no-argument instance is valid.
 */
data class SleepChartFullscreenBean(
    val beginSec: Long = 0L,
    val endSec: Long = 0L,
    val avgSleepDurationMin: Int = 0,
    val dayStartMillis: Long = 0L,
    val healthType: Int = 0,
    val sleepSegments: List<SleepSegBean> = emptyList(),
    val hrPoints: List<VitalPointBean> = emptyList(),
    val spo2Points: List<VitalPointBean> = emptyList(),
    val hrvPoints: List<VitalPointBean> = emptyList(),
    val hrvSegments: List<HrvSegmentBean> = emptyList(),
)
