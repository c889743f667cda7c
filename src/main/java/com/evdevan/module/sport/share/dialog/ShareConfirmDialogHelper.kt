/*
 * Shows a title-less, cancelable confirmation dialog on a transparent window whose width fills the
 * screen minus side margins. The caller gets the dialog through dialogRef when it opens and null
 * on every close path. onConfirm runs only after the confirm button.
 */
package com.evdevan.module.sport.share.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.evdevan.module.sport.share.databinding.SportDialogConfirmExitBinding

class ShareConfirmDialogHelper(private val context: Context) {

    /**
     * 显示退出确认对话框
     * @param onConfirm 用户点击“确认”后的回调（内部会 dismiss）
     * @param dialogRef 接收结果 Dialog；对话框已关闭时为 null（由 setOnDismissListener 触发）
     */
    fun showExitConfirm(
        onConfirm: () -> Unit,
        dialogRef: (Dialog?) -> Unit
    ) {
        val dialogBinding = SportDialogConfirmExitBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context).apply {
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            setCancelable(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 左右各预留 32dp 设置对话框宽度，最小 280px
        dialog.window?.let { window ->
            val density = context.resources.displayMetrics.density
            val marginPx = (32 * density).toInt()
            // For example, a 1080px-wide screen at density 3 gives a 96px margin and a width of
            // 1080 - 192 = 888px. The 280 floor is in raw pixels, not dp.
            val widthPx = (context.resources.displayMetrics.widthPixels - marginPx * 2)
                .coerceAtLeast(280)
            window.setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        dialogBinding.btnDialogCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnDialogConfirm.setOnClickListener {
            // Dismissing here also fires the dismiss listener, so the caller's reference is
            // cleared on confirm too.
            dialog.dismiss()
            onConfirm()
        }

        // This covers cancel, confirm, back press and outside-touch cancellation alike.
        dialog.setOnDismissListener {
            dialogRef(null)
        }

        // The reference is handed out before show(), so the caller holds it while the dialog is
        // visible.
        dialogRef(dialog)
        dialog.show()
    }
}
