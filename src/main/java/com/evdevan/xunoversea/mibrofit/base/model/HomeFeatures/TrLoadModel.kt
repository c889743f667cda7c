/*
 * Training load values: begin and end strings, point and predicted-score lists, weekly load, and
 * recent trend figures. Every field has a default, so it builds with no arguments.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

data class TrLoadModel(
    var endTime: String = "",
    var xyList: List<XyModel>? = null,
    var predictedScoreList: List<XyModel>? = null,
    var weekLoad: Int = 0,
    var nearTrend: Float = 0f,
    var nearVdot: Float = 0f,
    var nearVo2Max: Float = 0f,
    var beginTime: String = "",
) : HomeSecondShowModel()
