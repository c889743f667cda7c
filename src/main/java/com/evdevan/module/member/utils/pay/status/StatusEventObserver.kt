/*
 * Registers once with EventBus and, on main-thread order events, triggers a status refresh that
 * skips the cached pre-notification.
 */
package com.evdevan.module.member.utils.pay.status

import android.content.Context
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object StatusEventObserver {

    private const val TAG = "[Member/MemberPaymentStatusEventObserver]"

    @Volatile
    private var appContext: Context? = null

    private val registered = AtomicBoolean(false)

    fun ensureRegistered(context: Context) {
        // Updated on every call, even after registration, so refreshes use the latest application
        // context.
        appContext = context.applicationContext
        // compareAndSet keeps registration to a single time even with concurrent callers.
        if (!registered.compareAndSet(false, true)) return
        EventBus.getDefault().register(this)
        XunLogUtil.e(TAG, "[MemberPay] EventBus registered")
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN,
    )
    fun onAppOrderEvent(event: AppOrderEvent) {
        // The field is set before registration, so this mainly satisfies its nullable type.
        val ctx = appContext ?: return
        // 仅类型 3 的订单事件触发强制刷新
        if (event.eventType != 3) return
        XunLogUtil.e(TAG, "[MemberPay] onAppOrderEvent type=${event.eventType}, force refresh status")
        PaymentStatusManager.refresh(ctx, preNotifyFromCache = false)
    }
}
