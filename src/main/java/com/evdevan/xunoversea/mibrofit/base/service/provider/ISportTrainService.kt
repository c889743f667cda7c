package com.evdevan.xunoversea.mibrofit.base.service.provider

import androidx.appcompat.app.AppCompatActivity

/**
 * isExistPlanExecute reports only through its callback, so do not read the result right after the
 * call. getLevelTip defaults both flags to false, which gives the full tip for a day that is not
 * the last.
 */
interface ISportTrainService {

    /**
     * 是否存在执行中的计划，结果通过回调返回
     */
    fun isExistPlanExecute(block: (Boolean, planName: String, isEstablishedNewAndroid: Boolean) -> Unit)

    /**
     * 取消执行计划的注册
     */
    fun unExecuteTrainRegister()

    /**
     * 初始化执行计划管理
     */
    fun initExecuteTrainManage()

    /**
     * 执行计划
     */
    fun executeTrain()


    /**
     * 显示官方计划
     */
    fun showOfficialPlan(activity: AppCompatActivity, planId: Int, goalId: Int)

    /**
     * trainingPhaseId 转换为文案
     * @param id Int 训练阶段ID
     * @return String 对应文本
     */
    fun getTrainingPhaseText(id: Int): String

    /**
     * 获取课程文案
     * @param id Int 课程ID
     * @param trainingName String 训练名称
     * @return String 对应文本
     */
    fun getCourseText(id: Int, trainingName: String): String

    /**
     * 获取计划等级tip
     * @param level 等级
     * @param isLastDay Boolean
     * @param isAbbr Boolean 是否缩写
     * @return String Tips文本
     */
    fun getLevelTip(level: String, isLastDay: Boolean = false, isAbbr: Boolean = false): String
}
