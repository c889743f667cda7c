/*
 * Gson-mapped response for one training style: an id, a name and an integer style code, plus three
 * optional nested collections. These are plans listed directly, plan groups that each hold their
 * own plans, and course groups that hold padel courses. Plan is reused at the top level and inside
 * PlanContent, so a change to it affects both paths. Nothing here forces one collection to be
 * filled, and every list is nullable or defaulted.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName
import com.evdevan.module.common.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

data class TrainStyleResponse(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("style")
    val style: Int,

    @SerializedName("planList")
    val planList: List<Plan>? = null,

    @SerializedName("list")
    val list: List<PlanContent>? = null,

    @SerializedName("courseList")
    val courseList : List<CourseContent>? = null


){
    /**
     * Known values for the style field; the field itself is a plain Int, so other values are not
     * rejected.
     */
    object TrainStyle{
        const val STYLE_ONE   = 1
        const val STYLE_TWO   = 2
        const val STYLE_THREE = 3

    }

    /**
     * distanceValue has only a getter and no backing field, so it is not a serialized field and is
     * recomputed from duration on every read.
     */
    data class Plan(

        @SerializedName("planId")
        val planId : Int,

        @SerializedName("planName")
        val planName : String,

        @SerializedName("thumbnail")
        val thumbnail : String,

        @SerializedName("icon")
        val iconUrl : String,

        @SerializedName("bigImg")
        val bigImg : String,

        @SerializedName("duration")
        val duration : Int,

        @SerializedName("intensity")
        val intensity: String,

        ){

        // Computed on each access from duration, converted to miles
        val distanceValue: String
            get() = UnitConvertUtils.getInstance().Km2Mile(duration.toFloat())
                .floorTo2Digits()
    }

    data class PlanContent(

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("slogan")
        val slogan: String,

        @SerializedName("image")
        val image: String,

        @SerializedName("planList")
        val planList: List<Plan>

    )

    data class CourseContent(

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("slogan")
        val slogan: String? = null,

        @SerializedName("image")
        val image: String,

        @SerializedName("padelCourseList")
        val padelCourseList: List<PadelCourse> = emptyList(),

        )

    /**
     * Only id and name lack defaults; the rest fall back to zero or null.
     */
    data class PadelCourse(

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("duration")
        val duration: Int = 0,

        @SerializedName("intensity")
        val intensity: String? = null,

        @SerializedName("thumbnail")
        val thumbnail: String? = null

        )
}
