/*
 * Connects subscribe screens to the shared PaySession flow. bindSubscribeFlow registers a listener
 * that shows or dismisses a loading dialog and keeps the subscribe button's loading state in step
 * with purchasing. When a flow ends, the listener sends the result to a restore or purchase
 * dialog. Dialogs appear only while the owner is at least RESUMED and its Activity, if any, is
 * usable. When the owner is destroyed, the listener is removed and any loading dialog is
 * dismissed. After success, only a paywall Activity is left, either by finishing it or by routing
 * to main.
 */
package com.evdevan.module.member.utils

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.therouter.TheRouter
import com.evdevan.module.member.R
import com.evdevan.module.member.ui.MemberSubscribeActivity
import com.evdevan.module.member.utils.pay.session.MemberPayFlowListener
import com.evdevan.module.member.utils.pay.session.MemberPayFlowType
import com.evdevan.module.member.utils.pay.session.PaySession
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus

/**
 * 监听 [PaySession] 支付流程，统一按钮 loading / loading 弹窗 / 恢复结果 / 落地页退场。
 */
object MemberPayFlowUi {

    const val TAG = "MemberPayFlowUi"
    /**
     * 绑定支付流程监听（随生命周期自动移除），并同步订阅按钮的 loading 状态。
     *
     * @param onRestoreSuccessDone 恢复成功弹窗回调；默认按 [paywallSource] 退出落地页。
     * @param canPurchase 是否允许购买；未传则恒为可购买。
     */
    fun bindSubscribeFlow(
        owner: LifecycleOwner,
        context: Context,
        subscribeButton: View,
        paywallSource: String,
        onRestoreSuccessDone: (() -> Unit)? = null,
        canPurchase: () -> Boolean = { true },
    ) {
        // activity is null when context is not an Activity; the default restore callback and the
        // purchase success dialog then do nothing.
        val activity = context as? Activity
        val restoreSuccessDone = onRestoreSuccessDone
            ?: { leavePaywallAfterSuccess(activity, paywallSource) }

        val listener = object : MemberPayFlowListener {
            // The paying tip shows only on an active host, but the dialog is always dismissed when
            // purchasing stops, so a screen that lost focus cannot leave it open; the button is
            // refreshed either way with the current canPurchase value.
            override fun onPurchasingChanged(inProgress: Boolean) {
                if (inProgress) {
                    if (isActiveFlowHost(owner, context)) {
                        showPaywallLoading(context, context.getString(R.string.member_paywall_isPaying))
                    }
                } else {
                    LoadingDialog.dismissLoading()
                }
                MemberSubscribeUi.applyButtonLoading(
                    subscribeButton = subscribeButton,
                    loading = inProgress,
                    purchaseEnabled = canPurchase(),
                )
            }

            override fun onRestoreStarted() {
                if (isActiveFlowHost(owner, context)) {
                    showPaywallLoading(context, context.getString(R.string.member_paywall_is_resume_ing))
                }
            }

            override fun onFlowFinished(
                success: Boolean,
                message: String,
                flowType: MemberPayFlowType,
                errorCode: Int?,
            ) {
                handleFlowFinished(
                    owner = owner,
                    context = context,
                    success = success,
                    message = message,
                    flowType = flowType,
                    errorCode = errorCode,
                    onRestoreSuccessDone = restoreSuccessDone,
                    onPurchaseSuccess = {
                        if (message == "verify_success" && !isActiveFlowHost(owner, context)) return@handleFlowFinished
                        if (message == "verify_success" && activity != null) {
                            MemberPayRestoreResultUi.showSubscribeSuccess(activity) {
                                leavePaywallAfterSuccess(activity, paywallSource)
                            }
                        }
                    },
                )
            }
        }

        registerListener(owner, listener)

        // Syncs the dialog and button with a purchase that may already be running when the screen
        // binds.
        if (PaySession.isPurchasing() && isActiveFlowHost(owner, context)) {
            showPaywallLoading(context, context.getString(R.string.member_paywall_isPaying))
        }
        MemberSubscribeUi.applyButtonLoading(
            subscribeButton = subscribeButton,
            loading = PaySession.isPurchasing(),
            purchaseEnabled = canPurchase(),
        )
    }

    /** 仅在付费落地页退场；其他 Activity 不 finish。 */
    fun leavePaywallAfterSuccess(
        activity: Activity?,
        paywallSource: String,
    ) {
        // Returns without action for a null or non-paywall Activity, so other screens stay open
        // after success.
        if (activity == null || !MemberPayRestoreResultUi.isPaywallActivity(activity)) return
        // From the member center, an order event is posted and the app routes to "/app/main"
        // instead of finishing.
        if (paywallSource == "member_center") {
            EventBus.getDefault().post(AppOrderEvent(8).apply { arg1 = 4 })
            TheRouter.build("/app/main").navigation(activity)
            return
        }
        activity.finish()
    }

    private fun handleFlowFinished(
        owner: LifecycleOwner,
        context: Context,
        success: Boolean,
        message: String?,
        flowType: MemberPayFlowType,
        errorCode: Int?,
        onRestoreSuccessDone: () -> Unit,
        onPurchaseSuccess: () -> Unit,
    ) {
        XunLogUtil.e(TAG, "flowType:${flowType}  success:$success  errorCode:$errorCode  message:$message ")
        // Restore results dismiss the loading dialog before the host check, so it closes even when
        // the screen is not in front; the result dialogs then show only on an active host.
        if (flowType == MemberPayFlowType.RESTORE) {
            LoadingDialog.dismissLoading()
            if (!isActiveFlowHost(owner, context)) return
            when {
                success -> {
                    MemberPayRestoreResultUi.showRestoreSuccess(context) {
                        onRestoreSuccessDone()
                    }
                }

                // Cases are checked in order: success, then errorCode 70005, then -3 or
                // "restore_no_purchase", then anything else. For example, a failure with errorCode
                // -3 shows the not-found dialog, and its action resumes the purchase.
                errorCode == 70005 -> {
                    MemberPayRestoreResultUi.showSubscriptionBound(context)
                }

                errorCode == -3 || message == "restore_no_purchase" -> {
                    MemberPayRestoreResultUi.showRestoreNotFound(context, errorCode, {
                        PaySession.resumePurchase(context)
                    })
                }

                else -> {
                    MemberPayRestoreResultUi.showRestoreIncomplete(context) {
                        PaySession.resumePurchase(context)
                    }
                }
            }
            return
        }

        // On the purchase path, the loading dialog is dismissed only through
        // onPurchasingChanged(false) or owner destroy, not here.
        if (!isActiveFlowHost(owner, context)) return
        when {
            success -> {
                onPurchaseSuccess()
            }

            // A user cancel shows no dialog.
            message == "user_canceled" -> Unit

            errorCode == 70005 -> {
                MemberPayRestoreResultUi.showSubscriptionBound(context)
            }

            errorCode == -2 -> {
                MemberPayRestoreResultUi.showBillingFeatureUnavailable(context)
            }

            // Matches "Billing Unavailable" anywhere in the message, ignoring case; a null or
            // blank message falls through to the incomplete dialog.
            isPurchaseUnavailableFailure(message) -> {
                MemberPayRestoreResultUi.showPurchaseUnavailable(context)
            }

            else -> { MemberPayRestoreResultUi.showSubscribeIncomplete(context) { } }
        }
    }

    private fun isPurchaseIncompleteFailure(message: String?): Boolean {
        if (message.isNullOrBlank()) return true
        return message == "productId unresolved" ||
            message.contains("verify", ignoreCase = true) ||
            message.contains("launch billing failed", ignoreCase = true) ||
            message.contains("google base plan not found", ignoreCase = true) ||
            message.contains("checkEntitlement failed", ignoreCase = true) ||
            message.contains("subscribe failed", ignoreCase = true)
    }

    private fun isPurchaseUnavailableFailure(message: String?): Boolean {
        if (message.isNullOrBlank()) return false
        return message.contains("Billing Unavailable", ignoreCase = true)
    }

    private fun isActiveFlowHost(owner: LifecycleOwner, context: Context): Boolean {
        // Hosts below RESUMED are inactive; a resumed context that is not an Activity counts as
        // active with no further check.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        val activity = context as? Activity ?: return true
        return activity.isUsableForUi()
    }

    private fun showPaywallLoading(context: Context, tip: String) {
        val activity = context as? Activity
        // The subscribe Activity gets the night loading style with the tip text; other hosts get
        // the plain loading dialog without the tip.
        if (activity is MemberSubscribeActivity) {
            LoadingDialog.showLoadingNight(context, tip)
        } else {
            LoadingDialog.showLoading(context)
        }
    }

    private fun registerListener(owner: LifecycleOwner, listener: MemberPayFlowListener) {
        PaySession.addFlowListener(listener)
        // On destroy, the observer dismisses the loading dialog, removes the listener from
        // PaySession and then removes itself, so a binding does not outlive its owner.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                LoadingDialog.dismissLoading()
                PaySession.removeFlowListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
