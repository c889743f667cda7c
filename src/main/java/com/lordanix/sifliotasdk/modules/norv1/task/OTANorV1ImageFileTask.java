/*
 * Runs one NOR v1 firmware push over BLE as a request/response state machine. It performs an init
 * or resume handshake, then sends a start request, the slices and an end request for each image
 * file, and finishes with a transmission-end exchange. Outgoing bytes leave through
 * dataCallback.sendFileTask, while device replies arrive through handleRspPacket and write
 * completions through onBleWriteDone; together these decide the next packet. The fields
 * currentFileIndex, completeSliceCount and continueSendNoResponsePacketCount hold the sending
 * position and the reply rhythm, and resume info or a device lose check can rewrite them. Progress
 * and the final outcome go to the inherited callback, and delayed steps run on the supplied
 * Handler.
 */
package com.lordanix.sifliotasdk.modules.norv1.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.nor.IOTANorImageTask;
import com.lordanix.sifliotasdk.modules.nor.IOTANorTaskCallback;
import com.lordanix.sifliotasdk.modules.nor.NorImageID;
import com.lordanix.sifliotasdk.modules.norv1.model.INorV1PushInfo;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageUtils;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1EndIndRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1ImageEndRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1ImageInitCompleteRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1ImagePacketDataRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1ImageResumeCompleteRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1ImageResumeRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1ImageStartRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1LosCheckRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1LoseCheckResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1TransEndRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.request.OTANorV1imageInitRequest;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.NorV1ResumeInfos;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImageEndResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImagePacketDataResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImageResumeResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1ImageStartResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1TransEndResponse;
import com.lordanix.sifliotasdk.modules.norv1.packet.response.OTANorV1imageInitResponse;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * imageStatus values set in this class: 0 after construction or clear, 1 init or resume sent, 2
 * waiting for a device reboot, 3 image start sent, 4 sending slices, 5 image end sent, 6
 * transmission end sent, 7 finished successfully.
 */
public class OTANorV1ImageFileTask extends SFTaskBase implements IOTANorImageTask {
    /**
     * Passed to setCountDown for most requests; the image start request uses IMAGE_START_TIME_OUT,
     * three times this value.
     */
    private final static int NORMAL_TIME_OUT = 60;
    private final static int IMAGE_START_TIME_OUT = 60 * 3;
    private final static String TAG = "OTANorV1ImageFileTask";

    private INorV1PushInfo pushInfo;
    private Handler handler;
    private IOTANorTaskCallback dataCallback;
    /**
     * Only value 4 lets onBleWriteDone and delayRestartTimeoutHandler send slice data.
     */
    private int imageStatus;
    /**
     * Index into pushInfo's image list of the file being sent; stepImageEndResponse advances it
     * and resume info can replace it.
     */
    private int currentFileIndex;
    /**
     * Zero-based index of the next slice to send in the current file, which also equals the number
     * of slices counted as done; resume info and lose checks can rewind it.
     */
    private int completeSliceCount;
    /**
     * handleRspPacket matches each reply against this packet's command type; InitComplete,
     * ResumeComplete, EndInd and LoseCheckResponse do not replace it.
     */
    private SFOtaRequestPacket lastRequestPacket;
    /**
     * Position within the current group of rspImageFrequency packets; with frequency 10 it runs 0
     * to 9, and the packet sent while it is 9 waits for a device reply.
     */
    private int continueSendNoResponsePacketCount;
    /**
     * Set from the image start response; 0 finishes without waiting for a transmission-end reply,
     * and 2 sends an EndInd after that reply.
     */
    private int endMode;
    /**
     * True from a lose-check request until the delayed resend; it stops slice sending from write
     * completions and from stepImagePacketData.
     */
    private boolean isLoseChecking;
    private NorV1ResumeInfos resumeInfoCacheForImageReview;

    /**
     * All counters start at zero; pushInfo supplies the files, trigger mode and response frequency
     * for the whole run.
     */
    public OTANorV1ImageFileTask(INorV1PushInfo pushInfo, IOTANorTaskCallback dataCallback, Handler handler) {
        this.pushInfo = pushInfo;
        this.dataCallback = dataCallback;
        this.handler = handler;
        currentFileIndex = 0;
        completeSliceCount = 0;
        continueSendNoResponsePacketCount = 0;
        setImageStatus(0);
    }

    private void setImageStatus(int imageStatus) {
        this.imageStatus = imageStatus;
        SFLog.i(TAG, "imageStatus changed=%d", imageStatus);
    }

    @Override
    public void stepImageInitRequest() {
        SFLog.i(TAG, "stepImageInitRequest");
        setImageStatus(1);

        // A trigger mode outside 0, 1 and 2 sends no packet here, although the timer and countdown
        // have already been started.
        int triggerMode = pushInfo.getTriggerMode();
        byte[] notExistingIO = pushInfo.getCtrlData();
        startTimer();
        setCountDown(NORMAL_TIME_OUT);

        //triggerMode: 0/1 初始化(1为hot)，2 为resume
        if (triggerMode == 0 || triggerMode == 1) {
            OTANorV1imageInitRequest packet = new OTANorV1imageInitRequest(notExistingIO, triggerMode == 1);
            // The request is stored before sending so that the reply, which may arrive at any time
            // afterwards, is matched against it.
            lastRequestPacket = packet;
            sendData(packet.mashal());
        } else if (triggerMode == 2) {
            OTANorV1ImageResumeRequest packet = new OTANorV1ImageResumeRequest(notExistingIO);
            lastRequestPacket = packet;
            sendData(packet.mashal());
        }
    }

    @Override
    public void stepImageStartRequest() {
        SFLog.i(TAG, "stepImageStartRequest");

        setImageStatus(3);

        OTAImageFile fileInstance = pushInfo.getImageFileAtIndex(currentFileIndex);

        int fileLength = (int) fileInstance.getTotalBytes();
        int fileSliceCount = fileInstance.getSliceCount();
        int responseFrequency = pushInfo.getRspImageFrequency();
        int imageId = fileInstance.getImageID();
        SFLog.i(TAG, "ImageStartRequest: fileIndex=%d,imageID=%d,fileLength=%d,sliceCount=%d,rspFreq=%d", currentFileIndex, imageId, fileLength, fileSliceCount, responseFrequency);

        // The start request gets the longer countdown, three times NORMAL_TIME_OUT.
        setCountDown(IMAGE_START_TIME_OUT);

        OTANorV1ImageStartRequest packet = new OTANorV1ImageStartRequest(fileLength, fileSliceCount, responseFrequency, imageId);
        lastRequestPacket = packet;
        sendData(packet.mashal());
    }

    @Override
    public void handleRspPacket(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "handleRspPacket rsp command type =%d", packet.getCommandType());

        // pushInfo is null only after clear(), so replies that arrive late are dropped instead of
        // touching reset state.
        if (null == pushInfo) {
            SFLog.w(TAG, "task has been clear,ignore.");
            return;
        }

        int rspCmdType = packet.getCommandType();
        // -1 stands for no request sent yet; NorV1MessageUtils decides whether a reply type fits
        // the request type.
        int reqCmdType = lastRequestPacket != null ? lastRequestPacket.getCommandType() : -1;

        if (!NorV1MessageUtils.isRspMessageMatch(rspCmdType, reqCmdType)) {
            String message = String.format("response cmd & request cmd are not match. req=%d,rsp=%d", reqCmdType, rspCmdType);
            SFLog.e(TAG, message);
            completeWithError(new SFError(310, message));
            return;
        }

        if (packet.getCommandType() == 1) {
            stepImageInitResponse(packet);
        } else if (packet.getCommandType() == 4) {
            stepImageResumeResponse(packet);
        } else if (packet.getCommandType() == 7) {
            stepImageStartResponse(packet);
        } else if (packet.getCommandType() == 11) {
            stepImagePacketDataResponse(packet);
        } else if (packet.getCommandType() == 9) {
            stepImageEndResponse(packet);
        } else if (packet.getCommandType() == 13) {
            stepImageTransmissionEndResponse(packet);
        } else if (packet.getCommandType() == 35) {
            onLoseCheck(packet);
        } else if (packet.getCommandType() == 37) {
            onRemoteAbortResponse(packet);
        } else {
            SFLog.e(TAG, "received unknown response packet type=%d", packet.getCommandType());
            completeWithError(new SFError(100, "received unknown response packet type=" + packet.getCommandType()));
        }
    }

    @Override
    public void onBleWriteDone() {
        SFLog.i(TAG, "onBleWriteDone");
        if (imageStatus == 4 && !isLoseChecking) {
            stepImagePacketDataNoResponse();
        }
    }

    @Override
    public void clear() {
        setImageStatus(0);
        pushInfo = null;
        currentFileIndex = 0;
        completeSliceCount = 0;
        lastRequestPacket = null;
        continueSendNoResponsePacketCount = 0;
    }

    /**
     * A non-zero device result becomes a device error; otherwise the init is confirmed with flag 1
     * and the device's reboot flag.
     */
    private void stepImageInitResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "stepImageInitResponse");
        if (packet.getClass() != OTANorV1imageInitResponse.class) {
            SFLog.e(TAG, "packet is not OTANorV1imageInitResponse");
            completeWithError(new SFError(100, "packet is not OTANorV1imageInitResponse"));
            return;
        }

        OTANorV1imageInitResponse imageInitResponse = (OTANorV1imageInitResponse) packet;
        if (imageInitResponse.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d", imageInitResponse.getResult());
            completeWithError(SFError.makeDevError(imageInitResponse.getResult()));
            return;
        }

        stepImageInitComplete(imageInitResponse.isReboot(), 1);
    }

    /**
     * Applies the device's resume point before the handshake is confirmed, so the first start
     * request and slice continue where the device stopped.
     */
    private void stepImageResumeResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "stepImageResumeResponse");
        if (packet.getClass() != OTANorV1ImageResumeResponse.class) {
            SFLog.e(TAG, "packet is not OTANorV1ImageResumeResponse");
            completeWithError(new SFError(100, "packet is not OTANorV1ImageResumeResponse"));
            return;
        }

        OTANorV1ImageResumeResponse imageResumeResponse = (OTANorV1ImageResumeResponse) packet;
        if (imageResumeResponse.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d", imageResumeResponse.getResult());
            completeWithError(SFError.makeDevError(imageResumeResponse.getResult()));
            return;
        }

        // Without resume infos the counters stay as they are, zero on a new task, and sending
        // starts from the first file.
        boolean isReboot = false;
        if (imageResumeResponse.getResumeInfos() != null) {

            NorV1ResumeInfos info = imageResumeResponse.getResumeInfos();

            boolean isResumeRestart = info.isResumeRestart();
            int imageID = info.getImageIDValue();
            // A device that sends no reply count gets frequency 0, which means no slice waits for
            // a reply.
            int responseFrequency = info.isHasNumOfRsp() ? info.getNumOfRsp() : 0;
            isReboot = info.isNeedReboot();

            if (!NorImageID.isImageIDValid(imageID)) {
                String message = String.format("unknown imageID =%d from resume info", imageID);
                SFLog.e(TAG, message);
                completeWithError(new SFError(320, message));
                return;
            }


            int fileIndex = pushInfo.getImageFileIndexByID(imageID);
            if (fileIndex < 0) {
                SFLog.e(TAG, "❌NorV1 Image列表中没有找到对应的ImageID=%d", imageID);
                completeWithError(new SFError(260, "NorV1 Image列表中没有找到对应的ImageID=" + imageID));
                return;
            }

            // A restart resume keeps completedCount at 0, so the file is sent again from its first
            // slice. Otherwise the device count is checked against the slice count; an equal count
            // passes, and stepImagePacketData then goes straight to the end request.
            int completedCount = 0;
            if (!isResumeRestart) {
                //有效性验证
                completedCount = info.getCompletedCount();
                OTAImageFile fileInstance = pushInfo.getImageFileAtIndex(fileIndex);
                if (fileInstance.getSliceCount() < completedCount) {
                    SFLog.e(TAG, "❌completedCount(%d) Over fileSliceCount(%d),fileIndex=%d,fileImageID=%d,fileSize=%dL", completedCount, fileInstance.getSliceCount(), fileIndex, fileInstance.getImageID(), fileInstance.getTotalBytes());
                    completeWithError(new SFError(270, "Invalid Completed Count From Device"));
                    return;
                }
            }

            // A negative frequency leaves pushInfo and the counters unchanged, and the handshake
            // still completes with the reboot flag.
            if (responseFrequency < 0) {
                SFLog.e(TAG, "❌Invalid Response Frequency Value From Device: freq=%d.SDK will continue without try resume.", responseFrequency);
            } else {
                currentFileIndex = fileIndex;
                // Passes the index of the file before the resumed one, so fileIndex 0 passes -1.
                pushInfo.completeToFileIndex(fileIndex - 1);
                pushInfo.setRspImageFrequency(responseFrequency);
                completeSliceCount = completedCount;

                if (responseFrequency > 0) {
                    // Aligns the rhythm with the device: 23 completed slices with frequency 10
                    // give 3, so counters 3 to 9 cover the next seven packets, numbered 24 to 30,
                    // and packet 30 waits for a reply.
                    continueSendNoResponsePacketCount = completedCount % responseFrequency;
                } else {
                    continueSendNoResponsePacketCount = 0;
                }

                SFLog.i(TAG, "▶️即将使用的resume条件: fileIndex=%d,completedCount=%d,ResponseFrequency=%d", currentFileIndex, completeSliceCount, pushInfo.getRspImageFrequency());
            }
        }

        notifyProgress(pushInfo.getImageCompletedBytes(), pushInfo.getImageTotalBytes());
        stepImageInitComplete(isReboot, 1);
    }

    /**
     * Sends InitComplete for trigger modes 0 and 1, or ResumeComplete for mode 2, with the given
     * flag; both callers here pass 1.
     */
    private void stepImageInitComplete(boolean isReboot, int status) {
        int triggerMode = pushInfo.getTriggerMode();
        SFLog.i(TAG, "stepImageInitComplete triggerMode=%d,flag=%d,reboot=%b", triggerMode, status, isReboot);

        SFOtaRequestPacket initCompleteRequestPacket;

        if (triggerMode == 1 || triggerMode == 0) {
            initCompleteRequestPacket = new OTANorV1ImageInitCompleteRequest(status);
        } else if (triggerMode == 2) {
            initCompleteRequestPacket = new OTANorV1ImageResumeCompleteRequest(status);
        } else {
            SFLog.e(TAG, "❌未知的triggerMode=%d", triggerMode);
            completeWithError(new SFError(100, "未知的triggerMode=" + triggerMode));
            return;
        }

        // On reboot the task moves to status 2 and schedules nothing, so this path does not send
        // the start request.
        if (isReboot) {
            if (dataCallback != null) {
                dataCallback.waitingDeviceReboot();
            }
            setImageStatus(2);

            SFLog.i(TAG, "willReboot");
            sendData(initCompleteRequestPacket.mashal());
        } else {
            sendData(initCompleteRequestPacket.mashal());
            // The start request follows 100 ms after the confirmation, and the null check drops it
            // if clear() ran in between.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null == pushInfo) {
                        SFLog.w(TAG, "task has been clear,ignore.");
                        return;
                    }
                    stepImageStartRequest();
                }
            }, 100);
        }
    }

    /**
     * A successful start reply moves the task to status 4, stores endMode and sends the slice at
     * completeSliceCount, which is 0 or the resume position.
     */
    private void stepImageStartResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "stepImageStartResponse");

        if (packet.getClass() != OTANorV1ImageStartResponse.class) {
            SFLog.e(TAG, "packet is not OTANorV1ImageStartResponse");
            completeWithError(new SFError(100, "packet is not OTANorV1ImageStartResponse"));
            return;
        }

        OTANorV1ImageStartResponse imageStartResponse = (OTANorV1ImageStartResponse) packet;
        SFLog.i(TAG, "✅响应: result=%d,endMode=%d", imageStartResponse.getResult(), imageStartResponse.getEndMode());
        if (imageStartResponse.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d", imageStartResponse.getResult());
            completeWithError(SFError.makeDevError(imageStartResponse.getResult()));
            return;
        }

        setImageStatus(4);
        endMode = imageStartResponse.getEndMode();
        stepImagePacketData(currentFileIndex, completeSliceCount);
    }

    private void stepImagePacketData(int fileIndex, int sliceIndex) {
        // Sends one slice. The incoming index is zero-based and becomes the one-based number the
        // packet carries: completeSliceCount 0 reads getSliceData(0) and sends it as packet 1.
        SFLog.i(TAG, "stepImagePacketData fileIndex=%d,sliceIndex=%d", fileIndex, sliceIndex);
        OTAImageFile imageFile = pushInfo.getImageFileAtIndex(currentFileIndex);
        int imageID;
        if (imageFile != null) {
            // During a lose check nothing is sent; delayRestartTimeoutHandler resumes sending
            // later from the rewound position.
            if (isLoseChecking) {
                SFLog.w(TAG, "⚠️处于LoseChecking状态，暂停发送ImagePacketData(imageId=%d,fileIndex=%d");
                return;
            }
            imageID = imageFile.getImageID();
        } else {
            SFLog.e(TAG, "OTAImageFile is null.index=%d", currentFileIndex);
            completeWithError(new SFError(280, "ota image file is null."));
            return;
        }

        // The index equals the slice count only when resume reported every slice as done, so no
        // slice is read past the end.
        try {
            //file结束,发终帧ImageEndRequest
            if (sliceIndex == imageFile.getSliceCount()) {
                stepImageEndRequest();
                return;
            }

            byte[] sliceData = imageFile.getSliceData(sliceIndex);
            sliceIndex += 1;
            SFLog.i(TAG, "sending process:%d/%d", sliceIndex, imageFile.getSliceCount());

            // True for the last packet of each group; with frequency 0 the right side is -1, so it
            // is never true.
            boolean needResponse = continueSendNoResponsePacketCount == pushInfo.getRspImageFrequency() - 1;

            // The counter must stay below the frequency; this is checked only when the frequency
            // is positive.
            if (pushInfo.getRspImageFrequency() > 0) {
                if (continueSendNoResponsePacketCount >= pushInfo.getRspImageFrequency()) {
                    SFLog.e(TAG, "continueSendNoResponsePacketCount= %d OverRange responseFrequency=%d", continueSendNoResponsePacketCount, pushInfo.getRspImageFrequency());
                    completeWithError(new SFError(100, "continueSendNoResponsePacketCount OverRange responseFrequency"));
                    return;
                }
            }

            SFLog.i(TAG, "ImagePacketData needRsp=%b,fileIndex=%d,imageId=%d,fileProgress=%d/%d", needResponse, fileIndex, imageID, sliceIndex, imageFile.getSliceCount());

            // Each slice restarts the countdown, so the timeout measures time per packet rather
            // than for the whole file.
            setCountDown(NORMAL_TIME_OUT);
            OTANorV1ImagePacketDataRequest packetData = new OTANorV1ImagePacketDataRequest(imageID, sliceIndex, sliceData);
            lastRequestPacket = packetData;
            sendData(packetData.mashal());
        } catch (SFException e) {
            SFLog.e(TAG, "stepImagePacketData exception.ex=%s", e.toString());
            completeWithError(new SFError(e.getCode(), e.getMessage()));
        }
    }

    /**
     * Handles the device's reply to a slice that waited for one: it reports progress, counts the
     * slice, and sends either the next slice or the image end request once every slice is counted.
     */
    private void stepImagePacketDataResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "stepImagePacketDataResponse");
        if (packet.getClass() != OTANorV1ImagePacketDataResponse.class) {
            SFLog.e(TAG, "packet is not OTANorV1ImagePacketDataResponse");
            completeWithError(new SFError(100, "packet is not OTANorV1ImagePacketDataResponse"));
            return;
        }

        OTANorV1ImagePacketDataResponse imagePacketDataResponse = (OTANorV1ImagePacketDataResponse) packet;

        if (imagePacketDataResponse.getResult() != 0) {
            SFLog.e(TAG, "receive device code:%d", imagePacketDataResponse.getResult());
            completeWithError(SFError.makeDevError(imagePacketDataResponse.getResult()));
            return;
        }

        OTAImageFile imageFile = pushInfo.getImageFileAtIndex(currentFileIndex);

        if (imageFile == null) {
            SFLog.e(TAG, "NorV2 OTAImageFile is null.index=%d", currentFileIndex);
            completeWithError(new SFError(280, "NorV2 ota image file is null."));
            return;
        }

        // Progress is computed from the count before the increment below.
        long completedBytes = imageFile.getCompleteBytes(completeSliceCount) + pushInfo.getImageCompletedBytes();
        notifyProgress(completedBytes, pushInfo.getImageTotalBytes());

        completeSliceCount++;

        if (completeSliceCount < imageFile.getSliceCount()) {
            stepImagePacketData(currentFileIndex, completeSliceCount);
        } else {
            // Clamps the count and marks the file as completed in pushInfo before the image end
            // request.
            completeSliceCount = imageFile.getSliceCount();
            pushInfo.completeFile(imageFile);
            stepImageEndRequest();
        }
    }

    /**
     * Decides on each write completion whether to wait or go on. With frequency 4, counters 0, 1
     * and 2 become 1, 2 and 3 and the next slice is sent at once; at 3 the counter resets to 0 and
     * the task waits for the slice reply, whose handler sends the next slice. With frequency 0 the
     * wait branch never runs, so each write completion sends the next slice.
     */
    private void stepImagePacketDataNoResponse() {
        SFLog.i(TAG, "stepImagePacketDataNoResponse continueSend=%d,rspFrq=%d", continueSendNoResponsePacketCount, pushInfo.getRspImageFrequency());
        OTAImageFile imageFile = pushInfo.getImageFileAtIndex(currentFileIndex);

        if (imageFile == null) {
            completeWithError(new SFError(100, "NorImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        if (continueSendNoResponsePacketCount == pushInfo.getRspImageFrequency() - 1) {
            //该收响应了，啥也不干等着就行
            SFLog.i(TAG, "need response = true,wait response...");
            continueSendNoResponsePacketCount = 0;
        } else {
            continueSendNoResponsePacketCount += 1;
            //不该收，立马继续发
            long completedBytes = imageFile.getCompleteBytes(completeSliceCount) + pushInfo.getImageCompletedBytes();
            notifyProgress(completedBytes, pushInfo.getImageTotalBytes());

            completeSliceCount++;

            if (completeSliceCount < imageFile.getSliceCount()) {
                SFLog.i(TAG, "need response = false,continue send file data continueSend=%d", continueSendNoResponsePacketCount);
                stepImagePacketData(currentFileIndex, completeSliceCount);
            } else {
                // When the last slice goes out without a reply, no end request is sent here; the
                // task only waits for a reply.
                SFLog.i(TAG, "need response = false,file send complete.wait response...");
                completeSliceCount = imageFile.getSliceCount();
            }
        }
    }

    /**
     * Closes the current file; with three files, index 1 reports more images and index 2 does not.
     */
    private void stepImageEndRequest() {
        SFLog.i(TAG, "stepImageEndRequest");
        setImageStatus(5);
        OTAImageFile imageFileInstance = pushInfo.getImageFileAtIndex(currentFileIndex);

        if (imageFileInstance == null) {
            completeWithError(new SFError(100, "NorImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        setCountDown(NORMAL_TIME_OUT);
        int imageID = imageFileInstance.getImageID();
        boolean hasMoreImage = currentFileIndex < pushInfo.getImageFileCount() - 1;
        SFLog.i(TAG, "stepImageEndRequest fileIndex=%d,imageID=%d,fileCount=%d,hasMoreImage=%b", currentFileIndex, imageID, pushInfo.getImageFileCount(), hasMoreImage);

        OTANorV1ImageEndRequest imageEndRequest = new OTANorV1ImageEndRequest(imageID, hasMoreImage);
        lastRequestPacket = imageEndRequest;
        sendData(imageEndRequest.mashal());
    }

    /**
     * After a good reply the file is marked complete. The task then either moves to the next file
     * with the slice and rhythm counters reset, or starts the transmission end after the last
     * file.
     */
    private void stepImageEndResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "stepImageEndResponse");
        if (packet.getClass() != OTANorV1ImageEndResponse.class) {
            SFLog.e(TAG, "packet is not OTANorV1ImageEndResponse");
            completeWithError(new SFError(100, "packet is not OTANorV1ImageEndResponse"));
            return;
        }

        OTANorV1ImageEndResponse imageEndResponse = (OTANorV1ImageEndResponse) packet;
        if (imageEndResponse.getResult() != 0) {
            SFLog.e(TAG, "stepImageEndResponse receive device code:%d", imageEndResponse.getResult());
            completeWithError(SFError.makeDevError(imageEndResponse.getResult()));
            return;
        }

        OTAImageFile imageFile = pushInfo.getImageFileAtIndex(currentFileIndex);
        if (imageFile != null) {
            pushInfo.completeFile(imageFile);
        } else {
            completeWithError(new SFError(100, "stepImageEndResponse ImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        if (currentFileIndex < pushInfo.getImageFileCount() - 1) {
            currentFileIndex++;
            completeSliceCount = 0;
            continueSendNoResponsePacketCount = 0;
            stepImageStartRequest();
        } else {
            stepTransmissionEnd();
        }
    }

    /**
     * With endMode 0 success is reported right after the packet is handed to sendData, with no
     * device reply; other modes wait for command type 13.
     */
    private void stepTransmissionEnd() {
        SFLog.i(TAG, "stepTransmissionEnd end_mode=%d", endMode);
        setCountDown(NORMAL_TIME_OUT);
        setImageStatus(6);
        //endMode 0: NO_SEND
        if (endMode == 0) {
            SFLog.i(TAG, "end with NorEndMode.NO_SEND");
            OTANorV1TransEndRequest transEndRequest = new OTANorV1TransEndRequest();
            lastRequestPacket = transEndRequest;
            sendData(transEndRequest.mashal());

            //Nor v1 在NoSend模式下不需要等待设备响应，直接完成。
            completeSuccess();
        } else {
            SFLog.i(TAG, "end with waiting...");
            setCountDown(NORMAL_TIME_OUT);
            OTANorV1TransEndRequest transEndRequest = new OTANorV1TransEndRequest();
            lastRequestPacket = transEndRequest;
            sendData(transEndRequest.mashal());
        }
    }

    private void stepImageTransmissionEndResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "stepImageTransmissionEndResponse");
        if (packet.getClass() != OTANorV1TransEndResponse.class) {
            SFLog.e(TAG, "packet is not OTANorV1TransEndResponse");
            completeWithError(new SFError(100, "packet is not OTANorV1TransEndResponse"));
            return;
        }

        OTANorV1TransEndResponse transEndResponse = (OTANorV1TransEndResponse) packet;

        // With endMode 2 the EndInd is sent before the result check below, so it also goes out
        // when the result is non-zero.
        if (endMode == 2) {
            //EndInd的result只能是UInt8
            SFLog.i(TAG, "ℹ️向设备发送End IND消息");

            if (transEndResponse.getResult() > 255 || transEndResponse.getResult() < 0) {
                SFLog.e(TAG, "❌Result值超过UInt8范围，无法发送EndInd指令.result=%d", transEndResponse.getResult());
                completeWithError(new SFError(100, "Result Value Over Flow"));
                return;
            }

            OTANorV1EndIndRequest endIndRequest = new OTANorV1EndIndRequest(transEndResponse.getResult());
            sendData(endIndRequest.mashal());
        }

        if (transEndResponse.getResult() != 0) {
            SFLog.e(TAG, "stepImageTransmissionEndResponse receive device code:%d", transEndResponse.getResult());
            completeWithError(SFError.makeDevError(transEndResponse.getResult()));
            return;
        }
        SFLog.i(TAG, "✅✅✅NorV1 OTA成功");
        // Success is reported 50 ms later, after the EndInd, if any, has been handed to sendData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                completeSuccess();
            }
        }, 50);
    }

    /**
     * Handles a device request to rewind. For a file of 100 slices where the device reports 40
     * completed, completeSliceCount becomes 40, the device frequency is adopted, the counter
     * resets to 0 and sending pauses. A 0 reply goes out, and 1000 ms later sending resumes at
     * slice index 40, packet 41.
     */
    private void onLoseCheck(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "onLoseCheck");
        if (packet.getClass() != OTANorV1LosCheckRequest.class) {
            SFLog.e(TAG, "packet is not OTANorV1LosCheckRequest");
            completeWithError(new SFError(100, "packet is not OTANorV1LosCheckRequest"));
            return;
        }

        OTANorV1LosCheckRequest losCheckRequest = (OTANorV1LosCheckRequest) packet;

        SFLog.w(TAG, "⚠️收到LoseCheckRequest: result=%d,rspFreq=%d,completedCount=%d", losCheckRequest.getResult(), losCheckRequest.getRspFrequency(), losCheckRequest.getCompletedCount());

        OTAImageFile imageFile = pushInfo.getImageFileAtIndex(currentFileIndex);

        if (imageFile == null) {
            completeWithError(new SFError(100, "Nor v1 ImageFile not found.fileIndex=%d" + currentFileIndex));
            return;
        }

        int sliceCount = imageFile.getSliceCount();

        // A reported count of 100 for a 100-slice file, or higher, leaves all state unchanged.
        if (sliceCount <= losCheckRequest.getCompletedCount()) {
            SFLog.w(TAG, "⚠️completedCount(%d)大于等于resFile切片总量(%d),忽略LoseCheckRequest", losCheckRequest.getCompletedCount(), sliceCount);
            return;
        }

        completeSliceCount = losCheckRequest.getCompletedCount();
        pushInfo.setRspImageFrequency(losCheckRequest.getRspFrequency());
        continueSendNoResponsePacketCount = 0;
        isLoseChecking = true;

        SFOtaRequestPacket endInd = new OTANorV1LoseCheckResponse(0);
        sendData(endInd.mashal());

        SFLog.w(TAG, "⚠️调整包序号，1秒后重发。。。");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayRestartTimeoutHandler();
            }
        }, 1000);
    }

    //设备侧主动abort，SDK需要配合做出处理
    private void onRemoteAbortResponse(SFOtaResponsePacket packet) {
        // Ends the task with an error that carries the device's result value.
        SFLog.i(TAG, "onRemoteAbortResponse,result=%d", packet.getResult());
        completeWithError(new SFError(230, "Device abort:" + packet.getResult()));
    }

    /**
     * Clears the lose-check flag before resending, since stepImagePacketData returns early while
     * it is set; the resend happens only in status 4.
     */
    private void delayRestartTimeoutHandler() {
        SFLog.i(TAG, "delayRestartTimeoutHandler");
        if (!isLoseChecking) {
            SFLog.w(TAG, "⚠️不在loseChecking状态，忽略针对LoseCheck的重发");
            return;
        }

        isLoseChecking = false;

        if (imageStatus == 4) {
            SFLog.i(TAG, "重发文件数据...");
            stepImagePacketData(currentFileIndex, completeSliceCount);
        } else {
            SFLog.w(TAG, "status is not OTANorV1ImageFileTaskStatus.DFU_IMAGE,ignore.");
        }
    }

    /**
     * Progress goes to the inherited callback and is skipped when no callback is set.
     */
    private void notifyProgress(long completedBytes, long totalBytes) {
        if (callback != null) {
            callback.bleTaskOnProcess(this, completedBytes, totalBytes);
        }
    }

    /**
     * Reports failure through the inherited callback; the status and the counters are left as they
     * are.
     */
    private void completeWithError(SFError error) {
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    /**
     * Stops the timer and sets status 7 before the success report, so a timeout cannot follow the
     * report.
     */
    private void completeSuccess() {
        SFLog.i(TAG, "completeSuccess");
        stopTimer();
        setImageStatus(7);
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

    /**
     * All outgoing bytes go through dataCallback; with no dataCallback set, nothing is sent.
     */
    private void sendData(byte[] data) {
        if (dataCallback != null) {
            dataCallback.sendFileTask(this, data);
        }
    }
}
