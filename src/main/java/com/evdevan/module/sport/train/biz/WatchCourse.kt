/*
 * Gson maps a course with its ids and goal text, plus goal, combination and action lists that may
 * be null, so callers must check them.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchCourse(

    @SerializedName("id")
    val id: Int,
    @SerializedName("courseId")
    val courseId: Int,
    @SerializedName("courseGoal")
    val courseGoal:String,
    @SerializedName("goalList")
    val goalList: List<WatchGoal>?,
    @SerializedName("combinationList")
    val combinationList: List<WatchCombination>?,
    @SerializedName("actions")
    val actions: List<WatchAction>?,
)
