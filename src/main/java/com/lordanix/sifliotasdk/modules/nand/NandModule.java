/*
 * Runs a NAND OTA push as a small state machine held in mainStatus. startOTANand creates a
 * background HandlerThread and two tasks, one for resource files and one for image files, which
 * share pushInfo. It then moves to CONNECTING and asks the callback to reconnect. A handshake
 * event makes resume switch to RESOURCE and start resource init on the background thread. BLE
 * notifications and write-done events are routed by status to the current task. A completed
 * resource task leads to the image task or straight to success, and any failure goes out through
 * callback.sfModuleCompletion. clear must run before another push, because startOTANand refuses to
 * start unless the status is NONE.
 */
package com.lordanix.sifliotasdk.modules.nand;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.SFModuleBase;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.task.SFTaskCallback;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.nand.model.NandPushInfo;
import com.lordanix.sifliotasdk.modules.nand.packet.SFOtaNandResponseFactory;
import com.lordanix.sifliotasdk.modules.nand.task.ISFOtaNandTaskCallback;
import com.lordanix.sifliotasdk.modules.nand.task.SFOtaNandImageFileTask;
import com.lordanix.sifliotasdk.modules.nand.task.SFOtaNandResFileTask;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

public class NandModule extends SFModuleBase implements SFTaskCallback , ISFOtaNandTaskCallback {

    private static final String TAG = "NandModule";
    /**
     * All task work is posted here so it runs one item at a time on a single thread; it is null
     * until startOTANand and again after clear.
     */
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;

    /**
     * Decides which task receives parsed responses and write-done events.
     */
    private int mainStatus = NandModuleStatus.NONE;

    private SFOtaNandResFileTask resFileTask;
    private SFOtaNandImageFileTask imageFileTask;

    private NandPushInfo pushInfo;

    /*******************************************
     *  public method
     * *****************************************/
    public NandModule() {
        super(TAG);
        setMainStatus(NandModuleStatus.NONE);
    }

    private void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
        SFLog.i(TAG, "NandModule status =" + this.mainStatus);
    }
    public int getMainStatus(){
        return mainStatus;
    }
    /*******************************************
     *  event method
     * *****************************************/
    @Override
    public void onBleSearchTimeout() {
        // A search timeout is an error (code 8) only while waiting to connect; in any other state
        // it is just logged.
        if (mainStatus == NandModuleStatus.CONNECTING) {
            SFError error = new SFError(8, "搜索目标外设超时");
            callback.sfModuleCompletion(this, false, error);
        } else {
            SFLog.e(TAG, "[异常]SFPushFileModule处于状态" + mainStatus + ",收到了搜索超时消息");
        }
    }

    @Override
    public void onBleFailedToConnect(SFError error) {
        SFLog.i(TAG, "⚠️蓝牙Event:连接失败");

        // Reported in every state, with a fixed code 3 error in place of the one received.
        SFError err = new SFError(3, "蓝牙连接失败");
        callback.sfModuleCompletion(this, false, err);
    }

    @Override
    public void onBleHandShake() {
        // A handshake only resumes the push while the module is waiting to connect.
        if (mainStatus == NandModuleStatus.CONNECTING) {
            this.resume();
        } else {
            SFLog.i(TAG, "⚠️收到连接成功的蓝牙事件," +
                    "当前Module状态为" + mainStatus
            );
        }
    }

    @Override
    public void onBleDisconnected(SFError error) {
        SFLog.i(TAG, "onBleDisconnected");
        SFError err = error;
        // The received error is passed on unchanged; the status is not changed here.
        callback.sfModuleCompletion(this, false, err);
    }

    @Override
    public void onNotifyData(byte[] data) {
        SFLog.i(TAG, "onNotifyData =%d %s", data.length, ByteUtil.hexSummary(data));
        SFOtaResponseResult rspResult = SFOtaNandResponseFactory.parseData(data);
        // A response that fails to parse ends the module with the parsed error, whatever the
        // current status.
        if (rspResult.isSuccess() == false) {
            SFError error = rspResult.getError();
            completeWithError(error);
            return;
        }

        if (mainStatus == NandModuleStatus.RESOURCE) {
            SFLog.i(TAG, "data will handle by resFileTask");
            // Handled on the background queue, off the BLE callback thread and in order with other
            // posted task work.
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    resFileTask.handleRspPacket(rspResult.getResponse());
                }
            });
        } else if (mainStatus == NandModuleStatus.IMAGE) {
            SFLog.i(TAG, "data will handle by imageFileTask");
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    imageFileTask.handleRspPacket(rspResult.getResponse());
                }
            });
        } else {
            SFLog.w(TAG, "⚠️received response data,main status is neither NandModuleStatus.RESOURCE nor NandModuleStatus.IMAGE");
        }
    }

    @Override
    public void onBleWriteDone() {
        super.onBleWriteDone();
        SFLog.i(TAG, "onBleWriteDone");
        if (mainStatus ==NandModuleStatus.RESOURCE){
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resFileTask != null) {
                        resFileTask.onBleWriteDone();
                    }
                }
            });

        }else if (mainStatus ==NandModuleStatus.IMAGE){

            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resFileTask != null) {
                        imageFileTask.onBleWriteDone();
                    }
                }
            });
        }

    }

    @Override
    public void clear() {
        // Tasks are cleared and their timers stopped, the status returns to NONE so a new push can
        // start, and then the thread is stopped, which drops any queued work.
        pushInfo = null;
        if (resFileTask != null) {
            resFileTask.clear();
            resFileTask.stopTimer();
        }
        if (imageFileTask != null) {
            imageFileTask.clear();
            imageFileTask.stopTimer();
        }
        setMainStatus(NandModuleStatus.NONE);
        stopBackgroundThread();
    }

    /*******************************************
     *  task-callback
     * *****************************************/
    @Override
    public void bleTaskOnTaskCompete(SFTaskBase task, boolean isSuccess, SFError error) {
        String errorInfo = error == null ? "" : error.toString();
        SFLog.i(TAG, "bleTaskOnTaskCompete success=%s,error=%s",
                isSuccess,
                errorInfo
        );
        if (isSuccess) {
            // Exact class comparison, so a subclass of either task would match neither branch.
            if (task.getClass() == SFOtaNandResFileTask.class) {
                if (this.pushInfo.hasImageFile()) {
                    // The status switches to IMAGE before the image request goes out, so the reply
                    // is routed to imageFileTask.
                    this.setMainStatus(NandModuleStatus.IMAGE);
                    imageFileTask.stepImageInitRequest();
                } else {
                    this.completeSuccess();
                }
            } else if (task.getClass() == SFOtaNandImageFileTask.class) {
                this.completeSuccess();
            }
        } else {
            completeWithError(error);
        }
    }

    @Override
    public void bleTaskOnProcess(SFTaskBase task, long completeBytes, long totalBytes) {
        // Progress from either task is forwarded unchanged.
        if (this.callback != null) {
            callback.sfModuleFileProgress(this, completeBytes, totalBytes);
        }
    }

    @Override
    public void sendFileTask(SFTaskBase task, byte[] data) {
        if (callback != null) {
            callback.sfModuleSendDataRequest(this, data);
        }
    }

    @Override
    public SFTaskBase getCurrentTask() {
        // Always null; this module does not expose a current task.
        return null;
    }

    public void startOTANand(NandPushInfo info) {
        SFLog.i(TAG, "startOTANand");
        // Rejected unless idle; a push that finished leaves the status at DONE, so clear is needed
        // first.
        if (mainStatus != NandModuleStatus.NONE) {
            completeWithError(new SFError(100, "startOTANand,but mainStatus is not NandModuleStatus.NONE"));
            return;
        }
        // Started before the tasks are built, since each task is given mBackgroundHandler.
        startBackgroundThread();
        this.pushInfo = info;
        resFileTask = new SFOtaNandResFileTask(this.pushInfo, this, mBackgroundHandler);
        resFileTask.setCallback(this);
        imageFileTask = new SFOtaNandImageFileTask(this.pushInfo, this, mBackgroundHandler);
        imageFileTask.setCallback(this);

        int resCount = this.pushInfo.getResFileCount();
        long totalBytes = this.pushInfo.getResTotalBytes();
        // Resource slices are prepared before connecting, so the data is ready once the handshake
        // arrives.
        this.pushInfo.makeResSlice();
        SFLog.i(TAG, "startOTANand-FileInitStart:fileCount=%d,totalFileLength=%d,version=%d",
                resCount,
                totalBytes,
                0
        );

        setMainStatus(NandModuleStatus.CONNECTING);
        if (callback != null) {
            callback.sfModuleReconnectRequest(this);
        }
    }

    /*******************************************
     *  private method
     * *****************************************/
    private void resume() {
        if (resFileTask != null) {
            // If the link is not handshaken yet, the module goes back to CONNECTING and asks for
            // another reconnect instead of starting.
            boolean isHandShake = callback.sfModuleIsHandShake();
            if (isHandShake) {
                setMainStatus(NandModuleStatus.RESOURCE);
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resFileTask.otaNandResFileInit();
                    }
                });
            } else {
                setMainStatus(NandModuleStatus.CONNECTING);
                callback.sfModuleReconnectRequest(this);
            }
        }
    }

    private void completeWithError(SFError error) {
        if (callback != null) {
            callback.sfModuleCompletion(this, false, error);
        }
    }

    private void completeSuccess() {
        // DONE is kept until clear resets it.
        setMainStatus(NandModuleStatus.DONE);
        if (callback != null) {
            callback.sfModuleCompletion(this, true, null);
        }
    }

    private void startBackgroundThread() {
        // Does nothing if the thread and handler already exist, so an existing queue is reused.
        if (mBackgroundThread != null && mBackgroundHandler != null) {
            return;
        }
        Log.v(TAG, "startBackgroundThread");
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    private void stopBackgroundThread() {
        Log.v(TAG, "stopBackgroundThread");
        try {
            if (null != mBackgroundHandler) {
                // Pending posts are removed before the looper quits, so queued task work does not
                // run after clear.
                mBackgroundHandler.removeCallbacksAndMessages(null);
                mBackgroundHandler = null;
            }
            if (null != mBackgroundThread) {
                mBackgroundThread.quitSafely();
                mBackgroundThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, e.toString());
        }
    }
}
