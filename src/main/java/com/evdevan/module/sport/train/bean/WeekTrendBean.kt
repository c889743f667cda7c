package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

open class WeekTrendBean() : BaseIntegrationBean() {
    var comparedWeek : Double?=null
    var totalRunning : Double?=null
    var weekList : List<Week>? = null
    /**
     * A null totalRunning counts as 0 km, and the mile value is floored to two decimals.
     */
    fun  getTotalRunning_2() : String{
        return UnitConvertUtils.getInstance().Km2Mile(totalRunning?.toFloat() ?: 0f).floorTo2Digits()
    }
    /** comparedWeek in miles without its sign (the icon shows the sign), floored to two decimals. */
    val comparedWeek_2: String get() = UnitConvertUtils.getInstance().Km2Mile(kotlin.math.abs(comparedWeek ?: 0.0).toFloat()).floorTo2Digits()
    override fun getItemType(): Int {
        return 3
    }



}
