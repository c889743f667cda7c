/*
 * Receives a watch log sent in framed chunks over bluetooth, either a crash log or a file log, and
 * writes each chunk's payload in order to a file on a background thread. startWatchLog deletes any
 * old file and stores the path. receiveData splits each frame into fields, and receiveWatchLog
 * opens the session on the chunk at offset 0, queues the payload, and closes the session once
 * offset plus size reaches the total size. Closing queues the finish message and schedules
 * destroy, which resets the button, unregisters from EventBus, quits the thread and clears the
 * singleton. A disconnect event ends the session the same way, and shareWatchLog hands an existing
 * file to the share utility.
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
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.module.common.file.FileUtils
import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.share.ShareUtils

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接收手表死机文件
 */
class WatchLogUtil2 private constructor() {
    private var mHandlerThread: HandlerThread? = null
    private var mWriteHandler: WriteHandler? = null
    private var logPath:String? = null
    private var btnReq:Button? = null
    /**
     * Read only by destroy, to choose the end toast and button text.
     */
    private var reqType = 0  //请求类型，1：手表死机log，其他：手表文件log
    companion object {
        private const val TAG = "WatchLogUtil"

        /**
         * 1.单例
         */
        @JvmStatic
        fun getInstance(): WatchLogUtil2 {
            // destroy resets instance, so the next request gets a new object.
            if (instance == null) {
                instance = WatchLogUtil2()
            }
            return instance!!
        }

        private var instance: WatchLogUtil2? = null
    }

    fun init(btnReq:Button?,reqType:Int){
        this.btnReq = btnReq
        this.reqType = reqType
    }

    /**
     * 2.请求手表数据
     */
    fun startWatchLog(logPath:String){
        // Together with the writer's non-append mode, this makes each request start from an empty
        // file.
        FileUtils.deleteFile(logPath)
        this.logPath = logPath
        btnReq!!.text = "准备接收……"
    }
    /**
     *3.接受手表数据
     */
    fun receiveData(bytes: ByteArray){
        // Frame layout: byte 1 status, bytes 2–5 little-endian total size, bytes 6–9 offset, byte
        // 10 chunk size, payload from byte 11 to the end. Masking with 0xFF reads the size byte as
        // unsigned, so 0xC8 gives 200, not -56.
        val state = bytes[1]
        val totalSize = DataConvertUtils.littleEndian2long(bytes,2,4)
        val offset = DataConvertUtils.littleEndian2long(bytes,6,4)
        val size = bytes[10].toInt() and 0xFF
        // The payload's real length is what gets written; the size field is used only for the end
        // check.
        val content:ByteArray = CommonUtils.subBytes(bytes,11,bytes.size-11)!!
        receiveWatchLog(totalSize,content,offset,size,state.toInt())
    }

    /**
     * 3.处理收到的一段log数据
     */
    private fun receiveWatchLog(totalSize:Long, data:ByteArray, offset:Long, size:Int, status:Int){
        try {
            // Offset 0 marks the first chunk and opens the session for the path stored by
            // startWatchLog. Status 0x09 selects the crash-log texts, and any other status selects
            // the file-log texts.
            if (offset==0L){
                decodeWatchLogState(0,logPath)
                if (status==0x09){
                    ToastUtils.show("接收手表死机log开始")
                    btnReq!!.text = "接收死机log中……"
                }else{
                    ToastUtils.show("接收手表文件log开始")
                    btnReq!!.text = "接收文件log中……"
                }
            }
            decodeWatchLogData(data)
            // Example: with a total of 1000, a chunk at offset 800 of size 200 sums to 1000 and
            // ends reception. The test is exact equality, so a sum that passes the total does not
            // end it.
            if (size + offset == totalSize){
                decodeWatchLogState(1,null)
                destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 3.1 接收状态：0-开始接收，1-接收完成
     */
    fun decodeWatchLogState(state:Int,filepath:String?){
        when(state){
            0 ->{
                // Registered once per session start; destroy unregisters.
                EventBus.getDefault().register(this)
                if (mHandlerThread==null) {
                    mHandlerThread = HandlerThread("Mibro Fit Log").apply {
                        start()
                        if (mWriteHandler == null){
                            // getLooper waits until the just-started thread's looper exists.
                            mWriteHandler = WriteHandler(this.looper,filepath)
                        }
                    }
                }
            }
            1 ->{
                // Finish is queued after pending writes on the writer thread. The delayed destroy
                // runs on that thread 100 ms later unless the thread has quit before then.
                mWriteHandler?.sendEmptyMessage(WriteHandler.MSG_FINISH)
                mWriteHandler?.postDelayed(
                    {
                        destroy()
                    }, 100)
            }
        }
    }

    /**
     * 3.1.1 写入log数据
     */
    private fun decodeWatchLogData(data:ByteArray){
        // With no open session the payload is dropped.
        mWriteHandler?.sendMessage(Message.obtain(mWriteHandler, WriteHandler.MSG_WRITE, data))
    }

    /**
     * 6.蓝牙连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        if (event.type == "连接断开"){
            decodeWatchLogState(1,null)
            destroy()
        }
    }

    /**
     * 4.销毁
     */
    private fun destroy(){
        // reqType 1 selects the crash-log texts; any other value selects the file-log texts.
        if (reqType == 1){
            ToastUtils.show("接收手表死机log结束，点击‘发送手表死机log’")
            btnReq!!.text = "获取手表死机log"
        }else{
            ToastUtils.show("接收手表文件log结束，点击‘发送手表文件log’")
            btnReq!!.text = "获取手表文件log"
        }
        EventBus.getDefault().unregister(this)
        // The handler is dropped without clearing its queue. quitSafely still runs the writes and
        // finish already due, but drops messages due later, such as the delayed destroy.
        mWriteHandler?.let {
            mWriteHandler = null
        }
        mHandlerThread?.let {
            it.quitSafely()
            mHandlerThread = null
        }
        instance = null
    }
    /**
     * 5.分享手表log
     */
    fun shareWatchLog(context:Context,filePath:String){
        // An empty path or a missing file shows a toast and returns without sharing.
        if (TextUtils.isEmpty(filePath) || !File(filePath).exists()){
            ToastUtils.show("没有找到log文件")
            return
        }
        try {
            ShareUtils.share(context,filePath,"*/*")
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }


    class WriteHandler(looper: Looper, watchLogFile:String?) : Handler(looper) {
        private var fos: FileOutputStream? = null
        companion object {
            const val MSG_WRITE = 1   //写数据
            const val MSG_FINISH = 2  //结束写入
        }

        init {
            try {
                // Opened without append, so any existing file at the path is truncated.
                fos = FileOutputStream(watchLogFile,false)
            } catch (e: Exception) {
                // If the open fails, later writes throw at !! and are caught, so the log data is
                // lost.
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
                        // Flushes before closing so the last queued bytes reach the file.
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
