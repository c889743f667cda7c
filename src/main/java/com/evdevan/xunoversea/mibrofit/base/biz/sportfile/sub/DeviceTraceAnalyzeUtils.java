/*
 * Downloads sport trace files from a paired band one at a time and turns each file's text into
 * per-kilometre splits, swim sections and training-stage summaries stored on the matching local
 * sport record. decodeTraceFileList parses the band's file index and starts a dedicated
 * HandlerThread whose TraceHandler runs a small state machine: request a file, collect its chunks,
 * then save it or skip it. The decodeReceive* callbacks only forward band events into that handler
 * as messages, so all buffer and index changes happen on the one handler thread. The static
 * counters are running state for traceDataSave and are zeroed at the end of each save. destroy
 * stops the thread and drops the singleton once the list is done.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.mapadapter.XunMapTypeSelectManager;
import leo.work.support.Support.Common.DateSupport;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.sport.BandSportFileModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.BandTraceRecordModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.PartitionList;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceTraceAnalyzeUtils {

    private static final String TAG = "DeviceTraceAnalyzeUtils";

    private TraceHandler mTraceHandler;
    /**
     * Cleared by destroy, so the next getInstance after a finished sync builds a fresh object.
     */
    private static DeviceTraceAnalyzeUtils instance;
    private String mac;
    //轨迹
    private static int sectionIndex; // 表示轨迹第几公里
    private static int lastSectionTime; //最后一次上传轨迹的时间
    private static int lastSectionDistance; // 最后一次上传轨迹距离
    /**
     * Swim baselines: stroke count at the last section, plus the SWOLF sum and the count of
     * non-zero samples since then.
     */
    private static int lastStrokeCount;
    private static long lastSwolfSum;
    private static int lastSwolfCount;

    /**
     * Training-stage baselines: elapsed seconds and distance at the last stage boundary, plus
     * heart-rate samples gathered since then.
     */
    private static int lastPartitionTime; //分段 游泳 训练 的上次时间
    private static int lastPartitionDistance;//分段 训练 的上次距离
    private static int thisPartitionHrCount; // 分段的心率有几个
    private static int thisPartitionHrSum; // 分段心率总和
    private DeviceTraceAnalyzeUtils() {

    }

    public static synchronized DeviceTraceAnalyzeUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTraceAnalyzeUtils();
        }
        return instance;
    }

    /**
     * 设备轨迹回调
     * @param mac
     * @param list
     * @param data
     */
    public void decodeTraceFileList(String mac, List<Integer> list, byte[] data) {
        // A zero at index 4 of the header values means there is nothing to sync, so no thread is
        // started.
        if (list.get(4) == 0) {
            return;
        }
        this.mac = mac;
        List<BandSportFileModel> bandSportFileModelList = new ArrayList<>();
        int numFile = list.get(6);
        // File entries start at byte 7 and take 8 bytes each: a 4-byte little-endian id and a
        // 4-byte little-endian size; the loop stops early if data is null or fewer than 8 bytes
        // remain.
        int index = 7;
        for (int i = 0; i < numFile && data != null && index + 8 <= data.length; i++) {//轨迹计算
            // The id is scaled by 1000 here and divided by 1000 again whenever it is sent back to
            // the band, so the scaled value is what the local database lookup and the 30-day check
            // use.
            long fileId = 1000 * DataConvertUtils.littleEndian2long(data,index,4);
            long fileSize = DataConvertUtils.littleEndian2long(data,index + 4,4);
            index += 8;
            bandSportFileModelList.add(new BandSportFileModel(fileId, fileSize, 0));
        }

        startTraceThread(bandSportFileModelList);

    }

    /**
     * The thread and handler are built only when no thread exists; if one is already running, the
     * new list is not handed to it, and the request message goes to the existing handler, which
     * asks for its current index.
     */
    private void startTraceThread(List<BandSportFileModel> bandSportFileModelList) {
        try {
            //开始线程
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("Mibro Fit Trace");
                mHandlerThread.start();
                if (mTraceHandler == null) {
                    mTraceHandler = new TraceHandler(mHandlerThread.getLooper(), bandSportFileModelList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTraceHandler != null) {
            mTraceHandler.sendEmptyMessage(TraceHandler.TYPE_REQ_TRACE_ID);
        }
    }

    private HandlerThread mHandlerThread;

    /**
     * Handles band events one at a time on the trace thread, walking bandSportFileModelList by
     * traceIndex; traceData holds the file being received and traceSize its expected length.
     */
    public class TraceHandler extends Handler {

        /**
         * 请求轨迹数据文件，通过文件ID
         */
        public static final int TYPE_REQ_TRACE_ID = 1;
        /**
         * 设备已收到轨迹数据请求，准备发数据
         */
        public static final int TYPE_RECEIVE_START = 2;
        /**
         * 手环发来轨迹数据
         */
        public static final int TYPE_RECEIVE_WRITE = 3;
        /**
         * 当前轨迹数据文件发送完成
         */
        public static final int TYPE_RECEIVE_END = 4;
        /**
         * 当前轨迹数据不存在
         */
        public static final int TYPE_RECEIVE_NOT_EXIST = 5;
        private byte[] traceData;

        private final List<BandSportFileModel> bandSportFileModelList;
        private int traceIndex;
        private int traceSize;

        public TraceHandler(Looper looper, List<BandSportFileModel> bandSportFileModelList) {
            super(looper);
            this.bandSportFileModelList = bandSportFileModelList;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_REQ_TRACE_ID://type_req_trace_id
                    //请求对应轨迹文件内容
                    if (bandSportFileModelList.size() <= traceIndex) {
                        destroy();
                        return;
                    }

                    BandSportFileModel model = bandSportFileModelList.get(traceIndex);
                    long fileSize = model.getFileSize();
                    byte[] buffer = null;
                    // Sizes outside 0 to Integer.MAX_VALUE - 8, or an allocation that runs out of
                    // memory, leave buffer null so the file is skipped rather than requested.
                    if (fileSize >= 0 && fileSize <= Integer.MAX_VALUE - 8) {
                        try {
                            buffer = new byte[(int) fileSize];
                        } catch (OutOfMemoryError e) {
                            buffer = null;
                        }
                    }
                    if (buffer == null) {
                        traceData = null;
                        traceSize = 0;
                        traceIndex++;
                        if (bandSportFileModelList.size() <= traceIndex) {
                            destroy();
                            return;
                        }
                        sendEmptyMessage(TYPE_REQ_TRACE_ID);
                        break;
                    }
                    traceSize = (int) fileSize;
                    traceData = buffer;
                    // Asks the band for the file using the unscaled id, 0 and the file size; the
                    // reply arrives later as TYPE_RECEIVE_WRITE chunks followed by an end or
                    // not-exist state.
                    DataSendManager.syncTraceDataById(model.getFileId() / 1000, 0, model.getFileSize());
                    break;
                case TYPE_RECEIVE_START://  type_receive_start

                    break;
                case TYPE_RECEIVE_WRITE://  type_receive_write
                    // Chunks that arrive while no buffer is set up are ignored.
                    if (traceData == null) {
                        return;
                    }
                    byte[] bytes = (byte[]) msg.obj;
                    if (bytes == null || bytes.length < 11) {
                        return;
                    }
                    // Packet layout: bytes 6 to 9 are the little-endian offset into the file, byte
                    // 10 is the payload length (0 to 255), and the payload starts at byte 11.
                    long startIndex = DataConvertUtils.littleEndian2long(bytes,6,4);
                    int traceFileLength = bytes[10] & 0xff;
                    byte[] subData = CommonUtils.subBytes(bytes,11,bytes.length - 11);
                    // A chunk that would overrun the buffer, or whose payload length does not
                    // match byte 10, is dropped without being copied.
                    if (startIndex + traceFileLength <= traceData.length && subData.length == traceFileLength) {
                        System.arraycopy(subData, 0, traceData, (int) startIndex, traceFileLength);
                    }
                    // On the first chunk the wake timeout is stretched with file size: for
                    // traceSize 18000 it is 5000 + (18000 / 180) * 30 = 8000.
                    if (startIndex == 0) {
                        float duration = 5000;
                        duration += (traceSize / 180F) * 30;
                        TimeOutBiz.getInstance().setWake((long) duration);
                    }

                    break;
                case TYPE_RECEIVE_END://type_receive_end
                    //需要判断本地是否存在
                    try {
                        // The scaled file id doubles as the lookup key for the local sport record
                        // of this device.
                        long fileId = bandSportFileModelList.get(traceIndex).getFileId();
                        //本地查询运动记录
                        BandSportModel bandSportModelById = BandSportDao.getBandSportModelById(mac, fileId);
                        if (bandSportModelById != null) {
                            // The assembled bytes are read as text in the platform default
                            // charset; traceDataSave then splits it into points.
                            String traceDataStr = new String(traceData);
                            traceDataSave(bandSportModelById, traceDataStr);
                            // After a successful save the band is told to delete its copy.
                            DataSendManager.delTraceDataById(fileId / 1000);
                            traceData = null;
                            traceSize = 0;
                        } else {
                            traceData = null;
                            traceSize = 0;
                            //超过30天 直接删除
                            if (fileId < DateSupport.addDay(System.currentTimeMillis(), -30)) {
                                DataSendManager.delTraceDataById(fileId / 1000);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The index advances whatever the outcome above, including a caught exception,
                    // and the next request goes out after 10 ms.
                    traceIndex++;
                    if (traceIndex < bandSportFileModelList.size()) {
                        sendEmptyMessageDelayed(TYPE_REQ_TRACE_ID,10);
                    } else {
                        destroy();
                    }
                    break;
                case TYPE_RECEIVE_NOT_EXIST:// type_receive_not_exist
                    //请求下一个
                    traceIndex++;
                    if (bandSportFileModelList.size() <= traceIndex) {
                        destroy();
                        return;
                    }
                    mTraceHandler.sendEmptyMessage(TYPE_REQ_TRACE_ID);
                    break;
            }
        }
    }

    /**
     * Clears pending messages, quits the looper and drops the singleton, so the sync state does
     * not outlive one pass over the list.
     */
    private void destroy() {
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

    /**
     * 设备轨迹删除回调
     * @param mac
     * @param list
     * @param data
     */
    public void decodeDeleteTraceFileState(String mac, List<Integer> list, byte[] data) {

    }

    /**
     * 设备轨迹同步回调
     * @param mac
     * @param list
     * @param data
     */
    public void decodeReceiveTraceFileState(String mac, List<Integer> list, byte[] data) {
        // The sync state is read from index 8 of the header values: 0 start, 1 end, 2 file
        // missing; any other value is ignored.
        int state = list.get(8);
        if (mTraceHandler == null) {
            return;
        }
        switch (state) {
            case 0://type_send_start
                mTraceHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_START);
                break;
            case 1://type_send_end
                mTraceHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_END);
                // Resets the wake timeout once the file has finished, undoing the longer value set
                // on the first chunk.
                TimeOutBiz.getInstance().setWake();
                break;
            case 2:
                mTraceHandler.sendEmptyMessage(TraceHandler.TYPE_RECEIVE_NOT_EXIST);
                break;
        }
    }
    /**
     * 设备轨迹数据 回调
     * @param mac
     * @param data
     */
    public void decodeReceiveTraceFile(String mac, byte[] data,int packLen) {
        if (mTraceHandler != null) {
            // The raw packet travels as msg.obj and packLen as arg1; TYPE_RECEIVE_WRITE reads only
            // the packet bytes.
            mTraceHandler.sendMessage(Message.obtain(mTraceHandler, TraceHandler.TYPE_RECEIVE_WRITE, packLen,0,data));
        }
    }

    /**
     * 轨迹数据保存
     * @param bandSportModel db model
     * @param traceDataStr str data
     */
    public void traceDataSave(BandSportModel bandSportModel, String traceDataStr) {


        XunLogUtil.e(TAG, "traceDataStr = " + traceDataStr);
        String[] traceDataArray = traceDataStr.split(";");
        String mapName = getMapType(traceDataArray);
        List<BandTraceRecordModel> recordModels = BandTraceRecordModel.Companion.convertStrToList(bandSportModel.getType(), mapName, traceDataArray);

        StringBuilder stringBuffer = new StringBuilder();
        StringBuilder strokePaceBuilder = new StringBuilder();

        List<PartitionList> partitionRecords = new ArrayList<>();
        for (int i = 0; i < recordModels.size(); i++) {
            BandTraceRecordModel trackRecordModel = recordModels.get(i);
            // Type 27 takes the swim branch; every other sport type uses the kilometre and stage
            // logic in the else branch.
            if (bandSportModel.getType() == 27) {
                if (trackRecordModel.getSwolf() != 0) {
                    lastSwolfSum += trackRecordModel.getSwolf();
                    lastSwolfCount++;
                }
                //不是增量的抖动数据不加入计算
                if (trackRecordModel.getCurDistance() != 0 && trackRecordModel.getSecond() - lastSectionTime != 0) {
                    sectionIndex++;
                    if (trackRecordModel.getCurDistance() - lastSectionDistance != 0) {
                        // Seconds per 100 distance units for the section: 50 seconds over 25 gives
                        // 100 * 50 / 25 = 200.
                        int stri = 100 * (trackRecordModel.getSecond() - lastSectionTime) / (trackRecordModel.getCurDistance() - lastSectionDistance);
                        int swolfAvg = 0;
                        if (lastSwolfCount != 0) {
                            swolfAvg = (int)(lastSwolfSum / lastSwolfCount);
                        }
                        strokePaceBuilder.append(trackRecordModel.getMainStroke())
                                .append(",").append(trackRecordModel.getCurDistance() - lastSectionDistance)
                                .append(",").append(trackRecordModel.getSecond() - lastSectionTime)
                                .append(",").append(trackRecordModel.getStrokeCount() - lastStrokeCount)
                                .append(",").append(swolfAvg)
                                .append(",").append(stri)
                                .append(";");
                        lastSectionDistance = trackRecordModel.getCurDistance();
                        lastStrokeCount = trackRecordModel.getStrokeCount();
                        lastSwolfSum = 0;
                        lastSwolfCount = 0;
                        lastSectionTime = trackRecordModel.getSecond();
                    }
                }

            } else {
                // A stage above zero in a course workout closes a partition: distance is converted
                // to km and pace is seconds per km, so 1500 over 450 seconds gives 1.5 km and pace
                // 300.
                if (bandSportModel.getCourseId() > 0 && trackRecordModel.getStage() > 0) {
                    double currentPartitionDistance = (trackRecordModel.getCurDistance() - lastPartitionDistance) / 1000f;
                    int startPartitionTime = trackRecordModel.getSecond() - lastPartitionTime;
                    int pace = 0;
                    if (currentPartitionDistance != 0) {
                        pace = (int) ((startPartitionTime) / currentPartitionDistance);
                    }
                    int avgHeart = 0;
                    if (thisPartitionHrCount != 0) {
                        // Heart-rate samples are added only after this check, so a boundary
                        // point's own heart rate counts toward the next partition, not the one it
                        // closes.
                        avgHeart = thisPartitionHrSum / thisPartitionHrCount;
                    }
                    partitionRecords.add(new PartitionList(trackRecordModel.getStage(),
                            currentPartitionDistance,
                            startPartitionTime,
                            pace,
                            avgHeart));
                    lastPartitionTime = trackRecordModel.getSecond();
                    lastPartitionDistance = trackRecordModel.getCurDistance();
                    thisPartitionHrSum = 0;
                    thisPartitionHrCount = 0;
                }

                if (trackRecordModel.getHeartRate() != 0) {
                    thisPartitionHrCount = thisPartitionHrCount + 1;
                    thisPartitionHrSum = thisPartitionHrSum + trackRecordModel.getHeartRate();
                }

                // 跨过整公里时记录一段配速，否则清空该点距离
                if (trackRecordModel.getCurDistance() != 0) {
                    // A split is recorded when the whole-km part changes: from 950 to 1010 gives 0
                    // then 1, so a split with the seconds since the last split is appended.
                    if ((int) (trackRecordModel.getCurDistance() / 1000F) != (int) (lastSectionDistance / 1000F)) {
                        sectionIndex++;
                        stringBuffer.append(sectionIndex)
                                .append(",").append(trackRecordModel.getSecond() - lastSectionTime)
                                .append(";");
                        lastSectionTime = trackRecordModel.getSecond();
                        lastSectionDistance = trackRecordModel.getCurDistance();
                    } else {
                        // Points that do not cross a kilometre have their distance cleared in the
                        // stored per-point data, leaving distance only on split points.
                        trackRecordModel.setCurDistance(null);
                    }
                }
                if (i == recordModels.size() - 1 && trackRecordModel.getCurDistance() == 0) {//最后一个点
                    // If the total distance has a fraction left over, the remainder gets a final
                    // split timed from the last split to the total exercise seconds.
                    if (bandSportModel.getDistance() % 1F != 0) {
                        // 总距离不是整公里时补上最后一段
                        sectionIndex++;
                        stringBuffer.append(sectionIndex)
                                .append(",").append(bandSportModel.getExerciseTimeSecond() - lastSectionTime)
                                .append(";");
                        lastSectionTime = trackRecordModel.getSecond();
                    }
                }
            }
        }
        // Only the split string has its trailing ';' removed; the swim sections string keeps its
        // own.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        bandSportModel.setMapType(mapName);
        bandSportModel.setDistributionSpeeds(stringBuffer.toString());
        bandSportModel.setSections(strokePaceBuilder.toString());
        bandSportModel.setOnTimeData(BandTraceRecordModel.toJsonList(recordModels));
        Gson gson = new Gson();
        String listJson = gson.toJson(partitionRecords);
        bandSportModel.setPartitionList(listJson);
        bandSportModel.setUpToService(false);
        BandSportDao.edit(bandSportModel);
        XunLogUtil.e(TAG, "保存进数据库 = " + bandSportModel.getTimestamp());
        //全置 归零
        recordModels.clear();
        sectionIndex = 0;
        lastSectionTime = 0;
        lastSectionDistance = 0;
        lastStrokeCount = 0;
        lastSwolfSum = 0;
        lastSwolfCount = 0;

        lastPartitionDistance = 0;
        lastPartitionTime = 0;
        thisPartitionHrSum = 0;
        thisPartitionHrCount = 0;
    }

    /**
     * Takes the first point whose longitude (field 1) and latitude (field 2) are both non-zero; if
     * the values left after the loop are both zero, it falls back to the last known location, then
     * to a network-derived country code. Returns one of two map names chosen by whether the
     * position lies in mainland China. A non-numeric coordinate field throws from
     * Double.parseDouble.
     */
    private String getMapType(String[] strings) {
        double locLatitudeDouble = 0;
        double locLongitudeDouble = 0;
        for (String str : strings) {
            String[] bean = str.split(",");
            if (bean.length > 2 && !TextUtils.isEmpty(bean[2]) && !TextUtils.isEmpty(bean[1])) {
                locLatitudeDouble = Double.parseDouble(bean[2]);
                locLongitudeDouble = Double.parseDouble(bean[1]);
                if (locLatitudeDouble != 0 && locLongitudeDouble != 0) {
                    break;
                }
            }
        }
        if (locLatitudeDouble == 0 && locLongitudeDouble == 0) {
            locLatitudeDouble = LocationUtils.getLastLatitude();
            locLongitudeDouble = LocationUtils.getLastLongitude();
        }
        XunMapTypeSelectManager instance = XunMapTypeSelectManager.Companion.getInstance();
        String countryCode = "";
        // The country code is looked up only when no usable coordinates exist, and is otherwise
        // left empty.
        if (locLatitudeDouble == 0 && locLongitudeDouble == 0) {
            countryCode = instance.getCountryByNet(MyBaseApp.getContext());
        }
        boolean inChinaMainLand = instance.isInChinaMainLand(locLatitudeDouble, locLongitudeDouble, countryCode);
        if (inChinaMainLand) {
            return "高德";
        } else {
            return "谷歌";
        }
    }
}
