package com.melvanex.tracescore

/**
 * Holds only the nested data classes for trace points and similarity results; TracePoint needs
 * just lat and lon, with other fields defaulting to zero.
 */
class TraceScoreModel {


    /**
     * 轨迹数据点
     * @param lat 纬度
     * @param lon 经度
     * @param timestamp 时间戳
     * @param altitude 海拔高度
     * @param speed 速度
     */
    data class TracePoint(
        val lat: Double,
        val lon: Double,
        val timestamp: Long = 0L,
        val altitude: Double = 0.0,
        val speed: Double = 0.0
    )


    /**
     * 轨迹相似度计算结果
     * @param similarity 轨迹间相似度
     * @param hausdorffDist Hausdorff距离
     * @param avgNearestDist 平均最近距离
     * @param coverage 路径覆盖匹配
     * @param maxDeviation 最大偏离度
     * @param avgDeviation 平均偏离度
     */
    data class TraceSimilarityResult(
        val similarity: Double,
        val hausdorffDist: Double,
        val avgNearestDist: Double,
        val coverage: Double,
        val maxDeviation: Double,
        val avgDeviation: Double
    )
}
