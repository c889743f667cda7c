/*
 * DISTRIBUTION row holding proportions as a String-to-Double map, null until set.
 */
package com.evdevan.module.sport.train.bean

open class DistributionBean : BaseIntegrationBean() {

    override fun getItemType(): Int = ItemType.DISTRIBUTION

    var proportion: Map<String, Double>? = null

}
