/*
 * Holds three integers that Gson reads from the JSON keys course1, course2 and course3.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class Proportion(
    @SerializedName("course1") val course1: Int,
    @SerializedName("course2") val course2: Int,
    @SerializedName("course3") val course3: Int
)
