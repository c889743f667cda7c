package com.evdevan.offline.ui

import android.graphics.Point
import android.graphics.RectF
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Locale

open class MapSelectActivity :
    BaseBindingActivity<OfflineMapActivitySelectBinding>() {

    private var mXunMapView: XunMapView? = null
    private var mXunMap: XunMap? = null
    /** 手势开始时记录的锚点地理坐标，手势结束后用于恢复 SDK 视口 */
    private var preGestureAnchorGeo: XunLatLng? = null
    private var availableTop = 0f
    private var availableBottom = 0f
    private var dp30 = 0f
    internal var isProgrammaticMapMove = false

    override fun onPause() {
        // Any queued snap is cancelled before the map view pauses, so it cannot move the map while
        // paused.
        getMapKmSnapController().cancelPendingSnap()
        mXunMapView?.onPause()
        super.onPause()
    }

    private fun getCropAvailableBounds(): RectF {
        // Horizontal bounds are inset by dp30 on both screen edges; vertical bounds come from
        // availableTop and availableBottom.
        return RectF(dp30, availableTop, XunScreenUtils.getScreenWidth(this) - dp30, availableBottom)
    }

    // region Snap anchor diagnostics

    private data class SnapAnchorProbe(
        val anchorScreen: Point,
        val anchorGeo: XunLatLng,
        val centerParam: XunLatLng,
        val sdkScreenOfCenter: Point?,
        val cropCenterX: Float,
        val cropCenterY: Float,
        val zoomBefore: Float,
        val zoomTarget: Float
    )

    private fun logSnapAnchorDiagnostics(
        phase: String,
        probe: SnapAnchorProbe,
        cameraLat: Double? = null,
        cameraLng: Double? = null
    ) {
        val map = mXunMap ?: return
        val binding = getBinding()
        val cropView = binding?.cropView
        val cropWindowRect = cropView?.getCropWindowRect()
        val targetScreen = cropWindowRect?.let { cropWindowToMapScreenPoint(it.centerX(), it.centerY()) }
        val anchorAfterScreen = map.location2Screen(probe.anchorGeo)
        val zoomNow = map.zoom
        val mapView = getMapView()
        val mapCenterScreen = if (mapView != null) {
            Point(mapView.width / 2, mapView.height / 2)
        } else {
            null
        }
        /**
         * Screen centre to geo and back to screen, so any projection round-trip error shows in
         * cameraCenterScreen.
         */
        val cameraCenterGeo = if (mapCenterScreen != null) map.fromScreenLocation(mapCenterScreen) else null
        val cameraCenterScreen = if (cameraCenterGeo != null) map.location2Screen(cameraCenterGeo) else null

        XunLogUtil.e(
            TAG_SNAP_ANCHOR,
            phase +
                ", cropCenter=(" + formatCoord(probe.cropCenterX) + "," + formatCoord(probe.cropCenterY) + ")" +
                ", anchorScreen=(" + probe.anchorScreen.x + "," + probe.anchorScreen.y + ")" +
                ", targetScreen=" + formatPoint(targetScreen) +
                ", sdkScreenCenter=" + formatPoint(probe.sdkScreenOfCenter) +
                ", afterScreen=" + formatPoint(anchorAfterScreen) +
                ", anchorVsSdkBefore=" + formatDelta(probe.sdkScreenOfCenter, probe.anchorScreen) +
                ", driftPx=" + formatDelta(anchorAfterScreen, targetScreen) +
                ", anchorOffMapCenter=" + formatDelta(mapCenterScreen, probe.anchorScreen) +
                ", zoom=" + formatCoord(probe.zoomBefore) + "->" + formatCoord(zoomNow) +
                "(tgt=" + formatCoord(probe.zoomTarget) + ")" +
                ", anchorGeo=(" + formatCoord(probe.anchorGeo.latitude) + "," + formatCoord(probe.anchorGeo.longitude) + ")" +
                ", centerParam=(" + formatCoord(probe.centerParam.latitude) + "," + formatCoord(probe.centerParam.longitude) + ")" +
                ", cameraCenter=(" +
                (cameraLat?.let { formatCoord(it) } ?: "null") + "," +
                (cameraLng?.let { formatCoord(it) } ?: "null") + ")" +
                ", cameraCenterScreen=" + formatPoint(cameraCenterScreen)
        )
    }

    private fun logCropRectSnapshot(phase: String, rect: RectF, zoom: Float?) {
        val avail = getCropAvailableBounds()
        val binding = getBinding()
        val cropView = binding?.cropView
        val cropViewLocation = if (cropView != null) {
            val location = IntArray(2)
            cropView.getLocationOnScreen(location)
            location
        } else {
            null
        }
        val cropKm = getCropKmSize(rect)
        XunLogUtil.e(
            TAG_CROP_RECT,
            phase +
                ", rect=" + formatRect(rect) +
                ", avail=" + formatRect(avail) +
                ", leftOverflow=" + (rect.left - avail.left) +
                ", rightOverflow=" + (rect.right - avail.right) +
                ", cropViewOnScreen=" +
                (cropViewLocation?.let { "(${it[0]},${it[1]}) w=${cropView?.width} h=${cropView?.height}" } ?: "null") +
                ", zoom=" + zoom?.let { formatCoord(it) } +
                ", km=" + (cropKm?.let { "${formatCoord(it.first)}x${formatCoord(it.second)}" } ?: "null")
        )
    }

    private fun logCropRect(phase: String, before: RectF, after: RectF) {
        XunLogUtil.e(
            TAG_CROP_RECT,
            phase +
                ", before=" + formatRect(before) +
                ", after=" + formatRect(after) +
                ", avail=" + formatRect(getCropAvailableBounds())
        )
    }

    internal fun logCropRectIfOutOfBounds(phase: String, rect: RectF, zoom: Float?) {
        val avail = getCropAvailableBounds()
        // Half-pixel tolerance keeps float rounding from logging every frame. Zoom at or above
        // 18.7 also triggers a snapshot even when the rect is inside the bounds.
        val overflow = rect.left < avail.left - CROP_OUT_OF_BOUNDS_EPS ||
            rect.right > avail.right + CROP_OUT_OF_BOUNDS_EPS ||
            rect.top < avail.top - CROP_OUT_OF_BOUNDS_EPS ||
            rect.bottom > avail.bottom + CROP_OUT_OF_BOUNDS_EPS ||
            (zoom != null && zoom >= 18.7f)
        if (overflow) {
            logCropRectSnapshot(phase, rect, zoom)
        }
    }

    private fun formatRect(rect: RectF): String {
        return "(" + formatCoord(rect.left) + "," + formatCoord(rect.top) +
            "," + formatCoord(rect.right) + "," + formatCoord(rect.bottom) + ")" +
            " w=" + formatCoord(rect.width()) + " h=" + formatCoord(rect.height())
    }

    private fun formatPoint(point: Point?): String {
        return if (point != null) "(" + point.x + "," + point.y + ")" else "null"
    }

    /**
     * The result is `to` minus `from`, so the sign shows which way `to` lies from `from`.
     */
    private fun formatDelta(from: Point?, to: Point?): String {
        return if (from == null || to == null) {
            "null"
        } else {
            "dx=" + (to.x - from.x) + ",dy=" + (to.y - from.y)
        }
    }

    /**
     * Locale.US keeps a dot as the decimal separator on every device locale, so log lines parse
     * the same everywhere.
     */
    private fun formatCoord(value: Double): String {
        return String.format(Locale.US, "%.3f", value)
    }

    private fun formatCoord(value: Float): String {
        return String.format(Locale.US, "%.3f", value)
    }

    // endregion

    private fun capturePreGestureAnchorGeo() {
        // Anchors are captured only for user gestures; a programmatic move or a running snap would
        // otherwise record a position that the post-gesture restore then scrolls back to, undoing
        // that move.
        if (isProgrammaticMapMove || getMapKmSnapController().isSnapping()) {
            return
        }
        val binding = getBinding() ?: return
        val rect = binding.cropView?.getCropWindowRect() ?: return
        preGestureAnchorGeo = cropRectCenterLatLng(rect)
    }

    /**
     * 手势结束后，若手势前记录的锚点在屏幕上偏离裁剪框中心超过 1 像素，
     * 通过 scrollMapByPixels 将视口修正到手势前的状态。
     */
    private fun restorePreGestureAnchorIfNeeded(cropRect: RectF?) {
        val preGeo = preGestureAnchorGeo ?: return
        // Cleared before any of the early returns below, so a captured anchor is used at most once
        // even if the map or crop rect is unavailable.
        preGestureAnchorGeo = null
        val map = mXunMap ?: return
        // Uses the caller's crop rect when given, otherwise the crop view's current window.
        val screenRect = cropRect ?: getBinding()?.cropView?.getCropWindowRect() ?: return
        val targetScreen = cropWindowToMapScreenPoint(screenRect.centerX(), screenRect.centerY()) ?: return
        val currentAnchorScreen = map.location2Screen(preGeo) ?: return
        val dx = targetScreen.x - currentAnchorScreen.x
        val dy = targetScreen.y - currentAnchorScreen.y
        // A drift of one pixel or less is ignored. The delta is target minus current, so scrolling
        // by it brings the anchor back under the crop centre: target (540,900) with the anchor at
        // (530,905) scrolls by dx=10, dy=-5.
        if (kotlin.math.abs(dx) > 1 || kotlin.math.abs(dy) > 1) {
            map.scrollMapByPixels(this, dx, dy)
        }
    }

    companion object {
        private const val TAG_SNAP_ANCHOR = "[MapSelectSnapAnchor]"
        private const val TAG_CROP_RECT = "[MapSelectCrop]"
        private const val CROP_OUT_OF_BOUNDS_EPS = 0.5f

        /** 默认裁剪宽 KM */
        private val DEFAULT_CROP_WIDTH_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) {
                5f
            } else {
                UnitConvertUtils.getInstance().Mile2Km(3f)
            }
        private val DEFAULT_CROP_HEIGHT_KM: Float
            get() = if (MapSelectKmConstraints.isMetric()) {
                8f
            } else {
                UnitConvertUtils.getInstance().Mile2Km(5f)
            }
    }
}
