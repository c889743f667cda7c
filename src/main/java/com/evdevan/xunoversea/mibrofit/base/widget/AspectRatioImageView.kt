/*
 * ImageView that, after the normal measure, recomputes one measured side from the other using a
 * width/height ratio. The ratio and the base side come from XML attributes or the setters, which
 * request a new layout only when the value changes.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.evdevan.xunoversea.mibrofit.base.R

/**
 * des: 长宽等比缩放的ImageView
 */
public class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Zero or negative turns resizing off, leaving super's measurement as is.
     */
    private var aspectRatio: Float = 0f // 宽高比 (宽 / 高)
    private var baseSide: Int = BASE_AUTO // 基准边

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.AspectRatioImageView)
            aspectRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 0f)
            baseSide = a.getInt(R.styleable.AspectRatioImageView_baseSide, BASE_AUTO)
            a.recycle()
        }
    }

    /**
     * 设置长宽比
     */
    public fun setAspectRatio(ratio: Float) {
        if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio
            requestLayout()
        }
    }

    /**
     * 设置基准边
     */
    public fun setBaseSide(base: Int) {
        if (this.baseSide != base) {
            this.baseSide = base
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Run first so measuredWidth and measuredHeight hold super's result, which the branches
        // below resize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 如果没有设置宽高比 则直接返回
        if (aspectRatio <= 0) {
            return
        }

        // A baseSide value other than the three constants matches no branch and keeps super's
        // size.
        when (baseSide) {
            // 基于宽度去计算高度
            BASE_WIDTH -> {
                val width = measuredWidth
                // Width 300 with ratio 1.5 gives height 200; toInt truncates any fraction.
                setMeasuredDimension(width, (width.div(aspectRatio)).toInt())
            }
            // 基于高度去计算宽度
            BASE_HEIGHT -> {
                val height = measuredHeight
                // Height 200 with ratio 1.5 gives width 300.
                setMeasuredDimension((height * aspectRatio).toInt(), height)
            }
            // 自动计算
            BASE_AUTO -> {
                // The larger measured side is kept as the base; when the sides are equal, height
                // is the base.
                if (measuredWidth > measuredHeight) {
                    val width = measuredWidth
                    setMeasuredDimension(width, (width.div(aspectRatio)).toInt())
                } else {
                    val height = measuredHeight
                    setMeasuredDimension((height * aspectRatio).toInt(), height)
                }
            }
        }
    }

    companion object {
        public const val BASE_WIDTH: Int = 0
        public const val BASE_HEIGHT: Int = 1
        public const val BASE_AUTO: Int = 2
    }
}
