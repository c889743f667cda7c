/*
 * Draws three side-by-side tiles for the noise reduction, normal and transparent modes, each with
 * an icon and a label, and lets a tap select one. onSizeChanged splits the width into equal tiles.
 * onDraw picks the selected or unselected icon by comparing each tile's mode with currentMode, and
 * onTouchEvent maps a press to a tile and reports a change through OnModeChangeListener.
 * itemRectList and modeList share indexes, so tile i always shows modeList[i].
 */
package com.evdevan.headset.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.headset.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 耳机ANC降噪控制View
 */
class HeadSetANCView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MODE_NORMAL = 0 // 常规
        const val MODE_NOISE_REDUCTION = 1 // 降噪
        const val MODE_TRANSPARENT = 2 // 透传
    }

    private data class ModeItem(
        val mode: Int,
        val name: String,
        val iconSelectResId: Int,
        val iconUnSelectResId: Int
    )

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = ConvertUtils.sp2px(13f).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val itemHeight = ConvertUtils.dp2px(113f).toFloat()
    private val itemMargin = ConvertUtils.dp2px(8f).toFloat()
    private val iconSize = ConvertUtils.dp2px(45f)
    private val iconTextGap = ConvertUtils.dp2px(10f).toFloat()
    private val itemRectList = mutableListOf<RectF>()
    /**
     * The list order sets the left-to-right order, so indexes differ from the mode constants:
     * index 0 is MODE_NOISE_REDUCTION and index 1 is MODE_NORMAL.
     */
    private val modeList = listOf(
        ModeItem(
            MODE_NOISE_REDUCTION, StringDao.getStringId(R.string.anc_mode_reduction),
            R.mipmap.hs_device_anc_reduce_on, R.mipmap.hs_device_anc_reduce_off
        ),
        ModeItem(
            MODE_NORMAL, StringDao.getStringId(R.string.anc_mode_normal),
            R.mipmap.hs_device_anc_normal_on, R.mipmap.hs_device_anc_normal_off
        ),
        ModeItem(
            MODE_TRANSPARENT, StringDao.getStringId(R.string.anc_mode_transport),
            R.mipmap.hs_device_anc_tran_on, R.mipmap.hs_device_anc_tran_off
        )
    )

    /**
     * Values outside 0..2 and repeated values are ignored; setting the mode from code redraws the
     * view but does not call the listener.
     */
    var currentMode = MODE_NORMAL
        set(mode) {
            if (mode in 0..2 && field != mode) {
                field = mode
                invalidate()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is always 113 dp whatever the parent asks; width takes the spec size as given.
        setMeasuredDimension(width, itemHeight.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 1000 px width with 24 px gaps gives tiles of (1000 - 48) / 3 ≈ 317.3 px,
        // starting at 0, 341.3 and 682.7.
        val itemWidth = (width - itemMargin * (modeList.size - 1)) / modeList.size
        itemRectList.clear()
        var leftOffset = 0f
        modeList.forEachIndexed { _, _ ->
            itemRectList.add(
                RectF(
                    leftOffset,
                    0f,
                    leftOffset + itemWidth,
                    itemHeight
                )
            )
            leftOffset += itemWidth + itemMargin
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        itemRectList.forEachIndexed { i, rect ->
            val isSelect = modeList[i].mode == currentMode
            val drawable: Drawable? = context.let {
                ContextCompat.getDrawable(
                    it,
                    if (isSelect) modeList[i].iconSelectResId else modeList[i].iconUnSelectResId
                )
            }
            val x = rect.left + (rect.width() - iconSize) / 2
            // Centres the icon, the gap and one line of text as a block, using textSize as the
            // text height; the text baseline sits at the bottom of that block.
            val y = rect.top + (rect.height() - iconSize - textPaint.textSize - iconTextGap) / 2
            drawable?.setBounds(x.toInt(), y.toInt(), (x + iconSize).toInt(), (y + iconSize).toInt())
            drawable?.draw(canvas)
            canvas.drawText(
                modeList[i].name,
                rect.left + rect.width() / 2,
                y + iconSize + iconTextGap + textPaint.textSize,
                textPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is handled and only x is tested, so a press anywhere down a tile
        // selects it; presses in the gaps fall through to View.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            itemRectList.forEachIndexed { i, value ->
                if (x >= value.left && x <= value.right) {
                    if (currentMode != modeList[i].mode) {
                        currentMode = modeList[i].mode
                        invalidate()
                        modeChangeListener?.onModeChanged(currentMode)
                    }
                    // A hit consumes the press even when the tile is already selected, and the
                    // listener fires only on an actual change.
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private var modeChangeListener: OnModeChangeListener? = null

    fun setOnModeChangeListener(listener: OnModeChangeListener) {
        modeChangeListener = listener
    }

    interface OnModeChangeListener {
        fun onModeChanged(mode: Int)
    }

}
