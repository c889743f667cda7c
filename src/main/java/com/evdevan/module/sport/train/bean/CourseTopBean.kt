/*
 * COURSE_TOP header row with the course background, goal, time, load and distance.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

open class CourseTopBean : BaseIntegrationBean() {

    override fun getItemType(): Int = CourseItemType.COURSE_TOP

    var courseBgUrl: String? = null
    var courseGoal: String? = null
    var time: String? = null
    var load: String? = null
    var distance: Float? = 0.0f

    var courseId:Int?=null

    /**
     * 距离换算为英里后保留两位小数
     */
    fun getDistance_2(): String {
        // A null distance is replaced by 0f, so null never reaches Km2Mile and a string is still
        // returned.
        return UnitConvertUtils.getInstance().Km2Mile(distance ?: 0.0f).floorTo2Digits()
    }

}
