/*
 * Shows a single bottom tip dialog at a time and keeps it in commonTipDialog. showBottomDialog
 * does nothing while the held dialog is on screen. Otherwise it builds a new CommonTipBottomDialog
 * with cancel and confirm labels, wires the caller's blocks to its callback, and shows it unless
 * the activity is finishing.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.app.Activity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog

class DialogUtil {

    var commonTipDialog: CommonTipBottomDialog? = null
    /**
     * @param activity Activity
     * @param title String? 弹窗标题
     * @param content String? 弹窗内容
     * @param config String? 确认文字
     * @param cancel String? 取消文字
     * @param configBlock (() -> Unit)? 点击确定的回调
     * @param cancelBlock (() -> Unit)? 点击取消的回调
     */
    fun showBottomDialog(
        activity: Activity,
        title: String? = null,
        content: String? = null,
        config: String? = null,
        cancel: String? = null,
        configBlock: (() -> Unit)? = null,
        cancelBlock: (() -> Unit)? = null
    ) {
        // A null holder counts as not showing; a dialog already on screen is neither replaced nor
        // stacked over.
        if (commonTipDialog?.isShowing != true) {
            commonTipDialog = CommonTipBottomDialog(
                activity, title ?: "", content ?: "",
                arrayOf(cancel ?: StringDao.getStringId(R.string.dialog_quxiao),
                    config ?: StringDao.getStringId(R.string.dialog_queding))
            )
            commonTipDialog?.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
                override fun onFail() {
                    // The cancel path here only runs cancelBlock and does not call dismiss.
                    cancelBlock?.invoke()
                }

                override fun onSuccess() {
                    // Confirm runs the caller's block first, then dismisses the dialog.
                    configBlock?.invoke()
                    commonTipDialog?.dismiss()
                }
            })
            // On a finishing activity the new dialog is still stored in commonTipDialog but is not
            // shown.
            if (!activity.isFinishing && commonTipDialog?.isShowing != true) {
                commonTipDialog?.show()
            }
        }
    }

}
