/*
 * Holds one day's forecast entry as strings, each defaulting to "0" when omitted.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class WeatherDailyModel(
    var tempMax: String="0", //最高温度
    var tempMin: String="0",    //最低温度
    var code: String="0",
    var uvl: String="0", //紫外线强度指数
    var date: String="0"//日期
) {
}
