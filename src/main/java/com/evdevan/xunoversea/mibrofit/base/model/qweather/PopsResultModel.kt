/*
 * Wraps a required read-only list of PopsModel entries as a QWeatherDataModel subtype.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class PopsResultModel(val pops: List<PopsModel>) : QWeatherDataModel()
