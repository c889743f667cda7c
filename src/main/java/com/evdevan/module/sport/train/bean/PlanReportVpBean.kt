/*
 * Wraps plan report rows as a list item of type 8.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil

/**
 * 计划训练类型报告
 */
open class PlanReportVpBean(var planReportList: ArrayList<PlanReportListResponse>? = null) :
    BaseIntegrationBean() {
    override fun getItemType(): Int {
        return 8
    }
    /**
     * Read once when the bean is constructed, so it keeps the locale current at that moment.
     */
    var language: String = LocaleUtil.getLanguage()
}
