/*
 * Runs a one-shot ephemeris update for the connected band: it downloads data from a socket server
 * into a cache file, then pushes that file to the device through EphPushBiz. StepHandler sequences
 * the work as INIT, DOWNLOAD, INSTALL and SUCCESS; the download runs on background threads that
 * post the next step back to the handler. While a push exists, BLE write results and SendEphEvent
 * answers arriving on EventBus are handed to it. SUCCESS runs destroy, which is the teardown for
 * both success and failure: it unregisters, restores speed 0 and clears the singleton.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.os.Handler;
import android.os.Message;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.EphPushBiz;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import leo.work.support.Support.Common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 星历工具类
 */

public class SendEphUtils implements EphPushBiz.OnEphPushBizCallBack {
    private final String TAG = "SendEphUtils";
    private static SendEphUtils instance;
    private EphPushBiz ephEventPushBiz;
    private StepHandler stepHandler;
    private DeviceModel deviceModel;//手环
    /**
     * Static and public; init sets it from DeviceInfoDao for the connected device's MAC.
     */
    public static DeviceInfoModel deviceInfoModel;//手环信息
    private String mac;
    /**
     * Cache file that ReceiveData writes and install then hands to EphPushBiz.
     */
    public String path;
    /**
     * The socket and its streams are static, shared by open, sendData, ReceiveData and
     * closeSocket.
     */
    private static Socket clientSocket;
    private static DataOutputStream outputStream;
    private static DataInputStream inputStream;
    private static String remoteHost = "203.0.113.10";
    private static int remotePort = 2621;


    public SendEphUtils() {
        LogUtil.e(TAG, "SendEphUtils注册EventBus");
        // Registration lasts from construction until destroy, so events are forwarded even before
        // start is called.
        EventBus.getDefault().register(this);
    }

    public static synchronized SendEphUtils getInstance() {
        if (instance == null) {
            instance = new SendEphUtils();
        }
        return instance;
    }

    /**
     * 启动星历传输
     */
    public void start() {
        LogUtil.e(TAG, "启动星历传输 start");
        // A new handler on each start; it is bound to the looper of the calling thread, where
        // init, install and destroy then run.
        stepHandler = new StepHandler();
        stepHandler.sendEmptyMessage(StepHandler.STEP_INIT);
    }

    private class StepHandler extends Handler {
        public static final int STEP_INIT = 1;
        public static final int STEP_DOWNLOAD = 2;
        public static final int STEP_INSTALL = 3;
        public static final int STEP_SUCCESS = 4;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STEP_INIT:
                    init();
                    break;
                case STEP_DOWNLOAD:
                    // open can block up to 15 s in connect, so it runs on a new thread and not on
                    // the handler's.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            open();
                        }
                    }.start();
                    break;
                case STEP_INSTALL:
                    install();
                    break;
                // Both failure paths and the normal end post STEP_SUCCESS, so every finished run
                // ends in destroy.
                case STEP_SUCCESS:
                    destroy();
                    break;
            }
        }
    }

    private void init() {
        deviceModel = getDeviceModel();
        // With no connected device or no stored record, no further step is posted and the sequence
        // stops here.
        if (deviceModel == null) {
            return;
        }
        mac = deviceModel.getMac();
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // Speed is set to 1 for the transfer; destroy sets it back to 0.
        DeviceOrderBiz.switchSpeed(1);
        ephEventPushBiz = new EphPushBiz(this);
        path = AppPath.getAppOTACache() + "eph.txt";
        stepHandler.sendEmptyMessage(StepHandler.STEP_DOWNLOAD);
    }

    private DeviceModel getDeviceModel() {
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        if (bleDevice == null) {
            return null;
        }
        DeviceModel deviceModel = DeviceDao.getDevice(bleDevice.getMac());
        return deviceModel;
    }

    private void open() {
        LogUtil.e(TAG, "开始星历下载 open");
        try {
            clientSocket = new Socket();
            InetSocketAddress remoteAddr = new InetSocketAddress(remoteHost,
                    remotePort);
            // 15000 ms connect timeout; a timeout or refusal reaches the catch, which closes the
            // socket and jumps to teardown.
            clientSocket.connect(remoteAddr, 15000);
            System.out.println("Local  = "
                    + clientSocket.getLocalSocketAddress().toString());
            System.out.println("Remote = "
                    + clientSocket.getRemoteSocketAddress().toString());
            System.out.println("buffersize = " + clientSocket.getSendBufferSize());
            outputStream = new DataOutputStream(clientSocket.getOutputStream());
            inputStream = new DataInputStream(clientSocket.getInputStream());

            if (outputStream == null) {
                throw new Exception("Socket io stream open failed!");
            }
            String sendstr = "user=YOUR_USER;pwd=YOUR_PASSWORD;cmd=eph;";
            // The request is one semicolon-separated command string, and the reply is read until
            // the server closes the connection.
            sendData(sendstr.getBytes());

            ReceiveData recv = new ReceiveData(inputStream);
            // Reading happens on its own thread so open returns once the request is sent.
            new Thread(recv, "ReceiveThread").start();
        } catch (Exception ex) {
            ex.printStackTrace();
            closeSocket();
            stepHandler.sendEmptyMessage(StepHandler.STEP_SUCCESS);
        }
    }

    private static void closeSocket() {
        // Nulling the socket after closing makes a second call a no-op; ReceiveData calls this on
        // every exit.
        if (clientSocket == null) {
            return;
        }
        try {
            clientSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        clientSocket = null;
    }

    // ///////////////////////////////////////////////
    // Function: Send the data
    // ///////////////////////////////////////////////
    private synchronized static void sendData(byte[] bs) throws IOException {
        // Null or empty payloads are skipped; the static lock serializes writes to the shared
        // stream.
        if (bs == null || bs.length <= 0)
            return;

        System.out.println("send data.size=" + bs.length);
        outputStream.write(bs);

        outputStream.flush();
    }

    //安装
    private void install() {
        LogUtil.e(TAG, "开始星历传输 install");
        try {
            // The result arrives later through onSuccess or onFail, while an exception thrown here
            // tears down at once.
            ephEventPushBiz.startPush(path);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            destroy();
        }
    }

    private class ReceiveData implements Runnable {
        private DataInputStream in = null;

        public ReceiveData(DataInputStream in) {
            this.in = in;
        }

        @Override
        public void run() {
            OutputStream op = null;
            try {
                LogUtil.e(TAG, "下载到星历数据 path:" + path);
                File f = new File(path);
                op = new FileOutputStream(f);
                byte[] buffer = new byte[1024];
                int readcount = 0;
                while (true) {
                    // A return of -1 means the server closed the stream, so the file holds the
                    // whole reply; for example, a reply of 2500 bytes takes three reads of 1024,
                    // 1024 and 452 bytes.
                    readcount = in.read(buffer, 0, 1024);
                    if (-1 == readcount)
                        break;
                    op.write(buffer, 0, readcount);
                }
                op.flush();
                op.close();

                // A 100 ms pause after the file is written and closed, before the install step is
                // queued.
                Thread.sleep(100);
                stepHandler.sendEmptyMessage(StepHandler.STEP_INSTALL);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any read or file error skips install and goes straight to teardown.
                stepHandler.sendEmptyMessage(StepHandler.STEP_SUCCESS);
            } finally {
                if (op != null) {
                    try {
                        op.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                closeSocket();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        String oper = event.getDeviceOrder();
        switch (oper) {
            case "进入高速模式":
                break;
        }
        // Every write result is forwarded; the push biz exists only after init has run.
        if (ephEventPushBiz != null) {
            ephEventPushBiz.setEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendEphAnswerEvent(SendEphEvent event) {
        if (ephEventPushBiz != null) {
            ephEventPushBiz.setEvent(event);
        }
    }

    @Override
    public void onStartPush() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {
        LogUtil.e(TAG, "星历传输完成 onSuccess");
        // A 200 ms delay before teardown follows a successful push; a failure tears down at once.
        stepHandler.sendEmptyMessageDelayed(StepHandler.STEP_SUCCESS, 200);
    }

    @Override
    public void onFail() {
        stepHandler.sendEmptyMessage(StepHandler.STEP_SUCCESS);
    }

    private void destroy() {
        LogUtil.e(TAG, this.TAG + "释放");
        EventBus.getDefault().unregister(this);
        DeviceOrderBiz.switchSpeed(0);
        // Clearing queued messages drops any step still pending, for example a delayed
        // STEP_SUCCESS.
        stepHandler.removeCallbacksAndMessages(null);
        stepHandler = null;
        // With the singleton cleared, the next getInstance builds a new object that registers
        // again.
        instance = null;
    }

}
