/*
 * Maps one week of a training plan from JSON: its day list, period, week number and the week's
 * distance, load and time totals. It extends BaseObservable so the object can be bound to views,
 * and it turns the stored kilometre distance into a display string.
 */
package com.evdevan.module.sport.train.bean

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

data class PlainCourse(
    @SerializedName("dayList")
    val dayList: List<Day>,
    @SerializedName("period")
    val period: Int,
    @SerializedName("periodName")
    val periodName: String,
    @SerializedName("week")
    val week: Int,
    @SerializedName("weekDistance")
    var weekDistance:Double, // km
    @SerializedName("weekLoad")
    var weekLoad:Int,
    @SerializedName("weekTime")
    var weekTime:Double,
    @SerializedName("expand")
    var expand:Boolean,
    var isAnimating:Boolean = false
): BaseObservable() {

    fun getWeekDistanceValue():String{
        // Passes the kilometre distance to UnitConvertUtils.Km2Mile as a Float, then floors the
        // result to two decimal places and returns it as a string.
        return UnitConvertUtils.getInstance().Km2Mile(weekDistance.toFloat()).floorTo2Digits()
    }
}
