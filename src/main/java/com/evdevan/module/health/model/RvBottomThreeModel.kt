/*
 * Row data with a title, value and icon id, plus bold text and scaleLen, which default to off and
 * 0.
 */
package com.evdevan.module.health.model

data class RvBottomThreeModel(var title: String, var value: String, var icon: Int,var textBold: Boolean = false,var scaleLen: Int = 0){
}
