/*
 * Draws its text with a horizontal two-colour linear gradient. The colours and the span mode come
 * from XML attributes, defaulting to the current text colour, and setGradient can change them
 * later. The shader is rebuilt and set on the paint whenever the size or the text changes,
 * spanning either the measured text width or the content width.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.evdevan.xunoversea.mibrofit.base.R

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var startColor: Int
    private var endColor: Int
    private var useTextWidth = true  // 控制渐变范围：true=文字宽度，false=控件宽度

    private var shader: LinearGradient? = null

    init {
        // Both start as the text colour, so omitted attributes give a solid colour.
        startColor = currentTextColor
        endColor = currentTextColor

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0)
        try {
            startColor = typedArray.getColor(R.styleable.GradientTextView_gt_startColor, startColor)
            endColor = typedArray.getColor(R.styleable.GradientTextView_gt_endColor, endColor)
            useTextWidth = typedArray.getBoolean(R.styleable.GradientTextView_gt_useTextWidth, true)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateShader()
    }

    private fun updateShader() {
        // Skipped before layout; onSizeChanged calls this again once a width exists.
        if (width <= 0) return

        val textStr = text?.toString() ?: ""
        // At least 1, so empty text still gives the gradient distinct end points.
        val textWidth = paint.measureText(textStr).coerceAtLeast(1f)
        val startX = paddingLeft.toFloat()
        val endX = if (useTextWidth) startX + textWidth else (width - paddingRight).toFloat()

        // The gradient length is divided by 1.3, so the blend finishes early and CLAMP holds endColor
        // after it. For example, with padding 10 and text width 120, endX is 130 and the blend ends
        // at about 102.
        shader = LinearGradient(
            startX, 0f,
            startX + (endX - startX) / 1.3f, 0f,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
        // Setting the shader on the paint makes the text draw with the gradient instead of the
        // text colour.
        paint.shader = shader
        invalidate()
    }

    /**
     * 设置渐变颜色
     * @param useTextWidth true=渐变限制在文字宽度，false=渐变覆盖整个控件宽度
     */
    fun setGradient(startColor: Int, endColor: Int, useTextWidth: Boolean = this.useTextWidth) {
        // Each change rebuilds the shader immediately.
        this.startColor = startColor
        this.endColor = endColor
        this.useTextWidth = useTextWidth
        updateShader()
    }
}
