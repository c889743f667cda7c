/*
 * Extension helpers for formatting pace seconds, testing view visibility and checking whether a
 * float is whole.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.graphics.Rect
import android.view.View
import java.util.Locale

/**
 * 配速秒转时间
 */
fun Long.paceSecondText(): String {
    // For example, 3725 gives 1 h, 2 min and 5 s, formatted as 01:02'05". Hours are not capped,
    // and Locale.ENGLISH keeps ASCII digits.
    val mHour = this / 3600
    val mMin = this % 3600 / 60
    val mSec = this % 60
    return String.format(Locale.ENGLISH, "%02d:%02d'%02d\"", mHour, mMin, mSec)
}


/**
 * 判断控件是否部分可见
 */
fun View.isViewPartiallyVisible(): Boolean {
    if (this.visibility != View.VISIBLE) {
        return false
    }
    val rect = Rect()
    return this.getGlobalVisibleRect(rect)
}

/**
 * 判断是不是整数
 */
fun Float.isFloatInteger():Boolean{
    return this - this.toLong() == 0.0f
}
