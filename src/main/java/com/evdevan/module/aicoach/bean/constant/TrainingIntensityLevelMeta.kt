/*
 * Maps each training intensity level to a numeric id, an "L0"–"L6" code and a color resource.
 * fromRaw turns server strings into a constant and never returns null. Labels come from an
 * ISportTrainService resolved through TheRouter.
 */
package com.evdevan.module.aicoach.bean.constant

import com.therouter.TheRouter
import com.evdevan.module.aicoach.R
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService

/**
 * 训练强度等级（数据与展示统一）。
 */
enum class TrainingIntensityLevelMeta(
    val id: Int,
    val level: String,
    val colorResId: Int
) {
    /**
     * Each id equals the level code's digit and the declaration order.
     */
    RECOVERY_AS_REST(
        id = 0,
        level = "L0",
        colorResId = R.color.color_ai_create_plan_rest
    ),

    EASY(
        id = 1,
        level = "L1",
        colorResId = R.color.color_ai_create_plan_recover
    ),

    TEMPO(
        id = 2,
        level = "L2",
        colorResId = R.color.color_ai_create_plan_relaxed
    ),

    INTERVAL(
        id = 3,
        level = "L3",
        colorResId = R.color.color_ai_create_plan_long_running
    ),

    LONG(
        id = 4,
        level = "L4",
        colorResId = R.color.color_ai_create_plan_rhythm
    ),

    RACE_L5(
        id = 5,
        level = "L5",
        colorResId = R.color.color_ai_create_plan_intermittent
    ),

    RACE_L6(
        id = 6,
        level = "L6",
        colorResId = R.color.color_ai_create_plan_competition
    );


    /**
     * Each constant resolves the service lazily and only once, on its first typeLabel call. If the
     * lookup yields null, typeLabel returns null.
     */
    private val sportService: ISportTrainService? by lazy {
        TheRouter
            .get(ISportTrainService::class.java)
    }

    /**
     * 展示用类型标签。
     *
     * @param isLastDay 是否最后一天
     */
    fun typeLabel(isLastDay: Boolean): String? =
        sportService?.getLevelTip(level, isLastDay, true)


    companion object {
        /**
         * 根据接口返回的原始等级字符串解析为枚举，便于数据层判断。
         */
        fun fromRaw(raw: String?, restDay: Int?): TrainingIntensityLevelMeta {
            // Normalizing the string lets " l3 " match "L3".
            val l = raw?.trim()?.uppercase()
            // A restDay of 1 overrides the code, so "L4" becomes RECOVERY_AS_REST. A null restDay
            // does not.
            if (l.isNullOrEmpty() || restDay == 1) {
                return RECOVERY_AS_REST
            }
            // Unknown codes such as "L7" fall back to rest instead of failing.
            return TrainingIntensityLevelMeta.entries.find { it.level == l }
                ?: RECOVERY_AS_REST
        }
    }
}
