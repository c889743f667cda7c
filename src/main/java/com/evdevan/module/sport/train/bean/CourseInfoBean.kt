/*
 * COURSE_INFO row carrying a course's action list and its repeat-count text.
 */
package com.evdevan.module.sport.train.bean

import java.util.ArrayList

open class CourseInfoBean : BaseIntegrationBean(){

    var repeatTimes:String?=null

    var data:MutableList<Action> = ArrayList()

    override fun getItemType(): Int {
        return CourseItemType.COURSE_INFO
    }
}
