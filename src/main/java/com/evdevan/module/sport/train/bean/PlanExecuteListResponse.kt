package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * status is 1 running, 2 done, 3 cancelled. Only 2 and 3 have constants in PlanExecuteStatusType.
 */
data class PlanExecuteListResponse(
    @SerializedName("planId")
    val planId: Int,
    @SerializedName("userPlanId")
    val userPlanId: Int,
    @SerializedName("createTime")
    val createTime: Long,  //执行计划的开始时间
    @SerializedName("completionRatio")
    val completionRatio: Float, //完成度
    @SerializedName("status")
    val status: Int, //状态：1为执行中，2为完成，3取消
    @SerializedName("planCourses")
    val planCourses:List<PlanExecuteCourseList>,
    /** 2 marks a plan whose detail is versioned: a newer [version] drops the cached detail. */
    @SerializedName("planVersion")
    val planVersion: Int = 0,
    @SerializedName("version")
    val version: Int = 0,
)
