/*
 * Gives a view drag-to-dismiss feedback: as the finger moves up past a start threshold the view's
 * height shrinks linearly and its alpha drops, and on release it either calls a dismiss callback
 * or animates back to its recorded height. The touch listener from createDragTouchListener drives
 * the gesture. The fields hold per-gesture state, and an initialHeight of 0 or a null
 * originalLayoutParams means nothing is recorded yet. A copy of the layout params is saved, and
 * any LinearLayout weight is replaced by a fixed height before resizing;
 * restoreOriginalLayoutParams puts the copy back and clears it. Distances come from raw Y values,
 * so they are pixels.
 */
package com.evdevan.module.aicoach.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 通用的拖拽动画辅助类
 * 用于实现拖拽关闭界面时的视觉反馈动画
 * 
 * 功能：
 * - 拖拽过程中高度线性缩小
 * - 释放拖拽时弹性反馈回弹到初始状态（非高度为0）
 */
class DragAnimationHelper(
    private val dragThreshold: Float = 100f,
    private val maxDragDistance: Float = 200f,
    private val dragStartThreshold: Float = 20f, // 开始拖拽的阈值，防止误触
    private val minHeightRatio: Float = 0.3f, // 最小高度比例（相对于初始高度）
    private val alphaChangeRatio: Float = 0.2f, // 透明度变化范围
    private val bounceDuration: Long = 200L // 回弹动画时长
) {
    /**
     * Raw screen Y of the last ACTION_DOWN; MOVE and UP measure upward travel as dragStartY minus
     * the current raw Y, so moving the finger up gives a positive value.
     */
    private var dragStartY = 0f
    /**
     * Zero means "not recorded yet": the record, ensure, update and reset paths all test for 0
     * before trusting it, and reset() sets it back to 0 so the next gesture reads the height after
     * a post().
     */
    private var initialHeight = 0 // 初始高度，用于回弹动画
    /**
     * Holds a copy taken before any weight conversion or height change; only the first save in a
     * cycle counts, because saveOriginalLayoutParams does nothing while this is non-null and only
     * restoreOriginalLayoutParams clears it.
     */
    private var originalLayoutParams: ViewGroup.LayoutParams? = null // 原始布局参数，用于恢复原始类型
    /**
     * Becomes true only once upward travel exceeds dragStartThreshold, so a tap or a short jitter
     * ends on the non-dragging UP path.
     */
    private var isDragging = false
    /**
     * Read only by reset(); the listener itself works on the view it captured when it was created.
     */
    private var targetView: View? = null
    /**
     * Kept so that a new touch can finish an unfinished bounce before a new drag starts.
     */
    private var bounceAnimator: AnimatorSet? = null // 当前的回弹动画

    /**
     * 创建一个拖拽触摸监听器
     * @param targetView 需要应用拖拽动画的视图
     * @param onDismiss 当拖拽超过阈值时的回调
     */
    fun createDragTouchListener(
        targetView: View,
        onDismiss: (() -> Unit)? = null
    ): View.OnTouchListener {
        this.targetView = targetView
        
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragStartY = event.rawY
                        // The field is cleared before end() is called. end() runs the set's
                        // onAnimationEnd listener, which restores and clears the saved params, so
                        // they are saved and weight-converted again just after, while
                        // initialHeight from the previous gesture is kept.
                        val runningBounce = bounceAnimator
                        bounceAnimator = null
                        if (runningBounce != null && runningBounce.isRunning) {
                            // 回弹未结束时直接结束动画，保留已记录的初始高度
                            runningBounce.end()
                            saveOriginalLayoutParams(targetView)
                            convertWeightToFixedHeight(targetView)
                        } else {
                            // 记录初始高度和布局参数，用于回弹动画时恢复
                            recordInitialHeight(targetView)
                        }
                        isDragging = false
                        // Returning true for DOWN claims the gesture so that the following MOVE
                        // and UP events reach this listener.
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Example with the default 20 px start threshold: DOWN at raw Y 900 and
                        // MOVE at 870 gives deltaY 30, which starts the drag; a MOVE at 890 gives
                        // 10 and changes nothing.
                        val deltaY = dragStartY - event.rawY
                        
                        // 只有向上拖拽才触发（deltaY > 0），且超过阈值才开始拖拽动画
                        if (deltaY > dragStartThreshold) {
                            // The first qualifying MOVE records the height synchronously in case
                            // the runnable posted on DOWN has not run yet.
                            if (!isDragging) {
                                isDragging = true
                                // 确保已记录初始高度和布局参数
                                ensureInitialHeight(targetView)
                            }
                            // 更新拖拽反馈动画（线性缩小）
                            updateDragFeedback(targetView, deltaY)
                            return true
                        }
                        // Moves within the start threshold, downward ones included, are still
                        // consumed; after dragging has begun, the view keeps the last height it
                        // was given until release.
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isDragging) {
                            // The release decision uses the travel at the UP or CANCEL event
                            // itself, not the largest travel reached: with the default 100 px
                            // threshold, dragging up 180 px and then back to 60 px before lifting
                            // bounces back instead of dismissing.
                            val deltaY = dragStartY - event.rawY
                            if (deltaY > dragThreshold) {
                                // 释放后超过阈值，触发关闭（不回弹，直接恢复原始布局参数）
                                restoreOriginalLayoutParams(targetView)
                                // Params are restored before the callback, so the view has its
                                // saved size and weight again when onDismiss runs; nothing is
                                // animated on this path.
                                onDismiss?.invoke()
                            } else {
                                // 未超过阈值，弹性反馈回弹到初始状态（非高度为0）
                                resetDragFeedback(targetView)
                            }
                            isDragging = false
                            return true
                        }
                        // A touch that never passed the start threshold still saved params on
                        // DOWN, so they are restored here, and returning false leaves this UP
                        // unconsumed.
                        restoreOriginalLayoutParams(targetView)
                        return false
                    }
                }
                // Other action codes, including multi-pointer ones, fall through to here and are
                // reported as unhandled.
                return false
            }
        }
    }

    /**
     * 记录初始高度和原始布局参数
     * 在开始拖拽前保存，用于后续动画恢复
     */
    private fun recordInitialHeight(view: View) {
        // On the first gesture the height is read inside view.post(), so a view that has not been
        // laid out yet is measured after layout. Later gestures read it right away, which also
        // picks up any size change made between gestures.
        if (initialHeight == 0) {
            // 尚未记录时，等待布局完成后再记录
            view.post {
                initialHeight = view.height
                saveOriginalLayoutParams(view)
                // 将weight参数转换为固定高度
                convertWeightToFixedHeight(view)
            }
        } else {
            // 如果已经记录过，重新记录当前值
            initialHeight = view.height
            saveOriginalLayoutParams(view)
            // 将weight参数转换为固定高度
            convertWeightToFixedHeight(view)
        }
    }

    /**
     * 确保已记录初始高度和原始布局参数
     */
    private fun ensureInitialHeight(view: View) {
        // Does nothing once a height is known, so it only matters when a MOVE arrives before the
        // runnable posted by recordInitialHeight.
        if (initialHeight == 0) {
            initialHeight = view.height
            saveOriginalLayoutParams(view)
            // 将weight参数转换为固定高度
            convertWeightToFixedHeight(view)
        }
    }

    /**
     * 保存原始布局参数
     * 保存一份副本以便后续恢复原始类型和值
     */
    private fun saveOriginalLayoutParams(view: View) {
        // The copy is built in the type the parent expects. A matching params object goes through
        // its copy constructor, margin-only params keep width, height and the four margins, and
        // anything else keeps only width and height. For other parents, MarginLayoutParams or base
        // LayoutParams are copied in their own type.
        if (originalLayoutParams == null) {
            val currentParams = view.layoutParams
            val parent = view.parent
            
            // 根据父布局类型创建正确类型的LayoutParams
            originalLayoutParams = when {
                parent is LinearLayout -> {
                    if (currentParams is LinearLayout.LayoutParams) {
                        // 创建副本（LinearLayout.LayoutParams有copy构造函数）
                        LinearLayout.LayoutParams(currentParams)
                    } else if (currentParams is ViewGroup.MarginLayoutParams) {
                        LinearLayout.LayoutParams(currentParams.width, currentParams.height).apply {
                            leftMargin = currentParams.leftMargin
                            topMargin = currentParams.topMargin
                            rightMargin = currentParams.rightMargin
                            bottomMargin = currentParams.bottomMargin
                        }
                    } else {
                        LinearLayout.LayoutParams(currentParams.width, currentParams.height)
                    }
                }
                parent is FrameLayout -> {
                    if (currentParams is FrameLayout.LayoutParams) {
                        // 创建副本（FrameLayout.LayoutParams有copy构造函数）
                        FrameLayout.LayoutParams(currentParams)
                    } else if (currentParams is ViewGroup.MarginLayoutParams) {
                        FrameLayout.LayoutParams(currentParams.width, currentParams.height).apply {
                            leftMargin = currentParams.leftMargin
                            topMargin = currentParams.topMargin
                            rightMargin = currentParams.rightMargin
                            bottomMargin = currentParams.bottomMargin
                        }
                    } else {
                        FrameLayout.LayoutParams(currentParams.width, currentParams.height)
                    }
                }
                parent is ConstraintLayout -> {
                    if (currentParams is ConstraintLayout.LayoutParams) {
                        // 创建副本（ConstraintLayout.LayoutParams有copy构造函数）
                        ConstraintLayout.LayoutParams(currentParams)
                    } else if (currentParams is ViewGroup.MarginLayoutParams) {
                        ConstraintLayout.LayoutParams(currentParams.width, currentParams.height).apply {
                            leftMargin = currentParams.leftMargin
                            topMargin = currentParams.topMargin
                            rightMargin = currentParams.rightMargin
                            bottomMargin = currentParams.bottomMargin
                        }
                    } else {
                        ConstraintLayout.LayoutParams(currentParams.width, currentParams.height)
                    }
                }
                else -> {
                    // 其他布局类型，使用通用的ViewGroup.LayoutParams或MarginLayoutParams
                    if (currentParams is ViewGroup.MarginLayoutParams) {
                        // 创建MarginLayoutParams副本（不是base类）
                        ViewGroup.MarginLayoutParams(currentParams)
                    } else {
                        // 创建base ViewGroup.LayoutParams副本
                        ViewGroup.LayoutParams(currentParams)
                    }
                }
            }
        }
    }

    /**
     * 将weight参数转换为固定高度
     * 在保存原始布局参数后立即调用
     */
    private fun convertWeightToFixedHeight(view: View) {
        // With a weight above 0, a LinearLayout also shares leftover space by weight, so a
        // shrinking height alone would not set the size. Swapping in weight 0 and the recorded
        // height lets later height changes take effect. Example: weight 1 with a recorded height
        // of 640 becomes weight 0, height 640. Params without weight, or of another type, are left
        // alone.
        val currentParams = view.layoutParams as? LinearLayout.LayoutParams
        if (currentParams != null && currentParams.weight > 0) {
            // 创建新的LinearLayout.LayoutParams，使用固定height而不是weight
            val newParams = LinearLayout.LayoutParams(currentParams).apply {
                // 清除weight，设置height为记录的初始高度
                weight = 0f
                height = initialHeight // 使用记录的初始height
            }
            view.layoutParams = newParams
        }
    }

    /**
     * 创建一个新的自适应类型的可变LayoutParams
     * 保留原始类型，但创建新实例以便修改
     * @param view 视图
     * @return 可变的LayoutParams，类型与父布局匹配
     */
    private fun createMutableLayoutParamsForParent(view: View): ViewGroup.LayoutParams {
        // Used only by restoreOriginalLayoutParams. Starts from the saved copy when there is one,
        // otherwise from the view's current params, and every branch returns a new object in the
        // parent's type. Unlike saveOriginalLayoutParams, other parents get MarginLayoutParams
        // even from base params.
        val parent = view.parent
        val currentParams = originalLayoutParams ?: view.layoutParams
        
        return when {
            parent is LinearLayout -> {
                // 根据原始类型创建副本
                if (currentParams is LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams(currentParams)
                } else if (currentParams is ViewGroup.MarginLayoutParams) {
                    LinearLayout.LayoutParams(currentParams.width, currentParams.height).apply {
                        leftMargin = currentParams.leftMargin
                        topMargin = currentParams.topMargin
                        rightMargin = currentParams.rightMargin
                        bottomMargin = currentParams.bottomMargin
                    }
                } else {
                    LinearLayout.LayoutParams(currentParams.width, currentParams.height)
                }
            }
            parent is FrameLayout -> {
                // 根据原始类型创建副本
                if (currentParams is FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams(currentParams)
                } else if (currentParams is ViewGroup.MarginLayoutParams) {
                    FrameLayout.LayoutParams(currentParams.width, currentParams.height).apply {
                        leftMargin = currentParams.leftMargin
                        topMargin = currentParams.topMargin
                        rightMargin = currentParams.rightMargin
                        bottomMargin = currentParams.bottomMargin
                    }
                } else {
                    FrameLayout.LayoutParams(currentParams.width, currentParams.height)
                }
            }
            parent is ConstraintLayout -> {
                // 根据原始类型创建副本
                if (currentParams is ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams(currentParams)
                } else if (currentParams is ViewGroup.MarginLayoutParams) {
                    ConstraintLayout.LayoutParams(currentParams.width, currentParams.height).apply {
                        leftMargin = currentParams.leftMargin
                        topMargin = currentParams.topMargin
                        rightMargin = currentParams.rightMargin
                        bottomMargin = currentParams.bottomMargin
                    }
                } else {
                    ConstraintLayout.LayoutParams(currentParams.width, currentParams.height)
                }
            }
            else -> {
                // 其他布局类型，使用MarginLayoutParams
                if (currentParams is ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams(currentParams)
                } else {
                    ViewGroup.MarginLayoutParams(currentParams.width, currentParams.height)
                }
            }
        }
    }
    
    /**
     * 确保视图的LayoutParams类型与父布局匹配，保留当前宽高
     * 重新创建LayoutParams以确保类型正确性
     */
    private fun ensureLayoutParamsMatchParent(view: View) {
        // Rebuilds the params only when their type does not match the parent. When it matches, no
        // branch runs, because the three parent-specific types are all MarginLayoutParams. A
        // rebuilt object takes its other fields from the saved copy but keeps the current width
        // and height, so an in-progress shrink is not undone.
        val currentParams = view.layoutParams
        val parent = view.parent
        
        // 根据父布局类型重新创建LayoutParams（确保类型正确）
        when {
            parent is LinearLayout && currentParams !is LinearLayout.LayoutParams -> {
                val sourceParams = originalLayoutParams ?: currentParams
                val newParams = when (sourceParams) {
                    is LinearLayout.LayoutParams -> LinearLayout.LayoutParams(originalLayoutParams as LinearLayout.LayoutParams)
                    is ViewGroup.MarginLayoutParams -> LinearLayout.LayoutParams(
                        (originalLayoutParams as ViewGroup.MarginLayoutParams).width,
                        (originalLayoutParams as ViewGroup.MarginLayoutParams).height
                    ).apply {
                        leftMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        topMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).topMargin
                        rightMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        bottomMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                    }
                    else -> LinearLayout.LayoutParams(currentParams.width, currentParams.height)
                }
                // 使用当前的宽度
                newParams.width = currentParams.width
                // 使用当前的height值（不改变height的修改逻辑）
                newParams.height = currentParams.height
                view.layoutParams = newParams
            }
            parent is FrameLayout && currentParams !is FrameLayout.LayoutParams -> {
                val sourceParams = originalLayoutParams ?: currentParams
                val newParams = when (sourceParams) {
                    is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(originalLayoutParams as FrameLayout.LayoutParams)
                    is ViewGroup.MarginLayoutParams -> FrameLayout.LayoutParams(
                        (originalLayoutParams as ViewGroup.MarginLayoutParams).width,
                        (originalLayoutParams as ViewGroup.MarginLayoutParams).height
                    ).apply {
                        leftMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        topMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).topMargin
                        rightMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        bottomMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                    }
                    else -> FrameLayout.LayoutParams(currentParams.width, currentParams.height)
                }
                // 使用当前的宽度
                newParams.width = currentParams.width
                // 使用当前的height值（不改变height的修改逻辑）
                newParams.height = currentParams.height
                view.layoutParams = newParams
            }
            parent is ConstraintLayout && currentParams !is ConstraintLayout.LayoutParams -> {
                val sourceParams = originalLayoutParams ?: currentParams
                val newParams = when (sourceParams) {
                    is ConstraintLayout.LayoutParams -> ConstraintLayout.LayoutParams(originalLayoutParams as ViewGroup.LayoutParams)
                    is ViewGroup.MarginLayoutParams -> ConstraintLayout.LayoutParams(
                        (originalLayoutParams as ViewGroup.MarginLayoutParams).width,
                        (originalLayoutParams as ViewGroup.MarginLayoutParams).height
                    ).apply {
                        leftMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        topMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).topMargin
                        rightMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        bottomMargin = (originalLayoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                    }
                    else -> ConstraintLayout.LayoutParams(currentParams.width, currentParams.height)
                }
                // 使用当前的宽度
                newParams.width = currentParams.width
                // 使用当前的height值（不改变height的修改逻辑）
                newParams.height = currentParams.height
                view.layoutParams = newParams
            }
            // For any other parent, params without margins are turned into MarginLayoutParams;
            // params that already have margins stay as they are.
            currentParams !is ViewGroup.MarginLayoutParams -> {
                // 其他布局类型，使用MarginLayoutParams
                val sourceParams = originalLayoutParams ?: currentParams
                val newParams = if (sourceParams is ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams(originalLayoutParams as ViewGroup.MarginLayoutParams)
                } else {
                    ViewGroup.MarginLayoutParams(currentParams.width, currentParams.height)
                }
                // 使用当前的宽度
                newParams.width = currentParams.width
                // 使用当前的height值（不改变height的修改逻辑）
                newParams.height = currentParams.height
                view.layoutParams = newParams
            }
        }
    }

    /**
     * 更新拖拽反馈动画
     * @param targetView 目标视图
     * @param deltaY 拖拽距离（正值表示手指向上移动）
     */
    private fun updateDragFeedback(targetView: View, deltaY: Float) {
        // 确保已记录初始高度
        if (initialHeight == 0) {
            // If the height is still unknown it is read now, and if the view has not been laid out
            // yet, the same update is retried after layout with the same deltaY.
            initialHeight = targetView.height
            if (initialHeight == 0) {
                // 如果高度还是0，等待布局完成
                targetView.post {
                    initialHeight = targetView.height
                    updateDragFeedback(targetView, deltaY)
                }
                return
            }
        }
        
        // 拖拽距离限制在 0..maxDragDistance
        val dragDistance = deltaY.coerceIn(0f, maxDragDistance)
        
        // 高度随拖拽距离线性缩小，不低于最小高度（向上滑动 = 高度变小）
        val newHeight = (initialHeight - dragDistance).coerceAtLeast(initialHeight * minHeightRatio).toInt()
        
        // 确保LayoutParams类型与父布局匹配
        ensureLayoutParamsMatchParent(targetView)
        // 应用高度变化
        val layoutParams = targetView.layoutParams
        // Example with the defaults: initialHeight 800 and deltaY 150 give 800 - 150 = 650, and
        // deltaY 300 is capped at 200 and gives 600. With initialHeight 250, deltaY 200 would give
        // 50, but the 30% floor keeps it at 75. MOVE only calls this past the 20 px start
        // threshold, so the first update already removes just over 20 px.
        layoutParams.height = newHeight
        // Assigning the params back, rather than only editing them, makes the view request a new
        // layout so the height change shows. Alpha then falls linearly with the same capped
        // distance: 150 px gives 1 - 0.75 × 0.2 = 0.85, and 200 px or more gives 0.8.
        targetView.layoutParams = layoutParams
        
        // 设置透明度变化（从1.0逐渐变为1.0-alphaChangeRatio）
        targetView.alpha = 1f - (dragDistance / maxDragDistance).coerceIn(0f, 1f) * alphaChangeRatio
    }

    /**
     * 重置拖拽反馈动画
     * 弹性反馈回弹到初始状态（非高度为0）
     */
    private fun resetDragFeedback(targetView: View) {
        // 如果初始高度为0，不执行弹性回弹（防呆）
        if (initialHeight == 0) {
            // If no height was ever recorded and the view still measures 0, there is nothing to
            // bounce back to, so the method returns without animating, without restoring the saved
            // params and without resetting alpha.
            initialHeight = targetView.height
            if (initialHeight == 0) {
                return
            }
        }
        
        // 恢复到初始高度（而不是高度为0）
        val startHeight = targetView.height
        // Start values are read from the view as the drag left it, so the bounce runs from the
        // shrunk height and faded alpha.
        val startAlpha = targetView.alpha
        
        // 确保LayoutParams类型与父布局匹配
        ensureLayoutParamsMatchParent(targetView)
        
        val targetHeight = initialHeight
        val targetAlpha = 1f // 恢复透明度
        
        // Each frame reassigns the params so the new height triggers a layout; with the defaults,
        // a view shrunk to 650 grows back to 800 over 200 ms, easing in and out, while alpha
        // returns to 1 alongside it.
        val heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight)
        heightAnimator.addUpdateListener { animation ->
            val height = animation.animatedValue as Int
            val layoutParams = targetView.layoutParams
            layoutParams.height = height
            targetView.layoutParams = layoutParams
        }
        heightAnimator.duration = bounceDuration
        heightAnimator.interpolator = AccelerateDecelerateInterpolator()
        
        val alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", startAlpha, targetAlpha)
        alphaAnimator.duration = bounceDuration
        alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
        
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(heightAnimator, alphaAnimator)
        // onAnimationEnd runs whether the set finishes on its own or is ended early by a new
        // ACTION_DOWN, so the saved params are restored on both paths.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后，恢复原始布局参数
                restoreOriginalLayoutParams(targetView)
            }
        })
        // Stored before starting so the next ACTION_DOWN can find and end it; that DOWN branch is
        // the only place the field is cleared.
        bounceAnimator = animatorSet
        animatorSet.start()
    }

    /**
     * 恢复原始布局参数
     * 每次创建一个新的LayoutParams实例，类型与父布局匹配
     * 出现异常时直接使用原始参数
     */
    private fun restoreOriginalLayoutParams(view: View) {
        // Does nothing if no copy is saved. The view gets a new params object in the parent's
        // type, and the saved width, height, margins, LinearLayout weight and gravity, and
        // FrameLayout gravity are copied onto it. If building or copying throws, the saved object
        // itself is assigned instead.
        originalLayoutParams?.let { originalParams ->
            try {
                // 创建与父布局类型匹配的新LayoutParams实例
                val paramsToRestore = createMutableLayoutParamsForParent(view)
                
                // 复制宽度和高度
                try {
                    paramsToRestore.width = originalParams.width
                    paramsToRestore.height = originalParams.height
                } catch (e: Exception) {
                    // 忽略宽高复制失败
                }
                
                // 如果原始参数有Margin，如果恢复的也是MarginLayoutParams，复制margin值
                if (paramsToRestore is ViewGroup.MarginLayoutParams && 
                    originalParams is ViewGroup.MarginLayoutParams) {
                    paramsToRestore.leftMargin = originalParams.leftMargin
                    paramsToRestore.topMargin = originalParams.topMargin
                    paramsToRestore.rightMargin = originalParams.rightMargin
                    paramsToRestore.bottomMargin = originalParams.bottomMargin
                }
                
                // 复制LinearLayout特有的属性
                if (paramsToRestore is LinearLayout.LayoutParams && 
                    originalParams is LinearLayout.LayoutParams) {
                    // Restoring the saved weight undoes convertWeightToFixedHeight: a child saved
                    // with weight 1 and height 0 gets both back, so the LinearLayout sizes it by
                    // weight again.
                    paramsToRestore.weight = originalParams.weight
                    paramsToRestore.gravity = originalParams.gravity
                }
                
                // 复制FrameLayout特有的属性
                if (paramsToRestore is FrameLayout.LayoutParams && 
                    originalParams is FrameLayout.LayoutParams) {
                    try {
                        paramsToRestore.gravity = originalParams.gravity
                    } catch (e: Exception) {
                        // 忽略gravity复制失败
                    }
                }
                
                view.layoutParams = paramsToRestore
            } catch (e: Exception) {
                // 如果无法恢复为原始类型，直接使用原始参数
                view.layoutParams = originalParams
            }
            
            // 确保视图刷新
            view.requestLayout()
            // Clearing the copy lets the next gesture save fresh params, and it is also why a
            // second restore in the same cycle does nothing.
            originalLayoutParams = null // 清空引用，允许下次重新保存
        }
    }

    /**
     * 重置状态
     * 先恢复目标视图的原始布局参数，再清空拖拽状态
     */
    fun reset() {
        // 如果当前有视图且有原始布局参数，先恢复布局参数
        targetView?.let {
            // Restores params on the last view passed to createDragTouchListener; a running bounce
            // is not stopped here.
            restoreOriginalLayoutParams(it)
        }
        
        // 清空状态（下次拖拽时会重新记录）
        dragStartY = 0f
        // With initialHeight back at 0, the next DOWN reads the height after a post() instead of
        // immediately. The listener already handed out keeps its own view reference, so it still
        // works after this.
        initialHeight = 0
        isDragging = false
        targetView = null
    }
}
