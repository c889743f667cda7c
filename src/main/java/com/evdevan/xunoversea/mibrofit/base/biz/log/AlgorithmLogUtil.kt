/*
 * Collects algorithm log bytes and appends them to a file on its own background thread, through a
 * singleton that is created on first use. A caller binds a status button with init and calls
 * startAlgorithmLog. State 0 of decodeAlgorithmState then registers for bluetooth events and
 * creates the writer thread and handler for the given file. Each decodeAlgorithmData call queues
 * one write message. State 1, reached from receiveDataComplete or a disconnect event, queues the
 * finish message, quits the thread and clears the singleton. The file is touched only on the
 * writer's looper thread, so its message queue keeps writes in order.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.log

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.Button

import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.share.ShareUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接收算法log
 */
class AlgorithmLogUtil private constructor() {
    /**
     * The thread and the handler are created together in state 0 and both cleared in state 1, so a
     * non-null thread means a receive session is open.
     */
    private var mHandlerThread: HandlerThread? = null
    private var mWriteHandler: WriteHandler? = null
    private var algorithmLogPath:String? = null
    /**
     * Must be set by init before startAlgorithmLog, which dereferences it with !!.
     */
    private var btnReqAlgorithmLog:Button? = null

    companion object {
        private const val TAG = "AlgorithmLogUtil"
        /**
         * destroy resets instance, so the first call after a finished session builds a new object
         * with empty fields.
         */
        @JvmStatic
        fun getInstance(): AlgorithmLogUtil {
            if (instance == null) {
                instance = AlgorithmLogUtil()
            }
            return instance!!
        }

        private var instance: AlgorithmLogUtil? = null
    }

    fun init(btnReqAlgorithmLog:Button?){
        this.btnReqAlgorithmLog = btnReqAlgorithmLog
    }

    fun startAlgorithmLog(algorithmLogPath:String){
        btnReqAlgorithmLog!!.text = "准备接收……"
        this.algorithmLogPath = algorithmLogPath
    }
    /**
     * 接收数据完成，正常结束接收
     */
    fun receiveDataComplete(){
        // Ends the session the same way a disconnect does.
        decodeAlgorithmState(1,null)
        ToastUtils.show("接收log结束")
    }
    /**蓝牙连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // Only the disconnect event type ends reception; every other BLE event type is ignored.
        // ThreadMode.MAIN delivers the event on the main thread.
        if (event.type == "连接断开"){
            decodeAlgorithmState(1,null)
            ToastUtils.show("蓝牙断开连接，暂停接收log")
        }
    }

    /**
     * 解析算法log文件状态
     * state: 0-开始接收，1-接收完成
     */
    fun decodeAlgorithmState(state:Int,filepath:String?){
        when(state){
            0 ->{
                // The guard matters because EventBus throws when an already registered subscriber
                // is registered again, for example on a second state 0 in one session.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // A second start while a thread exists keeps the current writer and its file and
                // ignores the new filepath.
                if (mHandlerThread==null) {
                    mHandlerThread = HandlerThread("Mibro Fit Algorithm").apply {
                        start()
                        if (mWriteHandler == null){
                            // Reading looper right after start() is valid because
                            // HandlerThread.getLooper waits until the looper is ready.
                            mWriteHandler = WriteHandler(this.looper,filepath)
                        }
                    }
                }
            }
            1 ->{
                btnReqAlgorithmLog?.text = "开始接收算法log"
                // Messages run in queue order on the writer thread, so the finish step comes after
                // every write already queued. The thread quits safely once those have run, and the
                // fields are cleared here so that a new start makes a fresh thread and handler.
                val handler = mWriteHandler
                val thread = mHandlerThread
                mWriteHandler = null
                mHandlerThread = null
                handler?.sendEmptyMessage(WriteHandler.MSG_FINISH)
                thread?.quitSafely()
                destroy()
            }
        }
    }

    /**
     * 解析算法log
     */
    fun decodeAlgorithmData(data:ByteArray){
        // The message holds a reference to the array, so the caller must not refill it before the
        // write runs. With no open session the data is dropped.
        mWriteHandler?.sendMessage(Message.obtain(mWriteHandler, WriteHandler.MSG_WRITE, data))
    }


    /**
     * In the state 1 path both fields are already null, so only the unregister and the singleton
     * reset take effect there.
     */
    private fun destroy(){
        XunLogUtil.e(TAG,"destroy")
        EventBus.getDefault().unregister(this)
        mWriteHandler?.let {
            it.removeCallbacksAndMessages(null)
            mWriteHandler = null
        }
        mHandlerThread?.let {
            it.quit()
            mHandlerThread = null
        }
        instance = null
    }

    /**
     * 5.分享算法log
     */
    fun shareAlgorithmLog(context: Context?, algorithmLogPath: String?){
        // A null or empty path, or a file that does not exist, shows a toast and returns without
        // sharing.
        if (TextUtils.isEmpty(algorithmLogPath) || !File(algorithmLogPath!!).exists()){
            ToastUtils.show("没有找到log文件")
            return
        }
        try {
            ShareUtils.share(context,algorithmLogPath,"*/*")
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Owns the output stream and uses it only on the given looper's thread.
     */
    class WriteHandler(looper: Looper, watchLogFile:String?) : Handler(looper) {
        private var fos: FileOutputStream? = null
        companion object {
            const val MSG_WRITE = 1   //写数据
            const val MSG_FINISH = 2  //结束写入
        }

        init {
            try {
                // Append mode: a later session with the same path adds to the end of the existing
                // file.
                fos = FileOutputStream(watchLogFile,true)
            } catch (e: Exception) {
                // With fos null, every later write or finish throws at !!, and the catch drops
                // that data.
                fos = null
                e.printStackTrace()
            }
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WRITE -> {
                    try {
                        fos!!.write(msg.obj as ByteArray)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                MSG_FINISH -> {
                    try {
                        // After close, any write still queued fails and is caught.
                        fos!!.flush()
                        fos!!.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
}
