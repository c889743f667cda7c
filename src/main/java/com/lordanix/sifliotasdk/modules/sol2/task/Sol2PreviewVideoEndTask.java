/*
 * Runs the closing handshake of a preview video session with the device: a file-end request, then,
 * on a zero result, a total-end request, and the task succeeds when that also returns zero.
 * endPreviewVideo arms the sequence, and the file-end request goes out on the next finished BLE
 * write or after 500 ms, whichever comes first. resStatus is shared by the write-done hook, the
 * delayed runnable and the request methods; because the request moves it out of WAITING_END, the
 * request is sent once. handleRspPacket matches each response to requestPacket and dispatches by
 * command type. Outcomes go to the inherited task callback, and outgoing bytes go through the
 * ISol2TaskCallback.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import android.os.Handler;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileEndRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuFileTotalEndRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileEndResponse;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuFileTotalEndResponse;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class Sol2PreviewVideoEndTask extends SFTaskBase {
    private final String TAG = "Sol2PreviewVideoEndTask";
    /**
     * Passed to setCountDown before each request; its unit comes from SFTaskBase.
     */
    private static final int NORMAL_TIME_OUT = 20;
    private ISol2TaskCallback dataCallback;
    private Handler handler;
    /**
     * Holds a Sol2PreviewVideoEndTaskStatus value and starts at None (0); WAITING_END is the only
     * state that lets the file-end request be triggered.
     */
    private int resStatus;
    /**
     * Last request sent, used to pair incoming responses; it stays null until dfuFileEndRequest
     * runs.
     */
    private SFOtaRequestPacket requestPacket;

    public Sol2PreviewVideoEndTask(ISol2TaskCallback dataCallback, Handler handler) {
        this.dataCallback = dataCallback;
        this.handler = handler;
    }

    private void setResStatus(int status) {
        this.resStatus = status;
        SFLog.i(TAG, "setResStatus=%d", status);
    }

    /**
     * Called after a write completes; it acts only while WAITING_END, so later write-done calls or
     * the 500 ms fallback do not send a second file-end request.
     */
    public void onBleWriteDone() {
        if (resStatus == Sol2PreviewVideoEndTaskStatus.WAITING_END) {
            dfuFileEndRequest();
        }
    }

    /**
     * removeCallbacksAndMessages(null) cancels a pending 500 ms fallback; endPreviewVideo
     * dereferences handler, so it has to run before clear.
     */
    public void clear() {
        SFLog.i(TAG, "clear");
        stopTimer();
        this.dataCallback = null;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.requestPacket = null;
        isNoRspWriting = false;
    }

    public void handleRspPacket(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "handleRspPacket rsp command type =%d", responsePacket.getCommandType());
        // With no request sent yet, only an abort (55) or a type-50 packet is acted on; type 50
        // starts the file-end request at once, and any other type is only logged.
        if (requestPacket == null) {
            SFLog.w(TAG, "the requestPacket is null");
            if (responsePacket.getCommandType() == 55) {
                handleRemoteAbortResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 50) {
                dfuFileEndRequest();
            }
        } else {
            // A response that does not pair with the outstanding request is dropped without ending
            // the task.
            boolean rst = CommandPairChecker.isCmdPairWithReqCmd(requestPacket.getCommandType(), responsePacket.getCommandType());
            if (!rst) {
                SFLog.w(TAG, "cmd not unpair req=%d,rsp=%d", requestPacket.getCommandType(), responsePacket.getCommandType());
                return;
            }
            // Once a request is outstanding, a type-50 packet no longer triggers anything.
            if (responsePacket.getCommandType() == 50) {
                SFLog.w(TAG, "receive DFU_FILE_PACKET_RESPONSE_EXT,ignore");
            } else if (responsePacket.getCommandType() == 52) {
                this.handleDfuFileEndResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 54) {
                this.handleDfuFileTotalEndResponse(responsePacket);
            } else if (responsePacket.getCommandType() == 55) {
                this.handleRemoteAbortResponse(responsePacket);
            } else {
                SFLog.e(TAG, "received unknown response packet type=%d", responsePacket.getCommandType());
                String errorMsg = "received unknown response packet type=" + responsePacket.getCommandType();
                this.completeWithError(new SFError(100, errorMsg));
            }
        }
    }

    /**
     * Entry point: it sets WAITING_END and starts the timer, then waits for a write-done or for
     * the fallback below.
     */
    public void endPreviewVideo() {
        SFLog.i(TAG, "endPreviewVideo");
        this.setResStatus(Sol2PreviewVideoEndTaskStatus.WAITING_END);
        this.startTimer();
        //直接发送给下位机，如果500ms过后他依旧没有收到任何包
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resStatus == Sol2PreviewVideoEndTaskStatus.WAITING_END) {
                    SFLog.i(TAG, "500毫秒后仍然在等待结束，直接发送结束");
                    dfuFileEndRequest();
                }
            }
        }, 500);//500毫秒

    }

    /**
     * It moves to FILE_END first so that neither onBleWriteDone nor the fallback repeats the
     * request, then starts the timer and sets the countdown to 20.
     */
    private void dfuFileEndRequest() {
        SFLog.i(TAG, "dfuFileEndRequest.");
        this.setResStatus(Sol2PreviewVideoEndTaskStatus.FILE_END);
        this.startTimer();
        this.setCountDown(NORMAL_TIME_OUT);
        Sol2DfuFileEndRequest fileEndRequest = new Sol2DfuFileEndRequest(false, 1, 0);
        requestPacket = fileEndRequest;
        byte[] request = requestPacket.mashal();
        sendData(request);
    }
    /**
     * The exact class check rejects subclasses; a non-zero device result fails the task, and zero
     * moves on to the total-end step.
     */
    private void handleDfuFileEndResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "handleDfuFileEndResponse");
        if (responsePacket.getClass() == Sol2DfuFileEndResponse.class) {
            Sol2DfuFileEndResponse dfuFileEndResponse = (Sol2DfuFileEndResponse) responsePacket;
            if (dfuFileEndResponse.getResult() != 0) {
                this.completeWithError(SFError.makeDevError(dfuFileEndResponse.getResult()));
            } else {
                //需要发送 Sol2DfuFileTotalEndRequest
                dfuFileTotalEndRequest();
            }
        } else {
            SFLog.e(TAG, "packet is not Sol2DfuFileEndResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileEndResponse"));
        }
    }

    /**
     * The timer is already running from the file-end step, so only the countdown is reset to 20
     * here.
     */
    private void dfuFileTotalEndRequest() {
        SFLog.i(TAG, "dfuFileTotalEndRequest");
        this.setResStatus(Sol2PreviewVideoEndTaskStatus.TOTAL_END);
        this.setCountDown(NORMAL_TIME_OUT);
        Sol2DfuFileTotalEndRequest dfuFileTotalEndRequest = new Sol2DfuFileTotalEndRequest();
        requestPacket = dfuFileTotalEndRequest;
        byte[] request = requestPacket.mashal();
        sendData(request);
    }

    /**
     * A zero result is the last step and completes the task successfully.
     */
    private void handleDfuFileTotalEndResponse(SFOtaResponsePacket responsePacket) {
        SFLog.i(TAG, "dfuFileTotalEndResponse");
        if (responsePacket.getClass() == Sol2DfuFileTotalEndResponse.class) {
            Sol2DfuFileTotalEndResponse totalEndResponse = (Sol2DfuFileTotalEndResponse) responsePacket;
            if (totalEndResponse.getResult() != 0) {
                this.completeWithError(SFError.makeDevError(totalEndResponse.getResult()));
            } else {
                this.completeSuccess();
            }
        } else {
            SFLog.e(TAG, "packet is not Sol2DfuFileTotalEndResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuFileTotalEndResponse"));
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

    private void notifyProgress(long current, long total) {
        if (this.callback != null) {
            this.callback.bleTaskOnProcess(this, current, total);
        }
    }

    /**
     * It stops the timer and sets DONE before notifying, so a late write-done or fallback finds no
     * WAITING_END state to act on.
     */
    private void completeWithError(SFError error) {
        this.stopTimer();
        this.setResStatus(Sol2PreviewVideoEndTaskStatus.DONE);
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, false, error);
        }
    }

    /**
     * It marks the task DONE and stops the timer before reporting success with no error.
     */
    private void completeSuccess() {
        this.setResStatus(Sol2PreviewVideoEndTaskStatus.DONE);
        this.stopTimer();
        if (this.callback != null) {
            this.callback.bleTaskOnTaskCompete(this, true, null);
        }
    }

    /**
     * After clear the data callback is null, so outgoing bytes are silently dropped.
     */
    private void sendData(byte[] data) {
        if (this.dataCallback != null) {
            this.dataCallback.sendFileTask(this, data);
        }
    }
}
