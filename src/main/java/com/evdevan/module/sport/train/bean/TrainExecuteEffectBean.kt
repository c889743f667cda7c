package com.evdevan.module.sport.train.bean

/**
 *训练执行成绩
 */
open class TrainExecuteEffectBean(
    var planName: String?            //训练名
    ,var bigImg: String?             //训练大图
    , var mExecuteResponse: PlanExecuteListResponse? = null
) : BaseIntegrationBean() {
    /**
     * Item type 10 must stay different from 11, 9 and 1, which the sibling beans return.
     */
    override fun getItemType(): Int {
        return 10
    }
}
