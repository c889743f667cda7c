/*
 * Weekly report summary item whose nullable totals are filled in after construction; getItemType
 * returns the fixed code 1.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

/**
 * 周报详情总览
 */
open class WeekOverviewBean() : BaseIntegrationBean() {
    var planName: String? = null            // 计划名称
    var period: Int? = null
    var startTime: Long? = null             // 开始时间
    var endTime: Long? = null              // 结束时间
    var completionRate: Double?=null          // 完成率
    var totalExercise: Long? = null       // 运动时长 秒
    var totalRunning: Double? = null        // 跑步距离
    var totalHeat: Int? = null              // 消耗千卡
    var totalTimes: Int? = null             // 训练次数

    /**
     * A null totalRunning is treated as 0f; the value goes through Km2Mile as a Float, then
     * floorTo2Digits turns the result into the display string.
     */
    fun getTotalRunning_2(): String {
        return (UnitConvertUtils.getInstance().Km2Mile(totalRunning?.toFloat() ?: 0f)).floorTo2Digits()
    }

    override fun getItemType(): Int {
        return 1
    }
}
