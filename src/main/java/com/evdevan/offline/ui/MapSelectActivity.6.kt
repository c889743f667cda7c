package com.evdevan.offline.ui

import android.graphics.Color
import android.graphics.RectF
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunPolygon
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {

    private var mXunMap: XunMap? = null

    private val TAG = "[MapSelectActivity]"
    private var mXunMapUtils: XunMapUtils? = null
    private var isMapLoaded = false
    /** 程序主动移动地图期间为 true */
    var isProgrammaticMapMove = false
    /** 从调整大小离线地图进入：根据 topRight/bottomLeft 定位并绘制裁剪框（与测试 mock 互斥） */
    var isAdjustSize = false
    /** 调整大小：等待地图动画结束后绘制裁剪框 */
    var pendingAdjustSizeApply = false
    /** 调整大小：已绘制参考矩形与裁剪框（避免重复绘制） */
    private var adjustSizeOverlayApplied = false
    /** 调整大小：恢复裁剪框的重试次数 */
    private var adjustSizeRestoreRetryCount = 0
    /** 调整大小定位序列号，过期则忽略 */
    private var adjustSizeApplySession = 0
    /** 测试模式 */
    private var isTest = false

    private var localLng: Double = 0.0
    private var localLat: Double = 0.0
    private var mapProvider: MapConstant.MapProvider? = null
    /** 裁剪框对应的矩形边界 */
    private var topRightLatLng: XunLatLng? = null
    private var bottomLeftLatLng: XunLatLng? = null
    /** 调整大小恢复裁剪框时绘制的参考矩形 */
    private var adjustSizeReferencePolygon: XunPolygon? = null
    private var isDefaultCropReady = false
    /** 上次完成吸附的时间（ms） */
    private var lastMapKmSnapFinishedAtMs = 0L
    /** 最近一次裁剪框屏幕矩形 */
    private var lastCropWindowRect: RectF? = null
    /** 防抖：延迟执行的裁剪框任务 */
    private var pendingDefaultCropRunnable: Runnable? = null
    private var isCropConstraintsReady = false
    private var availableBottom = 0f

    companion object {
        // 公制默认裁剪框 5km x 8km
        // 英制默认裁剪框 3mi x 5mi
        private val DEFAULT_CROP_WIDTH_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) 5f else UnitConvertUtils.getInstance().Mile2Km(3f)
        private val DEFAULT_CROP_HEIGHT_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) 8f else UnitConvertUtils.getInstance().Mile2Km(5f)
    }

    private fun getCropKmSize(rect: RectF): Pair<Float, Float>? {
        // Returns null when the rect cannot be mapped back to coordinates.
        val bounds = resolveCropBoundsLatLng(rect) ?: return null
        return calculateBoundsSizeKm(bounds.first, bounds.second)
    }

    /** 将地图经纬度范围换算为裁剪窗口中的矩形 */
    private fun latLngBoundsToCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF? {
        val bl = mXunMap?.location2Screen(bottomLeft) ?: return null
        val tr = mXunMap?.location2Screen(topRight) ?: return null
        val blWindow = mapScreenPointToCropWindow(bl.x, bl.y) ?: return null
        val trWindow = mapScreenPointToCropWindow(tr.x, tr.y) ?: return null
        return constrainCropRectToAvailable(
            RectF(blWindow.x.toFloat(), trWindow.y.toFloat(), trWindow.x.toFloat(), blWindow.y.toFloat())
        )
    }

    private fun updateCenterAndApplyDefaultCrop(lat: Double, lng: Double) {
        // Test and adjust-size modes position the crop from their own bounds, so center updates
        // must not replace it with the default box.
        if (isTest || isAdjustSize) return
        localLat = lat
        localLng = lng
        tryApplyDefaultCropWindow()
    }

    private fun tryApplyDefaultCropWindow() {
        if (isTest || isAdjustSize) return
        if (!isMapLoaded || !isCropConstraintsReady) return
        // (0, 0) is treated as "no center yet", so no default crop is drawn until a real location
        // arrives.
        if (localLat == 0.0 && localLng == 0.0) return
        applyDefaultCropWindow(XunLatLng(localLat, localLng))
    }

    /**
     * 计算默认裁剪框边界并写入本地变量。
     * 地图移动到目标位置，延迟后再同步整块裁剪框。
     */
    private fun applyDefaultCropWindow(center: XunLatLng) {
        val map = mXunMap ?: return
        val mapUtils = mXunMapUtils ?: return
        pendingDefaultCropRunnable?.let { Handler(mainLooper).removeCallbacks(it) }

        val kmSnapHelper = getCropKmSnapHelper()
        val bounds = kmSnapHelper.computeBoundsFromCenter(
            center,
            DEFAULT_CROP_WIDTH_KM,
            DEFAULT_CROP_HEIGHT_KM,
            mapUtils,
        )
        bottomLeftLatLng = bounds.first
        topRightLatLng = bounds.second
        // The camera fits both corners with padding 100. The crop rect is synced after a 400 ms
        // delay so the projection reflects the new camera.
        map.animateCamera(this, arrayListOf(topRightLatLng!!, bottomLeftLatLng!!), 100, true)
        pendingDefaultCropRunnable = Runnable {
            pendingDefaultCropRunnable = null
            // Uses the bounds computed in this call, not whatever the fields hold when the task
            // runs.
            val boundsRetry = bounds
            updateCropRectFromLatLngBounds(boundsRetry.first, boundsRetry.second)
        }
        Handler(mainLooper).postDelayed(pendingDefaultCropRunnable!!, 400)
    }

    private fun hasExistingMapBounds(): Boolean {
        val topRight = topRightLatLng ?: return false
        val bottomLeft = bottomLeftLatLng ?: return false
        // Corners that are all zero count as unset. Any non-zero coordinate means bounds were
        // given.
        return (topRight.latitude != 0.0 || topRight.longitude != 0.0 ||
            bottomLeft.latitude != 0.0 || bottomLeft.longitude != 0.0)
    }

    /** 从地图范围计算中心 */
    private fun applyAdjustSizeCenterFromBounds() {
        val topRight = topRightLatLng ?: return
        val bottomLeft = bottomLeftLatLng ?: return
        // Plain midpoint, e.g. (30.0, 120.0) and (30.2, 120.4) give (30.1, 120.2).
        localLat = (bottomLeft.latitude + topRight.latitude) / 2
        localLng = (bottomLeft.longitude + topRight.longitude) / 2
    }

    /**
     * 条件满足时定位地图并绘制调整大小的裁剪框。
     */
    private fun scheduleAdjustSizeCropWindow(source: String) {
        if (!isAdjustSize || !hasExistingMapBounds()) return
        if (!isMapLoaded || !isCropConstraintsReady) return
        if (adjustSizeOverlayApplied) {
            return
        }
        XunLogUtil.e(
            TAG,
            "scheduleAdjustSizeCropWindow source=$source center=($localLat,$localLng)"
        )
        applyAdjustSizeCropWindow()
    }

    private fun applyAdjustSizeCropWindow() {
        val topRight = topRightLatLng ?: return
        val bottomLeft = bottomLeftLatLng ?: return
        val map = mXunMap ?: return
        if (adjustSizeOverlayApplied) return

        // animateCamera 前再次同步中心
        applyAdjustSizeCenterFromBounds()
        adjustSizeRestoreRetryCount = 0
        // Each call takes a new session number and the delayed task keeps its own copy; comparing
        // the two marks older scheduled tasks as stale.
        val session = ++adjustSizeApplySession
        pendingAdjustSizeApply = true

        isProgrammaticMapMove = true
        XunLogUtil.e(
            TAG,
            "animateCamera bounds bottomLeft=$bottomLeft topRight=$topRight center=($localLat,$localLng)"
        )
        map.animateCamera(this, arrayListOf(topRight, bottomLeft), 100, true)

        pendingDefaultCropRunnable?.let { Handler(mainLooper).removeCallbacks(it) }
        pendingDefaultCropRunnable = Runnable {
            // A runnable from an earlier call sees a newer session number and does nothing, so
            // only the latest camera move draws the overlay.
            if (session != adjustSizeApplySession || adjustSizeOverlayApplied) return@Runnable
            pendingDefaultCropRunnable = null
            pendingAdjustSizeApply = false
            isProgrammaticMapMove = false
            applyAdjustSizeOverlayOnce()
        }
        // A longer delay than the default crop's 400 ms, to give the animation time to finish
        // before screen points are read.
        Handler(mainLooper).postDelayed(pendingDefaultCropRunnable!!, 600L)
    }

    /**
     * 动画完成后仅绘制一次：参考矩形 + 裁剪框，写入吸附后的裁剪窗口矩形。
     * 屏幕点无效时延迟重试，最多 8 次。
     */
    fun applyAdjustSizeOverlayOnce() {
        if (adjustSizeOverlayApplied) {
            return
        }
        val bottomLeft = bottomLeftLatLng ?: return
        val topRight = topRightLatLng ?: return

        drawAdjustSizeReferenceRectangle(bottomLeft, topRight)

        val rawCropRect = buildAdjustSizeCropRect(bottomLeft, topRight)
        if (rawCropRect == null) {
            // At most 8 retries, 200 ms apart, which is about 1.6 s in total. After that the
            // overlay stays undrawn.
            if (adjustSizeRestoreRetryCount < 8) {
                adjustSizeRestoreRetryCount++
                XunLogUtil.e(
                    TAG,
                    "恢复裁剪框重试 $adjustSizeRestoreRetryCount/8, " +
                        "availableBottom=$availableBottom"
                )
                Handler(mainLooper).postDelayed({
                    // A retry does nothing once the activity is going away or an earlier attempt
                    // has already succeeded.
                    if (isFinishing || isDestroyed || adjustSizeOverlayApplied) return@postDelayed
                    applyAdjustSizeOverlayOnce()
                }, 200L)
            }
            return
        }

        // Set before drawing so that re-entrant calls and queued retries return early and the
        // overlay is drawn only once.
        adjustSizeOverlayApplied = true
        isDefaultCropReady = false

        val existsCropRect = constrainCropRectToAvailable(rawCropRect)
        val kmSnapHelper = getCropKmSnapHelper()
        val snappedRect = kmSnapHelper.computeKmLimitedRect(
            existsCropRect,
            null,
            true,
        )
        lastCropWindowRect = RectF(snappedRect)

        // Set before the crop rect is applied, so any map move it triggers counts as programmatic.
        isProgrammaticMapMove = true
        applyCropWindowRectImmediate(snappedRect)
        binding?.cropView?.postInvalidate()
        binding?.cropView?.requestLayout()
        revealCropOverlay()

        lastMapKmSnapFinishedAtMs = System.currentTimeMillis()
        // The flag stays set for 900 ms after the snap, so camera callbacks that settle late are
        // still treated as programmatic.
        Handler(mainLooper).postDelayed({
            if (!isFinishing && !isDestroyed) isProgrammaticMapMove = false
        }, 900L)

        val snappedKm = getCropKmSize(snappedRect)
        val availableBounds = getCropAvailableBounds()
        XunLogUtil.e(
            TAG,
            "调整大小恢复完成 cropRect=$snappedRect km=$snappedKm available=$availableBounds"
        )
    }

    private fun buildAdjustSizeCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF? {
        val map = mXunMap ?: return null
        val bl = map.location2Screen(bottomLeft) ?: return null
        val tr = map.location2Screen(topRight) ?: return null
        // Screen y grows downward, so a valid box has topRight to the right of and above
        // bottomLeft. Anything else means the projection is not usable yet, and the caller
        // retries.
        if (tr.x <= bl.x || tr.y >= bl.y) {
            XunLogUtil.e(
                TAG,
                "屏幕坐标无效 bl=$bl tr=$tr zoom=${map.getZoom()}"
            )
            return null
        }
        val blWindow = mapScreenPointToCropWindow(bl.x, bl.y)
        val trWindow = mapScreenPointToCropWindow(tr.x, tr.y)
        return if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            // When the crop-window mapping fails or comes out inverted, raw map screen coordinates
            // are used instead.
            RectF(bl.x.toFloat(), tr.y.toFloat(), tr.x.toFloat(), bl.y.toFloat())
        } else {
            RectF(blWindow.x.toFloat(), trWindow.y.toFloat(), trWindow.x.toFloat(), blWindow.y.toFloat())
        }
    }

    /** 将存储的边界换算为当前地图显示坐标系 */
    private fun normalizeAdjustSizeBoundsForMapDisplay() {
        val bottomLeft = bottomLeftLatLng ?: return
        val topRight = topRightLatLng ?: return
        // Stored bounds are overwritten in place. On A_MAP a second call would convert values that
        // are already GCJ02.
        val (normalizedBl, normalizedTr) = convertStoredBoundsToMapDisplay(bottomLeft, topRight)
        bottomLeftLatLng = normalizedBl
        topRightLatLng = normalizedTr
        applyAdjustSizeCenterFromBounds()
    }

    /** 高德：WGS84 → GCJ02；其它地图：无需转换 */
    private fun convertStoredBoundsToMapDisplay(
        bottomLeft: XunLatLng,
        topRight: XunLatLng,
    ): Pair<XunLatLng, XunLatLng> {
        // Only A_MAP needs GCJ02 display coordinates. Other providers get the bounds unchanged.
        if (mapProvider != MapConstant.MapProvider.A_MAP) {
            return bottomLeft to topRight
        }
        val blGcj = CoordinateConvertUtils.convertWGS84ToGCJ02(
            this,
            bottomLeft.latitude,
            bottomLeft.longitude,
        )
        val trGcj = CoordinateConvertUtils.convertWGS84ToGCJ02(
            this,
            topRight.latitude,
            topRight.longitude,
        )
        // Index 0 is latitude and index 1 is longitude.
        return XunLatLng(blGcj[0], blGcj[1]) to XunLatLng(trGcj[0], trGcj[1])
    }

    /**
     * 绘制调整大小前的旧框参考矩形，
     * 并用 tvAdjustSizeReferenceLabel 在框内顶部显示 offline_map_title
     */
    private fun drawAdjustSizeReferenceRectangle(bottomLeft: XunLatLng, topRight: XunLatLng) {
        val map = mXunMap ?: return
        // The previous reference polygon is removed so that repeated draws do not stack outlines.
        adjustSizeReferencePolygon?.let { map.removePolygon(it) }

        val minLat = bottomLeft.latitude
        val minLng = bottomLeft.longitude
        val maxLat = topRight.latitude
        val maxLng = topRight.longitude
        // Ring order is top-left, top-right, bottom-right, bottom-left.
        val ringLatLng = listOf(
            XunLatLng(maxLat, minLng),
            XunLatLng(maxLat, maxLng),
            XunLatLng(minLat, maxLng),
            XunLatLng(minLat, minLng)
        )

        val referenceStrokeColor = ContextCompat.getColor(
            this,
            R.color.color_offline_map_adjust_size_reference
        )
        val polygon = XunPolygon(this).apply {
            setXunLatLngList(ringLatLng)
            setFillColorId(Color.TRANSPARENT)
            setStrokeColorId(referenceStrokeColor)
            setStrokeWidth(XunScreenUtils.dp2px(this@MapSelectActivity, 3f))
        }
        adjustSizeReferencePolygon = polygon
        map.addPolygon(polygon)
        updateAdjustSizeReferenceLabel(bottomLeft, topRight)
        XunLogUtil.e(TAG, "已绘制旧框选参考矩形")
    }

    /** 已绘制参考矩形时重新布局其标签 */
    fun refreshAdjustSizeReferenceLabelIfNeeded() {
        if (adjustSizeReferencePolygon == null) return
        val bottomLeft = bottomLeftLatLng ?: return
        val topRight = topRightLatLng ?: return
        updateAdjustSizeReferenceLabel(bottomLeft, topRight)
    }

    private fun updateAdjustSizeReferenceLabel(bottomLeft: XunLatLng, topRight: XunLatLng) {
        val label = binding?.tvAdjustSizeReferenceLabel ?: return
        val map = mXunMap ?: return
        val bl = map.location2Screen(bottomLeft) ?: return
        val tr = map.location2Screen(topRight) ?: return
        if (tr.x <= bl.x || tr.y >= bl.y) {
            label.visibility = View.GONE
            return
        }
        val blWindow = mapScreenPointToCropWindow(bl.x, bl.y)
        val trWindow = mapScreenPointToCropWindow(tr.x, tr.y)
        val left = if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            bl.x.toFloat()
        } else blWindow.x.toFloat()
        val right = if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            tr.x.toFloat()
        } else trWindow.x.toFloat()
        val top = if (blWindow == null || trWindow == null ||
            trWindow.x <= blWindow.x || blWindow.y <= trWindow.y
        ) {
            tr.y.toFloat()
        } else trWindow.y.toFloat()
        // A box with zero or negative width hides the label.
        val rectWidth = (right - left).toInt().coerceAtLeast(0)
        if (rectWidth <= 0) {
            label.visibility = View.GONE
            return
        }

        label.text = StringDao.getStringId(R.string.offline_map_title)
        label.maxWidth = rectWidth
        // AT_MOST caps the label at the box width. Height is unconstrained so text can wrap.
        label.measure(
            View.MeasureSpec.makeMeasureSpec(rectWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val margin = XunScreenUtils.dp2px(this, 8f)
        // Centers the label horizontally, e.g. left 100, right 500 and measured width 120 give
        // translationX 240.
        label.translationX = (left + right) / 2f - label.measuredWidth / 2f
        label.translationY = top + margin
        label.visibility = View.VISIBLE
    }
}
