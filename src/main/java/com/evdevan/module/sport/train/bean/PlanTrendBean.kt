/*
 * Holds weekly distances and the average distance and heat for a type 4 list item.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

open class PlanTrendBean(): BaseIntegrationBean() {
    override fun getItemType(): Int {
        return  4
    }
    // 公里纵坐标数据
    var weekList:List<Week>? = null
    /**
     * 平均距离 km单位
     */
    var avgDistance:Double? = null

    /**
     * Passes avgDistance in km to Km2Mile, using 0f when it is null, then floors the result to two
     * decimals as text.
     */
    fun getAvgDistance_2(): String {
        return (UnitConvertUtils.getInstance().Km2Mile(avgDistance?.toFloat() ?: 0f)).floorTo2Digits()
    }

    /**
     * 平均消耗 单位 kcal
     */
    var avgHeat:Double? = null
}
