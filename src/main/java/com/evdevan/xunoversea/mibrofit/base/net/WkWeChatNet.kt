/*
 * Reads a device key that arrives in device packets and activates a license with it. getAuthCode
 * reads the header. A nonzero length byte means the whole key is in one packet. A zero means the
 * key comes in chunks, which are copied by offset into a shared buffer until every byte has
 * arrived. A completed chunked key is passed to WkLicenseMgr.activate. The result goes back
 * through DataSendManager.sendWkWechatAuthCode with status 0 and the returned data, or status 1
 * and an empty string.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import android.content.Context
import com.tormeria.license.WkLicenseCallback
import com.tormeria.license.WkLicenseMgr
import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class WkWeChatNet {
    companion object{
        private const val TAG = "WkWeChatNet"
       @Volatile
       private var cachedInstance: WkWeChatNet? = null
        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside synchronized keeps two threads from each creating an instance.
         */
        fun getInstance(): WkWeChatNet {
            return cachedInstance ?: synchronized(this) {
                cachedInstance ?: WkWeChatNet().also { cachedInstance = it }
            }
        }


    }
    /**
     * Holds the chunked key while it is being assembled. It is created by the chunk at offset 0
     * and cleared on completion or on any invalid chunk.
     */
    private var deviceKeyBytes: ByteArray? = null
    /**
     * dataList and bytes are expected to hold the same packet, dataList as values for single bytes
     * and bytes for the raw payload.
     */
    fun getAuthCode(dataList: MutableList<Int>, bytes: ByteArray) {
        if (dataList.size < 5) {
            XunLogUtil.e(TAG, "getAuthCode  invalid packet size:${dataList.size}")
            return
        }
        val size = dataList[4]
        if (size == 0) {
            if (dataList.size < 11 || bytes.size < 11) {
                XunLogUtil.e(TAG, "getAuthCode  invalid packet size:${bytes.size}")
                return
            }
            // Chunk header: total key length in bytes 6–7, this chunk's offset in bytes 8–9 (both
            // little-endian), chunk length at index 10, payload from byte 11.
            val messageSize = DataConvertUtils.littleEndian2int(bytes, 6, 2)
            val dataStart = DataConvertUtils.littleEndian2int(bytes, 8, 2)
            // Only the first chunk allocates the buffer. A later chunk with no buffer skips the
            // copy and never completes.
            if(dataStart == 0){
                deviceKeyBytes = ByteArray(messageSize)
            }
            val currentDataSize = dataList[10]
            if (messageSize < 0 || dataStart < 0 || currentDataSize < 0 || currentDataSize > bytes.size - 11) {
                XunLogUtil.e(TAG, "getAuthCode  invalid packet  dataSize:$messageSize  packetOffset:$dataStart  packetLength:$currentDataSize")
                deviceKeyBytes = null
                return
            }
            val info = CommonUtils.subBytes(bytes, 11,currentDataSize )
            deviceKeyBytes?.let {
                // Rejects a chunk that would write past the buffer end. For example, with a
                // 40-byte buffer, offset 30 and length 20 fails because 30 > 40 − 20.
                if (dataStart > it.size - currentDataSize || info.size < currentDataSize) {
                    XunLogUtil.e(TAG, "getAuthCode  packet out of range  packetOffset:$dataStart  packetLength:$currentDataSize")
                    deviceKeyBytes = null
                    return
                }
                System.arraycopy(info, 0, it,dataStart,currentDataSize)
            }
            XunLogUtil.e(TAG, "getAuthCode  dataSize:$messageSize  packetOffset:$dataStart  packetLength:$currentDataSize")
            // Completion example: messageSize 40, chunks at offset 0 and offset 20, each of length
            // 20. After the second chunk 20 + 20 == 40, so the key is decoded as a string and the
            // buffer is reset for the next key.
            if(dataStart+currentDataSize == messageSize){
                //组包完成
                deviceKeyBytes?.apply {
                    getAuthCodeVersion2(String(this))
                    deviceKeyBytes = null
                }

            }

        }else{
            // Single-packet form: the length byte at index 4 gives the key length, and the key
            // bytes start at byte 5.
            if (size < 0 || size > bytes.size - 5) {
                XunLogUtil.e(TAG, "getAuthCode  invalid packet  length:$size")
                return
            }
            val info = CommonUtils.subBytes(bytes, 5,size )
            getAuthCodeVersion1(String(info))

        }
    }


    private fun getAuthCodeVersion1(deviceKey: String){
        XunLogUtil.e(TAG, "getAuthCodeVersion1  deviceKey length: ${deviceKey.length}")
    }

    private fun getAuthCodeVersion2(deviceKey: String){
        XunLogUtil.e(TAG, "getAuthCodeVersion2  deviceKey length: ${deviceKey.length}")
        val context: Context = MyBaseApp.getContext()
        // The license manager is initialised with the application context before each activation.
        WkLicenseMgr.init(context)
        WkLicenseMgr.activate(deviceKey, object : WkLicenseCallback {
            override fun onSuccess(data: String) {
                XunLogUtil.e(TAG, "onSuccess: length ${data.length}")
                DataSendManager.sendWkWechatAuthCode(0,data)

            }

            // On failure the device still gets a reply, status 1 with an empty code, so it is not
            // left without an answer.
            override fun onFailure(code: Int, msg: String) {
                XunLogUtil.e(TAG, "onFailure code: $code, msg: $msg")
                DataSendManager.sendWkWechatAuthCode(1,"")
            }
        })
    }

}
