/*
 * Guards and runs the sync of watch data with Health Connect. One shared instance creates the
 * Health Connect client lazily. It computes an availability state on every read of availAbleState
 * and uses that state to guard the sync and a permission check. execute passes three checks in
 * order (user switch, watch check, availability) and then starts insert followed by read on the
 * caller's scope. The permission methods differ: one needs every permission passed in, the other
 * accepts any single one from a fixed list.
 */
package com.evdevan.module.thirdsync.healthconnect

import android.content.Context
import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.SpeedRecord
import androidx.health.connect.client.records.StepsCadenceRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.Vo2MaxRecord
import androidx.health.connect.client.records.WeightRecord
import com.evdevan.module.thirdsync.healthconnect.util.HealthConnectSyncInsert
import com.evdevan.module.thirdsync.healthconnect.util.HealthConnectSyncRead
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class HealthConnectSyncManager private constructor(val context: Context) {

    companion object {
        private const val TAG = "HealthConnectSyncManager"
        private var instance: HealthConnectSyncManager? = null

        @JvmStatic
        fun getInstance(context: Context): HealthConnectSyncManager {
            if (instance == null) {
                instance = HealthConnectSyncManager(context)
            }
            return instance!!
        }


        /**
         * 检测手机设备是否支持health connect
         */
        const val STATE_UNAVAILABLE: Int = 1 //SDK 不可用

        /**
         * availAbleState returns these values; the sync activity compares against the raw number 2
         * for the update-required case.
         */
        const val STATE_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED:Int = 2 //需要更新SDK

        const val STATE_AVAILABLE = 3 //SDK 可用
    }
    /**
     * Created on first access, not at construction. Each access here either follows an
     * availability check or sits inside a try, so a creation failure in the permission methods
     * becomes false.
     */
    private val healthConnectClient by lazy {
        HealthConnectClient.getOrCreate(context)
    }


    /**
     * 检测手机设备是否支持health connect
     */
    val availAbleState: Int
        get() {
            // API level below 28 and missing Play Services both return STATE_UNAVAILABLE before
            // the SDK status is queried.
            if (Build.VERSION.SDK_INT < 28) {
                return STATE_UNAVAILABLE
            } else if (!CommonUtils.isGooglePlayServicesAvailable(context)) {
                return STATE_UNAVAILABLE
            }

            // Starts as unavailable, so a status other than the three handled ones also yields 1.
            var state = STATE_UNAVAILABLE
            when (HealthConnectClient.getSdkStatus(context)) {
                HealthConnectClient.SDK_UNAVAILABLE -> {
                    state = STATE_UNAVAILABLE
                }

                HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> {
                    state = STATE_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED
                }

                HealthConnectClient.SDK_AVAILABLE -> state = STATE_AVAILABLE
            }

            return state
        }


    /**
     * 当手表有数据更新时写入并读取数据
     */
    fun execute(mainScope: CoroutineScope) {
        //用户开关
        if (!PreferencesUtils.getBoolean(context, "sp_key_health_connect_insert_data_switch", false)) {
            // Sync stops here whenever the switch is off, whatever insert timestamp is stored.
            return
        }

        //手表开关
        if (!CommonUtils.checkSyncDataFromWatch(context, "sp_key_health_connect_insert_data_timestamp")) {
            // The check is given the insert timestamp key; a false result ends the sync before
            // availability is queried.
            return
        }

        // Checked after the two preference checks, so the SDK status is queried only when a sync
        // is wanted.
        if (availAbleState != STATE_AVAILABLE) {
            return
        }

        // Insert is called before read, inside one coroutine on the caller's scope; cancelling
        // that scope stops both.
        mainScope.launch {
            val safeContext = context
            HealthConnectSyncInsert.getInstance(safeContext).insertData(healthConnectClient)
            HealthConnectSyncRead.getInstance(safeContext).readData(healthConnectClient)
        }
    }



    /**
     * 所有health connect权限
     */
    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        try {
            val granted = healthConnectClient.permissionController.getGrantedPermissions()
            // True only if every requested permission is granted. An empty set gives true, and any
            // exception, including one from creating the client, gives false.
            return granted.containsAll(permissions)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 获取该功能权限
     */
    suspend fun hasPermission(): Boolean {
        // Returns false early, without creating the client, whenever the SDK is not available.
        if (availAbleState != STATE_AVAILABLE) {
            return false
        }

        val grantedPermissions: Set<String>
        try {
            grantedPermissions = healthConnectClient.permissionController.getGrantedPermissions()
        } catch (e: java.lang.Exception) {
            return false
        }

        // One grant is enough. If only the steps write permission is granted, the method returns
        // true here and none of the later checks run.
        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(StepsRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(DistanceRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(WeightRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(HeartRateRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(OxygenSaturationRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(SleepSessionRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(ExerciseSessionRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(SpeedRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(StepsCadenceRecord::class))) {
            return true
        }

        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getWritePermission(Vo2MaxRecord::class))) {
            return true
        }

        // The only read permission in the list, so granting weight read alone also counts as
        // having permission.
        if (grantedPermissions.contains(androidx.health.connect.client.permission.HealthPermission.getReadPermission(WeightRecord::class))) {
            return true
        }

        // Reached only when none of the eleven write permissions and not the weight read
        // permission is granted.
        return false
    }
}
