/*
 * Carries out a user-requested cancel of an OTA V3 transfer by sending one cancel request to the
 * device and ending the task with an error once the device's cancel response arrives. userCancel
 * clears the sent flag and starts the base task timer. The request then goes out on the next
 * onBleWriteDone or handleRspPacket, whichever comes first, and the flag keeps later calls from
 * sending it again. Both completion paths go through completeWithError, which stops the timer and
 * reports failure to the callback inherited from SFTaskBase.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.sifliotasdk.modules.sol2.packet.request.Sol2DfuCancelRequest;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuCancelResponse;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * 用户取消任务，向下位机发送取消请求并等待响应
 */
public class Sol2UserCancelTask extends SFTaskBase {

    private final String TAG = "Sol2UserCancelTask";

    ////////////////////////////////////////////////////////////////////////////////

    private SFOtaRequestPacket requestPacket;

    private boolean isSentCancelRequest = false;

    private ISol2TaskCallback dataCallback;

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * 构造
     * @param callback  回调函数
     */
    public Sol2UserCancelTask(ISol2TaskCallback callback) {

        this.dataCallback = callback;
    }

    /**
     * Any incoming response first triggers the pending cancel request if it has not gone out yet;
     * only after that is the packet checked for being the cancel response.
     */
    public void handleRspPacket(SFOtaResponsePacket rspPacket) {
        if (!isSentCancelRequest) {
            isSentCancelRequest = true;
            dfuCancelRequest();
        }

        // 57: DFU cancel 响应
        if (rspPacket.getCommandType() == 57) {
            handleDfuCancelResponse(rspPacket);
        }
    }

    public void onBleWriteDone() {
        SFLog.i(TAG, "onBleWriteDone");
        if (!isSentCancelRequest) {
            isSentCancelRequest = true;
            dfuCancelRequest();
        }
    }

    public void userCancel() {
        SFLog.i(TAG, "userCancel");
        // 重置发送标记并启动定时器，等待时机发送取消请求
        isSentCancelRequest = false;
        startTimer();
    }

    public void clear() {
        stopTimer();
    }

    ////////////////////////////////////////////////////////////////////////////////

    /**
     * 向下位机发送取消请求
     */
    private void dfuCancelRequest() {
        SFLog.i(TAG, "dfuCancelRequest");
        Sol2DfuCancelRequest p = new Sol2DfuCancelRequest();
        this.requestPacket = p;

        sendData(p.mashal());
    }

    /**
     * 处理下位机取消请求的反馈
     * @param rspPacket
     */
    private void handleDfuCancelResponse(SFOtaResponsePacket rspPacket) {
        // The test is on the exact class, so a subclass of Sol2DfuCancelResponse is also rejected
        // with error 100.
        if (rspPacket.getClass() != Sol2DfuCancelResponse.class) {
            SFLog.e(TAG, "packet is not Sol2DfuCancelResponse");
            completeWithError(new SFError(100, "packet is not Sol2DfuCancelResponse"));
            return;
        }

        Sol2DfuCancelResponse rsp = (Sol2DfuCancelResponse) rspPacket;

        SFLog.w(TAG,"Sol2DfuCancelResponse receive device code:%d", rsp.getResult());

        stopTimer();

        // The device's result code is only logged; whatever its value, the task ends with error
        // 470 so the caller sees a cancellation.
        completeWithError(new SFError(470, "用户取消任务"));
    }

    ///////////////////////////////////////////////////////////////////////////////

    /**
     * 请求发送数据
     * @param data
     */
    private void sendData(byte[] data) {
        if (dataCallback != null) {
            dataCallback.sendFileTask(this, data);
        }
    }

    /**
     * 任务完成，返回错误
     * @param error
     */
    private void completeWithError(SFError error) {
        stopTimer();

        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, false, error);
        }
    }
}
