/*
 * Pushes one sensor file to a watch as a singleton specialisation of BaseFilePushBiz2, and reports
 * progress and outcome to a SensorPushManager. start stores the manager and file id, reads the
 * file into bytes and hands them to the base class. The overridden hooks forward each request and
 * chunk through DataSendManager under that file id, and relay start, progress, success and failure
 * to the manager. destroy clears the singleton, so the next getInstance creates a fresh object.
 */
package com.evdevan.module.sport.biz;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;

import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * Sensor 文件推送逻辑处理业务类
 */

public class SensorPushBiz2 extends BaseFilePushBiz2 {

    private static final String TAG = "SensorPushBiz2";

    private static SensorPushBiz2 instance;
    private SensorPushManager mSensorPushManager;
    /**
     * File id passed with every request and chunk sent through DataSendManager.
     */
    private int sensorFileId;

    private SensorPushBiz2() {
    }

    public static synchronized SensorPushBiz2 getInstance() {
        if (instance == null) {
            instance = new SensorPushBiz2();
        }
        return instance;
    }

    public void start(SensorPushManager sensorPushManager, String blue_name, String mac, int fileId, String filePath) {
        // The manager is stored before anything can fail, because onFail forwards to it.
        mSensorPushManager = sensorPushManager;

        this.sensorFileId = fileId;
        try{
            // With an empty path nothing is sent, and a fail callback is reported to the
            // manager.
            if (!TextUtils.isEmpty(filePath)) {
                init(blue_name,88,88,false);
                // A file that cannot be read throws into the catch below, which reports the
                // failure to the manager instead of propagating it.
                startSend(A2BSupport.File2Bytes(filePath));
            } else {
                onFail(-1, "file path is empty");
            }
        }catch (Exception e){
            onFail(-1,e.toString());
        }
    }

    @Override
    protected void notifySend(int sendLength, long startIndex) {
        DataSendManager.sendSensorDataReq(sensorFileId,startIndex);
        // Tells the manager the transfer began only after the request for this file id has been
        // sent.
        mSensorPushManager.onStart();
    }

    @Override
    protected void sendData(long startIndex, byte[] bytes2Send) {
        DataSendManager.sendSensorData(sensorFileId, startIndex, bytes2Send);
    }

    @Override
    protected void onProgressChanged(int progress) {
        mSensorPushManager.onProgress(progress);
    }

    @Override
    protected void onSuccess() {
        mSensorPushManager.onSuccess();
    }

    @Override
    protected void onFail(int code, String errorReason) {
        mSensorPushManager.onFail(code, errorReason);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the instance means the stored manager and file id are not reused by a later
        // run.
        instance = null;
    }
}
