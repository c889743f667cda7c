/*
 * Shows the result dialogs for subscribing and for restoring purchases. Each public method picks
 * one PayRestoreResultDialog.State and maps its callbacks onto the dialog's primary and secondary
 * buttons. Every method passes through showWithCallbacks, which needs an Activity context, runs on
 * the UI thread and drops the request when the activity is not usable for UI. Only the not-found
 * case gets a default secondary action, which opens an email to the support address. The object
 * can also tell whether an activity is one of the two paywall screens.
 */
package com.evdevan.module.member.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evdevan.module.member.ui.MemberSubscribeActivity
import com.evdevan.module.member.ui.MemberTrialStartedActivity
import com.evdevan.module.member.utils.support.MemberSupportContact
import com.evdevan.module.member.widget.PayRestoreResultDialog
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi

/**
 * 会员订阅 / 恢复购买结果弹窗（统一 [PayRestoreResultDialog]）。
 */
object MemberPayRestoreResultUi {

    /** 订阅成功 */
    fun showSubscribeSuccess(context: Context, onDone: () -> Unit) {
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.SUBSCRIBE_SUCCESS,
            PayRestoreResultDialog.ActionCallbacks(onPrimary = onDone)
        )
    }

    /** 订阅未完成，[onDone] 为主按钮回调。 */
    fun showSubscribeIncomplete(context: Context, onDone: () -> Unit) {
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.SUBSCRIBE_INCOMPLETE,
            PayRestoreResultDialog.ActionCallbacks(onPrimary = onDone)
        )
    }

    /**
     * 恢复购买未完成：[onRetry] 为主按钮回调（由调用方提供）。
     */
    fun showRestoreIncomplete(context: Context, onRetry: () -> Unit = {}) {
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.RESTORE_INCOMPLETE,
            PayRestoreResultDialog.ActionCallbacks(onPrimary = onRetry)
        )
    }

    /** 恢复购买成功 */
    fun showRestoreSuccess(context: Context, onDone: () -> Unit = {}) {
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.RESTORE_SUCCESS,
            PayRestoreResultDialog.ActionCallbacks(onPrimary = onDone)
        )
    }

    /**
     * 恢复购买未找到购买记录。
     *
     * [onContactSupport] 为 null 时，联系客服打开客服邮箱。
     */
    fun showRestoreNotFound(
        context: Context,
        errorCode: Int? = null,
        onRetry: () -> Unit,
        onContactSupport: (() -> Unit)? = null
    ) {
        // When the caller gives no support action, the secondary button calls openSupportEmail
        // with the same context to compose a mailto intent.
        val support = onContactSupport ?: { openSupportEmail(context) }
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.RESTORE_NOT_FOUND,
            PayRestoreResultDialog.ActionCallbacks(
                onPrimary = onRetry,
                onSecondary = support
            )
        )
    }

    /** 订阅已绑定 */
    fun showSubscriptionBound(context: Context) {
        // Passes empty ActionCallbacks, so this object gives the dialog no button callbacks.
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.SUBSCRIPTION_BOUND,
            PayRestoreResultDialog.ActionCallbacks()
        )
    }

    /** 购买不可用 */
    fun showPurchaseUnavailable(
        context: Context,
        onDismiss: (() -> Unit)? = null
    ) {
        // No ActionCallbacks are given here, so the caller can only react through onDismiss, which
        // is attached as the dialog's dismiss listener.
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.PURCHASE_UNAVAILABLE,
            onDismiss = onDismiss
        )
    }

    /** 结算功能不可用 */
    fun showBillingFeatureUnavailable(
        context: Context,
        onDismiss: (() -> Unit)? = null
    ) {
        showWithCallbacks(
            context,
            PayRestoreResultDialog.State.BILLING_FEATURE_UNAVAILABLE,
            onDismiss = onDismiss
        )
    }

    private fun showWithCallbacks(
        context: Context,
        state: PayRestoreResultDialog.State,
        callbacks: PayRestoreResultDialog.ActionCallbacks =
            PayRestoreResultDialog.ActionCallbacks(),
        onDismiss: (() -> Unit)? = null
    ) {
        // A context that is not an Activity shows nothing, and no callback ever runs.
        val activity = context as? Activity ?: return
        activity.runOnUiThread {
            // The check sits inside the posted block because the activity may have finished before
            // the block runs.
            if (!activity.isUsableForUi()) return@runOnUiThread
            val dialog = PayRestoreResultDialog.show(activity, state, callbacks)
            if (onDismiss != null) {
                // The listener is set after the dialog is already shown, and only when onDismiss
                // is given.
                dialog.setOnDismissListener { onDismiss() }
            }
        }
    }

    private fun openSupportEmail(context: Context) {
        val email = MemberSupportContact.resolveSupportEmail()
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The address from MemberSupportContact goes straight into the mailto URI, and
            // ACTION_SENDTO with a mailto scheme limits the choice to email apps.
            data = Uri.parse("mailto:$email")
        }
        context.startActivity(intent)
    }

    /** 是否为付费页（订阅页或试用开始页）。 */
    internal fun isPaywallActivity(activity: Activity): Boolean =
        activity is MemberSubscribeActivity || activity is MemberTrialStartedActivity
}
