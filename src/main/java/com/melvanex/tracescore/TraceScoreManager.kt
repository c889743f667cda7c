/*
 * Scores how closely two point tracks follow each other, returning a 0 to 1 similarity and the
 * distance figures behind it. calculateTraceSimilarity drops points with a zero latitude or
 * longitude and rejects tracks left with fewer than three points. It then measures each point's
 * distance to the nearest segment of the other track, in both directions. From those lists it
 * derives Hausdorff, mean nearest and one-direction deviation values, plus the share of track2
 * points lying within 10 m of track1. calculateComprehensiveSimilarity maps each distance through
 * a logistic curve and blends them with coverage, using weights that sum to 1.
 */
package com.melvanex.tracescore

import android.location.Location
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.melvanex.tracescore.TraceScoreModel.TracePoint
import com.melvanex.tracescore.TraceScoreModel.TraceSimilarityResult
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object TraceScoreManager {

    private const val TAG = "TraceScoreManager"
    
    // 权重系数：覆盖率 > 平均偏差 > 平均最近距离 > 最大偏差 = Hausdorff距离
    private const val WEIGHT_COVERAGE = 0.35    //覆盖率
    /**
     * The five weights add up to 1.0, so the blend stays at or below 1 because each normalized
     * term and coverage are at most 1.
     */
    private const val WEIGHT_AVG_DEV = 0.30     //平均偏差
    private const val WEIGHT_AVG_NEAREST = 0.25 //平均最近距离
    private const val WEIGHT_MAX_DEV = 0.05     //最大偏差
    private const val WEIGHT_HAUSDORFF = 0.05   //Hausdorff距离

    // 归一化指标中心点和缩放因子
    private const val NORMALIZED_HAUSDORFF_CENTER = 50.0
    private const val NORMALIZED_HAUSDORFF_SCALE = 10.0
    /**
     * Each center is the distance in metres that maps to 0.5, and the scale sets how fast the
     * score falls; with center 20 and scale 5, 10 m maps to about 0.88 and 30 m to about 0.12.
     */
    private const val NORMALIZED_AVG_DIST_CENTER = 20.0
    private const val NORMALIZED_AVG_DIST_SCALE = 5.0
    /**
     * Radius in metres within which a track2 point counts as covered by a track1 segment.
     */
    private const val DEFAULT_COVERAGE_BUFFER_RADIUS = 10.0
    private const val NORMALIZED_MAX_DEV_CENTER = 50.0
    private const val NORMALIZED_MAX_DEV_SCALE = 10.0
    private const val NORMALIZED_AVG_DEV_CENTER = 20.0
    private const val NORMALIZED_AVG_DEV_SCALE = 5.0

    /**
     * 计算两条轨迹之间的相似度
     * 
     * @param track1 第一条轨迹
     * @param track2 第二条轨迹
     * @return 相似度结果，包含：
     *         - similarity: 相似度得分 (0-1，越接近1越相似)
     *         - hausdorffDist: Hausdorff距离（两条轨迹间的最大距离）
     *         - avgNearestDist: 平均最近距离（平均每个点到另一条轨迹的距离）
     *         - coverage: 轨迹覆盖率（track2有多少比例在track1缓冲区内）
     *         - maxDeviation: 最大偏差（track1中某点与track2的最大距离）
     *         - avgDeviation: 平均偏差（track1中各点与track2的平均距离）
     */
    fun calculateTraceSimilarity(
        track1: List<TracePoint>,
        track2: List<TracePoint>,
    ): TraceSimilarityResult {
        //两条轨迹中只要有一条为空，则不相似
        if(track1.isEmpty() || track2.isEmpty()) {
            XunLogUtil.e(TAG,"轨迹数据为空")
            // Rejected input gets 0 similarity and 0 coverage with Double.MAX_VALUE distances, so
            // callers cannot mistake it for a close match.
            return TraceSimilarityResult(
                similarity = 0.0,
                hausdorffDist = Double.MAX_VALUE,
                avgNearestDist = Double.MAX_VALUE,
                coverage = 0.0,
                maxDeviation = Double.MAX_VALUE,
                avgDeviation = Double.MAX_VALUE
            )
        }

        //过滤掉纬度或经度为0的点后再计算
        val findTrack1 = track1.filter{ it.lat != 0.0 && it.lon != 0.0 }
        val findTrack2 = track2.filter{ it.lat != 0.0 && it.lon != 0.0 }
        
        // 检查空列表
        if (findTrack1.isEmpty() || findTrack2.isEmpty()) {
            XunLogUtil.e(TAG,"有效轨迹数据为空")

            return TraceSimilarityResult(
                similarity = 0.0,
                hausdorffDist = Double.MAX_VALUE,
                avgNearestDist = Double.MAX_VALUE,
                coverage = 0.0,
                maxDeviation = Double.MAX_VALUE,
                avgDeviation = Double.MAX_VALUE
            )
        }
        
        // 点数不超过两个时视为无效轨迹
        if (findTrack1.size <= 2 || findTrack2.size <= 2) {
            // Passing this check gives each track at least two segments, so min() in
            // calculateAllNearestDistances, which throws on an empty list, always has values.
            XunLogUtil.e(TAG,"有效轨迹数据为空")

            return TraceSimilarityResult(
                similarity = 0.0,
                hausdorffDist = Double.MAX_VALUE,
                avgNearestDist = Double.MAX_VALUE,
                coverage = 0.0,
                maxDeviation = Double.MAX_VALUE,
                avgDeviation = Double.MAX_VALUE
            )
        }

        // Distances go to segments rather than to points, so sparse sampling along a straight
        // stretch does not inflate the gaps.
        val nearestDist12 = calculateAllNearestDistances(findTrack1, findTrack2)
        val nearestDist21 = calculateAllNearestDistances(findTrack2, findTrack1)

        // Hausdorff距离 = max(over(A to B), over(B to A))
        val hausdorffDist = maxOf(
            nearestDist12.maxOrNull() ?: 0.0,
            nearestDist21.maxOrNull() ?: 0.0
        )

        // 平均最近距离
        val avgNearestDist = ((nearestDist12.average().takeIf { !it.isNaN() } ?: 0.0) +
                (nearestDist21.average().takeIf { !it.isNaN() } ?: 0.0)) / 2


        // 轨迹覆盖率（track2有多少比例在track1缓冲区内）
        val coverage = calculatePathCoverage(findTrack1, findTrack2)

        // Max and average deviation use only the track1-to-track2 direction, while the Hausdorff
        // and mean nearest values combine both directions.
        val maxDeviation = nearestDist12.maxOrNull() ?: 0.0
        // average() returns NaN for an empty list; the fallback keeps NaN out of the score.
        val avgDeviation = nearestDist12.average().takeIf { !it.isNaN() } ?: 0.0
        // 综合相似度计算（加权融合多个指标，确保0-1范围）
        val similarity = calculateComprehensiveSimilarity(
            hausdorffDist, avgNearestDist, coverage, maxDeviation, avgDeviation
        )

        XunLogUtil.e(TAG,
            "轨迹相似度分析结果: similarity=$similarity, hausdorff=$hausdorffDist, " +
                    "avgNearest=$avgNearestDist, coverage=$coverage, " +
                    "maxDev=$maxDeviation, avgDev=$avgDeviation"
        )

        return TraceSimilarityResult(
            similarity = similarity,
            hausdorffDist = hausdorffDist,
            avgNearestDist = avgNearestDist,
            coverage = coverage,
            maxDeviation = maxDeviation,
            avgDeviation = avgDeviation
        )
    }

    private fun calculateAllNearestDistances(
        sourceTrack: List<TracePoint>,
        targetTrack: List<TracePoint>
    ): List<Double> {
        // Each source point is checked against every target segment, so the cost grows with the
        // product of both track lengths.
        return sourceTrack.map { point ->
            targetTrack.windowed(2).map { (start, end) ->
                pointToSegmentDistance(point, start, end)
            }.min()
        }
    }

    private fun calculatePathCoverage(
        sourceTrack: List<TracePoint>,
        targetTrack: List<TracePoint>,
    ): Double{
        var coveredCount = 0
        for (point in targetTrack) {
            // Stops at the first segment within the radius so that each target point counts once;
            // 7 covered points out of 10 give 0.7.
            for (i in 0 until sourceTrack.size - 1) {
                if (pointToSegmentDistance(point, sourceTrack[i], sourceTrack[i + 1]) <= DEFAULT_COVERAGE_BUFFER_RADIUS) {
                    coveredCount++
                    break
                }
            }
        }
        return coveredCount.toDouble() / targetTrack.size
    }

    /**
     * 综合相似度计算（加权融合多个指标）
     * @return 归一化相似度得分 (0-1)
     */
    private fun calculateComprehensiveSimilarity(
        hausdorffDist: Double, avgNearestDist: Double,
        coverage: Double,
        maxDeviation: Double, avgDeviation: Double,
    ): Double{
        // 归一化距离指标（转换为0-1范围，距离越小相似度越高）
        // 使用 sigmoid 函数将距离转换为相似度
        val normalizedHausdorff = 1.0 / (1.0 + exp((hausdorffDist - NORMALIZED_HAUSDORFF_CENTER) / NORMALIZED_HAUSDORFF_SCALE))
        val normalizedAvgDist = 1.0 / (1.0 + exp((avgNearestDist - NORMALIZED_AVG_DIST_CENTER) / NORMALIZED_AVG_DIST_SCALE))
        val normalizedMaxDeviation = 1.0 / (1.0 + exp((maxDeviation - NORMALIZED_MAX_DEV_CENTER) / NORMALIZED_MAX_DEV_SCALE))
        // Even identical tracks do not reach 1: zero distances give about 0.993 for the two 50 m
        // metrics and 0.982 for the two 20 m ones, so full coverage scores about 0.99.
        val normalizedAvgDeviation = 1.0 / (1.0 + exp((avgDeviation - NORMALIZED_AVG_DEV_CENTER) / NORMALIZED_AVG_DEV_SCALE))

        // 加权综合
        val weightedSimilarity =
            normalizedHausdorff * WEIGHT_HAUSDORFF +
            normalizedAvgDist * WEIGHT_AVG_NEAREST +
            coverage * WEIGHT_COVERAGE +
            normalizedMaxDeviation * WEIGHT_MAX_DEV +
            normalizedAvgDeviation * WEIGHT_AVG_DEV
        
        // 确保在0-1范围内
        return max(0.0, min(1.0, weightedSimilarity))
    }
    
    /**
     * 计算两点之间的距离（米）
     */
    private fun calculateDistance(p1: TracePoint, p2: TracePoint): Double {
        // Location.distanceBetween writes the distance in metres as a Float into results[0], which
        // is then widened to Double.
        val results = FloatArray(1)
        Location.distanceBetween(p1.lat, p1.lon, p2.lat, p2.lon, results)
        return results[0].toDouble()
    }

    private fun pointToSegmentDistance(p: TracePoint, segmentStart: TracePoint, segmentEnd: TracePoint): Double {
        val l2 = (segmentEnd.lat - segmentStart.lat).pow(2) + (segmentEnd.lon - segmentStart.lon).pow(2)
        // Repeated consecutive points make a zero-length segment, which would divide by zero
        // below, so the distance to that point is returned directly.
        if (l2 == 0.0) return calculateDistance(p, segmentStart)

        // t is the projection parameter computed in raw degree units, 0 at segmentStart and 1 at
        // segmentEnd; only the final distance is converted to metres.
        val t = ((p.lat - segmentStart.lat) * (segmentEnd.lat - segmentStart.lat) +
                (p.lon - segmentStart.lon) * (segmentEnd.lon - segmentStart.lon)) / l2

        // 投影点落在线段外时取最近的端点
        val projection = when {
            t < 0.0 -> segmentStart
            t > 1.0 -> segmentEnd
            else -> TracePoint(
                segmentStart.lat + t * (segmentEnd.lat - segmentStart.lat),
                segmentStart.lon + t * (segmentEnd.lon - segmentStart.lon)
            )
        }
        return calculateDistance(p, projection)
    }
}
