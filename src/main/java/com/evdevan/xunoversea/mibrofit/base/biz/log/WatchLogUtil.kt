/*
 * Rebuilds a log that a watch sends in chunks into one in-memory buffer, and writes it to the file
 * at logPath once the last byte arrives. Callers pass the status button and request kind to init
 * and clear the target file with startWatchLog. They then feed each raw packet to receiveData,
 * which parses the header and hands the payload to receiveWatchLog. The buffer, stream and button
 * live on the single shared instance. A disconnect event or the final chunk runs destroy, which
 * closes the stream, resets the button and drops the instance.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.log

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import com.evdevan.module.common.file.FileUtils
import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.share.ShareUtils
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatchLogUtil private constructor() {

    // 1表示死机log，其他表示文件log
    private var reqType = 0

    private var fos: FileOutputStream? = null
    private var logByteArray: ByteArray? = null
    private var logPath: String? = null
    private var btnReq: Button? = null

    companion object {
        private const val TAG = "AlgorithmLogUtil"

        /**
         * The getter creates the object when the field is null, so getInstance gets a fresh object
         * again after destroy has cleared it.
         */
        private var instance: WatchLogUtil? = null
            @JvmName("instanceOrNew")
            get() {
                if (field == null) {
                    field = WatchLogUtil()
                }
                return field
            }

        @JvmStatic
        fun getInstance(): WatchLogUtil {
            return instance!!
        }
    }

    fun init(btnReq: Button?, reqType: Int) {
        this.btnReq = btnReq
        this.reqType = reqType
    }


    fun startWatchLog(logPath: String) {
        FileUtils.deleteFile(logPath)
        this.logPath = logPath
        btnReq!!.text = "准备接收……"
    }

    fun receiveData(bytes: ByteArray) {
        // Packet layout is byte 1 type, bytes 2–5 total size, bytes 6–9 offset (both
        // little-endian), byte 10 payload length read unsigned (0–255), and the payload from byte
        // 11.
        val type = bytes[1].toInt()
        val size = DataConvertUtils.littleEndian2long(bytes, 2, 4)
        val offset = DataConvertUtils.littleEndian2long(bytes, 6, 4)
        val dataSize = bytes[10].toUByte().toInt()
        val eData = CommonUtils.subBytes(bytes, 11, bytes.size - 11)!!
        receiveWatchLog(size, eData, offset, dataSize, type)
    }

    private fun receiveWatchLog(
        size: Long,
        eData: ByteArray,
        offset: Long,
        dataSize: Int,
        type: Int
    ) {
        var oStart = 0
        try {
            // The first chunk, or a chunk at offset 0, allocates the whole buffer from its size
            // field and starts listening for disconnects; later chunks reuse it.
            if (logByteArray == null || offset == 0L) {
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                logByteArray = ByteArray(size.toInt())
                if (type == 9) {
                    ToastUtils.show("接收手表死机log开始")
                    btnReq!!.text = "接收死机log中……"
                } else {
                    ToastUtils.show("接收手表文件log开始")
                    btnReq!!.text = "接收文件log中……"
                }
            }

            // Copies dataSize bytes rather than the whole payload; a chunk running past the buffer
            // end throws, and the catch below discards the transfer.
            System.arraycopy(eData, 0, logByteArray!!, offset.toInt(), dataSize)
            // The file is written only when this chunk ends exactly at the total, e.g. size 3000,
            // offset 2800, dataSize 200.
            if (offset + dataSize == size) {
                val file = File(logPath!!)
                if (file.exists()) {
                    file.delete()
                }
                fos = FileOutputStream(file)
                // Writes in 1024-byte blocks with a shorter final block, e.g. size 2500 gives
                // 1024, 1024 and 452 bytes.
                while (oStart < size) {
                    var aLen = 1024
                    if (oStart + aLen > size) {
                        aLen = (size - oStart).toInt()
                    }

                    val array = ByteArray(aLen)
                    System.arraycopy(logByteArray!!, oStart, array, 0, aLen)
                    fos!!.write(array)
                    oStart += 1024
                }
                destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (fos != null) {
                try {
                    fos!!.close()
                } catch (ignored: IOException) {
                }
                fos = null
            }
            logByteArray = null
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        if (event.type == "连接断开") {
            destroy()
        }
    }

    @Throws(IOException::class)
    private fun destroy() {

        if (fos != null) {
            fos!!.flush()
            fos!!.close()
        }

        logByteArray = null

        // The closing message and label follow the reqType given to init, not the packet type.
        if (reqType == 1) {
            ToastUtils.show("接收手表死机log结束，点击‘发送手表死机log’")
            btnReq!!.text = "获取手表死机log"
        } else {
            ToastUtils.show("接收手表文件log结束，点击‘发送手表文件log’")
            btnReq!!.text = "获取手表文件log"
        }
        EventBus.getDefault().unregister(this)
        // Clearing the shared instance means the next getInstance call starts with empty state and
        // no button.
        instance = null
    }

    fun shareWatchLog(context: Context, filePath: String) {

        // Returns early with a toast when the path is empty or no file exists there, so the share
        // call only gets an existing path.
        if (TextUtils.isEmpty(filePath) || !File(filePath).exists()) {
            ToastUtils.show("没有找到log文件")
            return
        }
        try {
            ShareUtils.share(context, filePath, "*/*")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
