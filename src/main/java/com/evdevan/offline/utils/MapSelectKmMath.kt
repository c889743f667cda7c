/*
 * Judges crop-box km readings against the minimum and maximum crop sizes, mostly after rounding to
 * one decimal so the checks match what the KM Size label shows. The range checks feed
 * classifyMapKmSnapGoal, which names the bound a reading breaks. The progress and settled checks
 * then test a later reading against that goal, and formatKmSizeLog puts all of these results into
 * one line. The bounds are read from MapSelectKmConstraints on each call and differ between metric
 * and imperial, so the same reading can be judged differently after a unit change.
 */
package com.evdevan.offline.utils

import android.graphics.RectF
import com.evdevan.offline.utils.MapSelectKmConstraints.KM_DISPLAY_MAX_AT_MIN
import com.evdevan.offline.utils.MapSelectKmConstraints.KM_DISPLAY_MIN_AT_MAX
import com.evdevan.offline.utils.MapSelectKmConstraints.KM_MAX_OVERSHOOT
import com.evdevan.offline.utils.MapSelectKmConstraints.KM_SNAP_TOLERANCE
import com.evdevan.offline.utils.MapSelectKmConstraints.MAX_CROP_SIZE_KM
import com.evdevan.offline.utils.MapSelectKmConstraints.MIN_CROP_SIZE_KM
import java.util.Locale
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/**
 * 地图裁剪框 km 尺寸的判定与格式化工具。
 */
object MapSelectKmMath {

    /** km 按 1 位小数格式化后再转回数值（用于标签显示值比较）。 */
    fun formatKmDisplay(km: Float): Float =
        String.format(Locale.ENGLISH, "%.1f", km).toFloat()

    /** 以 2 为底的对数；value ≤ 0 时返回 0。 */
    fun mapLog2(value: Float): Float {
        // ln of zero is negative infinity and ln of a negative number is NaN, so non-positive
        // input returns 0 instead.
        if (value <= 0f) return 0f
        // Change of base: ln(8) / ln(2) gives 3.
        return (ln(value.toDouble()) / ln(2.0)).toFloat()
    }

    /**
     * 判定 km 读数是否合理：两轴均为有限值，且最短边不小于 0.15 km。
     */
    fun isCropKmReadingPlausible(widthKm: Float, heightKm: Float): Boolean {
        // The finite check must come first: NaN compares false with 0.15, so a NaN axis would
        // otherwise pass the check below.
        if (!widthKm.isFinite() || !heightKm.isFinite()) return false
        // 最短边小于 0.15 km 视为不合理读数
        if (min(widthKm, heightKm) < 0.15f) return false
        return true
    }

    /**
     * 超出 [MIN_CROP_SIZE_KM, MAX_CROP_SIZE_KM] 时返回最近的边界值，否则返回 null。
     */
    fun kmSnapTarget(valueKm: Float): Float? = when {
        // The bounds are inclusive; in metric, 1.0 gives 2.5, 55 gives 50, and 2.5 or 30 give
        // null.
        valueKm < MIN_CROP_SIZE_KM -> MIN_CROP_SIZE_KM
        valueKm > MAX_CROP_SIZE_KM -> MAX_CROP_SIZE_KM
        else -> null
    }

    /** km 是否在 [MIN_CROP_SIZE_KM, MAX_CROP_SIZE_KM] 闭区间（Crop 与 KM Size 上下限以此为准）。 */
    fun isKmInAllowedRange(widthKm: Float, heightKm: Float): Boolean =
        widthKm >= MIN_CROP_SIZE_KM && widthKm <= MAX_CROP_SIZE_KM &&
            heightKm >= MIN_CROP_SIZE_KM && heightKm <= MAX_CROP_SIZE_KM

    /**
     * The rounded label value decides this near the edges. In metric, 50.04 rounds to 50.0 and is
     * settled, 50.06 rounds to 50.1 and is not, and 49.93 rounds to 49.9, which is within 0.08 of
     * the maximum, so it is not settled either.
     */
    fun isDimSnapSettled(km: Float): Boolean {
        if (km < MIN_CROP_SIZE_KM) return false
        if (km > MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT) return false
        if (km > MAX_CROP_SIZE_KM) {
            // 超过 MAX 但在过冲容差内：显示值不超过 MAX 即视为稳定
            return formatKmDisplay(km) <= MAX_CROP_SIZE_KM
        }
        // Checks above this point have already placed km within [MIN, MAX].
        val displayKm = formatKmDisplay(km)
        // 显示值低于 MIN 且 km 靠近下边界时未稳定
        if (displayKm < MIN_CROP_SIZE_KM &&
            km <= KM_DISPLAY_MAX_AT_MIN + KM_MAX_OVERSHOOT
        ) {
            return false
        }
        // 显示值低于 MAX 且 km 靠近上边界时未稳定
        if (displayKm < MAX_CROP_SIZE_KM &&
            km >= KM_DISPLAY_MIN_AT_MAX - KM_MAX_OVERSHOOT
        ) {
            return false
        }
        return true
    }

    /** 两轴均满足 [isDimSnapSettled]。 */
    fun isKmSnapSettled(widthKm: Float, heightKm: Float): Boolean =
        isDimSnapSettled(widthKm) && isDimSnapSettled(heightKm)

    /** KM Size 标签显示值是否已触顶 MAX。 */
    fun isMaxKmAtLimit(km: Float): Boolean {
        if (km > MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT) return false
        // This requires km to be at least MAX itself, so 49.96 fails here even though it would
        // round to 50.0; 50.03 passes.
        if (km < KM_DISPLAY_MIN_AT_MAX) return false
        return formatKmDisplay(km) == MAX_CROP_SIZE_KM
    }

    /** KM Size 标签显示值是否已触底 MIN。 */
    fun isMinKmAtLimit(km: Float): Boolean {
        // This allows km slightly below MIN. In metric, 2.49 and 2.53 both round to 2.5 and count
        // as at the limit; 2.46 is rejected here.
        if (km < MIN_CROP_SIZE_KM - KM_SNAP_TOLERANCE) return false
        return formatKmDisplay(km) == MIN_CROP_SIZE_KM
    }

    /** 两轴 km 是否均在 [MIN_CROP_SIZE_KM, MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT] 内。 */
    fun isMapKmValid(widthKm: Float, heightKm: Float): Boolean =
        !(widthKm < MIN_CROP_SIZE_KM) && !(heightKm < MIN_CROP_SIZE_KM) &&
            widthKm <= MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT &&
            heightKm <= MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT

    fun classifyMapKmSnapGoal(widthKm: Float, heightKm: Float): MapKmSnapGoal {
        val overMax = max(widthKm, heightKm) > MAX_CROP_SIZE_KM
        val underMin = min(widthKm, heightKm) < MIN_CROP_SIZE_KM
        // OVER_MAX is tested first, so a reading like (55, 1) that breaks both bounds is classed
        // OVER_MAX.
        return when {
            overMax -> MapKmSnapGoal.OVER_MAX
            underMin -> MapKmSnapGoal.UNDER_MIN
            else -> MapKmSnapGoal.NONE
        }
    }

    fun isMapKmSnapProgressReached(widthKm: Float, heightKm: Float, goal: MapKmSnapGoal): Boolean {
        // A reading that fails validity never counts as progress, whatever the goal.
        if (!isMapKmValid(widthKm, heightKm)) return false
        return when (goal) {
            MapKmSnapGoal.NONE -> true
            MapKmSnapGoal.OVER_MAX ->
                formatKmDisplay(max(widthKm, heightKm)) <= MAX_CROP_SIZE_KM &&
                    min(widthKm, heightKm) >= MIN_CROP_SIZE_KM
            MapKmSnapGoal.UNDER_MIN ->
                formatKmDisplay(min(widthKm, heightKm)) >= MIN_CROP_SIZE_KM &&
                    max(widthKm, heightKm) <= MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT
        }
    }

    /**
     * For OVER_MAX this is stricter than progress: in metric, (30, 40) counts as progress but is
     * not settled, because 40 has not reached the limit.
     */
    fun isMapKmSnapSettled(widthKm: Float, heightKm: Float, goal: MapKmSnapGoal): Boolean {
        return when (goal) {
            MapKmSnapGoal.NONE -> isMapKmValid(widthKm, heightKm)
            MapKmSnapGoal.OVER_MAX ->
                isMaxKmAtLimit(max(widthKm, heightKm)) &&
                    min(widthKm, heightKm) >= MIN_CROP_SIZE_KM
            MapKmSnapGoal.UNDER_MIN ->
                isMinKmAtLimit(min(widthKm, heightKm)) &&
                    max(widthKm, heightKm) <= MAX_CROP_SIZE_KM + KM_MAX_OVERSHOOT
        }
    }

    /** 两个矩形四边差值均小于 [epsilon] 时视为近似相等。 */
    fun rectApproxEquals(a: RectF, b: RectF, epsilon: Float = 1.0f): Boolean =
        Math.abs(a.left - b.left) < epsilon && Math.abs(a.top - b.top) < epsilon &&
            Math.abs(a.right - b.right) < epsilon && Math.abs(a.bottom - b.bottom) < epsilon

    fun formatKmSizeLog(widthKm: Float, heightKm: Float, sessionGoal: MapKmSnapGoal): String {
        // The settled result uses the session's goal, while goal below is recomputed from this
        // reading, so the log shows both.
        val mapSettled = if (sessionGoal != MapKmSnapGoal.NONE) {
            isMapKmSnapSettled(widthKm, heightKm, sessionGoal)
        } else {
            isMapKmValid(widthKm, heightKm)
        }
        val goal = classifyMapKmSnapGoal(widthKm, heightKm)
        // Each axis is shown rounded to one decimal, then to three decimals in parentheses;
        // Locale.ENGLISH keeps the decimal separator a point.
        return "w=${formatKmDisplay(widthKm)}(${String.format(Locale.ENGLISH, "%.3f", widthKm)})" +
            " h=${formatKmDisplay(heightKm)}(${String.format(Locale.ENGLISH, "%.3f", heightKm)})" +
            " mapSettled=$mapSettled goal=$goal session=$sessionGoal" +
            " cropSettled=${isKmSnapSettled(widthKm, heightKm)}" +
            " plausible=${isCropKmReadingPlausible(widthKm, heightKm)}"
    }
}
