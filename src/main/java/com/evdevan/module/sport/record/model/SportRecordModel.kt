/*
 * Groups overall statistics, per-month statistics and the individual movement records together.
 */
package com.evdevan.module.sport.record.model

data class SportRecordModel(
    val statisData: StatisDataModel,
    val monthStatisData: ArrayList<MonthStatisDataModel>,
    val records: ArrayList<MovementItemModel>
)
