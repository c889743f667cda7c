/*
 * Holds one training course parsed by Gson, with each constructor field bound to its JSON key
 * through @SerializedName. The body properties intensityLevel, courseTips and courseName are
 * nullable and default to null, so they stay null when the JSON leaves them out.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName
import com.evdevan.xunoversea.mibrofit.base.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

data class Course(
    @SerializedName("actions")
    val actions: MutableList<Action>,
    @SerializedName("combinationList")
    val combinationList: List<Combination>,
    @SerializedName("courseBgUrl")
    val courseBgUrl: String,
    @SerializedName("courseSmUrl")
    val courseSmUrl: String,
    @SerializedName("courseEffectUrl")
    val courseEffectUrl: String,
    /**
     * 训练目标描述
     */
    @SerializedName("courseGoal")
    val courseGoal: String,
    @SerializedName("courseId")
    val courseId: Int,
    @SerializedName("goalList")
    val goalList: List<Goal?>,
    @SerializedName("id")
    val id: Int,
    /**
     * 课程文案-时间
     */
    @SerializedName("courseTime")
    val courseTime: String,

    /**
     * 课程文案—距离（目标距离）
     */
    @SerializedName("courseDistance")
    val courseDistance: Float,

    /**
     * 课程文案（训练负荷）
     */
    @SerializedName("courseLoad")
    val courseLoad: String,
    @SerializedName("day")
    var day: Int
) {
    /** AI 计划课程的强度等级：L0..L6 */
    @SerializedName("intensityLevel")
    var intensityLevel: String? = null
    /** 课程提示文案 */
    @SerializedName("courseTips")
    var courseTips: String? = null
    @SerializedName("courseName")
    var courseName: String? = null

    /**
     * Computed on every read: courseDistance goes through UnitConvertUtils.Km2Mile and then
     * floorTo2Digits to give display text. It has no backing field, so Gson neither reads nor
     * writes it.
     */
    val courseDistanceValue: String
        get() = UnitConvertUtils.getInstance().Km2Mile(courseDistance).floorTo2Digits()
}
