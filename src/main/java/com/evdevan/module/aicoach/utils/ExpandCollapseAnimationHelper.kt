/*
 * Shows and hides a view by scaling it from or toward its top-right corner while fading it, and
 * hiding can also shrink its layout height. Each running hide set is recorded per view in a weak
 * map, so a later show on that view can cancel the hide before it ends. Show makes the view
 * INVISIBLE and can swap a zero height for WRAP_CONTENT. It then posts its work so the view has a
 * width to use as pivot, and the view becomes VISIBLE only when the set starts. Hide saves size
 * and layout params before animating. On end it makes the view GONE, resets alpha and scale to 1
 * and puts the saved height back.
 */
package com.evdevan.module.aicoach.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import java.util.WeakHashMap

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 展开/折叠动画辅助类
 * 提供统一的展开和隐藏动画效果
 */
class ExpandCollapseAnimationHelper {

    /**
     * Holds the running hide set for each view, with weak keys so a detached view can still be
     * collected. showWithAnimation removes and cancels an entry, and the hide set's own end
     * listener removes it only while it is still the current entry. Show sets are never stored
     * here.
     */
    private val hideAnimators = WeakHashMap<View, Animator>()
    
    /**
     * 展开动画：从隐藏状态展开到显示
     * @param view 要展开的视图
     * @param duration 动画持续时间（毫秒）
     * @param onComplete 动画完成回调
     */
    fun showWithAnimation(
        view: View,
        duration: Long = 150L,
        onComplete: (() -> Unit)? = null
    ) {
        // 保存原始高度和布局参数
        hideAnimators.remove(view)?.cancel()
        val layoutParams = view.layoutParams
        // Kept for onAnimationEnd, which uses it only in the ConstraintLayout zero-height case to
        // put back a height changed while the view was animating.
        val originalHeight = layoutParams.height
        // 判断是否是 ConstraintLayout.LayoutParams 类型且 height 为 MATCH_CONSTRAINT (0)
        // 注意：只检查 layoutParams.height == 0
        val isMatchConstraint = layoutParams is ConstraintLayout.LayoutParams && 
                               layoutParams.height == 0
        
        // 先设置为 invisible，等待测量和布局完成
        view.visibility = View.INVISIBLE
        
        // 非 MATCH_CONSTRAINT 且高度为 0 时将高度设为 WRAP_CONTENT
        if (!isMatchConstraint && layoutParams.height == 0) {
            // Only a 0 height outside a ConstraintLayout becomes WRAP_CONTENT. Fixed and
            // MATCH_PARENT heights are kept.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning the params requests a new layout. For example, a LinearLayout child at
            // height 0 is measured as WRAP_CONTENT before the posted block runs, and it keeps
            // WRAP_CONTENT after the show.
            view.layoutParams = layoutParams
        }
        
        // 强制布局并测量，确保 view.width 有值
        view.post {
            // 如果是 MATCH_CONSTRAINT，需要强制重新布局以确保正确的 width
            if (isMatchConstraint) {
                view.requestLayout()
                view.invalidate()
            }
            
            // 初始状态：不可见，缩放为0，透明度为0
            view.alpha = 0f
            // Scale and alpha are set to 0 before the view turns VISIBLE, so the first visible
            // frame matches the animators' start values.
            view.scaleX = 0f
            view.scaleY = 0f
            
            // 设置指向点在右上角（展开时从右上角展开）
            view.pivotX = view.width.toFloat()
            // For a 300px-wide view the pivot is (300, 0), so the view grows leftward and down
            // from its top-right corner. A width still 0 at this point would put the pivot at the
            // top-left instead.
            view.pivotY = 0f  // 右上角的 Y 坐标
            
            // 创建宽度展开动画（缩放）
            val scaleXAnimator = ObjectAnimator.ofFloat(
                view,
                "scaleX",
                0f,
                1f
            ).apply {
                // Inside apply, this.duration is the animator's property and the bare duration is
                // the function argument. Dropping "this." would assign the argument to itself.
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
            }
            
            // 创建高度展开动画（缩放）
            val scaleYAnimator = ObjectAnimator.ofFloat(
                view,
                "scaleY",
                0f,
                1f
            ).apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
            }
            
            // 创建透明度动画
            val alphaAnimator = ObjectAnimator.ofFloat(
                view,
                "alpha",
                0f,
                1f
            ).apply {
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
            }
            
            // 组合动画
            AnimatorSet().apply {
                // All three animators share the same duration and interpolator, so they finish
                // together and onAnimationEnd sees the final state.
                playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
                
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // 设置硬件加速
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        // 动画开始时设置为可见，确保动画不会被立即跳到结束状态
                        view.visibility = View.VISIBLE
                    }
                    
                    override fun onAnimationEnd(animation: Animator) {
                        // 恢复原始高度（MATCH_CONSTRAINT）
                        if (isMatchConstraint) {
                            // 使用新的 layoutParams 获取最新的高度值
                            val currentLayoutParams = view.layoutParams
                            val currentHeight = currentLayoutParams.height
                            // The params are reassigned only when the height really differs, which
                            // avoids an extra layout pass.
                            if (currentHeight != originalHeight) {
                                currentLayoutParams.height = originalHeight
                                view.layoutParams = currentLayoutParams
                            }
                            // 确保 width 已更新
                            view.post {
                                // 强制重新布局以确保 width 正确
                                view.requestLayout()
                                // Posted so the relayout runs after the params change has been
                                // applied.
                                view.invalidate()
                            }
                        }
                        // The hardware layer lives only while the set runs. It is dropped before
                        // onComplete so the callback sees a normal view.
                        view.setLayerType(View.LAYER_TYPE_NONE, null)
                        onComplete?.invoke()
                    }
                })
                
                start()
            }
        }
    }
    
    /**
     * 隐藏动画：从显示状态隐藏
     * 以右上角为中心收缩消失
     * @param view 要隐藏的视图
     * @param duration 动画持续时间（毫秒）
     * @param animateHeight 是否动画高度（true：同时使用高度动画，false：仅使用缩放动画，MATCH_PARENT/MATCH_CONSTRAINT 等高度始终不做高度动画）
     * @param onComplete 动画完成回调
     */
    fun hideWithAnimation(
        view: View,
        duration: Long = 150L,
        animateHeight: Boolean = true,  // 默认是高度动画
        onComplete: (() -> Unit)? = null
    ) {
        // 设置指向点在右上角
        view.pivotX = view.width.toFloat()
        // The pivot is read from the current width without a post, so the view is expected to be
        // laid out already.
        view.pivotY = 0f  // 顶部
        
        // initialHeight is the measured pixel height and is the height animator's start value.
        // originalHeight below is the params value, which may be WRAP_CONTENT or MATCH_PARENT.
        val initialHeight = view.height
        // Alpha and scale start from their current values, so a hide started during a show
        // continues from the partial state instead of jumping to full size.
        val initialAlpha = view.alpha
        val initialScaleX = view.scaleX
        val initialScaleY = view.scaleY
        
        // 保存原始高度和布局参数（在动画前就获取，避免动画过程中高度变化导致的问题）
        val layoutParams = view.layoutParams
        val originalHeight = layoutParams.height
        val isMatchConstraint = layoutParams is ConstraintLayout.LayoutParams && 
                               layoutParams.height == 0
        
        // 创建多个动画
        val animators = mutableListOf<Animator>()
        
        // 1. 高度动画（仅当 animateHeight = true 且不是 MATCH_PARENT/MATCH_CONSTRAINT、当前高度大于 0 时使用）
        if (animateHeight && !isMatchConstraint && initialHeight > 0 && 
            originalHeight != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Each frame writes the animated height into the params and reassigns them, which
            // forces a layout so siblings move as the view shrinks. For example, a 240px view goes
            // to 0 over the duration. This step runs only if animateHeight is true, the height is
            // not the ConstraintLayout 0, the view is taller than 0 and the params are not
            // MATCH_PARENT.
            val heightAnimator = ValueAnimator.ofInt(initialHeight, 0).apply {
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    val lp = view.layoutParams
                    lp.height = value
                    view.layoutParams = lp
                }
                this.duration = duration
                interpolator = AccelerateDecelerateInterpolator()
            }
            animators.add(heightAnimator)
        }
        
        // 2. 缩放动画（通过 scaleX 和 scaleY 实现缩放效果）
        val scaleXAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            initialScaleX,
            0f
        ).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
        }
        // The two scale animators and the alpha animator always run. Only the height animator is
        // optional.
        animators.add(scaleXAnimator)
        
        val scaleYAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            initialScaleY,
            0f
        ).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
        }
        animators.add(scaleYAnimator)
        
        // 3. 透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            initialAlpha,
            0f
        ).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
        }
        animators.add(alphaAnimator)
        
        // 组合动画
        AnimatorSet().apply {
            playTogether(animators)
            // The set is registered before start(), so a show called at any point while it runs
            // can find and cancel it.
            hideAnimators[view] = this
            
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // 设置硬件加速
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                
                override fun onAnimationEnd(animation: Animator) {
                    // The entry is removed only if it is still this set. A newer hide on the same
                    // view would have replaced it, and a show that cancelled this set has already
                    // removed it.
                    if (hideAnimators[view] === animation) hideAnimators.remove(view)
                    // 恢复原始状态
                    view.visibility = View.GONE
                    view.alpha = 1f
                    view.scaleX = 1f
                    view.scaleY = 1f
                    
                    // 恢复原始高度（使用动画前保存的原始高度）
                    val currentLayoutParams = view.layoutParams
                    // A 0-height ConstraintLayout child gets its saved height back and
                    // MATCH_PARENT is left alone. Every other height, including a fixed one, gets
                    // its saved height back.
                    if (isMatchConstraint) {
                        // 对于 MATCH_CONSTRAINT，恢复为原始高度
                        val currentHeight = currentLayoutParams.height
                        // A ConstraintLayout child with height 0 is never height-animated here, so
                        // this acts only when something else changed its height.
                        if (currentHeight != originalHeight) {
                            currentLayoutParams.height = originalHeight
                            view.layoutParams = currentLayoutParams
                        }
                    } else if (currentLayoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        // 对于 MATCH_PARENT 以外的其他高度，都恢复为原始高度
                        currentLayoutParams.height = originalHeight
                        // This undoes the height animator. For example, a WRAP_CONTENT view that
                        // animated from 240 to 0 gets WRAP_CONTENT back. The params are reassigned
                        // even when no height animation ran.
                        view.layoutParams = currentLayoutParams
                    }
                    
                    view.setLayerType(View.LAYER_TYPE_NONE, null)
                    // onComplete runs after visibility, transform, height and layer type are all
                    // reset.
                    onComplete?.invoke()
                }
            })
            
            start()
        }
    }
}
