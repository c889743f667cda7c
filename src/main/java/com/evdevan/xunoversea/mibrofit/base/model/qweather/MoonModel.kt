package com.evdevan.xunoversea.mibrofit.base.model.qweather

/**
 * 月升月落
 */
data class MoonModel(
    var date: String? = "",
    var moonrise: String? = "",
    var moonset: String? = "",
    var moonPhase: ArrayList<MoonPhaseModel>?=null
)
