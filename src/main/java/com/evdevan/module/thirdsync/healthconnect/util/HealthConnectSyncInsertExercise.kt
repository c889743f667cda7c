/*
 * Turns stored band workouts into Health Connect exercise sessions and writes them in one batch.
 * insertExerciseData first asks HealthConnectSyncManager whether the exercise write permission is
 * granted. It then reads workouts from BandSportDao starting at startTime and drops those with no
 * duration. Each remaining workout becomes a session whose type comes from exerciseType, and the
 * whole list goes to a single insertRecords call.
 */
package com.evdevan.module.thirdsync.healthconnect.util

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncManager
import com.evdevan.xunoversea.mibrofit.base.constant.SportTypeConstant
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao
import java.time.Instant
import java.time.OffsetDateTime

/**
 * Writes the workouts recorded by the watch since [insertExerciseData]'s start time to Health
 * Connect as exercise sessions (runs, swims, others). Nothing is written without the write
 * permission; a failed write is only logged, the next sync tries again.
 */
class HealthConnectSyncInsertExercise private constructor(val context: Context) {

    companion object {
        private var instance: HealthConnectSyncInsertExercise? = null

        @JvmStatic
        fun getInstance(context: Context): HealthConnectSyncInsertExercise {
            // The context passed on the first call is kept, and later calls get that same instance
            // whatever context they pass.
            if (instance == null) {
                instance = HealthConnectSyncInsertExercise(context)
            }
            return instance!!
        }
    }

    suspend fun insertExerciseData(healthConnectClient: HealthConnectClient, startTime: Long) {
        val permissions = setOf(HealthPermission.getWritePermission(ExerciseSessionRecord::class))
        if (!HealthConnectSyncManager.getInstance(context).hasAllPermissions(permissions)) return
        // A null result from the DAO ends the sync with nothing written.
        val sports = BandSportDao.getBandSportModelsUpTime(startTime) ?: return
        // Sessions need a positive duration, so zero-length workouts are dropped. The end time
        // adds the seconds as milliseconds: a workout of 1800 s ends 1,800,000 ms after its
        // timestamp. Both zone offsets are the device's offset at sync time.
        val records = sports.filter { it.exerciseTimeSecond > 0 }.map { sport ->
            ExerciseSessionRecord(
                startTime = Instant.ofEpochMilli(sport.timestamp),
                startZoneOffset = OffsetDateTime.now().offset,
                endTime = Instant.ofEpochMilli(sport.timestamp + sport.exerciseTimeSecond * 1000L),
                endZoneOffset = OffsetDateTime.now().offset,
                metadata = watchMetadata(),
                exerciseType = exerciseType(SportTypeConstant.getDetailType(sport.type)),
            )
        }
        // Skips the client call when every workout was filtered out.
        if (records.isEmpty()) return
        try {
            healthConnectClient.insertRecords(records)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Outdoor and indoor runs both become running, and pool and open-water swims keep their own
     * kinds. Every other detail type is written as a generic workout.
     */
    private fun exerciseType(detailType: Int): Int = when (detailType) {
        SportTypeConstant.DETAIL_TYPE_RUN_OUTDOOR, SportTypeConstant.DETAIL_TYPE_RUN_INDOOR ->
            ExerciseSessionRecord.EXERCISE_TYPE_RUNNING
        SportTypeConstant.DETAIL_TYPE_SWIM_POOL -> ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_POOL
        SportTypeConstant.DETAIL_TYPE_SWIM_OUTDOOR -> ExerciseSessionRecord.EXERCISE_TYPE_SWIMMING_OPEN_WATER
        else -> ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT
    }
}
