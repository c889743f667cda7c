package com.evdevan.module.dial.model

import com.evdevan.module.dial.ui.market.DialMarketMainModel

/** The dial market home (Gson-filled): its sections and the frame image drawn around previews. */
data class DialHomeModel(
    val dataList: MutableList<DialMarketMainModel> = ArrayList(),
    val dialFrameImgUrl: String? = null,
)
