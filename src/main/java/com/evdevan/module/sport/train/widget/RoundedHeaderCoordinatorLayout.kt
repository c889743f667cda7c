/*
 * A CoordinatorLayout that clips itself and its children to a rounded rectangle, paints a card
 * background and a header bitmap across a top band, draws a title and description over the bottom
 * of that band, and positions every child below it. The band height is the larger of the layout
 * height times headerImageRatio and 135dp; onSizeChanged, onMeasure and onLayout each recompute
 * it, and onSizeChanged also rebuilds the clip path and the crop matrix. Header bitmaps are
 * fetched with Glide on an IO coroutine, copied on the main thread and kept in
 * currentHeaderBitmap. isViewActive is toggled by a Lifecycle observer and by attach/detach, and
 * it gates both starting loads and accepting their results.
 */
package com.evdevan.module.sport.train.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.evdevan.module.sport.train.R
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 带圆角、可拉伸/裁剪图片的 CoordinatorLayout，头图高度按比例
 */
class RoundedHeaderCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Rebuilt in onSizeChanged as a full-size rounded rectangle with the same radius on all four
     * corners; dispatchDraw clips to it, so the background, the header and the children all get
     * rounded corners.
     */
    private val clipPath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The header band, spanning the full width and the computed header height; it is both the draw
     * target and the pixel size passed to Glide's override.
     */
    private val headerRect = RectF()
    /**
     * URL of the most recent non-empty request, or null after clearing; load callbacks compare
     * against it to drop results for an older URL.
     */
    private var currentUrl: String?=null
    /**
     * Null means no header is drawn; ON_RESUME treats null as "still needs loading" when
     * currentUrl is set.
     */
    private var currentHeaderBitmap: Bitmap? = null
    private var cornerRadius = 0f
    private var scaleType = ScaleType.CENTER_CROP
    /**
     * Example: a 1000px-tall layout with 0.33 gives a 330px band, unless 135dp converts to more
     * pixels, in which case 135dp wins.
     */
    private var headerImageRatio: Float = 0.33f // 默认占总高度的33%
    private var isAnimatingRatio: Boolean = false

    /** 设置头图占总高度的比例（0~1） */
    fun setHeaderImageRatio(ratio: Float) {
        // Skipping equal values avoids a relayout and redraw.
        if (headerImageRatio == ratio) return
        // Calling onSizeChanged with the unchanged size only reruns the header-rect, clip-path and
        // matrix calculations.
        headerImageRatio = ratio
        // 重新计算头图区域与Matrix，并按新头图高度重新测量、摆放子View
        onSizeChanged(width, height, width, height)
        requestLayout()
        invalidate()
    }

    fun getHeaderImageRatio(): Float = headerImageRatio

    // ScaleType 枚举
    enum class ScaleType {
        CENTER_CROP, STRETCH
    }

    /**
     * Mirrors the last non-empty URL, but unlike currentUrl it is not cleared; resetBitmap reloads
     * from it and the recycled-bitmap log prints it.
     */
    private var mUrl :String = ""
    // 图片加载相关

    private var loadJob: Job? = null

    // 生命周期监听者
    private var lifecycle: Lifecycle? = null
    private var lifecycleObserver: LifecycleEventObserver? = null
    /**
     * False while paused, detached or cleaned up; loadHeaderImage defers, load discards results
     * and setHeaderImage ignores calls while it is false.
     */
    private var isViewActive = true

    init {
        XunLogUtil.e("RoundedHeader","init")
        setWillNotDraw(false) // 确保onDraw会被调用
        // A scale-type value of 1 selects STRETCH; any other value, including the default 0,
        // selects CENTER_CROP.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedHeaderLinearLayout, defStyleAttr, 0)
        cornerRadius = typedArray.getDimension(R.styleable.RoundedHeaderLinearLayout_rhcl_cornerRadius, 0f)
        val scaleTypeValue = typedArray.getInt(R.styleable.RoundedHeaderLinearLayout_rhcl_headerImageScaleType, 0)
        scaleType = if (scaleTypeValue == 1) ScaleType.STRETCH else ScaleType.CENTER_CROP
        // If the attribute equals the current 0.33 the setter returns early; otherwise its
        // onSizeChanged call runs with the still-zero width and height.
        setHeaderImageRatio(typedArray.getFloat(R.styleable.RoundedHeaderLinearLayout_rhcl_headerImageRatio, 0.33f))
        typedArray.recycle()
    }

    /**
     * 设置生命周期管理
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        // Dispatched by the lifecycle on each event; only resume, pause and destroy change state.
        this.lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    isViewActive = true
                    XunLogUtil.e("RoundedHeader","ON_RESUME - view active")
                    val url = currentUrl
                    // Reloads only when a URL is remembered but no bitmap is held, which is the
                    // state loadHeaderImage leaves when it defers a request while inactive.
                    if (url != null && currentHeaderBitmap == null) {
                        loadHeaderImage(url)
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    isViewActive = false
                    XunLogUtil.e("RoundedHeader","ON_PAUSE - view inactive")
                }
                Lifecycle.Event.ON_DESTROY -> {
                    cleanup()
                }
                else -> { }
            }
        }
        lifecycle.addObserver(lifecycleObserver!!)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isViewActive = true
        XunLogUtil.e("RoundedHeader","onAttachedToWindow")

        // 自动检测生命周期（如果还没设置）
        if (lifecycle == null && context is LifecycleOwner) {
            setLifecycle((context as LifecycleOwner).lifecycle)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        XunLogUtil.e("RoundedHeader","onDetachedFromWindow")
        cleanup()
    }

    /**
     * 清理所有资源
     */
    private fun cleanup() {
        // Cancels the coroutine and forgets the Glide target without calling clearGlide, then
        // unregisters the observer; the lifecycle field itself is kept.
        isViewActive = false

        // 1. 取消加载任务
        loadJob?.cancel()
        loadJob = null

        // 2. 释放当前加载目标引用
        if (currentLoadTarget != null) {
            currentLoadTarget = null
        }

        // 3. 移除生命周期监听
        lifecycleObserver?.let { observer ->
                lifecycle?.removeObserver(observer)

        }
        lifecycleObserver = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(rect, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius), Path.Direction.CW)

        // 计算头图区域（动态高度）
        val headerHeight = Math.max(h * headerImageRatio, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 135f, resources.displayMetrics))
        // Both this rect and onMeasure/onLayout use the same max(height × ratio, 135dp) rule, so
        // the drawn header and the children's top offset line up.
        headerRect.set(0f, 0f, w.toFloat(), headerHeight)
        updateImageMatrix()
    }

    private val imageMatrix = Matrix()

    /**
     * For CENTER_CROP, picks the scale that fills the band and centres the overflow. Example: a
     * 200×100 bitmap in a 400×300 band gives 60000 > 40000, so scale = 3, the scaled width is 600
     * and dx = -100. Without a bitmap it returns early; STRETCH leaves the matrix reset and
     * dispatchDraw does not use it.
     */
    private fun updateImageMatrix() {
        val bmp = currentHeaderBitmap ?: return
        val targetWidth = headerRect.width()
        val targetHeight = headerRect.height()
        val bmpWidth = bmp.width.toFloat()
        val bmpHeight = bmp.height.toFloat()
        imageMatrix.reset()
        if (scaleType == ScaleType.CENTER_CROP) {
            // 居中裁剪：放大并裁剪
            val scale: Float
            var dx = 0f
            var dy = 0f
            if (bmpWidth * targetHeight > targetWidth * bmpHeight) {
                // 宽度方向更大，按高度缩放
                scale = targetHeight / bmpHeight
                dx = (targetWidth - bmpWidth * scale) * 0.5f
            } else {
                // 高度方向更大，按宽度缩放
                scale = targetWidth / bmpWidth
                dy = (targetHeight - bmpHeight * scale) * 0.5f
            }
            imageMatrix.setScale(scale, scale)
            imageMatrix.postTranslate(dx, dy)
        }
        // STRETCH模式不设置matrix
    }

    /**
     * Written on the main thread in load and compared and nulled from the IO coroutine; a target
     * that no longer matches tells the coroutine its result is stale.
     */
    private var currentLoadTarget: FutureTarget<Bitmap>? = null
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // After the normal measure pass, each child is measured again with the header height
        // counted as used space. Example: an exact 1000px height, a 330px header and no padding
        // leave a MATCH_PARENT child 670px. Every child's params must be MarginLayoutParams.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isAnimatingRatio) {
            return
        }
        val height = measuredHeight
        val headerHeight = Math.max(height * headerImageRatio, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 135f, resources.displayMetrics)).toInt()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
            val childHeight = paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + headerHeight
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, childWidth, lp.width),
                getChildMeasureSpec(heightMeasureSpec, childHeight, lp.height)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Replaces the positions set by super.onLayout: each child keeps its measured size, starts
        // at its left padding plus margin, and has its top shifted down by the header height.
        super.onLayout(changed, l, t, r, b)
        if (isAnimatingRatio) {
            return
        }
        val headerHeight = Math.max(height * headerImageRatio, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 135f, resources.displayMetrics)).toInt()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val childLeft = paddingLeft + lp.leftMargin
            val childTop = paddingTop + lp.topMargin + headerHeight
            val childRight = childLeft + child.measuredWidth
            val childBottom = childTop + child.measuredHeight
            child.layout(childLeft, childTop, childRight, childBottom)
        }
    }

    /**
     * Drawing order matters: clip, background, header, overlay, then children, so children are
     * painted over the header and everything shares the rounded clip.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 保存画布状态，设置圆角裁剪
        canvas.save()
        canvas.clipPath(clipPath)

        // 绘制背景（圆角矩形）
        val bgRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // A new Paint is allocated on every draw; the corner radius matches clipPath.
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.color_bg_card)
        }
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        // 绘制头图（与背景同层，只奈裁剪）
        currentHeaderBitmap?.let { bmp ->
            if (!bmp.isRecycled) {
                if (scaleType == ScaleType.STRETCH) {
                    // A null source rect draws the whole bitmap scaled into headerRect, so the
                    // aspect ratio is not preserved.
                    canvas.drawBitmap(bmp, null, headerRect, paint)
                } else {
                    // CENTER_CROP模式：使用Matrix
                    canvas.save()
                    // Keeps the cropped overflow of the scaled bitmap out of the area below the
                    // band.
                    canvas.clipRect(headerRect)
                    canvas.concat(imageMatrix)
                    canvas.drawBitmap(bmp, 0f, 0f, paint)
                    canvas.restore()
                }
            } else {
                // Recycled bitmaps are skipped, so the header area shows only the background.
                XunLogUtil.e("RoundedHeader","Bitmap is recycled, skip drawing. mUrl=$mUrl")
            }
        }

        // 在头图底部绘制标题和描述覆盖层
        overlayTitle?.let {title ->
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
            // The overlay is drawn only when overlayTitle is non-null; a null description is drawn
            // as an empty string.
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
            val desc = overlayDesc?:""

            // Width left after padding and radius insets on both sides. Example: a 360dp band
            // leaves 360 − 24 − 20 = 316dp for each ellipsized line.
            val textWidth = headerRect.width() - 2 * padding - 2 * radius

            // 使用 ellipsize 截取文本
            val ellipsizedTitle = TextUtils.ellipsize(
                title,
                overlayTitlePaint,
                textWidth,
                TextUtils.TruncateAt.END
            ).toString()

            val ellipsizedDesc = TextUtils.ellipsize(
                desc,
                overlayDescPaint,
                textWidth,
                TextUtils.TruncateAt.END
            ).toString()


            // 1. 计算文本背景的左上和右下坐标（相对于 headerRect）
            val textLeft: Float
            // The box top sits above the band bottom by the padding, both text sizes and 8px.
            val textTop = headerRect.bottom - padding - overlayTitlePaint.textSize - overlayDescPaint.textSize - 8f
            val textRight: Float

            // 测量背景宽度
            val titleWidth = overlayTitlePaint.measureText(ellipsizedTitle)
            val descWidth = overlayDescPaint.measureText(ellipsizedDesc)
            val maxWidth = maxOf(titleWidth, descWidth)

            // In RTL the box is anchored to the right edge with the same padding; in LTR it is
            // anchored to the left. In both cases it is as wide as the longer line plus one radius
            // on each side.
            val isRTL = layoutDirection == LAYOUT_DIRECTION_RTL
            if (isRTL) {
                // 右对齐（背景左侧）
                textLeft = headerRect.right - padding - maxWidth - 2 * radius
                textRight = textLeft + maxWidth + 2 * radius
            } else {
                // 左对齐（背景右侧）
                textLeft = headerRect.left + padding
                textRight = textLeft + maxWidth + 2 * radius
            }
            val textBottom = headerRect.bottom

            // 2. 绘制圆角文本背景
            val textBgRect = RectF(textLeft, textTop, textRight, textBottom)
            // Uses a fixed 12px corner radius that does not scale with density.
            canvas.drawRoundRect(textBgRect, 12f, 12f, overlayBgPaint)

            // 3. 绘制文本（注意：textX 是基于背景坐标系，需要加上 textLeft）
            val textX: Float
            overlayTitlePaint.textAlign = if (isRTL) Paint.Align.RIGHT else Paint.Align.LEFT
            overlayDescPaint.textAlign = if (isRTL) Paint.Align.RIGHT else Paint.Align.LEFT

            // 根据布局方向计算文本 x 坐标（相对于背景左/右边界）
            textX = if (isRTL) {
                // Text is inset one radius from the box edge on its anchored side, and textAlign
                // is set to match so the text grows away from that edge.
                textRight - radius  // 文本右端距背景右边 radius
            } else {
                textLeft + radius   // 文本左端距背景左边 radius
            }

            val titleX = textX
            // Both baselines are measured up from the band bottom: the title sits lowest, and the
            // description sits a title text size plus 10px above it.
            val titleY = headerRect.bottom - padding
            val descY = headerRect.bottom - padding - overlayTitlePaint.textSize - 10f

            canvas.drawText(ellipsizedTitle, titleX, titleY, overlayTitlePaint)
            canvas.drawText(ellipsizedDesc, titleX, descY, overlayDescPaint)
        }

        // 绘制子View，同样受圆角裁剪
        super.dispatchDraw(canvas)



        // Pops the first save, removing the rounded clip.
        canvas.restore()
    }

    // 覆盖层标题与描述
    var overlayTitle: String? = null
    /**
     * Assigning these properties does not invalidate the view; the overlay changes on the next
     * draw.
     */
    var overlayDesc: String? = null

    private val overlayDescPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CCFFFFFF")
        textSize = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics
        )
    }

    private val overlayTitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_SP, 30f, resources.displayMetrics
        )
        // The typeface is loaded from assets once, when each instance is constructed.
        typeface = Typeface.createFromAsset(context.assets, "fonts/Gilroy-ExtraBold.otf")
    }

    private val overlayBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000") // 透明背景
    }

    /**
     * 清空当前头图并按 mUrl 重新加载
     */
    private fun resetBitmap() {
        // Reloads mUrl with whatever headerRect is at that moment. Unlike loadHeaderImage, the
        // callback does not compare URLs; only load's target and activity check apply.
        currentHeaderBitmap = null
        if (isViewActive) {
            load(context, mUrl) { bitmap ->
                XunLogUtil.e("RoundedHeader","Load and set url")
                bitmap.config?.let {
                    // Copying before returning matters because the coroutine calls clearGlide on
                    // the target right after this block, which releases Glide's own bitmap.
                    currentHeaderBitmap = bitmap.copy(it, true)
                    updateImageMatrix()
                    invalidate()
                }
            }
        }
    }

    /**
     * Passes straight through, so children get the same clip as everything else in dispatchDraw.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // 直接交由父类绘制子View
        return super.drawChild(canvas, child, drawingTime)
    }

    /**
     * 设置头图图片（支持Glide加载）
     */
    fun loadHeaderImage(url: String?) {
        // 如果URL相同且已有图片，直接返回
        if (url == currentUrl && currentHeaderBitmap != null) return

        // 清除之前的加载任务
        currentLoadTarget?.let {
            // Clearing the previous target and cancelling its job stops an older request from
            // landing after this one.
            clearGlide(it)
            currentLoadTarget = null
        }
        loadJob?.cancel()
        loadJob = null

        // URL为空时清空头图
        if (url.isNullOrEmpty()) {
            // A null or empty URL clears the header and cancels any load.
            currentUrl = null
            currentHeaderBitmap = null
            invalidate()
            return
        }

        currentUrl = url
        mUrl = url

        // View不活跃时延迟到恢复后再加载
        if (!isViewActive) {
            // currentUrl keeps the new URL, so the ON_RESUME handler picks it up.
            XunLogUtil.e("RoundedHeader","View is not active, defer loading until resume")
            currentHeaderBitmap = null
            invalidate()
            return
        }

        load(context, url) { bitmap ->
            // 回调时再次检查URL和View状态
            if (currentUrl == url && isViewActive) {
                XunLogUtil.e("RoundedHeader","Load and set url111")
                bitmap.config?.let {
                    currentHeaderBitmap = bitmap.copy(it, true)
                    updateImageMatrix() // 更新 Matrix
                    invalidate()
                }
            } else {
                XunLogUtil.e("RoundedHeader","Load completed but conditions not met: " +
                        "currentUrl=$currentUrl, targetUrl=$url, isViewActive=$isViewActive")
            }
        }
    }

    /**
     * 使用Glide加载图片（协程技术）
     */
    private fun load(context: Context, url: String, block: (Bitmap) -> Unit) {
        // Glide decodes at the band's pixel size with centerCrop, so in CENTER_CROP mode
        // updateImageMatrix usually ends up near a scale of 1.
        val futureTarget = Glide.with(context).asBitmap()
            .apply(
                RequestOptions()
                    .placeholder(com.evdevan.xunoversea.mibrofit.base.R.drawable.base_load_default_image) // 占位图
                    .error(com.evdevan.xunoversea.mibrofit.base.R.drawable.base_load_default_image) // 错误图
                    .override(headerRect.width().toInt(), headerRect.height().toInt()) // 直接按目标尺寸加载
                    .centerCrop()
            )
            .load(url)
            .submit()
        currentLoadTarget = futureTarget

        // Each call starts a coroutine in a new, unscoped IO scope; get() blocks that worker until
        // Glide finishes, fails or the target is cleared.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val bitmap = futureTarget.get()

                // 检查加载目标是否仍然有效
                if (currentLoadTarget == futureTarget &&
                    isViewActive) {
                    // The result is delivered on the main thread only if this target is still the
                    // current one and the view is active.
                    withContext(Dispatchers.Main) { block(bitmap) }
                } else {
                    XunLogUtil.e("RoundedHeader","Load job completed but conditions changed")
                }
                // Runs only after block has returned, so any copy it makes already exists when
                // Glide releases the bitmap.
                clearGlide(futureTarget)
                // 清理加载目标引用
                if (currentLoadTarget == futureTarget) {
                    currentLoadTarget = null
                }
            } catch (e: Exception) {
                // Load failures and exceptions from get() after a clear end up here; the target is
                // released the same way as on success.
                e.printStackTrace()
                clearGlide(futureTarget)
                if (currentLoadTarget == futureTarget) {
                    currentLoadTarget = null
                }
            }
        }
    }

    fun setHeaderImage(bitmap: Bitmap?) {
        // Ignored while inactive. The bitmap is stored as given, without a copy, and currentUrl is
        // left unchanged.
        if (!isViewActive) return
        currentHeaderBitmap = bitmap
        updateImageMatrix()
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        // Only the clip path and redraw are refreshed, with no relayout.
        cornerRadius = radius
        // 重新计算圆角裁剪路径
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    fun setScaleType(type: ScaleType) {
        // Recomputing the matrix is enough to switch modes, because dispatchDraw branches on
        // scaleType.
        scaleType = type
        updateImageMatrix()
        invalidate()
    }

    /**
     * 清除当前的头图和加载任务
     */
    fun clearHeaderImage() {
        // 取消当前加载
        currentLoadTarget?.let {
            // Same cancellation as loadHeaderImage, but it also leaves no URL for ON_RESUME to
            // reload.
            clearGlide(it)
            currentLoadTarget = null
        }
        loadJob?.cancel()
        loadJob = null

        currentUrl = null
        currentHeaderBitmap = null
        invalidate()
    }

    private fun clearGlide(currentLoadTarget: FutureTarget<Bitmap>) {
        // Glide.with rejects a destroyed Activity, so the clear is skipped when the host is
        // finishing or destroyed; other contexts always clear.
        val activity = context
        if (activity is Activity) {
            val finished = activity.isFinishing
            val isDestroyed = activity.isDestroyed
            if (!finished && !isDestroyed) {
                Glide.with(context).clear(currentLoadTarget)
            }
            return
        }
        Glide.with(context).clear(currentLoadTarget)
    }
}
