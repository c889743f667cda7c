package com.evdevan.module.medal.widget

import androidx.annotation.DrawableRes

/**
 * 单枚勋章：优先加载 [imageUrl]，否则 [drawableRes]；均无效时用外观层「空勋章」图（[MedalStackView.setPlaceholder]）。
 */
data class MedalStackItem(
    val imageUrl: String? = null,
    @DrawableRes val drawableRes: Int = 0
)
