/*
 * Decides whether a set of runtime permission requests still needs user action. checkPermission
 * collects every request whose permissions are not all held, joins their explanations into one
 * message and merges their permission arrays, then hands both to reqPermission. That method shows
 * a bottom dialog with the message. Only on confirm does it open the system permission editor (if
 * any permission was refused or blocked) or mark the permissions as asked and start the request
 * through the caller's launcher. A true result means nothing is missing now; false means a dialog
 * was raised and the outcome arrives later through the launcher's callback.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.check

import android.app.Activity
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog

class PermissionManager private constructor() {
    companion object {
        /**
         * Created on first access; Kotlin's default lazy mode is synchronized, so every caller
         * shares this one instance.
         */
        val INSTANCE by lazy { PermissionManager() }
    }

    /**
     * Returns true at once for an empty list or when every request is already satisfied. Example:
     * with a camera request granted and a location request missing, the message is just the
     * location request's reqContent and the permissions are only its array.
     */
    fun checkPermission(
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        activity: Activity,
        permissionReqModelList: List<AppPermissionReqModel>
    ): Boolean {
        val contentBuilder: StringBuilder = StringBuilder()
        var permissions: Array<String> = arrayOf()
        // Collect the explanations and permissions of every request that is not yet granted
        permissionReqModelList.forEach {
            if (!PermissionApi.INSTANCE.hasPermissions(activity, *it.permissions)) {
                // The first explanation gets no separator, and each later one is preceded by a
                // blank line.
                if (TextUtils.isEmpty(contentBuilder)) {
                    contentBuilder.append(it.reqContent)
                } else {
                    contentBuilder.append("\n\n").append(it.reqContent)
                }
                permissions = CommonUtils.addStringArray(permissions, it.permissions)
            }
        }

        // An empty message is what signals that no request was missing.
        return if (TextUtils.isEmpty(contentBuilder)) {
            true
        } else {
            reqPermission(permissionLauncher, activity, contentBuilder.toString(), *permissions)
        }
    }

    private fun reqPermission(
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        activity: Activity,
        content: String,
        vararg permissions: String
    ): Boolean {
        // Rechecks the merged set, so permissions granted in the meantime skip the dialog and
        // yield true.
        if (!PermissionApi.INSTANCE.hasPermissions(activity, *permissions.filterNotNull().toTypedArray())) {
            val title = StringDao.getStringId(R.string.permission_request_title)
            val cancel: String = StringDao.getStringId(R.string.dialog_quxiao)
            val confirm: String = StringDao.getStringId(R.string.dialog_queding)

            val dialog = CommonTipBottomDialog(activity, title, content, arrayOf(cancel, confirm))
            dialog.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
                override fun onSuccess() {
                    // Permissions refused permanently can only be granted from the system settings
                    if (PermissionUtils.hasRefusedPermissions(activity, *permissions.filterNotNull().toTypedArray())
                        || PermissionUtils.hasBlockedPermissions(activity, *permissions.filterNotNull().toTypedArray())) {
                        PermissionUtils.jumpToPermissionsEditorActivity(activity)
                    } else {
                        PermissionUtils.markPermissionsAsked(activity, *permissions.filterNotNull().toTypedArray())
                        PermissionApi.INSTANCE.getPermissions(permissionLauncher, *permissions)
                    }
                }

                // Cancelling does nothing, and the caller has already received false.
                override fun onFail() {
                }
            })

            // Showing a dialog on a finishing activity would fail, and the isShowing check avoids
            // stacking a second show call.
            if (!activity.isFinishing && !dialog.isShowing) {
                dialog.show()
            }
            // Returns false straight after showing the dialog, before the user has chosen
            // anything.
            return false
        } else {
            return true
        }
    }
}
