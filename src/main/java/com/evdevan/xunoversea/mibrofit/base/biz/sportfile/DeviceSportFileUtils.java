/*
 * Fetches sport files from a band one at a time on a dedicated HandlerThread and passes each
 * finished file to a parser chosen by its type. decodeSportFileList reads the band's file list,
 * and startSportThread creates the thread and SportHandler and posts the first request.
 * decodeReceiveSportFileState and decodeReceiveSportFile turn the band's notifications into
 * handler messages; the handler fills a buffer from offset-tagged chunks and, at the end, stores
 * the file and deletes it on the band. The fields mac, mHandlerThread and mSportHandler are
 * guarded by this instance's monitor. Each handler checks that it is still mSportHandler before
 * acting, so a handler that destroy removed or replaced ignores leftover messages.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.sportfile;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import leo.work.support.Support.Common.DateSupport;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub.DevicePadelAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub.DevicePpgAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub.DeviceTgcAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub.DeviceTraceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.model.sport.BandSportFileModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceSportFileUtils {
    private static final String TAG = "DeviceSportFileUtils";
    private static DeviceSportFileUtils instance;
    /**
     * Address of the band the current session serves; data arriving for any other address is
     * dropped, and destroy resets it to null.
     */
    private String mac;
    private HandlerThread mHandlerThread;
    private SportHandler mSportHandler;

    private DeviceSportFileUtils() {
    }

    public synchronized static DeviceSportFileUtils getInstance() {
        if (instance == null) {
            instance = new DeviceSportFileUtils();
        }
        return instance;
    }

    /**
     * 运动详情文件列表
     *
     * @param mac
     * @param intUAData
     * @param bytValue
     */
    public void decodeSportFileList(String mac, List<Integer> intUAData, byte[] bytValue) {
        // A zero state at index 4 means there is nothing to fetch, so the running session is left
        // untouched.
        int state = intUAData.get(4);
        if (state != 0) {
            List<BandSportFileModel> bandSportFileModelList = new ArrayList<>();
            int sportFileVer = DataConvertUtils.littleEndian2int(bytValue, 4, 2);
            // Lists with a format version above 1 are ignored entirely.
            if (sportFileVer > 1) { //此版本不支持
                return;
            }
            int year = DataConvertUtils.littleEndian2int(bytValue, 6, 2);
            if (year == 0) {
                return;
            }
            int hasMore = DataConvertUtils.littleEndian2int(bytValue, 8, 2); //是否还有文件
            // The entry count is at unsigned index 10, and entries start at byte 11.
            int fileNum = intUAData.get(10);
            int addNum = 0;
            for (int i = 0; i < fileNum; i++) {
                // Each entry is 9 bytes: a 4-byte id in seconds, stored multiplied by 1000 as
                // milliseconds, a 4-byte size and a 1-byte type. The second entry, for example,
                // reads its id from bytes 20–23, its size from 24–27 and its type from byte 28.
                long fileId = DataConvertUtils.littleEndian2long(bytValue, 11 + addNum, 4) * 1000;
                long fileSize = DataConvertUtils.littleEndian2long(bytValue, 15 + addNum, 4);
                int fileType = intUAData.get(19 + addNum);
                addNum += 9;
                bandSportFileModelList.add(new BandSportFileModel(fileId, fileSize, fileType));
                XunLogUtil.e(TAG, "运动文件 sportId:" + fileId + "  fileType:" + fileType + "  sportSize:" + fileSize);
            }
            startSportThread(mac, bandSportFileModelList);
        }
    }

    private synchronized void startSportThread(String mac, List<BandSportFileModel> bandSportFileModelList) {
        // Switching to another band tears down the old session before the new address is recorded.
        if ((mSportHandler != null) && !mac.equals(this.mac)) {
            destroy(mSportHandler);
        }
        this.mac = mac;
        try {
            // The thread and handler are built together only when no thread exists. A list that
            // arrives while a session for the same band is running is therefore not adopted, and
            // the existing handler gets another request for its current index.
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("Mibro Fit Sport File");
                mHandlerThread.start();
                if (mSportHandler == null) {
                    mSportHandler = new SportHandler(mHandlerThread.getLooper(), bandSportFileModelList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSportHandler != null) {
            mSportHandler.sendEmptyMessage(SportHandler.TYPE_REQ_SPORT_ID);
        }
    }

    private synchronized void destroy(SportHandler sportHandler) {
        // A handler that has already been replaced cannot tear down the newer session that
        // superseded it.
        if (sportHandler != mSportHandler) {
            return;
        }
        if (mSportHandler != null) {
            // Clearing queued messages stops leftover chunks or requests from running after
            // teardown, and quit stops the looper.
            mSportHandler.removeCallbacksAndMessages(null);
            mSportHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mac = null;
    }

    /**
     * 删除运动文件状态
     *
     * @param mac
     * @param intUAData
     * @param bytValue
     */
    public void decodeDeleteSportFileState(String mac, List<Integer> intUAData, byte[] bytValue) {

    }

    /**
     * 运动数据状态
     *
     * @param mac
     * @param intUAData
     * @param bytValue
     */
    public synchronized void decodeReceiveSportFileState(String mac, List<Integer> intUAData, byte[] bytValue) {
        if (mSportHandler == null || !mac.equals(this.mac)) {
            return;
        }
        // The action code at unsigned index 9 selects start, end or file-missing. Other values are
        // ignored.
        int action = intUAData.get(9);
        switch (action) {
            case 0://开始传输数据
                mSportHandler.sendEmptyMessage(SportHandler.TYPE_RECEIVE_START);
                break;
            case 1://传输结束
                mSportHandler.sendEmptyMessage(SportHandler.TYPE_RECEIVE_END);
                TimeOutBiz.getInstance().setWake();
                break;
            case 2://没有这个运动文件
                mSportHandler.sendEmptyMessage(SportHandler.TYPE_RECEIVE_NOT_EXIST);
                break;
        }
    }

    /**
     * 运动数据
     *
     * @param mac
     * @param bytValue
     */
    public synchronized void decodeReceiveSportFile(String mac, byte[] bytValue, int length) {
        if (mSportHandler == null || !mac.equals(this.mac)) {
            return;
        }
        // The whole packet travels in obj, and the handler parses the chunk header from it.
        Message msg = Message.obtain(mSportHandler, SportHandler.TYPE_RECEIVE_WRITE, length, 0, bytValue);
        mSportHandler.sendMessage(msg);
    }

    private void handleSportFile(int fileType, long fileSize, BandSportModel bandSportModel, byte[] bytValue) {
        // File types 0, 1, 2 and 4 go to their own parsers; any other type is dropped. Trace data
        // is turned into a String with the platform default charset.
        switch (fileType) {
            case 0: // trace
                DeviceTraceAnalyzeUtils.getInstance().traceDataSave(bandSportModel, new String(bytValue));
                break;
            case 2: // padel
                DevicePadelAnalyzeUtils.getInstance().padelDataSave(bandSportModel.getMac(), fileSize, bytValue);
                break;
            case 1: // ppg
                DevicePpgAnalyzeUtils.getInstance().ppgDataSave(bandSportModel.getTimestamp(), bytValue);
                break;
            case 4: // tgc
                DeviceTgcAnalyzeUtils.getInstance().tgcDataSave(bandSportModel, bytValue);
                break;
        }
    }

    public class SportHandler extends Handler {

        public static final int TYPE_REQ_SPORT_ID = 1;
        public static final int TYPE_RECEIVE_START = 2;
        public static final int TYPE_RECEIVE_WRITE = 3;
        public static final int TYPE_RECEIVE_END = 4;
        public static final int TYPE_RECEIVE_NOT_EXIST = 5;
        private final List<BandSportFileModel> bandSportFileModelList;
        /**
         * Position in the file list. It advances after an end, a missing file or a failed
         * allocation.
         */
        private int sportIndex;
        /**
         * Buffer sized to the listed file size; null means no transfer is in progress, so chunks
         * are ignored.
         */
        private byte[] sportData;
        private int sportSize;

        public SportHandler(Looper looper, List<BandSportFileModel> bandSportFileModelList) {
            super(looper);
            this.bandSportFileModelList = bandSportFileModelList;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String mac;
            // mac is copied under the lock so the rest of the message uses a consistent value even
            // if another thread changes the session.
            synchronized (DeviceSportFileUtils.this) {
                if (mSportHandler != this) {
                    return;
                }
                mac = DeviceSportFileUtils.this.mac;
            }
            switch (msg.what) {
                case TYPE_REQ_SPORT_ID:
                    if (bandSportFileModelList.size() <= sportIndex) {
                        destroy(this);
                        return;
                    }
                    BandSportFileModel bandSportFileModel = bandSportFileModelList.get(sportIndex);
                    long reqSize = bandSportFileModel.getFileSize();
                    byte[] reqBuffer = null;
                    // Sizes below 0, above Integer.MAX_VALUE, or too large to allocate leave the
                    // buffer null. That file is then skipped without being requested.
                    if (reqSize >= 0 && reqSize <= Integer.MAX_VALUE) {
                        try {
                            reqBuffer = new byte[(int) reqSize];
                        } catch (OutOfMemoryError e) {
                            XunLogUtil.e(TAG, "运动文件过大 sportId:" + bandSportFileModel.getFileId() + "  sportSize:" + reqSize);
                        }
                    }
                    if (reqBuffer == null) {
                        sportData = null;
                        sportSize = 0;
                        if (++sportIndex < bandSportFileModelList.size()) {
                            sendEmptyMessage(SportHandler.TYPE_REQ_SPORT_ID);
                        } else {
                            destroy(this);
                        }
                        return;
                    }
                    // The check is repeated because destroy may have run on another thread since
                    // the first check.
                    synchronized (DeviceSportFileUtils.this) {
                        if (mSportHandler != this) {
                            return;
                        }
                        // Dividing by 1000 turns the id back into the device's seconds; offset 0
                        // with the full size asks for the whole file.
                        DataSendManager.reqSportFileData(bandSportFileModel.getFileId() / 1000, bandSportFileModel.getFileType(), 0, bandSportFileModel.getFileSize());
                    }
                    sportSize = (int) reqSize;
                    sportData = reqBuffer;
                    break;
                case TYPE_RECEIVE_WRITE:
                    if (sportData == null) {
                        return;
                    }
                    byte[] wirteData = (byte[]) msg.obj;
                    // A chunk has a 14-byte header: action, status, a 4-byte file id, a 4-byte
                    // offset at byte 8 and a 2-byte length at byte 12. The payload follows.
                    if (wirteData == null || wirteData.length < 14) {
                        return;
                    }
                    byte action = wirteData[2];
                    byte status = wirteData[3];
                    long deviceFileId = DataConvertUtils.littleEndian2long(wirteData, 4, 4);
                    long pos = DataConvertUtils.littleEndian2long(wirteData, 8, 4);
                    int newDataLength = DataConvertUtils.littleEndian2int(wirteData, 12, 2);
                    byte[] fileBytes = CommonUtils.subBytes(wirteData, 14, wirteData.length - 14);
                    // A chunk is copied only if it fits and its payload matches the stated length.
                    // For example, with a 1000-byte buffer, offset 990 and length 20, the end
                    // would be 1010, so the chunk is dropped.
                    if ((newDataLength + pos <= sportData.length) && fileBytes.length == newDataLength) {
                        System.arraycopy(fileBytes, 0, sportData, (int) pos, newDataLength);
                    }
                    if (pos == 0) {
                        // The first chunk stretches the wait to size / 180 * 30 + 5000. For an
                        // 18000-byte file that is 100 * 30 + 5000 = 8000.
                        TimeOutBiz.getInstance().setWake((long) (((float) sportSize) / 180.0F * 30.0F + 5000.0F));
                    }
                    break;
                case TYPE_RECEIVE_START:
                    break;
                case TYPE_RECEIVE_END:
                    try {
                        // The millisecond id doubles as the timestamp used to look up the matching
                        // sport record for this band.
                        long timestamp = bandSportFileModelList.get(sportIndex).getFileId();
                        BandSportModel bandSportModel = BandSportDao.getBandSportModelById(mac, timestamp);
                        if (bandSportModel != null) {
                            long fileSize = bandSportFileModelList.get(sportIndex).getFileSize();
                            handleSportFile(bandSportFileModelList.get(sportIndex).getFileType(), fileSize, bandSportModel, sportData);
                            deleteCurrentFile(timestamp);
                            sportData = null;
                            sportSize = 0;
                        } else {
                            sportData = null;
                            sportSize = 0;
                            // A file with no matching record is deleted only when it is more than
                            // 30 days old. Newer ones stay on the band.
                            if (timestamp < DateSupport.addDay(System.currentTimeMillis(), -30)) { //超过30天删除此文件
                                deleteCurrentFile(timestamp);
                            }
                        }
                    } catch (Exception e) {
                        // A parser exception skips the deletion, but the index still advances
                        // below, so one bad file does not stall the queue.
                        e.printStackTrace();
                    }
                    if (++sportIndex < bandSportFileModelList.size()) {
                        // The next request is posted with a 10 ms delay.
                        sendEmptyMessageDelayed(SportHandler.TYPE_REQ_SPORT_ID, 10);
                    } else {
                        destroy(this);
                    }
                    break;
                case TYPE_RECEIVE_NOT_EXIST:
                    if (++sportIndex < bandSportFileModelList.size()) {
                        sendEmptyMessage(SportHandler.TYPE_REQ_SPORT_ID);
                    } else {
                        destroy(this);
                    }
                    break;
            }
        }

        /**
         * It reads the type at sportIndex, so it must run before the index is advanced.
         */
        private void deleteCurrentFile(long fileId) {
            synchronized (DeviceSportFileUtils.this) {
                if (mSportHandler != this) {
                    return;
                }
                DataSendManager.delSportFileData(fileId / 1000, bandSportFileModelList.get(sportIndex).getFileType());
            }
        }
    }

}
