/*
 * Chooses a medal wall card's layout: hero alpha, title visibility, footer.
 */
package com.evdevan.module.medal.ui.adapter

/**
 * 勋章墙三栏统一卡片类型。
 */
enum class MedalPassionCardKind {

    STANDARD,

    VARIANT,

    /** 锁定：隐藏标题与底部叠放区 */
    LOCKED,
}
