/*
 * List item pairing plan detail with optional execution records; getItemType returns the fixed
 * code 11.
 */
package com.evdevan.module.sport.train.bean

open class TrainExecuteCalendarBean(var mPlanDetailResponse: PlanDetailResponse?              // 详情页数据
    ,var mExecuteResponse: PlanExecuteListResponse? = null  // 执行记录数据
) : BaseIntegrationBean() {
    override fun getItemType(): Int {
        return 11
    }
}
