package com.evdevan.module.member.utils

/** 会员页展示用的 Google 价格加载状态。 */
enum class GooglePriceState {
    IDLE,
    LOADING,
    READY,
    FAILED,
}
