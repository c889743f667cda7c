/*
 * Pushes one dial firmware file through the BaseFilePushBiz2 transfer and reports to a
 * DialPushManager. start checks that the dial has a platformId, reads the file, keeps its first 16
 * bytes as a header, initialises the base transfer and sends the whole file. notifySend announces
 * the dial with its name, version, packet count, size and header, and sendData keys each packet by
 * the platformId parsed as a long. On success the platformId becomes
 * DialParamsUtils.currentDialId. Failure code 7 is handled as a success followed by a switch
 * command.
 */
package com.evdevan.module.dial.utils.send2;

import android.text.TextUtils;

import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class DialPushBiz2 extends BaseFilePushBiz2 {

    private static final String TAG = "DialPushBiz2";

    /**
     * First 16 bytes of the file, sent in the announce request.
     */
    private byte[] headData;

    private DialPushManager mDialPushManager;

    private DialModel dialModel;

    private static DialPushBiz2 instance;

    public synchronized static DialPushBiz2 getInstance() {
        if (instance == null) {
            instance = new DialPushBiz2();
        }
        return instance;
    }

    private DialPushBiz2() {
    }

    public void start(DialPushManager mDialPushManager, String mac , DialModel dialModel, String filePath) {
        this.mDialPushManager = mDialPushManager;
        this.dialModel = dialModel;
        String platformId = dialModel.getPlatformId();
        // A blank platformId fails before the file is read or the base is initialised.
        if (TextUtils.isEmpty(platformId)) {
            onFail(-1, "platformId为空");
            return;
        }
        try {
            if (!TextUtils.isEmpty(filePath)) {
                byte[] firmFileBytes = A2BSupport.File2Bytes(filePath);
                headData = CommonUtils.subBytes(firmFileBytes, 0, 16);
                super.init(mac, 14, 13, false);
                startSend(firmFileBytes);
            } else {
                onFail(-1, "path为空");
            }
        } catch (Exception e) {
            onFail(-1, e.toString());
        }
    }

    @Override
    protected void notifySend(int sendTotal, long firmSize) {
        DataSendManager.sendDialReq(Long.parseLong(dialModel.getPlatformId()), dialModel.getName(),0, 0, sendTotal, dialModel.getMajorVersion(), 0, firmSize, headData);
        // onStart is reported only here, once the transfer is announced, not in start.
        mDialPushManager.onStart();
    }

    @Override
    protected void sendData(long packetIndex, byte[] data) {
        DataSendManager.sendDialData(Long.parseLong(dialModel.getPlatformId()), packetIndex, data);
    }

    @Override
    protected void onProgressChanged(int percent) {
        mDialPushManager.onProgress(percent);
    }

    @Override
    protected void onSuccess() {
        DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
        mDialPushManager.onSuccess();
    }

    @Override
    protected void onFail(int code, String msg) {
        // code 7: the dial is already on the device, so just switch to it
        if (code == 7) {
            // onSuccess runs first, so currentDialId and the manager's success are set before the
            // switch command goes out.
            onSuccess();
            DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
        } else {
            mDialPushManager.onFail(code, msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }
}
