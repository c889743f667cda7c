/*
 * IMPROVE row pairing pre and last values for VO2 max and run ability; isVoShow and isRunShow
 * start false.
 */
package com.evdevan.module.sport.train.bean

open class ImproveBean : BaseIntegrationBean() {

    override fun getItemType(): Int = ItemType.IMPROVE

    var preVo2Max: Double? = null
    var lastVo2Max: Double? = null

    var preRunAbility: Double? = null
    var lastRunAbility: Double? = null

    var isVoShow: Boolean = false
    var isRunShow: Boolean = false

}
