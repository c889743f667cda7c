/*
 * A ConstraintLayout that shows a text block which can be collapsed to a few lines or expanded,
 * with a toggle label underneath. Attributes read at construction give the text, colour, size,
 * collapsed line count and starting state. setText then runs setExpand, which updates the toggle
 * label and calls initLines. initLines lays the full text into the first TextView, waits for
 * layout, and then moves one line into the second TextView. Tapping the second view's right side
 * or the toggle label flips the state and, when a SparseBooleanArray was supplied, stores it under
 * the current position so reused list rows keep their state.
 */
package com.evdevan.module.dial.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evdevan.module.dial.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.zalvorix.common.view.text.ClickRightTextView

/** 可以展开收缩的textview*/
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Per-row expanded flags passed in through the three-argument setText; it stays null
     * otherwise, so a click then changes only this view.
     */
    private var mCollapsedStatus: SparseBooleanArray? = null
    private var mPosition = 0

    private var tvFirst: TextView? = null
    private var tvSecond: ClickRightTextView? = null
    private var tvShow: TextView? = null


    private var textColor = 0
    private var textSize = 0f

    private var maxLines = 0
    /**
     * Lines visible while collapsed; the attribute read in init replaces this value, with 2 as its
     * default.
     */
    private var showLines = 3
    private var secondTextLineStr = ""
    private var lastLineStr = ""
    private var text = ""
    private var isExpand = false

    private var expandDrawable: Drawable? = null
    private var collapseDrawable: Drawable? = null


    private var listener: OnExpandListener? = null


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dial_view_expand_text, this)
        tvFirst = view.findViewById(R.id.tv_first)
        tvSecond = view.findViewById(R.id.tv_second)
        tvShow = view.findViewById(R.id.tvShow)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        // A missing attribute leaves the text empty rather than null, so the setText call below
        // does not throw.
        text = array.getString(R.styleable.ExpandableTextView_expandText) ?: ""
        textColor = array.getColor(
            R.styleable.ExpandableTextView_expandTextColor,
            ContextCompat.getColor(context, R.color.always_white)
        )

        setTextColor(textColor)
        textSize = array.getDimension(
            R.styleable.ExpandableTextView_expandTextSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                context.resources.displayMetrics
            )
        )

        setTextSize(textSize)
        showLines = array.getInteger(R.styleable.ExpandableTextView_showLines, 2)
        // Values below 1 are raised to 1 so that the index showLines - 1 used in initLines is
        // never negative.
        if (showLines < 1) {
            showLines = 1
        }

        isExpand = array.getBoolean(R.styleable.ExpandableTextView_isExpand, false)

        expandDrawable = array.getDrawable(R.styleable.ExpandableTextView_myExpandDrawable)
        collapseDrawable = array.getDrawable(R.styleable.ExpandableTextView_myCollapseDrawable)
        if (expandDrawable == null) {
                tvShow?.text = StringDao.getStringId(R.string.dial_market_desc_open)
        }
        expandDrawable?.setBounds(
            0,
            0,
            expandDrawable!!.intrinsicWidth,
            expandDrawable!!.intrinsicHeight
        )

        if (collapseDrawable == null) {
                // When neither drawable attribute is set, this runs after the block above and
                // leaves the closed string, but setText further down overwrites the label through
                // setExpand anyway.
                tvShow?.text = StringDao.getStringId(R.string.dial_market_desc_closed)
                collapseDrawable =
                    ContextCompat.getDrawable(context, R.mipmap.dial_icon_market_main_more)
        }
        collapseDrawable?.setBounds(
            0,
            0,
            collapseDrawable!!.intrinsicWidth,
            collapseDrawable!!.intrinsicHeight
        )

        setText(text)

        tvSecond?.setOnClickRightListener(object : ClickRightTextView.OnClickRightClickListener {
            override fun onClickRightClick() {
                // The flag is written before setExpand runs, so the array already holds the new
                // state by the time any listener is told.
                mCollapsedStatus?.put(mPosition, !isExpand)
                setExpand(!isExpand)
            }
        })

        tvShow?.setOnClickListener {
            mCollapsedStatus?.put(mPosition, !isExpand)
            setExpand(!isExpand)
        }

        // Recycled only after the last attribute read.
        array.recycle()
    }

    /**
     * 通过判断出textview的行数，决定是否加载查看更多
     */
    private fun initLines() {
        tvFirst!!.text = text

        // lineCount is only valid once the text has been laid out, so the split is deferred; text,
        // showLines and isExpand are read when the posted block runs, not when it is queued.
        tvFirst!!.post {
            maxLines = tvFirst!!.lineCount
            // Text that fits within showLines needs no split and no toggle, so the second view and
            // the label are hidden.
            if (maxLines <= showLines) {
                //第二行隐藏
                tvSecond!!.visibility = GONE
                //设置显示的行数为真实行数
                tvFirst!!.setLines(tvFirst!!.lineCount)
                tvShow?.visibility = GONE
            } else {
                tvSecond!!.visibility = VISIBLE
                tvShow?.visibility = VISIBLE
                val layout = tvFirst!!.layout
                if (isExpand) {
                    // The layout offsets can index text directly because tvFirst was given this
                    // same string at the top of the method.
                    lastLineStr = text.substring(
                        layout.getLineStart(maxLines - 1),
                        layout.getLineEnd(maxLines - 1)
                    )
                    tvFirst!!.setLines(maxLines - 1)
                    tvSecond!!.maxLines = 2
                    tvSecond!!.text = lastLineStr

                } else {
                    tvFirst!!.setLines(showLines - 1)
                    secondTextLineStr = text.substring(
                        layout.getLineStart(showLines - 1),
                        layout.getLineEnd(showLines - 1)
                    )
                    tvSecond!!.maxLines = 1
                    tvSecond!!.text = secondTextLineStr
                }
            }
        }
    }

    /** 设置文本颜色*/
    private fun setTextColor(textColor: Int) {
        this.textColor = textColor
        tvFirst!!.setTextColor(textColor)
        tvSecond!!.setTextColor(textColor)
    }

    /** 设置文本大小*/
    private fun setTextSize(size: Float) {
        textSize = size
        tvFirst!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        tvSecond!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /** 设置文本*/
    fun setText(text: String?) {
        setText(text, isExpand)
    }

    private fun setText(text: String?, isExpand: Boolean) {
        // A null text throws here because of the !! operator.
        this.text = text!!
        setExpand(isExpand)
    }

    fun setText(
        text: String?,
        collapsedStatus: SparseBooleanArray,
        position: Int
    ) {
        mCollapsedStatus = collapsedStatus
        mPosition = position
        // Positions that were never stored read as collapsed.
        val isExpand = collapsedStatus.get(position, false)
        setText(text, isExpand)
    }

    /** 设置是否展开*/
    private fun setExpand(isExpand: Boolean) {
        if (isExpand) {
                tvShow?.text = StringDao.getStringId(R.string.dial_market_desc_closed)
        } else {
                tvShow?.text = StringDao.getStringId(R.string.dial_market_desc_open)
        }

        // The listener is told only when the state really changes, and this.isExpand still holds
        // the old value at that point.
        if (this.isExpand != isExpand && listener != null) {
            listener!!.onExpandChange(isExpand)
        }
        this.isExpand = isExpand
        // The text is measured and split again on every call, even when the state is unchanged.
        initLines()
    }


    interface OnExpandListener {
        fun onExpandChange(isExpand: Boolean?)
    }
}
