/*
 * Sizes this card to a fixed height-to-width ratio, clips it to a rounded outline, and renders it
 * to bitmaps for sharing. It inflates one card layout whose views hold the base layer and the
 * overlay. The base layer is a background image, a looping video or a map container. Each
 * background setter hides the other layers, and hiding the map detaches its view and passes it to
 * onMapViewDetachedListener. Overlay content is always the first child of the overlay container,
 * so the overlay-related lookups and captures only work after setOverlayLayout has inflated a
 * layout. All captures return null until the card has been laid out with a non-zero size.
 */
package com.evdevan.module.sport.share.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView
import com.evdevan.videoplayer.play.view.VideoPlayerView
import com.evdevan.xunoversea.mibrofit.base.R
import java.io.File

/**
 * 分享预览卡片：按比例测量卡片尺寸并带圆角，内部加载 sport_view_share_preview_card。
 * 叠加层内容由 [setOverlayLayout] 填充。
 */
class SharePreviewCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Ratio types read by onMeasure: 1.25 for the 3:4 type and 1.4285715 for the 9:16 type. Paired
     * with the width scales 0.8 and 0.7, both give a width of about the card width. Any other
     * value is treated as the 3:4 type.
     */
    companion object {
        /** 高 / 宽 = 1.25 */
        const val TYPE_RATIO_3_4 = 0

        /** 高 / 宽 ≈ 1.43 */
        const val TYPE_RATIO_9_16 = 1
    }
    /** 圆角 25dp（像素） */
    private val cornerRadiusPx = 25f * resources.displayMetrics.density
    /**
     * Space removed from each side of the latched container width before the card height is
     * derived.
     */
    private val horizontalMarginDp = 12f

    /**
     * Recomputed on every read and truncated to whole pixels; for example, a density of 3 gives 36
     * px.
     */
    private val horizontalMarginPx: Int
        get() = (horizontalMarginDp * resources.displayMetrics.density).toInt()

    /** 记录首次 [onMeasure] 时的内容区宽度；仅当容器变窄时才更新 */
    private var containerWidthPx = 0

    /** 预览卡片按比例计算出的高度 */
    private var fixedHeightPx = 0

    /** 录制导出模式：按比例填满父容器、无圆角 */
    var fillParentForRecording: Boolean = false
        set(value) {
            // The guard avoids needless passes. The outline is refreshed because its radius
            // switches between 0 and cornerRadiusPx, and layout is requested because onMeasure
            // takes a different branch in each mode.
            if (field != value) {
                field = value
                invalidateOutline()
                requestLayout()
            }
        }

    var aspectRatioType: Int = TYPE_RATIO_3_4
        set(value) {
            if (field != value) {
                field = value
                // Clearing the cached height makes the next preview measure derive it again with
                // the new ratio.
                fixedHeightPx = 0
                requestLayout()
            }
        }

    /** 预览地图从本容器 detach 时回调 */
    var onMapViewDetachedListener: ((View) -> Unit)? = null

    /**
     * The background colour shows wherever no base layer draws. clipToOutline plus the provider
     * clips all children to the rounded rectangle.
     */
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_share_preview_empty_bg))
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Before the first layout there is no size, so the outline is left empty rather
                // than given a degenerate rectangle.
                if (view.width <= 0 || view.height <= 0) return
                val radius = if (fillParentForRecording) 0f else cornerRadiusPx
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Inflated with attachToRoot true so the layout's views become children of this card;
        // every findViewById below depends on ids from that layout.
        LayoutInflater.from(context).inflate(
            com.evdevan.module.sport.share.R.layout.sport_view_share_preview_card,
            this,
            true
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outline depends on the current size, so it must be rebuilt whenever the size
        // changes.
        invalidateOutline()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 录制导出：在父容器内按比例取最大尺寸，避免拉伸
        if (fillParentForRecording) {
            // Recording mode fits the largest box of the ratio inside the offered size. For
            // example, 1080×1920 with ratio 1.25 gives idealH 1350, which fits, so the result is
            // 1080×1350.
            val rawW = MeasureSpec.getSize(widthMeasureSpec)
            val rawH = MeasureSpec.getSize(heightMeasureSpec)
            // If either offered size is 0, recording mode falls through to the preview sizing
            // below.
            if (rawW > 0 && rawH > 0) {
                val ratio = when (aspectRatioType) {
                    TYPE_RATIO_9_16 -> 1.4285715f
                    else -> 1.25f
                }
                // 高 = 宽 * ratio，宽 = 高 / ratio
                val idealH = (rawW * ratio).toInt()
                // When the ideal height overflows, the height is fixed instead. For example,
                // 1080×1000 gives idealH 1350 > 1000, so the width is 1000/1.25 = 800 and the
                // result is 800×1000; coerceAtMost keeps rounding from exceeding rawW.
                val (finalW, finalH) = if (idealH <= rawH) {
                    rawW to idealH
                } else {
                    (rawH / ratio).toInt().coerceAtMost(rawW) to rawH
                }
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(finalW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(finalH, MeasureSpec.EXACTLY)
                )
                // Children are measured exactly at the final size, then the same size is recorded
                // for this view.
                setMeasuredDimension(finalW, finalH)
                return
            }
        }

        // 预览：按容器宽度减去水平 margin 计算卡片高度，再按高度换算宽度并水平居中
        val measuredContainerW = MeasureSpec.getSize(widthMeasureSpec).coerceAtLeast(0)
        // A width of 0 (for example an UNSPECIFIED spec) gives nothing to derive from, so default
        // FrameLayout measuring is used.
        if (measuredContainerW <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The parent's current width is 0 until the parent has been laid out once.
        val parentW = (parent as? View)?.width?.takeIf { it > 0 } ?: 0
        val deviceW = if (parentW > 0) minOf(measuredContainerW, parentW) else measuredContainerW
        // Tolerance of 8 dp, at least 8 px, so that small width differences do not trigger a
        // recompute.
        val marginPx = (8f * resources.displayMetrics.density).toInt().coerceAtLeast(8)
        var containerWidthChanged = false
        // The container width is latched on the first pass and only replaced when the parent is
        // narrower by more than marginPx; a wider parent never updates it. For example, with
        // density 3 a latched 1080 and a parent of 720 gives 1080 > 744, so it becomes 720 and the
        // height is recomputed.
        if (containerWidthPx <= 0) {
            containerWidthPx = deviceW
        } else if (parentW > 0 && containerWidthPx > parentW + marginPx) {
            containerWidthPx = parentW
            containerWidthChanged = true
        }
        // 预览卡片高度只在首次、比例变化或容器变窄时算一次
        if (fixedHeightPx <= 0 || containerWidthChanged) {
            // Example: a latched width of 1080 and 36 px margins give cardWidth 1008. The height
            // is 1008×1.25 = 1260 for 3:4, or 1008×1.4285715 = 1440 for 9:16.
            val cardWidth = (containerWidthPx - horizontalMarginPx * 2).coerceAtLeast(0)
            fixedHeightPx = (cardWidth * (if (aspectRatioType == TYPE_RATIO_9_16) 1.4285715f else 1.25f)).toInt()
                .coerceAtLeast(0)
            // Schedules another layout pass after this one, so the parent picks up the layout
            // params written further down in this pass.
            post { requestLayout() }
        }
        // 宽度由高度换算：9:16 类型取 0.7，其余取 0.8
        val widthScale = if (aspectRatioType == TYPE_RATIO_9_16) 0.7f else 0.8f

        // The width comes back from the height. For example, 1260×0.8 = 1008 and 1440×0.7 = 1008,
        // so the card width matches cardWidth in both types.
        val outerWidth = (fixedHeightPx * widthScale).toInt().coerceAtLeast(0)
        val outerHeight = fixedHeightPx

        val availableWidth = if (parentW > 0) parentW else measuredContainerW
        // Centring margin: (1080 − 1008) / 2 = 36 px on each side. It is clamped to 0 when the
        // card is wider than the available width.
        val outerMarginH = ((availableWidth - outerWidth) / 2).coerceAtLeast(0)

        // 更新布局参数：显式设置宽度、高度和左右边距
        (layoutParams as? FrameLayout.LayoutParams)?.also {
            it.width = outerWidth
            it.height = outerHeight
            it.leftMargin = outerMarginH
            it.rightMargin = outerMarginH
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(outerWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(outerHeight, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(outerWidth, outerHeight)
    }

    /** 当前类型对应的高宽比（高/宽） */
    private val heightRatio: Float
        get() = if (aspectRatioType == TYPE_RATIO_9_16) 1.4285715f else 1.25f

    /**
     * 使用本地资源作为背景图。
     */
    fun setPreviewImageRes(resId: Int) {
        // Stops the video and hides the map first. Hiding the map detaches the map view and shows
        // the image view, so only the image layer remains.
        hideVideoPreview()
        setMapBaseVisible(false)
        findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg)?.apply {
            visibility = View.VISIBLE
            setImageResource(resId)
        }
    }

    /**
     * 使用本地图片文件作为背景。
     */
    fun setPreviewImagePath(path: String?) {
        hideVideoPreview()
        setMapBaseVisible(false)
        // Returns silently if the layout has no background image view.
        val iv = findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg) ?: return
        iv.visibility = View.VISIBLE
        // A blank path leaves an empty, visible image view, so the card's background colour shows
        // through.
        if (path.isNullOrBlank()) {
            iv.setImageDrawable(null)
            return
        }
        val file = File(path)
        // Glide is bound to the application context, loads with centre-crop, and shows the default
        // example image if the file fails to load.
        Glide.with(context.applicationContext)
            .load(file)
            .centerCrop()
            .error(com.evdevan.module.sport.common.R.mipmap.sport_default_bg_example)
            .into(iv)
    }

    /**
     * 使用图片地址作为背景。
     */
    fun setPreviewImageUrl(url: String?) {
        // Same layer switching as the file variant; only the Glide source differs.
        hideVideoPreview()
        setMapBaseVisible(false)
        val iv = findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg) ?: return
        iv.visibility = View.VISIBLE
        if (url.isNullOrBlank()) {
            iv.setImageDrawable(null)
            return
        }
        Glide.with(context.applicationContext)
            .load(url)
            .centerCrop()
            .error(com.evdevan.module.sport.common.R.mipmap.sport_default_bg_example)
            .into(iv)
    }

    /**
     * 恢复默认显示（不显示图片背景）。
     */
    fun clearPreviewBackground() {
        // Unlike the setters, this hides the image view entirely, so only the card's background
        // colour remains.
        hideVideoPreview()
        setMapBaseVisible(false)
        findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg)?.apply {
            setImageDrawable(null)
            visibility = View.GONE
        }
    }

    fun setPreviewVideoPath(path: String?) {
        // Returns without changing anything if the layout has no video view.
        val videoView = findViewById<VideoPlayerView>(com.evdevan.module.sport.share.R.id.vvSharePreviewVideo) ?: return
        val imageView = findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg)
        // A blank path releases the player and falls back to an empty, visible image layer.
        if (path.isNullOrBlank()) {
            videoView.release()
            videoView.visibility = View.GONE
            setMapBaseVisible(false)
            imageView?.visibility = View.VISIBLE
            imageView?.setImageDrawable(null)
            return
        }
        // Hides the map and the image so that the video is the only base layer.
        setMapBaseVisible(false)
        imageView?.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        // The preview plays without controls or a loading indicator and loops. The path is set
        // before start() is called.
        videoView.setShowPlaybackControls(false)
        videoView.setShowLoadingIndicator(false)
        videoView.setLoop(true)
        videoView.setVideoPath(path)
        videoView.start()
    }

    /**
     * Releases the player as well as hiding it. It is called by every image setter and on detach,
     * so no player outlives the video layer.
     */
    private fun hideVideoPreview() {
        findViewById<VideoPlayerView>(com.evdevan.module.sport.share.R.id.vvSharePreviewVideo)?.apply {
            release()
            visibility = View.GONE
        }
    }

    /**
     * 显示或隐藏地图容器作为预览背景；隐藏时移除其中的地图 View 并回调 [onMapViewDetachedListener]。
     */
    fun setMapBaseVisible(visible: Boolean) {
        // Missing views are tolerated through null-safe calls.
        val container = findViewById<View>(com.evdevan.module.sport.share.R.id.sharePreviewMapContainer)
        val bgImageView = findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg)
        val videoView = findViewById<VideoPlayerView>(com.evdevan.module.sport.share.R.id.vvSharePreviewVideo)
        
        // Showing the map releases the video and hides the image view, then shows the map style
        // switch in the overlay.
        if (visible) {
            videoView?.apply {
                release()
                visibility = View.GONE
            }
            // 显示地图容器，隐藏背景图片
            bgImageView?.visibility = View.GONE
            container?.visibility = View.VISIBLE
            setMapStyleSwitchVisible(true)
        } else {
            setMapStyleSwitchVisible(false)
            // Only the first child of the map container is removed. It is handed to the listener
            // so its owner can reattach it elsewhere; if the container is empty, the listener is
            // not called.
            if (container is ViewGroup && container.childCount > 0) {
                val mapView = container.getChildAt(0)
                container.removeView(mapView)
                onMapViewDetachedListener?.invoke(mapView)
            }
            container?.visibility = View.GONE
            // 显示背景图片
            bgImageView?.visibility = View.VISIBLE
        }
    }

    /** 显示/隐藏叠加层中的地图样式切换按钮 */
    private fun setMapStyleSwitchVisible(visible: Boolean) {
        // A no-op when no overlay has been inflated or the overlay layout has no style switch.
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return
        val contentView = overlay.getChildAt(0) ?: return
        (contentView.findViewById<View>(com.evdevan.module.sport.share.R.id.groupShareSportMapStyleSwitch))
            ?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 获取地图容器，用于从外部直接操作
     */
    fun getSharePreviewMapContainer(): FrameLayout? {
        // Returns null when the layout lacks the map container.
        return findViewById(com.evdevan.module.sport.share.R.id.sharePreviewMapContainer)
    }

    /**
     * 判断地图底图是否可见
     */
    fun isShareMapBaseVisible(): Boolean {
        // True only for VISIBLE; GONE and INVISIBLE both count as hidden.
        return findViewById<View>(com.evdevan.module.sport.share.R.id.sharePreviewMapContainer)?.visibility == View.VISIBLE
    }

    /**
     * Releases the player before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        hideVideoPreview()
        super.onDetachedFromWindow()
    }

    /**
     * 将运动数据叠加层布局加入叠加层容器。
     * @param layoutResId 叠加层布局，为 0 时仅清空容器
     */
    fun setOverlayLayout(layoutResId: Int) {
        // Clears any previous overlay views first, so the container holds at most the one new
        // layout. An id of 0 leaves it empty.
        val container = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return
        container.removeAllViews()
        if (layoutResId != 0) {
            LayoutInflater.from(context).inflate(layoutResId, container, true)
        }
        // 仅当地图容器可见时显示地图样式切换按钮
        val mapVisible = findViewById<View>(com.evdevan.module.sport.share.R.id.sharePreviewMapContainer)?.visibility == View.VISIBLE
        setMapStyleSwitchVisible(mapVisible)
    }

    /**
     * 将预生成的环形 Bitmap 设置到叠加层的环形进度 ImageView。
     */
    fun setHealthRingBitmap(bitmap: Bitmap?) {
        // A null bitmap clears the ring image. This is a no-op before an overlay containing that
        // image view has been inflated.
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return
        val contentView = overlay.getChildAt(0) ?: return
        contentView.findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivShareTemplate0Progress)?.setImageBitmap(bitmap)
    }

    /**
     * 从预览容器获取当前叠加层中的模板0「地图样式切换」视图（并非始终可见，需在拼接时按需处理）。
     */
    private fun findTemplate0MapStyleSwitch(): View? {
        // Looks only inside the current overlay content, so it returns null when no overlay is
        // inflated.
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return null
        val contentView = overlay.getChildAt(0) ?: return null
        return contentView.findViewById(com.evdevan.module.sport.share.R.id.groupShareSportMapStyleSwitch)
    }

    /**
     * 在执行 block 期间临时隐藏模板0地图样式切换按钮，执行后恢复原可见性。
     */
    private inline fun <T> withMapStyleSwitchHiddenForExport(block: () -> T): T {
        // Without a switch, the block runs directly. Otherwise the switch is hidden while the
        // block runs, and its earlier visibility is restored in finally even if the block throws.
        val switchView = findTemplate0MapStyleSwitch() ?: return block()
        val previousVisibility = switchView.visibility
        switchView.visibility = View.GONE
        return try {
            block()
        } finally {
            switchView.visibility = previousVisibility
        }
    }

    /**
     * 将本卡片整体渲染为一张 Bitmap（背景 + 叠加层）。
     * @param clipRoundCorner 是否裁成圆角（默认 true）
     * @return 成功返回 Bitmap，尺寸无效时返回 null
     */
    fun captureCardToBitmap(clipRoundCorner: Boolean = true): Bitmap? {
        // Renders the whole view tree (background, base layer and overlay) at the card's current
        // size, with the style switch left out.
        if (width <= 0 || height <= 0) return null
        return withMapStyleSwitchHiddenForExport {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.save()
            // The rounded clip uses cornerRadiusPx even in recording mode; pixels outside the clip
            // stay transparent in the ARGB_8888 bitmap.
            if (clipRoundCorner) {
                val radius = cornerRadiusPx
                val path = Path().apply {
                    addRoundRect(
                        RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        radius,
                        radius,
                        Path.Direction.CW
                    )
                }
                canvas.clipPath(path)
            }
            // Draws this view from its own origin, which matches the bitmap's origin.
            draw(canvas)
            canvas.restore()
            bitmap
        }
    }

    /**
     * 用传入的地图截图作为背景绘制整卡并拼接叠加层。
     * @param mapBitmap 地图截图
     * @param clipRoundCorner 是否裁成圆角
     * @return 成功返回 Bitmap，失败返回 null
     */
    fun captureCardToBitmapWithMapSnapshot(mapBitmap: Bitmap?, clipRoundCorner: Boolean = true): Bitmap? {
        // The map bitmap must be usable; this method only reads it and does not recycle it.
        if (width <= 0 || height <= 0 || mapBitmap == null || mapBitmap.isRecycled) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.save()
        if (clipRoundCorner) {
            val radius = cornerRadiusPx
            val path = Path().apply {
                addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
            }
            canvas.clipPath(path)
        }
        // 先铺底色，再铺满地图截图
        canvas.drawColor(ContextCompat.getColor(context, R.color.color_share_preview_empty_bg))
        // A null source rect draws the whole snapshot scaled to the card, stretching it if its
        // aspect ratio differs. It replaces the image, video and map views, none of which are
        // drawn here.
        canvas.drawBitmap(mapBitmap, null, Rect(0, 0, width, height), null)
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer)
        val overlayChild = overlay?.getChildAt(0)
        // The overlay is drawn only after it has been laid out. It is translated by its position
        // because View.draw paints from the view's own origin.
        if (overlayChild != null && overlayChild.width > 0 && overlayChild.height > 0) {
            val switchView = findTemplate0MapStyleSwitch()
            // Both branches draw the overlay the same way; the switch is hidden only when it
            // exists and is restored in finally.
            if (switchView != null) {
                val prev = switchView.visibility
                switchView.visibility = View.GONE
                try {
                    canvas.save()
                    canvas.translate(overlayChild.left.toFloat(), overlayChild.top.toFloat())
                    overlayChild.draw(canvas)
                    canvas.restore()
                } finally {
                    switchView.visibility = prev
                }
            } else {
                canvas.save()
                canvas.translate(overlayChild.left.toFloat(), overlayChild.top.toFloat())
                overlayChild.draw(canvas)
                canvas.restore()
            }
        }
        // Pops the rounded clip saved at the start.
        canvas.restore()
        return bitmap
    }

    /**
     * 仅绘制「叠加层以下」内容到 Bitmap：根背景 → 背景图 → 视频 → 地图容器（各自可见时）。
     * @return 成功返回 Bitmap，失败返回 null；需调用方在用完后 recycle
     */
    fun captureContentBelowOverlayForVideoBase(): Bitmap? {
        // Unlike the other card captures, this one applies no rounded clip. The layers are drawn
        // in stacking order, so later ones paint over earlier ones.
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 1. 卡片根背景
        drawRootBackgroundOnCanvas(canvas, width, height)

        // 2. 背景图（若用图片当底）
        fun drawChildIfVisible(canvas: Canvas, viewId: Int) {
            // Only VISIBLE views are drawn, each offset by its left/top within its parent.
            val v = findViewById<View>(viewId) ?: return
            if (v.visibility != View.VISIBLE) return
            canvas.save()
            canvas.translate(v.left.toFloat(), v.top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        drawChildIfVisible(canvas, com.evdevan.module.sport.share.R.id.ivSharePreviewBg)
        // 3. 视频与地图容器
        drawChildIfVisible(canvas, com.evdevan.module.sport.share.R.id.vvSharePreviewVideo)
        drawChildIfVisible(canvas, com.evdevan.module.sport.share.R.id.sharePreviewMapContainer)
        return bitmap
    }

    /**
     * 绘制卡片根背景到 canvas（有 Drawable 时画 Drawable，否则填充默认底色）。
     */
    private fun drawRootBackgroundOnCanvas(canvas: Canvas, w: Int, h: Int) {
        // The constructor sets a colour background, so the drawable branch is the usual path; the
        // fill colour covers a background that was later removed.
        val bg = background
        if (bg != null) {
            bg.setBounds(0, 0, w, h)
            bg.draw(canvas)
        } else {
            canvas.drawColor(ContextCompat.getColor(context, R.color.color_share_preview_empty_bg))
        }
    }

    /**
     * 仅截取卡片背景图层，不包含轨迹、不包含叠加层。
     */
    fun captureCardBackgroundToBitmap(): Bitmap? {
        // The bitmap is card-sized and contains only the image view's drawing, not the video, map
        // or overlay.
        if (width <= 0 || height <= 0) return null
        // Returns null when the layout has no background image view.
        val ivBg = findViewById<ImageView>(com.evdevan.module.sport.share.R.id.ivSharePreviewBg) ?: return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.save()
        canvas.translate(-ivBg.left.toFloat(), -ivBg.top.toFloat())
        ivBg.draw(canvas)
        canvas.restore()
        return bitmap
    }

    /**
     * 仅截取叠加层内容为透明底 Bitmap。
     * @param excludeViewId 若指定，截图时排除该 View：[TraceOnlyOverlayView] 设 [TraceOnlyOverlayView.setExcludeFromCapture]，其他 View 临时隐藏。
     * @param additionalExcludeViewIds 额外需要排除的 View id，处理方式同上。
     */
    fun captureOverlayToBitmap(
        excludeViewId: Int? = null,
        additionalExcludeViewIds: List<Int>? = null
    ): Bitmap? {
        // The bitmap is sized from the overlay content, not from the card.
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return null
        val child = overlay.getChildAt(0) ?: return null
        val w = child.width
        val h = child.height
        if (w <= 0 || h <= 0) return null
        val traceViewsToRestore = mutableListOf<TraceOnlyOverlayView>()
        val visibilityToRestore = mutableListOf<Pair<View, Int>>()
        // The processed set stops an id listed twice from recording its visibility a second time,
        // which would otherwise save GONE and restore the view as hidden.
        val processed = mutableSetOf<View>()
        fun applyExclude(viewId: Int) {
            // Ids are searched only inside the overlay content; unknown ids are ignored.
            val v = child.findViewById<View>(viewId) ?: return
            if (v in processed) return
            processed.add(v)
            when (v) {
                is TraceOnlyOverlayView -> {
                    // Trace views get the capture flag instead of a visibility change; other views
                    // are set to GONE just for the capture.
                    v.excludeFromCapture = true
                    traceViewsToRestore.add(v)
                }
                else -> {
                    visibilityToRestore.add(v to v.visibility)
                    v.visibility = View.GONE
                }
            }
        }
        if (excludeViewId != null) applyExclude(excludeViewId)
        additionalExcludeViewIds?.forEach { applyExclude(it) }
        return try {
            // 以 2 倍分辨率截图
            val scale = 2f
            val bitmap = Bitmap.createBitmap(
                (w * scale).toInt().coerceAtLeast(1),
                (h * scale).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.save()
            canvas.scale(scale, scale)
            child.draw(canvas)
            canvas.restore()
            bitmap
        } finally {
            // Flags and visibilities are restored in finally, so an exception from bitmap creation
            // or drawing still leaves the overlay as it was.
            traceViewsToRestore.forEach { it.excludeFromCapture = false }
            visibilityToRestore.forEach { (v, vis) -> v.visibility = vis }
        }
    }

    /**
     * 模板1导出专用：临时把数据区底部约束到父布局底部后截取叠加层，
     * 排除轨迹层与滑块区域，截图后还原布局。
     */
    fun captureOverlayToBitmapForTemplate1Export(): Bitmap? {
        // Requires a ConstraintLayout overlay root and a data view with constraint params;
        // otherwise it returns null before changing anything.
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return null
        val overlayChild = overlay.getChildAt(0) as? ConstraintLayout ?: return null
        val data = overlayChild.findViewById<View>(com.evdevan.module.sport.share.R.id.blurViewShareTemplate1Data) ?: return null
        val lp = data.layoutParams as? ConstraintLayout.LayoutParams ?: return null
        // The three bottom-constraint fields are saved so that finally can put the data area back
        // exactly.
        val savedBottomToTop = lp.bottomToTop
        val savedBottomToBottom = lp.bottomToBottom
        val savedBottomMargin = lp.bottomMargin
        return try {
            // Moves the data area's bottom onto the parent's bottom with no margin for the capture
            // only.
            lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomMargin = 0
            data.layoutParams = lp
            // Relayouts synchronously so the capture sees the moved data area now rather than
            // after the next frame.
            applyTemplate1ExportLayoutSync(overlayChild)
            // 排除轨迹层与滑块
            captureOverlayToBitmap(
                com.evdevan.module.sport.share.R.id.traceOnlyOverlayShareTemplate1,
                listOf(com.evdevan.module.sport.share.R.id.blurViewShareTemplate1Seek)
            )
        } finally {
            lp.bottomToTop = savedBottomToTop
            lp.bottomToBottom = savedBottomToBottom
            lp.bottomMargin = savedBottomMargin
            data.layoutParams = lp
            // A second synchronous relayout restores the on-screen positions before control
            // returns.
            applyTemplate1ExportLayoutSync(overlayChild)
        }
    }

    /**
     * Measures the root exactly at its current size and lays it out at its current bounds, so only
     * its children move. It is skipped when the root has not been laid out.
     */
    private fun applyTemplate1ExportLayoutSync(root: View) {
        val w = root.width
        val h = root.height
        if (w <= 0 || h <= 0) return
        root.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /**
     * 获取指定 slot 在叠加层内的归一化边界（无 margin，仅控件自身边框）。
     * 基于 slot 与叠加层内容在窗口中的相对位置及叠加层宽高计算（0..1）。
     *
     * @param slotViewId 叠加层内 slot 的 View id
     * @return 归一化 RectF(left, top, right, bottom)（0..1），失败返回 null
     */
    fun getSlotBoundsInOverlayNormalized(slotViewId: Int): RectF? {
        // Returns null when there is no overlay content, no slot with that id, or the content has
        // not been sized.
        val overlay = findViewById<FrameLayout>(com.evdevan.module.sport.share.R.id.sharePreviewOverlayContainer) ?: return null
        val contentView = overlay.getChildAt(0) ?: return null
        val slotView = contentView.findViewById<View>(slotViewId) ?: return null

        val parentWidthPx = contentView.width
        val parentHeightPx = contentView.height
        if (parentWidthPx <= 0 || parentHeightPx <= 0) return null

        val slotLocationInWindow = IntArray(2)
        val parentLocationInWindow = IntArray(2)
        slotView.getLocationInWindow(slotLocationInWindow)
        contentView.getLocationInWindow(parentLocationInWindow)

        // 无 margin：直接用 slot 的 left/top 与 width/height
        val targetLeft = (slotLocationInWindow[0] - parentLocationInWindow[0]).toFloat()
        val targetTop = (slotLocationInWindow[1] - parentLocationInWindow[1]).toFloat()
        val targetWidth = slotView.width
        val targetHeight = slotView.height

        // Example: content of 1000×1250 and a slot at (100, 250) of size 300×125 give (0.1, 0.2,
        // 0.4, 0.3). Nothing is clamped, so a slot extending past the content yields values
        // outside 0..1.
        val leftRatio = targetLeft / parentWidthPx
        val topRatio = targetTop / parentHeightPx
        val rightRatio = (targetLeft + targetWidth) / parentWidthPx
        val bottomRatio = (targetTop + targetHeight) / parentHeightPx

        return RectF(leftRatio, topRatio, rightRatio, bottomRatio)
    }

}
