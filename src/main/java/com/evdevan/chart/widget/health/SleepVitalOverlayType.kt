/*
 * Chooses which vital series, if any, is overlaid on a sleep chart.
 */
package com.evdevan.chart.widget.health

enum class SleepVitalOverlayType {
    NONE,
    HR,
    SPO2,
    HRV,
}
