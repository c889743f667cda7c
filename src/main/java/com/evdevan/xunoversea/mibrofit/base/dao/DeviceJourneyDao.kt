/*
 * Keeps a per-user journal of device journey records, keyed by MAC address, journey type and
 * timestamp, and stored through ObjectBox. Every query filters on the current user database key,
 * and save stamps that key into the TAG field. Save checks for a duplicate before writing. When
 * the new record is unread and the main screen is in front, save posts a check event so listeners
 * can react. Reads return a single day's records, newest first, or the count of unread records in
 * that day.
 */
package com.evdevan.xunoversea.mibrofit.base.dao

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MibroJourneyType
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel_
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil
import io.objectbox.query.QueryBuilder
import org.greenrobot.eventbus.EventBus

class DeviceJourneyDao {
    companion object {
        private var instanceDao: DeviceJourneyDao? = null
        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        fun getInstance(): DeviceJourneyDao {
            if (instanceDao == null) {
                instanceDao = DeviceJourneyDao()
            }
            return instanceDao!!
        }
    }

    /**
     * Throws if the model has no MAC. Returns without writing or posting anything when a row with
     * the same user key, MAC, type and timestamp already exists.
     */
    fun save(deviceJourneyModel: DeviceJourneyModel) {
        val mac = deviceJourneyModel.mac!!
        val journeyType = deviceJourneyModel.journeyType
        val timestamp = deviceJourneyModel.timestamp
        if (hasData(mac, journeyType, timestamp))
            return
        // Sets TAG before saving so later queries, which all filter on the current key, can find
        // the row.
        deviceJourneyModel.TAG = AppInfo.getUserDataBaseKey()
        val activityFront = CommonUtils.isActivityFront("com.evdevan.xunoversea.mibrofit.view.MainActivity")
        // Posts the check event only for unread records while MainActivity is in front, and posts
        // it before the row is written.
        if (!deviceJourneyModel.hasRead && activityFront) {
            EventBus.getDefault().post(MibroJourneyEvent(MibroJourneyType.MIBROJOURNEY_CHECK))
        }
        SQLiteUtil.save(deviceJourneyModel)
    }

    fun edit(deviceJourneyModel: DeviceJourneyModel) {
        SQLiteUtil.edit(deviceJourneyModel)
    }

    /**
     * A match needs all four fields to be equal, with case-sensitive string comparison, so a MAC
     * that differs only in letter case counts as a new record.
     */
    private fun hasData(mac: String, journeyType: Int, timestamp: Long): Boolean {
        val list = MyBaseApp.getBoxStore().boxFor(DeviceJourneyModel::class.java).query()
            .equal(DeviceJourneyModel_.journeyType, journeyType.toLong())
            .equal(
                DeviceJourneyModel_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .equal(DeviceJourneyModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(DeviceJourneyModel_.timestamp, timestamp)
            .build().find()
        return list.isNotEmpty()
    }

    /**
     * Returns records for this MAC and user whose timestamp lies in the inclusive range from
     * dayTime to dayTime plus 86,400,000. For example, dayTime 0 covers 0 through 86,400,000.
     * Results are ordered by descending timestamp.
     */
    fun getDataListByOneDay(mac: String, dayTime: Long): MutableList<DeviceJourneyModel> {
        val list = MyBaseApp.getBoxStore().boxFor(DeviceJourneyModel::class.java).query()
            .sort { o1, o2 ->
                return@sort if (o1.timestamp > o2.timestamp) -1 else if (o1.timestamp < o2.timestamp) 1 else 0
            }
            .equal(
                DeviceJourneyModel_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .equal(
                DeviceJourneyModel_.mac,
                mac,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .between(DeviceJourneyModel_.timestamp, dayTime, dayTime + 24 * 60 * 60 * 1000)
            .build().find().sortedWith(object : Comparator<DeviceJourneyModel> {
                override fun compare(o1: DeviceJourneyModel?, o2: DeviceJourneyModel?): Int {
                    return if (o1!!.timestamp > o2!!.timestamp) -1 else if (o1.timestamp < o2.timestamp) 1 else 0
                }
            })
        return list.toMutableList()
    }

    /**
     * Uses the same day window as getDataListByOneDay but keeps only rows with hasRead false, and
     * returns their count (0 when none match).
     */
    fun getUnReadEventNumber(mac: String, dayTime: Long): Int {

        val list = MyBaseApp.getBoxStore().boxFor(DeviceJourneyModel::class.java).query()
            .equal(
                DeviceJourneyModel_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .equal(
                DeviceJourneyModel_.mac,
                mac,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .between(DeviceJourneyModel_.timestamp, dayTime, dayTime + 24 * 60 * 60 * 1000)
            .equal(DeviceJourneyModel_.hasRead, false)
            .build().find()
        return list.size;
    }

    /**
     * Passes only the MAC property and value to SQLiteUtil.remove, with no user-key filter here.
     */
    fun removeAll(mac: String?) {
        SQLiteUtil.remove<DeviceJourneyModel>(DeviceJourneyModel::class.java, DeviceJourneyModel_.mac, mac)
    }


}
