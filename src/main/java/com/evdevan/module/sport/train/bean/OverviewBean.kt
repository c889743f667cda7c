/*
 * PLAN_OVERVIEW row with a plan's start and end times, totals, complete list and completion rate,
 * all null until assigned.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

open class OverviewBean : BaseIntegrationBean() {
    override fun getItemType(): Int = ItemType.PLAN_OVERVIEW

    var endTime: Long? = null
    var plainName: String? = null
    var startTime: Long? = null
    var totalExercise: Long? = null
    var totalHeat: Int? = null
    var totalRunning: Double? = null
    var totalTimes: Int? = null
    var completeList: List<Complete>? = null
    var completionRate: Double? = null

    /**
     * 跑步总距离换算为英里后保留两位小数
     */
    fun getTotalRunning_2(): String {
        // totalRunning is a Double narrowed to Float for Km2Mile, and null becomes 0f, so a string
        // comes back even when no total is set.
        return UnitConvertUtils.getInstance().Km2Mile(totalRunning?.toFloat() ?: 0f).floorTo2Digits()
    }

}
