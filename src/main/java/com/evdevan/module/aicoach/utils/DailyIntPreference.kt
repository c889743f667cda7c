/*
 * Caches the user's remaining daily count and entitlement level in a private preferences file,
 * together with a reset time in epoch seconds. Each read first checks that reset time and wipes
 * the file once it has passed. Later reads then fall back to defaults until saveEntitlement writes
 * fresh values.
 */
package com.evdevan.module.aicoach.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMemberService

class DailyIntPreference(context: Context) {

    private val TAG = "AIChat/DailyIntPreference"
    private val appContext = context.applicationContext
    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * 读取当前保存的次数值
     */
    fun getValue(): Int {
        clearIfTimeExpired()
        // Defaults to 20 when nothing is stored or the data was just cleared.
        return prefs.getInt(KEY_VALUE, 20)
    }

    /**
     * 读取当前保存的用户权益（含试用 [AiUserVip.TRIAL]）
     */
    fun getUserVip(): Int {
        clearIfTimeExpired()
        // Defaults to 2, which is AiUserVip.TRIAL.
        return prefs.getInt(KEY_USER_VIP, 2)
    }

    /**
     * 单次写入剩余次数与用户权益，并设置过期时间（秒级时间戳）。
     */
    fun saveEntitlement(remaining: Int, userVip: Int, resetTime: Long?) {
        prefs.edit {
            putInt(KEY_VALUE, remaining)
            putInt(KEY_USER_VIP, userVip)
            // A null or non-positive reset time removes the timestamp, and the saved values then
            // never expire.
            if (resetTime != null && resetTime > 0L) {
                putLong(KEY_TIMESTAMP, resetTime)
            } else {
                remove(KEY_TIMESTAMP)
            }
        }
    }

    private fun clearIfTimeExpired(){
        val time = prefs.getLong(KEY_TIMESTAMP, 0L)
        if (time > 0 ) {
            // The stored time is in seconds, so milliseconds are divided by 1000. With a reset
            // time of 1000 and a current time of 1001 s, the file is cleared and getValue returns
            // 20.
            val current = System.currentTimeMillis() / 1000
            if ( current > time){
                clear()
            }
        }
    }

    fun getResetTime(): Long{
        // Does not run the expiry check, so it can return a reset time that has already passed.
        return prefs.getLong(KEY_TIMESTAMP, 0)
    }

    /**
     * 通过会员服务刷新支付状态，使用应用 [Context]。
     */
    fun refreshPaymentStatusIfQuotaExpired() {
        // If no IMemberService is registered, the call is skipped. The application context
        // captured at construction is passed, not the constructor's argument.
        TheRouter.get(IMemberService::class.java)?.refreshPaymentStatus(appContext)
    }

    /**
     * 清空已保存的全部数据（相当于重置）
     */
    fun clear() {
        // Clears the whole file, timestamp included.
        prefs.edit { clear() }
    }

    companion object {
        private const val PREF_NAME = "daily_int_pref"
        private const val KEY_VALUE = "saved_int_value"
        private const val KEY_USER_VIP = "saved_user_vip"
        private const val KEY_TIMESTAMP = "saved_timestamp"
    }
}
