/*
 * Training result item holding plan name, large image and optional execution records; duration,
 * intensity and the two image URLs start null and are filled in after construction.
 */
package com.evdevan.module.sport.train.bean

/**
 *训练执行成绩
 */
open class TrainExecuteEffectBean(
    var planName: String?            //训练名
    ,var bigImg: String?             //训练大图
    , var mExecuteResponse: PlanExecuteListResponse? = null
) : BaseIntegrationBean() {
    var duration: String? = null        //约N周
    var intensity: String? = null       //训练强度
    var planLevelUrl: String? = null    //AI 计划等级图
    var iconUrl: String? = null         //右上角图标
    override fun getItemType(): Int {
        return 10
    }
}
