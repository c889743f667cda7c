/*
 * Stores a device's training records per user with ObjectBox, tagging each one with the current
 * user database key. Save skips a record whose user, MAC and timestamp already exist. Queries find
 * records not yet uploaded to the service, oldest first, or the most recent one, counting only
 * timestamps before the current time in seconds. removeAll clears the current user's records for
 * every device.
 */
package com.evdevan.xunoversea.mibrofit.base.dao

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceTrainModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceTrainModel_
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil
import io.objectbox.query.QueryBuilder

class DeviceTrainDao {
    companion object {
        private var instanceDao: DeviceTrainDao? = null
        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        fun getInstance(): DeviceTrainDao {
            if (instanceDao == null) {
                instanceDao = DeviceTrainDao()
            }
            return instanceDao!!
        }
    }

    /**
     * Throws if the MAC is null. Unlike journeys, a duplicate here ignores any type, so two
     * records with the same MAC and timestamp cannot both be stored.
     */
    fun save(deviceTrainModel: DeviceTrainModel) {
        val mac = deviceTrainModel.mac!!
        val timestamp = deviceTrainModel.timestamp
        if (hasData(mac, timestamp))
            return
        deviceTrainModel.tag = (AppInfo.getUserDataBaseKey())
        SQLiteUtil.save(deviceTrainModel)
    }

    fun edit(deviceTrainModel: DeviceTrainModel) {
        SQLiteUtil.edit(deviceTrainModel)
    }

    private fun hasData(mac: String, timestamp: Long): Boolean {
        val list = MyBaseApp.getBoxStore().boxFor(DeviceTrainModel::class.java).query()
            .equal(
                DeviceTrainModel_.tag,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .equal(DeviceTrainModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(DeviceTrainModel_.timestamp, timestamp)
            .build().find()
        return list.isNotEmpty()
    }

    /**
     * Returns rows with isUpToService false whose timestamp is strictly below the current millis
     * divided by 1000, sorted ascending. For example, at 1,700,000,000,999 ms the bound is
     * 1,700,000,000, and a row at exactly that value is excluded.
     */
    fun getNoUpToServiceTrainList(): MutableList<DeviceTrainModel> {
        val list = MyBaseApp.getBoxStore().boxFor(DeviceTrainModel::class.java).query()
            .sort(object : Comparator<DeviceTrainModel> {
                override fun compare(o1: DeviceTrainModel?, o2: DeviceTrainModel?): Int {
                    return if (o1!!.timestamp > o2!!.timestamp) 1 else if (o1.timestamp < o2.timestamp) -1 else 0
                }
            })
            .equal(DeviceTrainModel_.isUpToService, false)
            .equal(
                DeviceTrainModel_.tag,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .less(DeviceTrainModel_.timestamp, System.currentTimeMillis() / 1000)
            .build().find()
        return list
    }

    /**
     * Returns the row with the largest timestamp below the current seconds value, or null when the
     * user has none.
     */
    fun getLastTrain(): DeviceTrainModel? {
        return MyBaseApp.getBoxStore().boxFor(DeviceTrainModel::class.java).query()
            .equal(
                DeviceTrainModel_.tag,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .less(DeviceTrainModel_.timestamp, System.currentTimeMillis() / 1000)
            .orderDesc(DeviceTrainModel_.timestamp)
            .build().findFirst()
    }

    /**
     * Filters on the user key alone, so rows for every MAC of the current user are passed for
     * removal.
     */
    fun removeAll() {
        SQLiteUtil.remove<DeviceTrainModel>(
            DeviceTrainModel::class.java,
            DeviceTrainModel_.tag,
            AppInfo.getUserDataBaseKey()
        )
    }


}
