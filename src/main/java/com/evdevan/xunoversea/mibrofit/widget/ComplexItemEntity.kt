/*
 * Holds two title and pace text pairs, a bold flag and a scale length.
 */
package com.evdevan.xunoversea.mibrofit.widget

data class ComplexItemEntity(
    var title1: String,
    var pace1: String,
    var title2: String,
    var pace2: String,
    var title1Bold: Boolean = false,
    var scaleLen: Int = 0
) {
    constructor() : this("", "", "", "")
}
