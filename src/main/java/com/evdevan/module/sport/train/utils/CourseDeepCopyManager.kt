/*
 * Keeps one Course snapshot, copied through the shared Gson on both store and read, so no caller
 * ever holds the cached object itself.
 */
package com.evdevan.module.sport.train.utils

import com.evdevan.module.sport.train.bean.Course

object CourseDeepCopyManager {
    private var cachedCourse: Course? = null

    fun cacheCourse(course: Course?) {
        // A null course leaves the previous snapshot in place.
        course?.let {
            // 使用 Gson 深拷贝，需确保 Course 可序列化
            cachedCourse = gson.fromJson(gson.toJson(course), Course::class.java)
        }
    }

    fun getCachedCourse(): Course? {
        return cachedCourse?.let { gson.fromJson(gson.toJson(it), Course::class.java) }
    }

    fun clearCache() {
        cachedCourse = null
    }
}
