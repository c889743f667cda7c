/*
 * Starts animations on views. Fade-in, fade-out and slide-in-right load XML view animations, with
 * a 200 ms fallback duration. Bottom slide-in combines alpha and translation animators in an
 * AnimatorSet. slideUpSequentially staggers that bottom slide across a list of views. Height
 * changes use a ValueAnimator that rewrites the layout height on every frame. Most functions take
 * an optional callback that runs once the animation ends.
 */
package com.evdevan.module.common.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.evdevan.module.common.R
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.system.XunScreenUtils

object AnimationHelper {
    /**
     * 淡入
     * @param view 目标View
     * @param duration 动画时长，默认为200ms
     * @param block 动画结束后执行的回调
     */
    fun setFadeIn(view: View?, duration: Long? = 200, block: (() -> Unit)? = null) {
        // The view is made visible before the animation starts, so the fade is seen from the first
        // frame.
        view?.show()
        var animation = AnimationUtils.loadAnimation(view?.context, R.anim.fade_in)
        // A null duration falls back to 200 ms, the same as the default.
        animation?.duration = duration ?: 200
        animation?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                block?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        view?.startAnimation(animation)
    }

    /**
     * 淡出
     * @param view 目标View
     * @param duration 动画时长，默认为200ms
     * @param isHide 动画结束后是否隐藏View，默认为true
     * @param block 动画结束后执行的回调
     */
    fun setFadeOut(view: View?, duration: Long? = 200, isHide: Boolean = true, block: (() -> Unit)? = null) {
        // Unlike fade-in, the view is not shown first, so a view that is already hidden stays
        // hidden.
        var animation = AnimationUtils.loadAnimation(view?.context, R.anim.fade_out)
        animation?.duration = duration ?: 200
        animation?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Hiding waits until the animation ends so the view stays visible while it fades.
                // With isHide false, only the callback runs.
                if(isHide){
                    view.hide()
                }
                block?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        view?.startAnimation(animation)
    }

    /**
     * 从右侧滑入
     * @param view 目标View
     * @param duration 动画时长，默认为200ms
     * @param block 动画结束后执行的回调
     */
    fun setSlideInRight(view: View?, duration: Long? = 200, block: (() -> Unit)? = null) {
        view.show()
        var animation = AnimationUtils.loadAnimation(view?.context, R.anim.slide_in_right)
        animation?.duration = duration ?: 200
        animation?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                block?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        view?.startAnimation(animation)
    }

    /**
     * 底部滑入带有轻微弹跳效果的动画
     * @param view 目标View
     * @param duration 动画时长，默认为200ms
     * @param startDelay 动画开始延迟时间，默认为0ms
     * @param block 动画结束后执行的回调
     */
    fun setSlideInBottom(view: View?, duration: Long = 200, startDelay: Long = 0, block: (() -> Unit)? = null) {
        view?.apply {
            show()
            // 设置初始状态
            alpha = 0f
            // The start offset is the view's current height. For example, a 300 px view begins 300
            // px below its resting spot. A view not yet laid out has height 0, so it only fades
            // in.
            translationY = height.toFloat() // 移动到屏幕底部开始
            // 创建动画集合
            val animatorSet = AnimatorSet().apply {
                // 透明度
                val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                // 位移
                val translationAnim = ObjectAnimator.ofFloat(view, "translationY", height.toFloat(), 0f)
                // 同时执行透明度和位移动画
                playTogether(alphaAnim, translationAnim)
                // 设置动画持续时间和延迟
                this.duration = duration
                // A non-zero delay is what lets slideUpSequentially stagger several views.
                this.startDelay = startDelay
                // 设置插值器，模拟 Ease Out Back
                interpolator = OvershootInterpolator(0.8f) // 调整弹性强度（0.8f 可微调）
            }
            // 添加动画结束监听
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android calls onAnimationEnd after a cancel as well, so the callback also
                    // runs when the set is cancelled.
                    block?.invoke() // 动画结束后执行回调
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // 启动动画
            animatorSet.start()
        }
    }

    /**
     * 多个控件依次滑入带有轻微弹跳效果的动画
     * @param views 目标视图列表
     * @param duration 动画持续时间，默认为400ms
     * @param delayBetween 动画之间延迟，默认为100ms
     * @param block 动画结束后执行的回调
     */
    fun slideUpSequentially(
        views: List<View>,
        duration: Long = 400,
        delayBetween: Long = 100,
        block: (() -> Unit)? = null
    ) {
        // Each view waits index times delayBetween. For example, with three views and 100 ms, the
        // delays are 0, 100 and 200 ms. An empty list starts nothing and never calls block.
        views.forEachIndexed { index, view ->
            setSlideInBottom(view, duration, index * delayBetween){
                // All views share one duration and the last one starts latest, so its end marks
                // the end of the whole sequence.
                if(index == views.size -1){
                    block?.invoke()
                }
            }
        }
    }

    /**
     * 改变View高度动画
     * @param view 目标视图
     * @param start 开始高度
     * @param endHeight 结束高度
     * @param defaultDuration 动画持续时间，默认为500ms
     * @param block 动画过程回调
     */
    fun changeHeightAnimator(
        view: View,
        start: Float,
        endHeight: Float,
        defaultDuration:Long = 500,
        block:((Int) -> Unit)? = null
    ) {
        // Start and end are in dp and are converted to pixel ints, so the animated values are
        // pixel heights.
        val animator = ValueAnimator.ofInt(
            XunScreenUtils.dp2px(view.context, start),
            XunScreenUtils.dp2px(view.context, endHeight)
        )
        animator.apply {
            animator.duration = defaultDuration
            animator.interpolator = FastOutSlowInInterpolator()
            // On every frame the height is written straight into the view's existing layoutParams,
            // so the view must already have them. The callback receives the pixel value, and
            // requestLayout then applies it.
            animator.addUpdateListener { animation ->
                val animatedValue: Int = animation.animatedValue as Int
                view.layoutParams.height = animatedValue
                block?.invoke(animatedValue)
                view.requestLayout()
            }
            animator.start()
        }
    }
}
