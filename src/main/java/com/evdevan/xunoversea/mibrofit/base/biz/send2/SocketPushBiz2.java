/*
 * Sends a block of socket response data to the device through BaseFilePushBiz2, tagging the start
 * request and every chunk with the caller's socket type, socket id and data id. It reports to no
 * listener: finishing the last chunk or any failure just tears down the transfer and drops the
 * singleton. It does nothing while the app-wide transfer flag is set.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;

public class SocketPushBiz2 extends BaseFilePushBiz2 {
    private static final String TAG = "SocketPushBiz2";
    private static SocketPushBiz2 instance;
    private int socketType;
    private int socketId;
    private int dataId;

    private SocketPushBiz2() {
    }

    public synchronized static SocketPushBiz2 getInstance() {
        if (instance == null) {
            instance = new SocketPushBiz2();
        }
        return instance;
    }

    public void start(String address, String name, int socketType, int socketId, int dataId, byte[] data) {
        if (MyBaseApp.isPushFileIng) {
            XunLogUtil.e(TAG, "正在传输文件，不允许发送socket数据");
            return;
        }
        XunLogUtil.e(TAG, "开始传输socket数据");
        this.socketType = socketType;
        this.socketId = socketId;
        this.dataId = dataId;
        // 1000 is the resultOrder; success here comes from reaching the end of the data rather
        // than from a result reply.
        init(address, 105, 1000, false);
        startSend(data);
    }

    @Override
    protected void notifySend(int crc, long dataLength) {
        DataSendManager.sendSocketResponseReq(0, socketId, dataId, dataLength);
        // Posts locally an OtaPushEvent built with 105, the value init registered as reqOrder; the
        // base class starts its write timer on an event whose order equals reqOrder.
        EventBus.getDefault()
                .post(new OtaPushEvent(105, 0, 0L, 0));
    }

    @Override
    protected void sendData(long offset, byte[] subData) {
        DataSendManager.sendSocketResponseData(socketType, socketId, dataId, offset, subData);
    }

    @Override
    protected void onProgressChanged(int progress) {
        // The base class reports 100 only after the last chunk has been written, because chunk
        // progress is computed from each chunk's start offset and stays below 100.
        if (progress == 100) {
            onSuccess();
        }
    }

    @Override
    protected void onSuccess() {
        destroy();
    }

    @Override
    protected void onFail(int errcode, String msg) {
        destroy();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The ids are cleared along with the singleton, so a retained reference carries no
        // previous request.
        socketId = 0;
        dataId = 0;
        instance = null;
    }
}
