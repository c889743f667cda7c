/*
 * Holds a user plan id and a creation time, both Long, without serialization annotations.
 */
package com.evdevan.module.sport.train.bean

data class UploadUserPlanId(

    val createTime : Long,

    val userPlanId : Long,


    )
