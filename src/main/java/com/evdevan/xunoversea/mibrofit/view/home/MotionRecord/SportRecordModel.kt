package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord

import com.evdevan.xunoversea.mibrofit.model.MovementModel

/**
 * 运动记录实体
 */
data class SportRecordModel(
    val statisData: StatisDataModel,
    val monthStatisData: ArrayList<MonthStatisDataModel>,
    val records: ArrayList<MovementModel>
)
