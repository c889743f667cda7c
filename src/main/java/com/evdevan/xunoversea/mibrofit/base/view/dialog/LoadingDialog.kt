/*
 * Shows one loading dialog for the whole app, with a GIF animation and a tip, tracked in the
 * companion's instance. Every show overload ends in the four-argument showLoading. It dismisses
 * the current dialog, builds a new one and shows it, unless the context is a finishing Activity.
 * isNightDialog is a flag that showLoadingNight sets before the dialog is built. init reads it to
 * pick the dark background, and it is cleared when the dialog is dismissed or not shown.
 * changeToFailedWithDelay edits the current dialog's views and schedules its dismissal.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseDialogLoadingBinding
import kotlin.jvm.JvmStatic

class LoadingDialog(context: Context, tip: String?, canCancelable: Boolean, style: Int) :
    Dialog(context, style) {

    init {
        val binding =
            BaseDialogLoadingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The flag is read only here, at construction, so it must be set before the constructor
        // runs, as showLoadingNight does.
        if (isNightDialog) {
            binding.layoutContent.setBackgroundResource(R.drawable.base_shape_bg_dialog_loading_always_dark)
        } else {
            binding.layoutContent.setBackgroundResource(R.drawable.base_shape_bg_dialog_loading)
        }
        // If the GIF load throws, the error is printed and the dialog still shows its tip.
        try {
            // 使用Glide加载GIF动画
            Glide.with(context)
                .asGif()
                .load(R.mipmap.base_gif_loading_dialog)
                .apply(RequestOptions.centerInsideTransform()) // 根据需要选择不同的变换
                .into(binding.mGifImageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null or empty tip shows the tip63 string; the overloads without a tip pass "" to get
        // it.
        binding.tvTip.text = if (TextUtils.isEmpty(tip)) StringDao.getStringId(R.string.tip63) else tip
        setCancelable(canCancelable)
        // Clears the night flag so the next ordinary showLoading gets the normal background.
        setOnDismissListener { isNightDialog = false }
    }

    companion object {
        private var instance: LoadingDialog? = null

        private var isNightDialog = false

        @Synchronized
        @JvmStatic
        fun showLoading(context: Context) {
            showLoading(context, "", false)
        }

        @Synchronized
        @JvmStatic
        fun showLoading(context: Context, tip: String?) {
            showLoading(context, tip, false)
        }

        @Synchronized
        fun showLoading(context: Context, canCancel: Boolean) {
            showLoading(context, "", canCancel)
        }

        @Synchronized
        @JvmStatic
        @JvmOverloads
        fun showLoadingNight(context: Context, tip: String? = "") {
            isNightDialog = true
            showLoading(context, tip, false)
        }

        @Synchronized
        fun showLoadingNoBackground(context: Context) {
            showLoading(context, "", false, R.style.LoadingDialogNoBackground)
        }

        @Synchronized
        fun showLoading(context: Context, tip: String?, canCancel: Boolean) {
            showLoading(context, tip, canCancel, R.style.BaseDialog)
        }

        @Synchronized
        fun showLoading(context: Context, tip: String?, canCancel: Boolean, style: Int) {
            // Keeps at most one tracked dialog. The previous one is closed only if it is showing
            // (see dismissLoading).
            dismissLoading()
            // The dialog is built, with its layout inflated and the GIF load started, before the
            // finishing check below.
            instance = LoadingDialog(
                context, tip,
                canCancel, style
            )
            // On a finishing Activity the dialog is created but not shown, and is not kept in
            // instance.
            if (context is Activity && context.isFinishing) {
                // A dialog that is never shown never fires its dismiss listener, so the night flag
                // is cleared here instead.
                isNightDialog = false
                instance = null
                return
            }
            instance?.show()
        }

        /** Switches the showing dialog to its failed state (no animation, a failure tip), then dismisses it. */
        @Synchronized
        @JvmStatic
        @JvmOverloads
        fun changeToFailedWithDelay(delayMillis: Long = 1500) {
            val dialog = instance ?: return
            dialog.findViewById<View>(R.id.mGifImageView)?.visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tvTip)?.text = StringDao.getStringId(R.string.tip_1026_1)
            // Default delay is 1500 ms. The identity check stops the callback from closing a newer
            // dialog that showLoading set up within that time.
            dialog.window?.decorView?.postDelayed({ if (instance === dialog) dismissLoading() }, delayMillis)
        }

        @Synchronized
        @JvmStatic
        fun dismissLoading() {
            try {
                // An instance that exists but is not showing is left in place. If dismiss throws,
                // instance is not cleared either.
                if (instance != null && instance!!.isShowing) {
                    instance?.dismiss()
                    instance = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
