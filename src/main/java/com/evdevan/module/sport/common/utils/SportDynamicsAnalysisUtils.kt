/*
 * Turns running-dynamics measurements, training effect scores and max-oxygen levels into a level
 * and localized text looked up through StringDao. The three dynamics ratings share one threshold
 * helper that gives smaller values higher levels. Training effect uses fixed cut-offs at 1.9, 2.9,
 * 3.9 and 4.9 and picks an aerobic or anaerobic description. Results are string arrays whose first
 * element is the level as a digit.
 */
package com.evdevan.module.sport.common.utils

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 运动动作评价算法
 */
object SportDynamicsAnalysisUtils {

    /**
     * Levels 1 to 7 each map to their own string, while zero, negatives and anything above 7
     * return an empty string.
     */
    fun getMaxOxygenLevelText(level: Int): String {
        return when (level) {
            1 -> StringDao.getStringId(R.string.sport_max_oxygen_level_1)
            2 -> StringDao.getStringId(R.string.sport_max_oxygen_level_2)
            3 -> StringDao.getStringId(R.string.sport_max_oxygen_level_3)
            4 -> StringDao.getStringId(R.string.sport_max_oxygen_level_4)
            5 -> StringDao.getStringId(R.string.sport_max_oxygen_level_5)
            6 -> StringDao.getStringId(R.string.sport_max_oxygen_level_6)
            7 -> StringDao.getStringId(R.string.sport_max_oxygen_level_7)
            else -> ""
        }
    }

    /**
     * 触地时长评级
     * @return [等级(1-5), 等级描述]
     */
    fun getTimeTouchLevel(value: Int): Array<String> {
        // For example, a ground contact time of 225 is above 210 but not above 240, so it rates
        // level 4.
        return getDynamicsLevel(value.toFloat(), 210, 240, 270, 300)
    }

    /**
     * 跑步垂直幅度评级
     * @return [等级(1-5), 等级描述]
     */
    fun getAmplitudeLevel(value: Float): Array<String> {
        // For example, 8.0 equals the second bound and rates 4, while 8.1 rates 3.
        return getDynamicsLevel(value, 5, 8, 12, 15)
    }

    /**
     * 跑步步幅评级
     * @return [等级(1-5), 等级描述]
     */
    fun getRatioStrideLevel(value: Int): Array<String> {
        return getDynamicsLevel(value.toFloat(), 6, 8, 10, 12)
    }

    /**
     * Bounds must rise from bound5 to bound2 for the checks to mean anything. Each check is
     * inclusive, so a value equal to a bound takes the higher level, and anything above bound2
     * falls through to level 1.
     */
    private fun getDynamicsLevel(value: Float, bound5: Int, bound4: Int, bound3: Int, bound2: Int): Array<String> {
        return if (value <= bound5) {
            arrayOf("5", StringDao.getStringId(R.string.sport_run_dynamics_level_5))
        } else if (value <= bound4) {
            arrayOf("4", StringDao.getStringId(R.string.sport_max_oxygen_level_6))
        } else if (value <= bound3) {
            arrayOf("3", StringDao.getStringId(R.string.sport_max_oxygen_level_5))
        } else if (value <= bound2) {
            arrayOf("2", StringDao.getStringId(R.string.sport_max_oxygen_level_3))
        } else {
            arrayOf("1", StringDao.getStringId(R.string.sport_run_dynamics_level_1))
        }
    }

    /**
     * 0-1.9 等级1
     * 2-2.9 等级2
     * 3-3.9 等级3
     * 4-4.9 等级4
     * 5 及以上 等级5
     * @param isAerobic true：有氧，false：无氧
     * @return [等级, 等级名称, 等级描述]
     */
    fun getTrainEffectLevel(value: Float, isAerobic: Boolean): Array<String> {
        // Any value up to and including 1.9, negatives included, is level 1. For example, 2.5
        // fails this check but passes the 2.9 check, giving level 2.
        return if (value <= 1.9f) {
            arrayOf(
                "1",
                StringDao.getStringId(R.string.sport_training_effect_1),
                StringDao.getStringId(if (isAerobic) R.string.sport_aerobic_training_effect_desc_1 else R.string.sport_anaerobic_training_effect_desc_1)
            )
        } else if (value <= 2.9f) {
            arrayOf(
                "2",
                StringDao.getStringId(R.string.sport_training_effect_2),
                StringDao.getStringId(if (isAerobic) R.string.sport_aerobic_training_effect_desc_2 else R.string.sport_anaerobic_training_effect_desc_2)
            )
        } else if (value <= 3.9f) {
            arrayOf(
                "3",
                StringDao.getStringId(R.string.sport_training_effect_3),
                StringDao.getStringId(if (isAerobic) R.string.sport_aerobic_training_effect_desc_3 else R.string.sport_anaerobic_training_effect_desc_3)
            )
        } else if (value <= 4.9f) {
            arrayOf(
                "4",
                StringDao.getStringId(R.string.sport_training_effect_4),
                StringDao.getStringId(if (isAerobic) R.string.sport_aerobic_training_effect_desc_4 else R.string.sport_anaerobic_training_effect_desc_4)
            )
        } else {
            // Above 4.9 the description no longer depends on isAerobic.
            arrayOf(
                "5",
                StringDao.getStringId(R.string.sport_training_effect_5),
                StringDao.getStringId(R.string.sport_training_effect_desc_5)
            )
        }
    }
}
