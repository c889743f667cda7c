/*
 * Integration list item of type 8, carrying nullable design rationale text and a nullable plan
 * version.
 */
package com.evdevan.module.sport.train.bean

open class TrainDesignRationaleBean(
    var designRationale: String?,
    var planVersion: Int?
) : BaseIntegrationBean() {
    override fun getItemType(): Int {
        return 8
    }
}
