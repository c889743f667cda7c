/*
 * Draws a horizontal row of rounded tabs with one highlighted, and selects a tab when it is
 * touched. Measuring and size changes choose between fixed 70dp tabs, used when their total width
 * exceeds the screen width, and tabs stretched to share the view's width. onDraw and onTouchEvent
 * repeat the same width calculation, so drawn tabs and touch targets line up. The public setters
 * change the shared count, selection, labels, colors and sizes, then invalidate; setTabCount also
 * requests a new layout because the measured width depends on the count.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.R

import kotlin.math.min

class CustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Properties
    private var tabCount = 4

    /**
     * Index of the highlighted tab; setTabCount and setSelectedIndex keep it within 0 until
     * tabCount.
     */
    private var selectedIndex = 0

    /**
     * Has no setter, so the selected background always uses this resource color.
     */
    private val selectedColor = ContextCompat.getColor(context, R.color.color_focus)

    /** Unselected tab background color */
    private var unselectedColor = ContextCompat.getColor(context, R.color.color_batting_score_game_info_bg)

    /** Selected tab text color */
    private var selectedTextColor = ContextCompat.getColor(context, R.color.always_white)

    /** Unselected tab text color */
    private var unselectedTextColor = ContextCompat.getColor(context, R.color.color_txt_black)

    /**
     * Labels by tab index; a tab whose index has no entry is drawn without text.
     */
    private var tabTexts: List<String> = emptyList()

    /** Corner radius for tab backgrounds (px) */
    private var cornerRadius = getDp(50f)

    /** Text size (px) */
    private var textSize = getDp(10f)

    /** Inner text padding (px) */
    private var textPadding = getDp(8f)

    /** Spacing between tabs (px) */
    private var tabSpacing = getDp(7f)

    /** Fixed tab width (px) */
    private val fixedTabWidth = 70f.dp

    // Internal properties
    private var useFixedWidth = false
    /**
     * Set while measuring and on size changes, but onDraw and onTouchEvent work out the tab width
     * again from useFixedWidth instead of reading this field.
     */
    private var currentTabWidth = 0f

    // Paint objects
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    /** Tab selection listener callback */
    var onTabSelectedListener: ((Int) -> Unit)? = null

    /**
     * Starts with the labels "Tab 1" to "Tab 4" for the default count of four.
     */
    init {
        updateTabTexts()
    }

    /**
     * Fills the tab labels with default "Tab N" texts for the current tab count.
     */
    private fun updateTabTexts() {
        tabTexts = (1..tabCount).map { "Tab $it" }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val screenWidth = XunScreenUtils.getScreenWidth(context)
        val totalSpacing = if (tabCount > 1) tabSpacing * (tabCount - 1) else 0f
        val fixedTotalWidth = fixedTabWidth * tabCount + totalSpacing

        // Example: 4 tabs need 4 × 70 + 3 × 7 = 301dp, which fits a 360dp screen, so the tabs
        // stretch; 6 tabs need 455dp and switch to fixed width.
        useFixedWidth = fixedTotalWidth > screenWidth

        val measuredWidth = if (useFixedWidth) {
            currentTabWidth = fixedTabWidth
            val desiredWidth = fixedTotalWidth.toInt()

            when (widthMode) {
                MeasureSpec.EXACTLY -> {
                    // In fixed mode the content width normally exceeds the screen, so it takes
                    // precedence over the exact size the parent gives.
                    if (desiredWidth > screenWidth) desiredWidth else widthSize
                }
                MeasureSpec.AT_MOST -> {
                    if (desiredWidth <= screenWidth) {
                        // Only a content width no wider than the screen is capped by the parent's
                        // limit; a wider one is reported in full.
                        min(desiredWidth, widthSize)
                    } else {
                        desiredWidth
                    }
                }
                else -> desiredWidth
            }
        } else {
            // Example: a width of 1080px at density 3 gives 21px gaps, so each tab is (1080 − 63)
            // / 4 = 254.25px.
            currentTabWidth = if (tabCount > 0) (widthSize - totalSpacing) / tabCount else 0f
            widthSize
        }

        val measuredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                // Default height is 48dp plus vertical padding, capped by the size the parent
                // offers when it sets a limit.
                val desiredHeight = (48f.dp + paddingTop + paddingBottom).toInt()
                if (heightMode == MeasureSpec.AT_MOST) min(desiredHeight, heightSize) else desiredHeight
            }
            else -> heightSize
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val screenWidth = XunScreenUtils.getScreenWidth(context)
        val totalSpacing = if (tabCount > 1) tabSpacing * (tabCount - 1) else 0f
        val fixedTotalWidth = fixedTabWidth * tabCount + totalSpacing

        // Repeats the measuring decision so that the tab width follows the final width w.
        useFixedWidth = fixedTotalWidth > screenWidth
        currentTabWidth = if (useFixedWidth) {
            fixedTabWidth
        } else {
            if (tabCount > 0) (w - totalSpacing) / tabCount else 0f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val totalWidth = width.toFloat()
        val totalHeight = height.toFloat()

        // Skips drawing before layout or with no tabs, which also avoids dividing by zero below.
        if (totalWidth <= 0 || totalHeight <= 0 || tabCount <= 0) return

        val tabWidth = if (useFixedWidth) {
            fixedTabWidth
        } else {
            val available = totalWidth - if (tabCount > 1) tabSpacing * (tabCount - 1) else 0f
            if (tabCount > 0) available / tabCount else 0f
        }

        // Draw tabs
        for (i in 0 until tabCount) {
            // Tabs start at x = 0 and ignore horizontal padding; only vertical padding is applied.
            val left = i * (tabWidth + tabSpacing)
            val right = left + tabWidth
            val isSelected = i == selectedIndex

            drawTabBackground(canvas, left, paddingTop.toFloat(), right, totalHeight - paddingBottom, isSelected)
            // Passes the content height without padding; drawTabText adds paddingTop back.
            drawTabText(canvas, left, right, totalHeight - paddingTop - paddingBottom, i, isSelected)
        }
    }

    private fun drawTabBackground(
        canvas: Canvas, left: Float, top: Float,
        right: Float, bottom: Float, isSelected: Boolean
    ) {
        backgroundPaint.color = if (isSelected) selectedColor else unselectedColor

        val rect = RectF(left, top, right, bottom)
        // The radius is limited to half the smaller side, so a 48dp-tall tab with a 50dp radius
        // gets 24dp and becomes a full pill.
        val radius = min(cornerRadius, min((right - left) / 2f, (bottom - top) / 2f))

        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
    }

    private fun drawTabText(
        canvas: Canvas, left: Float, right: Float,
        height: Float, index: Int, isSelected: Boolean
    ) {
        if (index >= tabTexts.size) return

        textPaint.color = if (isSelected) selectedTextColor else unselectedTextColor
        textPaint.textSize = textSize

        // The padding cancels out, so this is simply the middle of the tab, (left + right) / 2.
        val centerX = (left + textPadding + (right - textPadding)) / 2f
        // Reduces to paddingTop + height / 2. Subtracting half of descent plus ascent, where
        // ascent is negative, lowers the baseline so the glyphs sit centered on that line.
        val centerY = paddingTop + textPadding + (height - textPadding * 2) / 2f - (textPaint.descent() + textPaint.ascent()) / 2f

        canvas.drawText(tabTexts[index], centerX, centerY, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Selection happens on touch down instead of on release.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchX = event.x
            val tabWidth = if (useFixedWidth) {
                fixedTabWidth
            } else {
                val totalSpacing = if (tabCount > 1) tabSpacing * (tabCount - 1) else 0f
                (width - totalSpacing) / tabCount
            }

            // Map the touch to a tab; a touch in the gap after a tab selects the next tab
            val clickedIndex = (if (tabSpacing > 0 && tabCount > 1) {
                // If the touch lies beyond every tab and gap, no match breaks the loop and the
                // index stays 0.
                var foundIndex = 0
                for (i in 0 until tabCount) {
                    val left = i * (tabWidth + tabSpacing)
                    val right = left + tabWidth

                    if (touchX >= left && touchX <= right) {
                        foundIndex = i
                        break
                    } else if (touchX > right && touchX < right + tabSpacing) {
                        // A touch in the gap after tab i selects tab i + 1, capped at the last
                        // tab.
                        foundIndex = min(i + 1, tabCount - 1)
                        break
                    }
                }
                foundIndex
            } else {
                (touchX / tabWidth).toInt()
            }).coerceIn(0, tabCount - 1)

            if (clickedIndex != selectedIndex) {
                setSelectedIndex(clickedIndex, true)
            }
            // Returning true takes the whole gesture, so later events in it come back to this
            // view.
            return true
        }
        return super.onTouchEvent(event)
    }

    // Public methods
    fun setTabCount(count: Int) {
        // Zero, negative or unchanged counts are ignored; a smaller count pulls the selection onto
        // the new last tab.
        if (count > 0 && count != tabCount) {
            tabCount = count
            if (selectedIndex >= count) selectedIndex = count - 1
            // Replaces every label with the defaults, even labels that were set earlier.
            updateTabTexts()
            // The measured width and the choice of fixed width both depend on tabCount.
            requestLayout()
        }
    }

    fun setTabTexts(texts: List<String>) {
        if (texts.isNotEmpty()) {
            // Must run before the assignment, because setTabCount replaces the labels with
            // defaults.
            setTabCount(texts.size)
            this.tabTexts = texts
            invalidate()
        }
    }

    fun setTabText(index: Int, text: String) {
        if (index in 0 until tabCount) {
            val list = tabTexts.toMutableList()
            // Pads with empty labels so that the index exists in the list before it is written.
            if (list.size <= index) {
                // Fill with empty strings if list is too small
                list.addAll(List(index + 1 - list.size) { "" })
            }
            list[index] = text
            this.tabTexts = list
            invalidate()
        }
    }

    fun setSelectedIndex(index: Int, notifyListener: Boolean = false) {
        // An index out of range or the same as the current one changes nothing and does not notify
        // the listener.
        if (index in 0 until tabCount && index != selectedIndex) {
            selectedIndex = index
            invalidate()
            // Touch selection passes true; calls from code notify only when they ask to.
            if (notifyListener) onTabSelectedListener?.invoke(index)
        }
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun getTabCount(): Int = tabCount

    fun setUnselectedColor(unselectedColor: Int) {
        this.unselectedColor = unselectedColor
        invalidate()
    }

    fun setUnselectedTextColor(unselectedTextColor: Int) {
        this.unselectedTextColor = unselectedTextColor
        invalidate()
    }

    /** Sets the corner radius, given in dp */
    fun setCornerRadius(radius: Float) {
        // Converts dp to px; drawTabBackground still limits the result to half of the tab's height
        // or width.
        cornerRadius = getDp(radius)
        invalidate()
    }

    /** Sets the text size, given in dp */
    fun setTextSize(size: Float) {
        textSize = getDp(size)
        invalidate()
    }

    // Helper extensions
    private val Float.dp: Float @JvmName("dpExtension") get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)
    private fun getDp(value: Float): Float = value.dp
}
