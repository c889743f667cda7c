package com.evdevan.xunoversea.mibrofit.base.service.provider

import android.app.Activity

/**
 * Router 暴露的 AI Chat 服务。
 */
interface IAiChatService {

    /**
     * 删除 AI Chat 数据库数据
     */
    fun deleteAiChatDao()

    /**
     * 是否显示 AI 功能引导标记（Router 暴露）
     * @return true 表示需要展示引导
     */
    fun isShowAiGuide(): Boolean

    /**
     * 展示 AI 功能引导（Router 暴露）
     */
    fun showAiFeatureGuide(activity: Activity)

    /**
     * 展示 AI 数据采集权限弹窗（Router 暴露）
     */
    fun showAiDataPermissionGrantDialog(
        activity: Activity,
        jumpDialog: Boolean = false,
        onAgree: () -> Unit,
        onNotNow: () -> Unit
    )

    /**
     * 展示关闭并清除 AI 数据权限弹窗（Router 暴露）
     */
    fun showAiDataPermissionWithdrawDialog(activity: Activity, onWithdraw: () -> Unit, onKeep: () -> Unit)

    /**
     * 获取 Coach 半身背景资源名（Router 暴露）
     * @return 资源类型对应的drawable 资源名称
     */
    fun getCoachHalfBg(): String

    /**
     * 获取 AI Coach 数据请求（Router 暴露）
     */
    fun getAiCoachData()

    /**
     * 进入AI
     * @param activity Activity
     */
    fun jumpAIActivity(activity: Activity)

    /**
     * 进入AI（支持跳转完成回调）
     * @param activity Activity
     * @param onFinished 跳转结束后的回调，可为 null
     */
    fun jumpAIActivity(activity: android.app.Activity, onFinished: (() -> Unit)?)

    /**
     * AI 运动分析
     * @param id String 运动ID
     * @param invoke Function1<Boolean?, Unit> 就绪回调
     */
    fun getWorkoutsAnalysis(id: String,invoke: (Boolean?) -> Unit)

    /**
     * 运动结果AI评分
     * @param activity Activity
     * @param workoutId String 运动ID
     * @param manualClick Boolean 是否手动触发点击
     */
    fun jumpWorkoutAnalysisActivity(activity: Activity, workoutId: String, manualClick: Boolean?)

    /**
     * 同步手表AI相关开关到后台
     * */
    fun syncAiDataPermission()
}
