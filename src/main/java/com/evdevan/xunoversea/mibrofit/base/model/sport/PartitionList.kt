/*
 * Carries one split of a workout, parsed by Gson and Serializable, exposing its distance as a
 * formatted string.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport

import com.google.gson.annotations.SerializedName
import com.evdevan.module.common.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.io.Serializable

class PartitionList (
    @SerializedName("stage")
    val stage:Int,
    @SerializedName("distance")
    val distance:Double,
    @SerializedName("duration")
    val duration:Long,
    @SerializedName("pace")
    val pace:Int,
    @SerializedName("hr")
    val hr:Int,
    ):Serializable {
    /**
     * Narrows distance to Float before passing it to Km2Mile, so some precision is lost first,
     * then returns the String that floorTo2Digits produces from the result.
     */
    val distanceValue:String get() {
        return UnitConvertUtils.getInstance()
            .Km2Mile(distance.toFloat()).floorTo2Digits()
    }
}
