/*
 * Sends preview video frames to a device one at a time. sendVideoFrame hands a frame to an
 * SFFpsController for pacing, and the controller later calls onFireSendRequest, which cuts the
 * frame into slices and writes them one by one through the data callback. Sending then moves
 * forward from outside: onBleWriteDone steps to the next slice after each write, and
 * handleRspPacket handles device replies for slices that asked for one. taskBusy, resStatus,
 * sendIndex and requestPacket carry the state between these calls. setInitResponse must be called
 * before a frame fires, or the frame fails with code 100. Each frame ends in completeSuccess or
 * completeWithError, which report to the base-class callback and free the task for the next frame.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.siflicore.util.FpsCounter;
import com.lordanix.sifliotasdk.modules.sol2.fpscontrol.SFFpsController;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.SFWatchfaceVideoDataRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.SFWatchfaceVideoDataErrorResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFilePacketResponse;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

import java.util.ArrayList;

/**
 * Implements SFFpsController.Callback so the pacing controller can hand back the frame it was
 * holding.
 */
public class Sol2PreviewVideoSendTask extends SFTaskBase implements SFFpsController.Callback {
    private static final String TAG = "Sol2PreviewVideoSendTask";
    /**
     * Holds one of the Sol2PreviewVideoSendTaskStatus codes. Write-done and reply handling both
     * branch on it, so each change must be made through setResStatus before the next I/O event
     * arrives.
     */
    private int resStatus;
    private Handler handler;
    private Sol2DfuFileInitResponse initResponse;
    private ISol2PreviewVideoSendTaskCallback dataCallback;
    private int sendIndex;
    /**
     * Rebuilt for every frame in makeSendPackets. sendIndex is both the position of the next slice
     * to write and the number of slices already written, and getFrameProgress divides it by this
     * list's size.
     */
    private ArrayList<SFWatchfaceVideoDataRequest> sendPackets;
    /**
     * The slice most recently handed out. Replies are checked against its command type, and its
     * needRsp decides whether to wait for a reply after the write.
     */
    private SFWatchfaceVideoDataRequest requestPacket;

    private boolean hasClear=false;
    /**
     * Ensures makeNextFrame fires at most once per frame. It is reset when a new frame is accepted
     * and when an error-line check ends.
     */
    private boolean hasNotifyMakeFrame;
    private long sendImageCount;
    private long sendBytes;

    private SFPreviewFrame currentFrame;

    //定时器相关
    private static final int NORMAL_TIME_OUT=20;

    //错行相关
    private boolean    isLoseChecking;//是否处于错行检测中
    /**
     * Set when an error-line check ends, so the first slice of the next frame carries frame flag 1
     * in bit 1 of its reserved byte. It is cleared once that frame's slices are built.
     */
    private boolean    isFirstFrameAfterLoseCheck;

    private long sendFileBeginTIme;
    private long sendFileEndTIme;
    private long lastWaitRspTime;

    private int total;
    private static final int DEFAULT_MAX_DATA_LEN=10*1024;
    private int maxDataLen;
    /**
     * A slice reply that arrived before its write was reported done. It is kept once and replayed
     * from onBleWriteDone.
     */
    private Sol2DfuFilePacketResponse delayHandleRsp;

    private long sendPacketStartTIme;
    private long sendPacketEndTIme;
    private SFFpsController fpsController;

    private long fileInvervalTime;
    private String fileName;
    private boolean taskBusy;
    private long makePacketTime;
    /**
     * Progress fraction at which the producer is asked for the next frame. At 1.0 (BLE/SPP) the
     * whole frame must be sent first; at 0.0 (socket) the request goes out as soon as sending
     * starts. The field is static, so each constructor overwrites it for every instance.
     */
    private static float MAKE_NEXT_FRAME_PROGRESS = 0.5f;
    public static final float MAKE_NEXT_FRAME_PROGRESS_SOCKET = 0.0f;
    public static final float MAKE_NEXT_FRAME_PROGRESS_BLE_SPP = 1.0f;

    private FpsCounter errorFpsCounter;
    /**
     * Counts slices written across all frames. Because of this, the reply cadence in
     * getNeedRspWithSliceIndex runs across frame boundaries and does not restart with each frame.
     */
    private long sendSliceCount;

    public Sol2PreviewVideoSendTask(final ISol2PreviewVideoSendTaskCallback dataCallback,
                                    Handler handler,
                                    int transportMode,
                                    int previewFps) {
        super();
        this.dataCallback = dataCallback;
        this.handler = handler;
        this.taskBusy=false;
        this.setResStatus(Sol2PreviewVideoSendTaskStatus.None);
        sendPackets = new ArrayList<>();
        sendImageCount = 0;
        sendBytes = 0;
        sendSliceCount = 0;
        errorFpsCounter = new FpsCounter();

        fpsController = new SFFpsController(previewFps,handler,this.handler);
        fpsController.setCallback(this);

        // transport modes 0/1 and 2/3
        if (transportMode == 0
                || transportMode == 1) {
            MAKE_NEXT_FRAME_PROGRESS = MAKE_NEXT_FRAME_PROGRESS_BLE_SPP;
        } else if (transportMode == 2
                || transportMode == 3) {
            MAKE_NEXT_FRAME_PROGRESS = MAKE_NEXT_FRAME_PROGRESS_SOCKET;
        } else {
            SFLog.e(TAG,"unknown transport mode=%d",transportMode);
        }
    }

    private void setResStatus(int resStatus) {
        this.resStatus = resStatus;
        SFLog.i(TAG,"setResStatus=%d",this.resStatus);
    }

    public boolean isBusy() {
        return taskBusy;
    }

    public int getResStatus() {
        return resStatus;
    }

    public long getSendImageCount() {
        return sendImageCount;
    }

    public long getSendBytes() {
        return sendBytes;
    }

    /**
     * Resets the image and byte counters for a new session. initResponse must be non-null here. A
     * slice length of zero or less keeps the previous maxDataLen.
     */
    public void setInitResponse(Sol2DfuFileInitResponse initResponse) {
        this.initResponse = initResponse;

        sendImageCount = 0;
        sendBytes = 0;
        this.updateMaxDataLen(initResponse.getResSliceLength());
    }

    /**
     * Accepts a frame only while no frame is in flight; a frame offered while busy is dropped, not
     * queued. The actual send starts later, when the FPS controller fires onFireSendRequest.
     */
    public void sendVideoFrame(SFPreviewFrame frame) {
        if (taskBusy) {
            SFLog.w(TAG,"sendVideoFrame,taskBusy = true,ignore.");
            return;
        }
                taskBusy = true;
                hasNotifyMakeFrame = false;
                currentFrame = frame;
                currentFrame.setBeginSend(SFPreviewFrame.timeNow());
                SFLog.i(TAG,"sendVideoFrame %d",frame.getFrameData().length);
                fpsController.submitSendRequestWithContext(frame);
    }

    /**
     * Builds every slice for the frame, starts the base-class timer and writes slice 0. Later
     * slices are written from onBleWriteDone or from a reply.
     */
    private void innerSendVideoFrame(SFPreviewFrame frame) {
        frame.setFpsControlFire(SFPreviewFrame.timeNow());
        int frameLen = frame.getFrameData().length;
        SFLog.i(TAG,"innerSendVideoFrame %d",frameLen);
        if (initResponse == null) {
            this.completeWithError(new SFError(100,"initResponse is null"));
            return;
        }

        setResStatus(Sol2PreviewVideoSendTaskStatus.MAKE_PACKET);
        this.fileName = createFileName();
        SFLog.i(TAG,String.format("innerSendVideoFrame len=%d,filename=%s",frameLen,fileName));
        sendFileBeginTIme = timeNow();

        try {
            // Both counters wrap to zero one step before Long.MAX_VALUE, so the slice numbers used
            // for the reply cadence never overflow.
            if (sendImageCount >= Long.MAX_VALUE - 1) {
                sendImageCount = 0;
            }
            if (sendSliceCount >= Long.MAX_VALUE - 1) {
                sendSliceCount = 0;
            }
            // Only the first frame after an error-line check is flagged. The flag is cleared only
            // after slices were built without an exception.
            byte flag = isFirstFrameAfterLoseCheck ? (byte)1 : (byte)0;
            this.makeSendPackets(frame.getFrameData(),flag);
            isFirstFrameAfterLoseCheck = false;
        } catch (SFException e) {
            //SFException contain [err,desc]
            this.completeWithError(new SFError(e.getCode(),e.getMessage()));
            return;
        }

        setResStatus(Sol2PreviewVideoSendTaskStatus.FILE_DATA);
        //开启定时器
        this.startTimer();
        //开始发送！
        long tim1end = timeNow();
        this.sendPacketStartTIme = timeNow();
        long packetTime = tim1end - sendFileBeginTIme;
        SFLog.i(TAG,"make packets time= %df",packetTime);
        this.makePacketTime = packetTime;
        this.sendIndex =0;
        // In socket mode the threshold is 0.0, so this call fires makeNextFrame right away.
        this.notifyFrameProgress(0);
        this.sendPacetWithIndex(sendIndex);
    }

    @Override
    public void onFireSendRequest(SFFpsController sender, SFPreviewFrame context) {
        if (context != null) {
            SFLog.i(TAG,"onFireSendRequest len=%d",context.getFrameData().length);
            innerSendVideoFrame(context);
        } else {
            SFLog.e(TAG,"onFireSendRequest context is null");
        }
    }

    /**
     * Detaches the task. Afterwards handleRspPacket ignores every reply, and with dataCallback
     * null no slice data is handed on and makeNextFrame is not called.
     */
    public void clear() {
        SFLog.i(TAG,"clear");
        hasClear = true;
        this.stopTimer();
        dataCallback =null;
        this.handler =null;
        this.requestPacket =null;
        this.currentFrame=null;
        this.isNoRspWriting = false;
        this.sendImageCount = 0;

        this.sendSliceCount = 0;
        fpsController.stop();
        fpsController.setCallback(null);
    }

    public void handleRspPacket(SFOtaResponsePacket packet)
    {
        SFLog.i(TAG,"handleRspPacket rsp command type =%d",packet.getCommandType());
        if(hasClear)
        {
            SFLog.w(TAG,"task has been clear,ignore");
            return;
        }
        // A reply that arrives before any slice has been sent fails the frame, and this check runs
        // before command pairing.
        if (requestPacket == null) {
            SFLog.e(TAG, "the requestPacket is null");
            this.completeWithError(new SFError(100, "the requestPacket is null"));
            return;
        }
         //rsp pair with req
        if(!CommandPairChecker.isCmdPairWithReqCmd(requestPacket.getCommandType(),packet.getCommandType()))
        {
            SFLog.w(TAG,"cmd not unpair req=%d,rsp=%d",requestPacket.getCommandType(),packet.getCommandType());
            return;
        }

        //1.handle response : requestCode 50
        if(packet.getCommandType() == 50)
        {
            //handle detail
            handleDfuFilePacketResponse(packet);
        }
        //2.handle devOTAAbort : requestCode 55
        else if(packet.getCommandType() == 55)
        {
            handleRemoteAbortResponse(packet);

        }
        //3.handle previewVideoSerieError : requestCode 60
        else if(packet.getCommandType() == 60)
        {
            handlePreviewVideoErrorResponse(packet);
        }
        else
        {
            SFLog.e(TAG,"received unknown response packet type=%d",packet.getCommandType());
            this.completeWithError(new SFError(100, "received unknown response packet type="+packet.getCommandType()));
        }
    }

    /**
     * Called after each slice write completes. The two checks run in this order on purpose: the
     * first can move the state to FILE_DATA_WAIT_RSP, and the second then replays, in the same
     * call, a reply that arrived early.
     */
    public void onBleWriteDone() {
        if (resStatus == Sol2PreviewVideoSendTaskStatus.FILE_DATA) {
            handleSendPacketNoResponse();
        }

        if (resStatus == Sol2PreviewVideoSendTaskStatus.FILE_DATA_WAIT_RSP) {
            if (delayHandleRsp != null) {
                SFLog.w(TAG,"delayHandleRsp exist. handle it...");
                handleDfuFilePacketResponse(delayHandleRsp);
            }
        }
    }

    //#region  handle response

    private void updateMaxDataLen(int dataLen) {
        if (dataLen > 0) {
            SFLog.i(TAG,"updateMaxDataLen =%d",dataLen);
            this.maxDataLen =dataLen ;
        }
    }

    /**
     * Example: with frequency 4, slice numbers 4, 8 and 12 ask for a reply and the others do not.
     * A frequency of 0, 1 or a negative value makes every slice ask for a reply.
     */
    private boolean getNeedRspWithSliceIndex(long sliceIndex) {
        long freq = initResponse.getResResponseFrequency();
        if (freq > 0 && freq != 1) {
            return sliceIndex % freq == 0;
        } else {
            //1 或者0 都返回true ！！
            return true;
        }
    }

    private void handleDfuFilePacketResponse(final SFOtaResponsePacket packet) {
        //check and cast to correct packet
        SFLog.i(TAG,"handleDfuFilePacketResponse %d ms", SFPreviewFrame.timeNow() - lastWaitRspTime);
        if (!(packet instanceof Sol2DfuFilePacketResponse)) {
            SFLog.e(TAG,"packet is not Sol2DfuFilePacketResponse");
            this.completeWithError(new SFError(100, "packet is not Sol2DfuFilePacketResponse"));
            return;
        }
        // Replies are dropped during an error-line check, because the check itself ends the frame.
        if (isLoseChecking) {
            SFLog.w(TAG,"isLoseChecking = true,ignore");
            return;
        }
        Sol2DfuFilePacketResponse daPacket = (Sol2DfuFilePacketResponse) packet;
        //检查回包时机,应该在onBleWriteDone调用后！
        if(resStatus != Sol2PreviewVideoSendTaskStatus.FILE_DATA_WAIT_RSP) {
            if (daPacket.getHandleCount() == 0) {
                SFLog.w(TAG,"frame data is writing, but Sol2DfuFilePacketResponse received!!!,it will handle after onBleWriteDone");
                daPacket.setHandleCount(daPacket.getHandleCount() + 1);
                delayHandleRsp = daPacket;
            } else {
                this.completeWithError(
                        new SFError(100, "frame data is writing, but Sol2DfuFilePacketResponse received!!!"));
            }
            return;
        }

        //0x0d,0x0f 也按成功处理
        if (daPacket.getResult() != 0 && daPacket.getResult() != 0x0d && daPacket.getResult() != 0x0f) {
            SFLog.e(TAG,"Sol2DfuFilePacketResponse receive device code:%d",daPacket.getResult());
            delayHandleRsp = null;
            this.completeWithError(SFError.makeDevError(daPacket.getResult()));
            return;
        }

        delayHandleRsp = null;
        //notify progress
        float progress = this.getFrameProgress();
        this.notifyFrameProgress(progress);

        //check if has next packet
        if(sendIndex <sendPackets.size())
        {
            sendPacetWithIndex(sendIndex);
        }
        else
        {
            //all package send done.
            this.completeSuccess();
        }
    }

    private void handleRemoteAbortResponse(final SFOtaResponsePacket packet) {
        SFLog.i(TAG,"onRemoteAbortResponse,result=%d",packet.getResult());
        this.completeWithError(new SFError(230, "Device abort:" + packet.getResult()));
    }

    /**
     * The device reported an error in the video data. Sending pauses, because sendPacetWithIndex
     * and slice replies both check isLoseChecking, and after 500 ms delayRestartTimeoutHandler
     * ends the current frame.
     */
    private void handlePreviewVideoErrorResponse(SFOtaResponsePacket packet) {
        SFLog.w(TAG,"handlePreviewVideoErrorResponse");
        if (packet.getClass() != SFWatchfaceVideoDataErrorResponse.class) {
            SFLog.e(TAG,"packet is not SFWatchfaceVideoDataErrorResponse");
            this.completeWithError(new SFError(100, "packet is not SFWatchfaceVideoDataErrorResponse" ));
            return;
        }
        errorFpsCounter.recordFrame();
        SFLog.w(TAG,"error count=%d",errorFpsCounter.getFrameCount());
        //1.进入错行检测模式
        isLoseChecking = true;

        //2.延时500ms后处理
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayRestartTimeoutHandler();
            }
        }, 500);
    }

    /**
     * Ends the error-line check by reporting full progress and success for the current frame, even
     * though its remaining slices were not sent. The next frame is then flagged through
     * isFirstFrameAfterLoseCheck.
     */
    private void delayRestartTimeoutHandler() {
        SFLog.i(TAG,"delayRestartTimeoutHandler");
        if (!isLoseChecking) {
            SFLog.w(TAG,"⚠️不在loseChecking状态，忽略针对LoseCheck的重发");
            return;
        }
        isLoseChecking = false;
        isFirstFrameAfterLoseCheck = true;

        // Cleared so that the 1.0 progress below calls makeNextFrame again, even if it already
        // fired for this frame.
        hasNotifyMakeFrame = false;

        //直接停止！
        notifyFrameProgress(1.0f);
        completeSuccess();
    }

    private void notifyProgress(long cur, long total) {
        if (callback != null) {
            callback.bleTaskOnProcess(this, cur, total);
        }
    }

    /**
     * Example over BLE/SPP with 3 slices: progress values 0, 0.33 and 0.67 stay below 1.0, so only
     * the final 3/3 = 1.0 calls makeNextFrame.
     */
    private void notifyFrameProgress(float frameProgress) {
        if (hasNotifyMakeFrame) {//无论如何保证只调用一次！
            return;
        }
        if (frameProgress >= MAKE_NEXT_FRAME_PROGRESS) {
            SFLog.i(TAG,"make next frame %.1f",frameProgress);
            hasNotifyMakeFrame = true;
            if (dataCallback != null) {
                dataCallback.makeNextFrame(frameProgress);
            }
        }
    }

    //#endregion

    private void completeWithError(SFError error) {
        this.stopTimer();
        this.setResStatus(Sol2PreviewVideoSendTaskStatus.DONE);
        taskBusy = false;
        sendImageCount = 0;
        sendBytes = 0;
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    private void completeSuccess() {
        this.setResStatus(Sol2PreviewVideoSendTaskStatus.DONE);
        if (currentFrame != null) {
            currentFrame.setSendDone(SFPreviewFrame.timeNow());
            SFLog.i(TAG,currentFrame.logTxt());
        }
        this.stopTimer();
        taskBusy = false;
        sendImageCount += 1;
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

    private void sendData(byte[] data){
        if (dataCallback != null) {
            dataCallback.sendFileTask(this,data);
        }
    }

    /**
     * Writes one slice and sets the state back to FILE_DATA, so the next onBleWriteDone advances
     * the index. Data goes out only when the base-class callback is set, but the byte count is
     * added either way and wraps to 0 instead of overflowing.
     */
    private void sendPacetWithIndex(final int index) {
        SFLog.i(TAG,"sendPacetWithIndex=%d,count=%d,imageCount=%d,sliceCount=%d",
                index, sendPackets.size(),sendImageCount,sendSliceCount);
        if (index < 0) {
            SFLog.i(TAG,"sendPacetWithIndex index out of range.index=%d",index);
        }
        if (isLoseChecking) {
            SFLog.w(TAG,"⚠️处于LoseChecking状态，暂停发送,index=%d",index);
            return;
        }

        long tim2begin = timeNow();
        setResStatus(Sol2PreviewVideoSendTaskStatus.FILE_DATA);
        requestPacket = sendPackets.get(index);
        byte[] data = requestPacket.mashal();
        long tim2end = timeNow();
        SFLog.i(TAG,"mashal time=%d,type=%d,needRsp=%b",tim2end - tim2begin,requestPacket.getDataType(),requestPacket.isNeedRsp());
        //callback to notify
        if (callback != null) {
            sendData(data);
            sendPacketEndTIme = timeNow();
            SFLog.i(TAG,"video packet send time=%d,readyTime=%d", sendPacketEndTIme - sendPacketStartTIme, tim2end - sendPacketStartTIme);
        }

        if (sendBytes > Long.MAX_VALUE - data.length) {
            sendBytes = 0;
        } else {
            sendBytes += data.length;
        }
    }

    /**
     * Runs after a write completes. It counts the slice and resumes the base-class countdown, then
     * either waits when the slice asked for a reply, or goes straight on to the next slice and
     * completes the frame after the last one.
     */
    private void handleSendPacketNoResponse()
    {
        SFLog.i(TAG,"handleSendPacketNoResponse");
        if (requestPacket == null) {
            this.completeWithError(new SFError(100, "handleSendPacketNoResponse requestPacket is null"));
            return;
        }
        sendPacketStartTIme = timeNow();
        long packetInterval = sendPacketStartTIme - sendPacketEndTIme;
        SFLog.i(TAG,"packet invertal time = %df",packetInterval);
        sendIndex += 1;
        sendSliceCount +=1;
        this.resumeCountDown();
        if(requestPacket.isNeedRsp())
        {
            SFLog.i(TAG,"needRsp = true,waiting for rsp...");
            lastWaitRspTime = SFPreviewFrame.timeNow();
            setResStatus(Sol2PreviewVideoSendTaskStatus.FILE_DATA_WAIT_RSP);
            return;
        }
        //notify progress
        float progress = this.getFrameProgress();
        this.notifyFrameProgress(progress);

        if(sendIndex <sendPackets.size())
        {
            sendPacetWithIndex(sendIndex);
        }
        else
        {
            SFLog.i(TAG,"need rsp = false,complete success");
            //all package send done.
            this.completeSuccess();
        }
    }

    private void makeSendPackets(final byte[] data,final byte frameFlag) throws SFException {
        SFLog.i(TAG,"makeSendPackets maxDataLen=%d,imageCount=%d",maxDataLen,sendImageCount);
        // A maxDataLen of zero or less, for example when no init response supplied a slice length,
        // falls back to 10240 bytes.
        if (maxDataLen <= 0) {
            maxDataLen = DEFAULT_MAX_DATA_LEN;
            SFLog.w(TAG,"maxDataLen=0,reset with %d instead",DEFAULT_MAX_DATA_LEN);
        }

        sendPackets.clear();
        // A frame that fits in one slice, including an empty frame, goes out as type 0 with index
        // 1.
        if (data.length <=maxDataLen) {
            this.total = 1;

            //make a packet!
            boolean needRsp = this.getNeedRspWithSliceIndex(sendSliceCount + 1);
            byte reservedFlag = makeReservedFlag(needRsp,frameFlag);
            SFWatchfaceVideoDataRequest packet = new SFWatchfaceVideoDataRequest(0,
                    data.length,
                    0x01,
                    data.length,
                    data,
                    reservedFlag,
                    needRsp);
            sendPackets.add(packet);
        } else {
            //	 * int dfu_pkt_begin = 0x1;
            //	 * int dfu_pkt = 0x2;
            //	 * int dfu_pkt_end = 0x3;
            this.total = data.length / maxDataLen  + ((data.length % maxDataLen > 0) ? 1 : 0);
            int packetIndex = 1;

            //start make packet!
            for (int i = 0; i < data.length; i += maxDataLen) {
                byte[] dataPacket;
                // Only the last slice can be shorter. An exact multiple such as 20480 gives two
                // full slices, because 10240 + 10240 is not less than 20480.
                if (i + maxDataLen < data.length) {
                    dataPacket = ByteUtil.copyFrom(data, i, maxDataLen);
                } else {
                    dataPacket = ByteUtil.copyFrom(data,i,data.length-i);
                }

                SFWatchfaceVideoDataRequest  packet ;
                byte reservedFlag;
                boolean needRsp;
                // Only the begin slice carries the frame flag; middle and end slices use 0.
                if (packetIndex ==1) {
                    // The slice number for the reply cadence is sendSliceCount + packetIndex,
                    // because sendSliceCount will have grown by that much by the time this slice
                    // is written.
                    needRsp = this.getNeedRspWithSliceIndex(sendSliceCount + packetIndex);
                    reservedFlag = makeReservedFlag(needRsp,frameFlag);
                    packet = new SFWatchfaceVideoDataRequest(1,
                            data.length,
                            packetIndex,
                            dataPacket.length,
                            dataPacket,
                            reservedFlag,
                            needRsp);
                } else if (packetIndex ==total) {//last packet // index begin 1,so total is max index
                    needRsp = this.getNeedRspWithSliceIndex(sendSliceCount + packetIndex);
                    reservedFlag = makeReservedFlag(needRsp,(byte)0);
                    packet = new SFWatchfaceVideoDataRequest(3,
                            data.length,
                            packetIndex,
                            dataPacket.length,
                            dataPacket,
                            reservedFlag,
                            needRsp);
                } else {
                    needRsp = this.getNeedRspWithSliceIndex(sendSliceCount + packetIndex);
                    reservedFlag = makeReservedFlag(needRsp,(byte)0);
                    packet = new SFWatchfaceVideoDataRequest(2,
                            data.length,
                            packetIndex,
                            dataPacket.length,
                            dataPacket,
                            reservedFlag,
                            needRsp);
                }
                packetIndex += 1;
                sendPackets.add(packet);
            }
        }

        SFLog.i(TAG,"makeSendPackets done count=%d",total);
        for (SFWatchfaceVideoDataRequest pack:sendPackets) {
            SFLog.i(TAG,"packet type=%d",pack.getDataType());
        }
    }

    private String createFileName() {
        return  "";
    }

    private long timeNow() {
        return System.currentTimeMillis();
    }

    /**
     * Example: after the first of 4 slices is written, sendIndex is 1 and progress is 0.25. An
     * empty packet list gives 0.
     */
    private float getFrameProgress() {
        if (sendPackets.size() == 0) {
            return 0;
        }
        return ((float)sendIndex)/sendPackets.size();
    }


    /**
     * Bit 0 holds needRsp and bit 1 holds the low bit of frameFlag. For example, needRsp true with
     * frameFlag 1 gives 0b11 = 3, and needRsp false with frameFlag 0 gives 0.
     */
    private byte makeReservedFlag(boolean needRsp, byte frameFlag) {
        byte v1 = needRsp ? (byte)1 : (byte)0;
        byte v2 = (byte)((frameFlag & 0b00000001) << 1);
        byte v3 = (byte)(v1 | v2);
        return v3;
    }
}
