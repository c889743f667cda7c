/*
 * Keeps one TCP connection and moves bytes over it on two background threads. open() connects,
 * wraps the socket streams and sets the running and connected flags. It then starts a receiver
 * thread that passes incoming chunks to the listener's onSuccess, and a sender thread that drains
 * a bounded queue filled by sendData(). The flags, the stream fields and the thread references are
 * shared by callers and both workers, and open, close and failConnection change them under the
 * object's lock. A read or write error on a current worker tears the connection down once and
 * reports onError, while a caller's close() reports nothing.
 */
package com.evdevan.model_network.socket

import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * TCP Socket 连接类
 * 提供 Socket 连接及异步的数据发送接收功能
 * 
 * @param receiveDataListener 数据接收监听器
 */
class TcpSocket(private val receiveDataListener: ReceiveDataListener) {

    /**
     * TIME_OUT_CONNECT is passed to Socket.connect as milliseconds, BUFFER_SIZE caps a single read
     * into the receive buffer, and QUEUE_CAPACITY is the number of unsent arrays that may wait
     * before sendData starts dropping them.
     */
    companion object {
        private const val TAG = "TcpSocket"
        
        /**
         * 连接超时时间 (毫秒)
         */
        private const val TIME_OUT_CONNECT = 15000
        
        /**
         * 默认远程服务器地址
         */
        const val REMOTE_HOST_ADDRESS = "iotapi.alipay.com"
        
        /**
         * 默认远程服务器端口
         */
        const val REMOTE_HOST_PORT = 443
        
        /**
         * 缓冲区大小
         */
        private const val BUFFER_SIZE = 4096
        
        /**
         * 队列最大容量
         */
        private const val QUEUE_CAPACITY = 50
    }

    // 发送队列，使用线程安全的阻塞队列
    private val sendQueue = ArrayBlockingQueue<ByteArray>(QUEUE_CAPACITY)
    
    // 原子布尔值，用于线程安全地控制运行状态
    private val isRunning = AtomicBoolean(false)
    /**
     * Set only once the socket is connected and both streams exist, and cleared first in
     * closeConnection so that sendData stops accepting data; isRunning is separate so that close()
     * can mark errors caused by its own teardown as expected.
     */
    private val isConnected = AtomicBoolean(false)
    
    // Socket 相关资源
    private var clientSocket: Socket? = null
    /**
     * Nullable so that a worker reads a local copy and stops once closeConnection has nulled the
     * field.
     */
    private var dataOutputStream: DataOutputStream? = null
    private var dataInputStream: DataInputStream? = null
    
    // 线程引用，用于管理线程生命周期
    private var receiveThread: Thread? = null
    /**
     * failConnection compares a failing thread against these references, so a worker left over
     * from an earlier connection cannot tear down the current one.
     */
    private var sendThread: Thread? = null
    
    /**
     * 判断 Socket 是否已连接
     */
    fun isConnected(): Boolean = isConnected.get()

    /**
     * 打开 Socket 连接
     * 
     * @param address 服务器地址，空字符串时使用默认地址和端口
     * @param port 服务器端口，默认使用 REMOTE_HOST_PORT
     */
    @Synchronized
    fun open(address: String = "", port: Int = REMOTE_HOST_PORT) {
        // Returning early keeps a second open from replacing the live socket and threads; no
        // listener callback is made in this case.
        if (isConnected.get()) {
            Log.w(TAG, "Socket is already connected")
            return
        }
        
        try {
            // An empty address selects both the default host and the default port, so the port
            // argument is ignored; for example, open("", 8080) still connects to port 443.
            val destAddress = if (address.isEmpty()) {
                InetSocketAddress(REMOTE_HOST_ADDRESS, REMOTE_HOST_PORT)
            } else {
                InetSocketAddress(address, port)
            }

            // 创建 Socket 并设置连接超时
            val socket = Socket().apply {
                // connect blocks the caller for up to TIME_OUT_CONNECT ms while open holds the
                // object lock, so a close() from another thread waits until open finishes.
                connect(destAddress, TIME_OUT_CONNECT)
            }
            
            clientSocket = socket
            dataOutputStream = DataOutputStream(socket.getOutputStream())
            dataInputStream = DataInputStream(socket.getInputStream())
            
            // Both flags are set before the workers start, because each worker loop exits at once
            // while isRunning is false.
            isRunning.set(true)
            isConnected.set(true)
            
            // 启动接收和发送线程
            startReceiving()
            startSending()
            
            // onConnect runs on the thread that called open, after both workers are already
            // running, so onSuccess can fire before onConnect does.
            receiveDataListener.onConnect()
            
        } catch (e: Exception) {
            Log.e(TAG, "Failed to open socket: ${e.message}")
            // Releases whatever was assigned before the failure, for example a connected socket
            // whose stream creation threw, and then reports onError; the exception itself only
            // reaches the log.
            closeConnection()
            receiveDataListener.onError()
        }
    }

    /**
     * 关闭 Socket 连接
     */
    @Synchronized
    fun close() {
        // A repeated close, or a close after a worker failure already tore the connection down,
        // does nothing.
        if (!isConnected.get()) {
            return
        }
        // Clearing isRunning before the teardown makes the workers treat the exceptions caused by
        // closing the socket as expected, so they exit without calling onError.
        isRunning.set(false)
        closeConnection()
    }

    /**
     * 关闭连接并清理资源
     */
    private fun closeConnection() {
        try {
            // Cleared before the queue is emptied, so sendData stops adding data; arrays still
            // waiting in the queue are discarded, not sent.
            isConnected.set(false)
            sendQueue.clear()
            
            // 中断线程
            receiveThread?.interrupt()
            // The interrupt wakes the sender blocked in take(); the receiver exits when closing
            // the socket ends its blocked read, or at the next loop check.
            sendThread?.interrupt()
            
            // 关闭流，然后关闭socket
            dataOutputStream?.close()
            dataInputStream?.close()
            clientSocket?.close()
            
            // 清空引用
            receiveThread = null
            sendThread = null
            dataOutputStream = null
            dataInputStream = null
            clientSocket = null
        } catch (e: Exception) {
            Log.e(TAG, "Error closing connection: ${e.message}")
        }
    }

    /**
     * 发送数据（异步）
     * 
     * @param data 要发送的字节数组
     */
    fun sendData(data: ByteArray?) {
        // Null data, empty data and calls made while disconnected are dropped with only a warning;
        // the caller gets no signal.
        if (data == null || data.isEmpty() || !isConnected.get()) {
            Log.w(TAG, "Cannot send data: invalid data or connection state")
            return
        }
        
        // offer never blocks the caller. When 50 arrays are already waiting it returns false and
        // this array is lost. The queue holds the caller's array itself, so changing it before the
        // sender writes it changes what is sent.
        try {
            // 非阻塞方式添加到队列，如果队列满则丢弃
            if (!sendQueue.offer(data)) {
                Log.w(TAG, "Send queue is full, data dropped")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error queueing data: ${e.message}")
        }
    }

    /**
     * 启动接收线程
     * 持续从输入流读取数据直到连接关闭或线程被中断
     */
    private fun startReceiving() {
        receiveThread = thread(name = "ReceiveThread") {
            // One buffer is reused for every read, which is why each onSuccess call receives a
            // copy instead of the buffer itself.
            val buffer = ByteArray(BUFFER_SIZE)
            
            // When nothing is available the loop blocks in read() until data or end of stream
            // arrives; closing the socket ends that read.
            while (isRunning.get() && !Thread.currentThread().isInterrupted) {
                try {
                    // 检查输入流是否可用
                    val inputStream = dataInputStream
                    if (inputStream == null) {
                        break
                    }
                    
                    // 使用 available() 检查是否有数据
                    if (inputStream.available() > 0) {
                        // 读取所有可用数据
                        val baos = ByteArrayOutputStream()
                        // When bytes are already buffered, reads at most min(4096, available()) at
                        // a time and gathers the pieces, so one onSuccess delivers everything
                        // pending; for example, 6000 available bytes are read as 4096 and then
                        // 1904 and delivered in a single 6000-byte callback.
                        var totalRead = 0
                        while (inputStream.available() > 0) {
                            val read = inputStream.read(buffer, 0, minOf(buffer.size, inputStream.available()))
                            if (read > 0) {
                                baos.write(buffer, 0, read)
                                totalRead += read
                            } else {
                                break
                            }
                        }
                        
                        if (totalRead > 0) {
                            receiveDataListener.onSuccess(baos.toByteArray())
                        }
                        baos.close()
                    } else {
                        // A return of -1 means the peer closed the stream; it becomes an exception
                        // so that the catch below handles it like any other read error.
                        val read = inputStream.read(buffer)
                        if (read < 0) throw EOFException("End of stream")
                        // copyOf trims the result to the bytes actually read in this call.
                        if (read > 0) receiveDataListener.onSuccess(buffer.copyOf(read))
                    }
                    // 短暂休眠，避免CPU空转
                    Thread.sleep(50)
                } catch (e: InterruptedException) {
                    // 线程被中断，正常退出
                    Thread.currentThread().interrupt()
                    break
                } catch (e: Exception) {
                    Log.e(TAG, "Error receiving data: ${e.message}")
                    // Errors are reported only while the connection is still running, so failures
                    // caused by close() are ignored; failConnection then checks that this thread
                    // is a current worker.
                    if (isRunning.get()) {
                        failConnection(Thread.currentThread())
                    }
                    break
                }
            }
        }
    }

    /**
     * 启动发送线程
     * 持续从队列中取出数据并发送
     */
    private fun startSending() {
        sendThread = thread(name = "SendThread") {
            while (isRunning.get() && !Thread.currentThread().isInterrupted) {
                try {
                    // 阻塞等待队列中的数据
                    val data = sendQueue.take()
                    
                    // 检查输出流是否可用
                    val outputStream = dataOutputStream
                    // A null stream means teardown has begun, and the array just taken is dropped
                    // unsent.
                    if (outputStream != null) {
                        outputStream.write(data)
                        // Flushing after each array pushes it to the socket at once instead of
                        // leaving it buffered.
                        outputStream.flush()
                        Log.d(TAG, "Data sent successfully: ${data.size} bytes")
                    }
                } catch (e: InterruptedException) {
                    // 线程被中断，正常退出
                    Thread.currentThread().interrupt()
                    break
                } catch (e: Exception) {
                    Log.e(TAG, "Error sending data: ${e.message}")
                    if (isRunning.get()) {
                        failConnection(Thread.currentThread())
                    }
                    break
                }
            }
        }
    }

    /**
     * Both workers can fail at nearly the same moment. The lock together with the isRunning check
     * lets only the first one close the connection, and the second finds isRunning false and does
     * nothing, so onError fires at most once per connection. onError is called after the lock is
     * released, so the listener can call open or close without waiting on it.
     */
    private fun failConnection(worker: Thread) {
        val failed = synchronized(this) {
            val current = isRunning.get() && (worker === receiveThread || worker === sendThread)
            if (current) {
                isRunning.set(false)
                closeConnection()
            }
            current
        }
        if (failed) receiveDataListener.onError()
    }

    /**
     * 数据接收监听器接口
     */
    interface ReceiveDataListener {
        /**
         * 连接成功时的回调
         */
        fun onConnect()
        
        /**
         * 接收到数据时的回调
         * @param socketData 接收到的数据
         */
        fun onSuccess(socketData: ByteArray)
        
        /**
         * 发生错误时的回调
         */
        fun onError()
    }
}
