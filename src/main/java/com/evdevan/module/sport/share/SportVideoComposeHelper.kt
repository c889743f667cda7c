/*
 * Builds a share video by reading the input clip's size and duration, choosing an optional centre
 * crop, and stacking up to two bitmap overlays before passing one request to the MP4 composer.
 * When at least two share-map coordinates are given, the trace overlay is built from them. They
 * are projected with Web Mercator onto the output frame and timed by the share-map play schedule,
 * rescaled to the video length. Otherwise the trace comes from the sport record's own location
 * data, spread linearly over the video. Kilometre markers are snapped to the share polyline and
 * turned into metres along it. Those metres become a timestamp by interpolating cumulative
 * distance against vertex times.
 */
package com.evdevan.module.sport.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.media.MediaMetadataRetriever
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.common.utils.TraceVisualUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.map.ShareTraceKmMarkersHelper
import com.evdevan.module.sport.share.util.ShareMapTracePlayConfig
import com.evdevan.videoplayer.track.data.TrackKmMarker
import com.evdevan.videoplayer.track.data.TrackPoint
import com.evdevan.videoplayer.track.data.TrackSeries
import com.evdevan.videoplayer.track.overlay.TrackOverlayFactory
import com.evdevan.videoplayer.track.overlay.TrackStyle
import com.evdevan.videoplayer.track.overlay.TrackViewport
import com.evdevan.videoplayer.videocompose.export.ComposeListener
import com.evdevan.videoplayer.videocompose.export.ComposeRequest
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import com.evdevan.videoplayer.videocompose.export.Mp4ComposerComposer
import com.evdevan.videoplayer.videocompose.export.OutputTarget
import com.evdevan.videoplayer.videocompose.export.VideoConfig
import com.evdevan.videoplayer.videocompose.export.VideoSource
import com.evdevan.videoplayer.videocompose.overlay.OverlayPosition
import com.evdevan.videoplayer.videocompose.overlay.OverlaySpec
import java.io.File
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/**
 * 分享视频合成：在视频上叠加轨迹动画层与卡片位图层。
 * - 轨迹优先用分享源 [XunLatLng] 列表生成，见 [buildShareMapSyncedTrace]；km 牌时刻见 [buildTrackKmMarkersForShareMapSync]。
 * - 兜底：无分享源经纬列表时退回运动记录 [buildTrackPointsForVideo]。
 */
object SportVideoComposeHelper {

    /** 按目标尺寸抗锯齿缩放绘制到透明位图 */
    private fun createScaledOverlayWithSmoothFilter(source: Bitmap, dstW: Int, dstH: Int): Bitmap? {
        // Returns null for a zero or negative size. compose only passes sizes from
        // alignVideoEncodeSize, which are at least 16, so there it always gets a bitmap.
        if (dstW <= 0 || dstH <= 0) return null
        val out = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.TRANSPARENT)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // A null source rect stretches the whole source into the destination rect, so the aspect
        // ratio is not kept. The source is only read, and the new bitmap belongs to the caller.
        canvas.drawBitmap(source, null, Rect(0, 0, dstW, dstH), paint)
        return out
    }

    /**
     * Returns a Failure with the localized export message if the metadata cannot be read;
     * otherwise it returns whatever the composer produces. The share list is used only with two or
     * more points. km markers need both a resolvable map provider and a shareMapKmDetailType of
     * zero or more.
     */
    suspend fun compose(
        context: Context,
        inputPath: String,
        sportModel: SportResultModel?,
        outputFile: File,
        listener: ComposeListener,
        cardOverlayBitmap: Bitmap? = null,
        previewAspectRatioType: Int? = null,
        includeTrackOverlay: Boolean = true,
        /** 分享地图的经纬点（正序），按 [ShareMapTracePlayConfig] 的时长分配生成同步轨迹 */
        shareMapLatLngListForSyncedTrace: List<XunLatLng>? = null,
        traceSyncMinIntervalMs: Long = 20L,
        mapProviderForKmMarkers: MapConstant.MapProvider? = null,
        shareMapKmDetailType: Int = -1,
        shareMapTraceDistanceRate: Float = 1f
    ): ComposeResult {
        val videoWidth: Int
        val videoHeight: Int
        val videoDuration: Long
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(inputPath)
            // Missing or non-numeric metadata falls back to 720x1280 and a zero duration. Rotation
            // metadata is not read, so width and height are the stored frame size.
            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 720
            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 1280
            videoDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            // Released here on success and in the catch on failure. The catch wraps release in
            // runCatching so a second error cannot replace the Failure result.
            mmr.release()
        } catch (e: Exception) {
            runCatching { mmr.release() }
            return ComposeResult.Failure(
                context.getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_video_failed),
                e
            )
        }

        // 0：4:5 裁剪，1：7:10 裁剪，其他保持原尺寸
        val (cropW, cropH) = when (previewAspectRatioType) {
            // Example: a 1080x1920 clip with type 0 is taller than 4:5, so the width stays 1080
            // and the height becomes 1080*5/4 = 1350.
            0 -> centerCropSize(videoWidth, videoHeight, 4f, 5f)
            1 -> centerCropSize(videoWidth, videoHeight, 7f, 10f)
            else -> Pair(videoWidth, videoHeight)
        }
        // Both sides are rounded down to multiples of 16, so 1080x1350 becomes 1072x1344. Every
        // overlay is built at this aligned size, whether or not the encoder is given a target
        // size.
        val alignedCropW = alignVideoEncodeSize(cropW)
        val alignedCropH = alignVideoEncodeSize(cropH)

        // With no aspect type the default config is used and no target size is set, yet overlays
        // still use the aligned full-frame size. Any non-null type, including ones other than 0
        // and 1, requests aspect-crop at the aligned size.
        val videoConfig = if (previewAspectRatioType == null) {
            VideoConfig()
        } else {
            VideoConfig(
                targetWidth = alignedCropW,
                targetHeight = alignedCropH,
                fillMode = VideoConfig.FILL_MODE_ASPECT_CROP
            )
        }

        val overlays = mutableListOf<OverlaySpec>()

        if (sportModel != null && includeTrackOverlay) {
            // Clamped to at least 1 ms so a zero-duration clip still gives the share trace a
            // positive time axis. The fallback builder below receives the raw duration.
            val traceDurationMs = videoDuration.coerceAtLeast(1L)
            val shareTrace = shareMapLatLngListForSyncedTrace
                ?.takeIf { it.size >= 2 }
                ?.let { latLng ->
                    buildShareMapSyncedTrace(
                        latLng,
                        traceDurationMs,
                        alignedCropW,
                        alignedCropH,
                        traceSyncMinIntervalMs
                    )
                }
            // If the share list is missing, has fewer than two points, or yields null, the sport
            // record is used instead. km markers are then skipped because they need the share
            // trace's projection and distance table.
            val trackPoints = shareTrace?.points
                ?: buildTrackPointsForVideo(
                    sportModel,
                    videoDuration,
                    alignedCropW,
                    alignedCropH
                )
            // Markers need all three of these: a share trace, a non-negative detail type and a map
            // utility for the provider. Any miss gives an empty list, which also skips decoding
            // the km background below.
            val kmMarkers = if (shareTrace != null && shareMapKmDetailType >= 0) {
                val ka = mapProviderForKmMarkers?.let { ShareTraceKmMarkersHelper.getMapUtilsOrNull(it) }
                if (ka != null) {
                    buildTrackKmMarkersForShareMapSync(
                        shareTrace,
                        sportModel,
                        ka,
                        shareMapKmDetailType,
                        shareMapTraceDistanceRate
                    )
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
            // Null means fewer than two usable points. In that case no trace layer is added, and
            // only the card layer, if any, goes into the request.
            if (!trackPoints.isNullOrEmpty()) {
                val trackSeries = TrackSeries(trackPoints)
                // Each marker icon is decoded and shrunk to 70%. A failed decode gives null, and
                // that marker then has no provider in the style.
                val startBmp = loadTraceMarkerBitmap(
                    context,
                    com.evdevan.module.sport.common.R.mipmap.sport_icon_map_trace_start
                )
                val endBmp = loadTraceMarkerBitmap(
                    context,
                    com.evdevan.module.sport.common.R.mipmap.sport_icon_map_trace_end
                )
                val currentBmp = loadTraceMarkerBitmap(context, R.mipmap.share_icon_map_trace_current)
                val kmBg = if (kmMarkers.isNotEmpty()) decodeKmMarkerBgBitmap(context) else null
                val minRef = minOf(alignedCropW, alignedCropH).toFloat()
                val traceStrokeWidthPx = context.resources.getDimension(R.dimen.dp_trace_line_width)
                // Each provider is a lambda that returns the same bitmap instance on every call.
                // The line width is 40% of the dimension resource.
                val traceStyle = TrackStyle(
                    lineColor = TraceVisualUtils.color_normal,
                    lineWidthPx = traceStrokeWidthPx * 0.4f,
                    startMarkerProvider = startBmp?.let { { it } },
                    endMarkerProvider = endBmp?.let { { it } },
                    trailHeadMarkerProvider = currentBmp?.let { { it } },
                    kmMarkers = kmMarkers,
                    kmMarkerBackground = kmBg
                )
                // 轨迹画布边长取短边的 46%（至少 120px），水平居中并上移 48dp
                val traceTargetPx = (minRef * 0.46f).toInt().coerceAtLeast(120)
                // Worked numbers for a 1072x1344 output at density 3: side = 1072*0.46 = 493, left
                // = (1072-493)/2 = 289, top = (1344-493)/2 - 144 = 281. top is clamped at 0 for
                // short frames.
                val left = (alignedCropW - traceTargetPx) / 2
                val top = ((alignedCropH - traceTargetPx) / 2 - (48f * context.resources.displayMetrics.density).toInt())
                    .coerceAtLeast(0)
                // The four values are the left and top gaps and the space left to the right of and
                // below a traceTargetPx square placed there. With the numbers above they are 289,
                // 281, 290 and 570.
                val viewport = TrackViewport(
                    left,
                    top,
                    alignedCropW - traceTargetPx - left,
                    alignedCropH - traceTargetPx - top
                )
                // The frame provider also gets the full output size, matching the pixel space in
                // which both trace builders place their points.
                val trackProvider = TrackOverlayFactory.createFrameProvider(
                    trackSeries,
                    traceStyle,
                    viewport,
                    alignedCropW,
                    alignedCropH
                )
                // The decoded marker and km background bitmaps are passed in alongside the frame
                // provider, so the overlay keeps them referenced for the whole compose.
                val overlayRecycle = TrackOverlayWithMarkerRecycle(
                    trackProvider,
                    startBmp,
                    endBmp,
                    currentBmp,
                    kmBg
                )
                // 轨迹层居中放置
                overlays.add(
                    OverlaySpec.BitmapOverlay(overlayRecycle, OverlayPosition.Center)
                )
            }
        }

        // 有未回收的卡片位图时，缩放到输出尺寸后铺满绘制
        if (cardOverlayBitmap != null && !cardOverlayBitmap.isRecycled) {
            // Scaling to the exact output size lets the card cover the frame from (0, 0). The
            // caller's bitmap is only read; the scaled result is a separate bitmap.
            val overlaySized = createScaledOverlayWithSmoothFilter(
                cardOverlayBitmap,
                alignedCropW,
                alignedCropH
            )
            if (overlaySized != null) {
                val overlayProvider = StaticFrameProvider(overlaySized, true)
                overlays.add(
                    OverlaySpec.BitmapOverlay(overlayProvider, OverlayPosition.Absolute(0, 0))
                )
            }
        }

        val source = VideoSource.FilePath(inputPath)
        val target = OutputTarget(outputFile, true)
        // The overlays list holds the trace layer before the card layer, and it is empty if
        // neither was built.
        val request = ComposeRequest(
            inputVideo = source,
            output = target,
            videoConfig = videoConfig,
            overlays = overlays
        )
        val composer = Mp4ComposerComposer.default
        // The listener is passed through unchanged, and the result of this suspend call is the
        // method's return value.
        return composer.compose(request, listener)
    }

    private fun centerCropSize(
        videoWidth: Int,
        videoHeight: Int,
        targetRatioW: Float,
        targetRatioH: Float
    ): Pair<Int, Int> {
        val targetRatio = targetRatioW / targetRatioH
        val videoRatio = videoWidth.toFloat() / videoHeight
        // Keeps the side that already fits the target ratio and shrinks the other. A frame
        // narrower than the target keeps its width; a wider one keeps its height, so 1920x1080 to
        // 4:5 gives 864 by 1080. Each side is at least 1.
        return if (videoRatio < targetRatio) {
            val h = (videoWidth.toFloat() * targetRatioH / targetRatioW).toInt()
            Pair(videoWidth, h.coerceAtLeast(1))
        } else {
            val w = (videoHeight.toFloat() * targetRatioW / targetRatioH).toInt()
            Pair(w.coerceAtLeast(1), videoHeight)
        }
    }

    /** 编码尺寸向下对齐到 16 的倍数，至少 16 */
    private fun alignVideoEncodeSize(n: Int): Int = (n / 16 * 16).coerceAtLeast(16)

    /**
     * Decoded at full size, unlike the other markers. Any exception gives null, which reaches
     * TrackStyle as no km background.
     */
    private fun decodeKmMarkerBgBitmap(context: Context): Bitmap? =
        try {
            BitmapFactory.decodeResource(context.resources, R.mipmap.sport_icon_map_trace_ing)
        } catch (_: Exception) {
            null
        }

    private fun loadTraceMarkerBitmap(context: Context, mipmapResId: Int): Bitmap? {
        return try {
            // Scaled to 70% of the decoded size, with at least 1 px per side; for example, 100x60
            // becomes 70x42.
            val bitmap = BitmapFactory.decodeResource(context.resources, mipmapResId) ?: return null
            val scale = 0.70f
            val w = (bitmap.width * scale).toInt().coerceAtLeast(1)
            val h = (bitmap.height * scale).toInt().coerceAtLeast(1)
            val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
            // createScaledBitmap may return the same instance when the size is unchanged, so the
            // source is recycled only when a distinct copy was made.
            if (scaled !== bitmap) {
                bitmap.recycle()
            }
            scaled
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 分享经纬点映射到合成画面后的轨迹点，以及用于把其他经纬点投影到同一坐标系的参数。
     */
    private data class ShareMapSyncedTrace(
        val points: List<TrackPoint>,
        val latLngList: List<XunLatLng>,
        val prefixMeters: FloatArray,
        val minLon: Double,
        val maxLon: Double,
        val minMy: Double,
        val maxMy: Double,
        val padding: Int,
        val innerW: Int,
        val innerH: Int,
    )

    private fun buildTrackKmMarkersForShareMapSync(
        trace: ShareMapSyncedTrace,
        model: SportResultModel,
        mapUtils: XunMapUtils,
        detailType: Int,
        traceDistanceRate: Float
    ): List<TrackKmMarker> {
        /**
         * The helper chooses marker positions from the share coordinates. This method only turns
         * each one into a time and a screen position in the trace's frame.
         */
        val markers = ShareTraceKmMarkersHelper.buildMarkers(
            model,
            trace.latLngList,
            mapUtils,
            detailType,
            traceDistanceRate
        )
        if (markers.isEmpty()) return emptyList()
        val latLng = trace.latLngList
        /**
         * Vertex times are copied in list order so that they line up index by index with
         * prefixMeters.
         */
        val stamps = LongArray(trace.points.size) { trace.points[it].timestampMs }
        val prefix = trace.prefixMeters
        return markers.map { m ->
            val along = distanceAlongPolylineToPointForCompose(latLng, m.latLng)
            val t = timestampMsForAlongMeters(prefix, stamps, along)
            val (cx, cy) = latLngToComposeScreenXY(m.latLng, trace)
            TrackKmMarker(t, cx, cy, m.labelText)
        }
    }

    /**
     * Uses the same longitude and Mercator mapping as buildShareMapSyncedTrace, so a marker lands
     * on the drawn line. Y is measured down from maxMy because screen y grows downward.
     */
    private fun latLngToComposeScreenXY(p: XunLatLng, trace: ShareMapSyncedTrace): Pair<Float, Float> {
        val my = mercatorYForCompose(p.latitude)
        val spanLon = (trace.maxLon - trace.minLon).coerceAtLeast(1e-9)
        val spanMy = (trace.maxMy - trace.minMy).coerceAtLeast(1e-9)
        val screenX = (trace.padding + trace.innerW * ((p.longitude - trace.minLon) / spanLon)).toFloat()
        val screenY =
            (trace.padding + trace.innerH * ((trace.maxMy - my) / spanMy)).toFloat()
        return Pair(screenX, screenY)
    }

    /**
     * Finds the segment containing alongM by linear search, then interpolates. Example: prefix [0,
     * 100, 300], stamps [0, 1000, 3000] and alongM 200 stop at i = 1 with fraction 0.5, giving
     * 1000 + 2000*0.5 = 2000.
     */
    private fun timestampMsForAlongMeters(prefixMeters: FloatArray, stamps: LongArray, alongM: Double): Long {
        val n = prefixMeters.size
        if (n == 0) return 0L
        if (n == 1) return stamps[0]
        val a = alongM.toFloat().coerceAtLeast(0f)
        // A distance at or within a millimetre of the end maps to the last time. Negative
        // distances were clamped to 0 above and map to the first time.
        if (a >= prefixMeters[n - 1] - 0.001f) return stamps[n - 1]
        if (a <= 0f) return stamps[0]
        var i = 0
        // The n - 2 bound keeps i + 1 a valid index.
        while (i < n - 2 && prefixMeters[i + 1] < a) {
            i++
        }
        val d0 = prefixMeters[i]
        val d1 = prefixMeters[i + 1]
        // The floor on the denominator avoids dividing by zero on repeated points.
        val t01 = ((a - d0) / (d1 - d0).coerceAtLeast(1e-6f)).toDouble().coerceIn(0.0, 1.0)
        val tm = stamps[i]
        val tm1 = stamps[i + 1]
        return (tm + (tm1 - tm) * t01).toLong().coerceIn(tm, tm1)
    }

    private fun distanceMetersCompose(a: XunLatLng, b: XunLatLng): Float {
        val out = FloatArray(1)
        // Location.distanceBetween writes the ellipsoidal distance in metres into the first array
        // slot.
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, out)
        return out[0]
    }

    /**
     * Projects in a plane of longitude radians against Mercator y, and applies the resulting
     * fraction t to each segment's geodesic length. The segment with the smallest squared planar
     * distance wins. On a tie the earlier segment is kept because the comparison is strict. Fewer
     * than two points give 0.
     */
    private fun distanceAlongPolylineToPointForCompose(points: List<XunLatLng>, target: XunLatLng): Double {
        if (points.size < 2) return 0.0
        val plon = Math.toRadians(target.longitude)
        val pmy = mercatorYForCompose(target.latitude)
        var cum = 0.0
        var best = 0.0
        var bestD = Double.MAX_VALUE
        for (i in 0 until points.size - 1) {
            val a = points[i]
            val b = points[i + 1]
            val alon = Math.toRadians(a.longitude)
            val amy = mercatorYForCompose(a.latitude)
            val blon = Math.toRadians(b.longitude)
            val bmy = mercatorYForCompose(b.latitude)
            val t = closestTOnSegmentForCompose(plon, pmy, alon, amy, blon, bmy)
            val segLen = distanceMetersCompose(a, b).toDouble()
            val along = cum + t * segLen
            val qlon = alon + (blon - alon) * t
            val qmy = amy + (bmy - amy) * t
            val dx = plon - qlon
            val dy = pmy - qmy
            val d = dx * dx + dy * dy
            if (d < bestD) {
                bestD = d
                best = along
            }
            // cum grows after the comparison, so along counts only the metres before this segment.
            cum += segLen
        }
        return best
    }

    private fun closestTOnSegmentForCompose(
        px: Double,
        py: Double,
        ax: Double,
        ay: Double,
        bx: Double,
        by: Double
    ): Double {
        val dx = bx - ax
        val dy = by - ay
        val len2 = dx * dx + dy * dy
        // A segment of near-zero length returns its start.
        if (len2 < 1e-18) return 0.0
        // Dot-product projection; clamping to [0, 1] keeps the foot point on the segment.
        val t = ((px - ax) * dx + (py - ay) * dy) / len2
        return t.coerceIn(0.0, 1.0)
    }

    private fun mercatorYForCompose(latitudeDeg: Double): Double {
        // Latitude is clamped to the Web Mercator limit, where y stays finite. Latitude 0 gives y
        // = 0, and y rises toward the north.
        val maxLat = 85.05112878
        val lat = latitudeDeg.coerceIn(-maxLat, maxLat)
        return ln(tan(PI / 4 + Math.toRadians(lat) / 2))
    }

    /** 相同或倒序的顶点时间依次加 1ms 拉开；末点超出上限时再按比例压回 [0, maxTimeMs] */
    private fun spreadIdenticalVertexTimestampsForCompose(stampsMs: LongArray, maxTimeMs: Long) {
        val n = stampsMs.size
        if (n < 2) return
        // The forward pass makes the times strictly increasing: [0, 0, 0] becomes [0, 1, 2].
        for (i in 1 until n) {
            if (stampsMs[i] <= stampsMs[i - 1]) stampsMs[i] = stampsMs[i - 1] + 1L
        }
        // The list is rescaled only when these nudges push the last time past the limit. Example
        // with max 1000: [0, 999, 999, 999] becomes [0, 999, 1000, 1001], then scales by 1000/1001
        // to [0, 998, 999, 1000].
        if (stampsMs[n - 1] > maxTimeMs) {
            val first = stampsMs[0]
            if (stampsMs[n - 1] <= first) {
                for (i in 0 until n) {
                    stampsMs[i] = (i * maxTimeMs / (n - 1).coerceAtLeast(1)).coerceIn(0L, maxTimeMs)
                }
            } else {
                val span = stampsMs[n - 1] - first
                for (i in 0 until n) {
                    stampsMs[i] = ((stampsMs[i] - first).toDouble() / span * maxTimeMs.toDouble()).toLong()
                }
                // The ends are pinned so rounding cannot move them. The following pass removes any
                // rounding inversion, so equal neighbours may remain after this.
                stampsMs[0] = 0
                stampsMs[n - 1] = maxTimeMs
                for (i in 1 until n) {
                    if (stampsMs[i] < stampsMs[i - 1]) stampsMs[i] = stampsMs[i - 1]
                }
            }
        }
    }

    private fun buildShareMapSyncedTrace(
        latLngList: List<XunLatLng>,
        videoDurationMs: Long,
        videoWidth: Int,
        videoHeight: Int,
        minIntervalMs: Long
    ): ShareMapSyncedTrace? {
        val n = latLngList.size
        if (n < 2) return null
        val vidMax = videoDurationMs.coerceAtLeast(1L)
        // Both schedule values come from ShareMapTracePlayConfig for the same point count,
        // duration and minimum interval. The total is floored at 1 to keep the division below
        // finite.
        val sourceTotalDur =
            ShareMapTracePlayConfig.computeTotalDurationMs(n, vidMax, minIntervalMs)
                .coerceAtLeast(1L)
        val localStartMs =
            ShareMapTracePlayConfig.firstVisibleTimeMsPerVertex(n, vidMax, minIntervalMs)
        val stamps = LongArray(n)
        for (i in 0 until n) {
            // Each vertex's first-visible time is rescaled from the schedule total to the video
            // length. With a 20000 ms total and a 10000 ms video, 5000 ms becomes 2500 ms.
            stamps[i] = (localStartMs[i].toDouble() * vidMax.toDouble() / sourceTotalDur.toDouble())
                .toLong()
                .coerceIn(0L, vidMax)
        }
        // Rounding or clamping can break the order, so times are made non-decreasing before the
        // spread.
        for (i in 1 until n) {
            if (stamps[i] < stamps[i - 1]) stamps[i] = stamps[i - 1]
        }
        spreadIdenticalVertexTimestampsForCompose(stamps, vidMax)

        // prefix[i] is the ground distance in metres from the first point to point i, following
        // the list. It backs the km-marker time lookup.
        val prefix = FloatArray(n)
        prefix[0] = 0f
        for (i in 1 until n) {
            prefix[i] = prefix[i - 1] + distanceMetersCompose(latLngList[i - 1], latLngList[i])
        }

        val padding = 24
        val lonList = latLngList.map { it.longitude }
        val myList = latLngList.map { mercatorYForCompose(it.latitude) }
        val minLon = lonList.minOrNull() ?: 0.0
        val maxLon = lonList.maxOrNull() ?: 1.0
        val minMy = myList.minOrNull() ?: 0.0
        val maxMy = myList.maxOrNull() ?: 1.0
        // The span floor keeps a route that is flat on one axis from dividing by zero. That flat
        // axis then puts every point at the padding edge.
        val spanLon = (maxLon - minLon).coerceAtLeast(1e-9)
        val spanMy = (maxMy - minMy).coerceAtLeast(1e-9)
        // Each axis is stretched on its own to fill the frame minus 24 px of padding, so the
        // route's aspect ratio is not kept.
        val innerW = (videoWidth - padding * 2).coerceAtLeast(1)
        val innerH = (videoHeight - padding * 2).coerceAtLeast(1)
        val pts = ArrayList<TrackPoint>(latLngList.size)
        for (i in latLngList.indices) {
            val latLng = latLngList[i]
            val my = mercatorYForCompose(latLng.latitude)
            val x = padding + innerW * ((latLng.longitude - minLon) / spanLon)
            val y = padding + innerH * ((maxMy - my) / spanMy)
            pts.add(
                TrackPoint(
                    timestampMs = stamps[i],
                    x = x.toFloat(),
                    y = y.toFloat()
                )
            )
        }
        // Bounds, padding and inner size are returned so that latLngToComposeScreenXY can place
        // markers in this same frame.
        return ShareMapSyncedTrace(
            points = pts,
            latLngList = latLngList,
            prefixMeters = prefix,
            minLon = minLon,
            maxLon = maxLon,
            minMy = minMy,
            maxMy = maxMy,
            padding = padding,
            innerW = innerW,
            innerH = innerH
        )
    }

    /**
     * @param videoDurationMs 视频时长（毫秒），作为时间轴的上限
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     */
    private fun buildTrackPointsForVideo(
        model: SportResultModel,
        videoDurationMs: Long,
        videoWidth: Int,
        videoHeight: Int
    ): List<TrackPoint>? {
        // Source priority: the record's onTimeData, then its locationList, then onTimeData
        // gathered from every non-null sub-sport. Only the first source keeps real timing; the
        // other two are spaced evenly over the video.
        val raw = ArrayList<Pair<Long, Pair<Double, Double>>>()
        val onTime = model.onTimeData
        if (!onTime.isNullOrEmpty()) {
            onTime.forEach { dataBean ->
                if (dataBean.lat != 0.0 && dataBean.lon != 0.0) {
                    // The record's second value is turned into milliseconds and normalised to the
                    // video below.
                    val timeMs = dataBean.second * 1000L
                    raw.add(Pair(timeMs, Pair(dataBean.lat, dataBean.lon)))
                }
            }
        } else {
            val locList = model.locationList
            if (!locList.isNullOrEmpty()) {
                // floatX is used as the first coordinate and floatY as the second, in the
                // latitude-then-longitude order of the other branches.
                val valid = locList.filter { it.floatX != 0f && it.floatY != 0f }
                val count = valid.size.coerceAtLeast(1)
                // Example: 5 points over a 4000 ms video give step 1000 and times 0 to 4000. A
                // single point gives step 0.
                val step = if (count > 1) videoDurationMs / (count - 1) else 0L
                valid.forEachIndexed { i, pos ->
                    val timeMs = (i * step).coerceIn(0L, videoDurationMs)
                    raw.add(Pair(timeMs, Pair(pos.floatX.toDouble(), pos.floatY.toDouble())))
                }
            } else {
                val subList = model.subSportList
                if (!subList.isNullOrEmpty()) {
                    val allGeo = ArrayList<Pair<Double, Double>>()
                    subList.filterNotNull().forEach { sub ->
                        val subOnTime = sub.onTimeData
                        if (!subOnTime.isNullOrEmpty()) {
                            subOnTime.forEach { dataBean ->
                                if (dataBean.lat != 0.0 && dataBean.lon != 0.0) {
                                    allGeo.add(Pair(dataBean.lat, dataBean.lon))
                                }
                            }
                        }
                    }
                    val count = allGeo.size.coerceAtLeast(1)
                    val step = if (count > 1) videoDurationMs / (count - 1) else 0L
                    allGeo.forEachIndexed { i, (lat, lng) ->
                        val timeMs = (i * step).coerceIn(0L, videoDurationMs)
                        raw.add(Pair(timeMs, Pair(lat, lng)))
                    }
                }
            }
        }
        // Fewer than two points cannot form a line, so the caller adds no trace layer.
        if (raw.size < 2) return null

        // 以视频时长为上限，将运动时间轴映射到 [0, videoDurationMs]
        val minT = raw.minOf { it.first }
        val maxT = raw.maxOf { it.first }
        val span = (maxT - minT).coerceAtLeast(1L)

        val withAdjustedTime = raw.map { (timeMs, latLon) ->
            val adjustedMs = ((timeMs - minT) * videoDurationMs / span).coerceIn(0L, videoDurationMs)
            Pair(adjustedMs, latLon)
        }

        val lons = withAdjustedTime.map { it.second.second }
        val lats = withAdjustedTime.map { it.second.first }
        val minLon = lons.minOrNull() ?: 0.0
        val maxLon = lons.maxOrNull() ?: 1.0
        val minLat = lats.minOrNull() ?: 0.0
        val maxLat = lats.maxOrNull() ?: 1.0
        // Unlike the share trace, latitude is scaled linearly without Mercator, and the span floor
        // here is 1e-6 degrees.
        val spanLon = (maxLon - minLon).coerceAtLeast(1e-6)
        val spanLat = (maxLat - minLat).coerceAtLeast(1e-6)
        val padding = 24

        return withAdjustedTime.map { (timeMs, latLon) ->
            val lon = latLon.second
            val lat = latLon.first
            val x = padding + (videoWidth - padding * 2) * ((lon - minLon) / spanLon)
            // Latitude is inverted so that north is up.
            val y = padding + (videoHeight - padding * 2) * (1.0 - (lat - minLat) / spanLat)
            TrackPoint(
                timestampMs = timeMs,
                x = x.toFloat(),
                y = y.toFloat()
            )
        }
    }
}
