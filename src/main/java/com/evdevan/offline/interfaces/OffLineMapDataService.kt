/*
 * Decodes offline-map packets from a watch at fixed byte offsets, using the DataConvertUtils
 * little-endian helpers. Most methods post the result as an OffLineMapEvent on the default
 * EventBus, while the device-identifier method saves it to preferences instead. The methods share
 * no state, so they can be called in any order.
 */
package com.evdevan.offline.interfaces

import com.therouter.inject.ServiceProvider
import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.xunoversea.mibrofit.base.interfaces.offline.IOffLineMapDataService
import com.evdevan.xunoversea.mibrofit.base.model.event.OffLineMapEvent
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.util.HashMap

import org.apache.commons.codec.binary.StringUtils
import org.greenrobot.eventbus.EventBus

@ServiceProvider
class OffLineMapDataService : IOffLineMapDataService {
    /**
     * Only datas[4] is read and bytes is ignored, so datas needs at least five elements or
     * indexing throws.
     */
    override fun decodeOffLineMapReport(datas: MutableList<Int>, bytes: ByteArray?) {
        val code = datas[4]
        EventBus.getDefault().post(OffLineMapEvent(102, 0, 0, code))
    }

    override fun decodeOffLineMapPush(bytes: ByteArray?) {
        val mapId =
            DataConvertUtils.littleEndian2long(bytes, 9, 4)
        // The push code is the single byte at offset 8, and the map id above is the four bytes
        // from offset 9.
        val pushCode = DataConvertUtils.littleEndian2int(bytes, 8, 1)
        EventBus.getDefault().post(OffLineMapEvent(103,pushCode,mapId,0))
    }

    override fun getWatchMapList(bytes: ByteArray?) {
        val mapListSize = DataConvertUtils.littleEndian2int(bytes, 4, 1)
        XunLogUtil.e("【离线地图\ufffd?04 圆周率地图列表返\ufffd? mapListSize= $mapListSize")
        val mapList: MutableMap<Long, Long> = HashMap()
        // only as many map ids as the packet actually carries
        val mapCount = minOf(mapListSize, ((bytes?.size ?: 0) - 5).coerceAtLeast(0) / 4)
        // Example: a 17-byte packet claiming 5 maps gives (17 - 5) / 4 = 3, so only three ids are
        // read.
        if (mapCount > 0) {
            // each map id takes 4 bytes, little-endian, starting at offset 5
            val mapArray = ByteArray(mapCount * 4)
            System.arraycopy(bytes, 5, mapArray, 0, mapArray.size)
            var destPos = 0
            for (k in 0 until mapCount) {
                val mapData = ByteArray(4)
                System.arraycopy(mapArray, destPos, mapData, 0, 4)
                val mapId =
                    DataConvertUtils.littleEndian2long(mapData, 0, 4)
                // The map acts as a set, so duplicate ids collapse into one entry.
                mapList[mapId] = 1L
                destPos += 4
                XunLogUtil.e("【离线地图\ufffd?04 圆周率地图列表返\ufffd?k=$k mapId= $mapId")
            }
        }
        // The event is posted even when the list is empty.
        EventBus.getDefault().post(OffLineMapEvent(104,0,0,0,mapList))

    }

    override fun deleteWatchMap(bytes: ByteArray?) {
        // Status is byte 8 and the map id is bytes 4 to 7.
        val status = DataConvertUtils.littleEndian2int(bytes, 8, 1)
        val mapId =
            DataConvertUtils.littleEndian2long(bytes, 4, 4)
        XunLogUtil.e("【离线地图\ufffd?06 圆周率地图删\ufffd?表端返回 mapId= $mapId status = $status")
        EventBus.getDefault().post(OffLineMapEvent(106,0,0,status,mapId))

    }

    override fun getWatchDeviceUUid(bytes: ByteArray, mac: String) {
        val deviceuuidByte = ByteArray(64)
        // The packet must hold at least 68 bytes, or arraycopy throws; any zero padding stays in
        // the decoded string.
        System.arraycopy(bytes, 4, deviceuuidByte, 0, deviceuuidByte.size)
        val deviceUUid = StringUtils.newStringUtf8(deviceuuidByte)
        // Byte 68 is optional and defaults to 1 when absent.
        val sdkName: Byte = if (bytes.size > 68) bytes[68] else 0x01.toByte()
        XunLogUtil.e("【离线地图\ufffd?07 表端返回 deviceUUid = $deviceUUid sdkVersion=$sdkName")
        // Both keys end with mac, so each watch keeps its own values.
        PreferencesUtils.putString("sp_key_offline_map_device_uuid$mac", deviceUUid)
        PreferencesUtils.putInt("sp_key_offline_map_sdk_version$mac", sdkName.toInt())
    }

}
