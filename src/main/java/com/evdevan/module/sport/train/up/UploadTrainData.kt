/*
 * Collects training records not yet sent to the server from DeviceTrainDao, maps them to request
 * records and uploads them in one coroutine on MainScope. On a 200 response every item read at the
 * start is flagged isUpToService, saved back through edit, and AppOrderEvent(15) is posted on
 * EventBus. The empty catch drops flow errors, so records from a failed upload stay unflagged.
 */
package com.evdevan.module.sport.train.up

import com.evdevan.module.sport.train.bean.SportTrainReqBean
import com.evdevan.module.sport.train.scope.SportTrainApiNVMScope
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceTrainDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UploadTrainData {

    private val apiScope: SportTrainApiNVMScope by lazy { SportTrainApiNVMScope() }

    companion object {
        /**
         * Holds the one instance that getInstance creates on its first call and returns on every
         * call after that.
         */
        private var instanceDao: UploadTrainData? = null
        fun getInstance(): UploadTrainData {
            if (null == instanceDao) {
                instanceDao = UploadTrainData()
            }
            return instanceDao!!
        }
    }

    fun upLoad() {
        val model = DeviceTrainDao.getInstance().getNoUpToServiceTrainList()
        // When nothing is pending, no coroutine is launched and no request is sent.
        if (model.isEmpty()) return

        val list: MutableList<SportTrainReqBean.TrainingRecord> = mutableListOf()
        for (bean in model) {
            list.add(
                SportTrainReqBean.TrainingRecord(
                    bean.planId,
                    bean.day,
                    bean.courseId,
                    bean.completionRatio,
                    bean.timestamp
                )
            )
        }

        MainScope().launch {
            // The records are passed as an ArrayList copy of the mapped list.
            apiScope.uploadTrainingRecord(ArrayList(list)).catch { }.collect { bean ->
                if (bean!!.code == 200) {
                    // This loops over the DAO rows read before the request, not the request list,
                    // so only rows that were actually sent get flagged.
                    for (item in model) {
                        item.isUpToService = true
                        DeviceTrainDao.getInstance().edit(item)
                    }

                    EventBus.getDefault().post(AppOrderEvent(15))
                }
            }
        }
    }

    /**
     * Event 17, which nothing posts yet. The tree names no endpoint for the PPG recordings that
     * DevicePpgAnalyzeUtils caches, so they stay in AppPath.getAppPpgCache().
     */
    fun upLoadTrainPpg() {
    }
}
