/*
 * Pushes the image files of a firmware update to a device over BLE as a request/response state
 * machine, with imageStatus recording which step is waiting for an answer. otaV3FirmwareFileStart
 * starts the flow with the device's init response. The owner is expected to pass each device
 * packet to handleRspPacket and report each finished BLE write through onBleWriteDone. The flow
 * sends a control file start and end, which may set up a resume point, then a start request, the
 * slices and an end request for each image file, and finally a total end. Slices are streamed
 * without waiting for replies until the device's response frequency is reached, and a device
 * lose-check request can pause the stream and rewind it to a slice count the device names.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.siflicore.util.HexUtil;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.sol2.model.ISol2ImagePushInfo;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuCtrlFileStartRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileEndRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFilePacketRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileTotalEndRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuImageFileStartRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuLoseCheckAcceptRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuCtrlFileStartResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFilePacketResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileStartResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileTotalEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuLoseCheckFinishResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuLoseCheckReqResponse;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3ImageID;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

import java.util.ArrayList;

/**
 * startTimer, stopTimer, setCountDown and the result callback used below are members of
 * SFTaskBase; outgoing bytes go through the separate dataCallback.
 */
public class Sol2ImageFileTask extends SFTaskBase {
    private static final String TAG = "Sol2ImageFileTask";

    /**
     * Countdown for single steps: control file start and end, each slice write and the total end.
     */
    private static final int NORMAL_TIME_OUT = 60;
    /**
     * Lower bound for the image start and image end countdowns; setCountDownMin180 only uses a
     * larger value for very large files.
     */
    private static final int LONG_TIME_OUT = 180;   //Image Start,和结束等待时间需要根据镜像文件大小动态变化

    /**
     * Holds the image list, slicing, byte progress and response frequency. clear sets it to null,
     * and handleRspPacket then drops any packet that arrives later.
     */
    private ISol2ImagePushInfo pushInfo;
    /**
     * Receives each marshalled request through sendData; if it is null, nothing is sent, but the
     * state still advances.
     */
    private ISol2TaskCallback dataCallback;
    /**
     * Used only to delay the lose-check accept by one second.
     */
    private Handler handler;

    /**
     * Step the task is in: 1 control start, 2 control end, 3 image start, 4 slice data, 5
     * lose-check accept sent, 6 image end, 7 total end, 8 success, and 0 after clear. It picks the
     * handler for command types 48 and 52, which answer two different requests, and decides what
     * onBleWriteDone does.
     */
    private int imageStatus;
    /**
     * Set from the control file start reply; when true, the next image start asks the device to
     * resume and slices begin at completeSliceCount instead of 0.
     */
    private boolean imageResume = false;
    /**
     * Index into the pushInfo image list of the file being sent; changed by resume, by the image
     * end reply and by setCurrentFileIndex.
     */
    private int currentFileIndex;
    /**
     * Number of slices of the current file counted as done, which is also the zero-based index of
     * the next slice to send.
     */
    private int completeSliceCount;
    /**
     * Slices sent since the last point where the device replied; a reply is due when this plus the
     * last batch size equals the response frequency.
     */
    private int continueSendNoResponsePacketCount;

    /**
     * Kept for its otaVersion, which onBleWriteDone checks after a lose-check accept has been
     * written.
     */
    private Sol2DfuFileInitResponse initResponse;

    /**
     * Last request sent; replies whose command type does not pair with it are dropped. For a batch
     * of slices it is the first packet of the batch.
     */
    private SFOtaRequestPacket requestPacket;

    /**
     * True from a lose-check request until the delayed handler runs; while it is set, both slice
     * senders return without writing.
     */
    private boolean isLoseChecking;
    /**
     * Holds at most one reply; a second one during the same stretch fails the task with 440, and
     * handlePreResponses replays the kept one when a reply becomes due.
     */
    private final ArrayList<Sol2DfuFilePacketResponse> preResponses;    //用于保存在NoRspWriting过程中接收到的Response

    /**
     * Consumed by the next write-done or data reply, which adds it to completeSliceCount.
     */
    private int lastSendImageDataCount = 0;     //上次写包时发送的ImageDataCount
    /**
     * Either 1 or 4, chosen in otaV3FirmwareFileStart from the device's slice length and version.
     */
    private int maxImageDataOneTime = 1;    //一次ble写包最多允许传输的ImageData个数

    /**
     * Only stores collaborators and zeroes the counters; nothing is sent until
     * otaV3FirmwareFileStart.
     */
    public Sol2ImageFileTask(ISol2ImagePushInfo info, ISol2TaskCallback cb, Handler handler) {
        pushInfo = info;
        dataCallback = cb;
        this.handler = handler;
        this.currentFileIndex = 0;
        this.completeSliceCount = 0;
        this.preResponses = new ArrayList<>();
    }

    private void setImageStatus(int status) {
        this.imageStatus = status;
        SFLog.i(TAG, "imageStatus changed=%d", status);
    }

    public int getImageStatus() {
        return this.imageStatus;
    }

    //---------------------------------------------------------------------------------------
    //region public method
    //---------------------------------------------------------------------------------------
    public void otaV3FirmwareFileStart(Sol2DfuFileInitResponse initResponse) {
        // Entry point for a run. It resets file index, slice count and buffered replies, reslices
        // every image to the slice length the device asked for, and takes its response frequency.
        // Example: a slice length of 548 with otaVersion 4 gives four slices per BLE write; 548
        // with version 3, or any other length, gives one.
        SFLog.i(TAG, "otaV3FirmwareFileStart");
        this.preResponses.clear();
        this.initResponse = initResponse;
        this.setCurrentFileIndex(0);
        this.completeSliceCount = 0;

        // A slice length of zero or less fails the task with 100 before anything is sent.
        if(initResponse.getBinSliceLength() > 0){
            //以设备下发的切片长度为准
            pushInfo.reSliceImageFile(initResponse.getBinSliceLength());

            // This frequency is the number of slices sent per device reply in the data phase.
            pushInfo.setRspImageFrequency(initResponse.getBinResponseFrequency());

            boolean isNandMode = (initResponse.getBinSliceLength() == 548 && initResponse.getOtaVersion() >= 4);

            //切片长度为548且ota_version大于等于4时支持多包写
            if(isNandMode){
                SFLog.i(TAG, "it's nor,set maxImageDataOneTime to 4");
                this.maxImageDataOneTime = 4;
            }else{
                SFLog.i(TAG, "it's not support harmony nor,set maxImageDataOneTime to 1");
                this.maxImageDataOneTime = 1;
            }

            // The control file comes first, even when every slice will be resent from the start.
            dfuCtrlFileStartRequest();
        }else {
            SFError error = new SFError(100, "otaV3FirmwareFileStart error.init response getResSliceLength <= 0");
            this.completeWithError(error);
        }
    }

    /**
     * Routes a device packet by command type after two gates: the task must not have been cleared,
     * and the type must pair with the outstanding request.
     */
    public void handleRspPacket(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG, "handleRspPacket rsp command type =%d", rspPacket.getCommandType());
        // pushInfo is null only after clear, so late packets are logged and ignored.
        if (pushInfo == null) {
            SFLog.w(TAG, "task has been clear.ignore.");
            return;
        }

        // A reply with no outstanding request ends the task with error 100.
        if (requestPacket == null) {
            SFLog.e(TAG, "the requestPacket is null");
            SFError error = new SFError(100, "the requestPacket is null");
            this.completeWithError(error);
            return;
        }

        // A reply that does not pair is only logged; the task keeps waiting and the countdown
        // keeps running.
        boolean cmdPaired = CommandPairChecker.isCmdPairWithReqCmd(requestPacket.getCommandType(), rspPacket.getCommandType());
        if (!cmdPaired) {
            SFLog.w(TAG, "cmd not unpair req=%d,rsp=%d", requestPacket.getCommandType(), rspPacket.getCommandType());
            return;
        }

        //处理DfuCtrlFileStart和ImageFileStart
        if (rspPacket.getCommandType() == 48) {
            // Type 48 answers both start requests; status 1 means the control file start is
            // pending, any other status is treated as the image start.
            if(this.imageStatus == 1){
                this.handleDfuCtrlFileStartResponse(rspPacket);
            }else{
                this.handleDfuImageFileStartResponse(rspPacket);
            }
            return;
        }

        //处理FileData
        if (rspPacket.getCommandType() == 50) {
            // Slice data replies, including ones that arrive early during unanswered writes.
            this.handleDfuFilePacketResponse(rspPacket);
            return;
        }

        //处理CtrlFileEnd和ImageFileEnd
        if(rspPacket.getCommandType() == 52){
            // Type 52 answers both end requests; status 2 means the control file end is pending.
            if(this.imageStatus == 2){
                this.handleDfuCtrlFileEndResponse(rspPacket);
            }else{
                this.handleDfuImageFileEndResponse(rspPacket);
            }
            return;
        }

        //处理FileTotalEnd
        if(rspPacket.getCommandType() == 54){
            // Reply to the final request; it ends the task.
            this.handleDfuFileTotalEndResponse(rspPacket);
            return;
        }

        //处理RemoteAbort
        if(rspPacket.getCommandType() == 55){
            // Device-initiated abort; always ends the task with an error.
            this.handleRemoteAbortResponse(rspPacket);
            return;
        }

        //处理LoseCheckRequest
        if(rspPacket.getCommandType() == 35){
            // Lose-check request sent by the device during the data phase; it rewinds and pauses
            // the stream.
            this.handleLoseCheckResponse(rspPacket);
            return;
        }

        //处理LoseCheckFinish
        if(rspPacket.getCommandType() == 58){
            // Tells the sender to continue after a lose check when the device runs otaVersion 2 or
            // later.
            this.handleLoseCheckFinishResponse(rspPacket);
            return;
        }

        // Any other command type fails the task, because the flow cannot tell what step it belongs
        // to.
        SFLog.e(TAG, "received unknown response packet type=%d", rspPacket.getCommandType());
        SFError error = new SFError(100, "received unknown response packet type=" + rspPacket.getCommandType());
        this.completeWithError(error);
    }

    /**
     * Drives the unanswered stream. In status 4, it decides whether to wait for a reply or send
     * the next batch. In status 5, the lose-check accept has been written: devices below
     * otaVersion 2 resume right away, while newer ones wait for type 58. In other statuses, it
     * does nothing.
     */
    public void onBleWriteDone() {
        SFLog.i(TAG, "onBleWriteDone");
        if(this.imageStatus == 4){
            this.dfuFilePacketRequestNoResponse();
        }else if(this.imageStatus == 5) {
            if (this.initResponse.getOtaVersion() < 2) {
                this.dfuSendDataAfterLoseReqRsp();
            } else {
                //等待device主动下发lose_check_finish_rsp
                SFLog.i(TAG, "device ota version =%d,wait lose check finish rsp", this.initResponse.getOtaVersion());
            }
        }
    }

    /**
     * Stops the countdown and resets progress counters; because pushInfo becomes null, this task
     * then ignores all further responses.
     */
    public void clear() {
        SFLog.i(TAG, "clear");
        this.stopTimer();
        this.pushInfo = null;
        this.imageStatus = 0;
        this.currentFileIndex = 0;
        this.completeSliceCount = 0;
        this.continueSendNoResponsePacketCount = 0;
        this.requestPacket = null;
        this.isNoRspWriting = false;
        this.preResponses.clear();
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------
    //region CtrlFile
    //---------------------------------------------------------------------------------------
    private void dfuCtrlFileStartRequest() {
        // Starts the control file step; with no image files at all, the task reports success at
        // once and sends nothing.
        SFLog.i(TAG, "dfuCtrlFileStartRequest");
        if (!pushInfo.hasImageFile()) {
            //HCPU任务执行完成
            SFLog.i(TAG, "there is no image files.Hcpu flow finished.");
            this.completeSuccess();
            return;
        }

        // Reports progress before the first request so the listener sees the starting totals.
        notifyProgress(pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());

        byte[] ctrlData = pushInfo.getCtrlData();
        // A missing control payload fails the task with 400.
        if (ctrlData == null) {
            SFLog.e(TAG, "nand hcpu ctrl data is null");
            SFError error = new SFError(400, "V3 hcpu ctrl data is null");
            this.completeWithError(error);
            return;
        }

        this.setImageStatus(1);
        // The timer is started here once for the run; later steps only reset the countdown or
        // restart the timer.
        this.startTimer();
        this.setCountDown(NORMAL_TIME_OUT);

        Sol2DfuCtrlFileStartRequest sol2Request = new Sol2DfuCtrlFileStartRequest(ctrlData);
        // Stored before sending so that the reply can be paired in handleRspPacket.
        this.requestPacket = sol2Request;
        this.sendData(sol2Request.mashal());
    }

    //使用Resume功能,处理ctrl file start rsp
    private void handleDfuCtrlFileStartResponse(SFOtaResponsePacket rspPacket) {
        // Checks the control start reply and, when the device reports a resume state and pushInfo
        // allows resuming, works out where to continue. Any failed check inside resume ends the
        // task, except a negative frequency, which just continues without resume.
        SFLog.i(TAG, "handleDfuCtrlFileStartResponse");
        if (rspPacket.getClass() != Sol2DfuCtrlFileStartResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuCtrlFileStartResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuCtrlFileStartResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuCtrlFileStartResponse response = (Sol2DfuCtrlFileStartResponse) rspPacket;

        // A non-zero device result becomes a device error and stops the flow.
        if (response.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d", response.getResult());
            this.completeWithError(SFError.makeDevError(response.getResult()));
            return;
        }

        boolean fileResume = false;
        //仅当设备处于resume状态且允许尝试resume时,才会触发resume
        if (response.isResumeState() && this.pushInfo.isTryResume()) {
            // A count of zero means the file named by the device restarts from its first slice.
            boolean completedCountIsZero =
                    (response.getCompletedSliceCount() == 0);

            int imageIDValue = response.getImageId();//本包fileID
            int rspFrequency = response.getBinResponseFrequency();

            //拿到device的imageID,用于确定resume起始bin
            if (!OtaV3ImageID.isImageIDValid(imageIDValue)) {
                // An image ID the SDK does not recognise fails with 410.
                SFLog.e(TAG, "\u274cUnknown ImageIDValue=%d", imageIDValue);
                SFError error = new SFError(410, "Unknown ImageIDValue=" + imageIDValue);
                this.completeWithError(error);
                return;
            } else {
                //定位在image列表中的index
                int fileIndex = this.pushInfo.getImageFileIndexByID(imageIDValue);
                // An ID that is valid but not in this push's image list fails with 420.
                if (fileIndex < 0) {
                    SFLog.e(TAG, "\u274cImage\u5217\u8868\u4e2d\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u7684ImageID=%d", imageIDValue);
                    SFError error = new SFError(420, "Image\u5217\u8868\u4e2d\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u7684ImageID=" + imageIDValue);
                    this.completeWithError(error);
                    return;
                }

                int sliceCount = 0;
                if (completedCountIsZero) {
                    //completedCount为0,从头开始发送
                    sliceCount = 0;
                } else {
                    //部分完成 取整
                    sliceCount = (int) response.getCompletedSliceCount();
                    OTAImageFile resumeFile = this.pushInfo.getImageFileAtIndex(fileIndex);
                    int fileSliceCount = resumeFile.getSliceCount();

                    // A count beyond the file's slice count fails with 430. An equal count is
                    // allowed, and the data phase then goes straight to the file end.
                    if (fileSliceCount < sliceCount) {
                        SFLog.e(TAG, "\u274ccompletedCount(%d) Over fileSliceCount(%d),fileIndex=%d,fileImageID=%d,fileSize=%dL"
                                , sliceCount
                                , fileSliceCount
                                , fileIndex
                                , imageIDValue
                                , resumeFile.getTotalBytes());
                        SFError error = new SFError(430, "Invalid Completed Count From Device");
                        this.completeWithError(error);
                        return;
                    }
                }

                // A negative frequency is logged only; the flow goes on from file 0, slice 0, with
                // resume off.
                if (rspFrequency < 0) {
                    SFLog.e(TAG, "\u274cInvalid Response Frequency Value From Device: freq=%d.SDK will continue without try resume."
                            , rspFrequency);
                } else {
                    /* 需要设备返回正确的
                       1.ResumeFileID
                       2.ResumeFileCompletedSliceCount
                       3.ResponseFrequency
                       SDK按照设备返回的3参数,对任务进行继续
                     */
                    this.currentFileIndex = fileIndex;
                    // Marks the files before the resume file as complete, so for fileIndex 2,
                    // files 0 and 1 count toward progress.
                    this.pushInfo.completeImageFileToIndex(fileIndex - 1);

                    //更新本次结果frequency
                    this.pushInfo.setRspImageFrequency(rspFrequency);
                    this.completeSliceCount = sliceCount;

                    //是否刚好在RspFrequency次数的倍数位置
                    if (rspFrequency > 0) {
                        // Puts the resume point inside the current reply window. Example: 25
                        // slices done with frequency 10 gives 5, so the next reply is due after 5
                        // more slices.
                        this.continueSendNoResponsePacketCount = (sliceCount % rspFrequency);
                    } else {
                        this.continueSendNoResponsePacketCount = 0;
                    }

                    //可以使用resume条件
                    fileResume = true;
                    SFLog.i(TAG, "\u25b6\ufe0f\u5373\u5c06\u4f7f\u7528\u7684resume\u6761\u4ef6: fileIndex=%d,completedCount=%d,ResponseFrequency=%d"
                            , this.currentFileIndex
                            , this.completeSliceCount
                            , this.pushInfo.getRspImageFrequency());
                }
            }
        }

        // Progress now includes the files skipped by resume.
        notifyProgress(pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());

        // Read only when the first image start is built and when the data phase begins.
        this.imageResume = fileResume;

        // The control file end is sent whether or not resume applies.
        this.dfuCtrlFileEndRequest();
    }

    /**
     * Closes the control file with ID 0x02. moreFile is true whenever currentFileIndex is below
     * the file count; for example, index 0 with three files gives true. The countdown is only
     * reset here, because the timer is still running from the start request.
     */
    private void dfuCtrlFileEndRequest() {
        SFLog.i(TAG, "dfuFileEndRequest.");
        this.setImageStatus(2);
        this.setCountDown(NORMAL_TIME_OUT);

        boolean moreFile = (this.currentFileIndex < this.pushInfo.getImageFileCount()); //fileEnd带more标记
        final int controlFileID = 0x02;
        //ctrl file不需要imageID,传0
        Sol2DfuFileEndRequest sol2Request = new Sol2DfuFileEndRequest(moreFile, controlFileID, 0);
        this.requestPacket = sol2Request;
        this.sendData(sol2Request.mashal());
    }

    /**
     * A zero result moves on to the image file at currentFileIndex, using the resume decision made
     * from the start reply.
     */
    private void handleDfuCtrlFileEndResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG, "handleCtrlFileEndResponse");
        if (rspPacket.getClass() != Sol2DfuFileEndResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuFileEndResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuFileEndResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuFileEndResponse response = (Sol2DfuFileEndResponse) rspPacket;
        if (response.getResult() != 0) {
            // Non-zero results end the task with the device's code.
            this.completeWithError(SFError.makeDevError(response.getResult()));
            return;
        }

        this.dfuImageFileStartRequest(this.imageResume);
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------
    //region ImageFile
    //---------------------------------------------------------------------------------------
    private void dfuImageFileStartRequest(boolean canResume) {
        // Announces the image at currentFileIndex: its length, slice count, image ID and load
        // offset. The offset is hex text of up to 8 characters. It is padded to 8 characters,
        // turned into 4 bytes and then reversed into little-endian order. Text longer than 8
        // characters fails with 100. With no offset, Java's zero-filled array is sent.
        SFLog.i(TAG, "dfuImageFileStartRequest resume=" + canResume);
        OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(currentFileIndex);
        if (imageFile == null) {
            SFError error = new SFError(100, "dfuImageFileStartRequest error.file is null at index=" + currentFileIndex);
            this.completeWithError(error);
            return;
        }

        // The length is narrowed to int for the request, so it must fit in int.
        int fileLength = (int) imageFile.getTotalBytes();
        int sliceCount = imageFile.getSliceCount();
        int imageID = imageFile.getImageID();
        String hexOffsetString16 = imageFile.getHexOffset();
        byte[] hexOffsetBytes = new byte[4];
        if (!StringUtil.isNullOrEmpty(hexOffsetString16)) {
            //有偏移地址,把偏移地址填上
            if (hexOffsetString16.length() > 8) {//长度应该是8
                SFError error = new SFError(100, "dfuImageFileStartRequest error." +
                        "\u504f\u79fb16\u8fdb\u5236\u5730\u5740\u957f\u5ea6\u8d85\u8fc78 fileIndex=" + currentFileIndex);
                this.completeWithError(error);
                return;
            }

            int stringLength = hexOffsetString16.length();
            if (stringLength < 8) {
                hexOffsetString16 = StringUtil.paddingHexStringToLen(hexOffsetString16, 8);
            }

            //按小端
            byte[] offsetBytes = HexUtil.hexStringToBytes(hexOffsetString16);
            hexOffsetBytes = ByteUtil.revertBytes(offsetBytes);
        }

        // Restarting the timer with a size-based countdown gives large files time to be prepared
        // on the device.
        this.setImageStatus(3);
        this.startTimer();
        this.setCountDownMin180(fileLength);

        SFLog.i(TAG, "Sol2ImageFileTask-dfuImageFileStartRequest:fileType=%d,fileLength=%d,sliceCount=%d,fileIndex=%d,hexOffset=%s"
                , 3
                , fileLength
                , sliceCount
                , currentFileIndex
                , hexOffsetString16);

        //3 固件文件类型
        Sol2DfuImageFileStartRequest sol2Request =
                new Sol2DfuImageFileStartRequest(3, fileLength, sliceCount, imageID, hexOffsetBytes, canResume);
        // File type 3 is fixed for every image, whatever the file reports for its own type.
        this.requestPacket = sol2Request;
        this.sendData(sol2Request.mashal());
    }

    private void handleDfuImageFileStartResponse(SFOtaResponsePacket rspPacket) {
        // A successful reply switches to status 4 before the first slice, so onBleWriteDone will
        // keep streaming.
        SFLog.i(TAG, "handDfuFileStartResponse");
        if (rspPacket.getClass() != Sol2DfuFileStartResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuFileStartResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuFileStartResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuFileStartResponse fileStartResponse = (Sol2DfuFileStartResponse) rspPacket;
        // A non-zero result ends the task with the device's code.
        if (fileStartResponse.getResult() != 0) {
            SFLog.e(TAG, "Sol2DfuFileStartResponse receive device code:%d", fileStartResponse.getResult());
            this.completeWithError(SFError.makeDevError(fileStartResponse.getResult()));
            return;
        }

        this.setImageStatus(4);

        //进入Data传输
        if (this.imageResume) {
            // A resumed file starts at the slice count the device reported; otherwise it starts at
            // slice 0.
            this.dfuFilePacketRequest(this.currentFileIndex, this.completeSliceCount);
        } else {
            this.dfuFilePacketRequest(this.currentFileIndex, 0);
        }
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------
    //region FileData
    //---------------------------------------------------------------------------------------
    private void dfuFilePacketRequest(int fileIndex, int sliceIndex) {
        // Sends the slice or batch starting at the zero-based sliceIndex; packets carry sliceIndex
        // + 1 as their number. Reaching the slice count instead closes the file.
        SFLog.i(TAG, "dfuFilePacketRequest fileIndex=%d,sliceIndex=%d", fileIndex, sliceIndex);
        OTAImageFile imageFile = pushInfo.getImageFileAtIndex(fileIndex);
        if (imageFile == null) {
            SFError error = new SFError(100, "NandImageFile not found.fileIndex=%d" + fileIndex);
            this.completeWithError(error);
            return;
        }

        int fileType = imageFile.getFileType();
        int fileId = imageFile.getImageID();

        // No slice is left, so the file is marked complete in pushInfo, progress is reported and
        // the image end is sent.
        if (sliceIndex == imageFile.getSliceCount()) {  //所有切片已经发送完
            pushInfo.completeFile(imageFile);
            this.notifyProgress(pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());
            this.dfuImageFileEndRequest();
            return;
        }

        try {
            //处理responseFrequency参数上下限
            //没积攒够之前不需要设备回复
            boolean needRsp = (continueSendNoResponsePacketCount == this.pushInfo.getRspImageFrequency() - 1);

            // Guards the reply window. Example: with frequency 10 and 10 slices already
            // unanswered, the task fails with 100 instead of writing more. A frequency of 0 skips
            // this check.
            if (this.pushInfo.getRspImageFrequency() > 0 && this.continueSendNoResponsePacketCount >= this.pushInfo.getRspImageFrequency()) {
                SFLog.e(TAG, "continueSendNoResponsePacketCount= %d OverRange responseFrequency=%d"
                        , continueSendNoResponsePacketCount
                        , this.pushInfo.getRspImageFrequency());

                SFError error = new SFError(100, "continueSendNoResponsePacketCount OverRange responseFrequency");
                this.completeWithError(error);
                return;
            }

            // While paused for a lose check, nothing is written and no counter changes;
            // dfuSendDataAfterLoseReqRsp restarts the stream later.
            if (this.isLoseChecking) {
                SFLog.w(TAG, "\u26a0\ufe0f\u5904\u4e8eLoseChecking\u72b6\u6001\uff0c\u6682\u505c\u53d1\u9001ImagePacketData(imageId=%d,fileIndex=%d)", fileId, fileIndex);
                return;
            }

            //如果只允许一包,直接用。。。
            if(this.maxImageDataOneTime == 1){
                // One slice per write. The countdown is reset for each write, so a stalled link
                // times out after one normal period.
                byte[] imageSliceData = imageFile.getSliceData(sliceIndex);
                this.setCountDown(NORMAL_TIME_OUT);

                //准备一包bin切片信息
                Sol2DfuFilePacketRequest fileDataRequest = new Sol2DfuFilePacketRequest(sliceIndex + 1, fileId, imageSliceData.length, fileType, imageSliceData);
                this.requestPacket = fileDataRequest;
                this.lastSendImageDataCount = 1;
                this.sendData(fileDataRequest.mashal());
            }else{
                //一次可发送多包,获取最大允许个数
                ArrayList<Sol2DfuFilePacketRequest> sol2DfuFilePackets = this.getImageDatas(sliceIndex, this.pushInfo.getRspImageFrequency(), imageFile, fileId);
                // An empty batch fails the task. This happens when no slice fits the reply window,
                // for example with a frequency of 0.
                if(sol2DfuFilePackets.size() == 0){
                    SFError error = new SFError(100, "dfuFilePacketRequest getImageDatas count is zero");
                    this.completeWithError(error);
                    return;
                }else{
                    SFLog.i(TAG, "ImagePacketData needRsp=%b,fileIndex=%d,imageId=%d,fileProgress=%d/%d,sendCount=%d"
                            , needRsp
                            , fileIndex
                            , fileId
                            , sliceIndex + sol2DfuFilePackets.size()
                            , imageFile.getSliceCount()
                            , sol2DfuFilePackets.size());
                    // As in the single-slice branch, each write resets the countdown.
                    this.setCountDown(NORMAL_TIME_OUT);

                    //第一包作为requestPacket，用于校验回复的命令类型
                    this.requestPacket = sol2DfuFilePackets.get(0);

                    // All packets of the batch are joined into one BLE write.
                    byte[] dataToSend = this.getMashalOfImageDatas(sol2DfuFilePackets);
                    if (dataToSend == null) {
                        SFError error = new SFError(100, "dfuFilePacketRequest dataToSend is null");
                        this.completeWithError(error);
                        return;
                    }

                    // The batch size is remembered so that the write-done or reply handler can
                    // advance completeSliceCount.
                    this.lastSendImageDataCount = sol2DfuFilePackets.size();
                    this.sendData(dataToSend);
                }
            }
        } catch (SFException e) {
            // Errors from reading slice data end the task with the exception's code and message.
            SFError error = new SFError(e.getCode(), e.getMessage());
            this.completeWithError(error);
        }
    }

    /**
     * Builds up to maxImageDataOneTime consecutive slice packets, stopping at the file's last
     * slice or at the reply boundary, so a batch never crosses the point where a reply is due.
     * Example: 2 unanswered, frequency 4, up to 4 per write: the checks 2+1 and 2+2 pass and 2+3
     * fails, so two packets are returned.
     */
    private ArrayList<Sol2DfuFilePacketRequest> getImageDatas(int sliceIndex, int needRspFre, OTAImageFile imageFile, int imageId) throws SFException {
        SFLog.i(TAG, "getImageDatas start sliceindex=" + sliceIndex);
        ArrayList<Sol2DfuFilePacketRequest> res = new ArrayList<>();

        int fileType = imageFile.getFileType();
        // Counts the packet being added, starting at 1, so the check includes it.
        int currentSendCount = 1;
        for(int i=0;i<this.maxImageDataOneTime;i++) {
            int currentSliceIndex = sliceIndex + i;

            //防止设备没有回包时，一直发送，需要区分是否需要response的包
            if(continueSendNoResponsePacketCount + currentSendCount <= needRspFre){
                //先判断sliceIndex合法性
                if(currentSliceIndex < imageFile.getSliceCount()){
                    byte[] sliceData = imageFile.getSliceData(currentSliceIndex);
                    Sol2DfuFilePacketRequest filePacket = new Sol2DfuFilePacketRequest(currentSliceIndex+1, imageId, sliceData.length, fileType, sliceData);
                    res.add(filePacket);
                }else{
                    break;
                }

                currentSendCount++;
            }else{
                break;
            }
        }
        return res;
    }

    /**
     * Joins the marshalled packets in order; returns null for an empty list.
     */
    private byte[] getMashalOfImageDatas(ArrayList<Sol2DfuFilePacketRequest> packets) {
        SFLog.i(TAG, "getMashalOfImageDatas count="+packets.size());
        byte[] packetBytes = null;

        for(Sol2DfuFilePacketRequest packet:packets){
            if(packetBytes==null){
                packetBytes = packet.mashal();
            }else{
                packetBytes = ByteUtil.mergeArrays(packetBytes, packet.mashal());
            }
        }

        return packetBytes;
    }

    //ble写完成后,判断是否需要等待设备回复或继续发送下一包
    private void dfuFilePacketRequestNoResponse() {
        // Runs after each slice write in status 4. If the write filled the reply window, it waits
        // for the device. Otherwise, it counts the batch as done and sends the next one, or waits
        // for the final reply once the file's last slice is out.
        SFLog.i(TAG, "dfuFilePacketRequestNoResponse continueSend=%d,rspFrq=%d"
                , continueSendNoResponsePacketCount
                , pushInfo.getRspImageFrequency());

        OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(this.currentFileIndex);
        // Without the current file the task fails, and the unanswered-writing flag is dropped.
        if (imageFile == null) {
            SFError error = new SFError(100, "ota v3 ImageFile not found.fileIndex=%d" + this.currentFileIndex);
            this.completeWithError(error);
            isNoRspWriting = false;
            return;
        }

        // A lose check arrived during the write, so the stream stops here until it is resumed.
        if (this.isLoseChecking) {
            SFLog.w(TAG, "\u26a0\ufe0f\u5904\u4e8eLoseChecking\u72b6\u6001\uff0c\u6682\u505c\u53d1\u9001ImagePacketData(imageId=%d,fileIndex=%d)"
                    , imageFile.getImageID(), this.currentFileIndex);
            return;
        }

        //判断是否需要回复，积攒够要回复的数量
        if ((this.continueSendNoResponsePacketCount + lastSendImageDataCount) == this.pushInfo.getRspImageFrequency()) {
            //需要回复
            SFLog.i(TAG, "need response = true,wait response...");
            // When a reply is due, completeSliceCount is not advanced here; the reply handler adds
            // lastSendImageDataCount when the reply is processed.
            this.continueSendNoResponsePacketCount = 0;

            // Clearing the flag first lets the buffered reply, if any, be processed directly
            // instead of being stored again.
            isNoRspWriting = false;
            this.handlePreResponses();
        } else {
            //无需回复，进入下一个bleWrite,继续上层sendData
            this.notifyProgress(imageFile.getCompleteBytes(this.completeSliceCount) + pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());

            //累积已发送的切片计数
            this.completeSliceCount = this.completeSliceCount + lastSendImageDataCount;
            // Example with frequency 10: 4 done plus a batch of 4 gives 8, and 8 % 10 = 8, so the
            // next batch can hold at most 2 slices before a reply is due.
            this.continueSendNoResponsePacketCount = (this.completeSliceCount % this.pushInfo.getRspImageFrequency());
            lastSendImageDataCount = 0;
            // Slices remain, so the next batch is written without waiting; the flag makes any
            // early reply get buffered.
            if (this.completeSliceCount < imageFile.getSliceCount()) {
                SFLog.i(TAG, "need response = false,continue send file data continueSend=%d", this.continueSendNoResponsePacketCount);
                isNoRspWriting = true;
                this.dfuFilePacketRequest(this.currentFileIndex, this.completeSliceCount);
            } else {
                //当前image file 发送完
                SFLog.i(TAG, "need response = false,file send complete.wait response...");
                // The whole file is out; the last reply, or a buffered one, finishes it.
                this.completeSliceCount = imageFile.getSliceCount();

                isNoRspWriting = false;
                this.handlePreResponses();
            }
        }
    }

    /**
     * Replays the reply that arrived during unanswered writes, once a reply is actually expected;
     * with none buffered, the task keeps waiting for it.
     */
    private void handlePreResponses(){
        SFLog.i(TAG, "handlePreResponses =%d", preResponses.size());
        if(!preResponses.isEmpty()){
            SFLog.i(TAG, "exist preResponses =%d,will use it",preResponses.size());

            Sol2DfuFilePacketResponse oldRsp = preResponses.get(0);
            preResponses.clear();
            this.handleDfuFilePacketResponse(oldRsp);
        }
    }

    /**
     * Processes a data reply. Result 0 advances by the last batch. Results 13 and 15 make the
     * sender rewind to the device's new index. Any other result ends the task. During unanswered
     * writes, a valid reply is only buffered.
     */
    private void handleDfuFilePacketResponse(SFOtaResponsePacket rspPacket) {
        SFLog.i(TAG, "handleDfuFilePacketResponse");
        if (rspPacket.getClass() != Sol2DfuFilePacketResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuFilePacketResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuFilePacketResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuFilePacketResponse filePacketResponse = (Sol2DfuFilePacketResponse) rspPacket;
        if (filePacketResponse.getResult() != 0 &&
                filePacketResponse.getResult() != 13 &&
                filePacketResponse.getResult() != 15) {
            SFLog.e(TAG, "Sol2DfuFilePacketResponse receive device code:%d", filePacketResponse.getResult());
            this.completeWithError(SFError.makeDevError(filePacketResponse.getResult()));
            return;
        }

        //no rsp时收到的提前回复包
        if(isNoRspWriting){
            // Only the first early reply is kept; a second one fails with 440.
            if(this.preResponses.isEmpty()){
                SFLog.w(TAG, "it's no rsp writing!!!,response packet received 1");
                this.preResponses.add(filePacketResponse);
            }else{
                SFLog.e(TAG, "it's no rsp writing!!!,response packet received more than 1");
                SFError error = new SFError(440, "it's no rsp writing!!!,response packet received more than 1");
                this.completeWithError(error);
            }
            return;
        }

        //回复了则清空之前接收过的preResponses
        this.preResponses.clear();

        OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(currentFileIndex);
        if (imageFile == null) {
            SFError error = new SFError(100, "NandImageFile not found.fileIndex=%d" + currentFileIndex);
            this.completeWithError(error);
            return;
        }

        //13: index error, 15: verify error
        if (filePacketResponse.getResult() != 13
                && filePacketResponse.getResult() != 15) {
            // Progress is reported with the count from before this batch, then the count is
            // advanced.
            this.notifyProgress(imageFile.getCompleteBytes(this.completeSliceCount) + pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());

            // The batch the reply answered is now counted; if it was the last one, the file is
            // completed and closed.
            this.completeSliceCount = this.completeSliceCount + lastSendImageDataCount;
            if (this.completeSliceCount < imageFile.getSliceCount()) {
                this.dfuFilePacketRequest(this.currentFileIndex, this.completeSliceCount);
            } else {
                //当前文件所有切片已完成
                this.completeSliceCount = imageFile.getSliceCount();
                this.pushInfo.completeFile(imageFile);
                this.dfuImageFileEndRequest();
            }
        } else {
            //处理index error和verify error，不退出OTA
            // 逻辑：直接从Rsp的CompletedCount处开始发送。期望设备能够正常处理多余的包
            if (filePacketResponse.getNewIndex() == imageFile.getSliceCount()) {
                // The device already holds every slice, so the sender moves straight to the file
                // end.
                SFLog.i(TAG, "\u5df2\u5b8c\u6210\u5f53\u524d\u6587\u4ef6\u6240\u6709\u5207\u7247\u4f20\u8f93\uff0c\u53d1\u9001\u6587\u4ef6\u7ed3\u675f...complete=%d:%d"
                        , filePacketResponse.getNewIndex()
                        , imageFile.getSliceCount());
                this.dfuImageFileEndRequest();
            } else if (filePacketResponse.getNewIndex() > imageFile.getSliceCount()) {
                //设备提供发送区间错误,直接报错，不再向设备发送数据
                SFLog.e(TAG, "\u274c\u9519\u8bef\u7684remoteCompletedPacketCount=%d,\u5f53\u524d\u53d1\u9001sliceIndex=%d"
                        , filePacketResponse.getNewIndex()
                        , this.completeSliceCount);

                // An index past the file's end fails with 460, and no more data is sent.
                SFError error = new SFError(460, "ota v3 remote completed slice count error.");
                this.completeWithError(error);
            } else {
                // The sender rewinds to the device's index. Example: a new index of 7 resends from
                // slice index 7, which is packet number 8, with the reply window recomputed for
                // that position.
                SFLog.i(TAG, "handle index error or verify error %d", filePacketResponse.getResult());

                //从设备给出的index处重新发送
                this.completeSliceCount = filePacketResponse.getNewIndex();
                this.continueSendNoResponsePacketCount = this.getContinueSendNoResponsePacketCount(filePacketResponse.getNewIndex(), this.pushInfo.getRspImageFrequency());
                // Progress is reported up to the slice before the resend point.
                this.notifyProgress(imageFile.getCompleteBytes(filePacketResponse.getNewIndex() - 1) + pushInfo.getCompletedBytes(), pushInfo.getTotalBytes());
                this.dfuFilePacketRequest(this.currentFileIndex, filePacketResponse.getNewIndex());
            }
        }
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------
    //region ImageFileEnd
    //---------------------------------------------------------------------------------------
    private void dfuImageFileEndRequest(){
        // Closes the current image with type 3 and its image ID. moreFile is true except for the
        // last file; for example, with three files, index 1 gives true and index 2 gives false.
        // The countdown scales with file size, like the image start.
        SFLog.i(TAG, "dfuImageFileEndRequest.");
        OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(currentFileIndex);

        int fileId = imageFile.getImageID();
        long fileSize = imageFile.getTotalBytes();
        this.setImageStatus(6);
        this.setCountDownMin180(fileSize);
        boolean moreFile = (this.currentFileIndex < this.pushInfo.getImageFileCount() - 1);//fileEnd带more标记

        //在末尾带上imageID
        Sol2DfuFileEndRequest sol2Request = new Sol2DfuFileEndRequest(moreFile,3, fileId);
        this.requestPacket = sol2Request;
        this.sendData(sol2Request.mashal());
    }

    private void handleDfuImageFileEndResponse(SFOtaResponsePacket rspPacket){
        // A zero result moves on to the next file or to the total end. Result 19 makes the sender
        // resend the whole current file from slice 0 without resume. Any other code ends the task.
        SFLog.i(TAG, "handleDfuImageFileEndResponse");
        if (rspPacket.getClass() != Sol2DfuFileEndResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuFileEndResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuFileEndResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuFileEndResponse response = (Sol2DfuFileEndResponse) rspPacket;
        if (response.getResult() != 0) {
            if(response.getResult() == 19){
                //设备返回19,重新整包传输当前文件
                SFLog.w(TAG, "receive device code:19, sending current bin again...");
                // Both counters are reset so that the resend starts a fresh reply window.
                this.completeSliceCount = 0;
                this.continueSendNoResponsePacketCount = 0;

                OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(this.currentFileIndex);
                if (imageFile != null) {
                    // The file's bytes are taken back out of completed progress before it is sent
                    // again.
                    this.pushInfo.unCompleteFile(imageFile);
                }

                this.dfuImageFileStartRequest(false);
            }else {
                this.completeWithError(SFError.makeDevError(response.getResult()));
            }
            return;
        }

        // Each following file starts at slice 0 with no resume.
        if(currentFileIndex < this.pushInfo.getImageFileCount()-1){
            //继续传输下一个文件
            currentFileIndex++;
            this.completeSliceCount = 0;
            this.continueSendNoResponsePacketCount = 0;

            this.dfuImageFileStartRequest(false);
        }else{
            //所有File已传输完成
            //发送OTA_CMD_ALL_FILE_END
            this.dfuFileTotalEndRequest();
        }

    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------
    //region TotalEnd
    //---------------------------------------------------------------------------------------
    private void dfuFileTotalEndRequest(){
        // Status 7 with the normal countdown; the reply decides success.
        SFLog.i(TAG, "dfuFileTotalEndRequest");
        this.setImageStatus(7);
        this.setCountDown(NORMAL_TIME_OUT);

        Sol2DfuFileTotalEndRequest request = new Sol2DfuFileTotalEndRequest();
        this.requestPacket = request;
        this.sendData(request.mashal());
    }

    private void handleDfuFileTotalEndResponse(SFOtaResponsePacket rspPacket){
        // Reports success only when the device answers the total end with result 0.
        SFLog.i(TAG, "dfuFileTotalEndResponse");
        if(rspPacket.getClass() != Sol2DfuFileTotalEndResponse.class){
            SFLog.e(TAG, "packet is not Sol2DfuFileTotalEndResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuFileTotalEndResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuFileTotalEndResponse endResponse = (Sol2DfuFileTotalEndResponse) rspPacket;
        if(endResponse.getResult() != 0){
            this.completeWithError(SFError.makeDevError(endResponse.getResult()));
            return;
        }

        this.completeSuccess();
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    private void handleRemoteAbortResponse(SFOtaResponsePacket response){
        // Always ends the task with error 230, carrying the device's result in the message.
        SFLog.i(TAG, "onRemoteAbortResponse,result=%d", response.getResult());
        final int resultFlag = response.getResult();

        SFError error = new SFError(230, "Device abort:" + resultFlag);
        this.completeWithError(error);
    }

    //---------------------------------------------------------------------------------------
    //region lose checking
    //---------------------------------------------------------------------------------------
    private void handleLoseCheckResponse(SFOtaResponsePacket rspPacket){
        // Handles a device request to re-sync slice data. A frequency of 0, or a count beyond the
        // file's slices, makes it ignore the request. Otherwise, it rewinds completeSliceCount,
        // takes the new frequency, pauses the senders and schedules the accept one second later.
        SFLog.i(TAG, "handleLoseCheckResponse");
        if(rspPacket.getClass() != Sol2DfuLoseCheckReqResponse.class){
            SFLog.e(TAG, "packet is not Sol2DfuLoseCheckReqResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuLoseCheckReqResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuLoseCheckReqResponse response = (Sol2DfuLoseCheckReqResponse) rspPacket;
        SFLog.w(TAG, "\u26a0\ufe0f\u6536\u5230LoseCheckRequest: result=%d,rspFreq=%d,completedCount=%d"
                , response.getResult()
                , response.getRspFrequency()
                , response.getCompleteSliceCount());

        // A request with frequency 0 is ignored, and streaming continues unchanged.
        if(response.getRspFrequency() == 0){
            SFLog.w(TAG, "\u26a0\ufe0fLoseCheckRequest.RspFreq==0\uff0c\u5ffd\u7565LoseCheckRequest");
            return;
        }

        OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(this.currentFileIndex);
        if (imageFile == null) {
            SFError error = new SFError(100, "NandImageFile not found.fileIndex=%d" + this.currentFileIndex);
            this.completeWithError(error);
            return;
        }

        int fileSliceCount = imageFile.getSliceCount();

        //如果当前计数大于文件总计数，不继续
        if(fileSliceCount < response.getCompleteSliceCount()){
            // A count past the current file's slices is ignored rather than treated as an error.
            SFLog.w(TAG, "\u26a0\ufe0fcompletedCount(%d)\u5927\u4e8eresFile\u5207\u7247\u603b\u91cf(%d),\u5ffd\u7565LoseCheckRequest"
                    , response.getCompleteSliceCount()
                    , fileSliceCount);
            return;
        }

        // The rewind takes effect now, but slices are sent again only after the accept step.
        this.completeSliceCount = response.getCompleteSliceCount();

        //获取device请求的respFreq
        this.pushInfo.setRspImageFrequency(response.getRspFrequency());
        // The reply window restarts from zero here and is recomputed from the slice count when
        // sending resumes.
        this.continueSendNoResponsePacketCount = 0;

        // Any write-done or data-request call that comes during the pause stops without sending.
        isLoseChecking = true;

        // The delay lets in-flight writes settle before the accept is sent; the runnable runs on
        // the given handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayRestartTimeoutHandler();
            }
        }, 1000L);
    }

    private void delayRestartTimeoutHandler(){
        // Ends the pause. Only in the data phase does it reply with the accept request and move to
        // status 5; in any other status the pause simply ends and nothing is sent.
        SFLog.i(TAG, "delayRestartTimeoutHandler");
        if(!this.isLoseChecking){
            SFLog.w(TAG, "\u26a0\ufe0f\u4e0d\u5728loseChecking\u72b6\u6001\uff0c\u5ffd\u7565\u9488\u5bf9LoseCheck\u7684\u91cd\u53d1");
            return;
        }

        //清理暂停状态
        this.isLoseChecking = false;

        if(this.imageStatus == 4){
            //回复OTA_CMD_LOSE_CHECK_RSP
            SFLog.i(TAG, "\u53d1\u9001lose check rsp...");
            this.setImageStatus(5);

            // Sent with 0; once its write completes, onBleWriteDone decides whether to resume now
            // or wait for type 58.
            Sol2DfuLoseCheckAcceptRequest request = new Sol2DfuLoseCheckAcceptRequest(0);
            requestPacket = request;

            this.sendData(request.mashal());
        }else{
            SFLog.w(TAG, "status is not Sol2ImageFileTaskStatus.FILE_DATA,ignore.");
        }
    }

    //ota version>=2的设备会下发lose check finish rsp,收到后继续发送数据
    private void handleLoseCheckFinishResponse(SFOtaResponsePacket rspPacket){
        // Checks the finish notice and, on result 0, restarts slice sending from the rewound
        // count.
        SFLog.i(TAG, "handleLoseCheckFinishResponse");
        if(rspPacket.getClass() != Sol2DfuLoseCheckFinishResponse.class){
            SFLog.e(TAG, "packet is not Sol2DfuLoseCheckFinishResponse");
            SFError error = new SFError(100, "packet is not Sol2DfuLoseCheckFinishResponse");
            this.completeWithError(error);
            return;
        }

        Sol2DfuLoseCheckFinishResponse response = (Sol2DfuLoseCheckFinishResponse) rspPacket;
        if(response.getResult()!=0){
            this.completeWithError(SFError.makeDevError(response.getResult()));
            return;
        }

        //继续从完成切片继续
        this.dfuSendDataAfterLoseReqRsp();
    }

    private void dfuSendDataAfterLoseReqRsp(){
        // Restarts the data phase at completeSliceCount. It recomputes the reply window for that
        // position, or closes the file if the rewound count already covers all its slices.
        SFLog.i(TAG, "dfuSendDataAfterLoseReqRsp");
        this.setImageStatus(4);

        OTAImageFile imageFile = this.pushInfo.getImageFileAtIndex(this.currentFileIndex);
        if (imageFile == null) {
            SFError error = new SFError(100, "dfuSendDataAfterLoseReqRsp ImageFile not found.fileIndex=%d" + this.currentFileIndex);
            this.completeWithError(error);
            return;
        }

        // Buffered replies refer to slices before the rewind, so they are dropped.
        this.preResponses.clear();
        SFLog.i(TAG, "continue send it %d/%d", this.completeSliceCount, imageFile.getSliceCount());

        if(this.completeSliceCount < imageFile.getSliceCount()) {
            SFLog.i(TAG, "current file is not completed,continue send it");

            this.continueSendNoResponsePacketCount = this.getContinueSendNoResponsePacketCount(this.completeSliceCount,this.pushInfo.getRspImageFrequency());
            this.dfuFilePacketRequest(currentFileIndex, completeSliceCount);
        } else {
            SFLog.i(TAG, "current file is completed,will dfuImageFileEndRequest");
            //当前文件已完成发文件结束
            this.completeSliceCount = imageFile.getSliceCount();
            this.pushInfo.completeFile(imageFile);
            this.dfuImageFileEndRequest();
        }
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------
    //region 常规公共方法
    //---------------------------------------------------------------------------------------
    private void notifyProgress(long complete, long total) {
        // Progress is only reported when a result callback is set.
        if (callback != null) {
            callback.bleTaskOnProcess(this, complete, total);
        }
    }

    /**
     * Stops the countdown and reports failure; imageStatus keeps its last value.
     */
    private void completeWithError(SFError error) {
        this.stopTimer();
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    /**
     * Stops the countdown, marks status 8 and reports success with no error.
     */
    private void completeSuccess() {
        SFLog.i(TAG, "completeSuccess");
        this.stopTimer();
        this.setImageStatus(8);
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

    /**
     * Bytes go to the data callback together with this task.
     */
    private void sendData(byte[] data) {
        if (dataCallback != null) {
            dataCallback.sendFileTask(this, data);
        }
    }

    private void setCountDownMin180(long totalBytes){
        // Estimates the countdown from whole megabytes times 0.7, with 180 as the floor. Examples:
        // a 300 MB file gives 210, which is used; a 10 MB file gives 7, so 180 is used. The
        // division truncates, so 1.5 MB counts as 1.
        int estimateTime = (int)((totalBytes / (1024*1024)) * 0.7f);

        //最小超时时间为180s
        if(estimateTime < LONG_TIME_OUT){
            this.setCountDown(LONG_TIME_OUT);
        }else{
            this.setCountDown(estimateTime);
        }

        SFLog.i(TAG, "setCountDownMin180 %d", estimateTime);
    }

    /**
     * Only sets the index; slice counts and the reply window are not touched.
     */
    public void setCurrentFileIndex(int currentFileIndex) {
        this.currentFileIndex = currentFileIndex;
    }
    //---------------------------------------------------------------------------------------
    //endregion
    //---------------------------------------------------------------------------------------
}
