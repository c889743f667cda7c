package com.evdevan.module.dial.ui.market

import com.evdevan.module.dial.ui.market.banner.DialBannerModel
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel

/**
 * One section of the dial market home: operationsCode tells its kind ("banner", "dialType",
 * "album", "new" or a dial list) and which of the lists it fills.
 */
data class DialMarketMainModel(
    val operationsCode: String? = null,
    val operationsTitle: String = "",
    val dialList: MutableList<DialModel> = ArrayList(),
    val bannerList: MutableList<DialBannerModel> = ArrayList(),
    val typelist: MutableList<DialTypeModel> = ArrayList(),
)
