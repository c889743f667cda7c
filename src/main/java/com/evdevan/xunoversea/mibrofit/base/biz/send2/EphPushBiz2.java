/*
 * Sends an ephemeris file from a local path to the device through the chunked transfer in
 * BaseFilePushBiz2 and relays progress, success and failure to a SendEphManager. start refuses to
 * run while the app-wide transfer flag is set; otherwise it reads the file and hands its bytes to
 * the base class. The start command and each chunk are tagged with an id taken from the current
 * time in seconds. The start command also carries the last known location and the day count.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import leo.work.support.Support.ToolSupport.A2BSupport;

public class EphPushBiz2 extends BaseFilePushBiz2 {
    private static final String TAG = "EphPushBiz2";
    private static EphPushBiz2 instance;
    private long ephId;
    private SendEphManager mSendEphManager;
    private int dayCount;

    private EphPushBiz2() {
    }

    /**
     * Returns the shared sender; destroy clears it, so the next call builds a fresh object with
     * reset transfer state.
     */
    public synchronized static EphPushBiz2 getInstance() {
        if (instance == null) {
            instance = new EphPushBiz2();
        }
        return instance;
    }

    public void start(String address, String name, int dayCount, String path, SendEphManager sendEphManager) {
        if (MyBaseApp.isPushFileIng) {
            XunLogUtil.e(TAG, "正在传输文件，不允许发送星历");
            return;
        }
        XunLogUtil.e(TAG, "开始传输星历");
        this.dayCount = dayCount;
        // Stored before any failure path so onFail below can report to this manager.
        this.mSendEphManager = sendEphManager;

        try {
            if (!TextUtils.isEmpty(path)) {
                ephId = System.currentTimeMillis() / 1000;
                // Orders 39 and 38 become the base class's reqOrder and resultOrder: 39 replies
                // set the resume offset and 38 carries the final state.
                init(address, 39, 38, false);
                startSend(A2BSupport.File2Bytes(path));
            } else {
                onFail(-1, "path为空");
            }
        } catch (Exception e) {
            // Any exception, such as a failed file read, is reported as code -1 with its text.
            onFail(-1, "Exception:" + e);
        }
    }

    @Override
    protected void notifySend(int crc, long dataLength) {
        double lastLatitude = LocationUtils.getLastLatitude();
        double lastLongitude = LocationUtils.getLastLongitude();
        // Called once by startSend, before any chunk is written.
        DataSendManager.startSendEph(ephId, crc, dataLength, lastLatitude, lastLongitude, dayCount);
    }

    @Override
    protected void sendData(long offset, byte[] subData) {
        DataSendManager.sendEphContent(ephId, offset, subData);
    }

    @Override
    protected void onProgressChanged(int progress) {
        mSendEphManager.onProgress(progress);
    }

    @Override
    protected void onSuccess() {
        mSendEphManager.onSuccess();
    }

    @Override
    protected void onFail(int errcode, String msg) {
        mSendEphManager.onFail(msg);
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }
}
