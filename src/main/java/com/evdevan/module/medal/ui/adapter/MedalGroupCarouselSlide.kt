package com.evdevan.module.medal.ui.adapter

/**
 * 勋章组底部轮播数据。[iconUrl] 为空时显示占位图。
 */
data class MedalGroupCarouselSlide(
    val iconUrl: String? = null,
    val showNewBadge: Boolean = true,
)
