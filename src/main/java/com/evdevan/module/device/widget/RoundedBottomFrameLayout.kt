/*
 * Draws a FrameLayout whose own content and children are clipped to a shape with square top
 * corners and bottom corners rounded by 30 dp. onSizeChanged rebuilds the shared clipPath for the
 * new size. draw and dispatchDraw each save the canvas, clip to that path, draw and then restore,
 * while onDraw fills the path with a transparent paint. Until the view has a nonzero size, no clip
 * is applied.
 */
package com.evdevan.module.device.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.evdevan.module.common.system.XunScreenUtils

class RoundedBottomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 30 dp passed through XunScreenUtils.dp2px once at construction; the result is the radius of
     * both bottom corners.
     */
    private val cornerRadius: Float = XunScreenUtils.dp2px(context,30f).toFloat()
    private val clipPath = Path()
    private val rectF = RectF()
    
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT 
        style = Paint.Style.FILL
    }

    init {
        // A ViewGroup skips onDraw by default; clearing this flag lets the onDraw override run.
        setWillNotDraw(false)
        
        setBackgroundColor(Color.TRANSPARENT)
        
        setClipChildren(false)
        setClipToPadding(false)
        // Rendering goes through a software layer, so the path clips in draw and dispatchDraw act
        // on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipPath(w, h)
    }

    private fun updateClipPath(width: Int, height: Int) {
        clipPath.reset()
        // The rect reaches one pixel past every edge, so the straight sides of the clip fall
        // outside the view, e.g. a 200x100 view gives (-1, -1, 201, 101).
        rectF.set(-1f, -1f, width.toFloat() + 1f, height.toFloat() + 1f)
        // Only the bottom two corners are rounded
        clipPath.addRoundRect(
            rectF,
            floatArrayOf(
                0f, 0f,               
                0f, 0f,               
                cornerRadius, cornerRadius,  
                cornerRadius, cornerRadius    
            ),
            Path.Direction.CW
        )
        clipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        if (width > 0 && height > 0) {
            canvas.drawPath(clipPath, backgroundPaint)
        }
        super.onDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        // The size check skips clipping while clipPath is still empty, before the first
        // onSizeChanged; this clip covers background and foreground, while dispatchDraw clips the
        // children.
        if (width > 0 && height > 0) {
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.draw(canvas)
            canvas.restoreToCount(saveCount)
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (width > 0 && height > 0) {
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(saveCount)
        } else {
            super.dispatchDraw(canvas)
        }
    }
}
