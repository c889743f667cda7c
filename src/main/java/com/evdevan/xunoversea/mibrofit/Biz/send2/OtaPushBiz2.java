/*
 * Drives an over-the-air update of a BLE device through one shared instance. start loads up to
 * three image files (firmware, UI, font) into byte arrays and chunk lists, then sends either an
 * enter command or a start command. EventBus callbacks react to device replies and reconnections.
 * Those callbacks move the step field through enter, start, write and write-complete, send each
 * image in turn, and report progress, success or failure as OTAEvent posts. Packet writing runs on
 * a java.util.Timer that WriteHandler restarts on the main looper, and it shares the crcIndex,
 * index and lastCrc cursor with the reply handler, so those paths synchronize on this object.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.math.DataConvertUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtaPushBiz2 {
    private final String TAG = "OtaPushBiz2";
    private String mac;
    private DeviceUpdateModel updateModel;
    private float oldVersion;       //设备固件版本
    private byte[] codeData;        //固件包文件byte
    private byte[] fontData;        //字体包文件byte
    private byte[] uiData;          //UI包文件byte
    private List<byte[]> codeDataList;      //固件包文件byte
    private List<byte[]> fontDataList;      //字体包文件byte
    private List<byte[]> uiDataList;        //UI包文件byte
    /**
     * Chunk list of the image currently being sent; startOta points it at the code, UI or font
     * list, and both writeData and the resend cursor math read it.
     */
    private List<byte[]> tempDataList;
    private long codeLength;     //固件包大小
    private long uiLength;       //UI包大小
    private long fontLength;     //字体包大小
    private DeviceInfoModel deviceInfoModel;    //设备最新信息
    private Handler mHandler;            //主线程处理handler
    private int step;               //记录执行步骤
    private int binType;            //正在传输验证包
    /**
     * Sequence number put in each start command; startOta post-increments it, a failed start write
     * decrements it before resending, and a full restart from the firmware image resets it to 0.
     */
    private int binIndex;           //包数量下标
    private Timer mTimer;        //定时任务
    private java.util.TimerTask mTimerTask;     //定时任务
    /**
     * Counts resend requests with a nonzero offset; it is passed to BizUtils.getPushIntervalTime
     * to pick the timer period.
     */
    private int lostPackageCount;   //丢包数量
    /**
     * Disconnects seen since the last device-info callback, which resets it to 0; the first
     * disconnect is tolerated and a second one during enter, start or write fails the update.
     */
    private int disConnectCount;    //客户端断开链接次数
    private static OtaPushBiz2 instance;
    public boolean isStart;
    /**
     * Reused for every progress post so listeners get the same event object with an updated value.
     */
    private OTAEvent progressOtaEvent;
    private static final int STEP_ENTER = 1;            //ota enter步骤
    private static final int STEP_START = 2;            //ota start步骤
    private static final int STEP_WRITE = 3;            //ota write步骤
    private static final int STEP_WRITE_COMPLETE = 4;   //ota 刷写完成步骤

    public static synchronized OtaPushBiz2 getInstance() {
        if (instance == null)
            instance = new OtaPushBiz2();
        return instance;
    }

    private OtaPushBiz2() {

    }

    /**
     * Empty paths leave that image's length at 0 and its list untouched, so startOta skips it. A
     * file read failure ends the update through onFail(-1). A device already in running mode 0
     * goes straight to the firmware start; otherwise the enter command comes first.
     */
    public void start(String mac,float oldVersion, DeviceUpdateModel updateModel,String codePath,String UIPath,String fontPath) {
        XunLogUtil.e(TAG,"开始OTA");
        this.isStart = true;
        this.mac = mac;
        this.updateModel = updateModel;
        this.oldVersion = oldVersion;
        binIndex = 0;
        lostPackageCount = 0;
        disConnectCount = 0;
        progressOtaEvent = null;
        mHandler = new WriteHandler(Looper.getMainLooper());
        // Registering before any command is sent makes sure device replies to those commands reach
        // this object's subscribers.
        if (!EventBus.getDefault().isRegistered(OtaPushBiz2.this)) {
            EventBus.getDefault().register(OtaPushBiz2.this);
        }
        //读取本地文件(区分固件包，字体包，UI包)转化为byte
        //单独使用byte将有可能超过数量大小，需要分批次使用
        try {
            if (!TextUtils.isEmpty(codePath)) {
                codeData = A2BSupport.File2Bytes(codePath);
                codeLength = codeData.length;
                codeDataList = CommonUtil.sub256k(codeData);
            } else {
                codeLength = 0L;
            }
            if (!TextUtils.isEmpty(UIPath)) {
                uiData = A2BSupport.File2Bytes(UIPath);
                uiLength = uiData.length;
                uiDataList = CommonUtil.sub256k(uiData);
            } else {
                uiLength = 0L;
            }
            if (!TextUtils.isEmpty(fontPath)) {
                fontData = A2BSupport.File2Bytes(fontPath);
                fontLength = fontData.length;
                fontDataList = CommonUtil.sub256k(fontData);
            } else {
                fontLength = 0L;
            }
        }catch (Exception e){
           e.printStackTrace();
           onFail(-1);
           return;
        }
        //获取当前设备信息
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        //如果 运行模式==0(系统模式) 直接开启传输固件包
        if (deviceInfoModel != null && deviceInfoModel.getRunning_mode() == 0) {
            startOta(1);
        } else {    //运行模式 非系统模式 需要开启enter模式进行升级
            enterOta(oldVersion);
        }

    }

    /**
     * Tears down the session: it unregisters from EventBus, stops the timer, drops the handler and
     * image buffers, and clears step so later callbacks match no branch. It runs on both success
     * and failure.
     */
    private void destroy() {
        EventBus.getDefault().unregister(this);
        stopTimer();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        codeData = null;
        fontData = null;
        uiData = null;
        codeDataList = null;
        fontDataList = null;
        uiDataList = null;
        step = 0;
        lostPackageCount = 0;
        isStart = false;
    }

    /**
     *  发送带ota固件信息的enter命令
     * @param oldVersion 设备旧版本号
     */
    private void enterOta(float oldVersion) {
        // Version strings are parsed as integers. A parse or send exception is only logged and
        // leaves step at STEP_ENTER.
        try {
            step = STEP_ENTER;
            // All three image lengths are sent here even when some are 0.
            DataSendManager.enterOta((int) oldVersion, Integer.parseInt(updateModel.getNextVersion()), Integer.parseInt(updateModel.getCurrentVersion()), codeLength, uiLength, fontLength);
            EventBus.getDefault().post(new OTAEvent(updateModel,"开始OTA"));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 发送带固件包的start命令
     * @param type 1:固件  2:UI包  3:字体包
     */
    private void startOta(int type){
        // A missing chunk list for the requested type falls through to the next type (1 → 2 → 3).
        // When the font list is also missing, the call reports 100% instead of sending anything.
        binType = type;
        switch (type){
            case 1:
                XunLogUtil.e(TAG+" 开始传输code包");
                tempDataList = codeDataList;
                if(tempDataList != null) {
                    step = STEP_START;
                    //crc计算
                    int crc = CommonUtil.crcTable2(codeData, 65535);
                    DataSendManager.startOta(0,         //工作模式
                            Integer.parseInt(updateModel.getNextVersion()),        //版本号
                            codeLength,         //固件包大小
                            uiLength,           //UI包大小
                            fontLength,         //字体包大小
                            binIndex++, //包下标
                            type,       //包类型
                            crc);       //crc校验
                }else{
                    startOta(2);
                }
                break;
            case 2:
                XunLogUtil.e(TAG+" 开始传输UI包");
                tempDataList = uiDataList;
                if(tempDataList != null) {
                    step = STEP_START;
                    //crc计算
                    int crc = CommonUtil.crcTable2(uiData, 65535);
                    DataSendManager.startOta(0,         //工作模式
                            Integer.parseInt(updateModel.getNextVersion()),        //版本号
                            codeLength,         //固件包大小
                            uiLength,           //UI包大小
                            fontLength,         //字体包大小
                            binIndex++, //包下标
                            type,       //包类型
                            crc);       //crc校验
                }else{
                    startOta(3);
                }
                break;
            case 3:
                XunLogUtil.e(TAG+" 开始传输font包");
                tempDataList = fontDataList;
                if(tempDataList != null) {
                    step = STEP_START;
                    //crc计算
                    int crc = CommonUtil.crcTable2(fontData, 65535);
                    DataSendManager.startOta(0,         //工作模式
                            Integer.parseInt(updateModel.getNextVersion()),        //版本号
                            codeLength,         //固件包大小
                            uiLength,           //UI包大小
                            fontLength,         //字体包大小
                            binIndex++, //包下标
                            type,       //包类型
                            crc);       //crc校验
                }else{
                    onProgress(100);
                }
                break;
        }
    }

    /**
     * Cursor into tempDataList: which chunk is being written.
     */
    private int crcIndex = 0;       // crc 切包下标
    /**
     * Cursor within the current chunk, counted in 240-byte packets.
     */
    private int index = 0;          //传输包的下标
    /**
     * Running CRC over all chunks before crcIndex. It is set only by the resend reply, so writing
     * depends on an order-10 reply arriving first.
     */
    private int lastCrc;

    /**
     *
     * @param type 1:固件  2:UI包  3:字体包
     * @param bytes 按256k切分后的包数据
     */
    private synchronized void writeData(int type,List<byte[]> bytes) {
        // Called on each timer tick. It sends one 240-byte slice at byte offset crcIndex*262144 +
        // index*240 and stops the timer once crcIndex passes the last chunk. Non-last chunks are
        // treated as exactly 262144 bytes long.
        if (bytes != null && crcIndex < bytes.size()) {
            step = STEP_WRITE;
            int crc = 0;    //生成的crc值
            long pkgLength = 240;   //发送的包长度
            //当crcIndex为切包最后一个的时候，判断是否足够组装240数据的包，如果足够那就低于240 否则按照240来
            if (crcIndex == bytes.size() - 1) {
                if ((index + 1) * 240L >= bytes.get(crcIndex).length) {
                    crc = CommonUtil.crcTable2(bytes.get(crcIndex), lastCrc);
                    pkgLength = bytes.get(crcIndex).length - (index * 240L);
                }
            } else {
                // For a full chunk, 262144/240 leaves a remainder. At index 1092, 1093*240 =
                // 262320 ≥ 262144, so the final packet is 262144 - 262080 = 64 bytes.
                if ((index + 1) * 240L >= 262144L) {
                    crc = CommonUtil.crcTable2(bytes.get(crcIndex), lastCrc);
                    pkgLength = 262144L - (index * 240L);
                }
            }
            DataSendManager.sendOtaData(type,                           //包类型
                    crcIndex * 262144L + (index * 240L),     //偏移量
                    crc,                           //crc值
                    CommonUtil.subBytes(bytes.get(crcIndex),(int)(index * 240L),(int)pkgLength)); //有效数据包

            // A nonzero crc is what marks that a chunk's final packet was just sent. The cursor
            // then moves to the next chunk, and that CRC becomes the seed for the next one.
            if (crc != 0) {
                lastCrc = crc;
                crcIndex++;
                index = 0;
            } else {
                index++;
            }
        }else{
            stopTimer();
        }
    }

    /**
     * Runs on the main looper. Each MSG_WRITE replaces any running timer with a fresh one that
     * first writes after 750 ms and then repeats at the interval chosen from the current loss
     * count.
     */
    public class WriteHandler extends Handler {
        public static final int MSG_WRITE = 1;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WRITE:
                    synchronized (OtaPushBiz2.this) {
                        stopTimer();
                        mTimerTask = new java.util.TimerTask() {
                            @Override
                            public void run() {
                                synchronized (OtaPushBiz2.this) {
                                    // A task that was already running when it was replaced sees
                                    // that it is no longer mTimerTask and skips the write, so two
                                    // timers never advance the cursor together.
                                    if (mTimerTask == this) {
                                        writeData(binType, tempDataList);
                                    }
                                }
                            }
                        };
                        mTimer = new Timer();
                        try {
                            mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
                        }catch (Exception e){
                            e.printStackTrace();
                            onFail(-1);
                        }
                    }

                    break;
            }
        }
    }


    /**
     *  设备连接状态
     * @param event 断开连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event){
        // Disconnects from other devices, or arriving after destroy cleared nothing but mac is
        // empty, are ignored. Any matching disconnect stops packet writing until the device asks
        // for data again.
        if(event.getType().equals("连接断开")){  //断开连接
            if(TextUtils.isEmpty(event.getMac()) || TextUtils.isEmpty(mac) || !mac.equals(event.getMac())){
                XunLogUtil.e(TAG,"连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
                return;
            }
            // The pre-increment means the first disconnect is allowed. Only a second disconnect
            // without device info in between fails the update.
            if(++disConnectCount > 1 && (step == STEP_WRITE || step == STEP_START || step == STEP_ENTER)){
               onFail(-1);
            }
            stopTimer();
            XunLogUtil.e(TAG, "连接设备回调：连接断开");
        }else if(event.getType().equals("连接成功")){ //连接成功
            XunLogUtil.e(TAG, "连接设备回调：回连成功");
        }
    }

    /**
     *  设备数据回调
     * @param info 设备信息数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(final DeviceInfoModel info) {
            XunLogUtil.e(TAG, "连接设备回调：收到设备信息");
            disConnectCount = 0;
            // After enter, the device is expected to reconnect. One second later, running mode 0
            // starts the firmware transfer; any other mode resends enter.
            if(step == STEP_ENTER){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(info.getRunning_mode() == 0){    //开始数据传输
                            startOta(1);
                        }else{                              //enter未成功
                            XunLogUtil.e(TAG+" ota enter回连失败，重新发送enter指令");
                            enterOta(oldVersion);
                        }
                    }
                },1000);
            }else if(step == STEP_WRITE || info.getRunning_mode() == 0) { //write 刷写流程和系统模式重启应该进行start
                binIndex = 0;
                startOta(1);
            }else if(step == STEP_WRITE_COMPLETE && info.getRunning_mode() == 1){   //刷写完成且设备以运行模式1回连，OTA成功
                EventBus.getDefault().post(new OTAEvent(updateModel,"OTA成功"));
                destroy();
            }
    }

    /**
     *  插入数据部分
     * @param pushEvent 推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG,"onOtaPushEvent pushEvent:" + pushEvent.toString());
        // Order 10 carries the offset the device wants next. Example: offset 262624 gives crcIndex
        // 1 and 480/240 = 2 packets, stepped back to index 1. lastCrc is then rebuilt by chaining
        // chunk 0 from 65535, and the timer restarts through the handler.
        if(pushEvent.getOrder() == 10){ //数据传输结果回应
            stopTimer();
            //失败重试
            long offset = pushEvent.getOffset();    //偏移量
            crcIndex = (int) (offset / 262144L);    //crc校验
            index = (int) ((offset % 262144L) / 240);
            if(index >= 1){
                index = index - 1;
            }
            lastCrc = 65535;
            for(int i = 0 ;i < crcIndex ; i++){
                lastCrc = CommonUtil.crcTable2(tempDataList.get(i), lastCrc);
            }
            // Offset 0 is the first request for an image, so only later offsets count as lost
            // packets and lengthen the push interval.
            if(offset != 0){
                XunLogUtil.e(TAG+"  lostPackageCount="+ (++lostPackageCount));
            }
            if(mHandler != null) {
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }
        }else if(pushEvent.getOrder() == 11){           //start回应
            if(pushEvent.getState() != 0){
                onFail(pushEvent.getState());
            }else {
                step = STEP_WRITE_COMPLETE;
                switch (pushEvent.getBinType()){
                    case 1:
                        startOta(2);
                        break;
                    case 2:
                        startOta(3);
                        break;
                    case 3:
                        onProgress(100);
                        break;
                }
            }
        }else if(pushEvent.getOrder() == 9){            //enter回应
            if(pushEvent.getState() != 0){
                onFail(pushEvent.getState());
            }else {
                onProgress(0);
            }
        }

    }


    /**
     *  其他数据回调
     * @param event 数据信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event){
        // Overload of the connect handler name for write results; EventBus tells them apart by
        // parameter type.
        switch (event.getDeviceOrder()){
            case "自研项目OTA发送数据":
                if(event.getType() == 1){

                    byte[] data = event.getWriteData();
                    if(data != null){
                        // Progress is the bytes sent in the current image, read little-endian from
                        // bytes 3–6 of the written packet, plus the share of images already sent.
                        // Example: code 1000, UI 500, font 500; UI at 250 bytes gives 250*100/2000
                        // = 12, plus 100*1000/2000 = 50, for 62.
                        long allDataLength = codeLength + uiLength + fontLength;
                        long binCurrentSize = DataConvertUtils.littleEndian2int(data, 3, 4);
                        int progress = (int) (binCurrentSize * 100 / allDataLength);
                        if(binType == 2){
                            progress += (int) (100 * codeLength / allDataLength);
                        }else if(binType == 3){
                            progress += (int) (100 * (codeLength+uiLength) / allDataLength);
                        }
                        onProgress(progress);
                    }

                }
                break;
            case "自研项目OTA开始":
                if(event.getType() == 2){
                    XunLogUtil.e(TAG+" ota start写入失败，重新发送start指令");
                    // A failed start write is retried after one second. binIndex is decremented
                    // first so the resend reuses the same sequence number.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binIndex--;
                            startOta(binType);
                        }
                    },1000);
                }
                break;
        }

    }

    /**
     *  连接间隔变化时重新开始写入
     * @param event 连接间隔事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel event){
        // Only during writing does a connection-interval change restart the timer, which resets
        // the 750 ms delay and recomputes the period.
        if(step != STEP_WRITE){
            return;
        }
        if(mHandler != null) {
            mHandler.removeMessages(WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
        }
    }

    /**
     * Posts a failure event carrying the device state, or -1 for local errors, then tears the
     * session down.
     */
    private void onFail(int error){
        EventBus.getDefault().post(new OTAEvent(updateModel,error,"OTA失败"));
        destroy();
    }

    private void onProgress(int progress){
        if(progressOtaEvent == null){
            progressOtaEvent = new OTAEvent(updateModel,"正在OTA",progress);
        }
        progressOtaEvent.setProgress(progress);
        EventBus.getDefault().post(progressOtaEvent);
    }


    /**
     * Cancels the task and then the timer. Purge drops cancelled tasks from the queue, and both
     * fields are nulled so a new MSG_WRITE builds fresh ones.
     */
    private synchronized void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();//将原任务从队列中移除
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
