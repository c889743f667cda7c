/*
 * Runs the command handshake that precedes a Sol2 transfer, one request at a time: version
 * request, reboot command, file init request, then file init completed request. Each request is
 * encoded, stored in requestPacket and passed to ISol2TaskCallback.sendFileTask. handleRspPacket
 * accepts only a response that pairs with requestPacket and routes it by command type to a
 * handler, which sends the next request. commandStatus records the current step, and the task ends
 * through completeSuccess or completeWithError, both of which report to the inherited callback.
 * dfuVersionReq starts the sequence, and clear releases the held references afterwards.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.model.ISol2PushInfo;
import com.lordanix.sifliotasdk.modules.sol2.model.ISol2ResPushInfo;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileInitCompletedRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileInitRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuRebootCmdRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuVersionRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitCompletedResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuVersionResponse;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class Sol2CommandTask extends SFTaskBase {

    private static final String TAG = "Sol2CommandTask";
    /**
     * Receives every encoded request; once clear nulls it, sendData drops data silently.
     */
    private ISol2TaskCallback dataCallback;
    private Handler handler;

    /**
     * Passed to setCountDown when the device must reboot.
     */
    private static final int NORMAL_TIME_OUT = 60;
    /**
     * The request awaiting a reply; handleRspPacket checks each response's command type against
     * it.
     */
    private SFOtaRequestPacket requestPacket;
    private int commandStatus;
    /**
     * Stored by handleDfuFileInitResponse and read by dfuFileInitCompletedRequest for the resume
     * state, block size and resume file count, so it must be set before that request is built.
     */
    private Sol2DfuFileInitResponse fileInitResponse;
    /**
     * Kept from dfuVersionReq only so that dfuFileInitRequest can log it.
     */
    private int phoneType;

    private ISol2PushInfo pushInfo;
    private ISol2ResPushInfo resPushInfo;



    public Sol2CommandTask(ISol2PushInfo pushInfo, ISol2ResPushInfo resPushInfo, Handler handler, ISol2TaskCallback callback) {
        dataCallback = callback;
        this.handler = handler;
        this.pushInfo = pushInfo;
        this.resPushInfo = resPushInfo;
    }

    private void setCommandStatus(int commandStatus) {
        this.commandStatus = commandStatus;
        SFLog.i(TAG, "commandStatus changed=%d", commandStatus);
    }

    public Sol2DfuFileInitResponse getFileInitResponse() {
        return fileInitResponse;
    }

    public void handleRspPacket(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "handleRspPacket rsp command type =%d", packet.getCommandType());
        // A response arriving with no request outstanding ends the task with an error.
        if (requestPacket == null) {
            SFLog.e(TAG, "the requestPacket is null");
            completeWithError(new SFError(100, "the requestPacket is null"));
            return;
        }

        Boolean isPair = CommandPairChecker.isCmdPairWithReqCmd(requestPacket.getCommandType(), packet.getCommandType());
        // A response that does not pair with the outstanding request is only logged and ignored,
        // without ending the task.
        if (!isPair) {
            SFLog.w(TAG, "cmd not unpair req=%d,rsp=%d", requestPacket.getCommandType(), packet.getCommandType());
            return;
        }

        // Types 41, 44, 46 and 55 go to the version, file init, init completed and remote abort
        // handlers; any other paired type fails the task.
        if (packet.getCommandType() == 41) {
            handleDfuVersionResponse(packet);
        } else if (packet.getCommandType() == 44) {
            handleDfuFileInitResponse(packet);
        } else if (packet.getCommandType() == 46) {
            handleDfuInitCompletedResponse(packet);
        } else if (packet.getCommandType() == 55) {
            handleRemoteAbortResponse(packet);
        } else {
            SFLog.e(TAG, "received unknown response packet type=%d", packet.getCommandType());
            completeWithError(new SFError(100, "received unknown response packet type=" + packet.getCommandType()));
        }
    }

    public void dfuVersionReq(int phoneType) {
        int type = pushInfo.getOtaV3Type();
        this.phoneType = phoneType;
        // Clears requestPacket before the status change, then replaces it with the version request
        // before the timer starts.
        requestPacket = null;
        SFLog.i(TAG, "dfuVersionReq type=%d,phone type=%d", type, phoneType);
        setCommandStatus(Sol2CommandTaskStatus.VERSION_REQ);

        Sol2DfuVersionRequest request = new Sol2DfuVersionRequest(type);
        requestPacket = request;
        byte[] data = request.mashal();
        startTimer();
        sendData(data);
    }

    /**
     * Called after a write completes. Only in INIT_REBOOT, which is set when no reboot is needed,
     * does it go on to the file init request, so that request follows the written reboot command.
     */
    public void onBleWriteDone() {
        SFLog.i(TAG, "onBleWriteDone");
        if (commandStatus == Sol2CommandTaskStatus.INIT_REBOOT) {
            dfuFileInitRequest();
        }
    }

    /**
     * Stops the timer and drops every held object. After this call sendData does nothing, and
     * methods that read pushInfo or resPushInfo must not be called.
     */
    public void clear() {
        SFLog.i(TAG, "clear");
        stopTimer();

        dataCallback = null;
        fileInitResponse = null;
        pushInfo = null;
        resPushInfo = null;
        handler = null;
        requestPacket = null;
    }

    private void handleDfuVersionResponse(SFOtaResponsePacket packet) {
        // An exact class match is required, so a subclass of Sol2DfuVersionResponse is rejected as
        // well.
        if (packet.getClass() != Sol2DfuVersionResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuVersionResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuVersionResponse"));
            return;
        }
        Sol2DfuVersionResponse castPacket = (Sol2DfuVersionResponse) packet;
        // A non-zero device result ends the task with a device error that carries that code.
        if (castPacket.getResult() != 0) {
            SFLog.e(TAG, "Sol2DfuVersionResponse receive device code:%d", castPacket.getResult());
            completeWithError(SFError.makeDevError(castPacket.getResult()));
            return;
        }

        // otaVersion is only logged; isNeedReboot decides the next step.
        dfuRebootCmd(castPacket.getOtaVersion(), castPacket.isNeedReboot());
    }


    private void dfuRebootCmd(int otaVersion, boolean needReboot) {
        SFLog.i(TAG, "dfuRebootCmd watch ota version =" + otaVersion + ",needReboot=" + needReboot);

        Sol2DfuRebootCmdRequest request = new Sol2DfuRebootCmdRequest(needReboot);
        requestPacket = request;
        byte[] data = request.mashal();
        // With a reboot, the countdown is set to NORMAL_TIME_OUT, status becomes INIT_REBOOT_WAIT
        // and module status 4 is reported; nothing in this class starts file init on this path,
        // and dfuFileInitRequest is public. Without a reboot, status INIT_REBOOT lets
        // onBleWriteDone start file init.
        if (needReboot) {
            int defaultTimeout = NORMAL_TIME_OUT;
            int timeout = defaultTimeout;
            setCountDown(timeout);
            setCommandStatus(Sol2CommandTaskStatus.INIT_REBOOT_WAIT);
            if (dataCallback != null) {
                dataCallback.updateModuleStatus(4);
            }
            sendData(data);
        } else {
            resumeCountDown();
            setCommandStatus(Sol2CommandTaskStatus.INIT_REBOOT);
            sendData(data);
        }
    }



    public void dfuFileInitRequest() {
        SFLog.i(TAG, "dfuFileInitRequest");
        int packetType = pushInfo.getOtaV3Type();
        int totalFile = pushInfo.getTotalFileCount();
        long totalBytes = pushInfo.getTotalBytes();
        byte[] md5 = pushInfo.getMd532();
        String md5Str = ByteUtil.hexSummary(md5);
        SFLog.i(TAG, "dfuFileInitRequest otaV3Type=%d,fileCount=%d,totalBytes=%d,md5=%s,phoneType=%d", packetType, totalFile, totalBytes, md5Str, phoneType);
        // The MD5 must be exactly 16 bytes or the task fails with 380; this check runs before the
        // timer starts or the status changes.
        if (md5 == null || md5.length != 16) {
            SFLog.e(TAG, "dfuFileInitRequest 16 bytes md5 required");
            completeWithError(new SFError(380, "16 bytes md5 required"));
            return;
        }
        startTimer();
        setCommandStatus(Sol2CommandTaskStatus.FILE_INIT);


        Sol2DfuFileInitRequest request = new Sol2DfuFileInitRequest(packetType, totalFile, (int) totalBytes, md5, 1);
        requestPacket = request;
        sendData(request.mashal());
    }

    private void handleDfuFileInitResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "handleDfuFileInitResponse");
        if (packet.getClass() != Sol2DfuFileInitResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuFileInitResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileInitResponse"));
            return;
        }
        Sol2DfuFileInitResponse castPacket = (Sol2DfuFileInitResponse) packet;
        if (castPacket.getResult() != 0) {
            SFLog.e(TAG, "Sol2DfuFileInitResponse receive device code:%d", castPacket.getResult());
            completeWithError(SFError.makeDevError(castPacket.getResult()));
            return;
        }
        // Kept for dfuFileInitCompletedRequest and exposed through getFileInitResponse.
        fileInitResponse = castPacket;
        SFLog.i(TAG, "init response:%s", castPacket.description());
        dfuFileInitCompletedRequest();
    }

    private void dfuFileInitCompletedRequest() {
        SFLog.i(TAG, "dfuFileInitCompletedRequest");
        // resume is true only when resume was requested and the device reports state 1.
        boolean resume = false;
        if (pushInfo.isTryResume()) {
            resume = (fileInitResponse.getResumeState() == 1);
        } else {
            resume = false;
        }

        // State 2 (image resume) is passed on as well; the resource task then skips every file.
        boolean isResumeState = resume || (pushInfo.isTryResume() && fileInitResponse.getResumeState() == 2);
        // With tryResume and state 1, resume is true and offset is 1. With tryResume and state 2,
        // resume is false but offset is 2. Without tryResume, offset is 0 whatever the device
        // reports.
        int offset = (isResumeState ? fileInitResponse.getResumeState() : 0);

        pushInfo.hasImageFile();
        boolean resFileWithPath = resPushInfo.isSendWithFilePath();


        int fsBlockSize = fileInitResponse.getFileSystemBlock();
        int resumeFileCount = fileInitResponse.getResumeFileCount();
        // Resource files need a positive file system block size; when there are none to send, a
        // zero block size is allowed and the block total stays 0.
        if (fsBlockSize <= 0 && resPushInfo.getResFileCount() > 0) {
            SFLog.i(TAG, "fsblock = %d,res file count=%d", fsBlockSize, resPushInfo.getResFileCount());
            completeWithError(new SFError(530, "fs block is zero"));
            return;
        }
        int resFileBlockSizeTotal = 0;
        if (fsBlockSize > 0) {
            // Only a state-1 resume passes resumeFileCount to computeResFileNeedTotalBlock; state
            // 2 and fresh transfers pass 0.
            if (resume) {
                resFileBlockSizeTotal = resPushInfo.computeResFileNeedTotalBlock(fsBlockSize, resumeFileCount);
            } else {
                resFileBlockSizeTotal = resPushInfo.computeResFileNeedTotalBlock(fsBlockSize, 0);
            }
        }



        Sol2ResourceFile resFile0 = resPushInfo.getResFileAtIndex(0);
        String writeName = null;
        // The first resource file's name is sent only when resources go with file paths, and in
        // that case a missing first file fails the task.
        if (resFileWithPath) {
            if (resFile0 == null) {
                SFLog.e(TAG, "dfuFileInitCompletedRequest first resource file is null");
                completeWithError(new SFError(100, "dfuFileInitCompletedRequest first resource file is null"));
                return;
            }
            writeName = resFile0.getFileName();
        }

        resumeCountDown();

        SFLog.i(TAG, "dfuFileInitCompletedRequest-resume=%b,resFileWithPath=%b,fsBlock=%d,blockSize=%d,filename=%s",
                resume, resFileWithPath, fsBlockSize, resFileBlockSizeTotal, writeName);

        Sol2DfuFileInitCompletedRequest request = new Sol2DfuFileInitCompletedRequest(offset, resFileWithPath, resFileBlockSizeTotal, writeName);
        requestPacket = request;
        sendData(request.mashal());


    }

    private void handleDfuInitCompletedResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "handleDfuInitCompletedResponse");
        if (packet.getClass() != Sol2DfuFileInitCompletedResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuFileInitCompletedResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileInitCompletedResponse"));
            return;
        }
        Sol2DfuFileInitCompletedResponse resp = (Sol2DfuFileInitCompletedResponse) packet;
        if (resp.getResult() != 0) {
            SFLog.e(TAG, "handleDfuInitCompletedResponse receive device code:%d", resp.getResult());
            completeWithError(SFError.makeDevError(resp.getResult()));
            return;
        }
        // A zero result on the init completed reply finishes the task successfully with status
        // DONE.
        completeSuccess();
    }

    private void handleRemoteAbortResponse(SFOtaResponsePacket packet) {
        SFLog.i(TAG, "onRemoteAbortResponse,result=%d", packet.getResult());
        int result = packet.getResult();
        // Any abort reply fails the task with code 230, whatever its result value.
        completeWithError(new SFError(230, "Device abort:" + result));
    }

    private void sendData(byte[] data) {
        if (dataCallback != null) {
            dataCallback.sendFileTask(this, data);
        }
    }

    private void completeWithError(SFError error) {
        // Resets the status to NONE and stops the timer before reporting failure to the inherited
        // callback, if one is set.
        setCommandStatus(Sol2CommandTaskStatus.NONE);
        stopTimer();
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    private void completeSuccess() {
        // Success leaves the status at DONE, unlike failure, which leaves NONE.
        setCommandStatus(Sol2CommandTaskStatus.DONE);
        stopTimer();
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

}
