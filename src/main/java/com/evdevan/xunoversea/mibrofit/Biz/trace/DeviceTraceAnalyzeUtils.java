/*
 * Downloads track files from a connected device one at a time, turns each into a stored trace
 * record and then has the device delete it. decodeTraceFileList builds the file queue and posts a
 * start message. TraceHandler asks the device for the current file. decodeReceiveTraceFileState
 * reacts to the device's status codes: it allocates the buffer, ends the file or skips it.
 * decodeReceiveTraceFile fills the buffer chunk by chunk. On the end message, traceDataSave parses
 * the text, builds split and lap strings and saves a BandTraceModel, then the handler moves to the
 * next file. After the last file, destroy drops the singleton.
 */
package com.evdevan.xunoversea.mibrofit.Biz.trace;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.sport.BandTraceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.sport.BandTraceRecordModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用方法：DeviceTraceAnalyzeUtils.getInstance().decodeTraceFileList
 * <p>
 * 作用：设备轨迹解析
 */

public class DeviceTraceAnalyzeUtils {
    private static final String TAG = "DeviceTraceAnalyzeUtils";
    private static DeviceTraceAnalyzeUtils instance;
    /**
     * Queue of files announced by the device. traceIndex points at the file currently being
     * fetched.
     */
    private List<BandTraceInfoModel> bandTraceInfoModelList = new ArrayList<>();
    private TraceHandler mHandler = new TraceHandler();
    /**
     * These are static, so they are shared across instances. traceDataSave uses them as running
     * "previous record" values and sets them back to zero after each saved file.
     */
    private static int lastTime, lastDistance,lastStrokeCount;
    private static int speedIndex, sectionIndex;
    /**
     * Receive buffer for the current file. It is sized from that file's announced size when status
     * 0 arrives, filled at packet offsets, and set to null once the file is saved.
     */
    private byte[] traceData;
    private String mac;
    private int traceIndex;

    private DeviceTraceAnalyzeUtils() {

    }

    public static synchronized DeviceTraceAnalyzeUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTraceAnalyzeUtils();
        }
        return instance;
    }

    /**
     * Clears the handler, the queue and the singleton, so the next getInstance call starts from a
     * fresh object.
     */
    private void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        bandTraceInfoModelList.clear();
        instance = null;
    }

    /**
     * 轨迹解析
     */
    public void decodeTraceFileList(String mac, List<Integer> params, byte[] data) {
        // A zero in param 4 means there are no tracks to fetch, and the current queue is left
        // untouched.
        int traceState = params.get(4);
        if (traceState == 0) {
            return;
        }
        this.mac = mac;
        bandTraceInfoModelList.clear();
        int traceCount = params.get(6);
        // After a 7-byte header, each file takes 8 bytes: a 4-byte little-endian id in seconds,
        // then a 4-byte size. The loop stops early if the data runs out before traceCount entries.
        int offset = 7;
        for (int i = 0; i < traceCount; i++) {
            if (data == null || offset + 8 > data.length) {
                break;
            }
            // The id is stored in milliseconds, so it can be used as the sport lookup key. For
            // example, 1700000000 becomes 1700000000000.
            long traceId = DataConvertUtils.littleEndian2long(data, offset, 4) * 1000L;
            offset += 4;
            long traceSize = DataConvertUtils.littleEndian2long(data, offset, 4);
            offset += 4;
            bandTraceInfoModelList.add(new BandTraceInfoModel(traceId, traceSize));
        }
        traceIndex = 0;
        mHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_START);
    }

    /**
     * 收到轨迹响应
     */
    public void decodeReceiveTraceFileState(String mac, List<Integer> params, byte[] data) {
        // Status byte: 0 means transfer accepted, so the buffer is allocated; 1 means transfer
        // complete, so the file is saved; 2 means the file is skipped and the next one is
        // requested.
        int result = params.get(8);
        switch (result) {
            case 0:
                TimeOutBiz.getInstance().setWake();
                if (traceIndex < 0 || traceIndex >= bandTraceInfoModelList.size()) {
                    break;
                }
                long traceSize = bandTraceInfoModelList.get(traceIndex).getTraceSize();
                if (traceSize < 0 || traceSize > Integer.MAX_VALUE) {
                    break;
                }
                // The buffer size comes from the announced size, not from received data. A
                // negative size, or one too large for an int, leaves the previous buffer in place.
                traceData = new byte[(int) traceSize];
                break;
            case 1: {
                mHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_END);
                break;
            }
            case 2: {
                traceIndex = traceIndex + 1;
                if (traceIndex < bandTraceInfoModelList.size()) {
                    // 继续获取下一个文件
                    mHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_START);
                } else {
                    //中止
                    destroy();
                }
                break;
            }
        }
    }

    /**
     * 解析文件流
     */
    public void decodeReceiveTraceFile(String mac, byte[] data) {
        if (traceData == null || data == null || data.length < 11) {
            return;
        }
        // Packet layout: bytes 6–9 give the little-endian write offset, byte 10 the chunk length,
        // and the payload starts at byte 11. For example, offset 40 and len 20 need at least 31
        // packet bytes and a buffer of at least 60 bytes.
        long offset = DataConvertUtils.littleEndian2long(data, 6, 4);
        int len = data[10] & 0xff;
        if (offset < 0 || len > data.length - 11 || offset + len > traceData.length) {
            return;
        }
        byte[] bytes = CommonUtil.subBytes(data, 11, data.length - 11);
        System.arraycopy(bytes, 0, traceData, (int) offset, len);
    }

    public void decodeDeleteTraceFileState(String mac, List<Integer> params, byte[] data) {
    }

    /**
     * Inner Handler built with the no-argument constructor. It runs its messages on the looper of
     * the thread that created the singleton, so start and end steps are serialized there.
     */
    public class TraceHandler extends Handler {
        public static final int TYPE_RECEIVE_START = 0x01;
        public static final int TYPE_RECEIVE_END = 0x02;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (traceIndex < 0 || traceIndex >= bandTraceInfoModelList.size()) {
                return;
            }
            BandTraceInfoModel traceInfoModel = bandTraceInfoModelList.get(traceIndex);
            switch (msg.what) {
                case TYPE_RECEIVE_START: {
                    // The device request uses the id in seconds, so the millisecond id is divided
                    // back down. The request starts at offset 0 and asks for the full size.
                    long startTime = traceInfoModel.getTraceId() / 1000L;//用秒级时间戳
                    DataSendManager.syncTraceDataById(startTime, 0L, traceInfoModel.getTraceSize());
                    break;
                }
                case TYPE_RECEIVE_END: {
                    //保存文件数据
                    traceDataSave(traceIndex);
                    //删除已完成文件
                    long startTime = traceInfoModel.getTraceId() / 1000L;//用秒级时间戳
                    // traceDataSave nulls the buffer only after a save. So the device file is
                    // deleted only when it was saved or no buffer was ever allocated.
                    if (traceData == null) {
                        DataSendManager.delTraceDataById(startTime);
                    }
                    //准备分析下一个文件
                    traceIndex = traceIndex + 1;
                    if (traceIndex < bandTraceInfoModelList.size()) {
                        sendEmptyMessage(TYPE_RECEIVE_START);
                    } else {
                        destroy();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses the buffer as text. Records are separated by ';' and fields by ','. The stored sport
     * with the same millisecond id supplies the totals. Without a matching sport, nothing is saved
     * and the buffer is kept.
     */
    private void traceDataSave(int index) {
        long traceId = bandTraceInfoModelList.get(index).getTraceId();
        BandSportModel sportModel = BandSportDao.getBandSportModelById(traceId);
        if (sportModel == null) {
            return;
        }
        String traceDataStr = new String(traceData);
        XunLogUtil.e(TAG, "traceDataStr = " + traceDataStr);
        String[] traceLines = traceDataStr.split(";");
        double[] firstPoint = getFirstPoint(traceLines);
        String mapType = "";
        // The map-type label is chosen from the first usable coordinate pair, so all points of a
        // trace get one label.
        if (CoordinateConvertUtils.isChinaMainLand(firstPoint[0], firstPoint[1])) {
            mapType = "高德";
        } else {
            mapType = "谷歌";
        }
        // 转成轨迹点
        List<BandTraceRecordModel> list = BandTraceRecordModel.convertStrToList(sportModel.getType(), mapType, traceLines);
        Gson gson = new Gson();
        String ontimeData = gson.toJson(list);
        StringBuilder disSpeed = new StringBuilder();
        StringBuilder secPerLap = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            BandTraceRecordModel recordModel = list.get(i);
            // Sport type 27 builds per-lap sections instead of distance splits. A lap is recorded
            // only when distance is nonzero and time has moved since the previous lap.
            if (sportModel.getType() == 27) {
                int lapDis = 0, lapTime = 0, speed = 0,stroke = 0;
                if ((recordModel.getCurDistance() != 0) && ((recordModel.getSecond() - lastTime) != 0)) {
                    sectionIndex++;
                    lapDis = recordModel.getCurDistance() - lastDistance;
                    lapTime = recordModel.getSecond() - lastTime;
                    stroke = recordModel.getStrokeCount() - lastStrokeCount;
                    if (lapDis != 0) {
                        // Speed is seconds per 100 distance units. For example, distance 50→100
                        // and time 60→120 give lapDis 50, lapTime 60 and speed 6000/50 = 120. The
                        // section string keeps its trailing ';'.
                        speed = lapTime * 100 / lapDis;
                    }
                    secPerLap.append(recordModel.getMainStroke());
                    secPerLap.append(",");
                    secPerLap.append(lapDis);
                    secPerLap.append(",");
                    secPerLap.append(lapTime);
                    secPerLap.append(",");
                    secPerLap.append(stroke);
                    secPerLap.append(",");
                    secPerLap.append(recordModel.getSwolf());
                    secPerLap.append(",");
                    secPerLap.append(speed);
                    secPerLap.append(";");
                    lastDistance = recordModel.getCurDistance();
                    lastStrokeCount = recordModel.getStrokeCount();
                    lastTime = recordModel.getSecond();
                }
            } else {
                // Each record with a nonzero distance marks a split, stored as "index,seconds
                // since previous split". Records at 300 s and 610 s give "1,300;2,310".
                if (recordModel.getCurDistance() != 0) {
                    speedIndex++;
                    int time = recordModel.getSecond() - lastTime;
                    disSpeed.append(speedIndex);
                    disSpeed.append(",");
                    disSpeed.append(time);
                    disSpeed.append(";");
                    lastTime = recordModel.getSecond();
                }
                // When total distance is not a whole number, the zero-distance final record adds a
                // last partial split timed to the end of the exercise. For example, 800 s total
                // after a split at 610 s adds "3,190".
                if (i == list.size() - 1 && recordModel.getCurDistance() == 0 && sportModel.getDistance() % 1 != 0) {
                    speedIndex++;
                    int time = sportModel.getExerciseTimeSecond() - lastTime;
                    disSpeed.append(speedIndex);
                    disSpeed.append(",");
                    disSpeed.append(time);
                    disSpeed.append(";");
                    lastTime = recordModel.getSecond();
                }
            }
        }
        if (disSpeed.length() > 0) {
            disSpeed.deleteCharAt(disSpeed.length() - 1);
        }
        BandTraceModel bandTraceModel = new BandTraceModel();
        bandTraceModel.setFromType("2");
        bandTraceModel.setMovementType(sportModel.getType());
        bandTraceModel.setMac(mac);
        bandTraceModel.setTimestamp(traceId);
        bandTraceModel.setMotionDuration(sportModel.getExerciseTimeSecond());
        bandTraceModel.setDistance(sportModel.getDistance());
        bandTraceModel.setStepCount(sportModel.getStep());
        bandTraceModel.setConsumeKcal(sportModel.getKcal());
        bandTraceModel.setAvgHeartRate(sportModel.getAvgHeartRate());
        bandTraceModel.setMapType(mapType);
        // If the sport has no average speed, both averages are derived from the totals. For
        // example, distance 3 over 1200 s gives a pace of 400 and a speed of 3*1000/1200*3.6 =
        // 9.0.
        if (sportModel.getAvgSpeed() == 0 && sportModel.getDistance() != 0 && sportModel.getExerciseTimeSecond() != 0) {
            bandTraceModel.setAvgDistributionSpeed(Integer.toString((int) (sportModel.getExerciseTimeSecond() / sportModel.getDistance())));
            bandTraceModel.setAvgSpeed(MathUtils.parseFloat(sportModel.getDistance() * 1000 / sportModel.getExerciseTimeSecond() * 3.6f, 2, 1));
        } else {
            bandTraceModel.setAvgDistributionSpeed(sportModel.getAvgDistributionSpeed());
            bandTraceModel.setAvgSpeed(sportModel.getAvgSpeed());
        }
        bandTraceModel.setDistributionSpeeds(disSpeed.toString());
        bandTraceModel.setSections(secPerLap.toString());
        bandTraceModel.setOnTimeData(ontimeData);
        BandTraceDao.save(bandTraceModel);
        list.clear();
        // Clearing the buffer tells the handler this file was saved. Resetting the counters keeps
        // one file's splits from carrying into the next.
        traceData = null;
        lastTime = 0;
        lastDistance = 0;
        lastStrokeCount = 0;
        speedIndex = 0;
        sectionIndex = 0;
    }

    /**
     * Returns field 2 and field 1 of the first line where both parse to nonzero. If no line
     * qualifies, it returns the last parsed pair, or zeros if none could be parsed.
     */
    private double[] getFirstPoint(String[] traceLines) {
        double[] locations = new double[2];
        for (String traceLine : traceLines) {
            String[] strArray = traceLine.split(",");
            if (strArray.length < 3 || TextUtils.isEmpty(strArray[2]) || TextUtils.isEmpty(strArray[1])) {
                continue;
            }
            locations[0] = Double.parseDouble(strArray[2]);
            locations[1] = Double.parseDouble(strArray[1]);
            if (locations[0] != 0 && locations[1] != 0) {
                break;
            }
        }
        return locations;
    }

}
