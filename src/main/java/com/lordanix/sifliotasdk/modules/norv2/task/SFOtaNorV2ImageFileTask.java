/*
 * Runs one NorV2 over-the-air update as a request/response state machine. It sends an init request
 * carrying the push info's control data and may resume from progress the device reports. Then, for
 * each image file in order, it sends a start request, the file's slices and an image end request,
 * and finishes with a transmission-end exchange. Outgoing bytes go through
 * dataCallback.sendFileTask, while device replies arrive in handleRspPacket and BLE write
 * completions in onBleWriteDone; both advance the shared counters currentFileIndex,
 * completeSliceCount and continueSendNoResponsePacketCount. Progress and the final result go to
 * the inherited callback, and delayed steps are posted to mainHandler.
 */
package com.lordanix.sifliotasdk.modules.norv2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.nor.IOTANorImageTask;
import com.lordanix.sifliotasdk.modules.nor.IOTANorTaskCallback;
import com.lordanix.sifliotasdk.modules.nor.NorImageID;
import com.lordanix.sifliotasdk.modules.norv2.model.INorV2PushInfo;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageUtils;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImageEndIndRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImageEndRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImageInitCompletedExt;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImageInitRequestExt;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImagePacketDataRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2ImageStartRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.request.OTANorV2TransEndRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.NorV2ResumeInfos;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2ImageEndResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2ImageInitExtResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2ImagePacketDataResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2LosCheckRequest;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2TaskImageStartResponse;
import com.lordanix.sifliotasdk.modules.norv2.packet.response.OTANorV2TransEndResponse;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class SFOtaNorV2ImageFileTask extends SFTaskBase implements IOTANorImageTask {
    private static final String TAG = "SFOtaNorV2ImageFileTask";
    /**
     * Step marker set by each stage: 1 init sent, 2 waiting for reboot, 3 start sent, 4 slices
     * being sent, 5 image end sent, 6 transmission end sent, 7 success. onBleWriteDone and
     * delayRestartTimeoutHandler only send slices while it is 4.
     */
    private int imageStatus;
    private INorV2PushInfo info;
    /**
     * Index into info's image file list of the image being sent. It is set from resume info and
     * advanced after each image end response or review skip.
     */
    private int currentFileIndex;
    /**
     * Number of slices of the current image counted as done, which is also the zero-based index of
     * the next slice to send.
     */
    private int completeSliceCount;
    private IOTANorTaskCallback dataCallback;
    private Handler mainHandler;
    /**
     * Passed to setCountDown before each step that expects a device reply.
     */
    private static final int NORMAL_TIME_OUT = 60;
    /**
     * Slices sent since the last awaited acknowledgement. When it equals response frequency minus
     * one, the slice just written is the one whose reply is awaited. It is reset to 0 there, on
     * every new image, and on resume review or lose check.
     */
    private int continueSendNoResponsePacketCount;
    /**
     * Held from init completion until a start response names the same image, when resume runs in
     * image-review mode. While it is non-null, each start response compares image IDs before
     * sending.
     */
    private NorV2ResumeInfos resumeInfoCacheForImageReview;
    /**
     * End mode from the latest start response. Mode 0 finishes without waiting for the
     * transmission-end reply; mode 2 also answers that reply with an end-ind message.
     */
    private int endMode;

    /**
     * Last request whose command type a response must match in handleRspPacket. The init-completed
     * and end-ind messages are sent without replacing it.
     */
    private SFOtaRequestPacket lastRequestPacket;
    /**
     * True from a lose-check message until the delayed resend runs. While it is set, slices are
     * neither sent nor advanced on write completion.
     */
    private boolean isLoseChecking;

    /**
     * The push info supplies the files, control data and response frequency, and the handler runs
     * the delayed steps.
     */
    public SFOtaNorV2ImageFileTask(INorV2PushInfo info, IOTANorTaskCallback dataCallback, Handler mainHandler) {
        super();
        this.info = info;
        this.dataCallback = dataCallback;
        this.mainHandler = mainHandler;
        currentFileIndex = 0;
        completeSliceCount = 0;
        continueSendNoResponsePacketCount = 0;
        setImageStatus(0);
    }

    private void setImageStatus(int status) {
        imageStatus = status;
        SFLog.i(TAG, "imageStatus changed=%d" ,status);
    }

    @Override
    public void stepImageInitRequest() {
        SFLog.i(TAG, "otaNorV2StepImageInitRequest");
        setImageStatus(1);

        byte[] input = this.info.getCtrlData();
        // Null or empty control data ends the task with error 240 before anything is sent.
        if(input == null || input.length == 0){
            SFLog.e(TAG, "NorV2 ctrl data is null");
            completeWithError(new SFError(240,"NorV2 ctrl data is null"));
            return;
        }

        OTANorV2ImageInitRequestExt packet = new OTANorV2ImageInitRequestExt(input);
        // Stored so that the init response (type 33) passes the match check in handleRspPacket.
        lastRequestPacket = packet;
        this.sendData(packet.mashal());
    }

    @Override
    public void handleRspPacket(SFOtaResponsePacket responsePacket) {
        int responseType = responsePacket.getCommandType();
        SFLog.i(TAG, "handleRspPacket rsp command type =%d", responseType);
        // clear() sets info to null, so responses arriving after it are dropped here.
        if (info == null) {
            SFLog.w(TAG, "task has been clear,ignore.");
            return;
        }

        // -1 stands for no request sent yet and is what the match check receives in that case.
        int requestCommandType = -1;
        if(lastRequestPacket != null){
            requestCommandType = lastRequestPacket.getCommandType();
        }

        //检测响应命令与请求命令是否匹配,不一致直接丢错误
        if(!NorV2MessageUtils.isRspMessageMatch(responseType,requestCommandType)){
            String msg = String.format("response cmd & request cmd are not match. req=%d,rsp=%d",requestCommandType,responseType);
            SFLog.e(TAG,msg);
            completeWithError(new SFError(290,msg));
            return;
        }

        // Dispatch by command type: 33 init, 7 image start, 11 slice data, 9 image end, 13
        // transmission end, 35 device lose check, 37 device abort. Any other type fails with error
        // 100.
        if (responsePacket.getCommandType() == 33) {
            stepImageInitResponse(responsePacket);
        } else if (responsePacket.getCommandType() == 7) {
            stepImageStartResponse(responsePacket);
        } else if (responsePacket.getCommandType() == 11) {
            stepImagePacketDataResponse(responsePacket);
        } else if (responsePacket.getCommandType() == 9) {
            stepImageEndResponse(responsePacket);
        } else if (responsePacket.getCommandType() == 13) {
            stepImageTransmissionEndResponse(responsePacket);
        } else if (responsePacket.getCommandType() == 35) {
            onLoseCheck(responsePacket);
        } else if (responsePacket.getCommandType() == 37) {
            onRemoteAbortResponse(responsePacket);
        } else {
            SFLog.e(TAG, "received unknown response packet type=%d", responsePacket.getCommandType());
            completeWithError(new SFError(100, "received unknown response packet type=" + responsePacket.getCommandType()));
        }
    }

    @Override
    public void onBleWriteDone() {
        SFLog.i(TAG, "onBleWriteDone");
        // A finished BLE write advances the slice stream only in the slice stage and outside a
        // lose check. Awaited slices advance on the device reply instead.
        if (imageStatus == 4 && !isLoseChecking) {
            this.stepImagePacketDataNoResponse();
        }
    }

    @Override
    public void clear() {
        // Nulling info makes handleRspPacket and the delayed start step ignore later events.
        imageStatus = 0;
        info = null;
        currentFileIndex = 0;
        completeSliceCount = 0;
        lastRequestPacket = null;
        continueSendNoResponsePacketCount = 0;
    }

    /**
     * Validates the init reply. When resume is allowed, it moves the counters to the device's
     * reported position before reporting progress and continuing with init completion.
     */
    private void stepImageInitResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "otaNorV2StepImageInitResponse");
        if(responsePacket.getClass() != OTANorV2ImageInitExtResponse.class){
            SFLog.e(TAG, "packet is not SFOTANorV2ImageInitExtResponse");
           completeWithError(new SFError(100, "packet is not SFOTANorV2ImageInitExtResponse"));
            return;
        }

        OTANorV2ImageInitExtResponse packet = (OTANorV2ImageInitExtResponse)responsePacket;

        // A non-zero result is a device error code and ends the task.
        if (packet.getResult() != 0) {
            //回报结果为非0，直接丢出错误结束
            SFLog.e(TAG, "receive device code:%d" , packet.getResult());
            completeWithError(SFError.makeDevError(packet.getResult()));
            return;
        }

        boolean isResumeState = false;
        NorV2ResumeInfos resumeInfos = packet.getResumeInfos();
        // Resume is tried only when the device sent resume info and info.isTryResume() is true.
        // Otherwise the transfer starts at file 0, slice 0.
        if(resumeInfos != null && info.isTryResume()){
            boolean isResumeRestart = resumeInfos.isResumeRestart();
            int imageId = resumeInfos.getImageID();
            int responseFrequency = resumeInfos.getRspFrequency();
            //验证imageID
            if(!NorImageID.isImageIDValid(imageId)){
                SFLog.e(TAG,"❌Unknown ImageIDValue=%d",imageId);
                completeWithError(new SFError(250,"Unknown ImageIDValue=" + imageId));

                return;
            }

            // A negative index means no image in the list carries the reported ID, which ends the
            // task with error 260.
            int idFileIndex = info.getImageFileIndexByID(imageId);
            if(idFileIndex < 0){
                SFLog.e(TAG,"❌NorV2 Image列表中没有找到对应的ImageID=%d",imageId);
                completeWithError(new SFError(260,"NorV2 Image列表中没有找到对应的ImageID=" + imageId));

                return;
            }

            //全量重传模式从零开始，否则使用设备返回的已完成数量
            int completedCount = 0;
            // Restart mode sends the reported image again from slice 0, though it keeps the
            // device's file position.
            if(isResumeRestart){
                completedCount = 0;
            }else{
                    completedCount = resumeInfos.getCompletedPacketCount();
                    OTAImageFile tmpImageFile = info.getImageFileAtIndex(idFileIndex);
                    // The device may not report more completed slices than the file has. An equal
                    // count is allowed: the file is fully sent, so stepImagePacketData goes
                    // straight to the image end request.
                    if (tmpImageFile.getSliceCount() < completedCount) {
                        SFLog.e(TAG,"❌completedCount(%d) Over fileSliceCount(%d),fileIndex=%d,fileImageID=%d,fileSize=%dL",
                                completedCount,tmpImageFile.getSliceCount(),idFileIndex,imageId,tmpImageFile.getTotalBytes());
                        completeWithError(new SFError(270, "Invalid Completed Count From Device"));
                        return;
                    }
            }

            //检验responseFrequency校验
            if(responseFrequency < 0){
                SFLog.e(TAG,"❌Invalid Response Frequency Value From Device: freq=%d.SDK will continue without try resume.",responseFrequency);
            }else {
                // Resume takes effect only here. Files before the reported one are marked
                // complete, the device frequency replaces the local one, and the no-response
                // counter is placed inside the current acknowledgement window.
                this.currentFileIndex = idFileIndex;
                info.completeToFileIndex(idFileIndex - 1);
                info.setRspImageFrequency(responseFrequency);
                this.completeSliceCount = completedCount;
                if(responseFrequency > 0){
                    // Example: 10 completed slices at frequency 4 give 10 % 4 = 2, so slice 10 is
                    // third in its window and slice 11 is the one whose reply is awaited.
                    this.continueSendNoResponsePacketCount =completedCount%responseFrequency;
                }else{
                    // With frequency 0 the counter never equals frequency minus one (-1), so write
                    // completion alone advances every slice.
                    this.continueSendNoResponsePacketCount = 0;
                }


                //表明激活Resume
                isResumeState = true;
                SFLog.i(TAG,"▶️即将使用的resume条件: fileIndex=%d,completedCount=%d,ResponseFrequency=%d",
                        this.currentFileIndex,this.completeSliceCount,info.getRspImageFrequency());
            }
        }

        // Reports bytes of already completed files, which may be zero when nothing was resumed.
        notifyProgress(info.getImageCompletedBytes(), info.getImageTotalBytes());

        //继续init Completed步骤
        stepImageInitCompleted(isResumeState,resumeInfos,packet.isNeedReboot());
    }

    /**
     * Sends init completed, then either waits for a device reboot or schedules the start request.
     */
    private void stepImageInitCompleted(boolean resume,NorV2ResumeInfos resumeInfos,boolean willReboot){
        SFLog.i(TAG,"stepImageInitCompleted resume=%b,resumeInfos=%s,willReboot=%b",resume,resumeInfos,willReboot);

        //resume模式为Image复核，向设备发送ImageInitCompleted指令后跳入imageStartRequest步骤，并设置ImageReview_Mode
        //记录resumeInfo缓存
        if(resume && resumeInfos.isImageReview()){
            // Resume is true only when resumeInfos was non-null. In image-review mode the position
            // found above is set aside: sending restarts from file 0, and each start response
            // decides from the cached ID whether to resume, skip or resend its image.
            resumeInfoCacheForImageReview = resumeInfos;

            //不管resume模式为何，初始化均从零开始
            this.currentFileIndex = 0;
            this.completeSliceCount = 0;
            SFLog.w(TAG,"⚠️⚠️即将进入ImageReview模式⚠️⚠️");
        }

        // With a reboot pending, the task stops at status 2 after sending init completed, and
        // nothing in this class schedules the start request in that case.
        if(willReboot){
            //需要重启设备,等待设备重启成功后再进入start步骤
            if(this.dataCallback != null){
                dataCallback.waitingDeviceReboot();
            }

            SFLog.i(TAG,"willReboot");
            setImageStatus(2);
            OTANorV2ImageInitCompletedExt packet= new OTANorV2ImageInitCompletedExt(resume);
            sendData(packet.mashal());
        }else{
            //不需要重启，于100ms后开始镜像数据的传输
            SFLog.i(TAG,"will not Reboot.go after 100 ms...");
            OTANorV2ImageInitCompletedExt packet= new OTANorV2ImageInitCompletedExt(resume);
            sendData(packet.mashal());

            // The start step runs 100 ms later on mainHandler and is dropped if clear() ran in the
            // meantime.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (info == null) {
                        SFLog.w(TAG, "task has been clear,ignore.");
                        return;
                    }
                    stepImageStartRequest();
                }
            }, 100);
        }
    }

    @Override
    public void stepImageStartRequest() {
        SFLog.i(TAG, "stepImageStartRequest");
        setImageStatus(3);
        // Uses whatever currentFileIndex holds: 0, the resumed file, or the next file after an end
        // response or skip.
        OTAImageFile binImageFile = info.getImageFileAtIndex(this.currentFileIndex);
        // Total bytes are narrowed to int for the start request.
        int fileLength = (int)binImageFile.getTotalBytes();
        int sliceCount = binImageFile.getSliceCount();
        int responseFrequency = this.info.getRspImageFrequency();
        int imageId = binImageFile.getImageID();
        SFLog.i(TAG,"ImageStartRequest: fileIndex=%d,imageID=%d,fileLength=%d,sliceCount=%d,rspFreq=%d",
                this.currentFileIndex,imageId,fileLength,sliceCount,responseFrequency);
        setCountDown(NORMAL_TIME_OUT);
        OTANorV2ImageStartRequest packet = new OTANorV2ImageStartRequest(fileLength, sliceCount, responseFrequency,imageId);
        lastRequestPacket = packet;
        sendData(packet.mashal());
    }

    private void stepImageStartResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "stepImageStartResponse");
        if(responsePacket.getClass() != OTANorV2TaskImageStartResponse.class){
            SFLog.e(TAG, "packet is not OTANorV2TaskImageStartResponse");
            completeWithError(new SFError(100, "packet is not OTANorV2TaskImageStartResponse"));
            return;
        }

        //stepImageStartResponse
        OTANorV2TaskImageStartResponse packet = (OTANorV2TaskImageStartResponse)responsePacket;
        SFLog.i(TAG,"✅响应:result=%d,endMode=%d,skip=%b",packet.getResult(),packet.getEndMode(),packet.isSkip());

        if (packet.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d" , packet.getResult());
            completeWithError(SFError.makeDevError(packet.getResult()));
            return;
        }

        // From here the slice stage is active, and endMode is kept for stepTransmissionEnd.
        setImageStatus(4);
        this.endMode = packet.getEndMode();

        //如果处于resume模式为Imagereview，判断skip回报，并重置缓存
        if(resumeInfoCacheForImageReview != null){

            OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
            if(imageFile == null){
                SFLog.e(TAG, "OTAImageFile is null.index=%d" , this.currentFileIndex);
                completeWithError(new SFError(280, "ota image file is null."));
                return;
            }

            // When the IDs match, review ends and the cached count (or 0 in restart mode) becomes
            // the start slice. Example: a cached count of 37 without restart sends slice index 37
            // next, numbered 38 on the wire.
            if(imageFile.getImageID() == resumeInfoCacheForImageReview.getImageID()){
                //imageID匹配，根据设置的resume模式，决定是否使用设备返回的Count作为completedCount
                boolean isResumeRestart = this.resumeInfoCacheForImageReview.isResumeRestart();
                int deviceCompletedCount = this.resumeInfoCacheForImageReview.getCompletedPacketCount();
                this.resumeInfoCacheForImageReview = null;

                int deviceCompletedSlice = 0;

                if(isResumeRestart){
                    deviceCompletedSlice = 0;
                }else{
                    deviceCompletedSlice = deviceCompletedCount;
                }

                this.completeSliceCount = deviceCompletedSlice;
                this.continueSendNoResponsePacketCount = 0;
                SFLog.i(TAG,"✅解除ImageReview模式，准备开始续传: fileIndex=%d,imageID=%d,completedFileSliceCount=%d"
                        ,this.currentFileIndex,imageFile.getImageID(),this.completeSliceCount);

            }else{
                //imageID不匹配：
                //1.skip时跳过该image
                //2.不skip时重置resume状态，重新发送该image

                notifyProgress(info.getImageCompletedBytes(), info.getImageTotalBytes());

                // The cache is kept on skip, so the next image's start response is compared again.
                // Skipping the last image goes straight to the transmission end.
                if(packet.isSkip()){
                    int newIndex = this.currentFileIndex + 1;
                    if (newIndex > info.getImageFileCount() - 1) {
                        //skip最后一个image的特殊情况,走完流程
                        SFLog.w(TAG,"⚠️⚠️⚠️[ImageReview模式][异常]即将skip最后一个Image");
                        stepTransmissionEnd();
                    } else {
                        //skip中间任意image
                        this.currentFileIndex = newIndex;
                        SFLog.w(TAG,"⚠️[ImageReview模式]跳过Image: imageID=%d",imageFile.getImageID());
                        stepImageStartRequest();
                    }
                    return;
                }else{
                    //不skip，更新resume参数，开始发送该image
                    this.completeSliceCount = 0;
                    this.continueSendNoResponsePacketCount = 0;
                    SFLog.w(TAG,"⚠️[ImageReview模式]准备重新发送Image文件: fileIndex=%d,imageID=%d"
                            ,this.currentFileIndex,imageFile.getImageID());
                }
            }
        }

        // Sending starts at completeSliceCount. If that already equals the slice count,
        // stepImagePacketData moves to the image end request.
        this.stepImagePacketData(this.currentFileIndex, this.completeSliceCount);
    }

    private void stepImagePacketData(int fileIndex, int sliceIndex) {
        SFLog.i(TAG, "stepImagePacketData fileIndex=%d,sliceIndex=%d", fileIndex, sliceIndex);

        // The file comes from currentFileIndex; the fileIndex argument appears only in logs.
        OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
        if(imageFile == null){
            SFLog.e(TAG, "OTAImageFile is null.index=%d" , this.currentFileIndex);
            completeWithError(new SFError(280, "ota image file is null."));
            return;
        }

        int imageId = imageFile.getImageID();

        //检测剩余待发送的切片数量,为0 跳入EndRequest
        if (sliceIndex == imageFile.getSliceCount()) {
            // All slices are done, so the task moves to the image end request instead of sending.
            this.stepImageEndRequest();
            return;
        }

        try {
            // getSliceData may throw SFException, and its code and message become the task error.
            byte[] sliceData = imageFile.getSliceData(sliceIndex);

            boolean needRsp = false;
            SFLog.i(TAG, "sending process:%d/%d", sliceIndex + 1, imageFile.getSliceCount());
            //判断是否需要ACK
            if (continueSendNoResponsePacketCount == (info.getRspImageFrequency()-1)) {
                needRsp = true;
            } else {
                needRsp = false;
            }

            //ACK字段判断
            if(info.getRspImageFrequency() > 0 && continueSendNoResponsePacketCount >= info.getRspImageFrequency()){
                // With a positive frequency the counter must stay below it. Reaching it ends the
                // task with error 100.
                SFLog.e(TAG,"continueSendNoResponsePacketCount= %d OverRange responseFrequency=%d",
                        continueSendNoResponsePacketCount,info.getRspImageFrequency());
                completeWithError(new SFError(100, "continueSendNoResponsePacketCount OverRange responseFrequency"));

                return;
            }

            //判断是否在Checking状态
            if(isLoseChecking){
                // Nothing is sent during a lose check; delayRestartTimeoutHandler resends from
                // completeSliceCount after the check ends.
                SFLog.w(TAG,"⚠️处于LoseChecking状态，暂停发送ImagePacketData(imageId=%d,fileIndex=%d)",imageId,fileIndex);
                return;
            }

            //发送切片到BLE中
            SFLog.i(TAG,"ImagePacketData needRsp=%b,fileIndex=%d,imageId=%d,fileProgress=%d/%d"
                    ,needRsp,fileIndex,imageId,sliceIndex+1,imageFile.getSliceCount());
            setCountDown(NORMAL_TIME_OUT);
            // Slice numbers on the wire are 1-based: slice index 0 goes out as 1.
            OTANorV2ImagePacketDataRequest request = new OTANorV2ImagePacketDataRequest(imageId, sliceIndex+1, sliceData);
            lastRequestPacket = request;
            this.sendData(request.mashal());
            return;
        } catch (SFException e) {
            SFLog.e(TAG, "stepImagePacketData exception.ex=%s", e.toString());
            this.completeWithError(new SFError(e.getCode(), e.getMessage()));
            return;
        }
    }

    /**
     * Handles the device's acknowledgement of a slice. It counts the slice, then sends the next
     * one or, after the last slice, marks the file complete and requests the image end.
     */
    private void stepImagePacketDataResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "stepImagePacketDataResponse");
        if(responsePacket.getClass() != OTANorV2ImagePacketDataResponse.class){
            SFLog.e(TAG, "packet is not OTANorV2ImagePacketDataResponse");
            completeWithError(new SFError(100, "packet is not OTANorV2ImagePacketDataResponse"));
            return;
        }

        OTANorV2ImagePacketDataResponse packet = (OTANorV2ImagePacketDataResponse)responsePacket;
        if (packet.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d" , packet.getResult());
            completeWithError(SFError.makeDevError(packet.getResult()));
            return;
        }

        OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
        if(imageFile == null){
            SFLog.e(TAG, "NorV2 OTAImageFile is null.index=%d" , this.currentFileIndex);
            completeWithError(new SFError(280, "NorV2 ota image file is null."));
            return;
        }

        //通知进度
        notifyProgress(imageFile.getCompleteBytes(this.completeSliceCount) + this.info.getImageCompletedBytes(), info.getImageTotalBytes());

        completeSliceCount += 1;
        //发送下一片
        if (completeSliceCount < imageFile.getSliceCount()) {
            this.stepImagePacketData(currentFileIndex, completeSliceCount);
            return;
        }else{
            // The count is clamped because the write-completion path may already have raised it to
            // the slice count before this reply arrives, making the increment overshoot by one.
            completeSliceCount = imageFile.getSliceCount();
            this.info.completeFile(imageFile);
            //跳入下一步
            stepImageEndRequest();
        }
    }

    /**
     * Called on BLE write completion in the slice stage. It sends the next slice without waiting
     * for the device, except at the end of an acknowledgement window.
     */
    private void stepImagePacketDataNoResponse() {
        SFLog.i(TAG, "stepImagePacketDataNoResponse continueSend=%d,rspFrq=%d",continueSendNoResponsePacketCount,info.getRspImageFrequency());
        if(info == null){
            SFLog.w(TAG,"stepImagePacketDataNoResponse pushInfo is null,ignore.");
            return;
        }

        OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
        if(imageFile == null){
            completeWithError(new SFError(100, "NorImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        // Example with frequency 4: write completions of slices 0, 1 and 2 raise the counter to 1,
        // 2 and 3 and send slices 1, 2 and 3. Slice 3's completion finds 3 == 4 - 1, resets the
        // counter to 0 and leaves the advance to the device's reply.
        if(continueSendNoResponsePacketCount == (info.getRspImageFrequency()-1)){
            //跳过设置次数，等待设备响应。
            SFLog.i(TAG,"need response = true,wait response...");
            continueSendNoResponsePacketCount = 0;
            return;
        }else{
            //继续增加计数，发送下一帧
            continueSendNoResponsePacketCount += 1;
            //通知进度
            notifyProgress(imageFile.getCompleteBytes(this.completeSliceCount)+ this.info.getImageCompletedBytes(), info.getImageTotalBytes());

            completeSliceCount += 1;
            if (completeSliceCount < imageFile.getSliceCount()) {
                SFLog.i(TAG,"need response = false,continue send file data continueSend=%d",continueSendNoResponsePacketCount);
                this.stepImagePacketData(currentFileIndex, completeSliceCount);
                return;
            }else{
                SFLog.i(TAG,"need response = false,file send complete.wait response...");
                // After the last slice nothing more is written here. The next slice reply leads
                // through stepImagePacketDataResponse to the image end request.
                completeSliceCount = imageFile.getSliceCount();
                return;
            }
        }

    }

    private void stepImageEndRequest() {
        SFLog.i(TAG, "stepImageEndRequest");
        setImageStatus(5);
        OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
        if(imageFile == null){
            completeWithError(new SFError(100, "NorImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        setCountDown(NORMAL_TIME_OUT);
        int imageId = imageFile.getImageID();
        // hasNext tells the device whether another image follows, and it is false only for the
        // last file in the list.
        boolean hasNext = (this.currentFileIndex < (info.getImageFileCount() - 1)) ? true : false;

        SFLog.i(TAG,"stepImageEndRequest fileIndex=%d,imageID=%d,fileCount=%d,hasMoreImage=%b",
                this.currentFileIndex,imageId,info.getImageFileCount(),hasNext);

        OTANorV2ImageEndRequest packet = new OTANorV2ImageEndRequest(imageId,hasNext);
        lastRequestPacket = packet;
        this.sendData(packet.mashal());
    }

    private void stepImageEndResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "stepImageEndResponse");
        if(responsePacket.getClass() != OTANorV2ImageEndResponse.class){
            SFLog.e(TAG, "packet is not OTANorV2ImageEndResponse");
            completeWithError(new SFError(100, "packet is not OTANorV2ImageEndResponse"));
            return;
        }

        OTANorV2ImageEndResponse packet = (OTANorV2ImageEndResponse)responsePacket;
        if (packet.getResult() != 0) {
            SFLog.e(TAG, "stepImageEndResponse receive device code:%d" , packet.getResult());
            completeWithError(SFError.makeDevError(packet.getResult()));
            return;
        }

        OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
        if(imageFile == null){
            completeWithError(new SFError(100, "stepImageEndResponse ImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        // The device has accepted the image, so it is counted in info's completed bytes.
        info.completeFile(imageFile);
        // If more files remain, the next one starts from slice 0 with a fresh window. After the
        // last file, the transfer end step runs.
        if (currentFileIndex < info.getImageFileCount() - 1) {
            currentFileIndex += 1;
            this.completeSliceCount = 0;
            this.continueSendNoResponsePacketCount = 0;
            stepImageStartRequest();
        } else {
            stepTransmissionEnd();
        }
    }

    private void stepTransmissionEnd() {
        SFLog.i(TAG, "stepTransmissionEnd end_mode=%d",endMode);
        setCountDown(NORMAL_TIME_OUT);
        setImageStatus(6);
        if (endMode == 0) {
            //直接发送结束
            SFLog.i(TAG, "end with NorEndMode.NO_SEND");
            // In end mode 0, success is reported right after sending, without waiting for the
            // reply.
            OTANorV2TransEndRequest packet = new OTANorV2TransEndRequest();
            lastRequestPacket = packet;
            this.sendData(packet.mashal());
            this.completeSuccess();
        } else {
            SFLog.i(TAG, "end with waiting...");
            // Other end modes wait for the transmission-end reply (type 13) before finishing.
            OTANorV2TransEndRequest packet = new OTANorV2TransEndRequest();
            lastRequestPacket = packet;
            this.sendData(packet.mashal());
        }
    }

    private void stepImageTransmissionEndResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "stepImageTransmissionEndResponse");
        if(responsePacket.getClass() != OTANorV2TransEndResponse.class){
            SFLog.e(TAG, "packet is not OTANorV2TransEndResponse");
            completeWithError(new SFError(100, "packet is not OTANorV2TransEndResponse"));
            return;
        }

        OTANorV2TransEndResponse packet = (OTANorV2TransEndResponse)responsePacket;

        //等待模式时，手机发送end最终指令
        if (this.endMode == 2) {
            // In end mode 2 the device's result is echoed back in an end-ind message before it is
            // checked, so a failure result is also answered. The result must fit one unsigned
            // byte, 0 to 255.
            SFLog.i(TAG,"ℹ️向设备发送End IND消息");

            if(packet.getResult() > 255 || packet.getResult() < 0){
                SFLog.e(TAG,"❌Result值超过UInt8范围，无法发送EndInd指令.result=%d"
                        ,packet.getResult());
                completeWithError(new SFError(100, "Result Value Over Flow"));
                return;
            }

            OTANorV2ImageEndIndRequest request = new OTANorV2ImageEndIndRequest(packet.getResult());
            sendData(request.mashal());
        }

        // A non-zero result then ends the task as a device error.
        if (packet.getResult() != 0) {
            SFLog.e(TAG, "stepImageTransmissionEndResponse receive device code:%d" , packet.getResult());
            completeWithError(SFError.makeDevError(packet.getResult()));
            return;
        }

        SFLog.i(TAG,"✅✅✅NorV2 OTA成功");

        // Success is reported 50 ms later on mainHandler.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                completeSuccess();
            }
        },50);
    }

    /**
     * A lose-check message from the device moves the sending position back to the device's
     * completed count. Sending pauses and resumes from there one second later.
     */
    private void onLoseCheck(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "onLoseCheck");
        if(responsePacket.getClass() != OTANorV2LosCheckRequest.class){
            SFLog.e(TAG, "packet is not SFOTANorV2LosCheckRequest");
            completeWithError(new SFError(100, "packet is not SFOTANorV2LosCheckRequest"));
            return;
        }

        OTANorV2LosCheckRequest packet = (OTANorV2LosCheckRequest)responsePacket;
        SFLog.w(TAG,"⚠️收到LoseCheckRequest: result=%d,rspFreq=%d,completedCount=%d"
                ,packet.getResult(),packet.getRspFrequency(),packet.getCompletedCount());

        // A message with frequency 0 is ignored, and sending continues unchanged.
        if(packet.getRspFrequency() == 0){
            SFLog.w(TAG,"⚠️LoseCheckRequest.RspFreq==0，忽略LoseCheckRequest");
            return;
        }

        //检测completeCount是否合法
        OTAImageFile imageFile = info.getImageFileAtIndex(currentFileIndex);
        if(imageFile == null){
            completeWithError(new SFError(100, "NandImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        int totalCount = imageFile.getSliceCount();
        // A count at or beyond the file's slice count is ignored.
        if(totalCount <= packet.getCompletedCount()){
            SFLog.w(TAG,"⚠️completedCount(%d)大于等于resFile切片总量(%d),忽略LoseCheckRequest",packet.getCompletedCount(),totalCount);
            return;
        }

        // Example: with 20 slices and completed count 12, sending resumes at slice index 12 (wire
        // number 13), with the counter at 0 and the device's frequency.
        this.completeSliceCount = packet.getCompletedCount();
        info.setRspImageFrequency(packet.getRspFrequency());
        this.continueSendNoResponsePacketCount = 0;
        isLoseChecking = true;

        // The resend runs 1000 ms later on mainHandler.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayRestartTimeoutHandler();
            }
        }, 1000);
    }

    private void onRemoteAbortResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "onRemoteAbortResponse,result=%d"
                ,responsePacket.getResult());
        // A device abort ends the task with error 230, and the device result is carried in the
        // message.
        this.completeWithError(new SFError(230,"Device abort:" + responsePacket.getResult()));
        return;
    }

    private void delayRestartTimeoutHandler() {
        SFLog.i(TAG, "delayRestartTimeoutHandler");
        // The resend is skipped if the lose-check flag was already cleared.
        if(!isLoseChecking){
            SFLog.w(TAG,"⚠️不在loseChecking状态，忽略针对LoseCheck的重发");
            return;
        }

        isLoseChecking = false;

        // The task resends only when still in the slice stage; otherwise it just clears the flag.
        if(imageStatus == 4){
            SFLog.i(TAG,"重发文件数据...");
            this.stepImagePacketData(currentFileIndex, completeSliceCount);
        }else{
            SFLog.w(TAG, "status is not SFOtaNorV2ImageFileTaskStatus.DFU_IMAGE,ignore.");
        }
    }

    /* Helper */

    /// 通知外部进度
    private void notifyProgress(long completedBytes,long totalBytes ) {
        // callback is inherited from SFTaskBase, and progress is dropped when no callback is set.
        if (callback != null) {
            callback.bleTaskOnProcess(this, completedBytes, totalBytes);
        }
    }

    /// 通知外部发生错误。回调错误信息
    private void completeWithError(SFError error) {
        // Failure goes to the same bleTaskOnTaskCompete as success, with false and the error.
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    private void completeSuccess() {
        SFLog.i(TAG,"completeSuccess");
        // Stops the inherited timer and sets final status 7 before reporting success.
        this.stopTimer();
        setImageStatus(7);
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

    private void sendData(byte[] sendData) {
        // Every outgoing packet goes through dataCallback.sendFileTask, and the bytes are dropped
        // when no data callback is set.
        if (this.dataCallback != null) {
            this.dataCallback.sendFileTask(this, sendData);
        }
    }
}
