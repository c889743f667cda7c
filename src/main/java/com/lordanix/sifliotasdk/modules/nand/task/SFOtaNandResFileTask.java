/*
 * Uploads a set of NAND resource files to a device as a response-driven state machine.
 * otaNandResFileInit sends the init request, and each device reply then enters handleRspPacket,
 * which routes it by command type to a step that sends the next request. Each file runs through
 * start, data slices and end, and after the last file a total-end request finishes the task. The
 * steps share currentFileIndex, completeSliceCount, continueSendNoResponsePacketCount and
 * resStatus. Outgoing bytes go through dataCallback, while progress and completion go through the
 * inherited callback. A device loss check rewinds the slice position and schedules a resend on
 * handler one second later.
 */
package com.lordanix.sifliotasdk.modules.nand.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.modules.nand.model.INandResPushInfo;
import com.lordanix.sifliotasdk.modules.nand.model.NandResFile;
import com.lordanix.sifliotasdk.modules.nand.packet.request.SFOTANandResTaskFileEndRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.SFOTANandResTaskFilePacketDataRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.SFOTANandResTaskFileStartRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.SFOTANandResTaskFileTotalEndRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.SFOtaNandResFileInitCompleteRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.SFOtaNandResFileInitRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.response.SFOTANandLosCheckRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileEndResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileInitStartRsp;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFilePacketDataResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.res.SFOTANandResTaskFileTotalEndResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Nand资源文件升级Task
 * 功能：与设备端交互，发送Nand资源文件
 */
public class SFOtaNandResFileTask extends SFTaskBase{
    private static final String TAG = "SFOtaNandResFileTask";
    /**
     * Countdown value that each step passes to setCountDown before it sends. The file-start step
     * uses FILE_START_TIME_OUT instead, which is twice this value.
     */
    private static final int NORMAL_TIME_OUT = 60;
    private static final int FILE_START_TIME_OUT = 120;
    /**
     * Holds the file list, byte totals and the response frequency. clear() sets it to null, and
     * handleRspPacket then ignores every further reply.
     */
    private INandResPushInfo pushInfo;
    /**
     * Zero-based here, while every request that names a file sends currentFileIndex + 1.
     */
    private int currentFileIndex = 0; //当前文件Index
    /**
     * Also serves as the index of the next slice to send, so rewinding it makes the next data
     * request resend from that slice.
     */
    private int completeSliceCount = 0;//当前文件已完成发送的切片数
    /**
     * Holds one of the SFOtaNandResFileTaskStatus codes. delayRestartTimeoutHandler resends slices
     * only while this is FILE_DATA.
     */
    private int resStatus;
    private ISFOtaNandTaskCallback dataCallback;
    private Handler handler;
    /**
     * Set by onLoseCheck and cleared by the delayed resend or by clear(). This lets only one
     * pending resend act.
     */
    private boolean isLoseChecking;//标记是否在丢包检测中
    /**
     * Compared with rspResFrequency - 1. It is reset to 0 on each acknowledged slice, each loss
     * check and each new file.
     */
    private int continueSendNoResponsePacketCount = 0;//连续发送不需要等待回复的包计数器
    /**
     * Only stores its arguments and zeroes the counters. Nothing is sent until otaNandResFileInit
     * is called.
     */
    public SFOtaNandResFileTask(INandResPushInfo pushInfo, ISFOtaNandTaskCallback dataCallback, Handler cbHandler){
        this.pushInfo = pushInfo;
        this.dataCallback = dataCallback;
        this.handler = cbHandler;
        this.currentFileIndex = 0;
        this.completeSliceCount = 0;
        this.continueSendNoResponsePacketCount = 0;
        setResStatus(SFOtaNandResFileTaskStatus.None);
    }

    private void setResStatus(int resStatus) {
        this.resStatus = resStatus;
        SFLog.i(TAG,"setResStatus=%d",resStatus);
    }

    /**
     * 开始执行Nand资源文件升级流程
     */
    public void otaNandResFileInit(){
        // Starts the timer and countdown before sending. The total byte count is cast to int for
        // the request, so it must fit in 32 bits to reach the device intact.
        int fileCount = pushInfo.getResFileCount();
        long totalFileLength = pushInfo.getResTotalBytes();
        setResStatus(SFOtaNandResFileTaskStatus.INIT);
        this.startTimer();
        this.setCountDown(NORMAL_TIME_OUT);
        // The init request always carries version 0.
        int version = 0;
        SFLog.i(TAG,"startOTANand-FileInitStart:fileCount=%d,totalFileLength=%d,version=%d",fileCount,totalFileLength,version);
        SFOtaNandResFileInitRequest request = new SFOtaNandResFileInitRequest(fileCount, (int) totalFileLength, version);
        sendData(request.mashal());
    }

    /**
     * Has an empty body, so the task moves forward only when a device response arrives, never on
     * write completion.
     */
    @Override
    public void onBleWriteDone() {

    }

    /**
     * 清除data/callback等
     */
    @Override
    public void clear() {
        // Drops the references and counters. After this, replies are ignored and sendData sends
        // nothing.
        pushInfo = null;
        dataCallback = null;
        handler = null;
        currentFileIndex = 0;
        completeSliceCount = 0;
        continueSendNoResponsePacketCount = 0;
        isLoseChecking = false;
    }

    /**
     * 处理了设备端回复的Response数据包
     * @param responsePacket
     */
    public void handleRspPacket(SFOtaResponsePacket responsePacket) {
        // Each command type maps to one step. Any type not listed ends the task with error 100,
        // for example a stray type 40.
        SFLog.i(TAG,"handleRspPacket rsp command type =%d",responsePacket.getCommandType());
        if(pushInfo == null){
            SFLog.w(TAG,"task has been clear,ignore.");
            return;
        }

        if(responsePacket.getCommandType() == 22){//初始化回复
            this.onResFileInitRsp(responsePacket);
        }else if(responsePacket.getCommandType() == 25){//文件开始回复
            this.stepResFileStartResponse(responsePacket);
        }else if(responsePacket.getCommandType() == 27){//文件数据分片数据回复
            this.stepSendFilePacketDataResponse(responsePacket);
        }else if(responsePacket.getCommandType() == 29){//文件结束回复
            this.stepFileEndResponse(responsePacket);
        }else if(responsePacket.getCommandType() == 31){//所有文件传输完成
            this.stepFileTotalEndResponse(responsePacket);
        }else if(responsePacket.getCommandType() == 35){//文件传输中丢包检测
            this.onLoseCheck(responsePacket);
        }else if(responsePacket.getCommandType() == 37){//设备端中途终止
            this.onRemoteAbortResponse(responsePacket);
        }else {
            SFLog.e(TAG,"received unknown response packet type=%d",responsePacket.getCommandType());
            this.completeWithError(new SFError(100,"received unknown response packet type=" + responsePacket.getCommandType()));
        }
    }

    /**
     * 文件初始化回复后的流程决策
     * @param responsePacket:SFOTANandResTaskFileInitStartRsp
     */
    private void onResFileInitRsp(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG,"onResFileInitRsp");
        // Requires the exact response class, so a subclass instance would also fail here with
        // error 100.
        if(responsePacket.getClass() != SFOTANandResTaskFileInitStartRsp.class){
            SFLog.e(TAG,"packet is not SFOTANandResTaskFileInitStartRsp");
            this.completeWithError(new SFError(100,"packet is not SFOTANandResTaskFileInitStartRsp"));
            return;
        }
        SFOTANandResTaskFileInitStartRsp rspPacket = (SFOTANandResTaskFileInitStartRsp)responsePacket;
        // A result of 14 ends the task as a success without any further request. Any other nonzero
        // result becomes a device error.
        if(rspPacket.getResult() == 14){//设备要求重启，结束当前流程
            this.completeSuccess();
            return;
        }else if(rspPacket.getResult() != 0){
            this.completeWithError(SFError.makeDevError(rspPacket.getResult()));
            return;
        }

        //Res没有文件，视为结束
        if(pushInfo.getResFileCount() == 0){
            SFLog.i(TAG,"⚠️无Resource资源，准备进入HCPU流程...");
            this.completeSuccess();
            return;
        }

        // Stays 0 when the device reports no positive fsBlock. Otherwise pushInfo computes the
        // blocks from the reported block size.
        int resFileFormatBlockCount = 0;
        if(rspPacket.getFsBlock() > 0){//计算资源文件需要的Block总数
            resFileFormatBlockCount = pushInfo.computeResFileNeedTotalBlock(rspPacket.getFsBlock());
        }
        // Resume needs both device resume state 1 and pushInfo.isTryResume(). The completed count
        // is the number of whole files already done. Example with 5 files: a count of 3 starts at
        // index 3 (sent as file 4). A count of 5 sets index 4 and goes straight to the file-end
        // request for file 5, without an init-complete request.
        if(rspPacket.getResumeState() == 1 && pushInfo.isTryResume()){//尝试续传，调整开始的文件
            SFLog.i(TAG,"尝试Resource续传，已完成文件数量:%d",rspPacket.getCompleteFileCount());
            int completedFileCount = rspPacket.getCompleteFileCount();
            if(completedFileCount > pushInfo.getResFileCount()){//完成的文件数量大于文件总数
                SFLog.e(TAG,"❌设备回复的completedFileCount=%d,大于文件总数%d",completedFileCount,pushInfo.getResFileCount());
                this.completeWithError(new SFError(170,"SFOTANandResTaskFileInitStartRsp error.complete file count out of range"));
                return;
            }
            if(completedFileCount == pushInfo.getResFileCount()){//如果所有文件全部完成，则走文件结束流程
                setCurrentFileIndex(completedFileCount - 1);
                this.stepFileEndRequest();
                return;
            }
            //调整开始传输的文件Index
            setCurrentFileIndex(completedFileCount);
            this.stepInitCompleted(true,resFileFormatBlockCount,rspPacket.getOtaVersion());
        }else{
            this.stepInitCompleted(false,resFileFormatBlockCount,rspPacket.getOtaVersion());
        }
    }

    /**
     * 初始化结束流程，开启文件开始发送
     * @param needCheckFile     是否为续传
     * @param totalBlockCount   资源文件需要的Block总数
     * @param otaVersion        设备回复的Ota版本
     */
    private void stepInitCompleted(boolean needCheckFile, int totalBlockCount, int otaVersion) {
        SFLog.i(TAG,"stepInitCompleted resume=%s,totalBlockCount=%d,otaVer=%d");

        // needCheckFile tells the device that this is a resumed transfer.
        SFOtaNandResFileInitCompleteRequest request = new SFOtaNandResFileInitCompleteRequest(needCheckFile, totalBlockCount, otaVersion);
        if(dataCallback != null){
            dataCallback.sendFileTask(this,request.mashal());
        }

        //开始发送文件数据,增加50毫秒延时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stepResFileStartRequest();
            }
        },50);
    }

    /**
     * 请求结束当前文件
     */
    private void stepFileEndRequest() {
        // Switching status to FILE_END makes a pending loss-check resend drop itself.
        SFLog.i(TAG,"stepFileEndRequest.");
        int fileIndex = currentFileIndex + 1;
        setResStatus(SFOtaNandResFileTaskStatus.FILE_END);
        this.setCountDown(NORMAL_TIME_OUT);
        SFOTANandResTaskFileEndRequest request = new SFOTANandResTaskFileEndRequest(fileIndex);
        this.sendData(request.mashal());
    }

    /**
     * 开始当前文件的发送
     */
    private void stepResFileStartRequest() {
        SFLog.i(TAG,"stepResFileStartRequest");
        // At file start, progress counts only bytes that pushInfo reports as completed, without
        // any slices of the current file.
        notifyProgress(pushInfo.getResCompletedBytes(),pushInfo.getResTotalBytes());
        NandResFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        setResStatus(SFOtaNandResFileTaskStatus.FILE_START);
        // The request uses the one-based file number, while the log below prints the zero-based
        // index.
        int fileIndex = currentFileIndex + 1;
        int fileLength = resFile.getData().length;
        int totalPacketCount = resFile.getDataSliceArray().size();
        byte[] fileNameBytes = resFile.getNameDataWithPath();
        // The current response frequency goes out with the start request, so any value changed by
        // an earlier data response or loss check carries into the next file.
        int rspResFrequency = pushInfo.getRspResFrequency();
        SFLog.i(TAG,"FileStartRequest:filename=%s,fileLength=%d,fileIndex=%d,packetCount=%d,rspFreq=%d",resFile.getNameWithPath(),fileLength,currentFileIndex,totalPacketCount,rspResFrequency);
        SFOTANandResTaskFileStartRequest request = new SFOTANandResTaskFileStartRequest(
                fileIndex,
                rspResFrequency,
                fileLength,
                totalPacketCount,
                fileNameBytes);
        // File start gets the longer countdown; data and end steps reset it to NORMAL_TIME_OUT.
        this.setCountDown(FILE_START_TIME_OUT);
        if(dataCallback != null){
            dataCallback.sendFileTask(this,request.mashal());
        }

    }

    /**
     * 文件开始的回复结果，成功则开始发送文件数据分片
     */
    private void stepResFileStartResponse(SFOtaResponsePacket response) {
        SFLog.i(TAG,"stepResFileStartResponse");
        if(response.getResult() != 0){
            SFLog.e(TAG,"rcv device code:%d",response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
            return;
        }
        // Sends from completeSliceCount, which is 0 for a fresh file because stepFileEndResponse
        // and the constructor reset it.
        this.stepSendFilePacketData(currentFileIndex,completeSliceCount);
    }

    /**
     * 发送文件数据分片
     * @param fileIndex 文件Index
     * @param sliceIndex 文件切片Index
     */
    private void stepSendFilePacketData(int fileIndex,int sliceIndex) {
        // Sends exactly one slice and then waits. The next slice is sent only from
        // stepSendFilePacketDataResponse or stepSendFilePacketDataNoResponse.
        SFLog.i(TAG,"stepSendFilePacketData fileIndex=%d,sliceIndex=%d,continue=%d",fileIndex,sliceIndex,continueSendNoResponsePacketCount);
        if(fileIndex < 0 || fileIndex > pushInfo.getResFileCount()){
            this.completeWithError(new SFError(100," send nand res file index out of range"));
            return;
        }
        NandResFile resFile = pushInfo.getResFileAtIndex(fileIndex);
        // A slice index outside the file's slice list ends the task with error 100 instead of
        // sending.
        if(sliceIndex < 0 || sliceIndex >= resFile.getDataSliceArray().size()){
            SFLog.e(TAG,"send nand res slice out of range.sliceIndex=%d,total=%d",sliceIndex,resFile.getDataSliceArray().size());
            this.completeWithError(new SFError(100," send nand res slice out of range"));
            return;
        }
        setResStatus(SFOtaNandResFileTaskStatus.FILE_DATA);
        this.setCountDown(NORMAL_TIME_OUT);
        byte[] sliceData = resFile.getDataSliceArray().get(sliceIndex);
        // Slice numbers on the wire are one-based, so slice 0 goes out as packet 1.
        SFOTANandResTaskFilePacketDataRequest request = new SFOTANandResTaskFilePacketDataRequest(sliceIndex + 1,sliceData);
        this.sendData(request.mashal());
    }

    /**
     * 发送下一个数据分片
     */
    private void stepSendFilePacketDataNoResponse(){
        // Sends the next slice without waiting until the frequency limit is reached. With
        // frequency 4 and the counter at 0, three calls each send a slice (counter 1, 2, 3), and
        // the fourth returns to wait for the device. With frequency 1 it always waits.
        SFLog.i(TAG,"stepSendFilePacketDataNoResponse cs=%d,rspFrq=%d",continueSendNoResponsePacketCount,pushInfo.getRspResFrequency());
        NandResFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        if(resFile == null){
            this.completeWithError(new SFError(100,"NandImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }
        //检查是否需要回复(即验证Rsp Frequency)
        if(continueSendNoResponsePacketCount == pushInfo.getRspResFrequency() - 1){
            SFLog.i(TAG,"need response = true,wait response...");
            return;
        }
        //连续发送计数+1
        continueSendNoResponsePacketCount++;

        // Progress is reported before completeSliceCount advances, so it reflects the slices
        // confirmed up to the current position.
        notifyProgress(pushInfo.getResCompletedBytes() + resFile.getCompleteBytes(completeSliceCount),pushInfo.getResTotalBytes());

        //准备下一个分片，如果当前文件传输完成则结束当前文件
        completeSliceCount++;
        if(completeSliceCount < resFile.getDataSliceArray().size()){
            SFLog.i(TAG,"need response = false,continue send file data ci=%d",continueSendNoResponsePacketCount);
            //继续发送文件数据分片
            this.stepSendFilePacketData(currentFileIndex, completeSliceCount);
        }else{
            SFLog.i(TAG,"need response = false,file send complete.->stepFileEndRequest");
            // Clamps the count to the slice total before the file-end request.
            completeSliceCount = resFile.getDataSliceArray().size();
            //当前文件数据发送完成，开始文件结束流程
            this.stepFileEndRequest();
        }
    }

    /**
     * 校验数据分片回复的结果，指定分片发送数据
     * @param response
     */
    private void stepSendFilePacketDataResponse(SFOtaResponsePacket response) {
        SFLog.i(TAG,"stepSendFilePacketDataResponse");
        // Uses an exact class check, the same as the other handlers.
        if(response.getClass() != SFOTANandResTaskFilePacketDataResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandResTaskFilePacketDataResponse");
            this.completeWithError(new SFError(100,"packet is not SFOTANandResTaskFilePacketDataResponse"));
            return;
        }
        SFOTANandResTaskFilePacketDataResponse dataResponse = (SFOTANandResTaskFilePacketDataResponse) response;
        NandResFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);

        // Result 13 means the device reports its own completed count and a new frequency. A count
        // equal to the slice total ends the file, and a larger count fails with error 180.
        // Otherwise sending resumes at the device count. Example with 10 slices: a count of 6 sets
        // completeSliceCount to 6 and sends slice index 6 as packet 7.
        if(dataResponse.getResult() == 13){//按设备端的Complete值调整发送进度和Response Frequency
            if(dataResponse.getCompletedCount() == resFile.getDataSliceArray().size()){
                SFLog.i(TAG,"已完成当前文件所有切片传输，发送文件结束...complete=%d:%d",dataResponse.getCompletedCount(),resFile.getDataSliceArray().size());
                this.stepFileEndRequest();
                return;
            }else if(dataResponse.getCompletedCount() > resFile.getDataSliceArray().size()){
                SFLog.e(TAG,"❌错误的remoteCompletedPacketCount=%d,当前发送sliceIndex=%d",dataResponse.getCompletedCount(),completeSliceCount);
                this.completeWithError(new SFError(180,"nand res remote completed slice count error."));
                return;
            }

            int oldFrq = pushInfo.getRspResFrequency();
            //调整Complete进度
            int oldCompleteCount = completeSliceCount;
            completeSliceCount = dataResponse.getCompletedCount();
            // A frequency of 0 or less is only logged, and the old frequency is kept.
            if(dataResponse.getNewRspFreq() > 0){
                pushInfo.setRspResFrequency(dataResponse.getNewRspFreq());
            }else{
                SFLog.w(TAG,"⚠️异常的New Response Frequency:%d",dataResponse.getNewRspFreq());
            }

            //清空验证计数器
            continueSendNoResponsePacketCount = 0;
            SFLog.w(TAG,"⚠️调整responseFreq %d===>%d,completedCount:%d===>%d",oldFrq,dataResponse.getNewRspFreq(),oldCompleteCount,dataResponse.getCompletedCount());
            notifyProgress(pushInfo.getResCompletedBytes() + resFile.getCompleteBytes(dataResponse.getCompletedCount() - 1),pushInfo.getResTotalBytes());
            this.stepSendFilePacketData(currentFileIndex,dataResponse.getCompletedCount());
        }else if(dataResponse.getResult() != 0){//Packet回复结果出错，结束升级
            SFLog.e(TAG,"rcv device error code:%d",dataResponse.getResult());
            this.completeWithError(SFError.makeDevError(dataResponse.getResult()));
        }else{
            //回复状态下，验证计数器清零
            continueSendNoResponsePacketCount = 0;
            notifyProgress(pushInfo.getResCompletedBytes() + resFile.getCompleteBytes(completeSliceCount),pushInfo.getResTotalBytes());

            completeSliceCount++;
            // Only logs. An overshoot still falls through to the file-end branch below.
            if(completeSliceCount > resFile.getDataSliceArray().size()){
                SFLog.e(TAG,"❌completedFileSliceCount Over dataSliceArray.count");
            }
            if(completeSliceCount < resFile.getDataSliceArray().size()){
                //继续发送当前文件分片
                this.stepSendFilePacketData(currentFileIndex, this.completeSliceCount);
            }else{
                //当前文件数据发送完成，开始文件结束流程
                pushInfo.completeFile(resFile);
                this.stepFileEndRequest();
            }
        }
    }

    /**
     * 单个文件回复完成
     * @param responsePacket
     */
    private void stepFileEndResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG,"stepFileEndResponse");
        if(responsePacket.getClass() != SFOTANandResTaskFileEndResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandResTaskFileEndResponse");
            this.completeWithError(new SFError(100,"packet is not SFOTANandResTaskFileEndResponse"));
            return;
        }
        SFOTANandResTaskFileEndResponse fileEndResponse = (SFOTANandResTaskFileEndResponse) responsePacket;
        // Any nonzero file-end result ends the task with a device error.
        if(fileEndResponse.getResult() != 0){
            this.completeWithError(SFError.makeDevError(fileEndResponse.getResult()));
            return;
        }
        // Example with 3 files: at index 1 it moves to index 2 with fresh counters and sends its
        // start request. At index 2 it sends the total-end request instead.
        if(currentFileIndex < pushInfo.getResFileCount() - 1){//判断是否所有文件传输完成，如果没有继续下一个文件
            currentFileIndex++;
            completeSliceCount = 0;
            continueSendNoResponsePacketCount = 0;
            this.stepResFileStartRequest();
            return;
        }
        //资源文件传输完成，发送全部结束请求
        this.stepFileTotalEndRequest();
    }

    /**
     * 所有文件全部完成.
     */
    private void stepFileTotalEndRequest() {
        SFLog.i(TAG,"stepFileTotalEndRequest");
        // The flag in the total-end request comes from pushInfo.hasImageFile().
        boolean hasCompleteHcpu = pushInfo.hasImageFile();
        SFLog.i(TAG,"FileTotalEndRequest:hasHcpuFile=%s",hasCompleteHcpu);
        setResStatus(SFOtaNandResFileTaskStatus.TOTAL_END);
        this.setCountDown(NORMAL_TIME_OUT);
        SFOTANandResTaskFileTotalEndRequest request = new SFOTANandResTaskFileTotalEndRequest(hasCompleteHcpu);
        this.sendData(request.mashal());
    }

    /**
     * 所有文件结束的回复
     * @param response
     */
    private void stepFileTotalEndResponse(SFOtaResponsePacket response) {
        SFLog.i(TAG,"stepFileTotalEndResponse");
        if(response.getClass() != SFOTANandResTaskFileTotalEndResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandResTaskFileTotalEndResponse");
            this.completeWithError(new SFError(100,"packet is not SFOTANandResTaskFileTotalEndResponse"));
            return;
        }
        SFOTANandResTaskFileTotalEndResponse rspPacket = (SFOTANandResTaskFileTotalEndResponse)response;
        if(rspPacket.getResult() != 0){
            this.completeWithError(SFError.makeDevError(rspPacket.getResult()));
            return;
        }
        // The device accepted total end, so the whole resource transfer is done.
        this.completeSuccess();
    }

    /**
     * 处理LoseCheckRequest,根据completedCount重置计数器，进行恢复
     * @param response rsp回复指令
     */
    private void onLoseCheck(SFOtaResponsePacket response) {
        // Type 35 carries the device's completed slice count and frequency for the current file.
        // Frequency 0 is ignored, and so is a count at or beyond the slice total. Otherwise the
        // position and frequency are reset, and slices are resent one second later. Example with
        // 10 slices: a count of 4 resends from slice index 4.
        SFLog.i(TAG,"onLoseCheck");
        if(response.getClass() != SFOTANandLosCheckRequest.class){
            SFLog.e(TAG,"packet is not SFOTANandLosCheckRequest");
            this.completeWithError(new SFError(100,"packet is not SFOTANandLosCheckRequest"));
            return;
        }

        SFLog.w(TAG,"⚠️收到LoseCheckRequest: result=%d,rspFreq=%d,completedCount=%d",
                ((SFOTANandLosCheckRequest)response).getResult(),
                ((SFOTANandLosCheckRequest)response).getRspFrequency(),
                ((SFOTANandLosCheckRequest)response).getCompletedCount());

        //rspFreq为0忽略这次的丢包检测
        if(((SFOTANandLosCheckRequest)response).getRspFrequency() == 0){
            SFLog.w(TAG,"⚠️LoseCheckRequest.RspFreq==0，忽略LoseCheckRequest");
            return;
        }

        //获取当前文件
        NandResFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        if(resFile == null){
            this.completeWithError(new SFError(100,"NandImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }
        int completeCount = resFile.getDataSliceArray().size();
        //completedCount超出切片总量时忽略
        if(completeCount <= ((SFOTANandLosCheckRequest)response).getCompletedCount()){
            SFLog.w(TAG,"⚠️completedCount(%d)大于等于resFile切片总量(%d),忽略LoseCheckRequest",((SFOTANandLosCheckRequest)response).getCompletedCount(),completeCount);
            return;
        }

        //重新设定completeSliceCount
        completeSliceCount = ((SFOTANandLosCheckRequest)response).getCompletedCount();
        pushInfo.setRspResFrequency(((SFOTANandLosCheckRequest)response).getRspFrequency());

        //清空验证计数器
        continueSendNoResponsePacketCount = 0;

        // The delayed runnable checks this flag. If two loss checks arrive within the second, the
        // first runnable resends and clears the flag, and the second is ignored.
        isLoseChecking = true;

        /**
         * 延时1秒后重发文件数据
         */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayRestartTimeoutHandler();
            }
        },1000);
    }

    /**
     * 对端非正常abort
     * @param response
     */
    private void onRemoteAbortResponse(SFOtaResponsePacket response){
        SFLog.i(TAG,"onRemoteAbortResponse,result=%d",response.getResult());
        // Uses error 230 and puts the device result code into the message.
        this.completeWithError(new SFError(230,"Device abort:" + response.getResult()));
    }

    /**
     * 丢包检测后重发文件数据
     */
    private void delayRestartTimeoutHandler(){
        SFLog.i(TAG,"delayRestartTimeoutHandler");
        if(!isLoseChecking){
            SFLog.w(TAG,"⚠️不在loseChecking状态，忽略针对LoseCheck的重发");
            return;
        }
        isLoseChecking = false;
        // If the task has moved on to another step, for example FILE_END, the pending rewind is
        // dropped instead of resending.
        if(resStatus == SFOtaNandResFileTaskStatus.FILE_DATA){
            SFLog.i(TAG,"重发文件数据...");
            this.stepSendFilePacketData(currentFileIndex,completeSliceCount);
            return;
        }
        SFLog.w(TAG,"status is not SFOtaNandImageFileTaskStatus.FILE_DATA,ignore.");
    }

    /**
     * 通知外部任务升级进度
     * @param completeBytes
     * @param totalBytes
     */
    private void notifyProgress(long completeBytes,long totalBytes){
        // callback is the listener inherited from SFTaskBase, separate from dataCallback.
        if(callback != null){
            callback.bleTaskOnProcess(this,completeBytes,totalBytes);
        }
    }

    /**
     * 任务执行异常
     * @param error
     */
    private void completeWithError(SFError error){
        // Leaves resStatus and the timer unchanged. Only completeSuccess sets DONE and stops the
        // timer.
        if(callback != null){
            callback.bleTaskOnTaskCompete(this,false,error);
        }
    }

    /**
     * 任务执行完成
     */
    private void completeSuccess(){
        setResStatus(SFOtaNandResFileTaskStatus.DONE);
        this.stopTimer();
        if(callback != null){
            callback.bleTaskOnTaskCompete(this,true,null);
        }
    }

    /**
     * 通知外部发送数据
     * @param data
     */
    private void sendData(byte[] data){
        // Data is dropped without notice when dataCallback is null, for example after clear().
        if(dataCallback != null){
            dataCallback.sendFileTask(this,data);
        }
    }

    /**
     * 获取当前文件Index
     * @return
     */
    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    /**
     * 设置当前文件Index
     * @param currentFileIndex
     */
    public void setCurrentFileIndex(int currentFileIndex) {
        // Used by the resume path. It does not reset completeSliceCount or the counter.
        this.currentFileIndex = currentFileIndex;
    }


}
