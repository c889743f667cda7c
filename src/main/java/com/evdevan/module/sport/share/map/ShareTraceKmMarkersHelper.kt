/*
 * Computes kilometre markers for the share map track and filters them down to the part of the
 * track already revealed. buildMarkers works out an interval from the reported distance, scales
 * the path to that distance with a rate, and lets SportRecordUtils place points along the track.
 * filterMarkersUpToVertexInclusive projects each marker back onto the polyline and compares its
 * distance along it with the length of the revealed prefix. No state is shared, and each call
 * recomputes distances through the XunMapUtils it is given.
 */
package com.evdevan.module.sport.share.map

import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.view.TraceKmSectionMarker
import com.evdevan.module.sport.utils.SportRecordUtils
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/**
 * 分享图里程标：间隔为 (全程公里 - 1) / 12 取整 + 1 公里，标签为间隔的整数倍；detailType 为 7 或 11 时不生成。
 * 路径与全程距离的比例用于 [SportRecordUtils.getKmLatLngList] 插值。
 */
object ShareTraceKmMarkersHelper {

    /**
     * Example: a distance of 30 gives 29 / 12 = 2.41, which truncates to 2, plus 1 = 3. The labels
     * are then "3", "6", "9" and so on, one per position returned. A distance of 0.5 clamps to 0
     * and gives an interval of 1.
     */
    fun buildMarkers(
        model: SportResultModel?,
        latLngList: List<XunLatLng>,
        mapUtils: XunMapUtils,
        detailType: Int,
        loaderDistanceRate: Float? = null
    ): List<TraceKmSectionMarker> {
        // Fewer than three track points produce no markers.
        if (model == null || latLngList.size < 3) return emptyList()
        if (detailType == 7 || detailType == 11) {
            return emptyList()
        }
        // A rate passed in by the caller, such as the loader's shareMapTraceDistanceRate, skips
        // the recomputation.
        val pathToReportDistanceRate =
            loaderDistanceRate ?: computeDistanceRate(model, mapUtils, latLngList)
        val segmentCount = ((model.distance - 1f).coerceAtLeast(0f) / 12f).toInt() + 1
        if (segmentCount <= 0) return emptyList()
        // getKmLatLngList receives a new mutable list of newly built points, not the caller's list
        // or its objects.
        val working = latLngList.map { XunLatLng(it.latitude, it.longitude) }.toMutableList()
        val kmPositions = SportRecordUtils.getKmLatLngList(mapUtils, working, segmentCount, pathToReportDistanceRate)
        val out = ArrayList<TraceKmSectionMarker>(kmPositions.size)
        for (i in kmPositions.indices) {
            // A null position is skipped, but the label still comes from i, so later labels keep
            // their own kilometre value.
            val pt = kmPositions[i] ?: continue
            val labelKm = ((i + 1) * segmentCount).toString()
            out.add(TraceKmSectionMarker(pt, labelKm))
        }
        return out
    }

    /**
     * Returns the reported distance divided by the polyline length in km. For example, a reported
     * 10 over an 8 km path gives 1.25. Fewer than two points or a zero-length path gives 1.
     */
    private fun computeDistanceRate(
        model: SportResultModel,
        mapUtils: XunMapUtils,
        latLngList: List<XunLatLng>
    ): Float {
        if (latLngList.size < 2) return 1f
        var pathLengthKm = 0f
        for (index in 1 until latLngList.size) {
            pathLengthKm += mapUtils.calculateLineDistance(latLngList[index - 1], latLngList[index]) / 1000f
        }
        if (pathLengthKm == 0f) return 1f
        return model.distance / pathLengthKm
    }

    fun getMapUtilsOrNull(provider: MapConstant.MapProvider): XunMapUtils? =
        XunMapManager.getInstance().getMXMapUtils(provider)

    /**
     * 只保留沿折线距离不超过已揭示前缀末端累计距离 + 12 米的里程标。
     * [revealedVertexIndexInclusive] 为已揭示前缀末端下标（含），会被限制在 [latLngList] 的有效下标内。
     */
    fun filterMarkersUpToVertexInclusive(
        latLngList: List<XunLatLng>,
        markers: List<TraceKmSectionMarker>,
        mapUtils: XunMapUtils,
        revealedVertexIndexInclusive: Int
    ): List<TraceKmSectionMarker> {
        if (markers.isEmpty()) return markers
        // When there are markers but no segment to measure against, none are kept.
        if (latLngList.size < 2) return emptyList()
        val idx = revealedVertexIndexInclusive.coerceIn(0, latLngList.lastIndex)
        val cumPolylineMeters = buildPrefixMeters(latLngList, mapUtils)
        val revealedMeters = cumPolylineMeters[idx]
        return markers.filter { marker ->
            val kmAlongPolyline = distanceAlongPolylineToPoint(latLngList, marker.latLng, mapUtils)
            kmAlongPolyline <= revealedMeters + 12.0
        }
    }

    /**
     * prefix[i] is the metre distance from vertex 0 to vertex i along the polyline, so prefix has
     * one entry per point.
     */
    private fun buildPrefixMeters(latLngList: List<XunLatLng>, mapUtils: XunMapUtils): FloatArray {
        val n = latLngList.size
        val prefix = FloatArray(n)
        if (n == 0) return prefix
        prefix[0] = 0f
        for (i in 1 until n) {
            val step = mapUtils.calculateLineDistance(latLngList[i - 1], latLngList[i])
            prefix[i] = prefix[i - 1] + step
        }
        return prefix
    }

    /** 纬度（度）转墨卡托 y，纬度限制在 ±85.05112878°。 */
    private fun mercatorY(latitudeDeg: Double): Double {
        val safe = latitudeDeg.coerceIn(-85.05112878, 85.05112878)
        return ln(tan(safe * PI / 180.0 / 2.0 + PI / 4.0))
    }

    /** 在墨卡托平面中找目标点在折线上的最近投影，返回沿折线到该投影点的累计距离，与 [buildPrefixMeters] 同量纲。 */
    private fun distanceAlongPolylineToPoint(
        points: List<XunLatLng>,
        target: XunLatLng,
        mapUtils: XunMapUtils
    ): Double {
        // Segments are compared in Mercator space, with longitude in radians and y from mercatorY.
        // The along-track distance uses each segment's map-utils length scaled by the projection
        // parameter.
        if (points.size < 2) return 0.0
        val pX = target.longitude * PI / 180.0
        val pY = mercatorY(target.latitude)
        var bestKm = 0.0
        var bestSq = Double.MAX_VALUE
        var cumDistToStart = 0.0
        for (i in 0 until points.size - 1) {
            val a = points[i]
            val b = points[i + 1]
            val aX = a.longitude * PI / 180.0
            val aY = mercatorY(a.latitude)
            val bX = b.longitude * PI / 180.0
            val bY = mercatorY(b.latitude)
            val tRaw = closestTOnSegment(pX, pY, aX, aY, bX, bY)
            val segLen = mapUtils.calculateLineDistance(a, b).toDouble()
            val kmAtClosest = cumDistToStart + tRaw * segLen
            val cx = aX + (bX - aX) * tRaw
            val cy = aY + (bY - aY) * tRaw
            val dSq = (pX - cx) * (pX - cx) + (pY - cy) * (pY - cy)
            // The comparison is strict, so on equal distances the earliest segment wins.
            if (dSq < bestSq) {
                bestSq = dSq
                bestKm = kmAtClosest
            }
            cumDistToStart += segLen
        }
        return bestKm
    }

    private fun closestTOnSegment(
        px: Double,
        py: Double,
        ax: Double,
        ay: Double,
        bx: Double,
        by: Double
    ): Double {
        val dx = bx - ax
        val dy = by - ay
        val lenSq = dx * dx + dy * dy
        // A segment of near-zero length projects onto its start, which avoids dividing by almost
        // nothing.
        if (lenSq < 1e-18) return 0.0
        val tt = ((px - ax) * dx + (py - ay) * dy) / lenSq
        // Clamping keeps the projection between the segment's two endpoints.
        return tt.coerceIn(0.0, 1.0)
    }
}
