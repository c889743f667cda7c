/*
 * One total cell: label parts, value text, and a divider flag that defaults to hidden.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord

data class TopTotalModel(
    val leftUnit: String,
    val rightUnit: String,
    val value: String,
    val showLeftLine :Boolean = false
)
