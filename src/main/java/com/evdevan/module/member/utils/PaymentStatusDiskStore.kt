/*
 * Stores one payment status per account as JSON in SharedPreferences, under a key that ends with
 * the uid. Save, load and clear all do nothing for a uid of zero or below, and load then returns
 * null.
 */
package com.evdevan.module.member.utils

import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 订阅/支付（[PaymentStatusBean]）缓存：落盘到 SharedPreferences。
 *
 * 说明：
 * - SP key 以 uid 区分账号，避免切换账号后读取到旧缓存。
 */
internal object PaymentStatusDiskStore {

    /** SP key（按 uid 分账号）。 */
    private fun cacheKey(uid: Int): String = "sp_key_member_payment_status_$uid"

    /** 保存缓存；uid<=0 直接忽略。 */
    fun save(uid: Int, status: PaymentStatusBean) {
        // Non-positive uids are never written, so no key ends in 0 or a negative number.
        if (uid <= 0) return
        val json = GsonUtils.toJson(status)
        PreferencesUtils.putString(cacheKey(uid), json)
        XunLogUtil.e(TAG, "[MemberPay] 保存支付缓存到sp中, uid=${uid}")
    }

    /** 读取缓存；不存在/解析失败返回 null（并打印一条 error 日志）。 */
    fun load(uid: Int): PaymentStatusBean? {
        if (uid <= 0) return null
        val raw = PreferencesUtils.getString(cacheKey(uid))
        // A missing or blank entry is treated as no cache, and JSON parsing is skipped.
        if (raw.isNullOrBlank()) return null
        // A JSON parse failure is caught and logged, and the caller gets null instead of an
        // exception.
        return runCatching {
            GsonUtils.fromJson(raw, PaymentStatusBean::class.java).also {
                XunLogUtil.e(TAG, "[MemberPay] sp中读取到的  bean=${it}")
            }
        }.onFailure {
            XunLogUtil.e(TAG, "[MemberPay] 加载支付sp失败 , uid=$uid, error=${it.message}")
        }.getOrNull()
    }

    /** 清除缓存。 */
    fun clear(uid: Int) {
        if (uid <= 0) return
        PreferencesUtils.remove(cacheKey(uid))
        XunLogUtil.e(TAG, "[MemberPay] 清除支付缓存, uid=$uid")
    }

    private const val TAG = "[Member/MemberPaymentStatusDiskStore]"
}
