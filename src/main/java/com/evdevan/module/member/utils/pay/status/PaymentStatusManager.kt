/*
 * Refreshes membership status on demand. It can post the cached status first, then runs at most
 * one repository fetch at a time and posts again on success.
 */
package com.evdevan.module.member.utils.pay.status

import android.content.Context
import com.evdevan.module.member.data.PaymentRepository
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 会员状态刷新门面：可先用缓存状态通知，再异步拉取最新状态。
 */
object PaymentStatusManager {

    private const val TAG = "Member/PaymentStatusManager"

    private val refreshing = AtomicBoolean(false)

    /**
     * 主动拉取会员信息；[preNotifyFromCache] 为 true 时先用内存或磁盘中的状态快速刷 UI。
     */
    @JvmStatic
    fun refresh(context: Context, preNotifyFromCache: Boolean = true) {
        val appContext = context.applicationContext
        StatusEventObserver.ensureRegistered(appContext)

        // The cache notification comes before the in-flight check, so a caller still gets a quick
        // update while another fetch is running.
        val notifiedFromCache = preNotifyFromCache && notifyFromMemoryOrDisk()
        if (!refreshing.compareAndSet(false, true)) {
            return
        }

        // The flag is reset before the result is handled, so a failed fetch does not block later
        // refreshes.
        PaymentRepository.refreshStatusAsync { result ->
            refreshing.set(false)
            result
                .onSuccess {
                    // If the cache already notified, compareChange suppresses a second event with
                    // identical flags.
                    PaymentStatusNotifier.postUpdated(compareChange = notifiedFromCache)
                }
                .onFailure { error ->
                    XunLogUtil.e(
                        TAG,
                        "[MemberPay] 会员信息拉取失败 error=${error.message}",
                    )
                }
        }
    }

    private fun notifyFromMemoryOrDisk(): Boolean {
        if (PaymentStateHolder.paymentStatusBean != null) {
            PaymentStatusNotifier.postUpdated()
            return true
        }
        return false
    }
}
