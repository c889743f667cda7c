/*
 * Animates a floating box that holds an icon and a text label, growing it in from icon size to its
 * full size and shrinking it back out, and lets a rightward swipe on the label collapse it.
 * setConfig must come first, because every public method quietly returns while no config is set.
 * expand sizes the container to the icon, then on a later frame measures the text and animates the
 * width (and the height for multi-line text) while fading the text in. collapse shrinks the box
 * back to icon size and then fades it out and hides it. The isExpanded and isAnimating flags are
 * shared by both animations and the touch listener, and each path changes them only when its
 * animation ends or is cancelled.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.abs
import kotlin.math.max

/**
 * 交互框动画控制器
 * 处理交互框的展开、收起动画，以及滑动手势处理
 */
class InteractionBoxAnimator {
    
    /**
     * 动画配置数据类
     */
    data class AnimationConfig(
        val container: View,
        val iconView: View,
        val textView: TextView,
        val textMarginEnd: Int = 0,
        val expandDuration: Long = 300,
        val collapseDuration: Long = 250,
        val alphaDuration: Long = 200,
        val swipeThreshold: Float = 100f, // 滑动阈值（像素）
        val swipeVelocityThreshold: Float = 500f // 速度阈值（像素/秒）
    )
    
    /**
     * Becomes true only when the expand animation finishes, and false only when the collapse fade
     * finishes, so it stays at its old value for the whole run of either animation.
     */
    private var isExpanded = false
    /**
     * Guard shared by expand, collapse and the swipe listener, so only one animation runs at a
     * time; a call made while it is true is dropped and its callback is never invoked.
     */
    private var isAnimating = false
    /**
     * Holds the running expand set or collapse size set so cleanup can cancel it; the collapse
     * fade phase is tracked separately in currentAlphaAnimatorSet.
     */
    private var currentAnimatorSet: AnimatorSet? = null
    private var currentAlphaAnimatorSet: AnimatorSet? = null
    
    // 触摸相关
    private var touchStartX = 0f
    /**
     * Coordinates are in the text view's own space (event.x and event.y), recorded on ACTION_DOWN
     * and compared on later MOVE and UP events.
     */
    private var touchStartY = 0f
    private var touchStartTime = 0L
    
    // 配置
    private var config: AnimationConfig? = null
    
    /**
     * 设置动画配置
     */
    fun setConfig(config: AnimationConfig) {
        this.config = config
    }
    
    /**
     * 显示交互框（展开动画）
     */
    fun expand(onAnimationEnd: (() -> Unit)? = null) {
        // With no config, or with an animation already running, the call is ignored and
        // onAnimationEnd is never called.
        val cfg = config ?: return
        if (isAnimating) return
        
        isAnimating = true
        
        // 确保容器可见
        cfg.container.visibility = View.VISIBLE
        cfg.container.alpha = 1f
        cfg.iconView.alpha = 1f
        
        // 第一步：只扩展图标大小（文本框不显示）
        cfg.textView.alpha = 0f
        // GONE (not just transparent) keeps the text out of layout, so the step-one size depends
        // only on the icon and padding.
        cfg.textView.visibility = View.GONE
        
        // 等待布局完成，获取正确的初始大小
        cfg.container.post {
            // Identity check: if cleanup or setConfig replaced the config before this posted block
            // ran, the stale block does nothing, so it never writes to views that are no longer
            // configured.
            if (config !== cfg) return@post
            val iconWidth = cfg.iconView.width
            val iconHeight = cfg.iconView.height
            val paddingStart = cfg.container.paddingStart
            val paddingEnd = cfg.container.paddingEnd
            val paddingTop = cfg.container.paddingTop
            val paddingBottom = cfg.container.paddingBottom
            
            // 第一步：只扩展到图标大小
            val step1Width = iconWidth + paddingStart + paddingEnd
            val step1Height = iconHeight + paddingTop + paddingBottom
            
            cfg.container.layoutParams.width = step1Width
            cfg.container.layoutParams.height = step1Height
            cfg.container.requestLayout()
            
            // 第二步：显示文本框
            performExpandStep2(cfg, step1Width, step1Height, onAnimationEnd)
        }
    }
    
    /**
     * 第二步：显示文本框并扩展到完整大小
     */
    private fun performExpandStep2(
        cfg: AnimationConfig,
        step1Width: Int,
        step1Height: Int,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // 显示文本框但设置为透明
        cfg.textView.visibility = View.VISIBLE
        // The text is made VISIBLE so it takes part in layout, but it stays at alpha 0 until
        // textAnimator fades it in.
        cfg.textView.alpha = 0f
        
        // 准备第二步动画：从图标大小扩展到完整大小（包含文本）
        cfg.container.post {
            if (config !== cfg) return@post
            // 测量文本的实际大小
            cfg.textView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            
            val textWidth = cfg.textView.measuredWidth
            val textHeight = cfg.textView.measuredHeight
            
            // 判断文字是否占两行：单行文字的高度大约等于lineHeight，
            // 如果实际高度大于lineHeight的1.2倍，说明是多行
            val isTwoLines = textHeight > cfg.textView.lineHeight * 1.2f
            
            val iconWidth = cfg.iconView.width
            val iconHeight = cfg.iconView.height
            val paddingStart = cfg.container.paddingStart
            val paddingEnd = cfg.container.paddingEnd
            val paddingTop = cfg.container.paddingTop
            val paddingBottom = cfg.container.paddingBottom
            
            // 计算完整大小：图标宽度 + 文本宽度 + 边距 + 左右padding
            val step2Width = paddingStart + textWidth + cfg.textMarginEnd + iconWidth + paddingEnd
            // 文本占两行时，高度按图标与文本中较高者扩展
            val step2Height = paddingTop + max(iconHeight, textHeight) + paddingBottom
            
            // 创建第二步动画：宽度和高度扩展
            val animWidth = ValueAnimator.ofInt(step1Width, step2Width).apply {
                duration = cfg.expandDuration
                addUpdateListener { animator ->
                    val width = animator.animatedValue as Int
                    cfg.container.layoutParams.width = width
                    cfg.container.requestLayout()
                }
            }
            
            // Only multi-line text animates the height; single-line text leaves the container at
            // step1Height, which is why animHeight is nullable.
            val animHeight = if (isTwoLines) {
                // 文本占两行时，高度需要扩展以填充
                ValueAnimator.ofInt(step1Height, step2Height).apply {
                    duration = cfg.expandDuration
                    addUpdateListener { animator ->
                        val height = animator.animatedValue as Int
                        cfg.container.layoutParams.height = height
                        cfg.container.requestLayout()
                    }
                }
            } else {
                // 单行文本，保持原高度
                null
            }
            
            // 文本渐显动画
            val textAnimator = ObjectAnimator.ofFloat(cfg.textView, "alpha", 0f, 1f).apply {
                duration = cfg.expandDuration
            }
            
            // 组合动画
            currentAnimatorSet = AnimatorSet().apply {
                if (animHeight != null) {
                    playTogether(animWidth, animHeight, textAnimator)
                } else {
                    playTogether(animWidth, textAnimator)
                }
            }
            
            currentAnimatorSet?.apply {
                start()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    
                    // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                    // cancelled expand from being marked expanded or firing the caller's callback.
                    private var cancelled = false
                    
                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) return
                        // 第二步动画完成后，设置最终状态
                        cfg.container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        cfg.container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        cfg.container.requestLayout()
                        
                        isExpanded = true
                        isAnimating = false
                        currentAnimatorSet = null
                        
                        onAnimationEnd?.invoke()
                    }
                    
                    // On cancel isExpanded is left false, so the swipe listener keeps ignoring
                    // touches until a later expand completes.
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                        isAnimating = false
                        currentAnimatorSet = null
                    }
                    
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }
    
    /**
     * 收起交互框（先收缩大小，再执行透明度动画）
     */
    fun collapse(onAnimationEnd: (() -> Unit)? = null) {
        val cfg = config ?: return
        // A container with no parent is not attached to any view tree, so collapse does nothing in
        // that case.
        if (isAnimating || cfg.container.parent == null) return
        
        isAnimating = true
        
        // 获取当前大小（展开后的大小）
        val currentWidth = cfg.container.width
        val currentHeight = cfg.container.height
        
        // 计算只显示图标时的大小（不包含文本框）
        val iconWidth = cfg.iconView.width
        val iconHeight = cfg.iconView.height
        val paddingStart = cfg.container.paddingStart
        val paddingEnd = cfg.container.paddingEnd
        val paddingTop = cfg.container.paddingTop
        val paddingBottom = cfg.container.paddingBottom
        
        // 目标大小：只显示图标和padding
        val targetWidth = iconWidth + paddingStart + paddingEnd
        val targetHeight = iconHeight + paddingTop + paddingBottom
        
        // 第一步：收缩大小动画（宽度和高度）
        val animWidth = ValueAnimator.ofInt(currentWidth, targetWidth).apply {
            duration = cfg.collapseDuration
            addUpdateListener { animator ->
                val width = animator.animatedValue as Int
                cfg.container.layoutParams.width = width
                cfg.container.requestLayout()
            }
            // Phase two is chained from the width animator's end; it shares collapseDuration with
            // the height animator, so both reach their targets together.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                
                // Set on cancel so the onAnimationEnd that Android delivers right after a cancel
                // does not start the fade phase.
                private var cancelled = false
                
                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    // 第二步：宽度收缩完成后，执行透明度动画
                    performAlphaAnimation(cfg, onAnimationEnd)
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    isAnimating = false
                }
                
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        
        val animHeight = ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = cfg.collapseDuration
            addUpdateListener { animator ->
                val height = animator.animatedValue as Int
                cfg.container.layoutParams.height = height
                cfg.container.requestLayout()
            }
        }
        
        // 大小动画组合
        val sizeAnimatorSet = AnimatorSet().apply {
            playTogether(animWidth, animHeight)
        }
        
        // Stored so cleanup can cancel the size phase; cancelling the set also cancels animWidth,
        // which clears isAnimating through its own listener.
        currentAnimatorSet = sizeAnimatorSet
        
        // 第一步：执行大小收缩动画
        sizeAnimatorSet.apply {
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                
                override fun onAnimationEnd(animation: Animator) {
                    // Only the reference is cleared here; isAnimating stays true because the fade
                    // phase started by animWidth's listener is still to run.
                    currentAnimatorSet = null
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                    currentAnimatorSet = null
                }
                
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
    
    /**
     * 执行透明度动画（收起时使用）
     */
    private fun performAlphaAnimation(
        cfg: AnimationConfig,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // 透明度动画：从1到0
        val alphaAnimator = ObjectAnimator.ofFloat(cfg.container, "alpha", 1f, 0f).apply {
            duration = cfg.alphaDuration
        }
        
        val textAlphaAnimator = ObjectAnimator.ofFloat(cfg.textView, "alpha", 1f, 0f).apply {
            duration = cfg.alphaDuration
        }
        
        currentAlphaAnimatorSet = AnimatorSet().apply {
            playTogether(alphaAnimator, textAlphaAnimator)
        }
        
        currentAlphaAnimatorSet?.apply {
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                
                // Once the fade ends, the box is hidden and its alpha and size are put back to
                // their defaults, so the next expand starts from a known state.
                override fun onAnimationEnd(animation: Animator) {
                    cfg.container.visibility = View.GONE
                    cfg.textView.visibility = View.GONE
                    cfg.container.alpha = 1f
                    cfg.textView.alpha = 1f
                    
                    // 重置大小
                    cfg.container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    cfg.container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    cfg.container.requestLayout()
                    
                    isExpanded = false
                    isAnimating = false
                    currentAlphaAnimatorSet = null
                    // Runs only after the fade has finished, meaning the box is fully hidden when
                    // the caller hears about it.
                    onAnimationEnd?.invoke()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                    currentAlphaAnimatorSet = null
                }
                
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
    
    /**
     * 是否已展开
     */
    fun isExpanded(): Boolean = isExpanded
    
    /**
     * 是否正在动画中
     */
    fun isAnimating(): Boolean = isAnimating
    
    /**
     * 取消所有动画
     */
    fun cleanup() {
        // The sets are cancelled while config is still set, so their cancel listeners run first;
        // clearing config then makes any expand block still waiting in a post return early.
        currentAnimatorSet?.cancel()
        currentAnimatorSet = null
        currentAlphaAnimatorSet?.cancel()
        currentAlphaAnimatorSet = null
        
        // 清理触摸监听器
        config?.textView?.setOnTouchListener(null)
        
        config = null
        isAnimating = false
        isExpanded = false
        
        // 重置触摸状态
        touchStartX = 0f
        touchStartY = 0f
        touchStartTime = 0L
    }
    
    /**
     * 设置滑动手势监听器
     * 需要在调用前设置好config
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupSwipeGesture() {
        val cfg = config ?: return
        
        val touchSlop = ViewConfiguration.get(cfg.textView.context).scaledTouchSlop
        // These per-gesture flags are locals captured by the listener, so each call to
        // setupSwipeGesture starts a fresh pair, while the start position and time live in shared
        // fields.
        var isDragging = false
        var hasTriggeredCollapse = false
        
        cfg.textView.setOnTouchListener { view, event ->
            if (!isExpanded || isAnimating) {
                return@setOnTouchListener false
            }
            
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录触摸起始位置
                    touchStartX = event.x
                    touchStartY = event.y
                    touchStartTime = System.currentTimeMillis()
                    isDragging = false
                    hasTriggeredCollapse = false
                    // 允许父view处理点击事件
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                }
                
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.x - touchStartX
                    val deltaY = event.y - touchStartY
                    
                    // 判断是否开始拖动
                    if (!isDragging && (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)) {
                        isDragging = true
                    }
                    
                    // 如果向右水平滑动超过阈值，触发收缩
                    if (deltaX > 0 && abs(deltaX) > abs(deltaY) && abs(deltaX) > cfg.swipeThreshold) {
                        // 取消父view对触摸事件的拦截
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                        // hasTriggeredCollapse makes sure collapse is called only once per
                        // gesture, even though many MOVE events may pass the threshold.
                        if (!hasTriggeredCollapse) {
                            hasTriggeredCollapse = true
                            collapse()
                        }
                        return@setOnTouchListener true
                    }
                    
                    // 如果是垂直滑动（上下），允许父view拦截
                    if (abs(deltaY) > abs(deltaX) && abs(deltaY) > touchSlop) {
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                    
                    // 其他情况，继续消费事件
                    return@setOnTouchListener true
                }
                
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 恢复父view对触摸事件的拦截
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    
                    val deltaX = event.x - touchStartX
                    val deltaY = event.y - touchStartY
                    val deltaTime = System.currentTimeMillis() - touchStartTime
                    // Pixels per millisecond times 1000 gives pixels per second; for example, 80
                    // px in 100 ms is 800 px/s, which passes the default 500 even though 80 px is
                    // below the 100 px distance threshold.
                    val velocity = if (deltaTime > 0) abs(deltaX) / deltaTime * 1000 else 0f
                    
                    // 如果是向右滑动
                    if (deltaX > 0 && abs(deltaX) > abs(deltaY)) {
                        // 检查是否达到收缩条件
                        val shouldCollapse = abs(deltaX) > cfg.swipeThreshold || velocity > cfg.swipeVelocityThreshold
                        
                        // A quick flick can collapse here even if no MOVE event got past the
                        // distance threshold.
                        if (shouldCollapse && !hasTriggeredCollapse) {
                            hasTriggeredCollapse = true
                            collapse()
                            return@setOnTouchListener true
                        }
                    }
                    
                    // 如果是点击（移动距离小于阈值），允许点击事件传递
                    if (!isDragging && !hasTriggeredCollapse && event.actionMasked == MotionEvent.ACTION_UP) {
                        // 触发点击事件，让TextView的OnClickListener能够处理
                        view.performClick()
                        return@setOnTouchListener true  // 消费ACTION_UP事件，阻止传递到父view
                    }
                    
                    // 其他情况，消费事件，防止被父view拦截
                    return@setOnTouchListener true
                }
            }
            
            // Actions with no branch of their own, such as ACTION_DOWN, are consumed here.
            true
        }
    }
}
