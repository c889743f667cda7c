/*
 * Pushes an offline map archive to a watch over BLE, in pieces, driven by the watch's replies.
 * start unzips the archive, loads each expected sub-file into memory split into CRC blocks, and
 * sends the watch each file's size and CRC16 along with the map's corner points. After that,
 * EventBus replies drive the transfer: a start reply selects the data to send, an order 103
 * request sets the file and offset and schedules a write on the main-thread handler, and each
 * successful write result sends the next piece until the window fills. The shared cursor state is
 * index, crcIndex, lastCrc, tempDataList, sendPackLength and waitWatchRequest; order 102 ends the
 * transfer, and disconnects or failures go through onFail to destroy, which also drops the
 * singleton.
 */
package com.evdevan.offline.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdevan.mapadapter.bean.XunLatLng;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import leo.work.support.Support.ToolSupport.A2BSupport;
import com.evdevan.offline.bean.MapPointEvent;
import com.evdevan.offline.bean.OffLineItemBean;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushStateEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OffLineMapEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPushBiz {
    private final String TAG = "MapPushBiz";
    /**
     * Set back to null by destroy, so the next getInstance after a finished or failed transfer
     * builds a fresh object with default field values.
     */
    private static MapPushBiz instance = null;
    private OffLineItemBean updateModel;
    private String mac;
    /**
     * Created once per instance and reused for every progress post, with only its progress value
     * changed.
     */
    private FilePushStateEvent progressOtaEvent;
    private long mapId;
    private int step;
    /**
     * Order comes from the SDK name and type tables, and a child file index sent by the watch is
     * used as a position in this list.
     */
    private final List<MapFileItem> mapFileItems = new ArrayList<>();
    /**
     * Piece number inside the current CRC block.
     */
    private int index = 0;
    /**
     * CRC block number inside tempDataList.
     */
    private int crcIndex = 0;
    private int binType;
    private int childFileIndex = 0;
    private List<File> unzippedFiles = null;

    /**
     * CRC blocks of the file being sent, or null when no loaded file was found.
     */
    private List<byte[]> tempDataList;
    /**
     * Running CRC16 over the blocks already finished, used as the seed for the next block.
     */
    private int lastCrc;
    private long UNIT_SEND_PACKET_LENGTH;
    /**
     * Block size in bytes: the configured value times 1024.
     */
    private int UNIT_CRC_PACKET_LENGTH;
    /**
     * Bytes sent in the current window, counting each piece as its length plus one.
     */
    private int sendPackLength;
    private int maxSendPackLen = 4096;
    private Handler mHandler;
    private int lastProgress;
    private int lostPackageCount;
    /**
     * Set when the window is full; write results then send nothing more until the watch asks again
     * with order 103.
     */
    private boolean waitWatchRequest;

    private MapPushBiz() {
    }

    public static synchronized MapPushBiz getInstance() {
        if (instance == null) {
            instance = new MapPushBiz();
        }
        return instance;
    }

    public static synchronized void destroyIfExists() {
        if (null != instance) {
            instance.destroy();
        }
    }

    public void start(long mapId, String mapName, String productType, String mac, OffLineItemBean offLineItemBean, String zipFilePath) {
        XunLogUtil.e(TAG, "【离线地图】 MapPushBiz start");
        MyBaseApp.setPushFileIng(true);
        PreferencesUtils.getInt(MyBaseApp.getContext(), "sp_key_ble_max_threshold");
        int sdkVersion = PreferencesUtils.getInt(MyBaseApp.getContext(), "sp_key_offline_map_sdk_version" + mac, 1);
        int fileCount = sdkVersion >= 2 ? 10 : 7;
        XunLogUtil.e("【离线地图】sdkVersion=" + sdkVersion + " 子文件数=" + fileCount);
        XunLogUtil.e("【离线地图】当前阈值 maxSendPackLen= "+maxSendPackLen/1024 + "k");
        UNIT_SEND_PACKET_LENGTH = AppConfigUtils.getSendPacketLength(productType, true);
        UNIT_CRC_PACKET_LENGTH = AppConfigUtils.getCrcPacketLength(productType) * 1024;
        this.mapId = mapId;
        this.mac = mac;
        updateModel = offLineItemBean;
        lastProgress = -1;
        lostPackageCount = 0;
        // Writes requested by order 103 are posted to this main-looper handler, so they run on the
        // same thread as the MAIN-mode subscribers that also call writeData.
        mHandler = new WriteHandler(Looper.getMainLooper());
        // EventBus throws if the same subscriber registers twice, so a repeated start only
        // registers once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before loadMapFileData, which fills these items by matching file names.
        initMapFileItems(sdkVersion);
        //解压文件
        String unzipDirPath = new File(zipFilePath).getParent();
        // An unzip failure is printed and ends the transfer as a failure.
        try {
            unzippedFiles = FileUtils.unzipFile(zipFilePath, unzipDirPath);
            XunLogUtil.e(TAG, "【离线地图】解压完成，共解压 " + (unzippedFiles == null ? 0 : unzippedFiles.size()) + " 个文件。");
        } catch (IOException e) {
            e.printStackTrace();
            onFail(-1);
            return;
        }
        try {
            loadMapFileData();
        } catch (Exception e) {
            XunLogUtil.e(TAG, "【离线地图】异常了 = " + e.getMessage());
            onFail(-1);
            return;
        }
        XunLogUtil.e(TAG, "【离线地图】通知表端准备好传输离线地图数据");
        List<Long> fileSizeList = new ArrayList<>();
        List<Integer> fileCrc32List = new ArrayList<>();
        for (MapFileItem item : mapFileItems) {
            fileSizeList.add(item.length);
            // CRC16 over the whole file, seeded with 0xFFFF like the rebuilt lastCrc in
            // onOffLineMapEvent; an item with no file gives a CRC over an empty array.
            int crc16 = CommonUtils.crcTable2(item.data, 0xFFFF);
            fileCrc32List.add(crc16);
        }
        int childFileCount = 0;
        // Three child files are announced for SDK version 2 and up, none otherwise.
        if (sdkVersion >= 2) {
            childFileCount = 3;
        }
        DataSendManager.checkOffLineMapStatus(mapId, mapName, getXunLatLngs(offLineItemBean), fileSizeList, fileCrc32List, childFileCount);
    }

    private void initMapFileItems(int sdkVersion) {
        //每次重新初始化都先清空
        mapFileItems.clear();
        String[] names;
        int[] types;
        if (sdkVersion >= 2) {
            names = MapPointEvent.SDK_V2_FILE_NAMES;
            types = MapPointEvent.SDK_V2_BIN_TYPES;
        } else {
            names = MapPointEvent.SDK_V1_FILE_NAMES;
            types = MapPointEvent.SDK_V1_BIN_TYPES;
        }
        for (int i = 0; i < names.length; i++) {
            mapFileItems.add(new MapFileItem(names[i], types[i]));
        }
    }

    private void loadMapFileData() throws Exception {
        //遍历 mapFileItems 加载每个文件数据，如果有文件缺失则怼个空数据
        if (unzippedFiles != null && !unzippedFiles.isEmpty()) {
            // Each unzipped file is compared by exact name with every item; items with no match
            // keep empty data, length 0 and a null dataList, and a later file with the same name
            // replaces an earlier one.
            for (File file : unzippedFiles) {
                for (MapFileItem item : mapFileItems) {
                    if (item.fileName.equals(file.getName())) {
                        item.data = A2BSupport.File2Bytes(file.getAbsolutePath());
                        item.length = item.data.length;
                        item.dataList = CommonUtils.subDataByPacketLength(item.data, UNIT_CRC_PACKET_LENGTH);
                        XunLogUtil.e(TAG, "【离线地图】加载 " + item.fileName + " len=" + item.length);
                    }
                }
            }
        }
    }

    /**
     * 根据地图范围生成四个角点
     * @param offLineItemBean 将需要发送的地图传过来
     * @return [(最大纬度,最小经度), (最大纬度,最大经度), (最小纬度,最大经度), (最小纬度,最小经度)]
     */
    private static List<XunLatLng> getXunLatLngs(OffLineItemBean offLineItemBean) {
        List<XunLatLng> list = new ArrayList<>();
        XunLatLng xunLatLng = new XunLatLng(offLineItemBean.getMaxLatitude(), offLineItemBean.getMaxLongitude());
        XunLatLng xunLatLng1 = new XunLatLng(offLineItemBean.getMinLatitude(), offLineItemBean.getMinLongitude());
        // The two mixed corners take the latitude of one extreme and the longitude of the other.
        XunLatLng xunLatLng2 = new XunLatLng(xunLatLng.latitude, xunLatLng1.longitude);
        XunLatLng xunLatLng3 = new XunLatLng(xunLatLng1.latitude, xunLatLng.longitude);
        list.add(xunLatLng2);
        list.add(xunLatLng);
        list.add(xunLatLng3);
        list.add(xunLatLng1);
        return list;
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mapFileItems.clear();
        tempDataList = null;
        step = 0;
        lostPackageCount = 0;
        MyBaseApp.setPushFileIng(false);
        lastProgress = -1;
        instance = null;
        // Posted on every destroy, so a failure through onFail posts both the failure and this
        // cancel event.
        EventBus.getDefault().post(new FilePushStateEvent("", "传输取消"));
    }

    private int findBinTypeStartIndex(int binType) {
        for (int i = 0; i < mapFileItems.size(); i++) {
            MapFileItem mapFileItem = mapFileItems.get(i);
            if (mapFileItem.binType == binType) {
                return i;
            }
        }
        // -1 when no item has this bin type.
        return -1;
    }

    private void setSendDataAndStep(int binType) {
        this.binType = binType;
        int i = findBinTypeStartIndex(binType);
        // With no item of this bin type there is nothing to send, so the transfer is reported as
        // complete.
        if (i < 0) {
            //进度100
            onProgress(100);
            return;
        }
        // Walks on from the first item of the bin type, across later items of any type, to the
        // first one that has loaded data.
        for (; i < mapFileItems.size(); i++) {
            MapFileItem mapFileItem = mapFileItems.get(i);
            tempDataList = mapFileItem.dataList;
            XunLogUtil.e("MapPushBiz【离线地图】 fileName=" + mapFileItem.fileName + " tempDataList=" + tempDataList);
            if (tempDataList != null) {
                step = 2;
                return;
            }
        }
        //进度100
        onProgress(100);
    }

    private void writeData(List<byte[]> dataList) {
        waitWatchRequest = false;
        // Nothing is written once every block is sent or when no data was loaded.
        if (dataList == null || crcIndex >= dataList.size()) {
            return;
        }
        // The call after the piece that filled the window sends nothing: it resets the count and
        // waits for the watch.
        if (sendPackLength >= maxSendPackLen) {
            sendPackLength = 0;
            waitWatchRequest = true;
            return;
        }
        step = 3;
        long sendLength = UNIT_SEND_PACKET_LENGTH;
        // A piece that does not end its CRC block only advances index. A piece that closes the
        // block makes its crc the seed for the next block, crcIndex moves on and index restarts
        // at 0.
        int crc = -1;
        boolean endOfBlock = false;
        if (crcIndex == dataList.size() - 1) {
            //最后一帧数据
            if ((index + 1) * UNIT_SEND_PACKET_LENGTH < dataList.get(crcIndex).length) {
                crc = 0;
            } else {
                crc = CommonUtils.crcTable2(dataList.get(crcIndex), lastCrc);
                sendLength = dataList.get(crcIndex).length - index * UNIT_SEND_PACKET_LENGTH;
                endOfBlock = true;
            }
        } else {
            // Example with 200-byte pieces and 1000-byte blocks: index 0 to 3 send 200 bytes,
            // index 4 sees 1000 not below 1000 and sends 1000 minus 800, so 200, closing the
            // block.
            if ((index + 1) * UNIT_SEND_PACKET_LENGTH < UNIT_CRC_PACKET_LENGTH) {
                crc = 0;
            } else {
                crc = CommonUtils.crcTable2(dataList.get(crcIndex), lastCrc);
                sendLength = UNIT_CRC_PACKET_LENGTH - index * UNIT_SEND_PACKET_LENGTH;
                endOfBlock = true;
            }
        }
        byte[] dataBytes = CommonUtils.subBytes(dataList.get(crcIndex), (int) (index * UNIT_SEND_PACKET_LENGTH), (int) sendLength);
        sendPackLength += (dataBytes.length + 1);
        //如果最后一个包 指定参数为1
        int lastFlag = 0;
        // With a 4096 window and 200-byte pieces each adds 201, so the 21st piece (4221) carries
        // the flag and the next call waits.
        if (sendPackLength >= maxSendPackLen) {
            lastFlag = 1;
        }
        // Offset in the file is the block start plus the piece start, for example block 2 piece 3
        // at 2000 plus 600 with the sizes above.
        DataSendManager.sendOffLineMapData(mapId, childFileIndex, (long) crcIndex * UNIT_CRC_PACKET_LENGTH + index * UNIT_SEND_PACKET_LENGTH, dataBytes, lastFlag);
        if (endOfBlock) {
            lastCrc = crc;
            crcIndex++;
            index = 0;
        } else {
            index++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开") && !TextUtils.isEmpty(event.getMac()) && !TextUtils.isEmpty(mac)) {
            // Only a disconnect of the watch being sent to fails the transfer.
            if (mac.equals(event.getMac())) {
                //断开连接
                onFail(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")) {
            //蓝牙关闭
            onFail(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "圆周率地图文件启动": {
                //圆周率地图文件启动事件
                if (event.getType() == 2) {
                    // Selects the data for the current bin type and marks step 2; the first piece
                    // is written after a later order 103 request.
                    setSendDataAndStep(binType);
                }
            }
            break;
            case "圆周率地图文件推送": {
                //圆周率地图文件推送事件
                if (event.getType() == 1) {
                    byte[] bytes = event.getWriteData();
                    if (bytes != null) {
                        // Progress comes from the completed length in the reply.
                        onProgress(getProgress(bytes));
                    }
                    // A write result that arrives while waiting for the watch sends nothing; the
                    // next order 103 request resumes.
                    if (!waitWatchRequest) {
                        writeData(tempDataList);
                    }
                }
            }
            break;
        }
    }

    private long getTotalLen() {
        long result = 0;
        for (MapFileItem item : mapFileItems) {
            result += item.length;
        }
        return result;
    }

    private long getCompletedLenBeforeBinType(int binType) {
        long result = 0;
        for (MapFileItem item : mapFileItems) {
            // Sums the items before the first one of this bin type, or every item if none matches.
            if (item.binType == binType) break;
            result += item.length;
        }
        return result;
    }

    private int getProgress(byte[] bytes) {
        // Completed length is a 4-byte little-endian value at byte 7 of the reply.
        long completedLen = DataConvertUtils.littleEndian2int(bytes, 7, 4);
        long totalLen = getTotalLen();
        if (totalLen <= 0) return 0;
        int currentProgress = (int) (completedLen * 100 / totalLen);
        int completedLenProgress = (int) (getCompletedLenBeforeBinType(binType) * 100 / totalLen);
        // Example: total 1000, items before this bin type 400, reply 300 gives 30 plus 40, so 70;
        // each part is truncated on its own.
        return currentProgress + completedLenProgress;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel connectIntervalModel) {
        // Only while pieces are being written and the link layer version is at least 8; the window
        // is never lowered again in this instance.
        if (step == 3 && MyBaseApp.lmpVers >= 8) {
            maxSendPackLen = 24 * 1024;
        }
    }

    private void onFail(int errCode) {
        EventBus.getDefault().post(new FilePushStateEvent(updateModel, errCode, "传输失败"));
        destroy();
    }

    private void onProgress(int progress) {
        // Progress only moves forward; equal or lower values are dropped.
        if (progress <= lastProgress) {
            return;
        }
        lastProgress = progress;
        if (progressOtaEvent == null) {
            progressOtaEvent = new FilePushStateEvent(updateModel, "正在传输", progress);
        }
        progressOtaEvent.setProgress(progress);
        EventBus.getDefault().post(progressOtaEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOffLineMapEvent(OffLineMapEvent event) {
        //响应表端 103 命令的请求偏移数据命令
        if (event.getOrder() == 103) {
            childFileIndex = event.getBinType();
            // The watch's index must point into mapFileItems; otherwise the request is ignored and
            // nothing is written.
            if (childFileIndex < 0 || childFileIndex >= mapFileItems.size()) {
                XunLogUtil.e(TAG, "【离线地图】无效 childFileIndex=" + childFileIndex);
                return;
            }
            setSendDataAndStep(mapFileItems.get(childFileIndex).binType);
            long offset = event.getOffset();
            // 根据偏移计算 crc 包序号和包内序号
            crcIndex = (int) (offset / UNIT_CRC_PACKET_LENGTH);
            // Example with 1000-byte blocks and 200-byte pieces: offset 2600 gives block 2 and
            // piece 600 / 200 = 3.
            index = (int) ((offset % UNIT_CRC_PACKET_LENGTH) / UNIT_SEND_PACKET_LENGTH);
            if (tempDataList != null) {
                if (crcIndex >= tempDataList.size()) {
                    // An offset past the data is clamped to the last block.
                    crcIndex = tempDataList.size() - 1;
                }
                if (index * UNIT_SEND_PACKET_LENGTH >= tempDataList.get(crcIndex).length) {
                    // Clamps to the last piece of the block: a 450-byte block with index 3 (600)
                    // becomes 449 / 200 = 2.
                    index = (tempDataList.get(crcIndex).length - 1) / (int) UNIT_SEND_PACKET_LENGTH;
                }
                // The CRC seed is rebuilt from 0xFFFF over every block before the resume point, so
                // a restart mid-file gives the same block CRCs as a straight run.
                lastCrc = 0xFFFF;
                for (int i = 0; i < crcIndex; i++) {
                    lastCrc = CommonUtils.crcTable2(tempDataList.get(i), lastCrc);
                }
            }
            if (offset != 0) {
                // A nonzero offset counts as a resend request.
                lostPackageCount++;
            }
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = WriteHandler.MSG_WRITE;
                mHandler.sendMessage(msg);
            }
        } else if (event.getOrder() == 102){
            if (event.getState() == 0) {
                try {
                    // Removes each expected file by name from the app map cache; delete errors are
                    // ignored so success is still posted.
                    for (MapFileItem item : mapFileItems) {
                        //删除解压 map 文件
                        FileUtils.delete(new File(AppPath.getAppMapCache() + "/" + item.fileName));
                    }
                } catch (Exception ignore) {}
                EventBus.getDefault().post(new FilePushStateEvent("", "传输成功"));
            } else {
                // A nonzero state from the watch becomes the failure code.
                onFail(event.getState());
            }
        }
    }

    public class WriteHandler extends Handler {
        public final static int MSG_WRITE = 0x01;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WRITE) {
                // Continues from whatever cursor onOffLineMapEvent set on this instance, since the
                // handler is an inner class.
                writeData(tempDataList);
            }
        }
    }

    private static class MapFileItem {
        private final String fileName;
        private final int binType;
        private List<byte[]> dataList;
        long length;
        /**
         * Starts empty so an item without a matching file still has data for the CRC and a length
         * of 0.
         */
        byte[] data = new byte[0];

        MapFileItem(String fileName, int binType) {
            this.fileName = fileName;
            this.binType = binType;
        }
    }
}
