/*
 * All views are bound and wired in the constructor, and the listener is attached afterwards
 * through the chainable setter, so each exit path reads the callback field only when it fires.
 * Button taps, a long drag on the handle, and back-press or outside-touch cancellation each end in
 * one of the two callback methods. Showing and hiding the dialog sets and clears an app-wide flag.
 */
package com.evdevan.module.padel.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.padel.databinding.PadelDialogCourseConfirmBottomBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp

/**
 * 课程内确认弹窗：显示在屏幕底部；无标题时隐藏标题并加大正文上边距。
 * 点击取消或确认均先关闭弹窗，再回调对应方法。
 * 支持下滑手势：下拉超过阈值后关闭（等同点击取消）。
 */
class PadelCourseConfirmDialog(
    context: Context,
    private val titleText: CharSequence?,
    private val message: CharSequence,
    private val cancelText: String,
    private val confirmText: String,
) : Dialog(context, R.style.BaseDialog) {

    interface Callback {
        fun onConfirmed()
        fun onDismissOrCancel()
    }

    private val binding = PadelDialogCourseConfirmBottomBinding.inflate(LayoutInflater.from(context))
    private var callback: Callback? = null

    private var dragStartRawY = 0f

    fun setCallback(cb: Callback): PadelCourseConfirmDialog {
        callback = cb
        return this
    }

    init {
        setCanceledOnTouchOutside(true)
        // This fires only for back-press or outside-touch cancellation, because dismiss() in the
        // handlers below does not trigger it, which is why those handlers call the callback
        // themselves.
        setOnCancelListener { callback?.onDismissOrCancel() }
        setContentView(binding.root)
        applyTitleVisibility()
        binding.padelConfirmMessage.text = message
        binding.padelConfirmCancel.text = cancelText
        binding.padelConfirmPositive.text = confirmText
        binding.padelConfirmCancel.setDebouncedClickListener(DEBOUNCE_MS) {
            dismiss()
            callback?.onDismissOrCancel()
        }
        binding.padelConfirmPositive.setDebouncedClickListener(DEBOUNCE_MS) {
            dismiss()
            callback?.onConfirmed()
        }

        // 下滑手势关闭
        val threshold = DISMISS_THRESHOLD_DP * context.resources.displayMetrics.density
        val root = binding.padelConfirmRoot
        // Raw screen Y keeps the offset measured from where the finger started, even while the
        // root and this handle slide. The threshold is in px: for example, 100dp at density 3 is
        // 300px.
        binding.padelConfirmDragHandle.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartRawY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - dragStartRawY
                    // Upward offsets are ignored, so the sheet never rises above its resting spot,
                    // though it keeps its last downward offset.
                    if (dy > 0) {
                        root.translationY = dy
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dy = event.rawY - dragStartRawY
                    // A release exactly at the threshold still springs back. ACTION_CANCEL is
                    // judged the same way, so an interrupted long drag also closes the dialog.
                    if (dy > threshold) {
                        dismiss()
                        callback?.onDismissOrCancel()
                    } else {
                        root.animate().translationY(0f).setDuration(200L).start()
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * After this, later cancels or gestures invoke no callback, and a pending 200 ms slide-back on
     * the root stops running.
     */
    fun clearCallback() {
        callback = null
        binding.padelConfirmRoot.animate().cancel()
        binding.padelConfirmRoot.clearAnimation()
    }

    private fun applyTitleVisibility() {
        val t = titleText?.toString()
        val hasTitle = !t.isNullOrBlank()
        binding.padelConfirmTitle.visibility = if (hasTitle) View.VISIBLE else View.GONE
        if (hasTitle) {
            binding.padelConfirmTitle.text = titleText
        }
        val lp = binding.padelConfirmMessage.layoutParams as LinearLayout.LayoutParams
        // A blank or whitespace-only title counts as absent, so the message gets the larger
        // margin.
        lp.topMargin = context.resources.getDimensionPixelSize(
            if (hasTitle) R.dimen.dp_16 else R.dimen.dp_32
        )
        binding.padelConfirmMessage.layoutParams = lp
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }
        MyBaseApp.isShowDialog = true
    }

    override fun onStop() {
        super.onStop()
        MyBaseApp.isShowDialog = false
    }

    companion object {
        private const val DEBOUNCE_MS = 500L
        private const val DISMISS_THRESHOLD_DP = 100f
    }
}
