/*
 * Integration list item of type 17 holding the mixed plan and course gallery entries, empty by
 * default.
 */
package com.evdevan.module.sport.train.bean

open class TrainPlanGalleryVpBean(
    var galleryItems: MutableList<PlanCourseGalleryItem> = mutableListOf()
) : BaseIntegrationBean() {
    override fun getItemType(): Int {
        return 17
    }
}
