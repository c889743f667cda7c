/*
 * Receives a sensor file from the watch and appends its raw data bytes to a text file in the app's
 * sensor cache. A process-wide instance registers for EventBus in its constructor, and the decode
 * methods are fed parsed watch packets. The id packet triggers creation of the output file and a
 * background writer thread and then requests the data. Data packets are queued to that writer, and
 * an end state or a disconnect tears everything down. Teardown clears the static instance, so the
 * next getInstance builds a fresh one that registers again.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.sensor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evdevan.module.common.date.TimeUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动传感器的拉取、开启流程通知
 */
public class SportSensorAnalyzeUtil {

    /**
     * Cleared by destroy, so a transfer after teardown gets a new instance.
     */
    private static SportSensorAnalyzeUtil instance;
    private static final String TAG = "SportSensorAnalyzeUtil";

    private int sensorFileId;
    private String mac;
    private HandlerThread mHandlerThread;

    /**
     * Bound to the main looper, so output-file setup and sync requests run there; the decode
     * methods only post to it.
     */
    private SensorHandler mHandler = new SensorHandler(Looper.getMainLooper());
    /**
     * Created once per instance on mHandlerThread. While it is null, before the id packet and
     * after destroy, incoming data is dropped.
     */
    private WriteHandler mWriteHandler;

    public static synchronized SportSensorAnalyzeUtil getInstance() {
        if (instance == null) {
            instance = new SportSensorAnalyzeUtil();
        }
        return instance;

    }

    private SportSensorAnalyzeUtil() {
        EventBus.getDefault().register(this);
    }

    /**
     * The file id is bytes 4 to 7 of payload, little-endian; bytes 8 to 11 give the size, which is
     * only logged.
     */
    public void decodeSensorId(String mac,List<Integer> types,byte[] payload){
        sensorFileId = (int) DataConvertUtils.littleEndian2long(payload,4,4);
        long size = DataConvertUtils.littleEndian2long(payload,8,4);
        XunLogUtil.e(TAG,"decodeSensorId sensorFileId:" + sensorFileId + " sensorFileSize:" + size);
        mHandler.sendEmptyMessage(SensorHandler.TYPE_NOTIFY_WATCH);
    }

    public void decodeSensorState(String mac,List<Integer> types,byte[] payload){
        long sensorId = DataConvertUtils.littleEndian2long(payload,4,4);
        // The state comes from index 8 of types, not from payload. States 1 and 2 both end the
        // transfer, and other values other than 0 fall through the switch.
        int state = types.get(8);
        XunLogUtil.e(TAG,"decodeSensorState sensorFileId:" + sensorId + " state:" + state);

        switch (state){
            case 0:
                mHandler.sendEmptyMessage(SensorHandler.TYPE_RECEIVE_START);
                break;
            case 1:
            case 2:
                mHandler.sendEmptyMessage(SensorHandler.TYPE_RECEIVE_END);
                break;
        }
    }

    public void decodeSensorData(String mac,byte[] payload){
        // Only the bytes from index 11 onward are written, appended in arrival order.
        long offset = DataConvertUtils.littleEndian2long(payload,6,4);
        byte sessionId = payload[10];
        byte[] temp = CommonUtils.subBytes(payload, 11, payload.length - 11);
        if (mWriteHandler != null) {
            Message msg = Message.obtain(mWriteHandler, WriteHandler.MSG_WRITE, temp);
            mWriteHandler.sendMessage(msg);
        }

    }

    public class SensorHandler extends Handler {

        public static final int TYPE_NOTIFY_WATCH = 1;
        public static final int TYPE_RECEIVE_START = 2;
        public static final int TYPE_RECEIVE_END = 3;

        public SensorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TYPE_NOTIFY_WATCH:
                    try {
                        final String dir = AppPath.getAppSensorCache();
                        // The file is named after the local timestamp and the file id in hex, so
                        // id 255 gives a name ending in -ff.txt.
                        String path = dir + TimeUtils.getTimeStampLocal() + "-" + Integer.toHexString(sensorFileId) + ".txt";

                        // The writer thread and its file are made once per instance, so a second
                        // id packet reuses the first file.
                        if (mHandlerThread == null){
                            mHandlerThread = new HandlerThread("Mibro Fit Sensor");
                            mHandlerThread.start();

                            if (mWriteHandler == null) {
                                mWriteHandler = new WriteHandler(mHandlerThread.getLooper(), path);
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Runs even when file setup threw, so the request goes out either way.
                    DataSendManager.syncSensorDataById(sensorFileId,0,0);
                    break;
                case TYPE_RECEIVE_END:
                    // The last argument is 2 to the 32 minus 1, that is 4294967295, the largest
                    // unsigned 32-bit value.
                    DataSendManager.syncSensorDataById(sensorFileId,0,(long)Math.pow(2,32) - 1);
                    ToastUtils.show("接收完成");

                    destroy();
                    break;
                case TYPE_RECEIVE_START:
                    break;
            }

        }
    }

    /**
     * MSG_FINISH is queued before quitSafely, so data messages already queued are written first,
     * and then the stream is flushed and closed before the thread stops. Clearing the main handler
     * drops any pending notify or end step.
     */
    private void destroy(){
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWriteHandler != null) {
            mWriteHandler.sendEmptyMessage(WriteHandler.MSG_FINISH);
            mWriteHandler = null;
        }
        if (mHandlerThread != null){
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        instance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            destroy();
        }
    }

    /**
     * Static and holding only the stream; each message is handled on the writer thread in queue
     * order.
     */
    static class WriteHandler extends Handler {

        static final int MSG_WRITE = 1;
        static final int MSG_FINISH = 2;

        private FileOutputStream fos;

        WriteHandler(Looper looper,String path) {
            super(looper);
            try {
                // Opened on the thread that builds the handler, the main thread here, replacing
                // any file already at that path.
                fos = new FileOutputStream(path);
            }catch (Exception e){
                fos = null;
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WRITE) {
                try {
                    fos.write((byte[]) msg.obj);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (msg.what == MSG_FINISH){
                try {
                    fos.flush();
                    fos.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

}
