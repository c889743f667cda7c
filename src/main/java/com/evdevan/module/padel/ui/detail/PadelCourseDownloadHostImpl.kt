/*
 * Adapts the download controller's Host contract to the course detail activity by forwarding
 * string, color, file-size and course lookups to it. Row rendering, toasts and confirm dialogs are
 * posted to the main thread through a private helper that drops the work when the activity is no
 * longer usable for UI. At most one confirm dialog is tracked at a time: showing a new one first
 * dismisses the previous one. The dismiss listener releases the reference only if it still points
 * at that same dialog. The owner must assign downloadRowBinder; until then, row updates do nothing
 * and the last progress reads as 0.
 */
package com.evdevan.module.padel.ui.detail

import android.text.format.Formatter
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.evdevan.module.padel.bean.PadelCourseDetail
import com.evdevan.module.padel.ui.dialog.PadelCourseConfirmDialog
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi

/**
 * 桥接 [PadelCourseDownloadController] 与详情页/Activity 的宿主实现（Toast、Dialog、下载行刷新等）。
 */
class PadelCourseDownloadHostImpl(
    private val activity: PadelCourseDetailActivity,
    private val lifecycleScope: LifecycleCoroutineScope
) : PadelCourseDownloadController.Host {

    /**
     * Assigned by the owning screen. While it is null, renderDownloadRow does nothing and
     * downloadRowLastProgressPercent reports 0.
     */
    var downloadRowBinder: PadelCourseDownloadRowBinder? = null
    /**
     * Replaced in showConfirmDialog and cleared by dismissActiveDialog or by the tracked dialog's
     * own dismiss listener.
     */
    private var activeDialog: PadelCourseConfirmDialog? = null

    override val coroutineScope: LifecycleCoroutineScope get() = lifecycleScope

    override fun isUsableForUi(): Boolean = activity.isUsableForUi()

    override fun getString(@StringRes resId: Int, vararg args: Any): String =
        activity.getString(resId, *args)

    override fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(activity, resId)

    override fun formatFileSize(bytes: Long): String =
        Formatter.formatFileSize(activity, bytes)

    override fun currentDetail(): PadelCourseDetail? = activity.currentCourseDetail()

    override fun resolveCourseIdForDetail(detail: PadelCourseDetail): Int =
        activity.resolvedCourseIdForDetail(detail)

    /**
     * Falls back to 0 without a binder, which matches what the binder itself reports after any
     * non-progress state.
     */
    override fun downloadRowLastProgressPercent(): Int =
        downloadRowBinder?.lastProgressPercent ?: 0

    override fun renderDownloadRow(
        state: PadelCourseDownloadRowState,
        detail: PadelCourseDetail,
        progress: Int
    ) {
        // The binder is read when the posted block runs, not when this method is called, so a
        // binder assigned in between still receives the update.
        runOnUiThread { downloadRowBinder?.render(state, detail, progress) }
    }

    override fun showNoNetworkToast() {
        runOnUiThread {
            ToastUtils.show(activity.getString(R.string.tip_download_error))
        }
    }

    override fun showDownloadFailedToast() {
        runOnUiThread {
            ToastUtils.show(activity.getString(R.string.deviceupdata_xiazaishibai))
        }
    }

    override fun showMobileNetworkDownloadDialog(
        detail: PadelCourseDetail,
        message: CharSequence,
        onConfirm: () -> Unit
    ) {
        runOnUiThread {
            showConfirmDialog(
                PadelCourseConfirmDialog(
                    context = activity,
                    titleText = null,
                    message = message,
                    cancelText = activity.getString(R.string.dialog_quxiao),
                    confirmText = activity.getString(R.string.tip76)
                ).setCallback(object : PadelCourseConfirmDialog.Callback {
                    // Only confirmation reaches the controller. Cancelling or dismissing calls
                    // nothing back, so the download is never triggered from those paths.
                    override fun onConfirmed() = onConfirm()
                    override fun onDismissOrCancel() {}
                })
            )
        }
    }

    override fun showDeleteLocalCourseDialog(
        detail: PadelCourseDetail,
        onConfirm: () -> Unit,
    ) {
        runOnUiThread {
            showConfirmDialog(
                PadelCourseConfirmDialog(
                    context = activity,
                    titleText = null,
                    message = activity.getString(R.string.padel_delete_downloaded_course_tip),
                    cancelText = activity.getString(R.string.dialog_quxiao),
                    confirmText = activity.getString(R.string.dialog_queding),
                ).setCallback(object : PadelCourseConfirmDialog.Callback {
                    override fun onConfirmed() = onConfirm()

                    override fun onDismissOrCancel() {}
                }),
            )
        }
    }

    /**
     * Called directly on this class rather than through Host. It is the only dialog here with a
     * title, and its message comes from the padel module's resources instead of the base R.
     */
    fun showDownloadExitConfirmDialog(onConfirm: () -> Unit) {
        runOnUiThread {
            showConfirmDialog(
                PadelCourseConfirmDialog(
                    context = activity,
                    titleText = activity.getString(R.string.share_exit_confirm_title),
                    message = activity.getString(com.evdevan.module.padel.R.string.padel_download_exit_confirm_message),
                    cancelText = activity.getString(R.string.dialog_quxiao),
                    confirmText = activity.getString(R.string.dialog_queding)
                ).setCallback(object : PadelCourseConfirmDialog.Callback {
                    override fun onConfirmed() = onConfirm()
                    override fun onDismissOrCancel() {}
                })
            )
        }
    }

    /**
     * Returns true only when a tracked dialog was showing and has just been dismissed. The
     * reference is left for the dismiss listener to clear, and the callback stays attached.
     */
    fun dismissConfirmDialogIfShowing(): Boolean {
        val d = activeDialog ?: return false
        if (d.isShowing) {
            d.dismiss()
            return true
        }
        return false
    }

    private fun runOnUiThread(block: () -> Unit) {
        // Usability is checked once, before posting. If the activity becomes unusable before the
        // block runs, the block still executes.
        if (!activity.isUsableForUi()) return
        activity.runOnUiThread { block() }
    }

    /**
     * The callback is detached before dismissing, and the reference is reset even when nothing was
     * showing. Calling this with no tracked dialog only sets the field to null.
     */
    fun dismissActiveDialog() {
        activeDialog?.clearCallback()
        if (activeDialog?.isShowing == true) {
            activeDialog?.dismiss()
        }
        activeDialog = null
    }

    private fun showConfirmDialog(dialog: PadelCourseConfirmDialog) {
        // The old dialog is closed before the new one is stored, so two tracked dialogs never
        // overlap.
        dismissActiveDialog()
        activeDialog = dialog
        dialog.setOnDismissListener {
            // A replaced dialog's dismiss listener can run after the new dialog has been stored.
            // Without this identity check, it would null out the new dialog and the dismiss
            // helpers would lose track of it.
            if (activeDialog === dialog) {
                activeDialog = null
            }
        }
        dialog.show()
    }
}
