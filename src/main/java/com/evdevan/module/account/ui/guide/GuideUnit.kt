/*
 * Picks a unit code for a user: a nonzero stored unit wins, otherwise the area ID decides between
 * 2 and 1.
 */
package com.evdevan.module.account.ui.guide

import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel

/**
 * 从用户模型中解析并返回单位类型。
 *
 * - 如果用户配置了单位（非 0）则使用该值。
 * - 否则按地区 ID 推断：192、20、133 返回 2，其余返回 1。
 */
fun resolveUnit(userModel: UserModel?): Int {
    // A null model and a unit of 0 both mean no stored unit, so the area ID decides.
    val userUnit = userModel?.unit ?: 0
    if (userUnit != 0) return userUnit

    val areaId = userModel?.areaId
    // A null model or null areaId falls to else and gives 1.
    return when (areaId) {
        192,
        20,
        133
            -> 2

        else -> 1
    }
}
