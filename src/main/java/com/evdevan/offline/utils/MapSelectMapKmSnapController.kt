/*
 * Keeps the crop box's kilometre size inside the allowed range by zooming the map, and falls back
 * to a host-side crop-box adjustment when zooming cannot fix it. A check starts from
 * onMapCameraIdle or snapIfOutOfRange, which sort the current reading into a goal.
 * applyMapZoomStep then moves the camera and schedules a settle step at 120 ms plus a 1500 ms
 * watchdog. The settle step measures again and then finishes, retries the zoom, or tries the
 * fallback. Every path ends in finishSnapCycle, which resets the shared state and notifies the
 * host.
 */
package com.evdevan.offline.utils

import android.graphics.RectF
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 框选阶段的 km 约束：优先调节地图 zoom，无法调节时回退调整裁剪框。
 */
class MapSelectMapKmSnapController(private val host: Host) {

    interface Host {
        fun getMap(): XunMap?
        fun cropRectCenterLatLng(rect: RectF): XunLatLng?
        fun getCropWindowRect(): RectF?
        fun getCropKmSize(rect: RectF): Pair<Float, Float>?
        fun stopMapAnimation()
        fun moveMapCamera(center: XunLatLng, zoom: Float)
        fun isProgrammaticMapMove(): Boolean
        fun isCropOverlayDragging(): Boolean
        fun isUpdatingCropWindow(): Boolean
        fun isKmSnapContextReady(): Boolean
        fun getKmSnapBlockReason(): String?
        fun onSnapProgress(cropRect: RectF)
        fun onSnapStarted()
        fun onSnapFinished()
        fun onMapSnapCycleFinished()
        fun tryCropRectFallbackSnap(cropRect: RectF, goal: MapKmSnapGoal): Boolean
        fun postDelayed(delayMs: Long, action: () -> Unit)
        fun cancelPendingDelayed()
    }

    /**
     * Goal of the running cycle; it is cleared to NONE on finish or cancel, and logKmSnap includes
     * it in every size log.
     */
    var sessionGoal: MapKmSnapGoal = MapKmSnapGoal.NONE
        private set
    /**
     * Set from the first camera move until finishSnapCycle; onMapCameraIdle ignores idle events
     * while it is set, so the controller's own zooms do not start new cycles.
     */
    var isSnapping: Boolean = false
        private set

    /**
     * Non-null only between scheduling and running the settle step; the watchdog treats a value
     * that is still set as a settle that never ran.
     */
    private var settleRunnable: (() -> Unit)? = null
    /**
     * Goal of the first step, kept across retries and handed to the settle step to judge zoom
     * rebound.
     */
    private var pendingInitialGoal: MapKmSnapGoal = MapKmSnapGoal.NONE
    private var mapSnapStartZoom = 0f
    /**
     * Counts retries after the first move; it is reset on the first step and on finish or cancel.
     */
    private var mapZoomRetryCount = 0
    /**
     * Last zoom sent to the camera, compared against the actual zoom to detect rebound; it
     * survives finishSnapCycle.
     */
    private var lastTargetZoom = 0f

    /**
     * A running cycle is closed through finishSnapCycle, so the host gets its finish callbacks;
     * otherwise only the goals are cleared and no callback fires.
     */
    fun cancelPendingSnap() {
        host.cancelPendingDelayed()
        settleRunnable = null
        mapZoomRetryCount = 0
        if (isSnapping) {
            finishSnapCycle()
        } else {
            sessionGoal = MapKmSnapGoal.NONE
            pendingInitialGoal = MapKmSnapGoal.NONE
        }
    }

    /**
     * Guards run in order (block reason, active cycle, crop window update, overlay drag,
     * programmatic move); the first that applies is logged and the method returns.
     */
    fun onMapCameraIdle(cropRect: RectF) {
        host.getKmSnapBlockReason()?.let { reason ->
            logKmSnap("idle 跳过: $reason", cropRect)
            return
        }
        if (isSnapping) {
            logKmSnap("idle 跳过: snapping", cropRect)
            return
        }
        if (host.isUpdatingCropWindow()) {
            logKmSnap("idle 跳过: updating=${host.isUpdatingCropWindow()} dragging=${host.isCropOverlayDragging()}", cropRect)
            return
        }
        if (host.isCropOverlayDragging()) {
            logKmSnap("idle 跳过: updating=${host.isUpdatingCropWindow()} dragging=${host.isCropOverlayDragging()}", cropRect)
            return
        }
        if (host.isProgrammaticMapMove()) {
            logKmSnap("idle 跳过: programmaticMove", cropRect)
            return
        }
        snapIfOutOfRange(cropRect)
    }

    /**
     * Starts a cycle only for a plausible reading classified as OVER_MAX or UNDER_MIN; an in-range
     * reading returns without logging or cancelling anything.
     */
    fun snapIfOutOfRange(cropRect: RectF, logPrefix: String = "松手 refine") {
        host.getKmSnapBlockReason()?.let { reason ->
            logKmSnap("$logPrefix 跳过: $reason", cropRect)
            return
        }
        val km = host.getCropKmSize(cropRect)
        if (km == null) {
            logKmSnap("$logPrefix 跳过: getCropKmSize=null", cropRect)
            return
        }
        if (!MapSelectKmMath.isCropKmReadingPlausible(km.first, km.second)) {
            logKmSnap("$logPrefix 跳过: 测距过小/无效", cropRect)
            return
        }
        val goal = MapSelectKmMath.classifyMapKmSnapGoal(km.first, km.second)
        if (goal == MapKmSnapGoal.NONE) return

        cancelPendingSnap()
        sessionGoal = goal
        pendingInitialGoal = goal
        logKmSnap(logPrefix, cropRect)
        host.stopMapAnimation()
        // If the zoom cannot change, the host fallback is tried; if that is also declined, the
        // cycle is closed so isSnapping and the goals do not stay set.
        if (!applyMapZoomStep(cropRect, goal, isFirstStep = true)) {
            if (!tryCropFallbackOrFinish(cropRect, goal)) {
                logKmSnap("map zoom 不可调，保持框选不动 goal=$goal", cropRect)
                finishSnapCycle()
            }
        }
    }

    /**
     * Returns false without touching any state when the map, the centre or the reading is missing,
     * or when the target is within 0.001 of the current zoom (for example a clamp holding 19 at
     * 19). On success it marks the cycle as snapping, moves the camera to the crop centre and
     * schedules settling.
     */
    private fun applyMapZoomStep(
        cropRect: RectF,
        goal: MapKmSnapGoal,
        isFirstStep: Boolean
    ): Boolean {
        val map = host.getMap() ?: return false
        val target = host.cropRectCenterLatLng(cropRect) ?: return false
        val km = host.getCropKmSize(cropRect) ?: return false
        val startZoom = map.zoom
        // On a retry whose reading is already in range, which means only a rebound was seen, the
        // last target is reused instead of a new one being computed.
        val targetZoom = if (!isFirstStep &&
            MapSelectKmMath.classifyMapKmSnapGoal(km.first, km.second) == MapKmSnapGoal.NONE
        ) {
            lastTargetZoom
        } else {
            computeTargetZoom(startZoom, km.first, km.second, goal)
        }
        lastTargetZoom = targetZoom
        if (abs(targetZoom - startZoom) < 0.001f) return false

        if (isFirstStep) {
            mapSnapStartZoom = startZoom
            mapZoomRetryCount = 0
        } else {
            mapZoomRetryCount++
        }

        isSnapping = true
        host.onSnapStarted()
        host.moveMapCamera(target, targetZoom)
        logKmSnap("map zoom $startZoom->$targetZoom retry=$mapZoomRetryCount", cropRect)
        scheduleSettleAndWatchdog()
        return true
    }

    /**
     * Earlier posted actions are cancelled first. The settle step clears settleRunnable before it
     * runs, so the watchdog ends the cycle only if settling never started.
     */
    private fun scheduleSettleAndWatchdog() {
        host.cancelPendingDelayed()
        settleRunnable = {
            settleRunnable = null
            settleAfterMapSnap(pendingInitialGoal)
        }
        host.postDelayed(120L, settleRunnable!!)
        // 看门狗：settle 未执行时强制结束本次周期
        host.postDelayed(1500L) {
            if (settleRunnable != null) {
                logKmSnap("snap 超时，结束周期 goal=$pendingInitialGoal", host.getCropWindowRect())
                settleRunnable = null
                finishSnapCycle()
            }
        }
    }

    private fun settleAfterMapSnap(initialGoal: MapKmSnapGoal) {
        val cropRect = host.getCropWindowRect() ?: run {
            finishSnapCycle()
            return
        }
        resolveSnapResult(cropRect, initialGoal)
    }

    /**
     * Finishes when the new reading is in range and the zoom held. Otherwise it retries with the
     * residual goal, or with the initial goal when only a rebound was seen.
     */
    private fun resolveSnapResult(cropRect: RectF, initialGoal: MapKmSnapGoal) {
        val km = host.getCropKmSize(cropRect)
            ?.takeIf { MapSelectKmMath.isCropKmReadingPlausible(it.first, it.second) }
        if (km == null) {
            logKmSnap("refine 中止-无效测距，保持框选不动", cropRect)
            finishSnapCycle()
            return
        }
        val residualGoal = MapSelectKmMath.classifyMapKmSnapGoal(km.first, km.second)
        val zoomReverted = isZoomReverted(initialGoal)
        val endZoom = host.getMap()?.zoom
        if (residualGoal == MapKmSnapGoal.NONE && !zoomReverted) {
            logKmSnap("refine 完成 zoom $mapSnapStartZoom->$endZoom", cropRect)
            host.onSnapProgress(cropRect)
            finishSnapCycle()
            return
        }
        val reason = if (zoomReverted) "zoom 回弹" else "仍越界"
        logKmSnap("refine($reason)，重试 map zoom", cropRect)
        retryMapZoomOrFinish(cropRect, residualGoal.takeIf { it != MapKmSnapGoal.NONE } ?: initialGoal)
    }

    /**
     * The first step leaves the count at 0 and each retry adds one, so after two retries only the
     * fallback remains: at most three camera moves per cycle.
     */
    private fun retryMapZoomOrFinish(cropRect: RectF, goal: MapKmSnapGoal) {
        if (mapZoomRetryCount >= 2) {
            if (!tryCropFallbackOrFinish(cropRect, goal)) {
                logKmSnap("map zoom 重试达上限，保持框选不动", cropRect)
                host.onSnapProgress(cropRect)
                finishSnapCycle()
            }
            return
        }
        host.stopMapAnimation()
        if (!applyMapZoomStep(cropRect, goal, isFirstStep = false)) {
            if (!tryCropFallbackOrFinish(cropRect, goal)) {
                logKmSnap("map zoom 无法继续，保持框选不动", cropRect)
                host.onSnapProgress(cropRect)
                finishSnapCycle()
            }
        }
    }

    /**
     * Returns true only when the host actually adjusted the crop box. It then reports progress
     * with the host's updated window, or with the passed rect if there is none, and finishes the
     * cycle. On false, finishing is left to the caller.
     */
    private fun tryCropFallbackOrFinish(cropRect: RectF, goal: MapKmSnapGoal): Boolean {
        val km = host.getCropKmSize(cropRect) ?: return false
        if (!shouldTryCropFallback(km.first, km.second, goal)) return false
        if (host.tryCropRectFallbackSnap(cropRect, goal)) {
            val adjusted = host.getCropWindowRect() ?: cropRect
            logKmSnap("map zoom 失败，fallback 框选 refine", adjusted)
            host.onSnapProgress(adjusted)
            finishSnapCycle()
            return true
        }
        return false
    }

    /**
     * Allows the fallback only near the limit: for OVER_MAX the longer side must be at most
     * MAX_CROP_SIZE_KM + 0.13, and for UNDER_MIN the shorter side must be at least
     * MIN_CROP_SIZE_KM - 0.02.
     */
    private fun shouldTryCropFallback(widthKm: Float, heightKm: Float, goal: MapKmSnapGoal): Boolean {
        val maxKm = MapSelectKmConstraints.MAX_CROP_SIZE_KM + 0.08f + 0.05f
        val minKm = MapSelectKmConstraints.MIN_CROP_SIZE_KM - 0.02f
        return when (goal) {
            MapKmSnapGoal.OVER_MAX -> max(widthKm, heightKm) <= maxKm
            MapKmSnapGoal.UNDER_MIN -> min(widthKm, heightKm) >= minKm
            MapKmSnapGoal.NONE -> false
        }
    }

    /**
     * A rebound means the zoom fell more than 0.05 short of the last target in the goal's
     * direction. For example, after an OVER_MAX step to 13.0, a zoom of 12.9 counts, since 12.9 +
     * 0.05 < 13.0. A missing map reports no rebound.
     */
    private fun isZoomReverted(initialGoal: MapKmSnapGoal): Boolean {
        val zoom = host.getMap()?.zoom ?: return false
        return when (initialGoal) {
            MapKmSnapGoal.OVER_MAX -> zoom + 0.05f < lastTargetZoom
            MapKmSnapGoal.UNDER_MIN -> zoom - 0.05f > lastTargetZoom
            MapKmSnapGoal.NONE -> false
        }
    }

    /**
     * When there is no rect or no reading, the size part is "size=null".
     */
    fun logKmSnap(message: String, rect: RectF?) {
        val km = rect?.let { host.getCropKmSize(it) }
        val sizeLog = km?.let { (w, h) -> MapSelectKmMath.formatKmSizeLog(w, h, sessionGoal) } ?: "size=null"
        XunLogUtil.e(TAG, "$message, $sizeLog")
    }

    /**
     * Calls onSnapFinished before onMapSnapCycleFinished; lastTargetZoom and mapSnapStartZoom keep
     * their values.
     */
    private fun finishSnapCycle() {
        isSnapping = false
        settleRunnable = null
        sessionGoal = MapKmSnapGoal.NONE
        pendingInitialGoal = MapKmSnapGoal.NONE
        mapZoomRetryCount = 0
        host.onSnapFinished()
        host.onMapSnapCycleFinished()
    }

    /** 按 km 比例估算目标 zoom */
    private fun computeTargetZoom(
        startZoom: Float,
        widthKm: Float,
        heightKm: Float,
        goal: MapKmSnapGoal
    ): Float {
        var target = startZoom
        // Adds the scaled mapLog2 of the size-to-limit ratio to the current zoom; for UNDER_MIN
        // the shorter side is floored at 0.01 km first. If mapLog2 gave 1.0, a start of 12 would
        // become 12.86; the result is clamped to 3..19.
        when (goal) {
            MapKmSnapGoal.OVER_MAX -> {
                val ratio = max(widthKm, heightKm) / MapSelectKmConstraints.MAX_CROP_SIZE_KM
                target += MapSelectKmMath.mapLog2(ratio) * 0.86f
            }
            MapKmSnapGoal.UNDER_MIN -> {
                val sizeKm = min(widthKm, heightKm).coerceAtLeast(0.01f)
                val ratio = sizeKm / MapSelectKmConstraints.MIN_CROP_SIZE_KM
                target += MapSelectKmMath.mapLog2(ratio) * 0.86f
            }
            MapKmSnapGoal.NONE -> Unit
        }
        return target.coerceIn(3.0f, 19.0f)
    }
    companion object {
        private const val TAG = "[MapSelectMapKmSnap]"
    }
}
