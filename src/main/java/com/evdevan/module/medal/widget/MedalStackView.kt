/*
 * Lays out one square image child per MedalStackItem in a single row or column, each offset by the
 * item size minus the overlap so neighbours cover one another. setItems, setItemSizePx and
 * setPlaceholder recreate all children and bind their images, while direction, cover order and
 * overlap changes only request a new layout. onMeasure sizes the view to the first item plus one
 * stride per further item. onLayout places children from the chosen edge, mirroring horizontal
 * directions in RTL, and each layout pass ends by reassigning translationZ to decide which child
 * is drawn on top.
 */
package com.evdevan.module.medal.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.evdevan.module.medal.R

/**
 * 线性排列 + 叠层 overlap：勋章尺寸由 [setItemSizePx] 或 XML 设定；格边距由 overlap 推算。
 * 默认不绘制槽位底图（[MedalStackView.setPlaceholder] 表示空勋章，为 0 时不显示图片）。
 */
class MedalStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Declaration order matters: parseAttrs maps the XML integer straight to this index, and any
     * value outside 0–3 falls back to HORIZONTAL_START.
     */
    enum class Direction {
        HORIZONTAL_START,
        HORIZONTAL_END,
        VERTICAL_TOP,
        VERTICAL_BOTTOM
    }
    /**
     * From XML only the value 1 selects EARLIER_ON_TOP; every other value gives LATER_ON_TOP.
     */
    enum class CoverOrder {
        /** 后解析的显示更靠上、盖住前面的格子 */
        LATER_ON_TOP,
        /** 前解析的显示更靠上 */
        EARLIER_ON_TOP
    }

    private var direction: Direction = Direction.HORIZONTAL_START
    private var coverOrder: CoverOrder = CoverOrder.LATER_ON_TOP
    /**
     * Zero or less means no children are created and the view measures to its padding alone.
     */
    private var itemSizePx: Int = 0
    private var overlapPx: Int = 0
    /**
     * 0 leaves items without a URL or drawable blank instead of showing an empty-medal image.
     */
    @DrawableRes
    private var placeholderRes: Int = R.mipmap.medal_img_placeholder_black
    /**
     * Private copy of the last list given to setItems; children are recreated from it, one per
     * entry, in list order.
     */
    private val items = mutableListOf<MedalStackItem>()

    init {
        clipChildren = false
        clipToPadding = false
        if (attrs != null) {
            parseAttrs(attrs)
        } else {
            // Without XML attributes these match the defaults parseAttrs uses for missing values:
            // 28 dp and the default overlap dimension.
            itemSizePx = dp(28)
            overlapPx = resources.getDimensionPixelSize(R.dimen.medal_stack_overlap_default)
        }
    }

    private fun parseAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.MedalStackView).apply {
            try {
                val i = getInt(R.styleable.MedalStackView_medalStackDirection, 0)
                direction = Direction.values().getOrElse(i) { Direction.HORIZONTAL_START }
                val cov = getInt(R.styleable.MedalStackView_medalStackCoverOrder, 0)
                coverOrder = if (cov == 1) CoverOrder.EARLIER_ON_TOP else CoverOrder.LATER_ON_TOP
                itemSizePx = if (hasValue(R.styleable.MedalStackView_medalStackItemSize)) {
                    getDimensionPixelSize(R.styleable.MedalStackView_medalStackItemSize, 0)
                } else dp(28)
                overlapPx = if (hasValue(R.styleable.MedalStackView_medalStackOverlap)) {
                    getDimensionPixelSize(R.styleable.MedalStackView_medalStackOverlap, 0)
                } else {
                    resources.getDimensionPixelSize(R.dimen.medal_stack_overlap_default)
                }
                placeholderRes = if (hasValue(R.styleable.MedalStackView_medalStackPlaceholder)) {
                    getResourceId(
                        R.styleable.MedalStackView_medalStackPlaceholder,
                        R.mipmap.medal_img_placeholder_black
                    )
                } else R.mipmap.medal_img_placeholder_black
            } finally {
                // Runs in finally so the TypedArray is returned even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    /**
     * The pixel value is truncated: 28 dp at density 2.625 is 73.5 px and becomes 73.
     */
    private fun dp(v: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics
    ).toInt()

    /**
     * Direction and cover order are read only in onLayout, which also reapplies z order, so
     * requesting a layout is enough here and in setCoverOrder.
     */
    fun setDirection(dir: Direction) {
        if (direction == dir) return
        direction = dir
        requestLayout()
    }

    fun setCoverOrder(order: CoverOrder) {
        if (coverOrder == order) return
        coverOrder = order
        requestLayout()
    }

    /**
     * The equality check uses the raw argument while negatives are stored as 0; children are
     * rebuilt because their LayoutParams carry the size and none exist while it was 0.
     */
    fun setItemSizePx(sizePx: Int) {
        if (sizePx == itemSizePx) return
        itemSizePx = maxOf(0, sizePx)
        rebuildChildren()
    }

    /**
     * Overlap only changes the stride, which measure and layout recompute, so existing children
     * are kept.
     */
    fun setOverlapPx(op: Int) {
        if (op == overlapPx) return
        overlapPx = maxOf(0, op)
        requestLayout()
    }

    /**
     * Rebuilds even for the same resource, so every empty item picks up the current image.
     */
    fun setPlaceholder(@DrawableRes resId: Int) {
        placeholderRes = resId
        rebuildChildren()
    }

    fun setItems(list: List<MedalStackItem>) {
        items.clear()
        items.addAll(list)
        rebuildChildren()
    }

    /**
     * Every call discards all children and binds each image again from scratch.
     */
    private fun rebuildChildren() {
        removeAllViews()
        if (itemSizePx <= 0) {
            requestLayout()
            return
        }
        for (entry in items) {
            val iv = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                adjustViewBounds = true
            }
            bindImage(iv, entry)
            addView(iv, LayoutParams(itemSizePx, itemSizePx))
        }
        requestLayout()
    }

    private fun bindImage(iv: AppCompatImageView, entry: MedalStackItem) {
        iv.background = null
        when {
            // A non-blank URL wins over drawableRes, which wins over the placeholder; a
            // whitespace-only URL counts as none.
            !entry.imageUrl.isNullOrBlank() -> {
                Glide.with(iv).load(entry.imageUrl).into(iv)
            }
            entry.drawableRes != 0 -> {
                // Detaches any Glide request from the view before a local resource is set on it.
                Glide.with(iv).clear(iv)
                iv.setImageResource(entry.drawableRes)
            }
            else -> {
                Glide.with(iv).clear(iv)
                iv.background = null
                if (placeholderRes != 0) {
                    iv.setImageResource(placeholderRes)
                } else {
                    iv.setImageDrawable(null)
                }
            }
        }
    }

    /** 格中心距 */
    private fun stride(): Int =
        maxOf(0, itemSizePx - overlapPx)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val n = childCount
        val padW = paddingLeft + paddingRight
        val padH = paddingTop + paddingBottom
        if (n == 0 || itemSizePx <= 0) {
            setMeasuredDimension(
                resolveSize(padW, widthMeasureSpec),
                resolveSize(padH, heightMeasureSpec)
            )
            return
        }
        // Example: size 84 px and overlap 24 px give stride 60, so three children need 84 + 2 × 60
        // = 204 px on the main axis plus padding; overlap at or above the size gives stride 0 and
        // all children share one cell.
        val s = stride()
        val innerW = when (direction) {
            Direction.HORIZONTAL_START, Direction.HORIZONTAL_END ->
                itemSizePx + (n - 1) * s
            Direction.VERTICAL_TOP, Direction.VERTICAL_BOTTOM -> itemSizePx
        }
        val innerH = when (direction) {
            Direction.HORIZONTAL_START, Direction.HORIZONTAL_END -> itemSizePx
            Direction.VERTICAL_TOP, Direction.VERTICAL_BOTTOM ->
                itemSizePx + (n - 1) * s
        }
        // resolveSize returns the spec size under EXACTLY, the smaller of content and spec under
        // AT_MOST, and the content size under UNSPECIFIED, so the view can end up smaller than its
        // stack.
        setMeasuredDimension(
            resolveSize(innerW + padW, widthMeasureSpec),
            resolveSize(innerH + padH, heightMeasureSpec)
        )
        // Every child is forced to an exact itemSizePx square whatever its LayoutParams say.
        for (i in 0 until n) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(itemSizePx, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemSizePx, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val n = childCount
        if (n == 0 || itemSizePx <= 0) return
        val s = stride()
        val rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        for (i in 0 until n) {
            val child = getChildAt(i)
            // Positions use the actual width and height, so END and BOTTOM stacks sit against the
            // far padding edge when the view is larger than its content.
            when (direction) {
                Direction.HORIZONTAL_START -> {
                    // RTL affects only the horizontal directions; the cross axis always starts at
                    // paddingTop for rows and paddingLeft for columns.
                    val cl = if (rtl) {
                        width - paddingRight - itemSizePx - i * s
                    } else {
                        paddingLeft + i * s
                    }
                    child.layout(
                        cl, paddingTop, cl + itemSizePx, paddingTop + itemSizePx
                    )
                }
                // With width 204, no padding, size 84 and stride 60, LTR children get left edges
                // 120, 60 and 0.
                Direction.HORIZONTAL_END -> {
                    val cl = if (rtl) {
                        paddingLeft + i * s
                    } else {
                        // Outside RTL the first child sits at the right edge and each next one
                        // moves left by one stride; in RTL this direction starts from the left
                        // edge.
                        width - paddingRight - itemSizePx - i * s
                    }
                    child.layout(
                        cl, paddingTop, cl + itemSizePx, paddingTop + itemSizePx
                    )
                }
                Direction.VERTICAL_TOP -> {
                    val ct = paddingTop + i * s
                    child.layout(
                        paddingLeft, ct,
                        paddingLeft + itemSizePx, ct + itemSizePx
                    )
                }
                Direction.VERTICAL_BOTTOM -> {
                    // Child 0 sits against the bottom padding and each later child moves up one
                    // stride.
                    val ct = height - paddingBottom - itemSizePx - i * s
                    child.layout(
                        paddingLeft, ct,
                        paddingLeft + itemSizePx, ct + itemSizePx
                    )
                }
            }
        }
        // Z order is reapplied on every layout, which is how setCoverOrder takes effect.
        applyStackZOrder()
    }

    /** 层叠顺序：后放的默认在上；[setCoverOrder] 可改为前解析在上 */
    private fun applyStackZOrder() {
        // Each child's translationZ is its stack index times 1 dp: three children at density 3 get
        // 0, 3 and 6 px under LATER_ON_TOP and 6, 3 and 0 under EARLIER_ON_TOP, and the sibling
        // with higher Z is drawn above.
        val n = childCount
        if (n == 0) return
        val elev = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
        )
        for (i in 0 until n) {
            val stackIndex = when (coverOrder) {
                CoverOrder.LATER_ON_TOP -> i
                CoverOrder.EARLIER_ON_TOP -> n - 1 - i
            }
            ViewCompat.setTranslationZ(getChildAt(i), stackIndex * elev)
        }
    }
}
