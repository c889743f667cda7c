/*
 * Gson-mapped daily training result within a plan week, holding planned and real distance and
 * heat; two helpers convert the distances for display.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

data class Week(
    @SerializedName("completeds")
    val completeds: String,
    @SerializedName("movementCreateTime")
    val movementCreateTime: String,
    @SerializedName("planDistance")
    val planDistance: Double,
    @SerializedName("planHeat")
    val planHeat: Int,
    @SerializedName("realDistance")
    val realDistance: Double  = 0.0,//公里单位
    @SerializedName("realHeat")
    val realHeat: Float = 0f,
    @SerializedName("week")
    val week: Int,
    @SerializedName("day")
    val day: Int
) {
    /**
     * realDistance holds kilometres and is narrowed to Float before Km2Mile, losing Double
     * precision.
     */
    fun getRealDistance_2(): Float{
        return UnitConvertUtils.getInstance().Km2Mile(realDistance.toFloat())
    }

    /**
     * Same Float narrowing and Km2Mile call, applied to planDistance.
     */
    fun getPlanDistance_2():Float{
        return UnitConvertUtils.getInstance().Km2Mile(planDistance.toFloat())
    }
}
