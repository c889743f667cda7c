/*
 * Sends up to three firmware images (code, UI and font) to a BLE device through DataSendManager.
 * Device replies arrive as EventBus events and drive each next step. start reads each file and
 * splits it into CRC blocks. It then either begins sending directly, when the stored record shows
 * running mode 0, or asks the device to enter OTA mode and waits for its device info. For each
 * image, startOta sends a start command carrying a CRC of the whole image. An order-10 request
 * names an offset, and the WriteHandler then runs a Timer that calls writeData once per tick; an
 * order-11 reply closes the image. The step field tracks the phase for disconnect and device-info
 * handling, and destroy clears everything, including the singleton.
 */
package com.evdevan.module.ota.biz;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdevan.module.ota.model.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe OTA工具类（自研项目）
 */
public class OtaPushBiz2 {
    private final String TAG="OtaPushBiz2";
    private static OtaPushBiz2 instance;
    private DeviceInfoModel deviceInfoModel;
    private DeviceUpdateModel updateModel;
    /**
     * binType is the image being sent (1 code, 2 UI, 3 font). binIndex goes up with each start
     * command sent and down before a retry, so a retry reuses the same index.
     */
    private int binType,binIndex,nextVersion;
    private int lastProgress;
    /**
     * Truncated to int when sent in the enter command.
     */
    private float oldVersion;
    private byte[] codeData, uiData,fontData;
    /**
     * Each list holds one image cut into blocks of UNIT_CRC_PACKET_LENGTH bytes. tempDataList
     * points at the list for the current binType.
     */
    private List<byte[]> codeDataList, uiDataList,fontDataList,tempDataList;
    private long codeLength, uiLength,fontLength;
    /**
     * The number of image bytes per data write. The CRC block size below is the configured value
     * times 1024.
     */
    private long UNIT_SEND_PACKET_LENGTH;
    private int UNIT_CRC_PACKET_LENGTH;
    private Handler mHandler;
    /**
     * Created once with the first progress value, then reused with only its progress changed.
     */
    private OTAEvent progressOtaEvent;
    private int step;//1进入OTA 2发送开始指令 3发送文件 4等待回连确认状态
    /**
     * Counts resend requests at non-zero offsets. BizUtils.getPushIntervalTime turns it into the
     * timer period.
     */
    private int lostPackageCount;

    //OTA计时器相关
    private String mac;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * crcIndex selects the block and index the write within it. lastCrc is the running CRC over
     * all finished blocks, and it seeds the next block's CRC.
     */
    private int index=0,crcIndex=0,lastCrc;

    private OtaPushBiz2(){}
    public static synchronized OtaPushBiz2 getInstance() {
        if (instance == null) {
            instance = new OtaPushBiz2();
        }
        return instance;
    }

    public class WriteHandler extends Handler {

        public static final int MSG_WRITE = 1;
        public WriteHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_WRITE:
                    // Holds the instance lock, the same one writeData and the resend handling use,
                    // so cursor changes and timer swaps never interleave.
                    synchronized (OtaPushBiz2.this) {
                        // Cancels any running timer first, so only one schedule ever writes.
                        stopTimer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                synchronized (OtaPushBiz2.this) {
                                    // Skips a tick from a task that has already been replaced but
                                    // was still running.
                                    if (mTimerTask == this) {
                                        writeData(binType,tempDataList);
                                    }
                                }
                            }
                        };
                        mTimer = new Timer();
                        try{
                            // The first write comes after 750 ms, then one per period. If
                            // scheduling throws, for instance on a non-positive period, the
                            // transfer fails.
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
     * @param macAddress    mac
     * @param oldVersion    当前的ota的版本号
     * @param codePath      code.bin文件绝对路径
     * @param uiPath        ui.bin文件绝对路径
     */
    public void start(String deviceType,String macAddress, float oldVersion, DeviceUpdateModel updateModel, String codePath, String uiPath,String fontPath) {
        XunLogUtil.e(TAG,"开始OTA");
        // Set before the files are read; a read failure calls onFail, which clears it again.
        MyBaseApp.isPushFileIng = true;
        UNIT_SEND_PACKET_LENGTH = AppConfigUtils.getSendPacketLength(deviceType,false);
        UNIT_CRC_PACKET_LENGTH = 1024*AppConfigUtils.getCrcPacketLength(deviceType);
        this.mac=macAddress;
        this.updateModel = updateModel;
        this.oldVersion = oldVersion;
        this.lastProgress = -1;
        this.binIndex=0;
        this.lostPackageCount=0;
        // A new handler on the main looper for each run, since destroy discards the old one.
        this.mHandler=new WriteHandler(Looper.getMainLooper());
        // Registering twice would throw in EventBus, hence the check.
        if(!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
        try{
            if(!TextUtils.isEmpty(codePath)) {//有code.bin文件
                codeData = A2BSupport.File2Bytes(codePath);
                codeLength = codeData.length;
                codeDataList = CommonUtils.subDataByPacketLength(codeData, UNIT_CRC_PACKET_LENGTH);
            }else codeLength=0;
            if(!TextUtils.isEmpty(uiPath)){//有ui.bin文件
                uiData = A2BSupport.File2Bytes(uiPath);
                uiLength = uiData.length;
                uiDataList = CommonUtils.subDataByPacketLength(uiData,UNIT_CRC_PACKET_LENGTH);
            }else uiLength=0;
            if(!TextUtils.isEmpty(fontPath)){//有font.bin文件
                fontData = A2BSupport.File2Bytes(fontPath);
                fontLength = fontData.length;
                fontDataList = CommonUtils.subDataByPacketLength(fontData,UNIT_CRC_PACKET_LENGTH);
            }else fontLength=0;
        }catch (Exception e){
            e.printStackTrace();
            onFail(-1);
            return;
        }
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(macAddress);
        // A next version that is not a plain integer throws out of start at this point.
        nextVersion = Integer.parseInt(updateModel.getNextVersion());

        // Running mode 0 is the device's OTA mode, per the comment below.
        if(deviceInfoModel!=null&&deviceInfoModel.getRunning_mode()==0){
            //设备已处于OTA模式 直接进入第二阶段
            startOta(1);
        }else{
            enterOta(oldVersion);
        }
    }

    public void destroy(){
        EventBus.getDefault().unregister(this);
        stopTimer();
        // Drops pending postDelayed retries and write messages before the handler is discarded.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        codeData=uiData=fontData=null;
        codeDataList=uiDataList=fontDataList=null;
        step=0;
        lostPackageCount=0;
        MyBaseApp.isPushFileIng=false;
        lastProgress=-1;
        // The next getInstance builds a fresh object, so a later run starts from default field
        // values.
        instance=null;
    }

    /*******************第一阶段*******************/
    private void enterOta(float oldVersion) {//进入OTA
        try{
            // Step 1 makes onBandInfoEvent check whether the device came back in OTA mode.
            step = 1;
            // Sends the old version (truncated), the next and current versions, and all three
            // image lengths. A failure here is only printed; no fail event follows.
            DataSendManager.enterOta((int) oldVersion, nextVersion, Integer.parseInt(updateModel.getCurrentVersion()),codeLength,uiLength,fontLength);
            EventBus.getDefault().post(new OTAEvent(updateModel, "开始OTA"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*******************第二阶段*******************/
    //开始传输文件（1为code.bin，2为ui.bin,3为font.bin）
    private void startOta(int binType) {
        this.binType = binType;
        // An image with no data falls through to the next type. When all three are absent,
        // progress jumps to 100.
        switch (binType) {
            case 1:
                XunLogUtil.e(TAG+" 开始传输code包");
                tempDataList=codeDataList;
                if(tempDataList==null)startOta(2);
                else {
                    step = 2;
                    // Post-increment, so the first start command carries index 0. The CRC covers
                    // the whole image and is seeded with 0xFFFF.
                    DataSendManager.startOta(0, nextVersion,codeLength,uiLength,fontLength, binIndex++, binType, CommonUtils.crcTable2(codeData, 0xFFFF));
                }
                break;
            case 2:
                XunLogUtil.e(TAG+" 开始传输UI包");
                tempDataList=uiDataList;
                if(tempDataList==null)startOta(3);
                else {
                    step = 2;
                    DataSendManager.startOta(0, nextVersion,codeLength,uiLength,fontLength, binIndex++, binType, CommonUtils.crcTable2(uiData, 0xFFFF));
                }
                break;
            case 3:
                XunLogUtil.e(TAG+" 开始传输font包");
                tempDataList=fontDataList;
                if(tempDataList==null)onProgress(100);
                else {
                    step = 2;
                    DataSendManager.startOta(0, nextVersion,codeLength,uiLength,fontLength, binIndex++, binType, CommonUtils.crcTable2(fontData, 0xFFFF));
                }
                break;
        }
    }

    //真正开始发送包数据
    private synchronized void writeData(int binType,List<byte[]> binDataList) {
        // The cursor is past the last block, or there is no list: the timer stops until a new
        // request restarts it.
        if (binDataList == null || crcIndex >= binDataList.size()) {//如果发送完毕 删除定时器
            stopTimer();
            return;
        }
        step = 3;
        int crc = 0;
        // With send length 128 and block 1024, writes 0–6 of a block carry 128 bytes and CRC 0.
        // Write 7 has (7+1)*128 = 1024, which is not below 1024, so it carries the block CRC and
        // 1024-896 = 128 bytes.
        long len = UNIT_SEND_PACKET_LENGTH;
        if (crcIndex == binDataList.size() - 1) {//最后一个CRC包 长度可能不足UNIT_CRC_PACKET_LENGTH
            // For a 300-byte final block, writes 0 and 1 (128, then 256, both < 300) carry no CRC.
            // Write 2 (384) carries the CRC and 300-256 = 44 bytes.
            if (((long) (index + 1) * UNIT_SEND_PACKET_LENGTH) < binDataList.get(crcIndex).length) {//不是最后一个小包 不需要crc校验
                crc = 0;
            } else {
                crc = CommonUtils.crcTable2(binDataList.get(crcIndex), lastCrc);
                len = binDataList.get(crcIndex).length - index * UNIT_SEND_PACKET_LENGTH;
            }
        } else {
            if (((index + 1) * UNIT_SEND_PACKET_LENGTH) < UNIT_CRC_PACKET_LENGTH) {//不是最后一个小包 不需要crc校验
                crc = 0;
            } else {//最后一个小包 需要crc校验
                crc = CommonUtils.crcTable2(binDataList.get(crcIndex), lastCrc);
                len = (long) UNIT_CRC_PACKET_LENGTH - index * UNIT_SEND_PACKET_LENGTH;
            }
        }

        // The offset is absolute within the image: the block start plus the write position inside
        // the block.
        long offset=(long)crcIndex*UNIT_CRC_PACKET_LENGTH+index*UNIT_SEND_PACKET_LENGTH;
        DataSendManager.sendOtaData(binType, offset, crc, CommonUtils.subBytes(binDataList.get(crcIndex), (int) (index*UNIT_SEND_PACKET_LENGTH), (int) len));

        // A non-zero CRC marks the block's last write, so the cursor moves to the next block and
        // lastCrc chains into it.
        if (crc != 0) {//最后一个包 需要crc包数据,进行增长crcIndex并且重置index
            lastCrc = crc;
            crcIndex++;
            index = 0;
        } else {//不是最后一个包 继续增长
            index++;
        }
    }

    //连接状态变化 1.OTA APP切换到OTA模式才会断开  2.OTA失败手环断开连接 （现在都会断开连接）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if(event.getType().equals("连接断开")) {
            if (!TextUtils.isEmpty(event.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(event.getMac())) {
                // Only steps 2 and 3 fail on disconnect. At steps 1 and 4 the device is expected
                // to drop and later report its device info.
                switch (step) {
                    case 3:
                    case 2://手环已断开连接 OTA失败
                        onFail(-1);
                        break;
                }
                XunLogUtil.e(TAG,"连接设备回调：连接断开");
            } else {
                XunLogUtil.e(TAG,"连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }
        }else if(event.getType().equals("连接成功")){
            XunLogUtil.e(TAG,"连接设备回调：回连成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event){
        XunLogUtil.e(TAG,"onBluetoothSwitchEvent ："+event.getType());
        if(event.getType().equals("蓝牙关闭")){
            onFail(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel model) {
        XunLogUtil.e(TAG,"连接设备回调：收到设备信息");
        switch (step){
            case 1:
                // Waits 1 s, then starts the code image if the device is in OTA mode. Otherwise it
                // resends the enter command, which repeats on each device-info report.
                mHandler.postDelayed(()->{
                    if(model.getRunning_mode()==0){
                        startOta(1);//已进入OTA模式
                    }else{
                        XunLogUtil.e(TAG+" ota enter回连失败，重新发送enter指令");
                        enterOta(oldVersion);
                    }
                },1000);
                break;
            case 4:
                // At step 4, a device back in running mode 1 means the whole update succeeded.
                if(model.getRunning_mode()==1){
                    //回到正常模式 OTA成功
                    EventBus.getDefault().post(new OTAEvent(updateModel, "OTA成功"));
                    destroy();
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent){
        XunLogUtil.e(TAG,"onOtaPushEvent pushEvent:"+pushEvent.toString());
        if(pushEvent.getOrder()== 10){//丢包重发机制
            synchronized (this) {
                stopTimer();
                long address = pushEvent.getOffset();
                // With block 1024 and send length 128, offset 2304 gives crcIndex 2 and index
                // (256/128) = 2, stepped back to 1. Sending resumes at offset 2176.
                crcIndex=(int)(address/ UNIT_CRC_PACKET_LENGTH);
                index=(int)((address%UNIT_CRC_PACKET_LENGTH)/UNIT_SEND_PACKET_LENGTH);
                if(index>=1)index-=1;//发NOTIFY给index减1 重新发送
                // The CRC chain is rebuilt from 0xffff over every block before crcIndex, so the
                // resent block's CRC matches.
                lastCrc = 0xffff;
                for (int j = 0; j < crcIndex; j++) {//找到从丢包位置到上一个CRC包位置数据并制作校验值
                    lastCrc=CommonUtils.crcTable2(tempDataList.get(j),lastCrc);
                }
                // A request at offset 0 starts an image and is not counted as a loss.
                if(address!=0) {
                    lostPackageCount++;
                    XunLogUtil.e(TAG+"  lostPackageCount="+lostPackageCount);
                }
            }
            // Restarts the timer outside the lock through the main-thread handler. removeMessages
            // keeps only one restart pending.
            if(mHandler!=null) {//根据丢包数重新开始计时器发包
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);//重新开始发数据
            }
        }else if(pushEvent.getOrder()== 11){//收到结束指令
            if(pushEvent.getState()==0) {
                // Step 4 is set before moving on, and startOta sets it back to 2 when another
                // image follows.
                step=4;
                switch (pushEvent.getBinType()) {
                    case 1:
                        startOta(2);//code传完 开始UI
                        break;
                    case 2:
                        startOta(3);//UI传完 开始传font
                        break;
                    case 3:
                        onProgress(100);//font传完 进度100%
                        break;
                }
            }else{
                onFail(pushEvent.getState());
            }
        }else if(pushEvent.getOrder()== 9){//收到开始指令回复
            if(pushEvent.getState()==0){//收到start包成功回复
                onProgress(0);
                // Only stored equipment type 3 moves on to the code image here; other types wait
                // for further device events.
                if(deviceInfoModel!=null&&deviceInfoModel.getEquipmentType()==3){
                    startOta(1);//智能手表 直接开始传输code包
                }
            }else{//收到start包失败回复
                onFail(pushEvent.getState());
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()){
            case "自研项目OTA开始":
                if(event.getType()==2) {
                    XunLogUtil.e(TAG + " ota start写入失败，重新发送start指令");
                    // After 1 s the start command for the same image is sent again. binIndex is
                    // stepped back first so the retry repeats the same index.
                    mHandler.postDelayed(()-> {binIndex--;startOta(binType);},1000);
                }
                break;
            case "自研项目OTA发送数据":
                if(event.getType()==1){
                    byte[]writeData=event.getWriteData();
                    if(writeData!=null) {
                        // Progress comes from the offset the write reports, read as 4
                        // little-endian bytes from position 3.
                        onProgress(getProgress(writeData));
                    }
                }
                break;
        }
    }
    private int getProgress(byte[]data){
        long offset= DataConvertUtils.littleEndian2int(data,3,4);
        // Progress is over all images combined. With code 1000, UI 3000 and font 0 bytes, UI
        // offset 2000 gives 2000*100/4000 = 50, plus 100*1000/4000 = 25, so 75.
        int progress= (int) (offset*100L/(codeLength+uiLength+fontLength));
        if(binType==2){
            progress+= (int) (100L*codeLength/(codeLength+uiLength+fontLength));
        }else if(binType == 3){
            progress+= (int) (100L*(codeLength+uiLength)/(codeLength+uiLength+fontLength));
        }
        return progress;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel intervalModel) {
        // Only while data is being sent, this reschedules writing: a fresh timer, a 750 ms initial
        // delay, and the period recomputed.
        if (step == 3 && mHandler != null) {
            mHandler.removeMessages(WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
        }
    }

    private void onFail(int state) {
        // The failure event carries the device state code, or -1 for local errors, before
        // everything is torn down.
        EventBus.getDefault().post(new OTAEvent(updateModel, state,"OTA失败"));
        destroy();
    }

    private void onProgress(int progress){
        // Keeps reported progress strictly increasing across images and retries.
        if(progress<=lastProgress) {
            return;
        } else {
            lastProgress = progress;
        }
        if(progressOtaEvent==null){
            progressOtaEvent = new OTAEvent(updateModel, "正在OTA", progress);
        }
        progressOtaEvent.setProgress(progress);
        EventBus.getDefault().post(progressOtaEvent);
    }

    private void stopTimer(){
        try{
            if(mTimerTask!=null){
                // The task and the timer are both cancelled and nulled, so a tick already queued
                // sees a different mTimerTask and does nothing.
                mTimerTask.cancel();
                mTimerTask=null;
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
