package com.evdevan.offline.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.bean.XunLatLng
import leo.work.support.Support.Common.Get
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.cropper.CropImageView
import com.evdevan.offline.utils.MapKmSnapGoal
import com.evdevan.offline.utils.MapSelectCropKmSnapHelper
import com.evdevan.offline.utils.MapSelectKmMath
import com.evdevan.offline.utils.MapSelectMapKmSnapController
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import kotlin.math.abs

open class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding?>() {
    /**
     * Only runnables posted through the snap host are listed here, so cancelPendingDelayed removes
     * these and no other callbacks on the main looper.
     */
    private val mapSnapDelayedRunnables = mutableListOf<Runnable>()

    // 延迟任务需在同一个 Handler 上投递和移除
    private val mapSnapHandler = Handler(Looper.getMainLooper())

    // 标记是否为程序移动地图（用于区分用户操作和程序触发）
    var isProgrammaticMapMove: Boolean = false

    var isAdjustSize: Boolean = false

    private var isCropConstraintsReady: Boolean = false
    private var isMapLoaded: Boolean = false
    private var isDefaultCropReady: Boolean = false

    /** 是否正在拖动框选边框 */
    private var isCropOverlayDragging: Boolean = false

    private var mXunMap: XunMap? = null
    private var mXunMapUtils: XunMapUtils? = null
    private var isUpdatingCropWindow = false
    private var lastCropWindowRect: RectF? = null
    private var lastMapKmSnapFinishedAtMs: Long = 0L
    private var availableTop: Float = 0f
    private var availableBottom: Float = 0f
    private var dp30: Float = 0f
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // 先隐藏框选边框
        hideCropOverlay()
        // 使用 layoutMap 的实际尺寸创建透明 Bitmap
        val mapWidth = binding?.layoutMap?.width ?: 0
        val mapHeight = binding?.layoutMap?.height ?: 0
        // Bitmap.createBitmap requires width and height above zero. The transparent bitmap matches
        // layoutMap in pixels, so crop coordinates line up with map screen pixels.
        val bitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        binding?.cropView?.setAutoZoomEnabled(false)
        binding?.cropView?.setImageBitmap(bitmap)
        setupCropViewConstraints()
    }

    private fun setupCropViewConstraints() {
        val mapHeight = binding?.layoutMap?.height ?: 0
        // The largest crop result is a square with the map height as its side.
        binding?.cropView?.setMaxCropResultSize(mapHeight, mapHeight)
        val statusBarHeight = Get.getStatusBarHeight(this).toFloat()
        // The top limit is the status bar, plus 60 dp, plus the 30 dp margin.
        availableTop = statusBarHeight + XunScreenUtils.dp2px(this, 60f) + dp30
        val offlineBottomTop = binding?.offlineBottom?.top?.toFloat() ?: 0f
        // Before offlineBottom is laid out, its top reads 0, so its top is derived as map height
        // minus panel height. For example, 2000 - 400 gives 1600, and the 30 dp margin is then
        // subtracted.
        val resolvedBottomTop = if (offlineBottomTop > 0f) {
            offlineBottomTop
        } else {
            val layoutHeight = binding?.layoutMap?.height?.toFloat() ?: 0f
            val bottomHeight = binding?.offlineBottom?.height?.toFloat() ?: 0f
            if (layoutHeight > 0f && bottomHeight > 0f) {
                layoutHeight - bottomHeight
            } else {
                offlineBottomTop
            }
        }
        availableBottom = resolvedBottomTop - dp30
        binding?.cropView?.setCropAvailableBounds(
            availableTop,
            availableBottom,
            dp30,
            XunScreenUtils.getScreenWidth(this) - dp30
        )
        isCropConstraintsReady = true
        // In adjust-size mode with existing bounds, the crop window is restored from those bounds
        // instead of the default.
        if (isAdjustSize && isMapLoaded && hasExistingMapBounds()) {
            scheduleAdjustSizeCropWindow("constraintsReady")
        } else {
            tryApplyDefaultCropWindow()
        }
        binding?.cropView?.setOnSetCropOverlayMovedListener(object :
            CropImageView.OnSetCropOverlayMovedListener {
            override fun onCropOverlayMoved(rect: Rect?) {
                val rectF = binding?.cropView?.cropWindowRect
                rectF?.let {
                    isCropOverlayDragging = true
                    handleCropRectChange(it, duringDrag = true)
                }
            }
        })

        // 监听框选边框改变事件
        binding?.cropView?.setOnCropWindowChangedListener(object :
            CropImageView.OnSetCropWindowChangeListener {
            override fun onCropWindowChanged(rect: RectF?) {
                isCropOverlayDragging = false
                rect?.let {
                    handleCropRectChange(it, duringDrag = false)
                }
            }
        })
    }

    /**
     * 处理框选边框变化（拖动中 / 松手）。
     */
    private fun handleCropRectChange(rect: RectF, duringDrag: Boolean) {
        // Programmatic window updates and an active map snap must not feed back into crop
        // handling.
        if (isUpdatingCropWindow || isFinishing || isDestroyed) return
        if (mapKmSnapController.isSnapping) return
        val leftTop = RectF(rect)
        val constrained = constrainCropRectToAvailable(leftTop)
        if (!MapSelectKmMath.rectApproxEquals(rect, constrained)) {
            logCropRect("constrain", rect, constrained)
        }
        if (duringDrag) {
            // During a drag, a damped rect is pushed back to the view and lastCropWindowRect is
            // left alone. The previous accepted rect stays the damping reference until a drag step
            // passes through unchanged.
            val kmAdjusted = cropKmSnapHelper.applyKmDampingDuringDrag(constrained, lastCropWindowRect)
            if (!MapSelectKmMath.rectApproxEquals(rect, kmAdjusted)) {
                applyCropWindowRectImmediate(kmAdjusted)
                return
            }
            lastCropWindowRect = RectF(kmAdjusted)
            updateCropDimension(kmAdjusted)
            return
        }
        // 仅处理松手（onCropWindowChanged）
        if (isCropOverlayDragging) return

        resetView()
        mapKmSnapController.logKmSnap("松手回弹开始", constrained)
        val finalRect = cropKmSnapHelper.computeKmLimitedRect(constrained, lastCropWindowRect, true)
        if (!MapSelectKmMath.rectApproxEquals(constrained, finalRect)) {
            mapKmSnapController.logKmSnap("框选 km 回弹", finalRect)
            setCropWindowRect(finalRect, animate = isDefaultCropReady)
            // The final rect is read back from the view after the animation. The wait is 300 ms
            // when animating and 0 ms when the default crop is not ready.
            Handler(mainLooper).postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                binding?.cropView?.cropWindowRect?.let {
                    lastCropWindowRect = RectF(it)
                    updateCropDimension(it)
                    mapKmSnapController.logKmSnap("框选回弹完成", it)
                }
            }, if (isDefaultCropReady) 300L else 0L)
            return
        }

        lastCropWindowRect = RectF(constrained)
        val cropKmSize = getCropKmSize(constrained)
        if (cropKmSize != null) {
            // An implausible distance reading must not drive a snap, so only the displayed size is
            // refreshed.
            if (!MapSelectKmMath.isCropKmReadingPlausible(cropKmSize.first, cropKmSize.second)) {
                mapKmSnapController.logKmSnap("框选松手跳过-无效测距", constrained)
                updateCropDimension(constrained)
                return
            }
            val goal = MapSelectKmMath.classifyMapKmSnapGoal(cropKmSize.first, cropKmSize.second)
            val settled = System.currentTimeMillis() - lastMapKmSnapFinishedAtMs
            // Within 900 ms after a map snap cycle ends, a NONE reading only refreshes the size.
            // For example, a release 500 ms after the finish skips the completion log.
            if (goal == MapKmSnapGoal.NONE && settled < 900L) {
                // 地图侧刚完成 km 微调，仅更新尺寸显示
                updateCropDimension(constrained)
                return
            }
            // An out-of-range reading is handed to the map controller, which changes the map
            // rather than the crop rect. The size display is not updated here.
            if (goal != MapKmSnapGoal.NONE) {
                mapKmSnapController.snapIfOutOfRange(constrained, "框选松手 map refine")
                return
            }
        }
        updateCropDimension(constrained)
        mapKmSnapController.logKmSnap("框选回弹完成", constrained)
    }

    private fun createMapKmSnapController(): MapSelectMapKmSnapController =
        MapSelectMapKmSnapController(object : MapSelectMapKmSnapController.Host {
            override fun getMap(): XunMap? = mXunMap

            override fun getCropWindowRect(): RectF? = binding?.cropView?.cropWindowRect

            override fun getCropKmSize(rect: RectF): Pair<Float, Float>? = this@MapSelectActivity.getCropKmSize(rect)

            override fun cropRectCenterLatLng(rect: RectF): XunLatLng? =
                this@MapSelectActivity.cropRectCenterLatLng(rect)

            override fun moveMapCamera(center: XunLatLng, zoom: Float) {
                val map = mXunMap ?: return
                val crop = binding?.cropView?.cropWindowRect
                restorePreGestureAnchorIfNeeded(crop)
                // Zooming at the crop center's map pixel keeps that point fixed on screen. Plain
                // moveCamera is used only when no crop window or anchor exists.
                val anchorPoint = if (crop != null) {
                    cropWindowToMapScreenPoint(crop.centerX(), crop.centerY())
                } else {
                    null
                }
                if (anchorPoint == null) {
                    map.moveCamera(this@MapSelectActivity, center, zoom)
                    return
                }
                val zoomDelta = zoom - map.zoom
                // Steps below 0.001 zoom are dropped entirely, including any center change,
                // because this path only zooms.
                if (abs(zoomDelta) < 0.001f) return
                val beforeZoom = map.zoom
                val centerBefore = map.location2Screen(center)
                // If the anchor pixel cannot be resolved on the map, the target center stands in
                // as the anchor coordinate, so the probe still has a value.
                val anchorLatLngResolved = map.fromScreenLocation(anchorPoint) ?: center
                // crop is non-null here because anchorPoint is only computed when crop is
                // non-null.
                val probe = SnapAnchorProbe(
                    Point(anchorPoint.x, anchorPoint.y),
                    anchorLatLngResolved,
                    center,
                    centerBefore?.let { Point(it.x, it.y) },
                    crop!!.centerX(),
                    crop.centerY(),
                    beforeZoom,
                    zoom,
                )
                snapAnchorProbe = probe
                logSnapAnchorDiagnostics("snap一步", probe)
                logCropRectSnapshot("snap一步", crop, beforeZoom)
                map.zoomByAtScreenPoint(this@MapSelectActivity, zoomDelta, anchorPoint)
            }

            override fun stopMapAnimation() {
                mXunMap?.stopAnimation()
            }

            override fun isProgrammaticMapMove(): Boolean = this@MapSelectActivity.isProgrammaticMapMove

            override fun isUpdatingCropWindow(): Boolean = isUpdatingCropWindow

            override fun isCropOverlayDragging(): Boolean = this@MapSelectActivity.isCropOverlayDragging

            override fun isKmSnapContextReady(): Boolean =
                isMapLoaded && isDefaultCropReady && isCropConstraintsReady && !isFinishing && !isDestroyed

            // Checks run in the same order as isKmSnapContextReady, and the first unmet condition
            // is reported. A null result means snapping is allowed.
            override fun getKmSnapBlockReason(): String? {
                if (isFinishing || isDestroyed) return "activity销毁中"
                if (!isMapLoaded) return "地图未加载"
                if (!isCropConstraintsReady) return "框选约束未就绪"
                if (!isDefaultCropReady) return "默认框选未就绪"
                return null
            }

            override fun postDelayed(delayMs: Long, action: () -> Unit) {
                val runnable = Runnable { action() }
                mapSnapDelayedRunnables.add(runnable)
                mapSnapHandler.postDelayed(runnable, delayMs)
            }

            override fun cancelPendingDelayed() {
                mapSnapDelayedRunnables.forEach { mapSnapHandler.removeCallbacks(it) }
                mapSnapDelayedRunnables.clear()
            }

            override fun onSnapFinished() {
            }

            override fun onSnapStarted() {
                // The flag stays true for the whole snap cycle, so the camera moves it causes are
                // treated as programmatic, not as user gestures.
                isProgrammaticMapMove = true
            }

            override fun onSnapProgress(cropRect: RectF) {
                lastCropWindowRect = RectF(cropRect)
                updateCropDimension(cropRect)
            }

            override fun onMapSnapCycleFinished() {
                isProgrammaticMapMove = false
                // This timestamp opens the 900 ms settle window checked on crop release.
                lastMapKmSnapFinishedAtMs = System.currentTimeMillis()
                binding?.cropView?.cropWindowRect?.let { updateCropDimension(it) }
            }

            override fun tryCropRectFallbackSnap(cropRect: RectF, goal: MapKmSnapGoal): Boolean {
                // Returns false when there is nothing to snap or the limited rect equals the
                // input. The caller then knows the crop window was not changed.
                if (goal == MapKmSnapGoal.NONE) return false
                val fallback = cropKmSnapHelper.computeKmLimitedRect(cropRect, lastCropWindowRect, true)
                if (MapSelectKmMath.rectApproxEquals(fallback, cropRect)) return false
                setCropWindowRect(fallback, animate = isDefaultCropReady)
                lastCropWindowRect = RectF(fallback)
                updateCropDimension(fallback)
                return true
            }
        })

    private fun createCropKmSnapHelper(): MapSelectCropKmSnapHelper =
        MapSelectCropKmSnapHelper(object : MapSelectCropKmSnapHelper.Host {
            override fun hasMap(): Boolean = mXunMap != null

            override fun getMapUtils(): XunMapUtils? = mXunMapUtils

            override fun getCropKmSize(rect: RectF): Pair<Float, Float>? =
                this@MapSelectActivity.getCropKmSize(rect)

            override fun resolveCropBoundsLatLng(rect: RectF): Pair<XunLatLng, XunLatLng>? =
                this@MapSelectActivity.resolveCropBoundsLatLng(rect)

            override fun constrainCropRectToAvailable(rect: RectF): RectF =
                this@MapSelectActivity.constrainCropRectToAvailable(rect)

            override fun latLngBoundsToCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF? =
                this@MapSelectActivity.latLngBoundsToCropRect(bottomLeft, topRight)

            override fun logKmSnap(message: String, rect: RectF?) {
                // Logging goes through the map snap controller, so both helpers write to one log
                // stream.
                mapKmSnapController.logKmSnap(message, rect)
            }
        })

    private var snapAnchorProbe: SnapAnchorProbe? = null

    private fun cropRectCenterLatLng(cropRect: RectF): XunLatLng? {
        val map = mXunMap ?: return null
        val center = cropWindowToMapScreenPoint(cropRect.centerX(), cropRect.centerY()) ?: return null
        return map.fromScreenLocation(center)
    }
}
