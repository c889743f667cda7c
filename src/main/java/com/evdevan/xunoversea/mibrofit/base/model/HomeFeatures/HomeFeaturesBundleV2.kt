/*
 * Holds one home feature card: a type string, an optional TData with its daily values and point
 * list, and an optional string list. TData may carry a Last entry with its own four items and
 * points. Every field has a default, so all three classes can be built with no arguments.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

class HomeFeaturesBundleV2 {
    var type: String = ""
    /**
     * Null when the card has no data; readers must check before use.
     */
    var tData: TData? = null
    /**
     * A val set to null, so Kotlin code cannot assign it after construction.
     */
    val tList: List<String>? = null

    class TData {
        var date = ""
        var item1 = ""
        var item2 = ""
        var item3 = ""
        var item4 = ""
        var xyList: List<XY>? = null
        /**
         * Counts default to 0, so a missing value and a real zero look the same.
         */
        var timesM: Int = 0
        var durationM: Int = 0
        var consumeM: Int = 0
        val last: Last? = null
    }

    class XY {
        var x = ""
        var y = ""
    }

    class Last {
        var syncId = ""
        var createTime = 0L
        var detailType = 0
        var movementType = 0
        var movementColumnId = 0
        var courseId = 0
        var item1 = ""
        var item2 = ""
        var item3 = ""
        var item4 = ""
        var xyList: List<XY>? = null
        var detail = false
    }

    companion object {
        /**
         * String values for kinds of feature; nothing in this class checks type against them.
         */
        const val TYPE_MOVEMENT = "movement"
        const val TYPE_HR = "hr"
        const val TYPE_MET = "met"
        const val TYPE_WEIGHT = "weight"
        const val TYPE_VO2MAX = "vo2Max"
        const val TYPE_PRESSURE2 = "pressure2"
        const val TYPE_OXYGEN = "oxygen"
        const val TYPE_RUNABILITY = "runAbility"
        const val TYPE_SLEEP = "sleep"
        const val TYPE_NAP = "nap"
        const val TYPE_ACTIVITY = "activity"
        const val TYPE_LOAD = "load"
    }
}
