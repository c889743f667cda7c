/*
 * Relays a watch's data through a TCP connection. reqSocket, driven by an action code, opens the
 * link (1), resets the receive buffer for a new transfer (2), or closes it (0). receiveData
 * assembles chunked payloads into one buffer and, once a chunk ends at the expected size, queues
 * the buffer for sending. All socket work runs on one HandlerThread through SocketHandler
 * messages, and its connect, reply and error callbacks report back through DataSendManager and
 * SocketPushBiz2. destroy tears the singleton down after a close with no newer request, or on a
 * BLE disconnect event.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.socket

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.evdevan.model_network.socket.TcpSocket
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.biz.send2.SocketPushBiz2
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatchSocketUtil private constructor() {
    private var reqType = 0
    private var action = 0
    private var socketId = 0
    private var dataId = 0
    private var dataSize = 0L
    /**
     * Assembly buffer of dataSize bytes, created on the first accepted chunk after action 2 sets
     * it to null.
     */
    private var dataByteArray: ByteArray? = null
    /**
     * Time of the last close request, used to postpone a start that follows it closely.
     */
    private var closeSocketTime = 0L
    private var mac:String = ""
    private var bluetoothName:String = ""
    private var mWriteHandler: SocketHandler? = null
    private var mHandlerThread: HandlerThread? = null


    /**
     * Synchronized with the delayed teardown check below, so that check sees the latest action.
     */
    @Synchronized
    fun reqSocket(
        mac: String?,
        action: Int,
        reqType: Int,
        socketId: Int,
        dataId: Int,
        dataSize: Long
    ) {
        XunLogUtil.e(TAG, "reqSocket  action:$action, reqType:$reqType, socketId:$socketId, dataId:$dataId, dataSize:$dataSize")
        // Name and address are kept so TCP replies can be forwarded to this device in
        // onResponseSuccess.
        bluetoothName = DeviceDao.getDevice(mac).bluetoothName
        this.mac = mac!!
        this.action = action
        this.reqType = reqType
        this.socketId = socketId
        when (action) {
            0 -> {
                closeSocketTime = System.currentTimeMillis()
                if (mWriteHandler != null) {
                    mWriteHandler!!.sendEmptyMessage(SocketHandler.MSG_FINISH)
                    // Tear down only if no new request has arrived in the meantime
                    mWriteHandler!!.postDelayed({
                        // After 3000 ms this runs under the same lock as reqSocket; if a start (1)
                        // or data (2) request came in meanwhile, action is no longer 0 and the
                        // instance is kept.
                        synchronized(this) {
                            if (this.action == 0) {
                                destroy()
                            }
                        }
                    }, 3000)
                }
            }
            1 -> {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // The thread and handler are created once per instance and reused by later starts
                // until destroy clears them.
                if (mHandlerThread == null) {
                    mHandlerThread = HandlerThread("Mibro Fit Socket")
                    mHandlerThread!!.start()

                    if (mWriteHandler == null) {
                        mWriteHandler = SocketHandler(mHandlerThread!!.looper, tcpSocketListener)
                    }
                }
                if (mWriteHandler != null) {
                    // For example, a start 400 ms after a close gives 400 < 1000, so MSG_START is
                    // sent 1000 ms late; 1500 ms after a close it is sent at once.
                    val msg = System.currentTimeMillis() - closeSocketTime < 1000
                    if (msg) {
                        mWriteHandler!!.sendEmptyMessageDelayed(SocketHandler.MSG_START, 1000)
                    } else {
                        mWriteHandler!!.sendEmptyMessage(SocketHandler.MSG_START)
                    }
                }
            }
            2 -> {
                this.dataId = dataId
                this.dataSize = dataSize
                dataByteArray = null
            }
        }

    }

    /**
     * Each chunk has a 12-byte header; bytes 6–9 hold the payload's little-endian offset in the
     * whole transfer and bytes 10–11 its length, and the payload follows.
     */
    fun receiveData(mac: String, bytes: ByteArray) {
        if (bytes.size < 12) {
            return
        }
        val reqType = bytes[1]
        val waterMarkeg = DataConvertUtils.littleEndian2int(bytes, 2, 2)
        val sendMode = DataConvertUtils.littleEndian2int(bytes, 4, 2)
        val socketStart = DataConvertUtils.littleEndian2long(bytes, 6, 4)
        val socketDataLength = DataConvertUtils.littleEndian2int(bytes, 10, 2)
        val data = CommonUtils.subBytes(bytes, 12, bytes.size - 12)
        // Chunks are dropped until action 2 has set a positive size that fits in an Int-sized
        // array.
        if (dataSize <= 0 || dataSize > Int.MAX_VALUE) {
            return
        }
        // With offset 100, length 50 and dataSize 150 the chunk passes; a length longer than the
        // received payload, or one that runs past dataSize, is refused.
        if (socketStart < 0 || socketDataLength < 0 || socketDataLength > data.size
            || socketStart + socketDataLength > dataSize
        ) {
            return
        }
        try {
            if (dataByteArray == null) {
                dataByteArray = ByteArray(dataSize.toInt())
            }
            System.arraycopy(data, 0, dataByteArray!!, socketStart.toInt(), socketDataLength)
            // Completion is detected only by a chunk ending exactly at dataSize, not by counting
            // the bytes received.
            if (socketStart + socketDataLength == dataSize) {
                writeDataToSocket(dataByteArray!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The buffer is dropped if there is no handler, as before action 1 or after destroy.
     */
    private fun writeDataToSocket(socketData: ByteArray) {
        if (mWriteHandler != null) {
            val msg = Message.obtain()
            msg.target = mWriteHandler
            msg.what = SocketHandler.MSG_WRITE
            msg.obj = socketData
            mWriteHandler!!.sendMessage(msg)
        }
    }

    /**
     * Owns the TcpSocket and uses it only on its looper's thread, so open, send and close run one
     * at a time and in order.
     */
    class SocketHandler(
        looper: Looper,
        tcpSocketListener: TcpSocket.ReceiveDataListener?
    ) : Handler(looper) {

        companion object {
            const val MSG_START = 0X01
            const val MSG_WRITE = 0X02
            const val MSG_FINISH = 0X03
        }

        private var tcpSocketListener: TcpSocket.ReceiveDataListener? = tcpSocketListener
        private var tcpSocket: TcpSocket? = null

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // An already connected socket is reused and onConnect is reported again; otherwise
                // a connection to a fixed host on port 443 is opened.
                MSG_START -> {
                    if (tcpSocket == null) {
                        tcpSocket = TcpSocket(tcpSocketListener!!)
                    }
                    if (!tcpSocket!!.isConnected()) {
                        tcpSocket!!.open("iotapi.alipay.com", 443)
                    } else {
                        tcpSocketListener!!.onConnect()
                    }

                }
                MSG_WRITE -> {
                    try {
                        // Does nothing if no socket has been created yet.
                        tcpSocket?.sendData(msg.obj as ByteArray)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                MSG_FINISH -> {
                    if (tcpSocket != null) {
                        tcpSocket!!.close()
                        tcpSocket = null
                    }
                }
            }
        }
    }

    /**
     * Forwards TcpSocket callbacks to the response methods below, which report to the device.
     */
    private var tcpSocketListener: TcpSocket.ReceiveDataListener =
        object : TcpSocket.ReceiveDataListener {
            override fun onConnect() {
                onResponseConnect()
            }

            override fun onSuccess(socketData: ByteArray) {
                onResponseSuccess(socketData)
            }

            override fun onError() {
                onResponseError()
            }
        }

    private fun onResponseConnect() {
        XunLogUtil.e(TAG, "onResponseConnect")
        // Tells the device the link is up, with status 1 and the current socketId and dataId.
        DataSendManager.sendSocketResponseReq(1, socketId, dataId, 0)
    }

    private fun onResponseSuccess(socketData: ByteArray) {
        XunLogUtil.e(TAG, "onResponseSuccess size:${socketData.size}")
        // The server's reply is passed on with fixed type 16 and the ids from the last requests.
        SocketPushBiz2.getInstance().start(bluetoothName, mac, 16, socketId, dataId, socketData)
    }

    private fun onResponseError() {
        XunLogUtil.e(TAG, "onResponseError")
        // Status 100 reports the failure to the device.
        DataSendManager.sendSocketResponseReq(100, socketId, dataId, 0)
    }

    private fun writeLog(socketData: ByteArray, name: String) {
        try {
            val out = FileOutputStream(AppPath.getAppLogCache() + name + System.currentTimeMillis() + ".txt")
            out.write(socketData)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // When the event type matches this fixed string, everything is torn down, whatever action
        // is current.
        if (event.type == "连接断开") {
            destroy()
        }

    }

    /**
     * Pending messages, including a delayed start or teardown, are cleared before MSG_FINISH is
     * queued; quitSafely still lets that message run, so the socket gets closed. Setting instance
     * to null makes the next getInstance build a fresh object.
     */
    private fun destroy() {
        dataByteArray = null
        EventBus.getDefault().unregister(this)
        if (mWriteHandler != null) {
            mWriteHandler!!.removeCallbacksAndMessages(null)
            mWriteHandler!!.sendEmptyMessage(SocketHandler.MSG_FINISH)
            mWriteHandler = null
        }
        if (mHandlerThread != null) {
            mHandlerThread!!.quitSafely()
            mHandlerThread = null
        }
        instance = null
    }

    companion object {

        /**
         * Created lazily by getInstance and reset to null by destroy.
         */
        private var instance: WatchSocketUtil? = null

        @JvmStatic
        fun getInstance(): WatchSocketUtil {
            if (instance == null) {
                instance = WatchSocketUtil()
            }
            return instance!!
        }
        private const val TAG = "WatchSocketUtil"

    }
}
