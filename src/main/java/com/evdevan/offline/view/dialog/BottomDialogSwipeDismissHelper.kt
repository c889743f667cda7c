/*
 * Lets a bottom dialog be closed by dragging a handle view downward. setupSwipeToDismiss measures
 * each gesture from the raw Y of its press and moves the panel down with the finger. On release it
 * either dismisses the dialog, springs the panel back, or treats a short movement as a tap. The
 * handle's click listener also dismisses, so a tap closes the dialog too.
 */
package com.evdevan.offline.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View
import com.evdevan.module.common.system.XunScreenUtils
import kotlin.math.abs

/**
 * 底部面板类弹窗：拖动顶部把手时面板跟随位移，超过阈值则关闭弹窗，否则回弹。
 * 位移在轻点阈值内时视为点击，执行把手自身的点击。
 */
object BottomDialogSwipeDismissHelper {

    /**
     * @param dismissThresholdDp 拖动关闭阈值（dp）
     * @param clickThresholdDp 小于该位移视为轻点，回弹后执行 [dragHandle].performClick()
     */
    fun setupSwipeToDismiss(
        dragHandle: View,
        dialog: Dialog,
        panelView: View,
        dismissThresholdDp: Float = 80f,
        clickThresholdDp: Float = 10f,
    ) {
        // Falls back to the handle's own context when no Activity is found under its wrapper
        // chain.
        val context = resolveActivityContext(dragHandle.context) ?: dragHandle.context
        // Shared by the touch lambda across events and reset on every ACTION_DOWN, so each gesture
        // is measured from its own press.
        var startRawY = 0f
        val dismissPx = XunScreenUtils.dp2px(context, dismissThresholdDp).toFloat()
        val clickSlopPx = XunScreenUtils.dp2px(context, clickThresholdDp).toFloat()

        dragHandle.setOnClickListener {
            dialog.dismiss()
        }

        // Returning true consumes the gesture, so the view's normal click detection does not run.
        // The performClick calls below are the only way a touch reaches the click listener.
        dragHandle.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startRawY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - startRawY
                    // Upward movement never lifts the panel above its resting place.
                    if (dy > 0f) {
                        panelView.translationY = dy
                    }
                    true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    val dy = event.rawY - startRawY
                    val wasTap = abs(dy) < clickSlopPx
                    when {
                        // For example, if dp2px turns 80dp into 240px, releasing 250px below the
                        // press dismisses, while releasing 200px below springs the panel back.
                        dy > dismissPx -> {
                            dialog.dismiss()
                        }
                        panelView.translationY == 0f -> {
                            if (wasTap) {
                                v.performClick()
                            }
                        }
                        else -> {
                            panelView.animate()
                                .translationY(0f)
                                .setDuration(200L)
                                .withEndAction {
                                    if (wasTap) {
                                        v.post { v.performClick() }
                                    }
                                }
                                .start()
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    /** 解包 [ContextWrapper] 以获取 [Activity]，用于根据屏幕密度折算 dp。 */
    private fun resolveActivityContext(context: Context): Context? {
        var ctx: Context? = context
        var depth = 0
        // Gives up after 16 unwrapping steps. It also returns null for a context that is neither
        // an Activity nor a wrapper, for a null base, and for a wrapper whose base is itself.
        while (depth < 16) {
            when (ctx) {
                is Activity -> return ctx
                is ContextWrapper -> {
                    val base = ctx.baseContext ?: return null
                    if (base === ctx) {
                        return null
                    }
                    ctx = base
                    depth++
                }
                else -> return null
            }
        }
        return null
    }
}
