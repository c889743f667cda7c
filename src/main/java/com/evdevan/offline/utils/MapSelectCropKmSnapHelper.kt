/*
 * Keeps a pixel crop rectangle on a map within the allowed width and height in kilometres,
 * reaching the map, km measurement and on-screen bounds only through Host. During a drag,
 * applyKmDampingDuringDrag asks computeKmLimitedRect for the limited rect and moves only part of
 * the way toward it. computeKmLimitedRect constrains and measures the rect, then runs
 * clampOutOfRangeDimensions and, in refine mode, refineCropRectKmSnap. Both correct width, then
 * height, through binary searches that end in a one-pixel polish. previousRect decides which edge
 * stays fixed on each axis. The lat/lng helpers build bounds of a given size by bisecting
 * calculateLineDistance.
 */
package com.evdevan.offline.utils

import android.graphics.RectF
import com.evdevan.mapadapter.api.XunMapUtils
import com.evdevan.mapadapter.bean.XunLatLng
import leo.work.support.Support.ToolSupport.A2BSupport
import kotlin.math.abs
import kotlin.math.cos

/**
 * 框选千米吸附 / 拖拽阻尼。
 * 依赖类内可变状态通过 [Host] 注入。
 */
internal class MapSelectCropKmSnapHelper(private val host: Host) {

    /**
     * Every search step calls back into this interface, so getCropKmSize and
     * constrainCropRectToAvailable may run dozens of times for a single adjustment.
     */
    interface Host {
        val mapUtils: XunMapUtils?
        fun hasMap(): Boolean
        fun resolveCropBoundsLatLng(rect: RectF): Pair<XunLatLng, XunLatLng>?
        fun latLngBoundsToCropRect(bottomLeft: XunLatLng, topRight: XunLatLng): RectF?
        fun constrainCropRectToAvailable(rect: RectF): RectF
        fun getCropKmSize(rect: RectF): Pair<Float, Float>?
        fun logKmSnap(message: String, rect: RectF?)
    }

    /**
     * Moves each edge 22% of the way toward the limited rect, so an out-of-range drag meets
     * resistance rather than a hard stop; e.g. left 100 with a limited left of 200 gives 122. A
     * rect already approximately equal to the limited one is returned as is.
     */
    fun applyKmDampingDuringDrag(rect: RectF, previousRect: RectF?): RectF {
        val snapped = computeKmLimitedRect(rect, previousRect)
        if (MapSelectKmMath.rectApproxEquals(rect, snapped)) return rect
        val factor = 0.22f
        return RectF(
            rect.left + (snapped.left - rect.left) * factor,
            rect.top + (snapped.top - rect.top) * factor,
            rect.right + (snapped.right - rect.right) * factor,
            rect.bottom + (snapped.bottom - rect.bottom) * factor
        )
    }

    /**
     * With no map or no mapUtils the input is returned untouched. Refine mode tests with the
     * stricter settled check and then runs a full refine pass; otherwise only out-of-range sizes
     * are clamped. A failed measurement returns the constrained copy.
     */
    fun computeKmLimitedRect(rect: RectF, previousRect: RectF?, refine: Boolean = false): RectF {
        if (!host.hasMap() || host.mapUtils == null) return rect
        var src = host.constrainCropRectToAvailable(RectF(rect))
        val dims = host.getCropKmSize(src) ?: return src
        val settled = if (refine) {
            MapSelectKmMath.isKmSnapSettled(dims.first, dims.second)
        } else {
            MapSelectKmMath.isKmInAllowedRange(dims.first, dims.second)
        }
        if (settled) return src
        // 42dp is the shortest side any search or polish step may produce.
        src = clampOutOfRangeDimensions(src, previousRect, A2BSupport.dp2px(42f).toFloat())
        return if (refine) refineCropRectKmSnap(src, previousRect) else src
    }

    /** 从不合规尺寸向千米吸附目标逼近 */
    private fun clampOutOfRangeDimensions(rect: RectF, previousRect: RectF?, minPx: Float): RectF {
        // The unmodified copy lets the edge choice compare the incoming rect with previousRect,
        // instead of a rect already changed by earlier rounds.
        val original = RectF(rect)
        var working = rect
        // At most six rounds; each returns early when the size is in range, measurement fails, or
        // the round changed nothing.
        repeat(6) {
            val dims = host.getCropKmSize(working) ?: return working
            val (wKm, hKm) = dims
            if (MapSelectKmMath.isKmInAllowedRange(wKm, hKm)) return working
            var widthChanged = false
            MapSelectKmMath.kmSnapTarget(wKm)?.let { targetW ->
                val anchorRight = previousRect?.let { isLeftEdgeMoved(original, it) } ?: false
                val candidate = binarySearchCropWidth(working, targetW, anchorRight, minPx, previousRect)
                if (!MapSelectKmMath.rectApproxEquals(candidate, working)) {
                    working = candidate
                    widthChanged = true
                }
            }
            // Height is measured again after the width step and falls back to the round's first
            // value if that measurement fails.
            val hKm2 = host.getCropKmSize(working)?.second ?: hKm
            MapSelectKmMath.kmSnapTarget(hKm2)?.let { targetH ->
                val anchorBottom = previousRect?.let { isTopEdgeMoved(original, it) } ?: false
                val candidate = binarySearchCropHeight(working, targetH, anchorBottom, minPx, previousRect)
                if (!MapSelectKmMath.rectApproxEquals(candidate, working)) {
                    working = candidate
                    // The flag is set by either axis, so the stop test below means that neither
                    // axis changed.
                    widthChanged = true
                }
            }
            if (!widthChanged) return working
        }
        return working
    }

    /**
     * Corners are ordered first, so swapped inputs still work. Width is measured along the middle
     * latitude and height along the middle longitude, and metres are divided by 1000 to give km.
     */
    private fun calculateBoundsSizeKm(sw: XunLatLng, ne: XunLatLng, mapUtils: XunMapUtils): Pair<Float, Float> {
        val south = minOf(sw.latitude, ne.latitude)
        val north = maxOf(sw.latitude, ne.latitude)
        val west = minOf(sw.longitude, ne.longitude)
        val east = maxOf(sw.longitude, ne.longitude)
        val midLat = (south + north) / 2.0
        val midLng = (west + east) / 2.0
        val westPt = XunLatLng(midLat, west)
        val eastPt = XunLatLng(midLat, east)
        val widthM = mapUtils.calculateLineDistance(westPt, eastPt)
        val southPt = XunLatLng(south, midLng)
        val northPt = XunLatLng(north, midLng)
        val heightM = mapUtils.calculateLineDistance(southPt, northPt)
        return Pair(widthM / 1000f, heightM / 1000f)
    }

    /**
     * Up to six rounds of binary-search correction on width, then height, against the stricter
     * settled test, then a final per-pixel polish on both axes.
     */
    private fun refineCropRectKmSnap(rect: RectF, previousRect: RectF?): RectF {
        host.logKmSnap("refineCropRect 开始", rect)
        var current = host.constrainCropRectToAvailable(RectF(rect))
        val original = RectF(rect)
        val minPx = A2BSupport.dp2px(42f).toFloat()
        val maxStep = 6

        for (step in 0 until maxStep) {
            // Stops early when measurement fails or both dimensions are settled.
            val (widthKm, heightKm) = host.getCropKmSize(current) ?: return current
            if (MapSelectKmMath.isKmSnapSettled(widthKm, heightKm)) return current

            val anchorRight = previousRect?.let { isLeftEdgeMoved(original, it) } ?: false
            val targetW = MapSelectKmMath.kmSnapTarget(widthKm)
            if (targetW != null) {
                current = binarySearchCropWidth(current, targetW, anchorRight, minPx, previousRect)
                host.getCropKmSize(current)?.first
            }

            val anchorBottom = previousRect?.let { isTopEdgeMoved(original, it) } ?: false
            // The height target comes from heightKm as measured at the start of the round, before
            // the width step.
            val targetH = MapSelectKmMath.kmSnapTarget(heightKm)
            if (targetH != null) {
                val next = binarySearchCropHeight(current, targetH, anchorBottom, minPx, previousRect)
                current = next
            }
        }

        val (wFinal, hFinal) = host.getCropKmSize(current) ?: return current
        current = polishCropRectToDisplayTargets(current, previousRect, wFinal, hFinal, minPx)
        host.logKmSnap("refineCropRect 结束", current)
        return current
    }

    private fun polishCropRectToDisplayTargets(
        rect: RectF,
        previousRect: RectF?,
        widthKm: Float,
        heightKm: Float,
        minPx: Float
    ): RectF {
        // Width is polished only when it is unsettled and a target exists. Height is then measured
        // again, so its decision sees the width change.
        val targetW = if (!MapSelectKmMath.isDimSnapSettled(widthKm)) {
            MapSelectKmMath.kmSnapTarget(widthKm)
        } else null
        var current = rect
        if (targetW != null) {
            current = polishCropDimension(current, previousRect, isWidth = true, targetKm = targetW, minPx)
        }
        val hKm = host.getCropKmSize(current)?.second ?: heightKm
        if (MapSelectKmMath.isDimSnapSettled(hKm)) return current
        val targetH = MapSelectKmMath.kmSnapTarget(hKm) ?: return current
        return polishCropDimension(current, previousRect, isWidth = false, targetKm = targetH, minPx)
    }

    /** 逐像素微调单边，直到该维度的千米显示值吸附稳定（仅针对上下限目标） */
    private fun polishCropDimension(
        rect: RectF,
        previousRect: RectF?,
        isWidth: Boolean,
        targetKm: Float,
        minPx: Float
    ): RectF {
        // Uses the same larger-movement rule as the searches: anchorStart moves left or top,
        // otherwise right or bottom moves.
        val anchorStart = previousRect?.let { if (isWidth) isLeftEdgeMoved(rect, it) else isTopEdgeMoved(rect, it) } ?: false
        var current = rect
        var iter = 0
        // At most 120 one-pixel steps.
        while (iter++ < 120) {
            val dims = host.getCropKmSize(current) ?: break
            val dimKm = if (isWidth) dims.first else dims.second
            if (MapSelectKmMath.isDimSnapSettled(dimKm)) break
            // The direction depends on which bound the target sits at, within 0.001. At the max,
            // the rect grows while the displayed value is below the max; at the min, it grows
            // while below the min and shrinks otherwise. A target at neither bound ends the loop.
            val needUp = when {
                targetKm >= MapSelectKmConstraints.MAX_CROP_SIZE_KM - 0.001f ->
                    MapSelectKmMath.formatKmDisplay(dimKm) < MapSelectKmConstraints.MAX_CROP_SIZE_KM
                targetKm <= MapSelectKmConstraints.MIN_CROP_SIZE_KM + 0.001f ->
                    MapSelectKmMath.formatKmDisplay(dimKm) < MapSelectKmConstraints.MIN_CROP_SIZE_KM
                else -> break
            }
            val next = RectF(current)
            if (isWidth) {
                if (needUp) {
                    if (anchorStart) next.left -= 1f else next.right += 1f
                } else {
                    if (anchorStart) next.left += 1f else next.right -= 1f
                }
            } else {
                if (needUp) {
                    if (anchorStart) next.top -= 1f else next.bottom += 1f
                } else {
                    if (anchorStart) next.top += 1f else next.bottom -= 1f
                }
            }
            // Stops before a step would make the side shorter than minPx.
            if (isWidth && next.width() < minPx || !isWidth && next.height() < minPx) break
            val constrained = host.constrainCropRectToAvailable(next)
            // If constraining undid the step to within 0.5 px, the edge is pinned and further
            // steps cannot help.
            if (MapSelectKmMath.rectApproxEquals(constrained, current, 0.5f)) break
            val nextKm = host.getCropKmSize(constrained) ?: break
            val nextDim = if (isWidth) nextKm.first else nextKm.second
            // A step that lands more than 0.01 km outside the allowed range is rejected, and the
            // last accepted rect is kept.
            if (nextDim > MapSelectKmConstraints.MAX_CROP_SIZE_KM + 0.01f ||
                nextDim < MapSelectKmConstraints.MIN_CROP_SIZE_KM - 0.01f
            ) break
            current = constrained
        }
        return current
    }

    /** 二分搜索宽度，使千米吸附 */
    private fun binarySearchCropWidth(
        rect: RectF,
        targetWidthKm: Float,
        anchorRight: Boolean,
        minPx: Float,
        previousRect: RectF? = null
    ): RectF {
        // The moving edge ranges from minPx to span past the fixed edge, where span is the larger
        // of four widths and 240dp. E.g. at a density where 240dp is 720px, a 100px-wide rect gets
        // a span of 720.
        val span = maxOf(rect.width() * 4f, A2BSupport.dp2px(240f).toFloat())
        var lo: Float
        var hi: Float
        if (anchorRight) {
            lo = rect.right - span
            hi = rect.right - minPx
        } else {
            lo = rect.left + minPx
            hi = rect.left + span
        }
        var best = rect
        var bestDiff = Float.MAX_VALUE
        // 32 halvings; each candidate is constrained before it is measured, so the km value
        // matches the rect that would actually be shown.
        repeat(32) {
            val mid = (lo + hi) / 2f
            val candidate = RectF(rect)
            if (anchorRight) candidate.left = mid else candidate.right = mid
            // Candidates that are too narrow steer the search toward wider widths without a
            // measurement.
            if (candidate.width() < minPx) {
                if (anchorRight) lo = mid else hi = mid
                return@repeat
            }
            val constrained = host.constrainCropRectToAvailable(candidate)
            val dims = host.getCropKmSize(constrained) ?: return@repeat
            val wKm = dims.first
            // Returns at once when the width is settled and within 0.02 km of the target.
            if (MapSelectKmMath.isDimSnapSettled(wKm) && abs(wKm - targetWidthKm) <= 0.02f) {
                return constrained
            }
            val diff = abs(wKm - targetWidthKm)
            // Keeps the closest measured candidate and breaks ties toward the wider one; the elvis
            // binds tighter than the comparison.
            if (diff < bestDiff || (diff == bestDiff && wKm > host.getCropKmSize(best)?.first ?: 0f)) {
                bestDiff = diff
                best = constrained
            }
            when {
                // A width that is too small widens the rect: with anchorRight, lowering hi moves
                // left outward; otherwise raising lo moves right outward.
                wKm < targetWidthKm -> if (anchorRight) hi = mid else lo = mid
                wKm > targetWidthKm -> if (anchorRight) lo = mid else hi = mid
                else -> return constrained
            }
        }
        // Without an exact hit, the closest candidate gets a per-pixel polish.
        return polishCropDimension(best, previousRect, isWidth = true, targetKm = targetWidthKm, minPx)
    }

    /** 二分搜索高度，使千米吸附 */
    private fun binarySearchCropHeight(
        rect: RectF,
        targetHeightKm: Float,
        anchorBottom: Boolean,
        minPx: Float,
        previousRect: RectF? = null
    ): RectF {
        // Mirrors the width search on the vertical axis, with top and bottom in place of left and
        // right.
        val span = maxOf(rect.height() * 4f, A2BSupport.dp2px(240f).toFloat())
        var lo: Float
        var hi: Float
        if (anchorBottom) {
            lo = rect.bottom - span
            hi = rect.bottom - minPx
        } else {
            lo = rect.top + minPx
            hi = rect.top + span
        }
        var best = rect
        var bestDiff = Float.MAX_VALUE
        repeat(32) {
            val mid = (lo + hi) / 2f
            val candidate = RectF(rect)
            if (anchorBottom) candidate.top = mid else candidate.bottom = mid
            if (candidate.height() < minPx) {
                if (anchorBottom) lo = mid else hi = mid
                return@repeat
            }
            val constrained = host.constrainCropRectToAvailable(candidate)
            val dims = host.getCropKmSize(constrained) ?: return@repeat
            val hKm = dims.second
            if (MapSelectKmMath.isDimSnapSettled(hKm) && abs(hKm - targetHeightKm) <= 0.02f) {
                return constrained
            }
            val diff = abs(hKm - targetHeightKm)
            if (diff < bestDiff || (diff == bestDiff && hKm > host.getCropKmSize(best)?.second ?: 0f)) {
                bestDiff = diff
                best = constrained
            }
            when {
                hKm < targetHeightKm -> if (anchorBottom) hi = mid else lo = mid
                hKm > targetHeightKm -> if (anchorBottom) lo = mid else hi = mid
                else -> return constrained
            }
        }
        return polishCropDimension(best, previousRect, isWidth = false, targetKm = targetHeightKm, minPx)
    }

    /**
     * If previousRect exists and the change was not a pan, each axis keeps one side and places the
     * other the target distance away along the centre line. Otherwise the bounds are rebuilt
     * around the centre.
     */
    private fun adjustBoundsToTargetSize(
        sw: XunLatLng,
        ne: XunLatLng,
        targetWidthKm: Float,
        targetHeightKm: Float,
        newRect: RectF,
        previousRect: RectF?,
        mapUtils: XunMapUtils
    ): Pair<XunLatLng, XunLatLng> {
        val south = minOf(sw.latitude, ne.latitude)
        val north = maxOf(sw.latitude, ne.latitude)
        val west = minOf(sw.longitude, ne.longitude)
        val east = maxOf(sw.longitude, ne.longitude)
        val centerLat = (south + north) / 2.0
        val centerLng = (west + east) / 2.0
        if (previousRect != null && !isCenterMoved(newRect, previousRect)) {
            val widthM = targetWidthKm * 1000f
            val leftMoved = isLeftEdgeMoved(newRect, previousRect)
            val heightM = targetHeightKm * 1000f
            // If the left edge moved, east stays and west is placed widthM west of it; otherwise
            // west stays and east is placed.
            val newWest = if (leftMoved) {
                offsetLongitude(XunLatLng(centerLat, east), widthM, mapUtils, sign = -1)
            } else west
            val newEast = if (leftMoved) east else {
                offsetLongitude(XunLatLng(centerLat, west), widthM, mapUtils, sign = 1)
            }
            val topMoved = isTopEdgeMoved(newRect, previousRect)
            // If the top edge moved, south stays and north is placed heightM above it; otherwise
            // north stays and south is placed below it.
            val newSouth = if (topMoved) south else {
                offsetLatitude(XunLatLng(north, centerLng), heightM, mapUtils, sign = -1)
            }
            val newNorth = if (topMoved) {
                offsetLatitude(XunLatLng(south, centerLng), heightM, mapUtils, sign = 1)
            } else north
            return Pair(XunLatLng(newSouth, newWest), XunLatLng(newNorth, newEast))
        }
        return computeBoundsFromCenter(
            XunLatLng(centerLat, centerLng),
            targetWidthKm,
            targetHeightKm,
            mapUtils
        )
    }

    /**
     * Half the size is offset each way from the centre, and the result is returned as south-west
     * and north-east corners; e.g. a 2 km width puts west and east 1000 m from the centre.
     */
    fun computeBoundsFromCenter(
        center: XunLatLng,
        widthKm: Float,
        heightKm: Float,
        mapUtils: XunMapUtils
    ): Pair<XunLatLng, XunLatLng> {
        val halfWidthM = widthKm * 1000f / 2f
        val halfHeightM = heightKm * 1000f / 2f
        val west = offsetLongitude(center, halfWidthM, mapUtils, sign = -1)
        val east = offsetLongitude(center, halfWidthM, mapUtils, sign = 1)
        val south = offsetLatitude(center, halfHeightM, mapUtils, sign = -1)
        val north = offsetLatitude(center, halfHeightM, mapUtils, sign = 1)
        return Pair(XunLatLng(south, west), XunLatLng(north, east))
    }

    /**
     * Bisects for the longitude delta whose calculateLineDistance from center equals distanceM,
     * with latitude held fixed. The bracket is twice the flat estimate distance / (cos(lat) ×
     * 111320 m per degree), with cos floored at 0.01 near the poles. E.g. at the equator 1000 m
     * gives about 0.018 degrees; for sign -1 the bracket becomes [estimate, 0].
     */
    private fun offsetLongitude(center: XunLatLng, distanceM: Float, mapUtils: XunMapUtils, sign: Int): Double {
        val cosLat = cos(Math.toRadians(center.latitude)).coerceAtLeast(0.01)
        var hi = sign * distanceM / (cosLat * 111320.0) * 2.0
        var lo = 0.0
        if (sign < 0) {
            lo = hi
            hi = 0.0
        }
        // 24 halvings narrow the bracket by a factor of 2^24, and the midpoint of what remains is
        // returned.
        repeat(24) {
            val mid = (lo + hi) / 2.0
            val end = XunLatLng(center.latitude, center.longitude + mid)
            val dist = mapUtils.calculateLineDistance(center, end)
            if (sign > 0) {
                if (dist < distanceM) lo = mid else hi = mid
            } else {
                // For a negative delta, a distance that is too short means mid is not far enough
                // west, so hi moves down to mid.
                if (dist < distanceM) hi = mid else lo = mid
            }
        }
        return center.longitude + (lo + hi) / 2.0
    }

    /**
     * The same bisection on latitude, using a flat 111320 m per degree. A sign of zero or more
     * gives the bracket [0, estimate], and a negative sign gives [estimate, 0].
     */
    private fun offsetLatitude(center: XunLatLng, distanceM: Float, mapUtils: XunMapUtils, sign: Int): Double {
        var lo = sign * distanceM / 111320.0 * 2.0
        var hi = 0.0
        if (sign >= 0) {
            hi = lo
            lo = 0.0
        }
        repeat(24) {
            val mid = (lo + hi) / 2.0
            val end = XunLatLng(center.latitude + mid, center.longitude)
            val dist = mapUtils.calculateLineDistance(center, end)
            if (sign > 0) {
                if (dist < distanceM) lo = mid else hi = mid
            } else {
                if (dist < distanceM) hi = mid else lo = mid
            }
        }
        return center.latitude + (lo + hi) / 2.0
    }

    /**
     * A tie returns true, so an unchanged rect moves the left edge and keeps the right edge fixed.
     */
    private fun isLeftEdgeMoved(newRect: RectF, oldRect: RectF): Boolean {
        val leftDelta = abs(newRect.left - oldRect.left)
        val rightDelta = abs(newRect.right - oldRect.right)
        return leftDelta >= rightDelta
    }

    /**
     * A tie returns true, so an unchanged rect moves the top edge and keeps the bottom edge fixed.
     */
    private fun isTopEdgeMoved(newRect: RectF, oldRect: RectF): Boolean {
        val topDelta = abs(newRect.top - oldRect.top)
        val bottomDelta = abs(newRect.bottom - oldRect.bottom)
        return topDelta >= bottomDelta
    }

    /**
     * True when the centre shifted, both sizes stayed within 2 px, and the total horizontal and
     * vertical edge movements are within 2 px of each other. E.g. a 10 px shift right gives
     * widthChange 20 and heightChange 0, so the result is false; a 10 px shift both ways gives
     * true.
     */
    private fun isCenterMoved(newRect: RectF, oldRect: RectF): Boolean {
        val oldCenterX = (oldRect.left + oldRect.right) / 2f
        val newCenterX = (newRect.left + newRect.right) / 2f
        val oldCenterY = (oldRect.top + oldRect.bottom) / 2f
        val newCenterY = (newRect.top + newRect.bottom) / 2f
        val widthChange = abs(newRect.left - oldRect.left) + abs(newRect.right - oldRect.right)
        val heightChange = abs(newRect.top - oldRect.top) + abs(newRect.bottom - oldRect.bottom)
        return abs(newCenterX - oldCenterX) + abs(newCenterY - oldCenterY) > 0f &&
            abs(widthChange - heightChange) < 2f &&
            abs(newRect.width() - oldRect.width()) < 2f &&
            abs(newRect.height() - oldRect.height()) < 2f
    }
}
