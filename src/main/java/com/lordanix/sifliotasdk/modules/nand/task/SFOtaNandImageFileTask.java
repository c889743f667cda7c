/*
 * Drives the transfer of a list of image files to a device as a state machine:
 * stepImageInitRequest starts it, handleRspPacket routes each device response by command type, and
 * onBleWriteDone advances the flow each time a write completes. For each file the sequence is a
 * start request, the file's data slices, then an end request; after the last file, a
 * transmission-end request is sent, and its successful response completes the task. The
 * imageStatus, currentFileIndex, completeSliceCount and continueSendNoResponsePacketCount fields
 * are shared by every step and hold the resume point, which the init response and device
 * lose-check requests can rewind. Packets go out through the data callback, progress and
 * completion go to the base class callback, and each send first resets the base class countdown.
 */
package com.lordanix.sifliotasdk.modules.nand.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.nand.model.INandImagePushInfo;
import com.lordanix.sifliotasdk.modules.nand.model.NandImageID;
import com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu.SFOTANandHcpuTaskImageEndRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu.SFOTANandHcpuTaskImageInitCompletedExt;
import com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu.SFOTANandHcpuTaskImageInitRequestExt;
import com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu.SFOTANandHcpuTaskImagePacketData;
import com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu.SFOTANandHcpuTaskImageStartRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu.SFOTANandHcpuTaskImageTransEndRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.response.SFOTANandLosCheckRequest;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.HcpuResumeInfos;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageEndResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageInitExtResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImagePacketDataResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageStartResponse;
import com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu.SFOTANandHcpuTaskImageTransEndResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class SFOtaNandImageFileTask extends SFTaskBase {
    private static final String TAG = "SFOtaNandImageFileTask";
    /**
     * Lower bound for the size-based timeouts in setCountDownMin180; NORMAL_TIME_OUT is used for
     * exchanges of a single packet.
     */
    private static final int LONG_TIME_OUT = 180;
    private static final int NORMAL_TIME_OUT = 60;

    private INandImagePushInfo pushInfo;

    /**
     * Values used below: 1 init sent, 7 init-completed sent, 2 start sent, 3 sending data, 4 end
     * sent, 5 transmission end sent, 6 finished, 0 cleared.
     */
    private int imageStatus;
    /**
     * Index into pushInfo's image list of the file being sent.
     */
    private int currentFileIndex;
    /**
     * Number of slices of the current file counted as done, which is also the index of the next
     * slice to send.
     */
    private int completeSliceCount;
    /**
     * Packets sent since the last one that needed a response; with a positive frequency it is kept
     * in 0..frequency-1, and stepImagePacketData fails the task if it reaches the frequency.
     */
    private int continueSendNoResponsePacketCount;
    /**
     * Set while a lose-check rewind waits out its 1000 ms delay; both send paths return without
     * sending while it is set.
     */
    private boolean isLoseChecking;
    /**
     * Used only to post the delayed resend after a lose check.
     */
    private Handler handler;

    private void setImageStatus(int status){
        this.imageStatus = status;
        SFLog.i(TAG,"imageStatus changed=%d", status);
    }

    private ISFOtaNandTaskCallback dataCallback;


    public SFOtaNandImageFileTask(INandImagePushInfo pushInfo, ISFOtaNandTaskCallback dataCallback, Handler handler){
        this.pushInfo = pushInfo;
        this.dataCallback = dataCallback;
        this.handler = handler;
        this.currentFileIndex = 0;
        this.completeSliceCount = 0;
    }

    //MARK: Command Logic

    public void stepImageInitRequest(){
        SFLog.i(TAG,"otaNandHCPUStepImageInitRequest");
        // With no image files nothing is sent and the task succeeds at once.
        if(!pushInfo.hasImageFile()){
            SFLog.i(TAG,"there is no image files.Hcpu flow finished.");
            completeSuccess();
            return;
        }
        notifyProgress(pushInfo.getImageCompletedBytes(),pushInfo.getImageTotalBytes());

        byte[] ctrlData = pushInfo.getCtrlData();
        if(ctrlData == null){
            SFLog.e(TAG,"nand hcpu ctrl data is null");
            completeWithError(new SFError(190, "nand hcpu ctrl data is null"));
            return;
        }

        // Status 1 marks the init request as outstanding; the timer is started only here, and
        // later steps just reset the countdown.
        setImageStatus(1);
        startTimer();
        setCountDown(NORMAL_TIME_OUT);
        sendData(new SFOTANandHcpuTaskImageInitRequestExt(ctrlData).mashal());
    }

    public void handleRspPacket(SFOtaResponsePacket rspPacket){
        SFLog.i(TAG,"handleRspPacket rsp command type =%d", rspPacket.getCommandType());

        // clear() nulls pushInfo, so responses that arrive after it are dropped instead of
        // dereferencing null.
        if(pushInfo == null){
            SFLog.w(TAG,"task has been clear.ignore.");
            return;
        }

        // Each command type maps to one step handler; 35 (lose check) and 37 (device abort) are
        // handled whatever the current status is.
        if(rspPacket.getCommandType() == 33) {
            this.stepImageInitResponse(rspPacket);
            return;
        }

        if(rspPacket.getCommandType() == 7)
        {
            this.stepImageStartResponse(rspPacket);
            return;
        }
        if(rspPacket.getCommandType() == 11)
        {
            this.stepImagePacketDataResponse(rspPacket);
            return;
        }
        if(rspPacket.getCommandType() == 9)
        {
            this.stepImageEndResponse(rspPacket);
            return;
        }
        if(rspPacket.getCommandType() == 13)
        {
            this.stepImageTransmissionEndResponse(rspPacket);
            return;
        }
        if(rspPacket.getCommandType() == 35){
            this.onLoseCheck(rspPacket);
            return;
        }
        if(rspPacket.getCommandType() == 37){
            this.onRemoteAbortResponse(rspPacket);
            return;
        }

        // Any other command type ends the task with error 100.
        SFLog.e(TAG,"received unknown response packet type=%d",rspPacket.getCommandType());
        this.completeWithError(new SFError(100, "received unknown response packet type=" + rspPacket.getCommandType()));
    }

    /**
     * Only statuses 3 and 7 act on a completed write: in 3 it paces the next data packet, and in 7
     * the init-completed packet, which has no response handler, triggers the start request once
     * written.
     */
    public void onBleWriteDone(){
        //notify one packet has send

        SFLog.i(TAG,"onBleWriteDone");
        if(this.imageStatus == 3)
        {
            stepImagePacketDataNoResponse();
        }else if(this.imageStatus == 7){
            stepImageStartRequest();
        }
    }

    /**
     * Resetting imageStatus to 0 makes later write completions and any pending lose-check resend
     * do nothing; isLoseChecking, the callbacks and the handler keep their values.
     */
    public void clear(){
        this.pushInfo = null;
        this.imageStatus = 0;
        this.currentFileIndex = 0;
        this.completeSliceCount = 0;
        this.continueSendNoResponsePacketCount = 0;
    }

    //MARK: HCPU Packet Step

    private void stepImageInitResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG, "otaNandHCPUStepImageInitResponse");
        // The exact class is compared, so a subclass of the expected response is rejected too;
        // each typed handler below checks the same way.
        if(rspPacket.getClass() != SFOTANandHcpuTaskImageInitExtResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandHcpuTaskImageInitExtResponse");
            this.completeWithError(new SFError(100, "packet is not SFOTANandHcpuTaskImageInitExtResponse"));
            return;
        }
        SFOTANandHcpuTaskImageInitExtResponse response = (SFOTANandHcpuTaskImageInitExtResponse)rspPacket;

        //如果存在@Result,返回错误
        if (response.getResult() != 0) {
            SFLog.e(TAG,"receive device code:%d", response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
            return;
        }

        //获取DEVICE断点续传信息
        boolean needResume = false;
        HcpuResumeInfos resumeInfos = response.getResumeInfos();
        // Resume is taken only when the device sent resume info and pushInfo allows resuming;
        // otherwise needResume stays false and sending starts from the current index and slice
        // count, which are 0 and 0 after construction.
        if (resumeInfos != null && pushInfo.isTryResume()) {
            //设备需要强行重传
            boolean resumeRestart = resumeInfos.isResumeRestart();
            int rspImageId = resumeInfos.getImageID();
            int rspFreq = resumeInfos.getRspFrequency();

            // An unknown image ID, or one not in the file list, fails the task before the
            // frequency is looked at.
            if (!NandImageID.isImageIDValid(rspImageId)) {
                SFLog.e(TAG,"❌Unknown ImageIDValue=%d",rspImageId);
                this.completeWithError(new SFError(200, "Unknown ImageIDValue=" + rspImageId));
                return;
            }

            //确认对应ImageID在文件列表中对应的FileIndex
            int targetFileIndex = pushInfo.getImageFileIndexByID(rspImageId);
            if (targetFileIndex < 0) {
                SFLog.e(TAG,"❌Image列表中没有找到对应的ImageID=%d",rspImageId);
                this.completeWithError(new SFError(210, "Image列表中没有找到对应的ImageID=" + rspImageId));
                return;
            }

            int rspFileIndex = targetFileIndex;
            int rspCompleteCount = 0;
            //DEVICE没有要求强行续传，则校验resume信息
            if (resumeRestart) {
                rspCompleteCount = 0;
            } else {
                //计算得到初始的FileCompleteCount值
                rspCompleteCount = resumeInfos.getCompletedPacketCount();
                OTAImageFile targetFile = pushInfo.getImageFileAtIndex(rspFileIndex);

                if (targetFile.getSliceCount() < rspCompleteCount) {
                    SFLog.e(TAG, "❌completedCount(%d) Over fileSliceCount(%d),fileIndex=%d,fileImageID=%d,fileSize=%dL",
                            rspCompleteCount,
                            targetFile.getSliceCount(),
                            targetFileIndex,
                            targetFile.getImageID(),
                            targetFile.getTotalBytes()
                    );

                    this.completeWithError(new SFError(220, "Invalid Completed Count From Device"));
                    return;
                }
            }

            // A negative frequency does not fail the task: the resume info is discarded, and
            // needResume false tells the device that no resume will happen.
            if (rspFreq < 0) {
                SFLog.e(TAG, "❌Invalid Response Frequency Value From Device: freq=%d.SDK will continue without try resume.", rspFreq);
                //需要告诉设备不能续传
                needResume = false;
            } else {
                //更新进度和相关数值
                this.currentFileIndex = rspFileIndex;
                pushInfo.setRspImageFrequency(rspFreq);
                // Passes the index of the file before the resumed one, which is -1 when the first
                // file is resumed.
                pushInfo.completeImageFileToIndex(rspFileIndex - 1);
                this.completeSliceCount = rspCompleteCount;

                if (rspFreq > 0) {
                    // Aligns the pacing counter with the device's count from the start of the
                    // file: with 10 slices done and frequency 4 it starts at 2, so after packets
                    // 11 and 12 are resent the task waits for a response on packet 12, a multiple
                    // of 4.
                    continueSendNoResponsePacketCount = rspCompleteCount % rspFreq;
                } else {
                    continueSendNoResponsePacketCount = 0;
                }

                SFLog.i(TAG, "▶️即将使用的resume条件: fileIndex=%d,completedCount=%d,ResponseFrequency=%d",
                        this.currentFileIndex,
                        this.completeSliceCount,
                        pushInfo.getRspImageFrequency()
                );

                needResume = true;
            }
        }

        // Progress is reported here whether or not resume was taken, so a resumed transfer shows
        // its restored position before any data is sent.
        notifyProgress(pushInfo.getImageCompletedBytes(), pushInfo.getImageTotalBytes());
        //完成Init响应
        this.stepImageInitCompletedExt(needResume);
    }

    private void stepImageInitCompletedExt(boolean needResume) {
        SFLog.i(TAG,"stepImageInitCompletedExt resume=%b,fileIndex=%d,completedCount=%d,rspFreq=%d",
                needResume,
                this.currentFileIndex,
                this.completeSliceCount,
                pushInfo.getRspImageFrequency()
        );
        // Status 7 has no response handler; onBleWriteDone moves on to the start request once this
        // packet is written.
        this.setImageStatus(7);
        this.setCountDown(NORMAL_TIME_OUT);

        this.sendData(new SFOTANandHcpuTaskImageInitCompletedExt(needResume).mashal());
    }

    //开始准备发送File列表中第@currentFileIndex个文件
    private void stepImageStartRequest() {
        SFLog.i(TAG,"stepImageStartRequest");

        // The start packet announces the current file's length, slice count and image ID together
        // with the response frequency that paces the data packets; the length is cast to int.
        OTAImageFile file = pushInfo.getImageFileAtIndex(this.currentFileIndex);
        int fileLength = (int) file.getTotalBytes();
        int fileSliceCount = file.getSliceCount();
        int responseFrequency = pushInfo.getRspImageFrequency();
        int fileImageId = file.getImageID();

        SFLog.i(TAG,"ImageStartRequest: fileIndex=%d,imageID=%d,fileLength=%d,sliceCount=%d,rspFreq=%d",
                this.currentFileIndex,
                fileImageId,
                fileLength,
                fileSliceCount,
                responseFrequency
        );
        this.setImageStatus(2);
        // The timeout grows with file size but is never below LONG_TIME_OUT.
        this.setCountDownMin180(fileLength);

        this.sendData(new SFOTANandHcpuTaskImageStartRequest(fileLength, fileSliceCount, responseFrequency, fileImageId).mashal());
    }

    private void stepImageStartResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"stepImageStartResponse cmdType=%d",rspPacket.getResult());
        if(rspPacket.getClass() != SFOTANandHcpuTaskImageStartResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandHcpuTaskImageStartResponse");
            this.completeWithError(new SFError(100, "packet is not SFOTANandHcpuTaskImageStartResponse"));
            return;
        }

        SFOTANandHcpuTaskImageStartResponse response = (SFOTANandHcpuTaskImageStartResponse)rspPacket;

        if (response.getResult() != 0) {
            SFLog.e(TAG,"receive device code:%d",response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
        } else {
            // Status 3 makes onBleWriteDone pace data packets; sending begins at
            // completeSliceCount, which is 0 or the resume point.
            this.setImageStatus(3);
            //初始化fileSliceIndex= resumeCompleteCount
            this.stepImagePacketData(this.currentFileIndex, this.completeSliceCount);
        }

    }

    /**
     * Sends slice fileSliceIndex of a file as packet number fileSliceIndex + 1, or ends the file
     * when the index equals its slice count.
     */
    private void stepImagePacketData(int fileIndex, int fileSliceIndex) {
        SFLog.i(TAG,"stepImagePacketData fileIndex=%d,sliceIndex=%d",fileIndex,fileSliceIndex);

        OTAImageFile file = pushInfo.getImageFileAtIndex(fileIndex);
        if(file==null){
            this.completeWithError(new SFError(100, "NandImageFile not found.fileIndex=%d"+fileIndex));
            return;
        }
        int fileImageId = file.getImageID();

        int fileSliceCount = file.getSliceCount();
        // Reached when a resume reports every slice done: with 20 of 20 slices complete, the start
        // response leads straight to the end request.
        if(fileSliceIndex == fileSliceCount){
            pushInfo.completeFile(file);
            stepImageEndRequest();
            return;
        }

        try{
            byte[] data = file.getSliceData(fileSliceIndex);
            int imagePacketNumber = fileSliceIndex + 1;  //发送下一个package

            int rspFrequency = pushInfo.getRspImageFrequency();

            //确认该包是否需要回复
            if (rspFrequency > 0) {
                // Guards the pacing rule that the counter stays below a positive frequency.
                if (continueSendNoResponsePacketCount >= pushInfo.getRspImageFrequency()) {
                    SFLog.e(TAG,"continueSendNoResponsePacketCount= %d OverRange responseFrequency=%d",
                            continueSendNoResponsePacketCount,
                            pushInfo.getRspImageFrequency()
                    );

                    this.completeWithError(new SFError(100, "continueSendNoResponsePacketCount OverRange responseFrequency"));
                    return;
                }
            }

            // During a lose-check delay nothing is sent; delayRestartTimeoutHandler resends from
            // completeSliceCount afterwards.
            if (isLoseChecking) {
                SFLog.w(TAG,"⚠️处于LoseChecking状态，暂停发送ImagePacketData(imageId=%d,fileIndex=%d)",
                        fileImageId,fileIndex
                );
                return;
            }

            // Each data packet resets the countdown to NORMAL_TIME_OUT.
            this.setCountDown(NORMAL_TIME_OUT);
            this.sendData(new SFOTANandHcpuTaskImagePacketData(fileImageId, imagePacketNumber, data).mashal());
        }catch (SFException e){
            // A failure to read a slice ends the task with the exception's code and message.
            this.completeWithError(new SFError(e.getCode(), e.getMessage()));
        }
    }

    /**
     * Runs on each data write completion and decides whether to send the next slice at once or
     * wait: with frequency 4 and the counter at 0, the completions of slices 0, 1 and 2 raise it
     * to 1, 2 and 3 and send slices 1, 2 and 3; the completion of slice 3 finds 3 == 4 - 1, resets
     * the counter to 0 and waits, and the response handler then counts slice 3 and sends slice 4.
     */
    private void stepImagePacketDataNoResponse() {
        SFLog.i(TAG,"stepImagePacketDataNoResponse continueSend=%d,rspFrq=%d",
                continueSendNoResponsePacketCount,
                pushInfo.getRspImageFrequency()
        );

        OTAImageFile file = pushInfo.getImageFileAtIndex(currentFileIndex);
        if(file==null){
            this.completeWithError(new SFError(100, "NandImageFile not found.fileIndex=%d"+currentFileIndex));
            return;
        }

        // With frequency 0 this compares against -1, which the non-negative counter never equals,
        // so packets stream without pause up to the file's last slice; with frequency 1 every
        // packet waits for a response.
        if(continueSendNoResponsePacketCount == pushInfo.getRspImageFrequency() -1){
            SFLog.i(TAG,"need response = true,wait response...");
            this.continueSendNoResponsePacketCount = 0;
            return;
        }

        if (isLoseChecking) {
            SFLog.w(TAG,"⚠️处于LoseChecking状态，暂停发送ImagePacketData(fileIndex=%d)", currentFileIndex);
            return;
        }

        this.continueSendNoResponsePacketCount++;
        // Progress is computed from completeSliceCount before it is incremented to count the
        // packet just written.
        notifyProgress(file.getCompleteBytes(completeSliceCount) + pushInfo.getImageCompletedBytes(), pushInfo.getImageTotalBytes());

        this.completeSliceCount++;

        if(this.completeSliceCount < file.getSliceCount())
        {
            //Continue Send
            SFLog.i(TAG,"need response = false,continue send file data continueSend=%d", continueSendNoResponsePacketCount);
            stepImagePacketData(currentFileIndex, this.completeSliceCount);
        }else{
            //Reach Over
            SFLog.i(TAG,"need response = false,file send complete.wait response...");
            // After the last slice nothing more is sent here; the device's data response then
            // increments the count past the slice count, and that handler clamps it, completes the
            // file and sends the end request.
            this.completeSliceCount = file.getSliceCount();
        }
    }

    /**
     * Handles the reply to a packet that needed one: it counts that packet as done, then sends the
     * next slice or, past the last slice, completes the file and sends the end request.
     */
    private void stepImagePacketDataResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"stepImagePacketDataResponse");

        if(rspPacket.getClass() != SFOTANandHcpuTaskImagePacketDataResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandHcpuTaskImagePacketDataResponse");
            this.completeWithError(new SFError(100, "packet is not SFOTANandHcpuTaskImagePacketDataResponse"));
            return;
        }
        SFOTANandHcpuTaskImagePacketDataResponse response = (SFOTANandHcpuTaskImagePacketDataResponse)rspPacket;

        if (response.getResult() != 0) {
            SFLog.e(TAG,"stepImagePacketDataResponse receive device code:%d",response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
            return;
        }

        OTAImageFile file = pushInfo.getImageFileAtIndex(currentFileIndex);
        if(file==null){
            this.completeWithError(new SFError(100, "NandImageFile not found.fileIndex=%d"+currentFileIndex));
            return;
        }

        // Progress is computed from the count before this packet is added.
        notifyProgress(file.getCompleteBytes(this.completeSliceCount) + pushInfo.getImageCompletedBytes(), pushInfo.getImageTotalBytes());

        this.completeSliceCount++;

        if(this.completeSliceCount < file.getSliceCount()){
            //Continue Send
            stepImagePacketData(currentFileIndex, this.completeSliceCount);
        }else{
            //Reach Over
            this.completeSliceCount = file.getSliceCount();
            pushInfo.completeFile(file);
            this.stepImageEndRequest();
        }
    }

    /**
     * Asks the device to close the current file and tells it whether another file follows.
     */
    private void stepImageEndRequest() {
        SFLog.i(TAG,"stepImageEndRequest");
        this.setImageStatus(4);

        OTAImageFile file = pushInfo.getImageFileAtIndex(currentFileIndex);
        if(file==null){
            this.completeWithError(new SFError(100, "NandImageFile not found.fileIndex=%d"+currentFileIndex));
            return;
        }
        // The end step may take long on large files, so its timeout is scaled to the file size as
        // well.
        this.setCountDownMin180((int) file.getTotalBytes());

        int fileImageId = file.getImageID();
        // With 3 files, index 1 gives true and index 2 gives false.
        boolean hasNextFile = (this.currentFileIndex < pushInfo.getImageFileCount()-1);

        SFLog.i(TAG,"stepImageEndRequest fileIndex=%d,imageID=%d,fileCount=%d,hasMoreImage=%b",
                this.currentFileIndex,
                fileImageId,
                pushInfo.getImageFileCount(),
                hasNextFile
                );

        this.sendData(new SFOTANandHcpuTaskImageEndRequest(fileImageId, hasNextFile).mashal());
    }

    private void stepImageEndResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"stepImageEndResponse");

        if(rspPacket.getClass() != SFOTANandHcpuTaskImageEndResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandHcpuTaskImageEndResponse");
            this.completeWithError(new SFError(100, "packet is not SFOTANandHcpuTaskImageEndResponse"));
            return;
        }
        SFOTANandHcpuTaskImageEndResponse response = (SFOTANandHcpuTaskImageEndResponse)rspPacket;

        if (response.getResult() != 0) {
            SFLog.e(TAG,"stepImageEndResponse receive device code:%d",response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
        } else {
            // Moving to the next file resets the slice count and the pacing counter so it starts
            // at slice 0; resume offsets apply only to the file chosen at init.
            if(this.currentFileIndex < (pushInfo.getImageFileCount()-1))
            {
                //Continue Send Next Image
                this.currentFileIndex ++;
                this.completeSliceCount = 0;
                this.continueSendNoResponsePacketCount = 0;
                this.stepImageStartRequest();
            }
            else{
                //完成整个Transmission
                stepImageTransmissionEnd();
            }
        }
    }

    /**
     * Sets status 5 and a normal timeout; the successful response to this request completes the
     * task.
     */
    private void stepImageTransmissionEnd() {
        SFLog.i(TAG,"stepImageTransmissionEnd");
        this.setCountDown(NORMAL_TIME_OUT);
        this.setImageStatus(5);
        this.sendData(new SFOTANandHcpuTaskImageTransEndRequest().mashal());
    }

    private void stepImageTransmissionEndResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"stepImageTransmissionEndResponse");

        if(rspPacket.getClass() != SFOTANandHcpuTaskImageTransEndResponse.class){
            SFLog.e(TAG,"packet is not SFOTANandHcpuTaskImageTransEndResponse");
            this.completeWithError(new SFError(100, "packet is not SFOTANandHcpuTaskImageTransEndResponse"));
            return;
        }

        SFOTANandHcpuTaskImageTransEndResponse response = (SFOTANandHcpuTaskImageTransEndResponse)rspPacket;

        if (response.getResult() != 0) {
            SFLog.e(TAG,"stepImageTransmissionEndResponse receive device code:%d",response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
        } else {
            //完成整个升级流程
            this.completeSuccess();
        }
    }

    /**
     * Handles a device request to rewind within the current file: it resets completeSliceCount to
     * the device's completed count, adopts the device's frequency, restarts pacing at 0 and
     * resends after 1000 ms through the handler.
     */
    private void onLoseCheck(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG, "onLoseCheck");

        if(rspPacket.getClass() != SFOTANandLosCheckRequest.class){
            SFLog.e(TAG,"packet is not SFOTANandLosCheckRequest");
            this.completeWithError(new SFError(100, "packet is not SFOTANandLosCheckRequest"));
            return;
        }

        SFOTANandLosCheckRequest request = (SFOTANandLosCheckRequest)rspPacket;
        SFLog.w(TAG,"⚠️收到LoseCheckRequest: result=%d,rspFreq=%d,completedCount=%d",
                request.getResult(),
                request.getRspFrequency(),
                request.getCompletedCount()
                );

        // A zero frequency here, or a completed count at or beyond the file's slice count, leaves
        // the transfer untouched.
        if (request.getRspFrequency() == 0) {
            SFLog.w(TAG, "⚠️LoseCheckRequest.RspFreq==0，忽略LoseCheckRequest");
            return;
        }

        OTAImageFile file = pushInfo.getImageFileAtIndex(currentFileIndex);
        if(file==null){
            this.completeWithError(new SFError(100, "NandImageFile not found.fileIndex=%d"+currentFileIndex));
            return;
        }

        int fileTotalCount = file.getSliceCount();
        if(fileTotalCount <=request.getCompletedCount()){
            SFLog.w(TAG,"⚠️completedCount(%d)大于等于resFile切片总量(%d),忽略LoseCheckRequest",
                    request.getCompletedCount(),
                    fileTotalCount
                    );
            return;
        }

        //更新断点续传条件
        this.completeSliceCount = request.getCompletedCount();
        pushInfo.setRspImageFrequency(request.getRspFrequency());
        this.continueSendNoResponsePacketCount = 0;
        //延时1s后重发文件数据
        this.isLoseChecking = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayRestartTimeoutHandler();
            }
        }, 1000);
    }

    //设备主动停止处理
    private void onRemoteAbortResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG,"onRemoteAbortResponse,result=%d",rspPacket.getResult());
        // Any abort from the device ends the task with error 230, which carries the device's
        // result.
        this.completeWithError(new SFError(230, "Device abort:" + rspPacket.getResult()));
    }

    /**
     * Runs on the handler after the lose-check delay; it clears the flag and resends only if the
     * status is still 3, so a task that has moved on or been cleared in the meantime sends
     * nothing.
     */
    private void delayRestartTimeoutHandler() {
        SFLog.i(TAG,"delayRestartTimeoutHandler");

        if (!isLoseChecking) {
            SFLog.w(TAG,"⚠️不在loseChecking状态，忽略针对LoseCheck的重发");
            return;
        }

        isLoseChecking = false;

        if (imageStatus == 3) {
            SFLog.i(TAG, "重发文件数据...");
            stepImagePacketData(currentFileIndex, completeSliceCount);
        } else {
            SFLog.w(TAG,"status is not SFOtaNandImageFileTaskStatus.FILE_DATA,ignore.");
        }
    }

    /**
     * Progress and completion are reported through the callback field inherited from SFTaskBase,
     * and nothing is reported when it is null.
     */
    private void notifyProgress(long completeBytes,long totalBytes){
        if(this.callback!=null){
            this.callback.bleTaskOnProcess(this,completeBytes,totalBytes);
        }
    }

    private void completeWithError(SFError error){
        if(this.callback!=null){
            this.callback.bleTaskOnTaskCompete(this,false,error);
        }
    }

    private void completeSuccess(){
        SFLog.i(TAG,"completeSuccess");
        // Success stops the base timer before setting status 6.
        this.stopTimer();
        this.setImageStatus(6);
        if(this.callback!=null){
            this.callback.bleTaskOnTaskCompete(this,true,null);
        }
    }

    /**
     * Outgoing packets go through the data callback; without one they are dropped.
     */
    private void sendData(byte[] data){
        if(this.dataCallback != null){
            this.dataCallback.sendFileTask(this, data);
        }
    }

    private void setCountDownMin180(long fileLenght){
        // Divides the byte length by 1024 twice using integer division before scaling by 0.7:
        // 314572800 bytes (300 MiB) gives 210, 100 MiB gives 70 and falls back to 180, and
        // anything under 1 MiB gives 0.
        int calculatedLength = (int) (fileLenght / 1024 /1024 * 0.7f);
        if(calculatedLength < LONG_TIME_OUT){
            this.setCountDown(LONG_TIME_OUT);
        }else{
            this.setCountDown(calculatedLength);
        }

        // Logs the computed value even when the 180 floor was applied instead.
        SFLog.i(TAG, "setCountDownMin180 %d", calculatedLength);
    }
}
