/*
 * Reads a signal strength in dBm from the device's cell info and weakly checks whether a SIM can
 * be used for SMS. getSignalStrengthDbm first checks permissions, then walks TelephonyManager's
 * cell list and hands each GSM, WCDMA, LTE or NR signal object to extractDbmFrom. That helper
 * calls getter names by reflection, and isValidDbm filters out marker values at both steps.
 * isSimReadyForSms stands apart: it ORs the SIM state with the presence of any active
 * subscription.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.telephony

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrength
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import leo.work.support.Support.Permissions.PermissionsSupport
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel

import kotlin.jvm.JvmStatic

object CellSignalStrengthUtils {
    /**
     * 通过 TelephonyManager 尝试拿到可用的信号强度（dBm）。
     * 一些机型/系统对具体方法支持不同，这里通过多种方式兜底反射。
     * 返回值类型：Int?（无法获取时返回 null）。
     */
    @JvmStatic
    fun getSignalStrengthDbm(context: Context): Int? {
        // The permission set comes from the request model built with 4; if any of them is missing
        // the method returns null without touching telephony.
        val needPermed = AppPermissionReqModel(4).getPermissions()

        val granted = PermissionsSupport.hasPermissions(context, *needPermed)
        if (!granted) {
            return null
        }

        val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null

        // allCellInfo can be null or empty, for example with no service, and both cases give null.
        val cellInfos: MutableList<CellInfo>? = tm.allCellInfo
        if (cellInfos.isNullOrEmpty()) return null

        // The first cell in list order whose strength yields a valid reading wins, whether or not
        // it is the serving cell; other cell types are skipped.
        for (cell in cellInfos) {
            val strength: CellSignalStrength? = when (cell) {
                is CellInfoGsm -> cell.cellSignalStrength
                is CellInfoWcdma -> cell.cellSignalStrength
                is CellInfoLte -> cell.cellSignalStrength
                is CellInfoNr -> cell.cellSignalStrength
                else -> null
            }
            val maybe = strength?.let { extractDbmFrom(it) }
            if (isValidDbm(maybe)) return maybe
        }
        return null
    }

    /**
     * Besides null, -1, Int.MIN_VALUE and Int.MAX_VALUE are rejected as "no reading" markers.
     */
    private fun isValidDbm(value: Int?): Boolean = when (value) {
        null -> false
        -1, Int.MIN_VALUE, Int.MAX_VALUE -> false
        else -> true
    }

    // 通过反射尝试获取 dBm（兼容不同系统/机型对 dbm 相关方法的差异与不支持）
    private fun extractDbmFrom(strength: CellSignalStrength): Int? {
        // Names are tried in this order and the first valid value is returned, so a valid
        // dbm-style getter takes precedence over an RSRP getter.
        val methods = arrayOf(
            "dbm",
            "getDbm",
            "getRsrp",
            "getSsRsrp"
        )
        for (mName in methods) {
            try {
                val m = strength.javaClass.getMethod(mName)
                val res = m.invoke(strength)
                // A Long or Float result is narrowed with toInt; a non-numeric or null result
                // counts as invalid and the next name is tried.
                val i = when (res) {
                    is Int -> res
                    is Number -> res.toInt()
                    else -> null
                }
                if (isValidDbm(i)) return i
            } catch (_: Exception) {
                // 下一种方法继续尝试
            }
        }
        return null
    }

    @JvmStatic
    fun isSimReadyForSms(context: Context): Boolean {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // A null TelephonyManager makes this false rather than throwing.
            val simReady = tm?.simState == TelephonyManager.SIM_STATE_READY

            // 多 SIM 兜底：只要有一个订阅可用也可以弱判定
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
            // Reading the subscription list can throw SecurityException without phone-state
            // permission; that case counts as no active subscription.
            val hasActiveSub = try {
                sm?.activeSubscriptionInfoList?.isNotEmpty() == true
            } catch (_: SecurityException) {
                false
            }

            simReady || hasActiveSub
        } catch (_: Exception) {
            false
        }
    }
}
