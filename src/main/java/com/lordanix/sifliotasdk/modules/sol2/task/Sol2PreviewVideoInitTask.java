/*
 * Runs the opening handshake of a preview video session: a version request, a reboot command, a
 * file-init request, an init-completed request and a file-start request. Each zero-result response
 * leads to the next request. A non-zero result, a wrong packet class, an unknown type or a device
 * abort ends the task with an error. requestPacket keeps the last request so handleRspPacket can
 * drop responses that do not pair with it. commandStatus records the stage: 1 after the version
 * request, 2 or 3 after the reboot command, 4 after file-init, 5 on success and 0 on failure. At
 * stage 2, onBleWriteDone sends file-init. At stage 3, when a reboot is needed, nothing in this
 * class sends it, so the caller must use the public dfuFileInitRequest.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileInitCompletedRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileInitRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuRebootCmdRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuResourceFileStartRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuVersionRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitCompletedResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileInitResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileStartResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuVersionResponse;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3Type;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class Sol2PreviewVideoInitTask extends SFTaskBase {
    private static final String TAG = "Sol2PreviewVideoInitTask";
    /**
     * Countdown set when the device reports that it needs a reboot; the no-reboot path resumes the
     * existing countdown instead.
     */
    private static final int NORMAL_TIME_OUT = 60;
    private ISol2TaskCallback dataCallback;
    private Sol2DfuFileInitResponse fileInitResponse;

    private Handler handler;
    /**
     * Stored by dfuVersionReq and written into the file-init packet later.
     */
    private int phoneType;
    /**
     * Stage number as described above, and only stage 2 is read, in onBleWriteDone.
     */
    private int commandStatus;

    private SFOtaRequestPacket requestPacket;

    public Sol2PreviewVideoInitTask(ISol2TaskCallback dataCallback, Handler handler) {
        this.dataCallback = dataCallback;
        this.handler = handler;
    }

    private void setCommandStatus(int commandStatus) {
        this.commandStatus = commandStatus;
        SFLog.i(TAG, "commandStatus changed=%d", commandStatus);
    }

    /**
     * Null until a zero-result file-init response arrives, and null again after clear.
     */
    public Sol2DfuFileInitResponse getFileInitResponse() {
        return fileInitResponse;
    }

    public void handleRspPacket(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "handleRspPacket rsp command type =%d", responsePacket.getCommandType());
        // A response with no outstanding request, including one arriving after clear, fails the
        // task instead of being ignored.
        if (requestPacket == null) {
            SFLog.e(TAG, "the requestPacket is null");
            completeWithError(new SFError(100, "the requestPacket is null"));
        } else {
            // Unpaired responses are dropped without ending the task.
            boolean rst = CommandPairChecker.isCmdPairWithReqCmd(requestPacket.getCommandType(), responsePacket.getCommandType());
            if (!rst) {
                SFLog.w(TAG, "cmd not unpair req=%d,rsp=%d", requestPacket.getCommandType(), responsePacket.getCommandType());
                return;
            }

            if (responsePacket.getCommandType() == 41) {
                handleDfuVersionResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 44) {
                handleDfuFileInitResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 46) {
                handleDfuInitCompletedResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 55) {
                handleRemoteAbortResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 48) {
                handleDfuFileStartResponse(responsePacket);
            } else {
                SFLog.e(TAG, "received unknown response packet type=%d", responsePacket.getCommandType());
                String errorMsg = "received unknown response packet type=" + responsePacket.getCommandType();
                this.completeWithError(new SFError(100, errorMsg));
            }
        }
    }

    /**
     * Entry point: it stores phoneType, clears any previous request, enters stage 1, starts the
     * timer and sends the version request for the preview-video OTA type.
     */
    public void dfuVersionReq(int phoneType) {
        int otaV3Type = OtaV3Type.OTA_PREVIEW_VIDEO;
        this.phoneType = phoneType;
        this.requestPacket = null;
        SFLog.i(TAG, "dfuVersionReq type=%d,phone type=%d", otaV3Type, phoneType);
        this.setCommandStatus(1);
        this.requestPacket = new Sol2DfuVersionRequest(otaV3Type);
        byte[] data = this.requestPacket.mashal();
        this.startTimer();
        this.sendData(data);
    }

    /**
     * Only stage 2 means the reboot command was written with no reboot needed. File-init then
     * moves to stage 4, so repeated write-done calls do not resend it.
     */
    public void onBleWriteDone() {
        SFLog.i(TAG, "onBleWriteDone");
        if (this.commandStatus == 2) {
            this.dfuFileInitRequest();
        }
    }

    public void clear() {
        SFLog.i(TAG, "clear");
        this.stopTimer();
        this.dataCallback = null;
        this.fileInitResponse = null;
        this.handler = null;
        this.requestPacket = null;
    }

    /**
     * A zero result passes the device's OTA version, used only for logging, and its reboot flag on
     * to dfuRebootCmd.
     */
    private void handleDfuVersionResponse(SFOtaResponsePacket responsePacket) {
        if (responsePacket.getClass() == Sol2DfuVersionResponse.class) {
            Sol2DfuVersionResponse dfuVersionResponse = (Sol2DfuVersionResponse) responsePacket;
            if (dfuVersionResponse.getResult() != 0) {
                SFLog.e(TAG, "Sol2DfuVersionResponse receive device code:%d", dfuVersionResponse.getResult());
                this.completeWithError(SFError.makeDevError(dfuVersionResponse.getResult()));

            } else {
                this.dfuRebootCmd(dfuVersionResponse.getOtaVersion(), dfuVersionResponse.isNeedReboot());
            }
        } else {
            SFLog.e(TAG, "packet is not Sol2DfuVersionResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuVersionResponse"));
        }
    }

    /**
     * The reboot command is sent in both cases and carries the flag. The next step is driven by
     * write completion rather than by a response to this command.
     */
    private void dfuRebootCmd(int ota_version, boolean needReboot) {
        SFLog.i(TAG, "dfuRebootCmd watch ota version =" + ota_version + ",needReboot=" + needReboot);
        this.requestPacket = new Sol2DfuRebootCmdRequest(needReboot);
        byte[] data = this.requestPacket.mashal();
        // A reboot path sets the countdown to 60, enters stage 3 and reports module status 4
        // through the data callback before sending.
        if (needReboot) {
            this.setCountDown(NORMAL_TIME_OUT);
            this.setCommandStatus(3);
            if (dataCallback != null) {
                dataCallback.updateModuleStatus(4);
            }
            this.sendData(data);
        } else {
            // Without a reboot, it resumes the countdown and enters stage 2, so the write-done
            // hook continues with file-init.
            this.resumeCountDown();
            this.setCommandStatus(2);
            this.sendData(data);
        }
    }

    /**
     * Public so a caller can continue after a reboot. It sends the preview-video type with a file
     * count and byte total of zero and the stored phoneType, restarts the timer and enters stage
     * 4.
     */
    public void dfuFileInitRequest() {
        SFLog.i(TAG, "dfuFileInitRequest");
        int otaV3Type = OtaV3Type.OTA_PREVIEW_VIDEO;
        int totalFileCount = 0;
        long totalFileBytes = 0;
        byte[] pkgMd5Byte = new byte[16];
        // The hex form is used only in the log line.
        String hexMd5 = ByteUtil.hexSummary(pkgMd5Byte);
        SFLog.i(TAG, "dfuFileInitRequest otaV3Type=%d,fileCount=%d,totalBytes=%d,md5=%s,phoneType=%d", otaV3Type, totalFileCount, totalFileBytes, hexMd5, phoneType);
        this.startTimer();
        this.setCommandStatus(4);
        // The cast holds because the packet was just built with this class. The phone type must be
        // set before mashal so that it appears in the serialized bytes.
        this.requestPacket = new Sol2DfuFileInitRequest(otaV3Type, totalFileCount, (int) totalFileBytes, pkgMd5Byte, 0);
        ((Sol2DfuFileInitRequest) this.requestPacket).setPhoneType(phoneType);
        byte[] request = this.requestPacket.mashal();
        this.sendData(request);
    }

    /**
     * The response is stored before continuing, because dfuFileInitCompletedRequest reads it for
     * its log line.
     */
    private void handleDfuFileInitResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "handleDfuFileInitResponse");
        if (responsePacket.getClass() == Sol2DfuFileInitResponse.class) {
            Sol2DfuFileInitResponse initResponse = (Sol2DfuFileInitResponse) responsePacket;
            if (initResponse.getResult() != 0) {
                SFLog.e(TAG, "Sol2DfuFileInitResponse receive device code:%d", initResponse.getResult());
                this.completeWithError(SFError.makeDevError(initResponse.getResult()));
            } else {
                this.fileInitResponse = initResponse;
                SFLog.i(TAG, "init response:%s", initResponse.description());
                this.dfuFileInitCompletedRequest();
            }
        } else {
            SFLog.e(TAG, "packet is not Sol2DfuFileInitResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileInitResponse"));
        }
    }

    /**
     * This needs fileInitResponse to be set, which the caller guarantees. It resumes the countdown
     * and sends the init-completed request with zero, false and empty-name arguments.
     */
    private void dfuFileInitCompletedRequest() {
        SFLog.i(TAG, "dfuFileInitCompletedRequest");
        SFLog.i(TAG, "dfuFileInitCompletedRequest-resume=%b,resFileWithPath=%b,fsBlock=%d,blockSize=%d,filename=%s",
                false,
                false,
                fileInitResponse.getFileSystemBlock(),
                0, ""
        );
        fileInitResponse.getResumeFileCount();
        this.resumeCountDown();
        this.requestPacket = new Sol2DfuFileInitCompletedRequest(0, false, 0, "");
        byte[] request = this.requestPacket.mashal();
        this.sendData(request);

    }

    /**
     * A zero result moves on to the file-start request.
     */
    private void handleDfuInitCompletedResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "handleDfuInitCompletedResponse");
        if (responsePacket.getClass() == Sol2DfuFileInitCompletedResponse.class) {
            Sol2DfuFileInitCompletedResponse dataEndResponse = (Sol2DfuFileInitCompletedResponse) responsePacket;
            if (dataEndResponse.getResult() != 0) {
                SFLog.e(TAG, "handleDfuInitCompletedResponse receive device code:%d", dataEndResponse.getResult());
                this.completeWithError(SFError.makeDevError(dataEndResponse.getResult()));
            } else {
                this.dfuFileStartReqeust();
            }
        } else {
            SFLog.e(TAG, "packet is not Sol2DfuFileInitCompletedResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileInitCompletedResponse"));
        }
    }

    /**
     * The stage and timer are left unchanged, so commandStatus stays 4 until the file-start
     * response completes the task.
     */
    private void dfuFileStartReqeust() {
        SFLog.i(TAG, "dfuFileStartReqeust");
        this.requestPacket = new Sol2DfuResourceFileStartRequest(
                1,
                0,
                0, 0, 0, ""
        );
        byte[] request = this.requestPacket.mashal();
        this.sendData(request);
    }

    /**
     * A zero result here ends the whole init handshake successfully.
     */
    private void handleDfuFileStartResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "handDfuFileStartResponse");
        if (responsePacket.getClass() == Sol2DfuFileStartResponse.class) {
            Sol2DfuFileStartResponse fileStartResponse = (Sol2DfuFileStartResponse) responsePacket;
            if (fileStartResponse.getResult() != 0) {
                SFLog.e(TAG, "Sol2DfuFileStartResponse receive device code:%d", fileStartResponse.getResult());
                this.completeWithError(SFError.makeDevError(fileStartResponse.getResult()));
            } else {
                this.completeSuccess();
            }
        } else {
            SFLog.e(TAG, "packet is not Sol2DfuFileStartResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileStartResponse"));
        }
    }

    /**
     * Any device abort ends the task with error 230, and the device's result code is appended to
     * the message.
     */
    private void handleRemoteAbortResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "onRemoteAbortResponse,result=%d", responsePacket.getResult());
        this.completeWithError(new SFError(230, "Device abort:" + responsePacket.getResult()));
    }
    ///////////////////////////////////////////////////发送相关/////////////////////////////////

    private void sendData(byte[] data) {
        if (this.dataCallback != null) {
            this.dataCallback.sendFileTask(this, data);
        }
    }

    /**
     * Failure resets the stage to 0 and stops the timer before the inherited callback is told.
     */
    private void completeWithError(SFError error) {
        this.setCommandStatus(0);
        this.stopTimer();
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    /**
     * Success records stage 5 and stops the timer before reporting with no error.
     */
    private void completeSuccess() {
        this.setCommandStatus(5);
        this.stopTimer();
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, true, null);
        }
    }
}
