/*
 * List item wrapping training plans; language is read from LocaleUtil once, when the bean is
 * constructed.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil

open class TrainListBean(var trainList: ArrayList<PlanListResponse>? = null)
    : BaseIntegrationBean() {

    var language: String = LocaleUtil.getLanguage()
    override fun getItemType(): Int {
        return 9
    }
}
