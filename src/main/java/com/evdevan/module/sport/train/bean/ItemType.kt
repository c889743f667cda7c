/*
 * Item type codes 1 to 11 for training report and plan rows; DistributionBean, ImproveBean and
 * OverviewBean each return one from getItemType.
 */
package com.evdevan.module.sport.train.bean

object ItemType {

    const val WEEK_OVERVIEW = 1
    const val PLAN_OVERVIEW = 2
    const val WEEK_TREND = 3
    const val PLAN_TREND = 4
    const val DISTRIBUTION = 5
    const val IMPROVE = 6
    const val WEEK_REPORT_LIST = 7
    const val REPORT_LIST = 8
    const val TRAIN_LIST = 9
    const val TRAIN_EXECUTE_EFFECT = 10
    const val TRAIN_EXECUTE_CALENDAR = 11
}
