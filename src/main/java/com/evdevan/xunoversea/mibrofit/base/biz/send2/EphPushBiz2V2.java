/*
 * Pushes an ephemeris file to a device over the base file-push flow. start records the
 * per-constellation sizes, day count and SendEphManager on the singleton, rejects the push while
 * another file transfer runs, reads the file and calls startSend. The base class then calls
 * notifySend to announce the transfer, sendData for each chunk, and the progress, success and fail
 * hooks, which all forward to the stored SendEphManager. ephId ties the announcement and the
 * chunks of one push together.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import android.text.TextUtils;

import leo.work.support.Support.ToolSupport.A2BSupport;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2V2;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * 推送星历Biz
 */
public class EphPushBiz2V2 extends BaseFilePushBiz2V2 {
    private static final String TAG = "EphPushBiz2";
    private static EphPushBiz2V2 instance;

    private long gpsFileSize, galileoFileSize, beidouFileSize, qzssFileSize;
    private int dayCount;
    private SendEphManager mSendEphManager;
    private long ephId;

    public static synchronized EphPushBiz2V2 getInstance() {
        if (instance == null) {
            instance = new EphPushBiz2V2();
        }
        return instance;
    }

    private EphPushBiz2V2() {
    }

    public void start(String mac, String appToken, int dayCount, String path, long gps, long galileo, long beidou, long qzss, SendEphManager sendEphManager) {
        // Assigned before the busy check so every onFail below has a manager to report to.
        this.mSendEphManager = sendEphManager;
        this.dayCount = dayCount;
        this.gpsFileSize = gps;
        this.galileoFileSize = galileo;
        this.beidouFileSize = beidou;
        this.qzssFileSize = qzss;
        if (MyBaseApp.isPushFileIng()) {
            onFail(-1, "正在传输文件，不允许发送星历");
            return;
        }
        XunLogUtil.e(TAG, "开始传输星历");
        try {
            if (!TextUtils.isEmpty(path)) {
                // Seconds since the epoch, set only for a non-empty path, and reused by notifySend
                // and every sendData of this push.
                ephId = System.currentTimeMillis() / 1000;
                init(mac, 39, 38, true);
                // Read and send errors are caught below and reported through onFail with the
                // exception text.
                byte[] fileData = A2BSupport.File2Bytes(path);
                startSend(fileData);
            } else {
                onFail(-1, "path为空");
            }
        } catch (Exception e) {
            onFail(-1, "Exception:" + e);
        }
    }

    @Override
    protected void notifySend(int totalCount, long fileSize) {
        // The last known location is sent along with the file sizes in the announcement.
        double latitude = LocationUtils.getLastLatitude();
        double longitude = LocationUtils.getLastLongitude();

        XunLogUtil.e(TAG, "fileSize:" + fileSize + "  gpsFileSize:" + gpsFileSize + "  galileoFileSize:" + galileoFileSize + "  beidouFileSize:" + beidouFileSize + "  qzssFileSize:" + qzssFileSize);

        DataSendManager.startSendEph(ephId,
                totalCount, fileSize, gpsFileSize, galileoFileSize, beidouFileSize, qzssFileSize,
                latitude, longitude, dayCount);
    }

    @Override
    protected void sendData(long key, byte[] data, int nextIndex) {
        DataSendManager.sendEphContentV2(ephId, key, data, nextIndex);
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
    protected void onFail(int error, String msg) {
        mSendEphManager.onFail(msg);
    }

    @Override
    public void destroy() {
        // Clearing the instance makes the next getInstance build a fresh object, so no sizes,
        // ephId or manager carry over.
        super.destroy();
        instance = null;
    }
}
