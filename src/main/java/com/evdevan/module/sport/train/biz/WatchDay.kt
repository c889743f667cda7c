/*
 * Gson maps a day number, an integer restDay and a course list that may be null.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchDay(

    @SerializedName("day")
    val day:Int,
    @SerializedName("restDay")
    val restDay:Int,
    @SerializedName("course")
    val course:List<WatchCourse>?
)
