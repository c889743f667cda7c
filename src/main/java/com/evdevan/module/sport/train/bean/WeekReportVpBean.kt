/*
 * Wraps an optional list of weekly report entries as item type 7.
 */
package com.evdevan.module.sport.train.bean

import java.util.ArrayList

open class WeekReportVpBean(var weekInfoList:ArrayList<WeekReportListResponse>?=null) : BaseIntegrationBean() {
    override fun getItemType(): Int {
        return 7
    }
}
