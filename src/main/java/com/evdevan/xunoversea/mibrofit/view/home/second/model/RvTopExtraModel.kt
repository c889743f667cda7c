/*
 * Item with two titles and a state text; stateColor defaults to Color.BLACK and iconId to 0 when
 * omitted.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

import android.graphics.Color

data class RvTopExtraModel(
    var title: String,
    var secondTitle: String,
    var state: String,
    var stateColor: Int = Color.BLACK,
    var iconId: Int = 0
)
