/*
 * Holds mutable, nullable plan ids and an Int-to-Int course info map, all null by default.
 */
package com.evdevan.module.sport.train.bean

data class PlanInfoData(
    var planId: Int? = null,
    var userPlanId: Int? = null,
    var courseInfo: Map<Int, Int>? = null
)
