/*
 * Collects new readings from the local step, weight, heart-rate, blood-oxygen and sleep stores,
 * turns them into Health Connect records marked as watch data, and writes them in one batch.
 * insertData drives the run: it reads a start time from preferences, lets private builders append
 * to one shared record list, inserts that list, then saves timestamps that later runs use to skip
 * data already written. Each builder checks its own write permission and returns without adding
 * anything when that permission is missing. Exercise data goes to HealthConnectSyncInsertExercise
 * afterwards, with the same start time.
 */
package com.evdevan.module.thirdsync.healthconnect.util

import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import android.content.Context
import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.MenstruationPeriodRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Percentage
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date
import leo.work.support.Support.Common.DateSupport

/** Records written to Health Connect come from the watch. */
internal fun watchMetadata(): Metadata = Metadata.autoRecorded(Device(type = Device.TYPE_WATCH))

/**
 * One instance is shared through getInstance. It keeps the first context passed in and uses it for
 * permission checks and preferences.
 */
class HealthConnectSyncInsert private constructor(val context: Context) {

    private var healthConnectClient: HealthConnectClient? = null

    suspend fun insertData(healthConnectClient: HealthConnectClient) {
        // Nothing runs below Android P or without a stored user. Order matters here: the builders
        // fill recordList, a single insertRecords call sends it, and only after that call returns
        // are the saved timestamps advanced. A failed insert therefore leaves them unchanged, and
        // the next run offers the same window again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        if (UserDao.getUser() == null) return

        this.healthConnectClient = healthConnectClient

        val recordList = ArrayList<Record>()
        //时间戳
        val dateStr = DateSupport.toString(Date(), "yyyy/MM/dd")
        // Formatting the current date and parsing it back drops the time of day, so todayTime is
        // local midnight. It is the start used when no insert has been saved yet.
        val todayTime = DateSupport.String2Data(dateStr, "yyyy/MM/dd").time
        // Reads from the last successful insert. Example: last insert at 10:30 gives a start of
        // 10:30.
        val startTime =
            PreferencesUtils.getLong(context, "sp_key_health_connect_insert_data_timestamp", todayTime)

        // Steps, heart rate and oxygen are limited to rows after startTime. Weight and sleep
        // ignore it and guard against duplicates with their own saved timestamps.
        insertStepData(startTime, recordList)
        insertWeightData(UserDao.getUser(), recordList)
        insertHeartRateData(startTime, recordList)
        insertOxygenData(startTime, recordList)
        insertSleepData(recordList)

        if (recordList.size > 0) {
            try {
                healthConnectClient.insertRecords(recordList)
                // The saved value is the current moment, not the newest record's time, so the next
                // run reads only rows stamped after this insert.
                PreferencesUtils.putLong(
                    context,
                    "sp_key_health_connect_insert_data_timestamp",
                    Instant.now().toEpochMilli()
                )
                // Only the first weight and sleep record are looked up, because each builder adds
                // at most one. Their times are compared on the next run so the same reading is not
                // sent twice.
                recordList.filterIsInstance<WeightRecord>().firstOrNull()?.let {
                    PreferencesUtils.putLong(context, "sp_key_health_connect_insert_weight_timestamp", it.time.toEpochMilli())
                }
                recordList.filterIsInstance<SleepSessionRecord>().firstOrNull()?.let {
                    PreferencesUtils.putLong(context, "sp_key_health_connect_insert_sleep_end_timestamp", it.endTime.toEpochMilli())
                }
            } catch (e: Exception) {
                // The exception is only printed and no timestamp is saved, so the exercise sync
                // below still runs.
                e.printStackTrace()
            }

        }

        //运动数据
        HealthConnectSyncInsertExercise.getInstance(context)
            .insertExerciseData(healthConnectClient, startTime)

    }


    /**
     *
     * 插入里程
     */
    private suspend fun insertDistance(todayTime: Long, recordList: ArrayList<Record>) {
        // Builds one record from local midnight to now holding the day's total distance in meters.
        // No record is made when today's row is missing or its total is zero.
        val requestPermissions =
            setOf(HealthPermission.getWritePermission(DistanceRecord::class))
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        val allStepData = DeviceStepDao.getCurrentDate()
        if (allStepData == null || allStepData.distanceAll == 0L) return
        recordList.add(
            DistanceRecord(
                Instant.ofEpochMilli(todayTime),
                OffsetDateTime.now().offset,
                Instant.now(),
                OffsetDateTime.now().offset,
                Length.meters(allStepData.distanceAll.toDouble()), metadata = watchMetadata()
            )
        )
    }

    /**
     *
     * 插入卡路里
     */
    private suspend fun insertCalories(todayTime: Long, recordList: ArrayList<Record>) {
        // Has the same shape as insertDistance: one record from todayTime to now with the day's
        // total in kilocalories. A missing row or a zero total adds nothing.
        val requestPermissions =
            setOf(HealthPermission.getWritePermission(TotalCaloriesBurnedRecord::class))
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        val allStepData = DeviceStepDao.getCurrentDate()
        if (allStepData == null || allStepData.kcalAll == 0) return
        recordList.add(
            TotalCaloriesBurnedRecord(
                Instant.ofEpochMilli(todayTime),
                OffsetDateTime.now().offset,
                Instant.now(),
                OffsetDateTime.now().offset,
                Energy.kilocalories(allStepData.kcalAll.toDouble()), metadata = watchMetadata()
            )
        )
    }


    /**
     *
     * 插入步数数据
     */
    private suspend fun insertStepData(startTime: Long, recordList: ArrayList<Record>) {
        val requestPermissions =
            setOf(
                HealthPermission.getWritePermission(StepsRecord::class)
            )
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        // Each returned row is treated as one hour of steps that ends at its timestamp.
        val dateModels = DeviceStepDao.getAllStepUpTime(startTime)

        if (dateModels.size != 0) {
            val stepsRecords = ArrayList<StepsRecord>()
            for (i in dateModels.indices) {
                // Skips zero counts, counts of 1,000,000 or more, and rows stamped later than now.
                if (dateModels[i].step == 0 || dateModels[i].step >= 1000000) continue
                if (dateModels[i].timestamp > Instant.now().toEpochMilli()) continue
                // Example: a row at 14:00 with 850 steps becomes a record from 13:00 to 14:00
                // holding 850 steps. Both ends use the device's current zone offset, not the
                // offset at the time of the reading.
                val stepsRecord = StepsRecord(
                    Instant.ofEpochMilli(dateModels[i].timestamp - (1000 * 60 * 60)),
                    OffsetDateTime.now().offset,
                    Instant.ofEpochMilli(dateModels[i].timestamp),
                    OffsetDateTime.now().offset,
                    dateModels[i].step.toLong(), metadata = watchMetadata()
                )
                stepsRecords.add(stepsRecord)
            }

            if (stepsRecords.size > 0) {
                recordList.addAll(stepsRecords)
            }
        }
    }

    /**
     *
     * 插入体重
     *
     */
    private suspend fun insertWeightData(userModel: UserModel?, recordList: ArrayList<Record>) {

        if (userModel == null) return

        val requestPermissions =
            setOf(
                HealthPermission.getWritePermission(WeightRecord::class)
            )
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        // A weight of 0, a weight of 1000 kg or more, or a weightTime later than now adds nothing.
        if (userModel.weight == 0.0f || userModel.weight >= 1000) return
        if (userModel.weightTime > Instant.now().toEpochMilli()) return
        // If weightTime equals the value saved after the last successful insert, this reading was
        // already written. It is skipped until a weight with a new time appears.
        if (userModel.weightTime == PreferencesUtils.getLong(context, "sp_key_health_connect_insert_weight_timestamp", 0L)) return
        val weightRecord = WeightRecord(
            Instant.ofEpochMilli(userModel.weightTime),
            OffsetDateTime.now().offset,
            Mass.kilograms(userModel.weight.toDouble()), metadata = watchMetadata()
        )

        recordList.add(weightRecord)
    }


    /**
     *
     * 插入心率数据
     */
    private suspend fun insertHeartRateData(startTime: Long, recordList: ArrayList<Record>) {
        val requestPermissions =
            setOf(
                HealthPermission.getWritePermission(HeartRateRecord::class)
            )
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        // The string key selects the heart-rate rows after startTime from the shared other-data
        // table.
        val dateModels =
            DeviceOtherDataDao.getDateListUpTime("心率", startTime)
        if (dateModels.size == 0) return
        val samples = ArrayList<HeartRateRecord.Sample>()
        for (i in dateModels.indices) {
            // value1 is cut to a whole number, so 72.9 becomes 72 bpm. Only 2 to 299 pass, and
            // rows stamped in the future are dropped.
            val bpm = dateModels[i].value1.toLong()
            if (bpm <= 1 || bpm >= 300) continue
            if (dateModels[i].timestamp > Instant.now().toEpochMilli()) continue
            samples.add(
                HeartRateRecord.Sample(
                    Instant.ofEpochMilli(dateModels[i].timestamp),
                    bpm
                )
            )
        }

        // All readings go into one HeartRateRecord holding many samples. Steps and oxygen, by
        // contrast, produce one record per row.
        if (samples.size == 0) return

        // The record runs from the last entry to one millisecond past the first, so the list is
        // expected newest first. Health Connect wants the end after the start, also when the window
        // holds a single entry. The bounds come from all entries, including those filtered out of
        // samples.
        val heartRateRecord = HeartRateRecord(
            Instant.ofEpochMilli(dateModels[dateModels.size - 1].timestamp),
            OffsetDateTime.now().offset,
            Instant.ofEpochMilli(dateModels[0].timestamp + 1),
            OffsetDateTime.now().offset,
            samples, metadata = watchMetadata()
        )
        recordList.add(heartRateRecord)
    }


    /**
     *
     * 插入饱和度数据
     */
    private suspend fun insertOxygenData(startTime: Long, recordList: ArrayList<Record>) {
        val requestPermissions =
            setOf(
                HealthPermission.getWritePermission(OxygenSaturationRecord::class)
            )
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        val dateModels =
            DeviceOtherDataDao.getDateListUpTime("血氧", startTime)
        if (dateModels.size == 0) return

        val oxygenRecords = ArrayList<OxygenSaturationRecord>()
        for (i in dateModels.indices) {
            val percent = dateModels[i].value1
            // Keeps readings above 0 and below 100, so an exact 100 is dropped. value1 goes
            // straight into Percentage, so 97.0 becomes 97 percent.
            if (percent == 0.0f || percent >= 100) continue
            if (dateModels[i].timestamp > Instant.now().toEpochMilli()) continue
            oxygenRecords.add(
                OxygenSaturationRecord(
                    Instant.ofEpochMilli(dateModels[i].timestamp),
                    OffsetDateTime.now().offset,
                    Percentage(dateModels[i].value1.toDouble()), metadata = watchMetadata()
                )
            )
        }

        if (oxygenRecords.size > 0) {
            recordList.addAll(oxygenRecords)
        }
    }

    /**
     *
     * 插入睡眠数据
     */
    private suspend fun insertSleepData(recordList: ArrayList<Record>) {
        val requestPermissions =
            setOf(
                HealthPermission.getWritePermission(SleepSessionRecord::class)
            )
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        // The session starts at the last row's timestamp. It ends at the first row's timestamp
        // plus its duration in minutes, unless some row has dataType 1; the lowest-index such row
        // sets the end instead.
        val deviceSleepModels = DeviceSleepDao.getLatestData(0, "", 0)

        if (deviceSleepModels.size == 0) return

        val sleepStartTime = deviceSleepModels[deviceSleepModels.size - 1].timestamp
        // Example: a first row at 06:00 with duration 30 ends at 06:30, 1,800,000 ms later.
        var sleepEndTime =
            deviceSleepModels[0].timestamp + (deviceSleepModels[0].duration * 60 * 1000)
        for (i in deviceSleepModels.indices) {
            if (deviceSleepModels[i].dataType == 1) {
                sleepEndTime =
                    deviceSleepModels[i].timestamp + (deviceSleepModels[i].duration * 60 * 1000)
                break
            }
        }

        // Skips a session that is empty or reversed, one that ends in the future, and one whose
        // end matches the end saved after the last insert. The last check stops the same night
        // being written twice.
        if (sleepStartTime >= sleepEndTime) return
        if (sleepEndTime > Instant.now().toEpochMilli()) return
        if (sleepEndTime == PreferencesUtils.getLong(context, "sp_key_health_connect_insert_sleep_end_timestamp", 0L)) return

        // Only the session bounds are sent; no sleep stages are attached.
        val sleepSessionRecord = SleepSessionRecord(
            Instant.ofEpochMilli(sleepStartTime),
            OffsetDateTime.now().offset,
            Instant.ofEpochMilli(sleepEndTime),
            OffsetDateTime.now().offset, metadata = watchMetadata()
        )

        recordList.add(sleepSessionRecord)
    }

    /**
     *
     * 插入经期数据
     */
    private suspend fun insertMenstrualData(recordList: ArrayList<Record>) {
        val requestPermissions =
            setOf(
                HealthPermission.getWritePermission(MenstruationPeriodRecord::class)
            )
        if (!HealthConnectSyncManager.getInstance(context)
                .hasAllPermissions(requestPermissions)
        ) return

        val menstrualPeriodsBeans = MenstrualConfDao.getMenstrualConfList()

        if (menstrualPeriodsBeans.size == 0) return

        val menstruationPeriodRecordList = ArrayList<MenstruationPeriodRecord>()
        for (i in menstrualPeriodsBeans.indices) {
            menstruationPeriodRecordList.add(
                MenstruationPeriodRecord(
                    Instant.ofEpochMilli(menstrualPeriodsBeans[i].beginDate * 1000L),
                    OffsetDateTime.now().offset,
                    Instant.ofEpochMilli(menstrualPeriodsBeans[i].beginDate * 1000L + menstrualPeriodsBeans[i].length * 24 * 60 * 60 * 1000),
                    OffsetDateTime.now().offset, metadata = watchMetadata()
                )
            )
        }

        recordList.addAll(menstruationPeriodRecordList)
    }

    companion object {

        private const val TAG = "HealthConnectSyncInsert"

        private var instance: HealthConnectSyncInsert? = null

        @JvmStatic
        fun getInstance(context: Context): HealthConnectSyncInsert {
            // The instance is created lazily; later calls return the same one and ignore their
            // context argument.
            if (instance == null) {
                instance = HealthConnectSyncInsert(context)
            }
            return instance!!
        }
    }
}
