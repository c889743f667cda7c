/*
 * Links one course of a plan in progress to the workout that completed it.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * movementId, movementCreateTime and completionRatio are 0 when no workout has been done, so a 0
 * id means not done.
 */
data class PlanExecuteCourseDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("courseId")
    val courseId: Int,     //PlanCourse   id
    @SerializedName("movementType")
    val movementType: Int,  //运动记录类型(1户外跑2户外骑行)
    @SerializedName("movementId")
    val movementId: Long,  //完成的运动id 不存在时候为0
    @SerializedName("movementCreateTime")
    val movementCreateTime: Long,  //完成运动后 运动的创建时间 不存在时候为0
    @SerializedName("completionRatio")
    val completionRatio: Float, //完成比例 不存在时候为0
)
