/*
 * Draws a ring of segmentCount coloured quadrilaterals around the view's centre and spins it
 * without end. An ObjectAnimator drives rotationAngle from 0 to 360 each second. The property's
 * setter invalidates the view, so every frame calls onDraw again with the canvas rotated by that
 * angle. Each segment's alpha also follows a sine of its angle plus rotationAngle, so the
 * brightness moves as the ring turns. The animator is started in init and on attach, and cancelled
 * on detach. The view measures itself as a square whose side comes from the width spec, 30dp by
 * default.
 */
package com.evdevan.module.aicoach.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 渐变时钟加载视图
 * 
 * 实现一个渐变的时钟表盘组件，具有循环旋转效果
 */
class GradientLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔对象，用于绘制组件
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    
    // 旋转角度属性，使用 var 允许后续修改，并在 setter 中添加自定义逻辑
    // 当角度变化时，自动触发视图重绘
    var rotationAngle: Float = 0f
        set(value) {
            field = value
            // Invalidating on every set is what turns each animator frame into a redraw.
            invalidate()  // 值改变时触发 onDraw 方法
        }
    
    // 控制时钟表盘的样式参数
    private var segmentCount = 20          // 表盘的分段数
    /**
     * With 20 segments 18° apart, a width of 12° leaves a 6° gap between neighbours.
     */
    private var segmentWidthDegrees = 12f  // 每个分段的宽度(度)
    /**
     * Example: radius 45px gives innerRadius 24.75, a band of 20.25, and a segment length of about
     * 7.09px.
     */
    private var segmentLengthRatio = 0.35f // 分段的长度相对于内外圆半径差的比例
    private var innerRadiusRatio = 0.55f   // 内圆相对于外圆的比例
    
    // 控制动画的参数
    private var rotationAnimator: ObjectAnimator? = null

    // 定义渐变色数组
    private val gradientColors = intArrayOf(
        Color.parseColor("#FF69B4"), // HotPink
        Color.parseColor("#FF1493"), // DeepPink
        Color.parseColor("#FF0000"), // Red
        Color.parseColor("#FF4500"), // OrangeRed
        Color.parseColor("#FFA500"), // Orange
        Color.parseColor("#FFD700"), // Gold
        Color.parseColor("#FFFF00"), // Yellow
        Color.parseColor("#ADFF2F"), // GreenYellow
        Color.parseColor("#00FF00"), // Lime
        Color.parseColor("#00CED1"), // DarkTurquoise
        Color.parseColor("#00BFFF"), // DeepSkyBlue
        Color.parseColor("#1E90FF"), // DodgerBlue
        Color.parseColor("#0000FF"), // Blue
        Color.parseColor("#4169E1"), // RoyalBlue
        Color.parseColor("#8A2BE2"), // BlueViolet
        Color.parseColor("#9370DB"), // MediumPurple
        Color.parseColor("#BA55D3"), // MediumOrchid
        Color.parseColor("#DA70D6"), // Orchid
        Color.parseColor("#FF69B4"), // HotPink (repeat for seamless transition)
        Color.parseColor("#FF1493")  // DeepPink (repeat for seamless transition)
    )

    // 初始化动画
    init {
        setupAnimation()
    }

    // 设置旋转动画
    private fun setupAnimation() {
        // 创建一个 ObjectAnimator 对象来动态改变 rotationAngle 属性值
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotationAngle", 0f, 360f).apply {
            // The animator finds its target by the name "rotationAngle", which is the setter
            // Kotlin generates for the property above.
            duration = 1000  // 动画时长1000毫秒（1秒）
            interpolator = LinearInterpolator()  // 使用线性插值器，使旋转速度恒定
            repeatCount = ObjectAnimator.INFINITE  // 无限重复动画
            start()  // 启动动画
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算视图中心点和半径
        val centerX = width / 2f
        val centerY = height / 2f
        // The smaller side is used so the ring still fits if the view is laid out non-square.
        val radius = min(width, height) / 2f
        val innerRadius = innerRadiusRatio * radius
        val outerRadius = radius

        // 计算内外圆之间的实际渲染半径差值
        val radiusDifference = outerRadius - innerRadius
        
        // 计算每个分段线条的长度，对应到内外圆之间的实际渲染距离
        // segmentLengthRatio 是 0 到 1 之间的比例值，表示线段长度占内外圆半径差的比例
        // 0 表示线段长度为 0（仅显示端点），1 表示线段贯穿整个内外圆之间的距离
        // 通过这种方式，该比例值能够独立控制每条渲染线段的长短
        val segmentLength = radiusDifference * segmentLengthRatio

        // 保存画布状态并应用旋转
        canvas.save()
        canvas.translate(centerX, centerY)  // 将原点移至视图中心
        // Rotating the canvas once turns every segment together, so the point maths below works
        // around an unrotated origin.
        canvas.rotate(rotationAngle)        // 旋转整个画布（创建刷新时钟效果）

        // 绘制表盘的各个分段
        for (i in 0 until segmentCount) {
            // Centre angles are 0°, 18°, 36° … 342° for 20 segments.
            val angle = 360f / segmentCount * i
            val startAngleRad = Math.toRadians(angle.toDouble()).toFloat()
            val segmentWidthRad = Math.toRadians(segmentWidthDegrees.toDouble()).toFloat()

            // Each segment spans ±6° around its centre angle, so i=1 covers 12° to 24°.
            val angle1Rad = startAngleRad - (segmentWidthRad / 2)
            val angle2Rad = startAngleRad + (segmentWidthRad / 2)

            // 计算表盘分段的四个点坐标
            val x1Inner = innerRadius * cos(angle1Rad)
            val y1Inner = innerRadius * sin(angle1Rad)
            val x2Inner = innerRadius * cos(angle2Rad)
            val y2Inner = innerRadius * sin(angle2Rad)

            // The outer edge sits at innerRadius + segmentLength, not at outerRadius, so with a
            // ratio of 0.35 only the inner 35% of the band is filled.
            val x1Outer = (innerRadius + segmentLength) * cos(angle1Rad)
            val y1Outer = (innerRadius + segmentLength) * sin(angle1Rad)
            val x2Outer = (innerRadius + segmentLength) * cos(angle2Rad)
            val y2Outer = (innerRadius + segmentLength) * sin(angle2Rad)

            // 计算渐变颜色
            // 使用基础颜色+计算的正弦函数透明度
            val baseColor = gradientColors[i % gradientColors.size]
            
            // 使用正弦函数创建渐变效果，范围从0.3到1.0
            // 计算公式: (sin(angle + rotationAngle) + 1) / 2 可以得到 0-1 范围的值，然后我们将其映射到 0.3-1.0
            val sinValue = ((sin(Math.toRadians(i * 360.0 / segmentCount + rotationAngle)) + 1) / 2).toFloat()
            // Example for i=0: rotationAngle 90 gives sinValue 1 and alpha 1.0, while 270 gives
            // sinValue 0 and alpha 0.3.
            val alpha = 0.3f + 0.7f * sinValue
            
            // 设置绘制分段的画笔颜色，在ARGB中，A(alpha)值控制透明度
            val alphaInt = (alpha * 255).toInt().coerceIn(0, 255)
            // The base colour's own alpha is replaced, so 0.3 becomes 76 after truncating 76.5.
            paint.color = Color.argb(
                alphaInt,
                Color.red(baseColor),
                Color.green(baseColor),
                Color.blue(baseColor)
            )

            // 创建一个扇形区域的闭合路径
            val path = Path().apply {
                // The path runs inner edge → outer edge → outer edge → inner edge to close the
                // quadrilateral, and a new Path is made for each segment in every frame.
                moveTo(x1Inner, y1Inner)
                lineTo(x1Outer, y1Outer)
                lineTo(x2Outer, y2Outer)
                lineTo(x2Inner, y2Inner)
                close()
            }

            // 绘制路径
            canvas.drawPath(path, paint)
        }

        // This undoes the translate and rotate, so later drawing is unaffected.
        canvas.restore()
    }

    // 视图附加到窗口
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach stops a hidden view from redrawing, and this call resumes the spin
        // when the view is attached again.
        rotationAnimator?.start()
    }

    // 视图从窗口分离
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
    }

    // 测量视图大小（按宽度约束得到正方形尺寸）
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredSize = dpToPx(30)
        // Only the width spec is used and the height spec is ignored. An EXACTLY width of 100px
        // gives 100×100, an AT_MOST limit below 30dp caps the size, and UNSPECIFIED gives 30dp.
        val resolvedSize = resolveSize(desiredSize, widthMeasureSpec)
        setMeasuredDimension(resolvedSize, resolvedSize)
    }

    // 将dp转换为px
    private fun dpToPx(dp: Int): Int {
        val metrics = resources.displayMetrics
        // Example: density 3 gives 90px, and fractional pixels are truncated.
        return (dp * metrics.density).toInt()
    }
}
