/*
 * Parses a training-plan record received from a device and saves one DeviceTrainModel row per
 * course entry, keyed by the device mac. progressTrainData walks the buffer with a running index.
 * It reads multi-byte fields from the byte array through DataConvertUtils and single-byte fields
 * from the parallel integer list at the same offset, so both arguments must describe the same
 * bytes. decodeTrainData parses on the calling thread and, half a second later, posts an
 * AppOrderEvent with code 16. HealthDataHandler runs the same parsing from Looper messages and
 * tears down the utility's handler thread on a finish message.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.receive2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceTrainDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceTrainModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrainDataUtils2 {
    private static final String TAG = "TrainDataUtils2";
    private static final boolean isPrintLog = true;
    private static TrainDataUtils2 instance;
    private HandlerThread mHandlerThread;
    private HealthDataHandler mDataHandler;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
     * create two.
     */
    public synchronized static TrainDataUtils2 getInstance() {
        if (instance == null) {
            instance = new TrainDataUtils2();
        }
        return instance;
    }

    private TrainDataUtils2() {
    }

    public void decodeTrainData(String mac, List<Integer> arrayList, byte[] data) {

        progressTrainData(mac, arrayList, data);

        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the main thread; the event goes out 500 ms after the rows
        // were saved.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new AppOrderEvent(16));
        }, 500);

    }

    /**
     * Removes queued messages before quitting the thread and nulls both fields, so a second call
     * does nothing.
     */
    private void destroy() {
        if (mDataHandler != null) {
            mDataHandler.removeCallbacksAndMessages(null);
            mDataHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    /**
     * Layout from byte 4: plan id (4 bytes), switch flag (1), start date (4), day count (1), then
     * per day a 2-byte day offset and a 1-byte course count, followed by 7 bytes per course
     * (2-byte course id, 1-byte completion ratio, 4-byte timestamp). With one day of two courses,
     * parsing ends at 14 + 3 + 2*7 = 31.
     */
    public static void progressTrainData(String mac, List<Integer> arrayList, byte[] data) {
        int index = 4;
        long planId = DataConvertUtils.littleEndian2long(data, index, 4);

        int trainSwitch = arrayList.get(index + 4);
        // A switch value of 0 ends parsing before anything is saved.
        if (trainSwitch == 0) {
            return;
        }
        long startDate = DataConvertUtils.littleEndian2long(data, index + 5, 4);
        int dayCount = arrayList.get(index + 9);
        // Skips the 10 header bytes that follow offset 4, so the first day starts at byte 14.
        index += 10;
        for (int i = 0; i < dayCount; i++) {
            int dayOffset = DataConvertUtils.littleEndian2int(data, index, 2);
            int courseCount = arrayList.get(index + 2);
            index += 3;
            for (int k = 0; k < courseCount; k++) {
                int courseId = DataConvertUtils.littleEndian2int(data, index, 2);
                int completeRatio = arrayList.get(index + 2);
                long courseTimestamp = DataConvertUtils.littleEndian2long(data, index + 3, 4);
                index += 7;
                printLog("dayIndex:" + dayOffset + ",courseId:" + courseId +
                        ",completeRatio:" + completeRatio +
                        ",courseTimestamp:" + courseTimestamp);
                // Each course is saved as soon as it is parsed, and the plan id is narrowed to
                // int; if the list is shorter than the counts imply, arrayList.get throws partway,
                // with earlier rows already saved.
                DeviceTrainDao.Companion.getInstance()
                        .save(new DeviceTrainModel(mac, courseTimestamp, (int) planId, dayOffset, courseId, completeRatio));
            }
        }
    }

    private static void printLog(String arg) {
        if (isPrintLog) {
            XunLogUtil.e(TAG, arg);
        }
    }

    static class HealthDataHandler extends Handler {
        static final int MSG_DATA = 1;
        static final int MSG_FINISH = 2;
        /**
         * Held weakly so queued messages do not keep the utility reachable; once it is collected,
         * handleMessage drops every message.
         */
        private final WeakReference<TrainDataUtils2> mTrainDataUtilsRef;
        private final String mac;

        HealthDataHandler(Looper looper, TrainDataUtils2 dataUtils, String mac) {
            super(looper);
            mTrainDataUtilsRef = new WeakReference<>(dataUtils);
            this.mac = mac;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrainDataUtils2 mTrainDataUtils = mTrainDataUtilsRef.get();
            if (mTrainDataUtils == null) {
                return;
            }
            // Data messages carry the raw bytes in obj, and the integer list is derived from them
            // here so both parsing views describe the same bytes.
            if (msg.what == MSG_DATA) {
                byte[] data = (byte[]) msg.obj;
                List<Integer> arrayList = CommonUtils.bytesToArrayList(data);
                progressTrainData(mac, arrayList, data);

            } else if (msg.what == MSG_FINISH) {

                printLog("结束");
                mTrainDataUtils.destroy();

            }
        }
    }
}
