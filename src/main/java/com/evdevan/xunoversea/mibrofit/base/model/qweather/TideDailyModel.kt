/*
 * Groups a date string with optional tide table and hourly lists, which are both null until set.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class TideDailyModel(
    var date: String? = "",
    var tideTable : ArrayList<TideTableModel>? = null,
    var tideHourly : ArrayList<TideHourlyModel>? = null,
)
