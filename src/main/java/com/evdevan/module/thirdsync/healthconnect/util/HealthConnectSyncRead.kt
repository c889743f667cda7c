/*
 * Pulls the latest Health Connect weight from the past 30 days into the local user record and
 * uploads the user when that weight is newer. readData is the entry point: it stores the client
 * and the network service on the singleton, then calls readWeightData. readWeightData checks
 * permission, queries records, compares timestamps and calls uploadUsInfo.
 */
package com.evdevan.module.thirdsync.healthconnect.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.therouter.TheRouter
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncManager
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.time.Instant

/**
 * The suppressed lint check concerns the companion singleton keeping the Context it was first
 * created with.
 */
@SuppressLint("StaticFieldLeak")
class HealthConnectSyncRead private constructor(val context: Context) {

    @JvmField
    var icNetService: IAccountNetService? = null

    private var healthConnectClient: HealthConnectClient? = null

    companion object {
        private const val TAG = "HealthConnectSyncRead"

        private var instance: HealthConnectSyncRead? = null

        @JvmStatic
        fun getInstance(context: Context): HealthConnectSyncRead {
            // Only the first call's context is kept; later calls return the same instance and
            // ignore their argument.
            if (instance == null) {
                instance = HealthConnectSyncRead(context)
            }
            return instance!!
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    suspend fun readData(healthConnectClient: HealthConnectClient) {
        // Runtime guard matching the annotation: below API 28 nothing is read.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            return
        }
        val user = UserDao.getUser()
        if (user != null) {
            // readWeightData dereferences this field with !!, so it must be set before that call.
            this.healthConnectClient = healthConnectClient
            // Looked up on every call, replacing any value set earlier through the ARouter
            // injector.
            icNetService = TheRouter.get(IAccountNetService::class.java)
            val endTime = Instant.now()
            // 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, which exceeds Int's maximum, so the Long
            // literal keeps the product from overflowing.
            val startTime = Instant.ofEpochMilli(endTime.toEpochMilli() - 30 * 24 * 3600L * 1000) // 读取最近30天的数据
            try {
                readWeightData(startTime, endTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    //读取体重数据
    @RequiresApi(Build.VERSION_CODES.P)
    private suspend fun readWeightData(startTime: Instant, endTime: Instant) {
        val readPermissionWeight = HealthPermission.getReadPermission(WeightRecord::class)
        val permissions = setOf(
            readPermissionWeight
        )
        // Without the weight read permission the method returns silently and nothing is queried.
        val granted = HealthConnectSyncManager.getInstance(context).hasAllPermissions(permissions)
        if (!granted) {
            return
        }
        val request = ReadRecordsRequest(
            WeightRecord::class,
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime),
        )
        val response = healthConnectClient!!.readRecords(request)

        if (response.records.isNotEmpty()) {
            // Takes the last element of the returned list; under the request's default ascending
            // time order, this is the newest reading.
            val weightRecord = response.records.get(response.records.size - 1)
            var weight = weightRecord.weight.inKilograms
            val measureTime = weightRecord.time.toEpochMilli()
            XunLogUtil.e(TAG, "readWeightData weight:$weight time:$measureTime")
            val user = UserDao.getUser()
            if(user != null){
                // A stored weightTime of 0 blocks the update, so only users who already have a
                // timestamped weight get overwritten, and only by a strictly later measurement.
                if(user.weightTime != 0L) {
                    if(user.weightTime < measureTime){
                        user.weight = weight.toFloat()
                        user.weightTime = measureTime
                        UserDao.editUser(user)
                        uploadUsInfo(user)
                    }
                }
            }

        }
    }
    private fun uploadUsInfo(userModel: UserModel) {
        // Sends the model's toString() form; nothing is sent while the service is null.
        icNetService?.uploadUsInfo(userModel.toString())
    }
}
