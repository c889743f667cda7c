/*
 * Holds one tide table entry as three nullable strings, each empty by default.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class TideTableModel(
    var time: String? = "",
    var height: String? = "",
    var type: String? = ""
)
