/*
 * ConstraintLayout that clips its children to a rounded rectangle with a separate radius per
 * corner. Radii are kept in dp. Attributes are read in pixels and divided by density,
 * setCornerRadii takes dp, and updatePath turns them back into pixels with XunScreenUtils.dp2px.
 * The path is rebuilt when the size or the radii change, and dispatchDraw clips the children's
 * drawing to it.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.module.common.system.XunScreenUtils

class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // 圆角裁剪路径
    private val path: Path = Path()
    /**
     * Covers the whole view and is set only in onSizeChanged. setCornerRadii reuses the last size.
     */
    private val rectF: RectF = RectF()

    // 四个角的弧度 ( dp )
    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f
    private var bottomRightRadius: Float = 0f

    init {
        // 获取自定义属性
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundCornerConstraintLayout, 0, 0)
        val density = context.resources.displayMetrics.density
        // Default for any corner without its own attribute. allCornerRadius 16dp with
        // topLeftRadius 4dp gives corners 4, 16, 16, 16.
        val radius =
            typedArray.getDimension(R.styleable.RoundCornerConstraintLayout_allCornerRadius, 0f)
        // Dividing by density stores dp: 48 px at density 3 becomes 16.
        this.topLeftRadius =
            typedArray.getDimension(R.styleable.RoundCornerConstraintLayout_topLeftRadius, radius) / density
        this.topRightRadius =
            typedArray.getDimension(R.styleable.RoundCornerConstraintLayout_topRightRadius, radius) / density
        this.bottomLeftRadius =
            typedArray.getDimension(R.styleable.RoundCornerConstraintLayout_bottomLeftRadius, radius) / density
        this.bottomRightRadius =
            typedArray.getDimension(R.styleable.RoundCornerConstraintLayout_bottomRightRadius, radius) / density
        typedArray.recycle()
    }

    /**
     * Radii are in dp. The parameter order (top-left, top-right, bottom-left, bottom-right)
     * differs from the clockwise order of the radii array.
     */
    fun setCornerRadii(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float
    ) {
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        // Rebuilds the clip path with the new radii and redraws.
        updatePath()
        invalidate()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        // addRoundRect takes x/y pairs clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left. Equal x and y give circular corners.
        val radii = floatArrayOf(
            XunScreenUtils.dp2px(context, topLeftRadius).toFloat(),
            XunScreenUtils.dp2px(context, topLeftRadius).toFloat(),  // 左上角
            XunScreenUtils.dp2px(context, topRightRadius).toFloat(),
            XunScreenUtils.dp2px(context, topRightRadius).toFloat(),  // 右上角
            XunScreenUtils.dp2px(context, bottomRightRadius).toFloat(),
            XunScreenUtils.dp2px(context, bottomRightRadius).toFloat(),  // 右下角
            XunScreenUtils.dp2px(context, bottomLeftRadius).toFloat(),
            XunScreenUtils.dp2px(context, bottomLeftRadius).toFloat()  // 左下角
        )
        path.addRoundRect(
            rectF,
            radii,
            Path.Direction.CW
        )
        path.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Only the children are clipped: View.draw paints the background before dispatchDraw, and
        // restore lifts the clip for anything drawn afterwards.
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
