/*
 * Pushes a list of resource files to a device through a request/reply protocol, one file at a
 * time: a file-start request, then slice packets, then a file-end request, and a total-end request
 * once the last file is done and no image files follow. otaV3ResFileStart begins the sequence from
 * the device's init reply and can resume after the files the device reports as done.
 * handleRspPacket routes each device reply to a handler, and that handler sends the next request.
 * onBleWriteDone streams further slices that need no reply. The counters currentFileIndex,
 * completeSliceCount and continueSendNoResponsePacketCount hold the position and are realigned
 * from indices the device reports. A lose-check exchange pauses sending, rewinds to the device's
 * count, then resumes. Outgoing bytes go to dataCallback; progress and completion go to the
 * base-class callback.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.modules.sol2.model.ISol2ResPushInfo;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileEndRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFilePacketRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileTotalEndRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuLoseCheckAcceptRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuResourceFileStartRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFilePacketResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileStartResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileTotalEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuLoseCheckFinishResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuLoseCheckReqResponse;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Relies on SFTaskBase for the timer calls (startTimer, setCountDown, stopTimer), the callback
 * field and the isNoRspWriting flag used below.
 */
public class Sol2ResFileTask extends SFTaskBase {

    private static final String TAG = "Sol2ResFileTask";
    /**
     * Countdown value set before each slice, file-end and total-end request; FILE_START_TIME_OUT
     * gives the file-start reply a longer window.
     */
    private static final int NORMAL_TIME_OUT = 60;
    private static final int FILE_START_TIME_OUT = 120;

    /**
     * Receives each marshalled request through sendFileTask; clear nulls it, so any later send is
     * silently dropped.
     */
    private ISol2TaskCallback dataCallback;

    private ISol2ResPushInfo pushInfo;

    /**
     * Zero-based index into pushInfo's resource files; requests carry it plus one.
     */
    private int currentFileIndex;
    /**
     * Slices of the current file counted as sent, which is also the index of the next slice to
     * send; device replies and lose checks overwrite it.
     */
    private int completeSliceCount;
    /**
     * Slices sent since the last one that required a reply. With frequency 4, after a reply the
     * next slice goes out at 0, then write-done callbacks raise it to 1, 2 and 3 while sending
     * three more slices, and at 3 (frequency - 1) sending stops to await a reply.
     */
    private int continueSendNoResponsePacketCount;
    // 0:初始 2:FILE_START 3:FILE_DATA 4:LOSE_CHECK 5:FILE_END 6:FILE_TOTAL_END 7:SUCCESS
    private int resStatus;

    /**
     * Kept so onBleWriteDone can check the device's OTA version during a lose check.
     */
    private Sol2DfuFileInitResponse  initResponse;
    /**
     * True between a lose-check request and its delayed accept; both slice senders return early
     * while it is set.
     */
    private boolean isLoseChecking;

    /**
     * Last request sent; handleRspPacket drops replies whose command type does not pair with it.
     */
    private SFOtaRequestPacket  requestPacket;
    /**
     * Used only to post the one-second lose-check delay.
     */
    private Handler handler;
    /**
     * Stores collaborators only; nothing is sent until otaV3ResFileStart is called.
     */
    public Sol2ResFileTask(ISol2ResPushInfo pushInfo, ISol2TaskCallback dataCallback, Handler handler) {
        this.pushInfo = pushInfo;
        this.dataCallback = dataCallback;
        this.handler = handler;

        this.currentFileIndex = 0;
        this.completeSliceCount = 0;
        this.continueSendNoResponsePacketCount = 0;
        this.setResStatus(0);
    }

    /**
     * Logs each transition so the step sequence can be followed in logs.
     */
    private void setResStatus(int resStatus) {
        this.resStatus = resStatus;
        SFLog.i(TAG, "setResStatus=%d", resStatus);
    }
    public int getResStatus(){return resStatus;}
    /**
     * Entry point. Finishes at once when there are no resource files, or when a resume reports
     * state 2. Otherwise it re-slices the files using the device's slice length and either sends a
     * file-start request or, on resume, skips the finished files.
     */
    public void otaV3ResFileStart( Sol2DfuFileInitResponse initResponse){
        SFLog.i(TAG,"otaV3ResFileStart");
        this.initResponse = initResponse;
        // 先处理Resource
        if (pushInfo.getResFileCount() == 0) {
            SFLog.i(TAG, "there is no resource file. continue for firmware ota...");
            completeSuccess();
            return;
        }
        //文件全部完成
        if (pushInfo.isTryResume() && initResponse.getResumeState() ==2) {
            SFLog.i(TAG, "nand resume...complete all res file,begin transfer image file...");
            // Marks every resource file complete so the progress report covers all resource bytes
            // before succeeding.
            pushInfo.completeFileToIndex(pushInfo.getResFileCount() - 1);
            notifyProgress(pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());
            completeSuccess();
            return;
        }
        //恢复状态
        boolean isResume = false;
        // A resume is attempted only when the caller asked for one and the device reports state 1.
        if (pushInfo.isTryResume() && initResponse.getResumeState() ==1) {
            isResume = true;
        }
        setCurrentFileIndex(0);
        completeSliceCount = 0;
        // Re-slicing has to happen before any slice count is read, because slice counts depend on
        // the device's slice length.
        if(initResponse.getResSliceLength() > 0){
            pushInfo.reSliceResourceFile(initResponse.getResSliceLength());
            pushInfo.setRspResFrequency(initResponse.getResResponseFrequency());
            if(isResume){
                int completedFileCount = initResponse.getResumeFileCount();
                SFLog.i(TAG,"尝试Resource续传，已完成文件数量:%d", completedFileCount);
                // A count above the number of files cannot be mapped to an index, so the task
                // fails with code 390.
                if(completedFileCount > pushInfo.getResFileCount()) {
                    SFLog.e(TAG,"❌设备回复的completedFileCount=%d,大于文件总数%d", completedFileCount, pushInfo.getResFileCount());
                    completeWithError(new SFError(390, "otaV3ResFileStart error.complete file count out of range"));
                    return;
                }
                //全部完成
                if(completedFileCount == pushInfo.getResFileCount()) {
                    // All files are already on the device, so this points at the last file and
                    // sends its file-end directly. The timer is started here because
                    // dfuFileStartReqeust, which normally starts it, is skipped.
                    setCurrentFileIndex(completedFileCount - 1);
                    this.startTimer();
                    dfuFileEndRequest();
                    return;
                }
                // For example, if the device reports 2 of 5 files, sending resumes at index 2 (the
                // third file) and files 0 and 1 count as complete for progress.
                setCurrentFileIndex(completedFileCount);
                pushInfo.completeFileToIndex(completedFileCount -1);
            }
            dfuFileStartReqeust();
        }else{
            // Without a positive slice length no slices can be built, so the task fails.
            completeWithError(new SFError(100, "otaV3ResFileStart error.init response getResSliceLength <= 0"));
        }

    }
    /**
     * Stops the timer and drops all references. Afterwards handleRspPacket ignores replies and
     * sendData sends nothing, while resStatus and isLoseChecking keep their values.
     */
    public void clear() {
        SFLog.i(TAG,"clear");

        this.stopTimer();
        this.pushInfo = null;
        this.dataCallback = null;
        this.handler = null;
        currentFileIndex = 0;
        completeSliceCount = 0;
        continueSendNoResponsePacketCount = 0;
        this.requestPacket=null;
        this.isNoRspWriting = false;
    }

    /**
     * The checks run in this order: a cleared task ignores the reply, a missing request fails the
     * task, and an unpaired reply is logged and dropped without touching the timer.
     */
    public void handleRspPacket( SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"handleRspPacket rsp command type =%d", rspPacket.getCommandType());
        if (pushInfo == null) {
            SFLog.w(TAG,"task has been clear,ignore.");
            return;
        }
        if (requestPacket == null) {
            SFLog.e(TAG,"the requestPacket is null");
            completeWithError(new SFError(100, "the requestPacket is null"));
            return;
        }
        if(!CommandPairChecker.isCmdPairWithReqCmd(requestPacket.getCommandType(), rspPacket.getCommandType())){
            SFLog.w(TAG,"cmd not unpair req=%d,rsp=%d", requestPacket.getCommandType(), rspPacket.getCommandType());
            return;
        }

        // Each known command type goes to its own handler; any other paired type fails the task
        // with code 100.
        if (rspPacket.getCommandType() == 48) {
            handleDfuFileStartResponse(rspPacket);
        } else if (rspPacket.getCommandType() == 50) {
            handleDfuFilePacketResponse(rspPacket);
        } else if (rspPacket.getCommandType() == 52) {
            handleDfuFileEndResponse(rspPacket);
        }  else if(rspPacket.getCommandType() == 55) {
            this.handleRemoteAbortResponse(rspPacket);
        }else if (rspPacket.getCommandType() == 54) {
            handleDfuFileTotalEndResponse(rspPacket);
        } else if (rspPacket.getCommandType() == 35) {
            handleLoseCheckResponse(rspPacket);
        }else if(rspPacket.getCommandType() == 58){
            handleLoseCheckFinishResponse(rspPacket);
        }
        else {
            SFLog.e(TAG, "received unknown response packet type=%d" , rspPacket.getCommandType());
            completeWithError(new SFError(100, "received unknown response packet type=" + rspPacket.getCommandType()));
        }
    }
    /**
     * Called after each write finishes. In FILE_DATA it keeps streaming no-reply slices. In status
     * 4, after the lose-check accept has been written, devices below OTA version 2 resume at once,
     * while newer ones resume only on the lose-check finish reply.
     */
    public void onBleWriteDone() {
        if(resStatus == 3) {
            dfuFilePacketRequestNoResponse();
        }else if(resStatus == 4 ){
            if(initResponse.getOtaVersion() < 2) {
                this.dfuSendDataAfterLoseReqRsp();
            }else{
                SFLog.i(TAG,"device ota version =%d,wait lose check finish rsp",initResponse.getOtaVersion());
            }
        }

    }
    //region 资源文件开始
    private void dfuFileStartReqeust() {
        // Sends the start request for the file at currentFileIndex, giving its type, one-based
        // number, byte length, slice count, the bytes of files already completed, and its name.
        SFLog.i(TAG,"dfuFileStartReqeust");
        int fileCount = pushInfo.getResFileCount();
        long totalFileLength = pushInfo.getResTotalBytes();
        Sol2ResourceFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        if(resFile == null){
            completeWithError(new SFError(100, "dfuFileStartReqeust error.file is null at index=" + currentFileIndex));
            return;
        }
        int fileType = resFile.getFileType();
        // File length is narrowed from long to int for the request.
        int totalFileLen = (int) resFile.getTotalBytes();
        int sliceCount = resFile.getSliceCount();
        int completedLen = (int) pushInfo.getResCompletedBytes();
        String fileName = resFile.getFileName();
        int fileIndexNum = currentFileIndex + 1;

        this.setResStatus(2);
        // The timer is started here and on a fully completed resume; later steps just reset the
        // countdown to NORMAL_TIME_OUT seconds.
        this.startTimer();
        // The countdown is set after startTimer, so it applies to this wait.
        this.setCountDown(FILE_START_TIME_OUT);

        SFLog.i(TAG, "Sol2ResFileTask-dfuFileStartReqeust:fileCount=%d,totalFileLength=%d,fileIndex=%d,completeBytes=%d", fileCount, totalFileLength, this.currentFileIndex, completedLen);
        Sol2DfuResourceFileStartRequest request = new Sol2DfuResourceFileStartRequest(fileType, fileIndexNum, totalFileLen, sliceCount, completedLen, fileName);
        this.requestPacket = request;
        this.sendData(request.mashal());
    }
    /**
     * An exact class match is required, and a nonzero result becomes a device error. On success
     * sending starts at slice 0, including for a file resumed after earlier completed files.
     */
    private void handleDfuFileStartResponse( SFOtaResponsePacket rspPacket){
        SFLog.i(TAG,"handDfuFileStartResponse");
        if (rspPacket.getClass() != Sol2DfuFileStartResponse.class) {
            SFLog.e(TAG,"packet is not Sol2DfuFileStartResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileStartResponse"));
            return;
        }
        Sol2DfuFileStartResponse rsp = (Sol2DfuFileStartResponse) rspPacket;
        //处理设备报错，result非0即为错误
        if (rsp.getResult() != 0) {
            SFLog.e(TAG,"Sol2DfuFileStartResponse receive device code:%d" , rsp.getResult());
            completeWithError(SFError.makeDevError(rsp.getResult()));
            return;
        }
        dfuFilePacketRequest(currentFileIndex,0);
    }
    //endregion

    //region 分包发送资源文件
    private void dfuFilePacketRequest(int fileIndex,int sliceIndex){
        // Validates the indices, then sends one slice. Status 3 makes the next write-done callback
        // continue with no-reply slices, unless a lose check is pending.
        SFLog.i(TAG,"dfuFilePacketRequest");
        SFLog.i(TAG,"dfuFilePacketRequest fileIndex=%d,sliceIndex=%d,continue=%d",fileIndex,sliceIndex,continueSendNoResponsePacketCount);
        if (fileIndex < 0 || fileIndex > pushInfo.getResFileCount()) {
            completeWithError( new SFError(100,  " send otav3 res file index out of range"));
            return;
        }
        Sol2ResourceFile resFile =pushInfo.getResFileAtIndex(fileIndex);
        if ((sliceIndex < 0 || sliceIndex > resFile.getSliceCount())) {
            SFLog.e(TAG, "send nand res slice out of range.sliceIndex=%d,total=%d" , sliceIndex, resFile.getSliceCount());
            completeWithError( new SFError(100,  " send nand res slice out of range"));
            return;
        }
        //如果有丢码检查，暂停发送
        if(isLoseChecking){
            SFLog.w(TAG, "⚠️处于LoseChecking状态，暂停发送ResPacketData(fileIndex=%d)", fileIndex);
            return;
        }

        this.setResStatus(3);
        this.setCountDown(NORMAL_TIME_OUT);

        try {
            // Slice numbers on the wire are one-based.
            int index = sliceIndex+1;
            byte[] sliceData = resFile.getSliceData(sliceIndex);
            // Every caller passes currentFileIndex as fileIndex, so the file number matches the
            // file the slice is read from.
            Sol2DfuFilePacketRequest request = new Sol2DfuFilePacketRequest(index, currentFileIndex + 1, sliceData.length, resFile.getFileType(), sliceData);
            this.requestPacket = request;
            this.sendData(request.mashal());

        } catch (SFException ex) {
            // The exception's code is kept in the reported error.
            SFLog.e(TAG,"dfuFilePacketRequest ex=" + ex.toString());
            completeWithError( new SFError(ex.getCode(), " send res slice error." + ex.getMessage()));
        }
    }
    /**
     * Sends the next slice without waiting for a reply, chained from write-done callbacks, until
     * the reply-frequency point or the last slice is reached. Each call first advances the streak
     * and completeSliceCount by one. With frequency 1 the streak is already 0 = frequency - 1, so
     * every slice waits for a reply.
     */
    private void dfuFilePacketRequestNoResponse() {
        SFLog.i(TAG,"dfuFilePacketRequestNoResponse cs=%d,rspFrq=%d",continueSendNoResponsePacketCount,pushInfo.getRspResFrequency());
        Sol2ResourceFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        if(resFile == null){
            completeWithError( new SFError(100,  "dfuFilePacketRequestNoResponse resource file not found.fileIndex=%d"+currentFileIndex));
            this.isNoRspWriting = false;
            return;
        }
        if (isLoseChecking) {
            SFLog.w(TAG, "⚠️处于LoseChecking状态，暂停发送ResPacketData(fileIndex=%d)", currentFileIndex);
            return;
        }
        //需要等待设备回复
        if (continueSendNoResponsePacketCount == this.pushInfo.getRspResFrequency() - 1) {
            SFLog.i(TAG,"need response = true,wait response...");
            this.isNoRspWriting = false;
            return;
        }
        continueSendNoResponsePacketCount += 1;
        //通知进度
        notifyProgress(pushInfo.getCompletedBytes() + resFile.getCompleteBytes(completeSliceCount), pushInfo.getTotalBytes());
        //发送文件数据
        completeSliceCount += 1;
        if (this.completeSliceCount < resFile.getSliceCount()) {
            SFLog.i(TAG,"need response = false,continue send file data ci=%d",continueSendNoResponsePacketCount);
            // Marks that chained writes are in flight; a slice reply arriving while this is true
            // fails the task with code 440.
            this.isNoRspWriting = true;
            dfuFilePacketRequest(currentFileIndex,completeSliceCount);
        } else {
            SFLog.i(TAG,"need response = false,file send complete.->stepFileEndRequest");
            completeSliceCount = resFile.getSliceCount();
            this.isNoRspWriting = false;
        }

    }
    /**
     * Handles the reply to a slice. On success it resets the streak, reports progress and sends
     * the next slice or the file-end request. On results 13 or 15 it jumps to the slice index the
     * device reports.
     */
    private void handleDfuFilePacketResponse( SFOtaResponsePacket rspPacket){
        SFLog.i(TAG,"handleDfuFilePacketResponse");
        if (rspPacket.getClass() != Sol2DfuFilePacketResponse.class) {
            SFLog.e(TAG,"packet is not Sol2DfuFilePacketResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFilePacketResponse"));
            return;
        }
        Sol2DfuFilePacketResponse rsp = (Sol2DfuFilePacketResponse) rspPacket;
        int result = rsp.getResult();
        //处理设备报错，13(切片序号错误)和15(长度错误)可恢复
        if (result != 0 && result != 13 && result != 15) {
            SFLog.e(TAG,"Sol2DfuFilePacketResponse receive device code:%d" , rsp.getResult());
            completeWithError(SFError.makeDevError(rsp.getResult()));
            return;
        }
        if (isNoRspWriting) {
            SFLog.e(TAG,"it's no rsp writing!!!,response packet received");
            completeWithError(new SFError(440, "it's no rsp writing!!!,response packet received"));
            return;
        }
        Sol2ResourceFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        //slice index error or verify error
        if (result != 0) {
            if (rsp.getNewIndex() == resFile.getSliceCount()) {
                SFLog.i(TAG,"已完成当前文件所有切片传输，发送文件结束...complete=%d:%d", rsp.getNewIndex(), resFile.getSliceCount());
                pushInfo.completeFile(resFile);
                this.dfuFileEndRequest();
                return;
            }
            if (rsp.getNewIndex() > resFile.getSliceCount()) {
                SFLog.e(TAG,"❌错误的remoteCompletedPacketCount=%d,当前发送sliceIndex=%d", rsp.getNewIndex(), completeSliceCount);
                completeWithError(new SFError(460, "ota v3 remote completed slice count error."));
                return;
            }
            SFLog.i(TAG,"handle index error or verify error %d" , result);
            completeSliceCount = rsp.getNewIndex();
            // The streak is recomputed from the resume index so that reply-required slices stay on
            // the device's frequency schedule.
            continueSendNoResponsePacketCount = getContinueSendNoResponsePacketCount(rsp.getNewIndex(),pushInfo.getRspResFrequency());
            //通知进度，且实际回写错误，抹掉错误产生的影响
            notifyProgress(pushInfo.getCompletedBytes() + resFile.getCompleteBytes(rsp.getNewIndex() - 1), pushInfo.getTotalBytes());

            dfuFilePacketRequest(currentFileIndex,rsp.getNewIndex());
            return;
        }

        // The device just replied, so a new streak of no-reply slices starts.
        continueSendNoResponsePacketCount = 0;
        //通知进度
        notifyProgress(pushInfo.getCompletedBytes() + resFile.getCompleteBytes(completeSliceCount), pushInfo.getTotalBytes());

        //发送文件数据
        completeSliceCount += 1;
        // Reaching this means the count passed the slice total; it is only logged, and the file is
        // then treated as finished below.
        if(completeSliceCount > resFile.getSliceCount()) {
            SFLog.e(TAG,"❌completedFileSliceCount Over dataSliceArray.count");
        }
        if (this.completeSliceCount < resFile.getSliceCount()) {
            dfuFilePacketRequest(currentFileIndex,completeSliceCount);
        } else {
            pushInfo.completeFile(resFile);
            this.dfuFileEndRequest();
        }

    }

    //endregion

    //region 发送资源文件结束标志
    private void dfuFileEndRequest() {
        // Sends the end marker for the current file. The flag tells the device whether more
        // resource files or image files come after it.
        SFLog.i(TAG,"dfuFileEndRequest.");

        Sol2ResourceFile resFile = pushInfo.getResFileAtIndex(currentFileIndex);
        int fileIndexNum = currentFileIndex + 1;
        this.setResStatus(5);
        this.setCountDown(NORMAL_TIME_OUT);
        // Image files still follow the last resource file.
        boolean isMoreFile = currentFileIndex < pushInfo.getResFileCount() - 1 || pushInfo.hasImageFile();

        Sol2DfuFileEndRequest request = new Sol2DfuFileEndRequest(isMoreFile, resFile.getFileType(), fileIndexNum);
        this.requestPacket = request;
        this.sendData(request.mashal());
    }
    /**
     * On success it moves to the next file or finishes. The total-end request is sent only after
     * the last resource file, and only when there are no image files.
     */
    private void  handleDfuFileEndResponse( SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"handleDfuFileEndResponse");
        if (rspPacket.getClass() != Sol2DfuFileEndResponse.class) {
            SFLog.e(TAG,"packet is not Sol2DfuFileEndResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileEndResponse"));
            return;
        }
        Sol2DfuFileEndResponse rsp = (Sol2DfuFileEndResponse) rspPacket;
        if (rsp.getResult() != 0) {
            this.completeWithError(SFError.makeDevError(rsp.getResult()));
            return;
        }

        //next file
        if (this.currentFileIndex < pushInfo.getResFileCount() - 1) {
            // Slice position and streak are per file, so both restart at zero before the next
            // file's start request.
            this.currentFileIndex += 1;
            completeSliceCount = 0;
            continueSendNoResponsePacketCount = 0;
            this.dfuFileStartReqeust();
            return;
        }
        //检查是否还有图像
        if(pushInfo.hasImageFile()){
            SFLog.i(TAG, "there are also image files,do not send total end command");
            // Success is reported here without sending a total-end request.
            completeSuccess();
            return;
        }

        //send file total end
        dfuFileTotalEndRequest();
    }
    //endregion

    //region FILE_TOTAL_END
    private void dfuFileTotalEndRequest() {
        // Sends the total-end request after the last resource file when no image files follow; its
        // successful reply completes the task.
        SFLog.i(TAG,"dfuFileTotalEndRequest");
        this.setResStatus(6);
        this.setCountDown(NORMAL_TIME_OUT);
        Sol2DfuFileTotalEndRequest request = new Sol2DfuFileTotalEndRequest();
        this.requestPacket = request;
        this.sendData(request.mashal());
    }
    private void handleDfuFileTotalEndResponse( SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"dfuFileTotalEndResponse");
        if (rspPacket.getClass() != Sol2DfuFileTotalEndResponse.class) {
            SFLog.e(TAG,"packet is not Sol2DfuFileTotalEndResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileTotalEndResponse"));
            return;
        }
        Sol2DfuFileTotalEndResponse rsp = (Sol2DfuFileTotalEndResponse) rspPacket;
        if (rsp.getResult() != 0) {
            this.completeWithError(SFError.makeDevError(rsp.getResult()));
            return;
        }
        this.completeSuccess();
    }
    //endregion

    //region REMOTEABORT
    private void handleRemoteAbortResponse( SFOtaResponsePacket rspPacket) {
        // The task fails with code 230 carrying the device's result, whatever that value is.
        SFLog.i(TAG,"onRemoteAbortResponse,result=%d", rspPacket.getResult());
        //设备中止，直接结束任务
        completeWithError(new SFError(230, "Device abort:" + rspPacket.getResult()));
    }
    //endregion

    //region 丢码检查
    private void handleLoseCheckResponse( SFOtaResponsePacket rspPacket){
        // The device asks to resume from its completed slice count, possibly with a new reply
        // frequency. Sending pauses for one second, and then an accept request is sent.
        SFLog.i(TAG,"handleLoseCheckResponse");
        if (rspPacket.getClass() != Sol2DfuLoseCheckReqResponse.class) {
            SFLog.e(TAG,"packet is not Sol2DfuLoseCheckReqResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuLoseCheckReqResponse"));
            return;
        }
        Sol2DfuLoseCheckReqResponse rsp = (Sol2DfuLoseCheckReqResponse) rspPacket;
        SFLog.w(TAG, "⚠️收到LoseCheckRequest: result=%d,rspFreq=%d,completedCount=%d", rsp.getResult(), rsp.getRspFrequency(),rsp.getCompleteSliceCount());
        // A zero frequency is ignored, so the streak checks never compare against -1.
        if(rsp.getRspFrequency() == 0){
            SFLog.w(TAG,"⚠️LoseCheckRequest.RspFreq==0，忽略LoseCheckRequest");
            return;
        }
        Sol2ResourceFile resFile = this.pushInfo.getResFileAtIndex(currentFileIndex);
        if(resFile == null){
            completeWithError( new SFError(100, "Sol2ResourceFile not found.fileIndex=%d"+currentFileIndex));
            return;
        }
        int sliceCount = resFile.getSliceCount();
        //文件传输结束，不处理
        if(sliceCount <= rsp.getCompleteSliceCount()){
            SFLog.w(TAG,"⚠️completedCount(%d)大于等于resFile切片总量(%d),忽略LoseCheckRequest",rsp.getCompleteSliceCount(),sliceCount);
            return;
        }
        //执行本地丢码检查
       completeSliceCount = rsp.getCompleteSliceCount();
       pushInfo.setRspResFrequency(rsp.getRspFrequency());
        continueSendNoResponsePacketCount = 0;
       this.isLoseChecking = true;
       // Both slice senders return early until this runs, so no slices go out during the
       // one-second pause.
       handler.postDelayed(new Runnable() {
           @Override
           public void run() {
               delayRestartTimeoutHandler();
           }
       }, 1000);
    }
    /**
     * Clears the pause and, only in FILE_DATA, sends the lose-check accept and moves to status 4.
     * Sending then resumes through onBleWriteDone or through the finish reply, depending on the
     * device's OTA version.
     */
    private void delayRestartTimeoutHandler() {
        SFLog.i(TAG, "delayRestartTimeoutHandler");
        if (!this.isLoseChecking) {
            SFLog.w(TAG, "⚠️不在loseChecking状态，忽略针对LoseCheck的重发");
            return;
        }
        this.isLoseChecking = false;
        if (resStatus == 3) {
            SFLog.i(TAG, "发送lose check rsp...");
            this.setResStatus(4);
            Sol2DfuLoseCheckAcceptRequest request = new Sol2DfuLoseCheckAcceptRequest(0);
            this.requestPacket = request;
            this.sendData(request.mashal());
        }else{
            SFLog.w(TAG,"status is not SFOtaNandImageFileTaskStatus.FILE_DATA,ignore.");
        }

    }
    /**
     * A zero result resumes sending from the rewound position; any other result fails the task as
     * a device error.
     */
    private void handleLoseCheckFinishResponse( SFOtaResponsePacket rspPacket){
        SFLog.i(TAG,"handleLoseCheckFinishResponse");
        if (rspPacket.getClass() != Sol2DfuLoseCheckFinishResponse.class) {
            SFLog.e(TAG,"packet is not Sol2DfuLoseCheckFinishResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuLoseCheckFinishResponse"));
            return;
        }
        Sol2DfuLoseCheckFinishResponse rsp = (Sol2DfuLoseCheckFinishResponse) rspPacket;
        if (rsp.getResult() != 0) {
            this.completeWithError(SFError.makeDevError(rsp.getResult()));
            return;
        }
        dfuSendDataAfterLoseReqRsp();
    }
    /**
     * Returns to FILE_DATA and resends from completeSliceCount, with the streak aligned to that
     * index.
     */
    private void dfuSendDataAfterLoseReqRsp(){
        SFLog.i(TAG,"dfuSendDataAfterLoseReqRsp");
        this.setResStatus(3);
        continueSendNoResponsePacketCount = getContinueSendNoResponsePacketCount(completeSliceCount,pushInfo.getRspResFrequency());
        dfuFilePacketRequest(currentFileIndex,completeSliceCount);
    }
    //endregion

    private void notifyProgress(long completedBytes, long totalBytes) {
        // Progress is reported only when a base-class callback is set.
        if (this.callback != null) {
            this.callback.bleTaskOnProcess(this, completedBytes, totalBytes);
        }
    }
    /**
     * Stops the timer and reports failure. resStatus is left unchanged, so it still shows the step
     * that failed.
     */
    private void completeWithError(SFError err) {
        this.stopTimer();
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, false, err);
        }
    }
    /**
     * Sets status 7 before reporting, so getResStatus reads as complete once the callback runs.
     */
    private void completeSuccess() {
        setResStatus(7);
        this.stopTimer();
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

    /**
     * Requests are dropped when dataCallback is null, as it is after clear.
     */
    private void sendData(byte[] data) {
        if (this.dataCallback != null) {
            this.dataCallback.sendFileTask(this, data);
        }
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    /**
     * Changes only the index; slice and streak counters are left as they are.
     */
    public void setCurrentFileIndex(int currentFileIndex) {
        this.currentFileIndex = currentFileIndex;
    }
}
