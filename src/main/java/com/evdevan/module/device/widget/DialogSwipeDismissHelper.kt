/*
 * Turns a view into a drag handle: an upward drag moves an optional content view with the finger.
 * Releasing far enough up dismisses the dialog; otherwise the content animates back. A release
 * with little movement is replayed as a click. One touch listener keeps the press position in a
 * captured variable across the down, move and up events.
 */
package com.evdevan.module.device.widget

import android.app.Activity
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.evdevan.module.common.system.XunScreenUtils

/**
 * 通用的 Dialog 向上滑动消失功能 Helper
 * 支持滑动顶部区（dragHandle 区域）来消失
 */
object DialogSwipeDismissHelper {
    
    /**
     * 为 Dialog 设置向上滑动消失功能
     * @param activity Activity
     * @param dragHandle 拖拽区域（用于处理滑动手势的容器）
     * @param dialog Dialog 实例
     * @param contentView 内容视图（滑动时跟随移动，可选）
     * @param dismissThreshold 滑动消失的阈值（dp），默认 100dp
     * @param clickThreshold 点击的判断阈值（dp），默认 10dp
     */
    fun setupSwipeToDismiss(
        activity: Activity,
        dragHandle: View?,
        dialog: Dialog,
        contentView: ViewGroup? = null,
        dismissThreshold: Float = 100f,
        clickThreshold: Float = 10f
    ) {
        // Without a handle nothing is installed.
        if (dragHandle == null) return
        
        var startY = 0f
        val dismissThresholdPx = XunScreenUtils.dp2px(activity, dismissThreshold)
        val clickThresholdPx = XunScreenUtils.dp2px(activity, clickThreshold)
        
        // Returning true for DOWN keeps the later MOVE and UP events coming to this listener.
        dragHandle.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY is screen-based, so it stays steady while the content moves.
                    startY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Downward movement is ignored, so the content never goes below its rest
                    // position.
                    val deltaY = event.rawY - startY
                    // 向上滑动（deltaY 为负数）时，整体向上移动
                    if (deltaY < 0) {
                        // 移动整个内容容器，而不仅仅是内容
                        contentView?.translationY = deltaY
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val deltaY = event.rawY - startY
                    // Computed before the animation because the end action runs later; CANCEL is
                    // treated like UP.
                    val isClick = kotlin.math.abs(deltaY) < clickThresholdPx
                    // E.g. with 100dp at density 3, the release must be more than 300px above the
                    // press point.
                    if (deltaY < -dismissThresholdPx) {
                        // 向上滑动超过阈值，关闭弹框
                        dialog.dismiss()
                    } else {
                        // 恢复位置
                        val currentTranslationY = contentView?.translationY ?: 0f
                        // A tap with a few pixels of upward drift animates back first, then
                        // clicks.
                        if (currentTranslationY != 0f) {
                            contentView?.animate()?.translationY(0f)?.setDuration(200)?.withEndAction {
                                // 动画结束后，如果是点击，触发点击事件
                                if (isClick) {
                                    // performClick runs the handle's click listener, which in
                                    // DeviceListDialog dismisses the dialog.
                                    v.post { v.performClick() }
                                }
                            }?.start()
                        } else if (isClick) {
                            // 没有移动且满足点击条件，直接触发点击事件
                            v.post { v.performClick() }
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }
}
