/*
 * Wraps a train style response as a list item and records the language when the bean is created.
 */
package com.evdevan.module.sport.train.bean

import com.evdevan.module.common.language.LocaleUtil

open class TrainStyleBean(
    var train: TrainStyleResponse? = null
) : BaseIntegrationBean() {
    var language: String = LocaleUtil.getLanguage()

    override fun getItemType(): Int {
        // Style 1 gives type 2, style 2 gives 3 and style 3 gives 16; any other style, or a null
        // train, gives 4.
        return when (train?.style) {
            1 -> 2
            2 -> 3
            3 -> 16
            else -> 4
        }
    }
}
