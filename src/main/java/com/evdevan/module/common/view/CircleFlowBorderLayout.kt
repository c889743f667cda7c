/*
 * Draws a rounded-rectangle border over a FrameLayout's children and keeps a sweep gradient
 * turning around it. Size changes rebuild the gradient around the view centre. Attach, visibility
 * and window-visibility callbacks start or stop an endless ObjectAnimator through the
 * isVisibleToUser check. Each animator frame calls setCircleRotation, which rewrites the
 * gradient's local matrix and invalidates, so dispatchDraw strokes the border at the new angle.
 * All start and stop paths share isAnimating, and startCircleFlowAnimation cancels any previous
 * animator before building a new one.
 */
package com.evdevan.module.common.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * 渐变边框内容容器（带流动渐变边框）
 *
 * 支持环形渐变边框效果，让边框绕圈流动
 *
 *
 * 实现原理：
 * 1. 外层是容器（CircleFlowBorderLayout），包裹内层内容视图
 * 2. 容器绘制时使用 SweepGradient 着色的画笔绘制圆角边框
 * 3. 通过 ObjectAnimator 不停更新渐变位置（色环旋转），实现色环流动
 */
class CircleFlowBorderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    // 边框绘制相关
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Stroke style makes drawRoundRect paint only the outline; borderWidth is assigned only
        // after this initialiser runs, so init sets the stroke width.
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    
    // 渐变色（首尾颜色相同，保证色环衔接）
    private var gradientColors = intArrayOf(
        0xFF2BB0FC.toInt(),  // 蓝色
        0xFFFD21D3.toInt(),  // 粉色
        0xFFFF851B.toInt(),  // 橙色
        0xFF2BB0FC.toInt()  // 蓝色
    )
    
    // 渐变相关
    private var gradientShader: SweepGradient? = null
    private var gradientMatrix = Matrix()
    
    // 动画相关
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Angle in degrees, 0 to 360 while animating; setupSweepGradient reapplies it, so a resize or
     * colour change keeps the current position.
     */
    private var currentRotation = 0f
    private var isAnimating = false
    /**
     * Time for one full turn: 2000 ms gives 180 degrees per second.
     */
    private var circleDurationMs = 2000L
    
    // 配置参数
    private var cornerRadius = getDp(25f)  // 默认圆角
    private var borderWidth = getDp(2.5f)  // 边框厚度
    
    /**
     * ViewGroups skip their own drawing by default; clearing that flag lets this container take
     * the full draw pass.
     */
    init {
        // 设置 ViewGroup 需要绘制
        setWillNotDraw(false)
        
        // 初始化边框画笔
        borderPaint.strokeWidth = borderWidth
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size has no centre to sweep around. Starting here covers a view attached before
        // layout, when the posted start in onAttachedToWindow may have found no size.
        if (w > 0 && h > 0) {
            setupSweepGradient()
            if (isVisibleToUser && !isAnimating) {
                startCircleFlowAnimation()
            }
        }
    }
    
    /**
     * 设置扫描渐变（色环流动）
     */
    private fun setupSweepGradient() {
        val centerX = width / 2f
        val centerY = height / 2f
        
        // 创建 SweepGradient：从中心开始，沿着色环方向渐变
        gradientShader = SweepGradient(centerX, centerY, gradientColors, null)
        
        gradientMatrix.reset()
        // Applies the stored angle to the new shader so the ring does not snap back to 0 degrees.
        gradientMatrix.setRotate(currentRotation, centerX, centerY)
        
        gradientShader?.setLocalMatrix(gradientMatrix)
        borderPaint.shader = gradientShader
    }
    
    /**
     * 启动色环流动动画
     */
    private fun startCircleFlowAnimation() {
        if (width <= 0) return
        
        // Only one animator should drive setCircleRotation; an old one left running would keep
        // writing angles too.
        rotateAnimator?.cancel()
        
        // 通过属性名 "circleRotation" 反射调用 setCircleRotation
        rotateAnimator = ObjectAnimator.ofFloat(this, "circleRotation", 0f, 360f).apply {
            duration = circleDurationMs  // 默认2秒一圈
            interpolator = LinearInterpolator()  // 线性插值，匀速旋转
            // RESTART jumps from 360 back to 0, the same angle, so the turn looks continuous.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
        rotateAnimator?.start()
        
        isAnimating = true
    }
    
    /**
     * 停止色环流动动画
     */
    private fun stopCircleFlowAnimation() {
        // currentRotation keeps its last value, but the next start animates from 0 again.
        rotateAnimator?.cancel()
        isAnimating = false
    }
    
    /**
     * 设置旋转角度（供动画调用）
     */
    fun setCircleRotation(rotation: Float) {
        // ObjectAnimator finds this setter by reflection from the name circleRotation, so renaming
        // it or making it private stops the ring turning.
        currentRotation = rotation

        updateGradientRotation()
        invalidate()
    }
    
    /**
     * 更新渐变旋转
     */
    private fun updateGradientRotation() {
        val centerX = width / 2f
        val centerY = height / 2f
        
        // 重置矩阵以避免累积误差
        gradientMatrix.reset()
        gradientMatrix.setRotate(currentRotation, centerX, centerY)
        
        // Before the first size change the shader is null, so only the angle is stored until
        // setupSweepGradient picks it up.
        gradientShader?.setLocalMatrix(gradientMatrix)
    }
    
    /**
     * 绘制色环流动边框（在子视图绘制之后，避免被子视图覆盖）
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        
        if (width > 0 && height > 0) {
            drawCircleFlowBorder(canvas)
        }
    }
    
    /**
     * 绘制环形边框
     */
    private fun drawCircleFlowBorder(canvas: Canvas) {
        // 创建边框矩形
        val rect = RectF(
            borderWidth / 2,
            borderWidth / 2,
            width - borderWidth / 2,
            height - borderWidth / 2
        )
        
        // 绘制圆角矩形边框（随 ObjectAnimator 旋转）
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
    }
    
    /**
     * 在四个角绘制高光点
     */
    private fun drawCornerHighlights(canvas: Canvas, rect: RectF) {
        canvas.save()
        
        val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            alpha = 150
        }
        
        val highlightSize = borderWidth * 0.8f  // 高光点大小
        
        // 四个角的位置
        canvas.drawCircle(rect.left + cornerRadius / 3, rect.top + cornerRadius / 3, 
            highlightSize, highlightPaint)
        canvas.drawCircle(rect.right - cornerRadius / 3, rect.top + cornerRadius / 3, 
            highlightSize, highlightPaint)
        canvas.drawCircle(rect.left + cornerRadius / 3, rect.bottom - cornerRadius / 3, 
            highlightSize, highlightPaint)
        canvas.drawCircle(rect.right - cornerRadius / 3, rect.bottom - cornerRadius / 3, 
            highlightSize, highlightPaint)
        
        canvas.restore()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isVisibleToUser) {
            // Deferred to a later turn of the message loop, and every condition is checked again
            // since visibility or size may have changed by then.
            post {
                if (isVisibleToUser && width > 0 && height > 0) {
                    startCircleFlowAnimation()
                }
            }
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it no longer calls back into a detached view.
        stopCircleFlowAnimation()
    }
    
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        handleVisibilityChange()
    }
    
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        handleVisibilityChange()
    }
    
    /**
     * 处理视图可见性变化
     */
    private fun handleVisibilityChange() {
        if (!isVisibleToUser) {
            // 视图不可见时，停止动画以节省资源
            stopCircleFlowAnimation()
        } else {
            if (!isAnimating && width > 0) {
                startCircleFlowAnimation()
            }
        }
    }
    
    /**
     * 判断视图是否对用户可见
     */
    // the framework's View has a hidden isVisibleToUser(); a distinct JVM name keeps the two apart
    @get:JvmName("circleFlowVisibleToUser")
    private val isVisibleToUser: Boolean
        get() {
            // INVISIBLE and GONE both count as hidden, as does an invisible window.
            return isAttachedToWindow && visibility == View.VISIBLE && windowVisibility == View.VISIBLE
        }
    
    /**
     * 设置边框厚度（dp）
     */
    fun setBorderWidth(widthDp: Float) {
        this.borderWidth = getDp(widthDp)
        borderPaint.strokeWidth = borderWidth
        invalidate()
    }
    
    /**
     * 设置圆角半径（dp）
     */
    fun setCornerRadius(radiusDp: Float) {
        this.cornerRadius = getDp(radiusDp)
        invalidate()
    }
    
    /**
     * 设置色环流动速度（动画时长，单位：毫秒）
     */
    fun setCircleSpeed(durationMs: Long) {
        // Stored for later starts and applied to the current animator.
        circleDurationMs = durationMs
        rotateAnimator?.duration = durationMs
    }
    
    /**
     * 设置渐变色（自定义色环）
     */
    fun setGradientColors(colors: IntArray) {
        // Fewer than two colours are ignored because SweepGradient needs at least two; for a
        // seamless ring the first and last colours should match.
        if (colors.size >= 2) {
            // Replaces the whole colour array with a copy of the given colours.
            gradientColors = colors.copyOf()
            // Rebuilt with the current angle; at zero size the centre is 0,0 until onSizeChanged
            // rebuilds it.
            setupSweepGradient()
            invalidate()
        }
    }
    
    /**
     * 启动色环流动
     */
    fun startCircleFlow() {
        // Checks size but not visibility, so a hidden view can be started here.
        if (!isAnimating && width > 0) {
            startCircleFlowAnimation()
        }
    }
    
    /**
     * 停止色环流动
     */
    fun stopCircleFlow() {
        stopCircleFlowAnimation()
    }
    
    /**
     * 判断是否在流动
     */
    fun isCircleFlowing(): Boolean = isAnimating
    
    /**
     * 获取当前旋转角度
     */
    fun getCurrentRotation(): Float = currentRotation
    
    /**
     * dp 转 px
     */
    private fun getDp(dp: Float): Float {
        // For example 25 dp at density 3.0 becomes 75 px.
        return dp * resources.displayMetrics.density
    }
}
