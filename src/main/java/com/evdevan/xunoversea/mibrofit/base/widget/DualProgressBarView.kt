/*
 * Draws a horizontal bar split into two colored segments, whose widths follow two values, with up
 * to three labels (left, center, right) on one row above it. Styling is read from XML attributes
 * once in init. Later setters update both the stored field and the matching Paint. setProgress
 * stores the two values and invalidates; onDraw then computes the segment widths and hands them to
 * the path helpers and drawTexts. Setters that change a text size or the gap above the bar also
 * request layout, because onMeasure derives the height from those values.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class DualProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    private var leftProgressColor = ContextCompat.getColor(context, R.color.color_focus)
    private var rightProgressColor = ContextCompat.getColor(context, R.color.color_batting_score_rate_right)
    private var backgroundColor = 0xFFE0E0E0.toInt() 
    /**
     * Bar thickness in pixels. onMeasure, onDraw and drawTexts all place things relative to it,
     * and cornerRadius is derived from it.
     */
    private var progressBarHeight = getDp(7f)

    private var leftText = ""
    private var centerText = ""
    private var rightText = ""
    private var leftTextSize = getSp(12.5f)
    private var centerTextSize = getSp(11f)
    private var rightTextSize = getSp(12.5f)
    private var leftTextColor = ContextCompat.getColor(context, R.color.color_focus)
    private var centerTextColor = ContextCompat.getColor(context, R.color.color_content_main)
    private var rightTextColor = ContextCompat.getColor(context, R.color.color_txt_black)
    private var textMarginTop = getDp(10f)

    /**
     * Only setProgress writes these; a positive value is stored as at least 3 and anything else as
     * 0.
     */
    var leftProgress = 0f
        private set
    var rightProgress = 0f
        private set

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val leftProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val rightProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val leftTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }

    private val centerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    private val rightTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        textAlign = Paint.Align.RIGHT
    }

    /**
     * Paths are kept as fields and reset before each use, so no Path is allocated per frame.
     */
    private val leftProgressPath = Path()
    private val rightProgressPath = Path()
    private val backgroundPath = Path()

    /**
     * Half the bar height gives pill-shaped ends: with a 7dp bar the radius is 3.5dp. It is
     * computed once, so it changes afterwards only through setCornerRadius.
     */
    private var cornerRadius = progressBarHeight / 2
    private var textTypeface: Typeface? = null
    
    init {
        backgroundPaint.color = backgroundColor
        leftProgressPaint.color = leftProgressColor
        rightProgressPaint.color = rightProgressColor
        updateTextPaints()
        
        // With a null attrs, as when the view is built in code, each read below falls back to its
        // default argument.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DualProgressBarView)
        
        leftText = typedArray.getString(R.styleable.DualProgressBarView_leftText) ?: ""
        centerText = typedArray.getString(R.styleable.DualProgressBarView_centerText) ?: ""
        rightText = typedArray.getString(R.styleable.DualProgressBarView_rightText) ?: ""
        
        leftTextSize = typedArray.getDimension(R.styleable.DualProgressBarView_leftTextSize, getSp(13f))
        centerTextSize = typedArray.getDimension(R.styleable.DualProgressBarView_centerTextSize, getSp(11f))
        rightTextSize = typedArray.getDimension(R.styleable.DualProgressBarView_rightTextSize, getSp(13f))
        
        leftTextColor = typedArray.getColor(R.styleable.DualProgressBarView_leftTextColor, leftTextColor)
        centerTextColor = typedArray.getColor(R.styleable.DualProgressBarView_centerTextColor, centerTextColor)
        rightTextColor = typedArray.getColor(R.styleable.DualProgressBarView_rightTextColor, rightTextColor)
        
        // Maps the textTypeface value: 1 is bold, 2 italic and 3 bold italic; 0 or any other value
        // keeps the default typeface.
        textTypeface = when (typedArray.getInt(R.styleable.DualProgressBarView_textTypeface, 0)) {
            1 -> Typeface.DEFAULT_BOLD
            2 -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
            3 -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            else -> Typeface.DEFAULT
        }

        textMarginTop = typedArray.getDimension(R.styleable.DualProgressBarView_textMarginTop, getDp(4f))
        
        // Must come after all reads, since the array cannot be used once recycled.
        typedArray.recycle()
        // Runs again so the paints pick up the sizes, colors and typeface read from the
        // attributes, replacing what the first call set from the field defaults.
        updateTextPaints()
    }
    
    /**
     * Copies the stored size, color and typeface into each of the three text paints; the setters
     * below instead change one paint directly.
     */
    private fun updateTextPaints() {
        leftTextPaint.apply {
            textSize = leftTextSize
            color = leftTextColor
            typeface = textTypeface
        }
        
        centerTextPaint.apply {
            textSize = centerTextSize
            color = centerTextColor
            typeface = textTypeface
        }
        
        rightTextPaint.apply {
            textSize = rightTextSize
            color = rightTextColor
            typeface = textTypeface
        }
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Height is reserved for the largest of the three sizes, so every label fits on the shared
        // row. The temporary paint has no typeface set, so typeface does not affect the measured
        // height.
        val maxTextSize = Math.max(leftTextSize, Math.max(centerTextSize, rightTextSize))
        val textPaint = TextPaint().apply {
            textSize = maxTextSize
        }
        val textHeight = textPaint.descent() - textPaint.ascent()

        // For example, a text height of 40px, a 12px margin and a 21px bar give 73px; any fraction
        // is truncated.
        val desiredHeight = (textHeight + textMarginTop + progressBarHeight).toInt()
        
        val finalWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> widthSize.coerceAtMost(widthSize)
            else -> widthSize
        }
        
        // An exact height is used as given. Under AT_MOST the desired height is clipped to the
        // limit, and with no limit it is used as is.
        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSize)
            else -> desiredHeight
        }
        
        setMeasuredDimension(finalWidth, finalHeight)
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        
        // With a zero-sized view nothing is drawn, not even labels, and an error is logged.
        if (width <= 0 || height <= 0) {
            XunLogUtil.e(TAG, "width= $width  height<0: $height ")
            return
        }

        // Top edge of the bar; the bar always sits at the bottom of the view, with the labels
        // above it.
        val progressRect = height - progressBarHeight
        
        val totalProgress = leftProgress + rightProgress
        
        // With both values at zero no segment is drawn, but the labels still are.
        if (totalProgress <= 0) {
            drawTexts(canvas, width, height)
            return
        }
        
        // Each side gets its share of the full width, ignoring padding. For example, values 3 and
        // 97 on a 300px view give 9px and 291px.
        val leftWidth = width * (leftProgress / totalProgress)
        val rightWidth = width * (rightProgress / totalProgress)
        
        if (leftProgress > 0 && leftWidth > 0) {
            // When only one side is positive, that side fills the whole width as one rounded
            // rectangle.
            if (rightProgress <= 0) {
                drawRoundedRect(canvas, 0f, progressRect, width, height, cornerRadius, leftProgressPaint)
            } else {
                drawLeftProgress(canvas, 0f, progressRect, leftWidth, height, cornerRadius)
            }
        }

        if (rightProgress > 0 && rightWidth > 0) {
            if (leftProgress <= 0) {
                drawRoundedRect(canvas, 0f, progressRect, width, height, cornerRadius, rightProgressPaint)
            } else {
                // The right segment starts where the left one ends. Each segment has all four
                // corners rounded, so both segments show rounded ends at the join.
                drawRightProgress(canvas, leftWidth, progressRect, width, height, cornerRadius)
            }
        }
        
        drawTexts(canvas, width, height)
    }
    
    private fun drawTexts(canvas: Canvas, width: Float, height: Float) {
        // Labels are drawn with their baseline raised by each paint's descent, so the bottom of
        // the glyphs sits textMarginTop above the bar.
        val textY = height - progressBarHeight - textMarginTop
        
        val leftTextWidth = if (!TextUtils.isEmpty(leftText)) leftTextPaint.measureText(leftText) else 0f
        val rightTextWidth = if (!TextUtils.isEmpty(rightText)) rightTextPaint.measureText(rightText) else 0f

        if (!TextUtils.isEmpty(leftText)) {
            // The left label starts at the left padding and grows rightwards. The right label
            // below is right-aligned and ends at the right padding.
            canvas.drawText(leftText, paddingLeft.toFloat(), textY - leftTextPaint.descent(), leftTextPaint)
        }
        
        if (!TextUtils.isEmpty(rightText)) {
            canvas.drawText(rightText, width - paddingRight, textY - rightTextPaint.descent(), rightTextPaint)
        }

        if (!TextUtils.isEmpty(centerText)) {
            // Gap kept between the center label and each side label.
            val margin = getDp(8f) 

            val leftSideWidth = Math.max(leftTextWidth + margin, margin)
            val rightSideWidth = Math.max(rightTextWidth + margin, margin)

            // Space left for the center label. For example, a 400px view with no padding and two
            // 60px side labels with 16px gaps gives 400 - 76 - 76 = 248px.
            val availableWidth = width - paddingLeft - paddingRight - leftSideWidth - rightSideWidth


            val centerTextWidth = centerTextPaint.measureText(centerText)


            // The label is cut with an ellipsis only when it is too wide and some space remains.
            // If availableWidth is zero or negative, the full text is drawn.
            val textToDraw = if (centerTextWidth > availableWidth && availableWidth > 0) {
                TextUtils.ellipsize(
                    centerText, 
                    centerTextPaint, 
                    availableWidth, 
                    TextUtils.TruncateAt.END
                ).toString()
            } else {
                centerText
            }

            // Horizontal center of the whole view; padding does not shift it.
            val centerX = width / 2f 

            canvas.drawText(textToDraw, centerX, textY - centerTextPaint.descent(), centerTextPaint)
        }
    }
    
    private fun drawLeftProgress(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        leftProgressPath.reset()

        // The radius is capped at half the segment's width and height, so the corner curves of a
        // narrow segment do not cross. For example, a 9px-wide segment with a 10px radius gets
        // 4.5px.
        val actualRadius = radius.coerceAtMost(minOf((right - left) / 2f, (bottom - top) / 2f))

        // Traces clockwise from the top-left. Each quadTo uses the corner point as its control
        // point to bend into the next edge.
        leftProgressPath.moveTo(left + actualRadius, top)
        leftProgressPath.lineTo(right - actualRadius, top)
        leftProgressPath.quadTo(right, top, right, top + actualRadius)
        leftProgressPath.lineTo(right, bottom - actualRadius) 
        leftProgressPath.quadTo(right, bottom, right - actualRadius, bottom)

        leftProgressPath.lineTo(left + actualRadius, bottom)
        leftProgressPath.quadTo(left, bottom, left, bottom - actualRadius)
        leftProgressPath.lineTo(left, top + actualRadius)
        leftProgressPath.quadTo(left, top, left + actualRadius, top)
        
        leftProgressPath.close()
        canvas.drawPath(leftProgressPath, leftProgressPaint)
    }

    /**
     * Same outline as drawLeftProgress, drawn with the right paint into its own path.
     */
    private fun drawRightProgress(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        rightProgressPath.reset()

        val actualRadius = radius.coerceAtMost(minOf((right - left) / 2f, (bottom - top) / 2f))

        rightProgressPath.moveTo(left + actualRadius, top)
        rightProgressPath.lineTo(right - actualRadius, top)
        rightProgressPath.quadTo(right, top, right, top + actualRadius)
        rightProgressPath.lineTo(right, bottom - actualRadius)
        rightProgressPath.quadTo(right, bottom, right - actualRadius, bottom)

        rightProgressPath.lineTo(left + actualRadius, bottom)
        rightProgressPath.quadTo(left, bottom, left, bottom - actualRadius)
        rightProgressPath.lineTo(left, top + actualRadius)
        rightProgressPath.quadTo(left, top, left + actualRadius, top)
        
        rightProgressPath.close()
        canvas.drawPath(rightProgressPath, rightProgressPaint)
    }

    /**
     * Used when one side fills the whole bar. It borrows backgroundPath and draws with whichever
     * paint is passed.
     */
    private fun drawRoundedRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float, paint: Paint) {
        backgroundPath.reset()
        val rect = RectF(left, top, right, bottom)
        val actualRadius = radius.coerceAtMost(minOf((right - left) / 2f, (bottom - top) / 2f))
        backgroundPath.addRoundRect(rect, actualRadius, actualRadius, Path.Direction.CW)
        canvas.drawPath(backgroundPath, paint)
    }
    
    // ===== public  ===== 
    fun setProgress(leftProgress: Float, rightProgress: Float) {
        // For example, setProgress(1f, 97f) stores 3 and 97. Negative and zero values become 0,
        // which hides that side.
        this.leftProgress = if (leftProgress > 0) Math.max(3f, leftProgress) else 0f
        this.rightProgress = if (rightProgress > 0) Math.max(3f, rightProgress) else 0f
        invalidate()
    }

    /**
     * Converts to Float and delegates; the log call runs on every update.
     */
    fun setProgress(leftProgress: Int, rightProgress: Int) {
        XunLogUtil.e("BattingScoreFg ", "$leftProgress $rightProgress")
        setProgress(leftProgress.toFloat(), rightProgress.toFloat())
    }

    fun setLeftProgressColor(color: Int) {
        leftProgressColor = color
        leftProgressPaint.color = color
        invalidate()
    }

    fun setRightProgressColor(color: Int) {
        rightProgressColor = color
        rightProgressPaint.color = color
        invalidate()
    }

    fun setBackgroundProgressColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = color
        invalidate()
    }

    /**
     * The argument is in dp and converted to pixels; onDraw still caps it for each segment.
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = getDp(cornerRadius)
        invalidate()
    }

    fun setLeftText(text: String) {
        leftText = text
        invalidate()
    }

    /**
     * Text changes only redraw, because the measured height depends on text size, not content.
     */
    fun setCenterText(text: String) {
        centerText = text
        invalidate()
    }

    fun setRightText(text: String) {
        rightText = text
        invalidate()
    }

    /**
     * requestLayout is needed because onMeasure sizes the height from the largest text size.
     */
    fun setLeftTextSize(sp: Float) {
        leftTextSize = getSp(sp)
        leftTextPaint.textSize = leftTextSize
        requestLayout()
        invalidate()
    }
    
    fun setCenterTextSize(sp: Float) {
        centerTextSize = getSp(sp)
        centerTextPaint.textSize = centerTextSize
        requestLayout()
        invalidate()
    }
    
    fun setRightTextSize(sp: Float) {
        rightTextSize = getSp(sp)
        rightTextPaint.textSize = rightTextSize
        requestLayout()
        invalidate()
    }
    
    fun setLeftTextColor(color: Int) {
        leftTextColor = color
        leftTextPaint.color = color
        invalidate()
    }
    
    fun setCenterTextColor(color: Int) {
        centerTextColor = color
        centerTextPaint.color = color
        invalidate()
    }
    
    fun setRightTextColor(color: Int) {
        rightTextColor = color
        rightTextPaint.color = color
        invalidate()
    }
    
    /**
     * Only redraws, because the measured height does not depend on typeface.
     */
    fun setTextTypeface(typeface: Typeface?) {
        textTypeface = typeface
        leftTextPaint.typeface = typeface
        centerTextPaint.typeface = typeface
        rightTextPaint.typeface = typeface
        invalidate()
    }

    /**
     * The argument is in dp. It changes the desired height, hence requestLayout.
     */
    fun setTextMarginTop(marginTop: Float) {
        textMarginTop = getDp(marginTop)
        requestLayout()
        invalidate()
    }

    fun getLeftText(): String = leftText

    fun getCenterText(): String = centerText

    fun getRightText(): String = rightText

    
    /**
     * Converts dp to pixels using the current display density.
     */
    private fun getDp(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
    
    /**
     * Like getDp but for sp, so the result also follows the user's font scale.
     */
    private fun getSp(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }
    
    companion object {
        private const val TAG = "DualProgressBarView"
    }

}
