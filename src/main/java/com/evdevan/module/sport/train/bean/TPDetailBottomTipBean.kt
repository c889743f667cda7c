/*
 * Integration list item bean that reports item type -1 and carries no data.
 */
package com.evdevan.module.sport.train.bean

open class TPDetailBottomTipBean : BaseIntegrationBean() {
    override fun getItemType(): Int {
        return -1
    }
}
