package com.evdevan.offline.ui

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunPolygon
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.bean.MapPointEvent
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 选择离线地图
 */
class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {
    // 调整尺寸时显示的参考矩形
    private var adjustSizeReferencePolygon: XunPolygon? = null

    private var mXunMap: XunMap? = null
    private var mXunMapUtils: XunMapUtils? = null
    private var mXunMapView: XunMapView? = null
    private var isAdjustSize = false
    private var localLat: Double = 0.0
    private var localLng: Double = 0.0

    private var isProgrammaticMapMove = false
    private var pendingDefaultCropRunnable: Runnable? = null
    private var cropRectAnimator: ValueAnimator? = null
    private var lastCropWindowRect: RectF? = null
    private var isDefaultCropReady: Boolean = false

    private var dp30: Float = 0f
    
    private var isUpdatingCropWindow: Boolean = false
    // 取景框可用区域的上下边界（像素）
    private var availableTop: Float = 0f
    private var availableBottom: Float = 0f

    /**
     * Removes the polygon and drops the reference. In contrast,
     * hideAdjustSizeReferenceForScreenshot keeps it so it can be re-added.
     */
    private fun clearAdjustSizeReferenceRectangle() {
        val referencePolygon = adjustSizeReferencePolygon
        if (referencePolygon != null) {
            mXunMap?.removePolygon(referencePolygon)
        }
        adjustSizeReferencePolygon = null
        binding?.tvAdjustSizeReferenceLabel?.visibility = View.GONE
    }

    private fun hideAdjustSizeReferenceForScreenshot() {
        binding?.tvAdjustSizeReferenceLabel?.visibility = View.GONE
        adjustSizeReferencePolygon?.let { polygon ->
            mXunMap?.removePolygon(polygon)
        }
    }

    private fun resolveAdjustSizeReferenceBounds(): Pair<XunLatLng, XunLatLng>? {
        val polygon = adjustSizeReferencePolygon ?: return null
        val points = polygon.xunLatLngList ?: return null
        if (points.size < 4) return null
        // Assumes the corners are ordered 0 = north-west, 1 = north-east, 2 = south-east, 3 =
        // south-west. Returns the south-west and north-east corners, or null with fewer than four
        // points.
        val south = min(points[2].latitude, points[3].latitude)
        val north = max(points[0].latitude, points[1].latitude)
        val west = min(points[0].longitude, points[3].longitude)
        val east = max(points[1].longitude, points[2].longitude)
        return XunLatLng(south, west) to XunLatLng(north, east)
    }

    private fun restoreAdjustSizeReferenceOverlay() {
        val polygon = adjustSizeReferencePolygon ?: return
        val bounds = resolveAdjustSizeReferenceBounds() ?: return
        mXunMap?.addPolygon(polygon)
        updateAdjustSizeReferenceLabel(bounds.first, bounds.second)
    }

    /**
     * Oversized sides are shrunk around their centre first, so that the later shifts can fit the
     * rect inside the bounds. Example: with bounds 0..100, rect 80..140 is shifted left by 40 to
     * 40..100.
     */
    private fun constrainCropRectToAvailable(rect: RectF): RectF {
        val bounds = getCropAvailableBounds()
        val availableWidth = bounds.width()
        val availableHeight = bounds.height()
        val constrainedRect = RectF(rect)

        // A zero or negative available size skips the shrink step, and only the edge shifts apply.
        if (availableWidth > 0f && constrainedRect.width() > availableWidth) {
            val centerX = constrainedRect.centerX()
            constrainedRect.left = centerX - availableWidth / 2f
            constrainedRect.right = centerX + availableWidth / 2f
        }
        if (availableHeight > 0f && constrainedRect.height() > availableHeight) {
            val centerY = constrainedRect.centerY()
            constrainedRect.top = centerY - availableHeight / 2f
            constrainedRect.bottom = centerY + availableHeight / 2f
        }

        if (constrainedRect.left < bounds.left) {
            constrainedRect.offset(bounds.left - constrainedRect.left, 0f)
        }
        if (constrainedRect.top < bounds.top) {
            constrainedRect.offset(0f, bounds.top - constrainedRect.top)
        }
        if (constrainedRect.right > bounds.right) {
            constrainedRect.offset(bounds.right - constrainedRect.right, 0f)
        }
        if (constrainedRect.bottom > bounds.bottom) {
            constrainedRect.offset(0f, bounds.bottom - constrainedRect.bottom)
        }

        return constrainedRect
    }

    private fun hideCropOverlay() {
        // Cancels a running fade-in before resetting alpha, so its end action cannot mark the crop
        // ready.
        binding?.corpP?.apply {
            animate().cancel()
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    private fun revealCropOverlay() {
        binding?.corpP?.apply {
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(200)
                .withEndAction {
                    // isDefaultCropReady becomes true only when the fade-in ends.
                    isDefaultCropReady = true
                }
                .start()
        }
    }
    /**
     * 设置裁剪框位置与显示范围
     * 上下方向一直保持在非安全区中间位置
     */
    private fun updateCropRectFromLatLngBounds(bottomLeft: XunLatLng, topRight: XunLatLng) {
        val projectedRect = latLngBoundsToCropRect(bottomLeft, topRight) ?: return

        val centeredRect = centerCropRectInAvailableArea(projectedRect)

        val deltaX = centeredRect.centerX() - projectedRect.centerX()
        val deltaY = centeredRect.centerY() - projectedRect.centerY()
        // Skips the pan when both offsets are half a pixel or less. The flag marks the pan as
        // coming from this code while it runs.
        if (abs(deltaX) > 0.5f || abs(deltaY) > 0.5f) {
            isProgrammaticMapMove = true
            panMapByPixels(deltaX, deltaY)
            isProgrammaticMapMove = false
        }

        // The first placement is applied without animation and then faded in. Once the fade-in has
        // set isDefaultCropReady, later updates animate.
        setCropWindowRect(centeredRect, animate = isDefaultCropReady)
        if (!isDefaultCropReady) {
            revealCropOverlay()
        }
        XunLogUtil.e("[MapSelectActivity]", "默认取景框, center=($localLat,$localLng), rect=${centeredRect}")
    }

    /**
     * Centres the crop on both axes inside the screen width minus dp30 on each side and between
     * availableTop and availableBottom. Example: screen 1080, dp30 90, crop width 600 gives left
     * 90 + (900 - 600) / 2 = 240.
     */
    private fun centerCropRectInAvailableArea(projected: RectF): RectF {
        val screenWidth = XunScreenUtils.getScreenWidth(this).toFloat()
        val availableLeft = dp30
        val availableRight = screenWidth - dp30
        val availableWidth = availableRight - availableLeft
        val availableHeight = availableBottom - availableTop

        // Before the available area has a positive size, the projected rect is only constrained,
        // not centred.
        if (availableWidth <= 0f || availableHeight <= 0f) {
            return constrainCropRectToAvailable(projected)
        }

        val cropWidth = projected.width().coerceAtMost(availableWidth)
        val cropHeight = projected.height().coerceAtMost(availableHeight)

        val centeredLeft = availableLeft + (availableWidth - cropWidth) / 2f
        val centeredTop = availableTop + (availableHeight - cropHeight) / 2f

        return constrainCropRectToAvailable(
            RectF(
                centeredLeft,
                centeredTop,
                centeredLeft + cropWidth,
                centeredTop + cropHeight
            )
        )
    }

    private fun panMapByPixels(dxPx: Float, dyPx: Float) {
        val map = mXunMap ?: return
        val view = getMapView() ?: return
        val width = view.width
        val height = view.height
        val centerPx = width / 2
        val centerPy = height / 2
        if (centerPx <= 0 || centerPy <= 0) return
        val centerLatLng = map.fromScreenLocation(Point(centerPx, centerPy)) ?: return
        val fromLatLng = map.fromScreenLocation(Point(
            (centerPx - dxPx).toInt(),
            (centerPy - dyPx).toInt()
        )) ?: return
        // Reflects the point found at (center - delta) through the center, so moving the camera
        // there shifts the content by (dx, dy) pixels. Example: center lat 30.00 and from lat
        // 30.01 give target 29.99.
        val targetLat = centerLatLng.latitude * 2 - fromLatLng.latitude
        val targetLng = centerLatLng.longitude * 2 - fromLatLng.longitude
        map.moveCamera(this, XunLatLng(targetLat, targetLng), map.zoom)
    }

    /**
     * Converts between map-view and crop-view coordinates using both views' on-screen offsets. The
     * inverse is below.
     */
    private fun mapScreenPointToCropWindow(mapX: Int, mapY: Int): Point? {
        val mapView = getMapView() ?: return null
        val cropView = binding?.cropView ?: return null
        val cropLocation = IntArray(2)
        val mapLocation = IntArray(2)
        cropView.getLocationOnScreen(cropLocation)
        mapView.getLocationOnScreen(mapLocation)
        return Point(
            mapX + mapLocation[0] - cropLocation[0],
            mapY + mapLocation[1] - cropLocation[1]
        )
    }

    private fun cropWindowToMapScreenPoint(viewX: Float, viewY: Float): Point? {
        val mapView = getMapView() ?: return null
        val cropView = binding?.cropView ?: return null
        val cropLocation = IntArray(2)
        val mapLocation = IntArray(2)
        cropView.getLocationOnScreen(cropLocation)
        mapView.getLocationOnScreen(mapLocation)
        return Point(
            (viewX + cropLocation[0] - mapLocation[0]).toInt(),
            (viewY + cropLocation[1] - mapLocation[1]).toInt()
        )
    }

    private fun cropWindowRectToMapRect(rect: RectF): Rect? {
        val topLeft = cropWindowToMapScreenPoint(rect.left, rect.top) ?: return null
        val bottomRight = cropWindowToMapScreenPoint(rect.right, rect.bottom) ?: return null
        return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }

    /**
     * 设置系统裁剪框范围
     * @param rect 范围
     * @param animate 是否动画
     */
    private fun setCropWindowRect(rect: RectF, animate: Boolean = false) {
        cropRectAnimator?.cancel()
        val cropView = binding?.cropView
        val currentRect = cropView?.cropWindowRect
        // Applies the rect at once when not animating, when the view has no current rect, or
        // before the default crop is ready.
        if (!animate || currentRect == null || !isDefaultCropReady) {
            applyCropWindowRectImmediate(rect)
            return
        }

        // Copies the current rect so the animation interpolates from a fixed start.
        val startRect = RectF(currentRect)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                val interpolated = RectF(
                    startRect.left + (rect.left - startRect.left) * progress,
                    startRect.top + (rect.top - startRect.top) * progress,
                    startRect.right + (rect.right - startRect.right) * progress,
                    startRect.bottom + (rect.bottom - startRect.bottom) * progress
                )
                applyCropWindowRectImmediate(interpolated)
            }
        }
        cropRectAnimator = animator
        animator.start()
    }

    /**
     * 立即应用取景框范围
     */
    private fun applyCropWindowRectImmediate(rect: RectF) {
        // Set for the duration of the silent update. The finally block resets it even if applying
        // throws.
        isUpdatingCropWindow = true
        try {
            val constrainedRect = constrainCropRectToAvailable(rect)
            logCropRectIfOutOfBounds("applyCrop", constrainedRect, mXunMap?.zoom)
            binding?.cropView?.apply {
                setCropWindowRectSilent(constrainedRect)
            }
        } finally {
            isUpdatingCropWindow = false
        }

        // Reads the rect back from the view, falling back to the requested rect. A copy is kept in
        // lastCropWindowRect.
        val latestRect = binding?.cropView?.cropWindowRect ?: rect
        lastCropWindowRect = RectF(latestRect)
        updateCropDimension(lastCropWindowRect)
    }

    private fun updateCropDimensionFromCurrentRect() {
        binding?.cropView?.cropWindowRect?.let { rect ->
            updateCropDimension(rect)
        }
    }

    private fun cropDimensionRuler(): CropDimensionRulerView? =
        binding?.root?.findViewById(R.id.cropDimensionRuler)

    internal fun updateCropDimension(rect: RectF?) {
        val rulerView = cropDimensionRuler() ?: return
        // The ruler is hidden when there is no rect or the map is not yet set up.
        if (rect == null || mXunMap == null || mXunMapUtils == null) {
            hideCropDimension()
            return
        }

        val bounds = resolveCropBoundsLatLng(rect) ?: run {
            hideCropDimension()
            return
        }
        val size = calculateBoundsSizeKm(bounds.first, bounds.second)
        rulerView.update(rect, size.first, size.second)
    }

    private fun resolveCropBoundsLatLng(rect: RectF): Pair<XunLatLng, XunLatLng>? {
        // Screen y grows downward, so the rect's bottom-left maps to the south-west corner and its
        // top-right to the north-east.
        val bl = cropWindowToMapScreenPoint(rect.left, rect.bottom) ?: return null
        val tr = cropWindowToMapScreenPoint(rect.right, rect.top) ?: return null
        val boundsBl = mXunMap?.fromScreenLocation(bl) ?: return null
        val boundsTr = mXunMap?.fromScreenLocation(tr) ?: return null
        return boundsBl to boundsTr
    }

    private fun calculateBoundsSizeKm(
        startLatLng: XunLatLng, endLatLng: XunLatLng
    ): Pair<Float, Float> {
        // Without map utils the size is reported as 0 by 0.
        val utils = mXunMapUtils ?: return 0f to 0f
        val south = minOf(startLatLng.latitude, endLatLng.latitude)
        val north = maxOf(startLatLng.latitude, endLatLng.latitude)
        val west = minOf(startLatLng.longitude, endLatLng.longitude)
        val east = maxOf(startLatLng.longitude, endLatLng.longitude)

        val centerLat = (south + north) / 2.0
        val centerLng = (west + east) / 2.0

        // Width is measured along the centre latitude and height along the centre longitude. The
        // distances are divided by 1000 to give kilometres.
        val widthMeters = utils.calculateLineDistance(
            XunLatLng(centerLat, west), XunLatLng(centerLat, east)
        )
        val heightMeters = utils.calculateLineDistance(
            XunLatLng(south, centerLng), XunLatLng(north, centerLng)
        )
        return widthMeters / 1000f to heightMeters / 1000f
    }

    /**
     * The map view is taken as the first child of layoutMap. Returns null before it is added.
     */
    private fun getMapView(): View? {
        val layoutMap = binding?.layoutMap ?: return null
        return if (layoutMap.childCount > 0) {
            layoutMap.getChildAt(0)
        } else {
            null
        }
    }

    private fun hideCropDimension() {
        cropDimensionRuler()?.hideRuler()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mXunMapView?.apply {
            onSaveInstanceState(outState)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBandInfoEvent(event: MapPointEvent) {
        // Search results are ignored while the size is being adjusted.
        if (isAdjustSize) {
            return
        }
        binding?.tvSearchTip?.text = event.title
        binding?.btnClear?.visibility = View.VISIBLE
        resetView()
        updateCenterAndApplyDefaultCrop(event.la, event.lo)
    }

    override fun onDestroy() {
        // Pending snaps, animations and the delayed default crop are cancelled before the map view
        // is destroyed.
        getMapKmSnapController().cancelPendingSnap()
        cropRectAnimator?.cancel()
        pendingDefaultCropRunnable?.let { runnable ->
            Handler(mainLooper).removeCallbacks(runnable)
        }
        clearAdjustSizeReferenceRectangle()
        EventBus.getDefault().unregister(this)
        mXunMapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * 保存地图图片
     * @param callback 返回裁剪后图片的路径
     */
    private fun getMapScreenshot(callback: (String) -> Unit) {
        // The reference polygon and label are removed before capture so they do not appear in the
        // image. They are re-added afterwards.
        val shouldResumeReference = adjustSizeReferencePolygon != null

        if (shouldResumeReference) {
            hideAdjustSizeReferenceForScreenshot()
        }

        val performScreenshot = Runnable {
            val cropRect = binding?.cropView?.cropWindowRect
            if (cropRect == null) {
                // With no crop rect the reference is restored and an empty path is returned.
                if (shouldResumeReference) restoreAdjustSizeReferenceOverlay()
                callback("")
                return@Runnable
            }

            val croppedFile = File(filesDir, "image_cropped.png")
            // Removes the previous output so a stale image is not left behind.
            if (croppedFile.exists()) croppedFile.delete()


            mXunMap?.mapScreenshot { fullscreenSnapshot ->
                if (shouldResumeReference) restoreAdjustSizeReferenceOverlay()
                if(fullscreenSnapshot == null)return@mapScreenshot
                val bottomBarHeight = binding?.viewBottomBar?.height ?: 0
                val originalWidth = fullscreenSnapshot.width
                val originalHeight = fullscreenSnapshot.height
                val targetHeight = originalHeight - bottomBarHeight
                // Converts screen pixels to snapshot pixels, leaving the bottom bar out of the
                // height ratio. Example: a 540-wide snapshot on a 1080-wide screen gives 0.5 when
                // that is the smaller ratio.
                val scale = minOf(
                    originalWidth.toFloat() / resources.displayMetrics.widthPixels,
                    originalHeight.toFloat() / targetHeight
                )
                val cropRectInSnapshot = Rect().apply {
                    cropWindowRectToMapRect(cropRect)?.let {
                        left = (it.left * scale).roundToInt()
                        top = (it.top * scale).roundToInt()
                        right = (it.right * scale).roundToInt()
                        bottom = (it.bottom * scale).roundToInt()
                    }
                }
                // Clamps the crop to the snapshot. Right and bottom are capped at size - 1.
                cropRectInSnapshot.left = max(0, cropRectInSnapshot.left)
                cropRectInSnapshot.top = max(0, cropRectInSnapshot.top)
                cropRectInSnapshot.right = min(originalWidth - 1, cropRectInSnapshot.right)
                cropRectInSnapshot.bottom = min(originalHeight - 1, cropRectInSnapshot.bottom)

                val croppedWidth = abs(cropRectInSnapshot.left - cropRectInSnapshot.right)
                val croppedHeight = abs(cropRectInSnapshot.top- cropRectInSnapshot.bottom)

                val croppedBitmap = Bitmap.createBitmap(croppedWidth,croppedHeight, Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(croppedBitmap)
                val srcRect = Rect(cropRectInSnapshot.left, cropRectInSnapshot.top, cropRectInSnapshot.right, cropRectInSnapshot.bottom)
                val destRect = Rect(0, 0, croppedWidth, croppedHeight)
                canvas.drawBitmap(fullscreenSnapshot, srcRect, destRect, null)

                croppedFile.outputStream().use { out ->
                    croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                // Both bitmaps are recycled only after the PNG has been written.
                fullscreenSnapshot.recycle()
                croppedBitmap.recycle()

                callback(croppedFile.absolutePath)
            }
        }

        if (shouldResumeReference) {
            // Waits 100 ms after removing the reference so the map can redraw before the capture.
            Handler(mainLooper).postDelayed(performScreenshot, 100)
        } else {
            performScreenshot.run()
        }
    }
}
