/*
 * Item type codes for course rows, returned by getItemType overrides.
 */
package com.evdevan.module.sport.train.bean

object CourseItemType {
    const val COURSE_TOP = 1
    const val COURSE_INFO = 2
}
