/*
 * Helpers for formatting pace text from seconds, for screen-visibility checks on views, and for
 * testing whether a float has no fractional part.
 */
package com.evdevan.module.common.extend

import android.graphics.Rect
import android.view.View
import java.util.Locale

/**
 * 公共的扩展方法
 */


/**
 * 将秒数转换为配速格式的字符串 HH:mm'ss"
 */
fun Long.paceSecondText(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    // Locale.ENGLISH keeps ASCII digits. For example, 3725 gives 01:02'05".
    return String.format(Locale.ENGLISH, "%02d:%02d\'%02d\"", hours, minutes, seconds)
}



/**
 * 检测当前View是否有任何部分显示在屏幕上
 */
fun View.isViewPartiallyVisible(): Boolean {
    if (this.visibility != View.VISIBLE) return false

    val rect = Rect()
    // The call returns false when no part of the view survives clipping on screen; the rectangle
    // itself is discarded.
    val isPartiallyVisible = this.getGlobalVisibleRect(rect)

    return isPartiallyVisible
}



//判断当前view是否全部被目标view覆盖
fun View.isViewCompletelyObscuredBy(targetView: View): Boolean {
    if (this.visibility != View.VISIBLE || targetView.visibility != View.VISIBLE) return false

    // 获取当前view在屏幕上的坐标
    val currentLocation = IntArray(2)
    this.getLocationOnScreen(currentLocation)
    val currentRect = Rect(
        currentLocation[0],
        currentLocation[1],
        currentLocation[0] + this.width,
        currentLocation[1] + this.height
    )

    // 获取屏幕尺寸
    val screenWidth = this.context.resources.displayMetrics.widthPixels
    val screenHeight = this.context.resources.displayMetrics.heightPixels

    // 检查当前view是否超出屏幕
    if (currentRect.left < 0 || currentRect.top < 0 ||
        currentRect.right > screenWidth || currentRect.bottom > screenHeight) {
        return true // 超出屏幕，视为被遮挡
    }

    // 获取目标view的位置
    val targetLocation = IntArray(2)
    targetView.getLocationOnScreen(targetLocation)
    val targetRect = Rect(
        targetLocation[0],
        targetLocation[1],
        targetLocation[0] + targetView.width,
        targetLocation[1] + targetView.height
    )

    // 检查当前view是否完全在目标view内
    return targetRect.contains(currentRect)
}

// 判断当前 Float 是否为整数值（无小数部分）,比如17.000，会认为是整数
fun Float.isFloatInteger(): Boolean {
    // toLong truncates toward zero, so 17.0f gives true and -2.5f gives false.
    return this - this.toLong() == 0f
}
