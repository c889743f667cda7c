/*
 * Pulls exercise trace files from a watch one at a time and merges each one into its stored sport
 * record. decodeTraceFileList reads the trace ids and sizes and starts a background HandlerThread.
 * On that thread, TraceHandler requests each trace in turn. decodeReceiveTraceFileState and
 * decodeReceiveTraceFile turn the device's state and data frames into messages, and the handler
 * uses them to fill a buffer by offset. When a trace ends, traceDataSave parses the buffer, builds
 * the split or section strings and saves the model. Once the list is used up, destroy stops the
 * thread and drops the singleton.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.trace;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.sport.BandTraceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.BandTraceRecordModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class DeviceTraceAnalyzeUtils {
    private static final String TAG = "DeviceTraceAnalyzeUtils";
    private static DeviceTraceAnalyzeUtils instance;
    /**
     * Non-null while a download session is running; startTraceThread ignores any new list until
     * destroy clears this field.
     */
    private HandlerThread mHandlerThread;
    private TraceHandler mTraceHandler;
    /**
     * Device address taken from the last list; TYPE_RECEIVE_END uses it to find the matching sport
     * record.
     */
    private String mac;

    //运动数据计算中间值
    private static int lastTime;
    private static int lastDistance;
    private static int lastStrokeCount;
    private static long lastSwolfSum;
    private static int lastSwolfCount;
    /**
     * speedIndex numbers the entries of the distribution-speed string and sectionIndex counts
     * swimming sections; like the values above, both are static and are reset at the end of
     * traceDataSave.
     */
    private static int speedIndex;
    private static int sectionIndex;

    private DeviceTraceAnalyzeUtils() {
    }

    public static synchronized DeviceTraceAnalyzeUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTraceAnalyzeUtils();
        }
        return instance;
    }

    public void decodeTraceFileList(String mac, List<Integer> header, byte[] frameData) {
        int traceListSize = header.get(4);
        // header[4] is the trace count; a count of zero returns here without setting mac or
        // starting a thread.
        if (traceListSize == 0) return;
        this.mac = mac;
        List<BandTraceInfoModel> bandTraceInfoModelList = new ArrayList<>();
        int totalSize = header.get(6);
        // Entries start at byte 7 of frameData and take 8 bytes each: a 4-byte little-endian id,
        // then a 4-byte little-endian size. The loop runs header[6] times but stops early on a
        // null or short frame; e.g. the second entry reads bytes 15 to 22.
        int index = 7;
        for (int i = 0; i < totalSize; i++) {
            if (frameData == null || index + 8 > frameData.length) {
                break;
            }
            long traceId = DataConvertUtils.littleEndian2long(frameData, index, 4);
            // Ids are kept multiplied by 1000 so they can be compared with millisecond times in
            // TYPE_RECEIVE_END, and they are divided by 1000 again whenever they are sent to the
            // device.
            traceId = traceId * 1000;
            long traceSize = DataConvertUtils.littleEndian2long(frameData, index + 4, 4);
            index += 8;

            BandTraceInfoModel bandTraceInfoModel = new BandTraceInfoModel(traceId, traceSize);
            bandTraceInfoModelList.add(bandTraceInfoModel);
        }

        startTraceThread(bandTraceInfoModelList);
    }

    private void startTraceThread(List<BandTraceInfoModel> bandTraceInfoModelList) {
        try {
            // While a session is running it keeps its own list, and a list that arrives before
            // destroy is discarded.
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("Mibro Fit Trace");
                mHandlerThread.start();

                if (mTraceHandler == null) {
                    mTraceHandler = new TraceHandler(mHandlerThread.getLooper(), bandTraceInfoModelList);
                }
                // The first message requests the trace at traceIndex 0.
                mTraceHandler.sendEmptyMessage(TraceHandler.TYPE_REQ_TRACE_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroy() {
        // Removes pending messages, quits the thread and clears instance, so the next getInstance
        // call builds a fresh object; the static calculation fields are left as they are.
        if (mTraceHandler != null) {
            mTraceHandler.removeCallbacksAndMessages(null);
            mTraceHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        instance = null;
    }

    public void decodeReceiveTraceFileState(String mac, List<Integer> header, byte[] frameData) {
        TraceHandler traceHandler = mTraceHandler;
        // header[8] is the transfer state: 0 start, 1 end, 2 trace not on the device; other values
        // are ignored. Messages go out only while a handler exists, but state 1 always calls
        // TimeOutBiz setWake.
        int state = header.get(8);
        switch (state) {
            case 0:
                if (traceHandler != null) {
                    traceHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_START);
                }
                break;
            case 1:
                if (traceHandler != null) {
                    traceHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_END);
                }
                TimeOutBiz.getInstance().setWake();
                break;
            case 2:
                if (traceHandler != null) {
                    traceHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_NOT_EXIST);
                }
                break;
        }
    }

    public void decodeReceiveTraceFile(String mac, byte[] frameData) {
        TraceHandler traceHandler = mTraceHandler;
        if (traceHandler != null) {
            // The frame is passed on unparsed, and the handler thread reads the offset and length
            // from it.
            traceHandler.sendMessage(Message.obtain(traceHandler, TraceHandler.TYPE_RECEIVE_WRITE, frameData));
        }
    }

    public class TraceHandler extends Handler {
        private final List<BandTraceInfoModel> bandTraceInfoModelList;
        public static final int TYPE_REQ_TRACE_ID = 1;
        public static final int TYPE_RECEIVE_START = 2;
        public static final int TYPE_RECEIVE_WRITE = 3;
        public static final int TYPE_RECEIVE_END = 4;
        public static final int TYPE_RECEIVE_NOT_EXIST = 5;
        private byte[] traceData;
        private int traceSize;
        /**
         * traceData holds the trace being received and is sized from the list entry; traceIndex
         * points at the current entry and only moves forward.
         */
        private int traceIndex;

        public TraceHandler(Looper looper, List<BandTraceInfoModel> bandTraceInfoModelList) {
            super(looper);
            this.bandTraceInfoModelList = bandTraceInfoModelList;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_REQ_TRACE_ID:
                    // Once traceIndex is past the end of the list, the session is closed instead
                    // of sending a request.
                    if (bandTraceInfoModelList.size() <= traceIndex) {
                        destroy();
                        return;
                    }

                    BandTraceInfoModel bandTraceInfoModel = bandTraceInfoModelList.get(traceIndex);
                    // Requests the whole trace from offset 0, dividing the stored id by 1000 to
                    // get back the device's id.
                    DataSendManager.syncTraceDataById(bandTraceInfoModel.getTraceId() / 1000, 0, bandTraceInfoModel.getTraceSize());

                    traceSize = (int) bandTraceInfoModelList.get(traceIndex).getTraceSize();
                    traceData = new byte[traceSize];
                    break;
                case TYPE_RECEIVE_START:

                    break;
                case TYPE_RECEIVE_WRITE:
                    if (traceData != null) {
                        byte[] frameData = (byte[]) msg.obj;
                        if (frameData == null || frameData.length < 11) {
                            break;
                        }
                        // Frame layout: bytes 6 to 9 hold the little-endian write offset, byte 10
                        // the payload length, and the payload starts at byte 11. A frame whose
                        // length or offset falls outside the frame or the buffer is dropped; e.g.
                        // a 31-byte frame allows at most 20 payload bytes.
                        long index = DataConvertUtils.littleEndian2long(frameData, 6, 4);
                        int writeSize = frameData[10] & 0xFF;
                        if (index < 0 || writeSize > frameData.length - 11
                                || index + writeSize > traceData.length) {
                            break;
                        }
                        byte[] write = CommonUtils.subBytes(frameData, 11, frameData.length - 11);
                        System.arraycopy(write, 0, traceData, (int) index, writeSize);
                        // The chunk at offset 0 extends the timeout in proportion to the trace
                        // size, e.g. 1800 bytes gives 1800 / 180 * 30 + 3000 = 3300 ms.
                        if (traceData != null && index == 0)
                            TimeOutBiz.getInstance().setWake((long) (traceSize / 180F * 30 + 3000));
                    }

                    break;
                case TYPE_RECEIVE_END:
                    try {
                        BandTraceInfoModel bandTraceInfo = bandTraceInfoModelList.get(traceIndex);
                        long traceId = bandTraceInfo.getTraceId();
                        // The record is looked up by device address and millisecond id, and the
                        // buffer is decoded as a string using the default charset.
                        BandSportModel bandSportModel = BandSportDao.getBandSportModelById(mac, traceId);
                        if (bandSportModel != null) {
                            //保存到数据库
                            traceDataSave(bandSportModel, new String(traceData));
                            DataSendManager.delTraceDataById(traceId / 1000);
                            traceData = null;
                            traceSize = 0;
                        } else {
                            traceData = null;
                            traceSize = 0;
                            // A trace with no matching record is dropped, and it is deleted on the
                            // device only when its id is more than 30 days before now; newer ones
                            // stay on the device.
                            if (traceId < DateSupport.addDay(System.currentTimeMillis(), -30)) {
                                DataSendManager.delTraceDataById(traceId / 1000);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The index advances even if saving threw, so the list keeps moving; the next
                    // request goes out after 10 ms.
                    traceIndex++;
                    if (traceIndex < bandTraceInfoModelList.size()) {
                        sendEmptyMessageDelayed(TYPE_REQ_TRACE_ID, 10);
                    } else {
                        destroy();
                    }

                    break;
                case TYPE_RECEIVE_NOT_EXIST:
                    // A trace missing on the device is skipped without touching the buffer.
                    traceIndex++;
                    if (traceIndex < bandTraceInfoModelList.size()) {
                        mTraceHandler.sendEmptyMessage(TYPE_REQ_TRACE_ID);
                    } else {
                        destroy();
                    }
                    break;
            }
        }
    }

    /**
     * 运动轨迹数据转换，合并到数据库
     */
    private void traceDataSave(BandSportModel model, String traceDataStr) {
        XunLogUtil.e(TAG, "traceDataStr = " + traceDataStr);
        // Records are separated by ';' and fields by ','. The map type keeps its first label
        // unless the first usable point lies in mainland China.
        String[] strings = traceDataStr.split(";");
        String mapType = "谷歌";
        double[] lonLat = getFirstPoint(strings);
        if (CoordinateConvertUtils.isChinaMainLand(lonLat[0], lonLat[1]))
            mapType = "高德";

        List<BandTraceRecordModel> list = BandTraceRecordModel.convertStrToList(model.getType(), mapType, strings);
        String resultList = new Gson().toJson(list);

        StringBuilder disBuilder = new StringBuilder();
        StringBuilder secBuilder = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            BandTraceRecordModel item = list.get(i);
            // Type 27 builds the section string, and every other type builds the
            // distribution-speed string.
            if (model.getType() == 27) {
                //泳池游泳
                if (item.getSwolf() != 0) {
                    // Non-zero swolf values are summed until a section closes, and then averaged
                    // for that section.
                    lastSwolfSum += item.getSwolf();
                    lastSwolfCount++;
                }

                if (item.getCurDistance() != 0 && item.getSecond() - lastTime != 0) {
                    sectionIndex++;

                    if (item.getCurDistance() - lastDistance != 0) {
                        // A section closes when both distance and time have moved since the last
                        // one. Example: from 0 m at 0 s to 25 m at 50 s, with swolf values 40 and
                        // 44, the entry is mainStroke,25,50,strokeDelta,42,200, where 200 is 50 *
                        // 100 / 25.
                        int cyc = (item.getSecond() - lastTime) * 100 / (item.getCurDistance() - lastDistance);
                        int swolf = lastSwolfCount == 0 ? 0 : (int) (lastSwolfSum / lastSwolfCount);

                        secBuilder.append(item.getMainStroke());
                        secBuilder.append(",");
                        secBuilder.append(item.getCurDistance() - lastDistance);
                        secBuilder.append(",");
                        secBuilder.append(item.getSecond() - lastTime);
                        secBuilder.append(",");
                        secBuilder.append(item.getStrokeCount() - lastStrokeCount);
                        secBuilder.append(",");
                        secBuilder.append(swolf);
                        secBuilder.append(",");
                        secBuilder.append(cyc);
                        secBuilder.append(";");

                        lastDistance = item.getCurDistance();
                        lastStrokeCount = item.getStrokeCount();
                        lastSwolfSum = 0;
                        lastSwolfCount = 0;
                        lastTime = item.getSecond();
                    }
                }
            } else {
                //其他运动
                if (item.getCurDistance() != 0) {
                    // Each record with a distance appends its number and the seconds since the
                    // previous one, e.g. records at 300 s and 610 s give 1,300;2,310.
                    speedIndex++;
                    disBuilder.append(speedIndex);
                    disBuilder.append(",");
                    disBuilder.append(item.getSecond() - lastTime);
                    disBuilder.append(";");
                    lastTime = item.getSecond();
                }
                // On the last record, if it has no distance and model.getDistance() % 1 is
                // non-zero, one more entry covers the time from the last split to the end of the
                // exercise.
                if (i == list.size() - 1 &&
                        item.getCurDistance() == 0 &&
                        model.getDistance() % 1 != 0) {
                    speedIndex++;
                    disBuilder.append(speedIndex);
                    disBuilder.append(",");
                    disBuilder.append(model.getExerciseTimeSecond() - lastTime);
                    disBuilder.append(";");
                    lastTime = item.getSecond();
                }
            }
        }

        // Only this string loses its trailing ';'; the section string keeps its own.
        if (disBuilder.length() > 0)
            disBuilder.deleteCharAt(disBuilder.length() - 1);

        model.setMapType(mapType);
        model.setDistributionSpeeds(disBuilder.toString());
        model.setSections(secBuilder.toString());
        model.setOnTimeData(resultList);
        // Clears the uploaded flag on the edited record before it is saved.
        model.setUpToService(false);
        BandSportDao.edit(model);
        XunLogUtil.e(TAG, "保存进数据库 = " + model.getTimestamp());

        //运动数据计算中间值
        list.clear();
        // The static values are reset here, after the save, so the next trace starts its sums and
        // counters from zero.
        lastTime = 0;
        lastDistance = 0;
        lastStrokeCount = 0;
        lastSwolfSum = 0;
        lastSwolfCount = 0;
        speedIndex = 0;
        sectionIndex = 0;
    }

    private double[] getFirstPoint(String[] strings) {
        double[] point = new double[2];
        // Slot 0 comes from the third field and slot 1 from the second. The scan stops at the
        // first record where both are non-zero; otherwise the last parsed pair stays.
        for (String string : strings) {
            String[] split = string.split(",");
            if (TextUtils.isEmpty(split[2]) || TextUtils.isEmpty(split[1]))
                continue;
            point[0] = Double.parseDouble(split[2]);
            point[1] = Double.parseDouble(split[1]);
            if (point[0] != 0 && point[1] != 0)
                break;
        }

        // If both slots are zero, the last known latitude and longitude are used instead.
        if (point[0] == 0 && point[1] == 0) {
            point[0] = LocationUtils.getLastLatitude();
            point[1] = LocationUtils.getLastLongitude();
        }

        return point;
    }


    /**
     * 支持删除轨迹文件，暂时没用
     */
    public void decodeDeleteTraceFileState(String mac, List<Integer> header, byte[] frameData) {

    }
}
