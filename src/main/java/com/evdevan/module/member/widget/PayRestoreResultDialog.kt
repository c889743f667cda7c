/*
 * Shows a bottom-sheet dialog for the outcome of a subscribe or restore purchase. One of eight
 * states, fixed at construction, decides what it shows. Construction sets cancellability, attaches
 * the inflated binding, and fills in the icon, title, message and buttons for the state. It then
 * wires the button listeners and, for every state except SUBSCRIBE_SUCCESS, adds drag-to-dismiss
 * on the handle. onStart pins the window to the bottom at full width with dimming and sets the
 * app-wide isShowDialog flag; onStop clears that flag and stops any running root animation. The
 * companion show builds and shows the dialog in one call.
 */
package com.evdevan.module.member.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.member.R
import com.evdevan.module.member.databinding.MemberDialogRestoreResultBottomBinding
import com.evdevan.module.member.utils.support.MemberSupportContact
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 订阅 / 恢复购买结果底部弹窗。
 *
 * ① RESTORE_SUCCESS —— icon + title + message + 底部一个「完成」按钮；
 * ② RESTORE_INCOMPLETE —— icon + title + message + [重试]；
 * ③ RESTORE_NOT_FOUND —— icon + title + message + [重试][联系客服]。
 *
 * SUBSCRIBE_SUCCESS 时不可点击外部、不可 back、不可下滑关闭；其余状态均可关闭。
 */
class PayRestoreResultDialog(
    context: Context,
    private val state: State,
    private val callbacks: ActionCallbacks = ActionCallbacks()
) : Dialog(context, R.style.BaseDialog) {

    /**
     * Each value selects one branch in bindContent. The last three show only the icon and title
     * and hide the whole action row, so they offer no buttons.
     */
    enum class State { SUBSCRIBE_SUCCESS, SUBSCRIBE_INCOMPLETE, RESTORE_INCOMPLETE, RESTORE_NOT_FOUND, RESTORE_SUCCESS, SUBSCRIPTION_BOUND,PURCHASE_UNAVAILABLE, BILLING_FEATURE_UNAVAILABLE }

    /**
     * Both callbacks default to null. A null callback is skipped after dismiss, so a button
     * without one only closes the dialog.
     */
    data class ActionCallbacks(
        val onPrimary: (() -> Unit)? = null,
        val onSecondary: (() -> Unit)? = null
    )

    /**
     * Inflated without a parent; setContentView in init attaches its root as the dialog content.
     */
    private val binding = MemberDialogRestoreResultBottomBinding.inflate(LayoutInflater.from(context))
    /**
     * Raw screen Y of the last ACTION_DOWN on the drag handle. It is the origin for both the live
     * move offset and the release distance.
     */
    private var dragStartRawY = 0f

    init {
        // Only SUBSCRIBE_SUCCESS blocks outside taps, back and dragging; every other state allows
        // all three.
        val nonDismissible = state == State.SUBSCRIBE_SUCCESS
        setCanceledOnTouchOutside(!nonDismissible)
        setCancelable(!nonDismissible)
        setContentView(binding.root)
        bindContent()
        bindActions()
        if (!nonDismissible) {
            setupDragDismiss()
        }
    }

    private fun bindContent() {
        // Branches only switch buttons on and never hide them one by one, so a button a state does
        // not show keeps the visibility the layout gives it.
        when (state) {
            State.SUBSCRIBE_SUCCESS -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_success)
                binding.memberRestoreResultTitle.setText(R.string.member_paywall_plus_restored_title)
                binding.memberRestoreResultMessage.setText(R.string.member_paywall_plus_restored_message)
                showPrimary(com.evdevan.xunoversea.mibrofit.base.R.string.keep_alive_know)
            }

            State.SUBSCRIBE_INCOMPLETE -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_error)
                binding.memberRestoreResultTitle.setText(R.string.member_paywall_subscribe_fail_title)
                binding.memberRestoreResultMessage.setText(R.string.member_paywall_subscribe_fail_message)
                showPrimary(com.evdevan.xunoversea.mibrofit.base.R.string.keep_alive_know)
            }

            State.RESTORE_INCOMPLETE -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_error)
                binding.memberRestoreResultTitle.setText(R.string.member_paywall_restore_incomplete_title)
                binding.memberRestoreResultMessage.setText(R.string.member_paywall_restore_incomplete_message)
                showPrimary(com.evdevan.xunoversea.mibrofit.base.R.string.common_retry)
            }

            State.RESTORE_NOT_FOUND -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_error)
                binding.memberRestoreResultTitle.setText(R.string.member_paywall_restore_not_found_title)
                binding.memberRestoreResultMessage.setText(R.string.member_paywall_restore_not_found_message)
                // 恢复未找到：底部并排【重试（primary）】+【联系客服（secondary）】。
                showPrimary(com.evdevan.xunoversea.mibrofit.base.R.string.common_retry)
                showSecondary(R.string.member_paywall_action_contact_support)
            }

            State.RESTORE_SUCCESS -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_success)
                binding.memberRestoreResultTitle.setText(R.string.member_paywall_restore_success_title)
                binding.memberRestoreResultMessage.setText(R.string.member_paywall_restore_success_message)
                // 恢复成功：底部单个「完成」按钮。
                showPrimary(com.evdevan.xunoversea.mibrofit.base.R.string.device_wancheng)
            }

            State.SUBSCRIPTION_BOUND -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_error)
                binding.memberRestoreResultTitle.setText(R.string.member_restore_error_subscription_bound)
                // With the message and the whole action row gone, this state can only be closed by
                // an outside tap, back or a drag on the handle.
                hideMessage()
                hideActions()
            }

            State.PURCHASE_UNAVAILABLE -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_error)
                binding.memberRestoreResultTitle.setText(R.string.member_purchase_unavailable_region)
                hideMessage()
                hideActions()
            }

            State.BILLING_FEATURE_UNAVAILABLE -> {
                binding.memberRestoreResultIcon.setImageResource(R.mipmap.member_icon_restore_error)
                // The title is built by formatting the string that StringDao returns for this
                // resource, with "Google Play" as the single argument.
                binding.memberRestoreResultTitle.text = String.format(StringDao.getStringId(R.string.member_purchase_unavailable_billing_feature), "Google Play")
                hideMessage()
                hideActions()
            }
        }
    }

    private fun bindActions() {
        // Primary：关闭弹窗 → 执行 onPrimary 回调。
        binding.memberRestoreResultBtnPrimary.setDebouncedClickListener {
            dismiss()
            callbacks.onPrimary?.invoke()
        }
        // Secondary（仅 RESTORE_NOT_FOUND 显示）：先 dismiss 弹窗再回调。
        binding.memberRestoreResultBtnSecondary.setDebouncedClickListener {
            dismiss()
            callbacks.onSecondary?.invoke()
        }
    }

    /**
     * Sets the label and shows the primary button. Its background stays as the layout defines it
     * unless showSecondary replaces it later.
     */
    private fun showPrimary(textRes: Int) {
        binding.memberRestoreResultBtnPrimary.setText(textRes)
        binding.memberRestoreResultBtnPrimary.visibility = View.VISIBLE
    }

    /**
     * Besides showing the secondary button, this restyles the primary button. That is why it is
     * called after showPrimary in the two-button state.
     */
    private fun showSecondary(textRes: Int) {
        binding.memberRestoreResultBtnSecondary.setText(textRes)
        binding.memberRestoreResultBtnSecondary.visibility = View.VISIBLE
        // 两按钮并排时 primary 改用 secondary 按钮背景。
        binding.memberRestoreResultBtnPrimary.setBackgroundResource(R.drawable.member_bg_paywall_sheet_btn_secondary)
    }

    private fun hideMessage() {
        binding.memberRestoreResultMessage.visibility = View.GONE
    }

    /**
     * Hides the container of both buttons at once, so any button visibility set elsewhere no
     * longer shows.
     */
    private fun hideActions() {
        binding.memberRestoreResultActions.visibility = View.GONE
    }

    private fun openSupportEmail() {
        val email = MemberSupportContact.resolveSupportEmail()
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
        }
        context.startActivity(intent)
    }

    /** 拖动把手下滑超过阈值即 dismiss，否则回弹。 */
    private fun setupDragDismiss() {
        // Converts the dp threshold to pixels. For example, 100 dp at density 2.75 gives 275 px of
        // downward drag needed to dismiss.
        val dismissThreshold = DISMISS_THRESHOLD_DP * context.resources.displayMetrics.density
        val root = binding.memberRestoreResultRoot

        // Returning true for down, move, up and cancel keeps the whole gesture on the handle. Any
        // other action, such as an extra pointer, returns false.
        binding.memberRestoreResultDragHandle.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragStartRawY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - dragStartRawY
                    // Only downward offsets move the sheet. Dragging back above the start point
                    // leaves the root at its last positive offset instead of lifting it.
                    if (deltaY > 0) {
                        root.translationY = deltaY
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val deltaY = event.rawY - dragStartRawY
                    // With a 275 px threshold, a release 300 px below the start dismisses, while a
                    // release 120 px below animates the root back to 0 over 200 ms. Cancel is
                    // handled the same way as release.
                    if (deltaY > dismissThreshold) {
                        dismiss()
                    } else {
                        root.animate().translationY(0f).setDuration(200L).start()
                    }
                    true
                }
                else -> false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are applied each time the dialog starts. Reassigning the
        // attributes object is what makes the window pick up the new gravity and width.
        window?.apply {
            setDimAmount(DIM_AMOUNT)
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        // Set here and cleared in onStop, so the flag tracks whether this dialog is started.
        MyBaseApp.isShowDialog = true
    }

    override fun onStop() {
        super.onStop()
        MyBaseApp.isShowDialog = false
        // Cancelling the root's animator stops a pending snap-back from running after the dialog
        // has stopped.
        binding.memberRestoreResultRoot.animate().cancel()
        binding.memberRestoreResultRoot.clearAnimation()
    }

    companion object {
        /**
         * Dim fraction behind the window, on the 0 (none) to 1 (fully dark) scale that
         * setDimAmount takes.
         */
        private const val DIM_AMOUNT = 0.6f
        private const val DISMISS_THRESHOLD_DP = 100f

        fun show(
            context: Context,
            state: State,
            callbacks: ActionCallbacks = ActionCallbacks()
        ): PayRestoreResultDialog {
            // Returns the dialog already showing, so the caller can keep it and dismiss it later.
            return PayRestoreResultDialog(context, state, callbacks).apply { show() }
        }
    }
}
