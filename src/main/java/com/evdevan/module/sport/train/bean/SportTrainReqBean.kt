/*
 * Request payloads for training: plan creation with status and time, and per-day course completion
 * records.
 */
package com.evdevan.module.sport.train.bean

class SportTrainReqBean {
    data class CreatePlanRequest(val planId: Int, val status: Int, val createTime: Long)
    data class TrainingRecord(val planId: Int, val day: Int,  val courseId: Int, val completionRatio: Int, val movementCreateTime: Long)
}
