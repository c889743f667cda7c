/*
 * Drives a Sol2 OTA push as a state machine keyed on mainStatus. startSol2Ota creates a background
 * HandlerThread and the command, resource and image tasks, then asks the owner to connect. After
 * handshake the command task sends the version request. Once the status is set to
 * INIT_REBOOT_WAIT, a disconnect leads to a delayed reconnect and the next handshake sends the
 * file-init request. BLE notifications and write-done events are posted to the background handler
 * for whichever task mainStatus selects. bleTaskOnTaskCompete chains the tasks, results go out
 * through the inherited callback, and clear() tears everything down.
 */
package com.lordanix.sifliotasdk.modules.sol2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.SFModuleBase;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.task.SFTaskCallback;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2ResponseFactory;
import com.lordanix.sifliotasdk.modules.sol2.task.ISol2TaskCallback;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2CommandTask;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2ImageFileTask;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2ResFileTask;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2UserCancelTask;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

public class Sol2Module extends SFModuleBase implements SFTaskCallback, ISol2TaskCallback {

    private static final String TAG = "Sol2Module";
    /**
     * Current phase, one of the Sol2ModuleStatus codes. Every BLE event handler branches on it, so
     * it must be set before the action whose reply it routes.
     */
    private int mainStatus;

    private Sol2PushInfo pushInfo; // 模块运行的参数
    private Sol2ResFileTask resFileTask; // 向头端添加alif的子任务
    private Sol2ImageFileTask imageFileTask; // 向头端添加bin的子任务
    /**
     * Handles the version and file-init requests; its file-init response is later handed to both
     * the resource and the image task.
     */
    private Sol2CommandTask commandTask;
    private Sol2UserCancelTask userCancelTask; // 用户主动取消的task

    /**
     * Sent with the version request: 2 when transMode is 0, 4 when it is 1.
     */
    private int phoneType;
    private int transMode;

    /**
     * Main-looper handler used for the delayed reconnect; its pending posts are removed in
     * clear().
     */
    private Handler mainHandler;

    // 升级过程的在后台执行
    private HandlerThread mBackgroundThread;
    /**
     * Handler on mBackgroundThread that all task calls from BLE events go through, so tasks run
     * one after another off the caller's thread. It is null until startSol2Ota and again after
     * clear().
     */
    private Handler mBackgroundHandler;

    public Sol2Module() {
        super(TAG);
        setMainStatus(Sol2ModuleStatus.NONE);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public int getMainStatus() {
        return mainStatus;
    }

    private void setMainStatus(int status) {
        mainStatus = status;
        SFLog.i(TAG, "Sol2Module status =" + status);
    }

    @Override
    public SFTaskBase getCurrentTask() {
        return null;
    }

    @Override
    public void onBleSearchTimeout() {
        // Only a timeout while still CONNECTING ends the module, with error code 8; in any other
        // state it is just logged.
        if (mainStatus == Sol2ModuleStatus.CONNECTING) {
            SFError error = new SFError(8, "搜索目标外设超时");
            callback.sfModuleCompletion(this, false, error);
        } else {
            SFLog.e( TAG, "[异常]SFPushFileModule处于状态" + this.mainStatus + ",收到了搜索超时消息");
        }
    }

    @Override
    public void onBleFailedToConnect(SFError error) {
        SFLog.i(TAG, "⚠️蓝牙Event:连接失败");
        // The incoming error is replaced by code 3 whatever the current state.
        SFError e = new SFError(3, "蓝牙连接失败");
        callback.sfModuleCompletion(this, false, e);
    }

    @Override
    public void onBleHandShake() {
        // CONNECTING leads to the version request and INIT_REBOOT_WAIT to the file-init request; a
        // handshake in any other state is only logged.
        if (mainStatus == Sol2ModuleStatus.CONNECTING) {
            resumeAfterConnected();
        } else if (mainStatus == Sol2ModuleStatus.INIT_REBOOT_WAIT) {
            resumeAfterReboot();
        } else {
            SFLog.i(TAG, "⚠️收到连接成功的蓝牙事件,当前Module状态为" + this.mainStatus);
        }
    }

    @Override
    public void onBleDisconnected(SFError error) {
        SFLog.i(TAG, "onBleDisconnected");
        // While INIT_REBOOT_WAIT, a disconnect is part of the device reboot, so a reconnect is
        // scheduled 2000 ms later on the main looper. In any other state the disconnect ends the
        // module with the given error.
        if (mainStatus == Sol2ModuleStatus.INIT_REBOOT_WAIT) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reConnect();
                }
            }, 2000);
        } else {
            callback.sfModuleCompletion(this, false, error);
        }
    }

    @Override
    public void onNotifyData(byte[] data) {
        SFLog.i(TAG, "onNotifyData =%d %s", data.length, ByteUtil.hexSummary(data));
        // The notification is parsed once here. A failed parse ends the module with the parser's
        // error whatever the state; a successful one is routed by mainStatus to a single task.
        SFOtaResponseResult rspResult = Sol2ResponseFactory.parseData(data);
        if (rspResult.isSuccess()) {
            // All three command phases share commandTask, which handles version, file-init and
            // reboot replies.
            if (mainStatus == Sol2ModuleStatus.VERSION_REQ ||
                    mainStatus == Sol2ModuleStatus.DFU_FILE_INIT ||
                    mainStatus == Sol2ModuleStatus.INIT_REBOOT_WAIT) {
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is copied to a local on the background thread, so a clear()
                        // that nulls it between the check and the call cannot leave a null
                        // receiver.
                        Sol2CommandTask task = commandTask;
                        if (task != null) {
                            task.handleRspPacket(rspResult.getResponse());
                        }
                    }
                });
            } else if (mainStatus == Sol2ModuleStatus.RESOURCE) {
                SFLog.i(TAG, "data will handle by resFileTask");
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Sol2ResFileTask task = resFileTask;
                        if (task != null) {
                            task.handleRspPacket(rspResult.getResponse());
                        }
                    }
                });
            } else if (mainStatus == Sol2ModuleStatus.IMAGE) {
                SFLog.i(TAG, "data will handle by imageFileTask");
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Sol2ImageFileTask task = imageFileTask;
                        if (task != null) {
                            task.handleRspPacket(rspResult.getResponse());
                        }
                    }
                });
            } else if (mainStatus == Sol2ModuleStatus.USER_CANCEL) {
                SFLog.i(TAG, "data will handle by userCancelTask");
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (userCancelTask != null) {
                            userCancelTask.handleRspPacket(rspResult.getResponse());
                        }
                    }
                });
            } else {
                // Replies arriving in any state not matched above, such as CONNECTING or DONE, are
                // dropped after this warning.
                SFLog.w(TAG, "⚠️received response data,main status is neither Sol2ModuleStatus.RESOURCE nor Sol2ModuleStatus.IMAGE");
            }
        } else {
            completeWithError(rspResult.getError());
        }
    }

    @Override
    public void onBleWriteDone() {
        // The base class handles the write completion first, then the event goes to the active
        // task on the background thread. DFU_FILE_INIT and INIT_REBOOT_WAIT are not forwarded
        // here, so commandTask sees write-done only during VERSION_REQ.
        super.onBleWriteDone();
        SFLog.i(TAG, "onBleWriteDone");
        if (mainStatus == Sol2ModuleStatus.VERSION_REQ) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (commandTask != null) {
                        commandTask.onBleWriteDone();
                    }
                }
            });
        } else if (mainStatus == Sol2ModuleStatus.RESOURCE) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resFileTask != null) {
                        resFileTask.onBleWriteDone();
                    }
                }
            });
        } else if (mainStatus == Sol2ModuleStatus.IMAGE) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (imageFileTask != null) {
                        imageFileTask.onBleWriteDone();
                    }
                }
            });
        } else if (mainStatus == Sol2ModuleStatus.USER_CANCEL) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (userCancelTask != null) {
                        userCancelTask.onBleWriteDone();
                    }
                }
            });
        }
    }

    @Override
    public void clear() {
        // Pending main-looper posts are dropped first, so a scheduled reconnect from the reboot
        // wait does not run after teardown.
        mainHandler.removeCallbacksAndMessages(null);
        pushInfo = null;
        // Each task is cleared and detached from this module as callback before the reference is
        // dropped.
        if (commandTask != null) {
            commandTask.clear();
            commandTask.setCallback(null);
            commandTask = null;
        }
        if (resFileTask != null) {
            resFileTask.clear();
            resFileTask.setCallback(null);
            resFileTask = null;
        }
        if (imageFileTask != null) {
            imageFileTask.clear();
            imageFileTask.setCallback(null);
            imageFileTask = null;
        }
        if (userCancelTask != null) {
            userCancelTask.clear();
            userCancelTask.setCallback(null);
            userCancelTask = null;
        }
        // Status returns to NONE so startSol2Ota can be called again. The background thread is
        // stopped last, after its queued work is removed.
        setMainStatus(Sol2ModuleStatus.NONE);
        stopBackgroundThread();
    }

    /**
     * Chains the subtasks. Command success starts resources with the file-init response. Resource
     * success starts the image task with the same response, or finishes when there is no image
     * file. Image success finishes. Any failure ends the module with the task's error.
     */
    @Override // 子任务执行完毕的接口
    public void bleTaskOnTaskCompete(SFTaskBase task, boolean success, SFError error){
        String errorString = error == null ? "" : error.toString();
        SFLog.i(TAG, "bleTaskOnTaskCompete success=%s,error=%s", success, errorString);
        if (success) {
            // Branches compare exact runtime classes; task types other than the three listed fall
            // through with no action.
            if (task.getClass() == Sol2CommandTask.class) {
                Sol2CommandTask commandTaskResult = (Sol2CommandTask) task;
                // Status changes before the resource task starts, so its replies and write-done
                // events are routed to resFileTask.
                this.setMainStatus(Sol2ModuleStatus.RESOURCE);
                resFileTask.otaV3ResFileStart(commandTaskResult.getFileInitResponse());
            } else if (task.getClass() == Sol2ResFileTask.class) {
                // Resources always run first after the command task; the image phase follows only
                // when pushInfo has an image file.
                if (pushInfo.hasImageFile()) {
                    this.setMainStatus(Sol2ModuleStatus.IMAGE);
                    imageFileTask.otaV3FirmwareFileStart(commandTask.getFileInitResponse());
                } else {
                    completeSuccess();
                }
            } else if (task.getClass() == Sol2ImageFileTask.class) {
                completeSuccess();
            }
        } else {
            completeWithError(error);
        }
    }

    /**
     * Forwards byte progress from whichever subtask reports, unchanged and without totals across
     * tasks.
     */
    public void bleTaskOnProcess(SFTaskBase task, long completeLength, long totalLength) {
        if (callback != null) {
            callback.sfModuleFileProgress(this, completeLength, totalLength);
        }
    }

    @Override
    public void sendFileTask(SFTaskBase task, byte[] data) {
        if (callback != null) {
            callback.sfModuleSendDataRequest(this, data);
        }
    }

    /**
     * Asks the owner to disconnect and then reconnect, in that order; used after the reboot delay.
     */
    public void reConnect() {
        SFLog.i(TAG, "reConnect...");
        if (callback != null) {
            callback.sfModuleDisconnectRequest(this);
            callback.sfModuleReconnectRequest(this);
        }
    }

    /**
     * Lets code outside this class set mainStatus. Setting INIT_REBOOT_WAIT makes the next
     * disconnect schedule a reconnect and the next handshake send the file-init request.
     */
    public void updateModuleStatus(int status) {
        setMainStatus(status);
    }

    public void startSol2Ota(Sol2PushInfo pushInfo, int transMode) {
        SFLog.i(TAG, "startSol2Ota");
        // Only one run at a time: a call in any state other than NONE fails with code 100 and
        // leaves the running state untouched.
        if (mainStatus != Sol2ModuleStatus.NONE) {
            completeWithError(new SFError(100, "startSol2Ota,but mainStatus is not Sol2ModuleStatus.NONE"));
            return;
        }

        this.transMode = transMode;
        // transMode 0 gives phoneType 2 and 1 gives 4. Any other value fails with code 100 before
        // the thread or tasks are created.
        if (this.transMode == 0) {
            phoneType = 2;
        } else if(this.transMode == 1) {
            phoneType = 4;
        } else {
            completeWithError(new SFError(100, "startSol2Ota with unsupported transmission mode " + transMode));
            return ;
        }
        // The thread must exist before the tasks, because each task constructor receives
        // mBackgroundHandler.
        startBackgroundThread();
        this.pushInfo = pushInfo;
        this.resFileTask = new Sol2ResFileTask(this.pushInfo, this, mBackgroundHandler);
        this.resFileTask.setCallback(this);

        this.imageFileTask = new Sol2ImageFileTask(this.pushInfo, this, mBackgroundHandler);
        this.imageFileTask.setCallback(this);

        this.commandTask = new Sol2CommandTask(this.pushInfo, this.pushInfo, mBackgroundHandler, this);
        this.commandTask.setCallback(this);

        // The third logged value, labelled version, is always 0 here.
        Object[] logValues = {
                Integer.valueOf(this.pushInfo.getTotalFileCount()),
                Long.valueOf(this.pushInfo.getTotalBytes()),
                Integer.valueOf(0)
        };
        // Resource slices are built before connecting, so they exist by the time the resource task
        // starts.
        this.pushInfo.makeResSlice();

        SFLog.i(TAG, "Sol2Module-startSol2Ota:fileCount=%d,totalFileLength=%d,version=%d", logValues);
        // CONNECTING is set before the connection request so the handshake and search-timeout
        // handlers recognise this phase.
        setMainStatus(Sol2ModuleStatus.CONNECTING);
        if (callback != null) {
            callback.sfModuleReconnectRequest(this);
        }
    }

    /**
     * Returns false when nothing was started, when there are no files, or when the last phase has
     * reached its cutoff step. Otherwise it switches to USER_CANCEL, stops every task timer and
     * starts a cancel task, whose replies are then routed to it.
     */
    public boolean userCancel() {
        SFLog.i(TAG, "userCancel");
        if (pushInfo == null) {
            return false;
        }
        boolean hasAlifFile = pushInfo.hasResFile();
        boolean hasBinFile = pushInfo.hasImageFile();
        if (!hasAlifFile && !hasBinFile) {
            return false;
        }
        if (hasBinFile) {
            // With an image file, the image task's status decides and 7 or above refuses the
            // cancel; without one, the resource task's status is checked against 6.
            if (imageFileTask.getImageStatus() >= 7) {
                SFLog.i(TAG, "bin file status is Sol2ImageFileTaskStatus.TOTAL_END,can not cancel.");
                return false;
            }
        } else {
            if (resFileTask.getResStatus() >= 6) {
                SFLog.i(TAG, "res file status is Sol2ResFileTaskStatus.TOTAL_END,can not cancel.");
                return false;
            }
        }
        // Status switches before the cancel task sends anything, so its replies go to
        // userCancelTask.
        this.setMainStatus(Sol2ModuleStatus.USER_CANCEL);
        if (commandTask != null) {
            commandTask.stopTimer();
        }
        if (resFileTask != null) {
            resFileTask.stopTimer();
        }
        if (imageFileTask != null) {
            imageFileTask.stopTimer();
        }
        userCancelTask = new Sol2UserCancelTask(this);
        userCancelTask.setCallback(this);
        userCancelTask.userCancel();
        return true;
    }

    /**
     * Returns 0 until the command task holds a file-init response, then the OTA version from that
     * response.
     */
    public int getOtaVersion() {
        if (commandTask == null) {
            return 0;
        }
        if (commandTask.getFileInitResponse() == null) {
            return 0;
        }
        return commandTask.getFileInitResponse().getOtaVersion();
    }

    private void resumeAfterConnected() {
        SFLog.i(TAG, "resumeAfterConnected");
        if (commandTask != null) {
            // The BLE event alone is not enough. If the owner reports no handshake, the module
            // stays CONNECTING and asks to reconnect.
            if (callback.sfModuleIsHandShake()) {
                setMainStatus(Sol2ModuleStatus.VERSION_REQ);
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // phoneType was fixed from transMode in startSol2Ota.
                        commandTask.dfuVersionReq(phoneType);
                    }
                });
            } else {
                setMainStatus(Sol2ModuleStatus.CONNECTING);
                callback.sfModuleReconnectRequest(this);
            }
        }
    }

    private void resumeAfterReboot() {
        SFLog.i(TAG, "resumeAfterReboot");
        if (commandTask != null) {
            // Same handshake check as after connecting; without a handshake the module stays
            // INIT_REBOOT_WAIT and requests another reconnect.
            if (callback.sfModuleIsHandShake()) {
                setMainStatus(Sol2ModuleStatus.DFU_FILE_INIT);
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        commandTask.dfuFileInitRequest();
                    }
                });
            } else {
                setMainStatus(Sol2ModuleStatus.INIT_REBOOT_WAIT);
                callback.sfModuleReconnectRequest(this);
            }
        }
    }

    /**
     * Leaves mainStatus unchanged, whereas completeSuccess sets DONE first.
     */
    private void completeWithError(SFError error) {
        if (callback != null) {
            callback.sfModuleCompletion(this, false, error);
        }
    }

    private void completeSuccess() {
        setMainStatus(Sol2ModuleStatus.DONE);
        if (callback != null) {
            callback.sfModuleCompletion(this, true, null);
        }
    }

    private void startBackgroundThread() {
        // Creates the thread only when it or its handler is missing; otherwise the existing pair
        // is reused.
        if (mBackgroundThread == null || mBackgroundHandler == null) {
            Log.v(TAG, "startBackgroundThread");
            mBackgroundThread = new HandlerThread("Sol2ModuleBackground");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        Log.v(TAG, "stopBackgroundThread");
        try {
            if (mBackgroundHandler != null) {
                // Queued task work is removed before the looper quits, so quitSafely ends it once
                // any message in progress returns.
                mBackgroundHandler.removeCallbacksAndMessages(null);
                mBackgroundHandler = null;
            }
            if (mBackgroundThread != null) {
                mBackgroundThread.quitSafely();
                mBackgroundThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, e.toString());
        }
    }
}
