/*
 * Implements the AI chat service interface and registers it with TheRouter as a provider. Opening
 * the AI screens is gated in two steps: with no stored coach info the guide route opens instead,
 * and otherwise the stored data-permission flag decides between navigating straight away or first
 * showing the grant dialog. Coach data and workout analysis requests go through one
 * AIChatViewModel held by each service instance. The permission flag is read through AiDataUtil,
 * and syncAiDataPermission overwrites it from the server's user settings.
 */
package com.evdevan.module.aicoach.provider

import android.app.Activity

import com.therouter.TheRouter
import com.therouter.inject.ServiceProvider
import com.evdevan.module.aicoach.dao.AIChatMessageDao
import com.evdevan.module.aicoach.ui.dialog.AiPermissionRequestDialog
import com.evdevan.module.aicoach.ui.pop.AiCoachFeatureGuideFragment
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.aicoach.utils.ConversationIdStorage
import com.evdevan.module.aicoach.utils.DailyIntPreference
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import leo.work.support.Base.Util.BaseUtil
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
@ServiceProvider
class AiChatService : IAiChatService {
    /**
     * Tag used by the failure logs in syncAiDataPermission.
     */
    private val TAG = "AIChat/AiChatService"
    /**
     * Created with the service, so getWorkoutsAnalysis and getAiCoachData share this one view
     * model.
     */
    private val viewModel = AIChatViewModel()
    /**
     * Passes the view model's Boolean? result to the caller unchanged, null included.
     */
    override fun getWorkoutsAnalysis(id: String, invoke: (Boolean?) -> Unit) {
        viewModel.getWorkoutsAnalysis(id) {
            invoke(it)
        }
    }

    /**
     * Requests coach data only when the stored coach info is null or empty; if info is already
     * stored, it returns without a request.
     */
    override fun getAiCoachData() {
        val coachInfo =AiDataUtil.getCoachInfo()
        val noHasCoachData = coachInfo.isNullOrEmpty()
        if (!noHasCoachData){
            return
        }
        viewModel.getAiCoachData()
    }

    /**
     * True when stored coach info is null or empty; jumpAIActivity uses this to send the user to
     * the guide before the chat.
     */
    override fun isShowAiGuide(): Boolean {
        val coachInfo = AiDataUtil.getCoachInfo()
        val noHasCoachData = coachInfo.isNullOrEmpty()
        return noHasCoachData
    }
    /**
     * Clears local AI chat state in three stores: all saved messages, every stored conversation
     * id, and the daily int preference.
     */
    override fun deleteAiChatDao() {
        AIChatMessageDao.getInstance().deleteAllMessages()
        ConversationIdStorage.clearAllConversationIds()
        val dailyIntPreference = DailyIntPreference(BaseUtil.getContext())
        dailyIntPreference.clear()
    }

    override fun showAiFeatureGuide(activity: Activity) {
        AiCoachFeatureGuideFragment.show(activity)
    }

    override fun getCoachHalfBg(): String {
        return AiDataUtil.getCoachHalfBg().orEmpty()
    }
    override fun jumpAIActivity(activity: Activity) {
        jumpAIActivity(activity, null)
    }

    /**
     * onFinished runs once the route is opened or the user picks "not now"; if the activity is
     * finishing or destroyed, it returns without calling onFinished.
     */
    override fun jumpAIActivity(activity: Activity, onFinished: (() -> Unit)?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val isShowAiGuide = isShowAiGuide()
        // Without coach info, the guide opens and the permission check is skipped entirely.
        if (isShowAiGuide){
            TheRouter.build("/ai/guide").navigation()
            onFinished?.invoke()
            return
        }
        val hasAgree = AiDataUtil.isAgreeDataPermission()
        // Without agreement, the chat opens only from the dialog's agree callback, and "not now"
        // only calls onFinished.
        if (!hasAgree){
            showAiDataPermissionGrantDialog(activity, onAgree = {
                TheRouter.build("/ai/chat").navigation()
                onFinished?.invoke()
            }, onNotNow = {
                onFinished?.invoke()
            })
        }else{
            TheRouter.build("/ai/chat").navigation()
            onFinished?.invoke()
        }
    }

    /**
     * An empty id or a finishing or destroyed activity ends the call with no effect. Without
     * permission, the grant dialog appears only when manualClick is true; with false or null
     * nothing happens.
     */
    override fun jumpWorkoutAnalysisActivity(activity: Activity, workoutId: String, manualClick: Boolean?) {
        if (workoutId.isNullOrEmpty()) {
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val hasAgree = AiDataUtil.isAgreeDataPermission()
        if (!hasAgree) {
            // 检查是否是主动点击，如果是主动点击才弹窗
            if (manualClick == true) {
                showAiDataPermissionGrantDialog(activity, onAgree = {
                    navigateWorkoutAnalysis(workoutId)
                }, onNotNow = {
                })
            }
        } else {
            navigateWorkoutAnalysis(workoutId)
        }
    }

    private fun navigateWorkoutAnalysis(id: String) {
        // The analysis screen gets the id under the "workout_id" string extra.
        val routerTemp = TheRouter.build("/ai/workout_analysis_chat").withString("workout_id", id)
        routerTemp.navigation()
    }

    override fun showAiDataPermissionWithdrawDialog(
        activity: Activity,
        onWithdraw: () -> Unit,
        onKeep: () -> Unit
    ) {
        // Passes the withdraw and keep callbacks to the dialog unchanged.
        AiPermissionRequestDialog.showWithdrawPermissionDialog(activity, onWithdraw, onKeep)
    }

    override fun showAiDataPermissionGrantDialog(
        activity: Activity,
        jumpDialog: Boolean,
        onAgree: () -> Unit,
        onNotNow: () -> Unit
    ) {
        // jumpDialog and both callbacks are handed to the dialog as given.
        AiPermissionRequestDialog.showGrantPermissionDialog(activity, jumpDialog, onAgree, onNotNow)
    }

    /**
     * 同步 AI 数据授权状态
     */
    override fun syncAiDataPermission() {
        // Fetches the "aiDataPermission" user setting; on failure it only logs, so the local flag
        // keeps its current value.
        BaseUserNet().getUserSettingData("aiDataPermission", object : BaseUserNet.OnGetUserSettingDataCallBack {
            override fun onFail(code: Int, msg: String?) {
                XunLogUtil.e(TAG, "sync aiDataPermission failed, code=$code, msg=$msg")
            }

            override fun onSuccess(data: String?) {
                // Null or empty data also leaves the local flag unchanged.
                if (data.isNullOrEmpty()) {
                    return
                }
                try {
                    // Expects a JSON array of objects with skey and svalue. The first item whose
                    // skey is "aiDataPermission" decides the flag: svalue "1" gives true, while
                    // "0" or a missing svalue gives false.
                    val list = org.json.JSONArray(data)
                    for (i in 0 until list.length()) {
                        val item = list.optJSONObject(i)
                        val key = item?.optString("skey")
                        if (key == "aiDataPermission") {
                            val value = item?.optString("svalue")
                            val allow = value == "1"
                            AiDataUtil.putAgreeDataPermission(allow)
                            break
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON is caught and logged here, and the local flag stays as it
                    // was.
                    XunLogUtil.e(TAG, "sync aiDataPermission parse failed, error=${e.message}")
                }
            }
        })
    }

    private fun saveAiDataPermissionFromServer(value: String?) {
    }
}
