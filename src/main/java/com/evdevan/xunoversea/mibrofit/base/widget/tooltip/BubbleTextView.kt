/*
 * Draws a text label whose background is a filled rounded rectangle with a small triangle on its
 * top or bottom edge, slid sideways to a requested x. The inner BubbleDrawable holds and fills the
 * path. The view pushes its size, colour, direction, arrow x and dp-scaled dimensions into the
 * drawable through updateBubble whenever one of them or the view size changes. Padding is
 * recomputed from saved base values so the text clears the strip the triangle uses. Changes to the
 * three public properties redraw at once, without waiting for a new layout.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class BubbleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ArrowDirection {
        UP,
        DOWN
    }

    /**
     * Padding moves before the path is rebuilt, so text and triangle stay on the same side; the
     * initial value assigned here does not run this setter.
     */
    var arrowDirection: ArrowDirection = ArrowDirection.DOWN
        set(value) {
            field = value
            updateContentPadding()
            updateBubble(width, height)
            invalidate()
        }

    /**
     * 期望箭头最终位置（相对于 View 的 X）。
     * - 直接比较：同一坐标系（View 本地坐标）。
     * - 若传“屏幕坐标”，等价于：anchorScreenCx - popupX
     */
    var arrowCenterX: Float = 0f
        set(value) {
            // A value of 0 or below makes the drawable fall back to the bubble's horizontal
            // centre.
            field = value
            updateBubble(width, height)
            invalidate()
        }

    var bubbleColor: Int = Color.parseColor("#660D0D0D")
        set(value) {
            // Rebuilds the whole path, although only the paint colour changes.
            field = value
            updateBubble(width, height)
            invalidate()
        }

    /**
     * Created before the init block runs, so it exists when init installs it as the background.
     */
    private val bubbleDrawable = BubbleDrawable()

    // 用于在切换方向时保持垂直方向基础 padding
    private val basePaddingLeft: Int
    private val basePaddingTop: Int
    private val basePaddingRight: Int
    private val basePaddingBottom: Int

    init {
        setTextColor(-1)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        includeFontPadding = false

        // 关键：文字在空间里居中
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER

        // 默认 padding（会根据箭头方向额外预留箭头空间）
        setPadding(dp(12), dp(8), dp(12), dp(8))
        // Captured right after the default padding is set; updateContentPadding always builds on
        // these values, so padding set later by callers is replaced on the next direction change.
        basePaddingLeft = paddingLeft
        basePaddingTop = paddingTop
        basePaddingRight = paddingRight
        basePaddingBottom = paddingBottom

        updateContentPadding()
        background = bubbleDrawable
    }

    /**
     * dp truncates toward zero, e.g. 6dp at density 2.625 gives 15px, while dpF gives 15.75.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
    private fun dpF(v: Float) = v * resources.displayMetrics.density

    /**
     * 根据箭头朝向调整 padding：
     * - 箭头朝下：顶部预留箭头高度
     * - 箭头朝上：底部预留箭头高度
     */
    private fun updateContentPadding() {
        // extra equals the 6dp arrowHeight given to the drawable, apart from dp's truncation, and
        // goes on top for DOWN and on the bottom for UP, the same side where updatePath leaves the
        // triangle's strip.
        val extra = dp(6)
        val isDown = (arrowDirection == ArrowDirection.DOWN)
        val top = if (isDown) basePaddingTop + extra else basePaddingTop
        val bottom = if (!isDown) basePaddingBottom + extra else basePaddingBottom
        setPadding(basePaddingLeft, top, basePaddingRight, bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the path for the new size; setters called before layout used the old width and
        // height.
        updateBubble(w, h)
    }

    private fun updateBubble(w: Int, h: Int) {
        bubbleDrawable.update(
            width = w,
            height = h,
            color = bubbleColor,
            arrowDirection = arrowDirection,
            arrowCenterX = arrowCenterX,
            radius = dpF(10f),
            arrowWidth = dpF(10f),
            arrowHeight = dpF(6f),
            arrowMargin = dpF(10f)
        )
    }

    /**
     * Keeps its own copy of every value passed to update, and draw only fills the cached path, so
     * nothing is recomputed per frame.
     */
    private inner class BubbleDrawable : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val path = Path()
        private val rect = RectF()

        private var width = 0
        private var height = 0
        private var dir: ArrowDirection = ArrowDirection.DOWN
        private var arrowCenterX = 0f
        private var radius = 0f
        private var arrowWidth = 0f
        private var arrowHeight = 0f
        private var arrowMargin = 0f

        fun update(
            width: Int,
            height: Int,
            color: Int,
            arrowDirection: ArrowDirection,
            arrowCenterX: Float,
            radius: Float,
            arrowWidth: Float,
            arrowHeight: Float,
            arrowMargin: Float
        ) {
            this.width = width
            this.height = height
            paint.color = color
            dir = arrowDirection
            this.arrowCenterX = arrowCenterX
            this.radius = radius
            this.arrowWidth = arrowWidth
            this.arrowHeight = arrowHeight
            this.arrowMargin = arrowMargin
            updatePath()
            // Asks the view this drawable is set on to redraw.
            invalidateSelf()
        }

        private fun updatePath() {
            path.reset()
            // A zero or negative size leaves the path empty, so nothing is drawn until
            // onSizeChanged supplies a real size.
            if (width <= 0 || height <= 0) return

            // 预留箭头空间
            val topReserve = if (dir == ArrowDirection.DOWN) arrowHeight else 0f
            val bottomReserve = if (dir == ArrowDirection.UP) arrowHeight else 0f

            // Example at density 3 with width 300: DOWN gives a rect from y 18 down to the height
            // with the triangle's apex at y 0; UP gives a rect from 0 to the height minus 18 with
            // the apex at the height.
            rect.set(0f, topReserve, width.toFloat(), height - bottomReserve)
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)

            // arrowCenterX 为期望箭头最终位置（View 本地坐标系）
            val defaultCenterX = rect.centerX()
            // Only a positive x counts as a request; 0, the default, centres the triangle, at 150
            // for width 300.
            val valid = if (arrowCenterX > 0f) arrowCenterX else defaultCenterX

            // 箭头中心限制在圆角范围内，避免压到圆角
            val minX = rect.left + arrowMargin
            val maxX = rect.right - arrowMargin
            // With width 300 at density 3 the centre stays within 30 to 270, so a request of 10
            // becomes 30 and the base spans 15 to 45.
            val ax = valid.coerceIn(minX, maxX)

            val half = arrowWidth / 2f

            if (dir == ArrowDirection.DOWN) {
                // The triangle shares its base with the rect edge and sits in the same path, so a
                // single fill draws the whole bubble.
                path.moveTo(ax - half, rect.top)
                path.lineTo(ax + half, rect.top)
                path.lineTo(ax, rect.top - arrowHeight)
                path.close()
            } else {
                path.moveTo(ax - half, rect.bottom)
                path.lineTo(ax + half, rect.bottom)
                path.lineTo(ax, rect.bottom + arrowHeight)
                path.close()
            }
        }

        override fun draw(canvas: Canvas) {
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            // Rebuilds from the width and height stored by update, not from the new bounds.
            updatePath()
        }
    }
}
