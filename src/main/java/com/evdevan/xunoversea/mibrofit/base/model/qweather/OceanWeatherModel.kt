/*
 * Holds an optional list of TideModel entries as a QWeatherDataModel subtype; the list is null
 * unless set.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class OceanWeatherModel(
    var tides: ArrayList<TideModel>? = null,
) : QWeatherDataModel()
