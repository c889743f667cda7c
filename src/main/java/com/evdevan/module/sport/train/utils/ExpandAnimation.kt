/*
 * Reveals a view by fading it in while its height grows from zero around its vertical center, with
 * a decelerating curve.
 */
package com.evdevan.module.sport.train.utils

import android.view.View
import android.view.animation.DecelerateInterpolator

class ExpandAnimation(
    private val view: View,
    private val duration: Long = 300L // 动画持续时间（毫秒）
) {
    private var isExpanding = false

    /**
     * 从中间向上下两边展开
     */
    fun start() {
        // Calls made while an animation runs are ignored until the end action clears the flag.
        if (isExpanding) return
        isExpanding = true

        // 初始设置：隐藏内容
        view.alpha = 0f
        view.scaleY = 0f
        view.pivotY = view.height / 2f  // 设置缩放中心点为中间

        // 组合动画：透明度 + 垂直缩放
        view.animate()
            .alpha(1f)          // 1. 透明度0→1
            .scaleY(1f)         // 2. 垂直缩放0→1
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                isExpanding = false
            }
            .start()
    }
}
