/*
 * Mutable record of two titles, a state text with its color defaulting to black, and an icon id.
 */
package com.evdevan.module.health.model

import android.graphics.Color

data class RvTopExtraModel(
    var title: String,
    var secondTitle: String,
    var state: String,
    var stateColor:Int = Color.BLACK,
    var iconId: Int = 0
)
