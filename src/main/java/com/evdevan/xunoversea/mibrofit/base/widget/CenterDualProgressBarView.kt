/*
 * Draws a horizontal bar split at the view's horizontal centre: a left fill grows leftward from
 * the centre and a right fill grows rightward, each as a percentage of its own half, with a row of
 * left, centre and right labels above the bar. Construction reads XML attributes and then pushes
 * sizes, colours and typeface into the three text paints. Public setters update the stored field
 * and the matching paint, then invalidate; setters that change text size or spacing also request
 * layout, because onMeasure derives the height from them. onDraw places the bar on the bottom edge
 * and draws the labels just above it.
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

import kotlin.math.max
import kotlin.math.min

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * both from code and from XML inflation.
 */
class CenterDualProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    /**
     * 左侧百分比
     */
    var leftProgress: Float = 0f
        /**
         * Only setProgress can change this, which keeps the value clamped to 0..100 and triggers a
         * redraw.
         */
        private set
    
    /**
     * 右侧百分比
     */
    var rightProgress: Float = 0f
        private set
    
    /**
     * These colour fields only record the current values; the paints hold the colours actually
     * used, and each setter keeps the two in step.
     */
    private var leftProgressColor: Int = ContextCompat.getColor(context, R.color.color_focus)
    private var rightProgressColor: Int = ContextCompat.getColor(context, R.color.color_batting_score_rate_right)
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.color_batting_score_progress_bg)
    
    /**
     * The bar thickness in pixels, converted from 7dp; the bar is always drawn flush with the
     * bottom of the view.
     */
    private var progressBarHeight: Float = getDp(7f)
    
    /**
     * Changing a label redraws the view but does not request layout, since the measured height
     * depends on text size, not on the string.
     */
    var leftText: String = ""
        set(value) {
            field = value
            invalidate()
        }
    
    var centerText: String = ""
        set(value) {
            field = value
            invalidate()
        }
    
    var rightText: String = ""
        set(value) {
            field = value
            invalidate()
        }
    
    /**
     * These defaults hold only until init finishes, which replaces them with the attribute value
     * or its own fallback (13sp for the side labels, 11sp for the centre).
     */
    private var leftTextSize: Float = getSp(12.5f)
    private var centerTextSize: Float = getSp(11f)
    private var rightTextSize: Float = getSp(12.5f)
    
    private var leftTextColor: Int = ContextCompat.getColor(context, R.color.color_focus)
    private var centerTextColor: Int = ContextCompat.getColor(context, R.color.color_content_main)
    private var rightTextColor: Int = ContextCompat.getColor(context, R.color.color_txt_black)
    
    /**
     * The gap between the bottom of the label row and the top of the bar; init replaces it with
     * the attribute value or a 4dp fallback.
     */
    private var textMarginTop: Float = getDp(10f)
    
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
    
    /**
     * With this alignment the x passed to drawText is the left edge of the text for the left
     * label, its middle for the centre label and its right edge for the right label, which
     * drawTexts relies on.
     */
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
     * Paths are allocated once and reset before each use, so drawing allocates no new paths.
     */
    private val leftProgressPath = Path()
    private val rightProgressPath = Path()
    private val backgroundPath = Path()
    private val leftBackgroundPath = Path()
    private val rightBackgroundPath = Path()
    /**
     * Half the bar height gives semicircular ends; it is computed once from the initial height,
     * and setCornerRadius can replace it.
     */
    private var cornerRadius: Float = progressBarHeight / 2
    
    private var textTypeface: Typeface? = null
    
    init {
        backgroundPaint.color = backgroundColor
        leftProgressPaint.color = leftProgressColor
        rightProgressPaint.color = rightProgressColor
        
        // This first call applies the field defaults; the call after the attributes are read
        // repeats it so the XML sizes, colours and typeface reach the paints.
        updateTextPaints()
        
        // The typed array must be recycled once read; every read passes a fallback, so missing
        // attributes keep usable values.
        context.obtainStyledAttributes(attrs, R.styleable.DualProgressBarView).apply {
            leftText = getString(R.styleable.DualProgressBarView_leftText)?:""
            centerText = getString(R.styleable.DualProgressBarView_centerText)?:""
            rightText = getString(R.styleable.DualProgressBarView_rightText)?:""
            
            leftTextSize = getDimension(R.styleable.DualProgressBarView_leftTextSize, getSp(13f))
            centerTextSize = getDimension(R.styleable.DualProgressBarView_centerTextSize, getSp(11f))
            rightTextSize = getDimension(R.styleable.DualProgressBarView_rightTextSize, getSp(13f))
            
            leftTextColor = getColor(R.styleable.DualProgressBarView_leftTextColor, leftTextColor)
            centerTextColor = getColor(R.styleable.DualProgressBarView_centerTextColor, centerTextColor)
            rightTextColor = getColor(R.styleable.DualProgressBarView_rightTextColor, rightTextColor)
            
            // Index 1 selects bold, 2 italic and 3 bold italic; 0 or any other value falls back to
            // the default typeface.
            val typefaceIndex = getInt(R.styleable.DualProgressBarView_textTypeface, 0)
            textTypeface = when (typefaceIndex) {
                1 -> Typeface.DEFAULT_BOLD
                2 -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                3 -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
                else -> Typeface.DEFAULT
            }
            
            textMarginTop = getDimension(R.styleable.DualProgressBarView_textMarginTop, getDp(4f))
            recycle()
        }
        
        updateTextPaints()
    }
    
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
    
    /**
     * Width is accepted as the parent offers it in every mode; only the height is derived from
     * content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var desiredHeight = MeasureSpec.getSize(heightMeasureSpec)
        
        // All three labels share one row, so the row is as tall as the largest text size. For
        // example, a text height of 30px, a 8px margin and a 14px bar give 52px.
        val maxTextSize = max(leftTextSize, max(centerTextSize, rightTextSize))
        // A fresh paint carries only the text size, so this height ignores the chosen typeface.
        val textPaint = TextPaint().apply { textSize = maxTextSize }
        val textHeight = textPaint.descent() - textPaint.ascent()
        val totalHeight = textHeight + textMarginTop + progressBarHeight
        
        desiredWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> desiredWidth
            MeasureSpec.AT_MOST -> min(desiredWidth, desiredWidth)
            else -> desiredWidth
        }
        
        desiredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> desiredHeight
            // AT_MOST caps the content height at the parent's limit; UNSPECIFIED takes the content
            // height; toInt drops any fractional pixel.
            MeasureSpec.AT_MOST -> min(totalHeight.toInt(), desiredHeight)
            else -> totalHeight.toInt()
        }
        
        setMeasuredDimension(desiredWidth, desiredHeight)
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        
        // Before layout, or when the view is collapsed, nothing is drawn and the sizes are logged.
        if (viewWidth <= 0 || viewHeight <= 0) {
            XunLogUtil.e("CenterDualProgressBarView", "width= $viewWidth  height<0: $viewHeight ")
            return
        }
        
        // 进度条位于视图底部
        val progressTop = viewHeight - progressBarHeight
        val progressBottom = viewHeight
        val centerX = viewWidth / 2
        
        // Each side can fill at most its half. With a width of 300 and leftProgress 40, the fill
        // is 0.4 × 150 = 60px, spanning x = 90 to 150.
        val maxLeftWidth = centerX
        val maxRightWidth = viewWidth - centerX
        val leftProgressWidth = if (leftProgress > 0) {
            var fl = (leftProgress / 100f) .coerceIn(0f, 1f) * maxLeftWidth
            fl
        } else 0f
        val rightProgressWidth = if (rightProgress > 0) (rightProgress / 100f).coerceIn(0f, 1f) * maxRightWidth else 0f
        
        // 绘制背景
        drawLeftBackground(canvas, 0f, progressTop, centerX, progressBottom, cornerRadius)
        // Each half gets its own rounded capsule, so two rounded ends meet at the centre instead
        // of one continuous track.
        drawRightBackground(canvas, centerX, progressTop, viewWidth, progressBottom, cornerRadius)
        
        // Fills are drawn after the backgrounds so they cover them; the left fill ends at the
        // centre and the right fill starts there.
        if (leftProgress > 0 && leftProgressWidth > 0) {
            val leftStart = centerX - leftProgressWidth
            drawLeftProgress(canvas, leftStart, progressTop, centerX, progressBottom, cornerRadius)
        }
        
        if (rightProgress > 0 && rightProgressWidth > 0) {
            val rightEnd = centerX + rightProgressWidth
            drawRightProgress(canvas, centerX, progressTop, rightEnd, progressBottom, cornerRadius)
        }
        
        drawTexts(canvas, viewWidth, viewHeight)
    }
    
    /**
     * textY is the bottom of the label row. Each baseline is raised by its paint's descent, so
     * descenders end at textY, textMarginTop above the bar.
     */
    private fun drawTexts(canvas: Canvas, width: Float, height: Float) {
        val textY = height - progressBarHeight - textMarginTop
        
        var leftTextWidth = 0f
        var rightTextWidth = 0f
        // The horizontal gap kept between the centre label and each side label.
        val paddingH = getDp(8f)
        
        if (!TextUtils.isEmpty(leftText)) {
            leftTextWidth = leftTextPaint.measureText(leftText)
        }
        
        if (!TextUtils.isEmpty(rightText)) {
            rightTextWidth = rightTextPaint.measureText(rightText)
        }
        
        if (!TextUtils.isEmpty(leftText)) {
            canvas.drawText(leftText, paddingLeft.toFloat(), textY - leftTextPaint.descent(), leftTextPaint)
        }
        
        if (!TextUtils.isEmpty(rightText)) {
            canvas.drawText(rightText, width- paddingRight.toFloat(), textY - rightTextPaint.descent(), rightTextPaint)
        }
        
        if (!TextUtils.isEmpty(centerText)) {
            // The space left for the centre label after padding and both side labels plus their
            // gaps. With a width of 300, no padding, side widths 40 and 50 and a gap of 16, this
            // is 300 − 56 − 66 = 178. An empty side still reserves its gap.
            val maxCenterWidth = width -paddingLeft - paddingRight - (leftTextWidth + paddingH).coerceAtLeast(paddingH) - (rightTextWidth + paddingH).coerceAtLeast(paddingH)
            val centerTextWidth = centerTextPaint.measureText(centerText)
            // The text is shortened with an ellipsis only when it is too wide and some room
            // remains; if the room is zero or negative, the full text is drawn.
            val displayText = if (centerTextWidth > maxCenterWidth && maxCenterWidth > 0) {
                TextUtils.ellipsize(centerText, centerTextPaint, maxCenterWidth, TextUtils.TruncateAt.END).toString()
            } else {
                centerText
            }
            
            // The centre label is centred on the whole view width, not on the space between the
            // side labels.
            canvas.drawText(
                displayText,
                width / 2,
                textY - centerTextPaint.descent(),
                centerTextPaint
            )
        }
        
    }
    
    /**
     * Builds a rounded rectangle from straight edges and quadratic corners. The radius is capped
     * at half the width and half the height, so a very short fill stays a valid shape; for
     * example, a 4px-wide fill with radius 7 is drawn with radius 2.
     */
    private fun drawLeftProgress(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        leftProgressPath.reset()
        
        val maxRadius = min(radius, min((right - left) / 2, (bottom - top) / 2))
        
        leftProgressPath.moveTo(left + maxRadius, top)
        leftProgressPath.lineTo(right - maxRadius, top)
        leftProgressPath.quadTo(right, top, right, top + maxRadius)
        leftProgressPath.lineTo(right, bottom - maxRadius)
        leftProgressPath.quadTo(right, bottom, right - maxRadius, bottom)
        leftProgressPath.lineTo(left + maxRadius, bottom)
        leftProgressPath.quadTo(left, bottom, left, bottom - maxRadius)
        leftProgressPath.lineTo(left, top + maxRadius)
        leftProgressPath.quadTo(left, top, left + maxRadius, top)
        leftProgressPath.close()
        
        canvas.drawPath(leftProgressPath, leftProgressPaint)
    }
    
    /**
     * The same rounded shape as the left fill, built on its own path and drawn with the right
     * fill's paint.
     */
    private fun drawRightProgress(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        rightProgressPath.reset()
        
        val maxRadius = min(radius, min((right - left) / 2, (bottom - top) / 2))
        
        rightProgressPath.moveTo(left + maxRadius, top)
        rightProgressPath.lineTo(right - maxRadius, top)
        rightProgressPath.quadTo(right, top, right, top + maxRadius)
        rightProgressPath.lineTo(right, bottom - maxRadius)
        rightProgressPath.quadTo(right, bottom, right - maxRadius, bottom)
        rightProgressPath.lineTo(left + maxRadius, bottom)
        rightProgressPath.quadTo(left, bottom, left, bottom - maxRadius)
        rightProgressPath.lineTo(left, top + maxRadius)
        rightProgressPath.quadTo(left, top, left + maxRadius, top)
        rightProgressPath.close()
        
        canvas.drawPath(rightProgressPath, rightProgressPaint)
    }
    
    /**
     * The same rounded shape, drawn with the background paint over the left half.
     */
    private fun drawLeftBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        leftBackgroundPath.reset()
        
        val maxRadius = min(radius, min((right - left) / 2, (bottom - top) / 2))
        
        leftBackgroundPath.moveTo(left + maxRadius, top)
        leftBackgroundPath.lineTo(right - maxRadius, top)
        leftBackgroundPath.quadTo(right, top, right, top + maxRadius)
        leftBackgroundPath.lineTo(right, bottom - maxRadius)
        leftBackgroundPath.quadTo(right, bottom, right - maxRadius, bottom)
        leftBackgroundPath.lineTo(left + maxRadius, bottom)
        leftBackgroundPath.quadTo(left, bottom, left, bottom - maxRadius)
        leftBackgroundPath.lineTo(left, top + maxRadius)
        leftBackgroundPath.quadTo(left, top, left + maxRadius, top)
        leftBackgroundPath.close()
        
        canvas.drawPath(leftBackgroundPath, backgroundPaint)
    }
    
    /**
     * The same rounded shape, drawn with the background paint over the right half.
     */
    private fun drawRightBackground(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        rightBackgroundPath.reset()
        
        val maxRadius = min(radius, min((right - left) / 2, (bottom - top) / 2))
        
        rightBackgroundPath.moveTo(left + maxRadius, top)
        rightBackgroundPath.lineTo(right - maxRadius, top)
        rightBackgroundPath.quadTo(right, top, right, top + maxRadius)
        rightBackgroundPath.lineTo(right, bottom - maxRadius)
        rightBackgroundPath.quadTo(right, bottom, right - maxRadius, bottom)
        rightBackgroundPath.lineTo(left + maxRadius, bottom)
        rightBackgroundPath.quadTo(left, bottom, left, bottom - maxRadius)
        rightBackgroundPath.lineTo(left, top + maxRadius)
        rightBackgroundPath.quadTo(left, top, left + maxRadius, top)
        rightBackgroundPath.close()
        
        canvas.drawPath(rightBackgroundPath, backgroundPaint)
    }
    
    /**
     * Draws the same capped-radius shape using addRoundRect with the caller's paint, reusing
     * backgroundPath.
     */
    private fun drawRoundedRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, radius: Float, paint: Paint) {
        backgroundPath.reset()
        val rectF = RectF(left, top, right, bottom)
        
        val maxRadius = min(radius, min((right - left) / 2, (bottom - top) / 2))
        
        backgroundPath.addRoundRect(rectF, maxRadius, maxRadius, Path.Direction.CW)
        canvas.drawPath(backgroundPath, paint)
    }
    
    /**
     * Both values are clamped independently, so 120 becomes 100 and −5 becomes 0; the two sides
     * need not add up to 100.
     */
    fun setProgress(left: Float, right: Float) {
        this.leftProgress = left.coerceIn(0f, 100f)
        this.rightProgress = right.coerceIn(0f, 100f)
        invalidate()
    }
    
    /**
     * Integer convenience overload that converts and forwards to the Float version.
     */
    fun setProgress(left: Int, right: Int) {
        setProgress(left.toFloat(), right.toFloat())
    }
    
    fun setLeftProgressColor(leftProgressColor: Int) {
        this.leftProgressColor = leftProgressColor
        leftProgressPaint.color = leftProgressColor
        invalidate()
    }
    
    fun setRightProgressColor(rightProgressColor: Int) {
        this.rightProgressColor = rightProgressColor
        rightProgressPaint.color = rightProgressColor
        invalidate()
    }
    
    fun setBackgroundProgressColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        backgroundPaint.color = backgroundColor
        invalidate()
    }
    
    /**
     * The radius is given in dp and converted here; onDraw still caps it at half of each shape's
     * size.
     */
    fun setCornerRadius(radius: Float) {
        this.cornerRadius = getDp(radius)
        invalidate()
    }
    
    /**
     * The size is given in sp. Layout is requested because the measured height follows the largest
     * text size.
     */
    fun setLeftTextSize(size: Float) {
        this.leftTextSize = getSp(size)
        leftTextPaint.textSize = leftTextSize
        requestLayout()
        invalidate()
    }
    
    fun setCenterTextSize(size: Float) {
        this.centerTextSize = getSp(size)
        centerTextPaint.textSize = centerTextSize
        requestLayout()
        invalidate()
    }
    
    fun setRightTextSize(size: Float) {
        this.rightTextSize = getSp(size)
        rightTextPaint.textSize = rightTextSize
        requestLayout()
        invalidate()
    }
    
    fun setLeftTextColor(leftTextColor: Int) {
        this.leftTextColor = leftTextColor
        leftTextPaint.color = leftTextColor
        invalidate()
    }
    
    fun setCenterTextColor(centerTextColor: Int) {
        this.centerTextColor = centerTextColor
        centerTextPaint.color = centerTextColor
        invalidate()
    }
    
    fun setRightTextColor(rightTextColor: Int) {
        this.rightTextColor = rightTextColor
        rightTextPaint.color = rightTextColor
        invalidate()
    }
    
    /**
     * The typeface goes straight to all three paints. No layout is requested, since onMeasure
     * measures with a paint that ignores the typeface.
     */
    fun setTextTypeface(typeface: Typeface?) {
        this.textTypeface = typeface
        leftTextPaint.typeface = typeface
        centerTextPaint.typeface = typeface
        rightTextPaint.typeface = typeface
        invalidate()
    }
    
    /**
     * The margin is given in dp and is part of the measured height, so the view requests layout.
     */
    fun setTextMarginTop(margin: Float) {
        this.textMarginTop = getDp(margin)
        requestLayout()
        invalidate()
    }
    
    /**
     * Converts using the display density; for example, at density 2, 7dp becomes 14px.
     */
    private fun getDp(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
    
    /**
     * Unlike dp, sp also applies the user's font scale, so text sizes follow the system text
     * setting.
     */
    private fun getSp(sp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }
}
