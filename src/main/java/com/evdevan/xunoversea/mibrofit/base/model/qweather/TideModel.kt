/*
 * Holds a location's id and name with its TideDailyModel list; only locationId cannot be
 * reassigned.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class TideModel(
    val locationId: String? = "",
    var locationName : String? = "",
    var tideDaily : ArrayList<TideDailyModel>? = null,
)
