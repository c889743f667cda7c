/*
 * Lets one gallery list hold both plan and course content, each with its style number, so a when
 * over the items can be exhaustive.
 */
package com.evdevan.module.sport.train.bean

sealed class PlanCourseGalleryItem {
    data class PlanItem(
        val content: TrainStyleResponse.PlanContent,
        val style: Int
    ) : PlanCourseGalleryItem()

    data class CourseItem(
        val content: TrainStyleResponse.CourseContent,
        val style: Int
    ) : PlanCourseGalleryItem()
}
