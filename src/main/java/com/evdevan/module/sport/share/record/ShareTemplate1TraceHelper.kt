/*
 * Replays a track on the map by revealing its points step by step as one polyline.
 * prepareForTemplate1 clears the map and draws only the start and end markers. startAnimation then
 * schedules ticks on the main looper; each onAnimationTick draws pointsPerStep more vertices,
 * moves the current-position marker, has the host sync distance markers, reports progress and
 * reposts itself until the last point. seekToIndex redraws to any vertex with the same polyline
 * and marker, and locationIndex carries the position across seeks, pauses and resumed playback.
 */
package com.evdevan.module.sport.share.record

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunMarker
import com.evdevan.mapadapter.bean.XunPolyline
import com.evdevan.module.sport.common.R
import com.evdevan.module.sport.common.utils.TraceVisualUtils
import com.evdevan.module.sport.share.util.ShareMapTracePlayConfig
import java.lang.ref.WeakReference

class ShareTemplate1TraceHelper(private val host: ShareTemplate1TraceHost) {

    /**
     * Both are non-null only while a tick is scheduled; onAnimationTick treats a null handler as
     * stopped.
     */
    private var playHandler: Handler? = null
    private var animationTickRunnable: Runnable? = null
    /**
     * Defaults until startAnimation fills both from ShareMapTracePlayConfig for the current point
     * count.
     */
    private var intervalMs: Long = 20L
    private var pointsPerStep: Int = 1

    /** 与轨迹动画同粒度逐步新增的里程碑，键为标签 */
    private val animationKmMarkersByLabel = mutableMapOf<String, XunMarker>()
    /** 当前进度最后一个顶点处的位置 Marker（仅中间点显示，首尾单独撑头不显示） */
    private var currentPositionMarker: XunMarker? = null
    /** 动画用轨迹折线，通过 updatePolyline 更新坐标 */
    private var animatedTracePolyline: XunPolyline? = null

    /**
     * Index of the next vertex to draw: after a tick it is endIndex + 1, so it reaches the list
     * size when playback finishes; after a seek it is the drawn target vertex.
     */
    var locationIndex: Int = 0
        private set
    var playing: Boolean = false
        private set

    fun computeDurationMs(pointCount: Int): Long {
        // With no points, the configured total is returned unchanged.
        if (pointCount <= 0) return host.getTracePlayTotalMs()
        return ShareMapTracePlayConfig.computeTotalDurationMs(pointCount, host.getTracePlayTotalMs(), host.getTraceFrameMs())
    }

    fun resetAnimatedPathState() {
        removeCurrentPositionMarker(host.getShareMap())
        // The polyline is only forgotten, not removed from the map; both callers here clear the
        // map right after.
        animatedTracePolyline = null
        animationKmMarkersByLabel.clear()
    }

    fun prepareForTemplate1(latLngList: List<XunLatLng>) {
        if (latLngList.isEmpty()) return
        // Stopping first keeps a pending tick from drawing onto the map cleared below.
        stopAnimation()
        val xunMap = host.getShareMap() ?: return
        val ctx = host.getContext()
        resetAnimatedPathState()
        xunMap.clear()
        locationIndex = 0
        playing = false
        xunMap.addMarker(ctx, XunMarker(ctx).setXunLatLng(latLngList.first()).setResId(R.mipmap.sport_icon_map_trace_start))
        xunMap.addMarker(ctx, XunMarker(ctx).setXunLatLng(latLngList.last()).setResId(R.mipmap.sport_icon_map_trace_end))
        host.updateTemplate1SeekAndTime(0, latLngList.size)
        host.updateTemplate1PlayIcon(false)
    }

    fun startAnimation() {
        val latLngList = host.getShareMapLatLngList() ?: return
        if (latLngList.isEmpty()) return
        val xunMap = host.getShareMap() ?: return
        val ctx = host.getContext()
        val totalPoints = latLngList.size
        val totalMs = host.getTracePlayTotalMs()
        val frameMs = host.getTraceFrameMs()
        val (interval, step) = ShareMapTracePlayConfig.calculatePlayConfig(totalPoints, totalMs, frameMs)
        intervalMs = interval
        pointsPerStep = step
        // A finished or last-vertex position restarts from zero on a fresh map: with 100 points,
        // locationIndex 100 after the end triggers it, while a paused index of 40 resumes from 40.
        if (locationIndex >= totalPoints - 1) {
            locationIndex = 0
            resetAnimatedPathState()
            xunMap.clear()
            xunMap.addMarker(ctx, XunMarker(ctx).setXunLatLng(latLngList.first()).setResId(R.mipmap.sport_icon_map_trace_start))
            xunMap.addMarker(ctx, XunMarker(ctx).setXunLatLng(latLngList.last()).setResId(R.mipmap.sport_icon_map_trace_end))
        }
        // Cancels any tick already scheduled so two loops never run; it also resets playing and
        // the icon, so it must come before they are set to true.
        stopAnimation()
        // Map gestures stay off during playback and come back on in stopAnimation or at the end of
        // the last tick.
        xunMap.setAllGesturesEnabled(false)
        playing = true
        host.updateTemplate1PlayIcon(true)

        playHandler = Handler(Looper.getMainLooper())
        animationTickRunnable = ShareTemplate1AnimationTick(WeakReference(this))
        playHandler?.postDelayed(animationTickRunnable!!, intervalMs)
    }

    fun stopAnimation() {
        clearPlaybackHandler()
        playing = false
        host.getShareMap()?.setAllGesturesEnabled(true)
        host.updateTemplate1PlayIcon(false)
    }

    private fun clearPlaybackHandler() {
        val h = playHandler
        val r = animationTickRunnable
        if (h != null && r != null) h.removeCallbacks(r)
        playHandler = null
        animationTickRunnable = null
    }

    /** 供 [ShareTemplate1AnimationTick] 回调调度 */
    internal fun onAnimationTick(tickRunnable: Runnable) {
        // A tick that runs after stopAnimation finds no handler and does nothing.
        if (playHandler == null) return
        val latLngList = host.getShareMapLatLngList()
        if (latLngList.isNullOrEmpty()) {
            stopAnimation()
            return
        }
        val xunMap = host.getShareMap() ?: run {
            stopAnimation()
            return
        }
        val ctx = host.getContext()
        val totalPoints = latLngList.size
        val lineWidthPx = ctx.resources.getDimension(com.evdevan.module.sport.share.R.dimen.dp_trace_line_width)
        val previousIndex = locationIndex
        // Example with 10 points and pointsPerStep 3: ticks draw up to vertices 2, 5 and 8, then
        // min(11, 9) = 9, leaving locationIndex at 3, 6, 9 and 10.
        val endIndex = minOf(previousIndex + pointsPerStep - 1, latLngList.size - 1)
        // The first tick from index 0 removes the moving marker instead of placing it.
        val shouldShowCurrentMarker = previousIndex > 0
        redrawShareMapToVertexInclusive(ctx, xunMap, latLngList, endIndex, lineWidthPx, shouldShowCurrentMarker)
        locationIndex = endIndex + 1
        host.updateTemplate1SeekAndTime(locationIndex.coerceAtMost(totalPoints), totalPoints)

        // Reaching the last vertex ends playback here rather than through stopAnimation, and only
        // this path calls onTraceAnimationEnd.
        if (endIndex >= latLngList.size - 1) {
            clearPlaybackHandler()
            playing = false
            host.updateTemplate1PlayIcon(false)
            xunMap.setAllGesturesEnabled(true)
            host.onTraceAnimationEnd()
        } else {
            playHandler?.postDelayed(tickRunnable, intervalMs)
        }
    }

    /**
     * Clamps the index (80 becomes 49 with 50 points), draws through that vertex with the moving
     * marker allowed, and leaves any running playback going, so the next tick continues from
     * there.
     */
    fun seekToIndex(index: Int) {
        val latLngList = host.getShareMapLatLngList() ?: return
        if (latLngList.isEmpty()) return
        val xunMap = host.getShareMap() ?: return
        val ctx = host.getContext()
        val totalPoints = latLngList.size
        val targetIndex = index.coerceIn(0, totalPoints - 1)
        locationIndex = targetIndex
        val lineWidthPx = ctx.resources.getDimension(com.evdevan.module.sport.share.R.dimen.dp_trace_line_width)
        redrawShareMapToVertexInclusive(ctx, xunMap, latLngList, targetIndex, lineWidthPx, true)
        host.updateTemplate1SeekAndTime(targetIndex, totalPoints)
    }

    // endVertexInclusive 为全局索引（深色轨迹已绘制到 [0..endVertexInclusive] 的闭区间，即第 endVertexInclusive+1 个点）。
    private fun redrawShareMapToVertexInclusive(
        ctx: Context,
        map: XunMap,
        latLngList: List<XunLatLng>,
        endVertexInclusive: Int,
        lineWidthPx: Float,
        allowMovingTraceIcon: Boolean = true
    ) {
        // Fewer than two vertices cannot form a line, so the polyline and moving marker are
        // removed.
        if (endVertexInclusive <= 0) {
            animatedTracePolyline?.let { map.removePolyline(it) }
            animatedTracePolyline = null
            removeCurrentPositionMarker(map)
        } else {
            // subList is a view of latLngList; copying it gives the polyline its own list.
            val traceSlice = ArrayList(latLngList.subList(0, endVertexInclusive + 1))
            val polyline = animatedTracePolyline
            if (polyline == null) {
                animatedTracePolyline = XunPolyline(ctx)
                    .setXunLatLngList(traceSlice)
                    .setWidth(lineWidthPx)
                    .setColorId(TraceVisualUtils.color_normal)
                map.addPolyline(animatedTracePolyline!!)
            } else {
                polyline.xunLatLngList = traceSlice
                polyline.width = lineWidthPx
                map.updatePolyline(polyline)
            }
            if (allowMovingTraceIcon) {
                updateCurrentPositionMarker(ctx, map, latLngList, endVertexInclusive)
            } else {
                removeCurrentPositionMarker(map)
            }
        }
        // Distance markers are synced on every redraw, including at index 0. They use the helper's
        // label map, so markers persist across frames until a reset.
        host.syncShareMapKmMarkersForAnimation(latLngList, endVertexInclusive, animationKmMarkersByLabel)
    }

    private fun updateCurrentPositionMarker(
        ctx: Context,
        map: XunMap,
        latLngList: List<XunLatLng>,
        endIdx: Int
    ) {
        // Hidden within one vertex of either end, where the start and end markers sit; with 10
        // points it shows only for endIdx 2 through 7.
        if (endIdx <= 1 || endIdx >= latLngList.size - 2) {
            removeCurrentPositionMarker(map)
            return
        }
        val pos = latLngList[endIdx]
        if (currentPositionMarker == null) {
            currentPositionMarker = XunMarker(ctx)
                .setXunLatLng(pos)
                .setResId(com.evdevan.module.sport.share.R.mipmap.share_icon_map_trace_current)
                .setAnchor(0.5f, 0.5f)
            map.addMarker(ctx, currentPositionMarker!!)
        } else {
            currentPositionMarker!!.setXunLatLng(pos)
            map.updateMarker(ctx, currentPositionMarker!!)
        }
    }

    private fun removeCurrentPositionMarker(map: XunMap?) {
        currentPositionMarker?.let { marker ->
            map?.removeMarker(marker)
            currentPositionMarker = null
        }
    }

}
