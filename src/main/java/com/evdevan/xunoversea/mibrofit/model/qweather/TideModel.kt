/*
 * Groups a location's dated tide table and hourly tide lists, both defaulting to null.
 */
package com.evdevan.xunoversea.mibrofit.model.qweather

data class TideModel(
    var date: String? = "",
    var locationName: String? = "",
    var tideTable: ArrayList<TideTableModel>? = null,
    var tideHourly: ArrayList<TideHourlyModel>? = null
)
