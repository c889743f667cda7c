/*
 * Stores padel score records in ObjectBox, scoped to the current user by writing and filtering on
 * a tag set to AppInfo.getUserDataBaseKey(), and tracks which records have been uploaded. save
 * writes a record only if none exists for the same tag, mac and createTime.
 * getNoUpToServicePadelScoreList returns the pending records oldest first, and markUpToService
 * flags them once uploaded. Callers reach the DAO through the lazily created instance.
 */
package com.evdevan.xunoversea.mibrofit.base.dao

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DevicePadelScoreModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DevicePadelScoreModel_
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil

import io.objectbox.query.QueryBuilder

import java.util.Comparator

class DevicePadelScoreDao {
    fun save(devicePadelScoreModel: DevicePadelScoreModel) {
        // mac must be non-null here, since the !! throws otherwise. Saving a record whose tag, mac
        // and createTime already exist returns without writing, so repeat saves add no duplicates.
        val hasData = hasData(devicePadelScoreModel.mac!!, devicePadelScoreModel.createTime)
        if (hasData) {
            return
        }
        // The tag is set just before saving so that every query filtered by the user key finds
        // this record.
        devicePadelScoreModel.tag = AppInfo.getUserDataBaseKey()
        SQLiteUtil.save(devicePadelScoreModel)
    }

    fun edit(devicePadelScoreModel: DevicePadelScoreModel) {
        SQLiteUtil.edit(devicePadelScoreModel)
    }

    /**
     * Flags each model in memory, then writes the whole list in one editList call. An empty list
     * returns before touching the store.
     */
    fun markUpToService(list: List<DevicePadelScoreModel>) {
        if (list.isEmpty()) {
            return
        }
        for (devicePadelScoreModel in list) {
            devicePadelScoreModel.isUpToService = true
        }
        SQLiteUtil.editList(list)
    }

    private fun hasData(mac: String, createTime: Long): Boolean {
        val builder = MyBaseApp.getBoxStore().boxFor(DevicePadelScoreModel::class.java).query()
        val list =
            builder.equal(
                DevicePadelScoreModel_.tag, AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
                .equal(DevicePadelScoreModel_.mac, mac, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(DevicePadelScoreModel_.createTime, createTime)
                .build().find()
        return list.isNotEmpty()
    }

    fun getNoUpToServicePadelScoreList(): MutableList<DevicePadelScoreModel> {
        // The comparator orders results ascending by createTime, so a record at 100 comes before
        // one at 200. Equal times compare as 0.
        val builder = MyBaseApp.getBoxStore().boxFor(DevicePadelScoreModel::class.java).query()
            .sort(Comparator { o1, o2 ->
                if (o1!!.createTime > o2!!.createTime) {
                    return@Comparator 1
                } else if (o1.createTime < o2.createTime) {
                    return@Comparator -1
                }
                0
            })
        // Keeps only records that are not yet uploaded, belong to the current user, and have a
        // createTime before the current time in seconds. For example, at 1,700,000,000,500 ms the
        // cutoff is 1,700,000,000, so a record with exactly that createTime is left out.
        val list =
            builder.equal(DevicePadelScoreModel_.isUpToService, false)
                .equal(
                    DevicePadelScoreModel_.tag, AppInfo.getUserDataBaseKey(),
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .less(DevicePadelScoreModel_.createTime, System.currentTimeMillis() / 1000)
                .build().find()
        return list
    }

    fun getLastPadelScore(): DevicePadelScoreModel? {

        val builder = MyBaseApp.getBoxStore().boxFor(DevicePadelScoreModel::class.java).query()

        // Takes the newest record for the current user whose createTime is before now in seconds.
        // It returns null when no record matches.
        return builder.equal(
            DevicePadelScoreModel_.tag, AppInfo.getUserDataBaseKey(),
            QueryBuilder.StringOrder.CASE_SENSITIVE
        )
            .less(DevicePadelScoreModel_.createTime, System.currentTimeMillis() / 1000)
            .orderDesc(DevicePadelScoreModel_.createTime)
            .build().findFirst()
    }


    fun removeAll() {
        // Deletes only the records whose tag equals the current user key.
        SQLiteUtil.remove<DevicePadelScoreModel>(
            DevicePadelScoreModel::class.java,
            DevicePadelScoreModel_.tag,
            AppInfo.getUserDataBaseKey()
        )
    }

    companion object {
        private var instanceDao: DevicePadelScoreDao? = null

        /**
         * Created on first access, with the same object returned after that.
         */
        val instance: DevicePadelScoreDao
            get() {
                if (instanceDao == null) {
                    instanceDao = DevicePadelScoreDao()
                }
                return instanceDao!!
            }
    }
}
