/*
 * Runs a NOR image update over BLE for either protocol version, tracking a main status that BLE
 * events and the image task advance. A start method records the version, starts a background
 * HandlerThread, builds the matching image task on its Handler, sets INIT_CONNECTING and asks the
 * callback to connect. The first handshake triggers the init request; after the task calls
 * waitingDeviceReboot, the next disconnect causes a reconnect whose handshake triggers the image
 * start request. Notifications and write-done events reach the task on the background thread only
 * in DFU_IMAGE, and clear resets everything so a new start can begin.
 */
package com.lordanix.sifliotasdk.modules.nor;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.SFModuleBase;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.task.SFTaskCallback;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.model.NorV1PushInfo;
import com.lordanix.sifliotasdk.modules.norv1.packet.OTANorV1ResponseFactory;
import com.lordanix.sifliotasdk.modules.norv1.task.OTANorV1ImageFileTask;
import com.lordanix.sifliotasdk.modules.norv2.model.NorV2PushInfo;
import com.lordanix.sifliotasdk.modules.norv2.packet.OTANorV2ResponseFactory;
import com.lordanix.sifliotasdk.modules.norv2.task.SFOtaNorV2ImageFileTask;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

/**
 * The image task reports back through both implemented callback interfaces: task completion and
 * progress through SFTaskCallback, and outgoing data and the reboot wait through the NOR task
 * callback.
 */
public class NorModule extends SFModuleBase implements SFTaskCallback, IOTANorTaskCallback {
    private final static String TAG = "NorModule";
    /**
     * Shared with the image task, which is built with the same object; set by a start method and
     * set to null by clear.
     */
    private INorPushInfo pushInfo;
    private IOTANorImageTask imageFileTask; // 镜像传输Task
    /**
     * Starts at 0, which equals NorModuleStatus.NONE, so a fresh module accepts a start; after a
     * successful run it stays at DONE until clear.
     */
    private int mainStatus; // module主流程状态
    /**
     * Stays 0 after construction or clear, which onNotifyData rejects with error 100.
     */
    private int norVersion; // nor 版本
    private HandlerThread mBackgroundThread; // OTA执行的线程
    /**
     * Created by startBackgroundThread before the task is built, because the task is given this
     * handler; set to null by stopBackgroundThread.
     */
    private Handler mBackgroundHandler; // OTA 线程的Handle

    public NorModule()
    {
        super(TAG);
    }

    private void setMainStatus(int newStatus)
    {
        // NorModuleStatus status may be: NONE INIT_CONNECTING WAITING_DEV_REBOOT IMAGE_CONNECTING DFU_IMAGE DONE;
        mainStatus = newStatus;
        SFLog.i(TAG, "NorModule status =" + newStatus);
    }

    @Override
    public void onBleSearchTimeout() {
        // A search timeout counts only while a connection is awaited, either initially or after
        // the device reboot; in any other status it is logged and ignored.
        if (mainStatus != NorModuleStatus.INIT_CONNECTING && mainStatus != NorModuleStatus.IMAGE_CONNECTING) {
            SFLog.e(TAG, "[异常]SFPushFileModule处于状态" + mainStatus + ",收到了搜索超时消息");
            return;
        }

        SFError error = new SFError(8, "搜索目标外设超时");
        callback.sfModuleCompletion(this, false, error);
    }

    @Override
    public void onBleFailedToConnect(SFError error) {
        SFLog.i(TAG, "⚠️蓝牙Event:连接失败");
        // The incoming error is not passed on; the callback always receives a new error with code
        // 3.
        SFError itError = new SFError(3, "蓝牙连接失败");
        callback.sfModuleCompletion(this, false, itError);
    }

    @Override
    public void onBleHandShake() {
        // In INIT_CONNECTING resume sends the init request; in IMAGE_CONNECTING, which is reached
        // only through the reboot disconnect, the transfer starts directly.
        if (mainStatus == NorModuleStatus.INIT_CONNECTING)  {
            resume();
        } else if (mainStatus == NorModuleStatus.IMAGE_CONNECTING) {
            setMainStatus(NorModuleStatus.DFU_IMAGE);
            if (imageFileTask != null) {
                imageFileTask.stepImageStartRequest();
            }
        } else {
            SFLog.i(TAG, "⚠️收到连接成功的蓝牙事件,当前Module状态为" + mainStatus);
        }
    }

    @Override
    public void onBleDisconnected(SFError error) {
        SFLog.i(TAG,"onBleDisconnected");
        // Only a disconnect during WAITING_DEV_REBOOT is expected and leads to a reconnect; any
        // other disconnect ends the module with failure and the given error.
        if (mainStatus == NorModuleStatus.WAITING_DEV_REBOOT) {
            SFLog.w(TAG,"mainStatus == NorV2ModuleStatus.WAITING_DEV_REBOOT,connect device again...");
            setMainStatus(NorModuleStatus.IMAGE_CONNECTING);
            callback.sfModuleReconnectRequest(this);
        } else {
            callback.sfModuleCompletion(this, false, error);
        }
    }

    @Override
    public void onNotifyData(byte[] data) {
        SFLog.i(TAG,"onNotifyData =%d %s",data.length, ByteUtil.hexSummary(data));
        SFOtaResponseResult result;

        // The parser is chosen by norVersion, so responses are read in the format of whichever
        // start method ran.
        if (norVersion == NorVersion.NOR_V1) {
            result = OTANorV1ResponseFactory.parseData(data);
        } else if (norVersion == NorVersion.NOR_V2){
            result = OTANorV2ResponseFactory.parseData(data);
        } else {
            SFLog.e(TAG,"nor version is neither 1 nor 2.ver=%d", norVersion);
            SFError error = new SFError(100, "nor version is neither 1 nor 2. ver="+norVersion);
            completeWithError(error);
            return;
        }

        // Successfully parsed responses outside DFU_IMAGE are dropped, but a parse error ends the
        // module in any status.
        if (result.isSuccess()) {
            if (mainStatus == NorModuleStatus.DFU_IMAGE) {
                //通知ImageFileTask 处理OTAResponse
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imageFileTask != null) {
                            imageFileTask.handleRspPacket(result.getResponse());
                        }
                    }
                });
            }
        } else {
            completeWithError(result.getError());
        }
    }

    @Override
    public void onBleWriteDone() {
        super.onBleWriteDone();
        SFLog.i(TAG, "onBleWriteDone");
        // Write-done events only matter while images are being transferred; in other statuses they
        // are ignored after the base class handles them.
        if (mainStatus == NorModuleStatus.DFU_IMAGE) {
            //通知ImageFileTask 写入完成
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (imageFileTask != null) {
                        imageFileTask.onBleWriteDone();
                    }
                }
            });
        }
    }

    @Override
    public void clear() {
        pushInfo = null;
        norVersion = 0;
        // The task is cleared and its timer stopped before the reference is dropped.
        if (imageFileTask != null) {
            imageFileTask.clear();
            imageFileTask.stopTimer();
            imageFileTask = null;
        }
        // Resetting to NONE is what lets startOTANorV1 or startOTANorV2 run again.
        setMainStatus(NorModuleStatus.NONE);

        stopBackgroundThread();
    }

    @Override
    public void bleTaskOnTaskCompete(SFTaskBase task, boolean success, SFError error) {
        String errorStr = error == null ? "" : error.toString();
        SFLog.i(TAG,"bleTaskOnTaskCompete success=%s,error=%s",success,errorStr);
        if (success) {
            // The exact class is compared, so success counts only for the two image task classes;
            // success from any other task is ignored, while failure from any task ends the module.
            if (task.getClass() == SFOtaNorV2ImageFileTask.class ||
                    task.getClass() == OTANorV1ImageFileTask.class) {
                completeSuccess();
            }
        } else {
            completeWithError(error);
        }
    }

    @Override
    public void bleTaskOnProcess(SFTaskBase task, long value, long max) {
        if (callback != null) {
            callback.sfModuleFileProgress(this, value, max);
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
        // Always null; the image task is held in imageFileTask instead.
        return null;
    }

    @Override
    public void waitingDeviceReboot() {
        SFLog.i(TAG, "waitingDeviceReboot");
        // Only marks the status; the reconnect is requested by onBleDisconnected when the device
        // drops the link.
        setMainStatus(NorModuleStatus.WAITING_DEV_REBOOT);
    }

    /****************************** OTA NOR 相关方法 ************************************/
    /**
     * 外部调用发起NORV2 OTA升级
     * @param pushInfo 镜像等信息
     */
    public void startOTANorV2(NorV2PushInfo pushInfo) {
        SFLog.i(TAG,"startOTANorV2");
        // Any status other than NONE, including DONE from an earlier run, fails with error 100 and
        // leaves the current state unchanged.
        if (mainStatus == NorModuleStatus.NONE) {
            norVersion = NorVersion.NOR_V2;
            // The thread must exist first, since the task is built with mBackgroundHandler.
            startBackgroundThread();
            this.pushInfo = pushInfo;

            SFOtaNorV2ImageFileTask task = new SFOtaNorV2ImageFileTask(pushInfo, this, mBackgroundHandler);
            this.imageFileTask = task;
            task.setCallback(this);

            SFLog.i(TAG,"startOTANorV2:fileCount=%d,totalFileLength=%d", this.pushInfo.getImageFileCount(), this.pushInfo.getImageTotalBytes());

            // Set before the connect request, so a handshake that follows is routed to resume.
            setMainStatus(NorModuleStatus.INIT_CONNECTING);
            if(callback != null) {
                callback.sfModuleReconnectRequest(this);
            }
        } else {
            SFError error = new SFError(100, "startOTANorV2,but mainStatus is not NorModuleStatus.NONE");
            completeWithError(error);
        }
    }

    /**
     * 外部调用发起NORV1 OTA升级
     * @param pushInfo 镜像等信息
     */
    public void startOTANorV1(NorV1PushInfo pushInfo) {
        SFLog.i(TAG,"startOTANorV1");
        // Same sequence as startOTANorV2, with the V1 task and the V1 response parser.
        if (mainStatus == NorModuleStatus.NONE) {
            norVersion = NorVersion.NOR_V1;
            startBackgroundThread();
            this.pushInfo = pushInfo;

            OTANorV1ImageFileTask task = new OTANorV1ImageFileTask(pushInfo, this, mBackgroundHandler);
            this.imageFileTask = task;
            task.setCallback(this);

            SFLog.i(TAG,"startOTANorV1:fileCount=%d,totalFileLength=%d", this.pushInfo.getImageFileCount(), this.pushInfo.getImageTotalBytes());

            setMainStatus(NorModuleStatus.INIT_CONNECTING);
            if(callback != null) {
                callback.sfModuleReconnectRequest(this);
            }
        } else {
            SFError error = new SFError(100, "startOTANorV1,but mainStatus is not NorModuleStatus.NONE");
            completeWithError(error);
        }
    }

    private void resume() {
        if (imageFileTask != null) {
            // If the link is already handshaken, the init request runs on the OTA thread; if not,
            // the module stays in INIT_CONNECTING and asks for another connection.
            if (callback.sfModuleIsHandShake()) {
                setMainStatus(NorModuleStatus.DFU_IMAGE);
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageFileTask.stepImageInitRequest();
                    }
                });
            } else {
                setMainStatus(NorModuleStatus.INIT_CONNECTING);
                callback.sfModuleReconnectRequest(this);
            }
        }
    }

    /**
     * Unlike completeSuccess, mainStatus is left unchanged, so clear is needed before a new start.
     */
    private void completeWithError(SFError error) {
        if (callback != null) {
            callback.sfModuleCompletion(this, false, error);
        }
    }

    private void completeSuccess() {
        setMainStatus(NorModuleStatus.DONE);
        if (callback != null) {
            callback.sfModuleCompletion(this, true, null);
        }
    }

    /*****************子线程及子Handler处理多任务*************/
    /**
     * 开启一个线程，用于运行比较耗时的操作
     */
    private void startBackgroundThread() {
        // Calling it again while a thread and handler exist reuses them.
        if (mBackgroundThread != null && mBackgroundHandler != null) return;

        Log.v(TAG, "startBackgroundThread");
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * 停止一个线程
     */
    private void stopBackgroundThread() {
        Log.v(TAG, "stopBackgroundThread");
        try {
            //清除待处理的消息
            if (mBackgroundHandler != null) {
                // Passing null removes every pending runnable, so queued responses and write-done
                // events are not delivered to the task after clear.
                mBackgroundHandler.removeCallbacksAndMessages(null);
                mBackgroundHandler = null;
            }

            if (mBackgroundThread != null) {
                // quitSafely ends the looper once messages already due are handled, and the queue
                // was emptied just before.
                mBackgroundThread.quitSafely();
                mBackgroundThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG,e.toString());
        }
    }

}
