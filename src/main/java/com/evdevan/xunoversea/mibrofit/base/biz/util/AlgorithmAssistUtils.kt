/*
 * Sends up to three stored readings of one data type to the device as a packed byte payload, with
 * the reading count alongside.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.util

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao
import com.evdevan.module.common.math.DataConvertUtils

class AlgorithmAssistUtils {


    /**
     * The first three entries keep the DAO's order. Each becomes 6 bytes: the timestamp divided by
     * 1000 as 4 little-endian bytes, then value1 as 2 little-endian bytes. For example, 5000 ms
     * becomes 5. An empty list sends count 0 and an empty array.
     */
    fun sendMaxOxygen() {

        var list = DeviceOtherDataDao.getDateListByAll("最大摄氧量")
        if (list.size >= 3) {
            list = list.subList(0, 3)
        }
        val data = ByteArray(list.size * 6)
        for (i in list.indices) {
            val bean = list[i]
            val start = i * 6
            System.arraycopy(
                DataConvertUtils.long2littleEndian(
                    bean.timestamp / 1000,
                    4
                ),
                0,
                data,
                start,
                4
            )
            System.arraycopy(
                DataConvertUtils.int2littleEndian(bean.value1.toInt(), 2),
                0,
                data,
                start + 4,
                2
            )
        }
        DataSendManager.sendAlgorithmAssistData(list.size, data)

    }


    companion object {
        private const val TAG = "AlgorithmAssistUtils"

        /**
         * Lazily created shared instance.
         */
        @JvmStatic
        fun getInstance(): AlgorithmAssistUtils {
            if (instance == null) {
                instance = AlgorithmAssistUtils()
            }
            return instance!!
        }

        private var instance: AlgorithmAssistUtils? = null

    }
}
