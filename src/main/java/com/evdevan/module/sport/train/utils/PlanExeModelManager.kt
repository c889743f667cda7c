/*
 * Keeps one PlanExecuteListResponse snapshot, copied through planExeGson on store and read; a null
 * input keeps the old snapshot and clearCache drops it.
 */
package com.evdevan.module.sport.train.utils

import com.evdevan.module.sport.train.bean.PlanExecuteListResponse

object PlanExeModelManager {
    private var cachedCourse: PlanExecuteListResponse? = null

    fun cachePlanModel(course: PlanExecuteListResponse?) {
        course?.let {
            cachedCourse = planExeGson.fromJson(planExeGson.toJson(course), PlanExecuteListResponse::class.java)
        }
    }

    fun getCachedModel(): PlanExecuteListResponse? {
        return cachedCourse?.let { planExeGson.fromJson(planExeGson.toJson(it), PlanExecuteListResponse::class.java) }
    }

    fun clearCache() {
        cachedCourse = null
    }
}
