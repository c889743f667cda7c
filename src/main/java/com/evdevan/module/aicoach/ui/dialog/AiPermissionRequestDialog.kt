/*
 * Shows bottom dialogs that ask the user to grant or withdraw the AI data permission, and sends
 * the user's choice to the server as a user setting. The local flag is stored only after the
 * server accepts the change. Both public entry points build a localized title, body and two button
 * labels, then call showDialog. showDialog keeps at most one dialog in the shared showingDialog
 * field by dismissing any earlier one. Each dialog registers an activity lifecycle callback, and
 * either destroying the activity or dismissing the dialog unregisters that callback and clears the
 * field.
 */
package com.evdevan.module.aicoach.ui.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog

object AiPermissionRequestDialog {

    private const val TAG = "AIChat/AiPermissionRequestDialog"
    const val KEY_SERVER_AI_DATA_PERMISSION = "aiDataPermission"

    /**
     * The field is Volatile so every thread reads the latest dialog; a cleanup clears it only
     * while it still holds the same dialog.
     */
    @Volatile
    private var showingDialog: CommonTipBottomDialog? = null

    fun showGrantPermissionDialog(
        activity: Activity,
        jumpDialog:Boolean = false,
        onAgree: () -> Unit,
        onNotNow: () -> Unit
    ) {
        // When jumpDialog is true, no prompt is shown and consent is uploaded at once, so onNotNow
        // is never called.
        if(jumpDialog)  uploadAiDataPermission(true) { onAgree() }
        else{
            val title = StringDao.getStringId(R.string.permission_request_title)
            val body = StringDao.getStringId(R.string.ai_coach_permission_body)
            // The left label is "not now" and the right is "agree", matching onLeft and onRight in
            // showDialog.
            val buttons = arrayOf(
                StringDao.getStringId(R.string.ai_coach_permission_not_now),
                StringDao.getStringId(R.string.ai_coach_permission_agree)
            )
            showDialog(activity, title, body, buttons, onNotNow) {
                uploadAiDataPermission(true) { onAgree() }
            }
        }

    }

    fun showWithdrawPermissionDialog(
        activity: Activity,
        onWithdraw: () -> Unit,
        onKeep: () -> Unit
    ) {
        val title = StringDao.getStringId(R.string.ai_data_permission_withdraw_title)
        val body = StringDao.getStringId(R.string.ai_data_permission_withdraw_body)
        val buttons = arrayOf(
            StringDao.getStringId(R.string.ai_data_permission_withdraw_confirm),
            StringDao.getStringId(R.string.ai_data_permission_withdraw_keep)
        )
        // Here the left button withdraws the permission and the right button keeps it, the reverse
        // of the grant dialog.
        showDialog(activity, title, body, buttons, {
            uploadAiDataPermission(false) { onWithdraw() }
        }, onKeep)
    }


    /**
     * Sends one setting entry with svalue "1" or "0". On failure only a toast appears: onSuccess
     * is not called and the local flag stays unchanged.
     */
    private fun uploadAiDataPermission(agreed: Boolean, onSuccess: () -> Unit) {
        val info = mutableMapOf<String, String>().apply {
            put("skey", KEY_SERVER_AI_DATA_PERMISSION)
            put("svalue", if (agreed) "1" else "0")
        }
        BaseUserNet().updateUserSettingData(
            mutableListOf(info),
            object : BaseUserNet.OnUpdateUserSettingDataCallBack {
                override fun onFail(code: Int, msg: String) {
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                }
                override fun onSuccess() {
                    AiDataUtil.putAgreeDataPermission(agreed)
                    onSuccess()
                }
            }
        )
    }

    private fun showDialog(
        activity: Activity,
        title: String,
        body: String,
        buttons: Array<String>,
        onLeft: () -> Unit,
        onRight: () -> Unit
    ) {
        // A dialog cannot be shown for an activity that is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        // Dismissing the earlier dialog may throw if its window is already gone, so the error is
        // swallowed.
        runCatching { showingDialog?.dismiss() }
        val dialog = CommonTipBottomDialog(activity, title, body, buttons)
        showingDialog = dialog
        showingDialog?.setCancelable(false)
        showingDialog?.setCanceledOnTouchOutside(false)
        showingDialog?.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
            // The dialog's onFail maps to the left button and onSuccess to the right.
            override fun onFail()    { onLeft() }
            override fun onSuccess() { onRight() }
        })
        val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                // Callbacks fire for every activity in the application, so events for other
                // activities are ignored.
                if (a !== activity) return
                activity.application.unregisterActivityLifecycleCallbacks(this)
                runCatching { dialog.dismiss() }
                // The identity check stops an older dialog's cleanup from clearing a newer dialog.
                if (showingDialog === dialog) showingDialog = null
            }
        }
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // On any dismissal the callback is unregistered, so the application stops holding a
        // reference to this activity.
        showingDialog?.setOnDismissListener {
            activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
            if (showingDialog === dialog) showingDialog = null
        }
        showingDialog?.show()
    }
}
