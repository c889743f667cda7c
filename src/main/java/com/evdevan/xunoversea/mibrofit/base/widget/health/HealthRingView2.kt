/*
 * Shows three progress values as three coloured arcs of one ring, each with a large icon and a
 * "value/target" label, plus an optional description block below. setRingValue turns each value
 * and target into a 0..1 progress with progressOf and packs them, with the colours held in fields,
 * into a Params. It hands that Params to the nested SegmentedRingView, which scales design units
 * to its real size, draws a track arc and a value arc per segment, and caches icon bitmaps decoded
 * at that size. Colours are read only while setRingValue builds Params, so setRingBgColor must
 * come first to show on screen.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.health

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class HealthRingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These defaults come from resources; they are copied into Params only inside setRingValue.
     */
    private var outerColor: Int = ContextCompat.getColor(context, R.color.color_health_ring_outer)
    private var middleColor: Int = ContextCompat.getColor(context, R.color.color_health_ring_center)
    private var innerColor: Int = ContextCompat.getColor(context, R.color.color_health_ring_inner)

    /**
     * Placed in ring_container at MATCH_PARENT (-1) in both directions, so the ring's size is the
     * container's size.
     */
    private val ringView = SegmentedRingView(context)

    private val ivOuter: ImageView
    private val tvOuter: TextView
    private val ivMiddle: ImageView
    private val tvMiddle: TextView
    private val ivInner: ImageView
    private val tvInner: TextView
    private val tvBottomDesc: TextView
    private val lineLeft: View
    private val lineRight: View

    init {
        // Inflated with no parent and then added to this layout with match-parent params at the
        // end of init, so the layout's own root fills this view.
        val view = inflate(context, R.layout.base_view_health_ring2, null)

        view.findViewById<FrameLayout>(R.id.ring_container).addView(ringView, FrameLayout.LayoutParams(-1, -1))
        ivOuter = view.findViewById(R.id.iv_outer)
        tvOuter = view.findViewById(R.id.tv_outer)
        ivMiddle = view.findViewById(R.id.iv_middle)
        tvMiddle = view.findViewById(R.id.tv_middle)
        ivInner = view.findViewById(R.id.iv_inner)
        tvInner = view.findViewById(R.id.tv_inner)
        tvBottomDesc = view.findViewById(R.id.tv_bottom_desc)

        lineLeft = view.findViewById(R.id.view_line_left)
        lineRight = view.findViewById(R.id.view_line_right)

        addView(view, ConstraintLayout.LayoutParams(-1, -1))
    }

    /**
     * Only stores the colours and does not redraw; the next setRingValue call uses them.
     */
    fun setRingBgColor(outerBg: Int, middleBg: Int, innerBg: Int) {
        outerColor = outerBg
        middleColor = middleBg
        innerColor = innerBg
    }

    /**
     * Outer and middle take whole numbers; inner takes floats. The large drawable ids go to the
     * ImageViews and the small ones are drawn at the arc starts. For example, outerValue 6000 and
     * outerTarget 8000 give progress 0.75, so that segment fills 0.75 × 93.6 = 70.2°.
     */
    fun setRingValue(
        outerValue: Int,
        outerTarget: Int,
        outerDrawId: Int,
        outerDrawIdSmall: Int,
        outerText: String?,
        middleValue: Int,
        middleTarget: Int,
        middleDrawId: Int,
        middleDrawIdSmall: Int,
        middleText: String?,
        innerValue: Float,
        innerTarget: Float,
        innerDrawId: Int,
        innerDrawIdSmall: Int,
        innerText: String?
    ) {
        // A new Params is built on every call; setParams drops the cached icon bitmaps so the
        // small drawables are decoded again on the next draw.
        ringView.setParams(
            SegmentedRingView.Params(
                designSize = SegmentedRingView.DESIGN_SIZE,
                stroke = SegmentedRingView.DESIGN_STROKE,
                icon = SegmentedRingView.DESIGN_ICON,
                outer = SegmentedRingView.Arc(
                    progress = SegmentedRingView.progressOf(outerValue.toFloat(), outerTarget.toFloat()),
                    color = outerColor,
                    trackAlpha = SegmentedRingView.TRACK_ALPHA_30,
                    iconRes = outerDrawIdSmall
                ),
                inner = SegmentedRingView.Arc(
                    progress = SegmentedRingView.progressOf(innerValue, innerTarget),
                    color = innerColor,
                    trackAlpha = SegmentedRingView.TRACK_ALPHA_20,
                    iconRes = innerDrawIdSmall
                ),
                middle = SegmentedRingView.Arc(
                    progress = SegmentedRingView.progressOf(middleValue.toFloat(), middleTarget.toFloat()),
                    color = middleColor,
                    trackAlpha = SegmentedRingView.TRACK_ALPHA_30,
                    iconRes = middleDrawIdSmall
                )
            )
        )
        ivOuter.setBackgroundResource(outerDrawId)
        ivMiddle.setBackgroundResource(middleDrawId)
        ivInner.setBackgroundResource(innerDrawId)

        // A null text is shown as no unit after the target.
        setRingSpanText(tvOuter, "${outerValue}/${outerTarget}${outerText.orEmpty()}")
        setRingSpanText(tvMiddle, "${middleValue}/${middleTarget}${middleText.orEmpty()}")
        // Inner values are floats, so they go through MathUtils.formatFloat, while outer and
        // middle values are printed as plain integers.
        val valueInnerStr = MathUtils.formatFloat(innerValue, 2, 0)
        val targetInnerStr = MathUtils.formatFloat(innerTarget, 2, 0)
        setRingSpanText(tvInner, "${valueInnerStr}/${targetInnerStr}${innerText.orEmpty()}")

        invalidate()
    }

    /**
     * The names only decide what is shown; they never appear in the text. Only the values and
     * units are written into tvBottomDesc.
     */
    fun setBottomValue(
        leftName: String?,
        leftValue: Float,
        leftUnit: String?,
        rightName: String?,
        rightValue: Float,
        rightUnit: String?
    ) {
        // The two lines are opposite, so exactly one of them is visible whatever leftName holds.
        lineLeft.visibility = if (TextUtils.isEmpty(leftName)) View.VISIBLE else View.INVISIBLE
        lineRight.visibility = if (!TextUtils.isEmpty(leftName)) View.VISIBLE else View.INVISIBLE
        // With no left name, the right-hand arguments are ignored and the block is hidden.
        if (TextUtils.isEmpty(leftName)) {
            tvBottomDesc.visibility = View.GONE
            invalidate()
            return
        }
        val labelLeftValue = MathUtils.formatFloat(leftValue, 2, 0)
        // If formatFloat gives "12.5" and leftUnit is "km", this is "12.5\nkm". A right value
        // "300" with unit "kcal" then extends it to "12.5\nkm\n\n300\nkcal".
        var spanText = "${labelLeftValue}\n${leftUnit.orEmpty()}"

        if (TextUtils.isEmpty(rightName)) {
            setBottomSpanText(tvBottomDesc, spanText, labelLeftValue, null)
        } else {
            val labelRightValue = MathUtils.formatFloat(rightValue, 2, 0)
            // 右侧数据有值
            spanText += "\n\n${labelRightValue}\n${rightUnit.orEmpty()}"
            setBottomSpanText(tvBottomDesc, spanText, labelLeftValue, labelRightValue)
        }
        tvBottomDesc.visibility = View.VISIBLE
        invalidate()
    }


    /** 设置Ring数据字体格式 */
    private fun setRingSpanText(tv: TextView, spanText: String) {
        // Only the number before the first "/" is styled. For example, "6000/8000" styles indices
        // 0 to 4 ("6000"). No slash (-1), or a slash at index 0, leaves the text plain.
        val slashIndex = spanText.indexOf("/")
        if (slashIndex <= 0) {
            tv.text = spanText
            return
        }
        val span = SpannableStringBuilder(spanText)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_txt_black_80)),
            0,
            slashIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The value is drawn 1.66 times the TextView's text size, bold and in black_80, while the
        // target and unit keep the TextView's own style.
        span.setSpan(RelativeSizeSpan(1.66f), 0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // TypefaceSpan with a Typeface argument needs API 28. Older devices, or a null Oswald
        // typeface, keep the TextView's font.
        if (Build.VERSION.SDK_INT>=28){
            val typeface = TypefaceManager.getInstance().getOswaldTypeface()
            typeface?.let { span.setSpan(TypefaceSpan(typeface), 0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        tv.text = span
    }

    /** 设置底部文案格式 */
    private fun setBottomSpanText(tv:TextView, fullText: String, textLeft: String, textRight: String?) {
        // Styles the left number and, if given, the right number; units keep the TextView's style.
        val span = SpannableStringBuilder(fullText)
        // 左侧数字
        val startLeft = fullText.indexOf(textLeft)
        // setBottomValue always starts fullText with textLeft, so startLeft is 0 there. The
        // plain-text branch covers any other caller.
        if (startLeft<0) {
            tv.text = fullText
            return
        }
        val endLeft = startLeft + textLeft.length
        applyBottomValueSpan(span, startLeft, endLeft)
        // 右侧数字
        if (!textRight.isNullOrEmpty()) {
            // The search starts two characters past the left number so that equal left and right
            // values are not matched at the left position. For example, in "5\nkm\n\n5\nkm",
            // endLeft is 1, the search starts at 3, and it finds the right "5" at 6.
            val startRight = fullText.indexOf(textRight, endLeft + 2)
            if (startRight >= 0) {
                applyBottomValueSpan(span, startRight, startRight + textRight.length)
            }
        }
        tv.text = span
    }

    /**
     * Numbers get black_60 and 1.36 times the text size, with no bold, unlike the ring labels;
     * Oswald is applied on API 28+ only.
     */
    private fun applyBottomValueSpan(span: SpannableStringBuilder, start: Int, end: Int) {
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_txt_black_60)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(RelativeSizeSpan(1.36f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (Build.VERSION.SDK_INT>=28){
            val typeface = TypefaceManager.getInstance().getOswaldTypeface()
            typeface?.let { span.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    /**
     * 三段式环：
     * 1. 底色始终是参数里的纯色 + trackAlpha；progress>0 的部分叠加原始纯色。
     * 2. icon 以固定像素尺寸绘制在弧起点，不挤压/剪切。
     */
    class SegmentedRingView : View {

        /**
         * progress is expected in 0..1, as progressOf returns. trackAlpha (0..255) replaces the
         * colour's own alpha for the track. An iconRes of 0 means no icon.
         */
        data class Arc(
            val progress: Float,
            val color: Int,
            val trackAlpha: Int,
            val iconRes: Int = 0
        )

        /**
         * designSize, stroke and icon share one unit; only their ratios to designSize matter,
         * scaled by the view's real size.
         */
        data class Params(
            val designSize: Float,
            val stroke: Float,
            val icon: Float,
            val outer: Arc,
            val inner: Arc,
            val middle: Arc
        )

        /**
         * Shared by all segments; onDraw and drawSegment set strokeWidth and colour before each
         * arc. Round caps stick out half a stroke past each end of the sweep.
         */
        private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val arcRect = RectF()
        private val iconRect = RectF()
        /**
         * Slots 0, 1, 2 hold the outer, inner and middle icons, matching the arcs order in onDraw.
         * A cachedIconSize of 0 means nothing is cached.
         */
        private val icons = arrayOfNulls<Bitmap>(3)
        private var cachedIconSize = 0
        private var params: Params? = null

        constructor(context: Context) : this(context, null)
        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        )

        /**
         * Icons are recycled even when the resource ids are unchanged, so each call costs a
         * redecode on the next draw.
         */
        fun setParams(params: Params) {
            this.params = params
            recycleIcons()
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val p = params ?: return
            // The ring fits the smaller side and is centred, so a non-square view leaves empty
            // bands.
            val size = min(width, height).toFloat()
            if (size <= 0f) {
                return
            }

            // For a 248 px view with design 124/14/11, stroke = 28 px, iconSize = 22 px and radius
            // = (248 − 28) / 2 = 110. The stroke's outer edge then touches the view edge.
            val stroke = p.stroke * size / p.designSize
            // An icon of 0 or less turns icons off; otherwise the size is at least 1 px, so tiny
            // views still get a bitmap.
            val iconSize = if (p.icon <= 0f) 0 else (p.icon * size / p.designSize).toInt().coerceAtLeast(1)
            arcPaint.strokeWidth = stroke

            val cx = width / 2f
            val cy = height / 2f
            val radius = (size - stroke) / 2f
            if (radius <= 0f) {
                return
            }
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)

            // Starting at 155°, 275° and 35°, each 93.6° segment ends at 248.6°, 8.6° and 128.6°.
            // That leaves three gaps of 26.4° each (3 × 93.6 + 3 × 26.4 = 360).
            val arcs = arrayOf(p.outer, p.inner, p.middle)
            val startAngles = floatArrayOf(OUTER_START_ANGLE, INNER_START_ANGLE, MIDDLE_START_ANGLE)
            if (iconSize > 0) {
                ensureIcons(arcs, iconSize)
            }

            // All arcs are drawn before any icon, so every icon sits on top of its own arc and its
            // neighbours.
            for (i in arcs.indices) {
                drawSegment(canvas, startAngles[i], arcs[i])
            }

            if (iconSize > 0) {
                for (i in arcs.indices) {
                    drawIcon(canvas, cx, cy, radius, startAngles[i], iconSize, icons[i])
                }
            }
        }

        private fun drawSegment(canvas: Canvas, startAngle: Float, arc: Arc) {
            // track：完整 93.6°，trackAlpha 控制暗度
            arcPaint.color = withAlpha(arc.color, arc.trackAlpha)
            canvas.drawArc(arcRect, startAngle, SEGMENT_SWEEP, false, arcPaint)
            // value：progress>0 叠加原始纯色（progress=0 时整段只有 track）
            val sweep = SEGMENT_SWEEP * arc.progress
            if (sweep > 0f) {
                arcPaint.color = arc.color
                canvas.drawArc(arcRect, startAngle, sweep, false, arcPaint)
            }
        }

        private fun drawIcon(
            canvas: Canvas,
            cx: Float,
            cy: Float,
            radius: Float,
            startAngle: Float,
            iconSize: Int,
            icon: Bitmap?
        ) {
            if (icon == null || icon.isRecycled) {
                return
            }
            // 弧线起点与 icon 中心重合：drawArc 的 startAngle 用数学角，起点坐标同样按数学坐标放置
            val rad = Math.toRadians(startAngle.toDouble())
            // Canvas y grows downward, so positive sine moves down, matching drawArc's clockwise
            // angles. At 275°, cos ≈ 0.087 and sin ≈ −0.996 put the icon just right of top centre.
            val iconCx = cx + radius * cos(rad).toFloat()
            val iconCy = cy + radius * sin(rad).toFloat()
            val half = iconSize / 2f
            val left = iconCx - half
            val top = iconCy - half
            iconRect.set(left, top, left + iconSize, top + iconSize)
            canvas.drawBitmap(icon, null, iconRect, iconPaint)
        }

        /**
         * Reuses the cache when the pixel size is unchanged and at least one icon exists. If every
         * iconRes is 0, the check never passes, so this reruns each frame, but decodeIcon returns
         * null at once.
         */
        private fun ensureIcons(arcs: Array<Arc>, iconSize: Int) {
            if (cachedIconSize == iconSize && icons.any { it != null }) {
                return
            }
            recycleIcons()
            for (i in arcs.indices) {
                icons[i] = decodeIcon(arcs[i].iconRes, iconSize)
            }
            cachedIconSize = iconSize
        }

        /**
         * Rasterises the drawable into a square ARGB bitmap at the exact pixel size, so drawIcon
         * draws it without rescaling. A 0 id or a missing drawable gives no icon.
         */
        private fun decodeIcon(iconRes: Int, iconSize: Int): Bitmap? {
            if (iconRes == 0) {
                return null
            }
            val drawable = ContextCompat.getDrawable(context, iconRes) ?: return null
            val bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            val c = Canvas(bmp)
            drawable.setBounds(0, 0, iconSize, iconSize)
            drawable.draw(c)
            return bmp
        }

        /**
         * Clears the slots and resets cachedIconSize, so the next onDraw with icons decodes them
         * again.
         */
        private fun recycleIcons() {
            for (i in icons.indices) {
                val bmp = icons[i]
                if (bmp != null && !bmp.isRecycled) {
                    bmp.recycle()
                }
                icons[i] = null
            }
            cachedIconSize = 0
        }

        /**
         * Frees the bitmaps when the view leaves the window; if it is attached again, onDraw finds
         * empty slots and redecodes.
         */
        override fun onDetachedFromWindow() {
            recycleIcons()
            super.onDetachedFromWindow()
        }

        companion object {
            const val DESIGN_SIZE = 124f
            const val DESIGN_STROKE = 14f
            const val DESIGN_ICON = 11f
            const val SHARE_DESIGN_SIZE = 88f
            const val SHARE_DESIGN_STROKE = 11f
            /**
             * 77/255 ≈ 30% and 51/255 = 20% opacity for the track colour.
             */
            const val TRACK_ALPHA_30 = 77   // 30% 底色
            const val TRACK_ALPHA_20 = 51   // 20% 底色

            private const val SEGMENT_SWEEP = 93.6f
            private const val OUTER_START_ANGLE = 155f    // 左
            private const val INNER_START_ANGLE = 275f     // 顶部
            private const val MIDDLE_START_ANGLE = 35f   // 右

            /**
             * A target of zero or less gives 0 instead of dividing. Otherwise the ratio is
             * clamped: 9000/8000 gives 1, and −5/10 gives 0.
             */
            fun progressOf(value: Float, target: Float): Float {
                if (target <= 0f) {
                    return 0f
                }
                return (value / target).coerceIn(0f, 1f)
            }

            /**
             * Keeps the RGB bits and puts alpha in the top byte. For example, 0xFF336699 with 77
             * becomes 0x4D336699.
             */
            private fun withAlpha(color: Int, alpha: Int): Int {
                return (color and 0x00FFFFFF) or (alpha shl 24)
            }

            /** 离屏绘制为 Bitmap。 */
            fun createBitmap(context: Context, sizePx: Int, params: Params): Bitmap {
                // Measures and lays out a fresh, unattached view at exactly size × size, then
                // draws it into a new bitmap. A sizePx of 0 or less becomes 1 px.
                val ringView = SegmentedRingView(context)
                ringView.setParams(params)
                val size = sizePx.coerceAtLeast(1)
                val spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                ringView.measure(spec, spec)
                ringView.layout(0, 0, size, size)
                val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                ringView.draw(Canvas(bmp))
                return bmp
            }
        }
    }

}
