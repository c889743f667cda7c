package com.evdevan.offline.utils

import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

/**
 * Crop / KM Size 范围与 UI 反弹参数。
 * 内部真值为 **km**，与裁剪框物理尺寸一致。
 */
object MapSelectKmConstraints {
    /**
     * Unit code 1 selects the metric thresholds, and any other value selects the imperial ones.
     */
    fun isMetric(): Boolean = UnitConvertUtils.getInstance().getUnit() == 1

    /** 内部 km 阈值，metric / imperial 取值不同 */
    val MIN_CROP_SIZE_KM: Float get() = if (isMetric()) 2.5f else 2.4f
    /**
     * These are getters, so each read checks the unit setting again and a unit switch applies
     * without reloading this object.
     */
    val MAX_CROP_SIZE_KM: Float get() = if (isMetric()) 50.0f else 49.9f

    /** KM Size 标签在最大值处显示的最小值，等于 [MAX_CROP_SIZE_KM]。 */
    val KM_DISPLAY_MIN_AT_MAX: Float get() = MAX_CROP_SIZE_KM

    /**
     * Equal to MIN_CROP_SIZE_KM, so both aliases follow the unit setting.
     */
    val KM_DISPLAY_MAX_AT_MIN: Float get() = MIN_CROP_SIZE_KM

    const val MIN_MAP_ZOOM = 3.0f
    const val MAX_MAP_ZOOM = 19.0f

    /** km 贴近下边界时的容差。 */
    const val KM_SNAP_TOLERANCE = 0.02f
    const val KM_DAMPING_FACTOR = 0.22f
    /** 允许超出 [MAX_CROP_SIZE_KM] 的 km 容差 */
    const val KM_MAX_OVERSHOOT = 0.08f
    const val KM_EDGE_SEARCH_STEPS = 32
    const val MIN_CROP_WINDOW_DP = 42f

    const val MAP_ZOOM_SEARCH_EPSILON = 0.001f

    const val MAP_ZOOM_APPLIED_DELTA = 0.05f

    const val MAP_ZOOM_DAMPING_FACTOR = 0.86f

    const val MAP_ZOOM_MAX_ITERATIONS = 16

    /** 会话看门狗：总时长。 */
    const val MAP_SNAP_WATCHDOG_MS = 1500L

    const val MAP_SNAP_SETTLE_MS = 120L

    const val MAP_SNAP_CROP_IGNORE_MS = 900L

    /** 等待 IDLE 的上限（ms）。 */
    const val MAP_SNAP_IDLE_GUARD_MS = 50L

    /** 允许的最大缩放重试次数。 */
    const val MAP_SNAP_MAX_ZOOM_RETRIES = 2
}
