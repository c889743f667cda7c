/*
 * Names the plan version codes 0 to 2: one normal version and two AI coach versions.
 */
package com.evdevan.module.sport.train.bean

object PlanVersion {
    /** 普通版 */
    const val VERSION_NORMAL = 0

    /** AI教练版（13） */
    const val VERSION_AI_COACH_13 = 1

    /** AI教练版（25） */
    const val VERSION_AI_COACH_25 = 2
}
