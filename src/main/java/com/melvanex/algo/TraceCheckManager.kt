/*
 * Decides whether a GPS track looks like several laps over the same route. checkMultiLoopTrace
 * drops out-of-range coordinates and rejects tracks with fewer than 40 points or under 500 metres
 * of path length. It then requires at least two returns to the first point and at least 35% of
 * points in a grid cell visited more than than once. The helpers work on the cleaned list and
 * measure distance with Location.distanceBetween, and the class keeps no state between calls.
 */
package com.melvanex.algo

import android.location.Location
import com.evdevan.mapadapter.bean.XunLatLng

class TraceCheckManager {

    private companion object {
        const val TAG = "TraceCheckManager"

        //最少多少个点才是有效轨迹
        private const val MIN_VALID_POINTS = 40

        //轨迹总距离下限
        private const val MIN_TOTAL_DISTANCE_METER = 500.0

        //最少回环次数
        private const val MIN_LOOP_COUNT = 2

        //外部轨迹简单回环距离（粗略）
        private const val MIN_LOOP_DISTANCE_METER = 200.0

        //点到起点距离阈值（判断是否回起点）
        private const val START_PROXIMITY_METER = 25.0

        //网格划分阈值（相邻点重复检测）
        private const val GRID_DECIMAL_SCALE = 10000
        private const val MIN_OVERLAP_RATIO = 0.35 // 至少35%的点有重复格子
    }

    fun checkMultiLoopTrace(pointList: List<XunLatLng>): Boolean {
        val cleaned = pointList.filterNotNull().filter { isValidPoint(it) }
        // This check also makes cleaned non-empty before countLoopCloseToStart calls first().
        if (cleaned.size < MIN_VALID_POINTS) return false
        val total = computeTotalDistance(cleaned)
        if (total < MIN_TOTAL_DISTANCE_METER) return false
        val loopCount = countLoopCloseToStart(cleaned)
        val overlapRatio = computeGridOverlapRatio(cleaned)
        return loopCount >= MIN_LOOP_COUNT && overlapRatio >= MIN_OVERLAP_RATIO
    }

    private fun isValidPoint(p: XunLatLng): Boolean {
        if(p.latitude !in -90.0..90.0) return false
        if(p.longitude !in -180.0..180.0) return false
        return true
    }

    private fun computeTotalDistance(cleaned: List<XunLatLng>): Double {
        var distance = 0.0
        for (i in 1 until cleaned.size){
            distance += distanceBetween(cleaned[i - 1], cleaned[i])
        }
        return distance
    }

    /**
     * Counts returns to within 25 m of the first point; inLoop starts true, so the start area is
     * ignored until the track has moved outside that radius.
     */
    private fun countLoopCloseToStart(cleaned: List<XunLatLng>): Int {
        var loopCount = 0
        val start = cleaned.first()
        var acc = 0.0
        var inLoop = true
        for (i in 1 until cleaned.size) {
            val d = distanceBetween(cleaned[i-1], cleaned[i])
            acc += d
            val near = distanceBetween(start, cleaned[i]) <= START_PROXIMITY_METER
            // A lap counts only after leaving the start zone and covering 200 m since the last
            // lap; leaving, running 300 m and coming back within 20 m gives one lap and resets
            // acc, and lingering near the start adds nothing because inLoop stays true.
            if (near && !inLoop && acc >= MIN_LOOP_DISTANCE_METER) {
                loopCount++
                inLoop = true
                acc = 0.0
            } else if (!near) {
                inLoop = false
            }
        }
        return loopCount
    }

    private fun computeGridOverlapRatio(cleaned: List<XunLatLng>): Double {
        val gridMap = HashMap<Long, Int>(cleaned.size)
        for (p in cleaned) {
            val key = toGridKey(p.latitude, p.longitude, GRID_DECIMAL_SCALE)
            gridMap[key] = (gridMap[key] ?: 0) + 1
        }
        // Counts every point in a cell hit more than once, so with 50 points and cells holding 3
        // and 2 points the ratio is 5 / 50 = 0.1.
        val repeatedPoints = gridMap.values.filter { it > 1 }.sum()
        return repeatedPoints / cleaned.size.toDouble()
    }

    // ----------- Utils -----------
    private fun distanceBetween(a: XunLatLng, b: XunLatLng): Double {
        val results = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results)
        return results[0].toDouble()
    }

    private fun toGridKey(lat: Double, lng: Double, scale: Int): Long {
        val latI = (lat * scale).toLong()
        val lngI = (lng * scale).toLong()
        // Scale 10000 gives cells of 0.0001 degree; lat 31.23456 becomes 312345 in the high 32
        // bits, and the masked longitude fills the low 32 bits.
        return (latI shl 32) xor (lngI and 0xffffffffL)
    }

}
